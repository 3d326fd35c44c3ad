/*
 * Builds MainActivity with Robolectric's setup and checks the pack list, the intent a row tap
 * starts, the rate menu and prompt, and the permission request with both of its outcomes. launch,
 * tapPack and text are static so that GridTest reaches a pack's grid by the same path. Each launch
 * builds a new activity in one process, so static state such as AppRate's singleton carries across
 * launches.
 */
package com.selberex.wura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selberex.wura.Packs.Grid;

import hotchemi.android.rate.AppRate;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pack list, launched as Android launches it; also the README's start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what setup posted to the main looper, so posted work such as the rate dialog is
        // done before callers look.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The intent that tapping the pack list's row at position starts. */
    static Intent tapPack(int position) {
        MainActivity activity = launch();
        shadowOf((ListView) activity.findViewById(R.id.listx)).performItemClick(position);
        // Robolectric records the intent instead of starting Grid; null would mean the tap started
        // nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsThePacks() {
        MainActivity activity = launch();
        assertEquals("Wura Wallpapers", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        ListView list = activity.findViewById(R.id.listx);
        // Each of the 15 rows must match the arrays at its own index: title is read from the
        // instance, desc and images statically.
        assertEquals(15, list.getAdapter().getCount());
        for (int i = 0; i < 15; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(activity.title[i], text(row, R.id.title));
            assertEquals(MainActivity.desc[i], text(row, R.id.desc));
            // Resource ids are compared, since the drawable itself can't be matched to the array
            // entry.
            assertEquals((int) MainActivity.images[i],
                    shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tappingAPackOpensItsGrid() {
        Intent grid = tapPack(1);
        assertEquals(Grid.class.getName(), grid.getComponent().getClassName());
        // Every extra comes from row 1, the Bullion pack; lengths is the count of cells the grid
        // shows.
        assertEquals(1681, grid.getIntExtra("lengths", 0));
        assertEquals("Bullion", grid.getStringExtra("title"));
        assertEquals("bing", grid.getStringExtra("bucket"));
        assertEquals("1920 x 1080", grid.getStringExtra("res"));
    }

    @Test
    public void rateMenuOpensTheStoreListing() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.heart);
        // One click both toasts and starts the store intent, which Robolectric records without any
        // store app present.
        assertEquals("Please rate this app", ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.selberex.wura", store.getDataString());
    }

    @Test
    public void ratePromptShowsOnTheThirdLaunch() throws Exception {
        // Clears AppRate's private static singleton so this test counts launches on a fresh
        // instance rather than one another test left behind.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        launch();
        launch();
        // Two launches are not enough; the third must show the prompt.
        assertNull(ShadowDialog.getLatestDialog());
        launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt != null && prompt.isShowing());
    }

    @Test
    public void permissionIsAskedAndARefusalShowsTheDenialScreen() {
        MainActivity activity = launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The same code 1 is passed to onRequestPermissionsResult below.
        assertEquals(1, asked.requestCode);
        String[] both = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER};
        assertEquals(Arrays.asList(both), Arrays.asList(asked.requestedPermissions));

        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        // Drops intents queued by launch, so the next check sees only what the granted result
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(1, both, new int[] {granted, granted});
        // Granting both permissions starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A refusal toasts and then starts Denial.
        activity.onRequestPermissionsResult(1, both, new int[] {denied, denied});
        assertEquals("Please grant the permission to proceed", ShadowToast.getTextOfLatestToast());
        Intent denial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Denial.class.getName(), denial.getComponent().getClassName());
        // Builds Denial from the started intent to check the message it shows.
        Denial screen = Robolectric.buildActivity(Denial.class, denial).setup().get();
        assertEquals(screen.getString(R.string.need_permission), ((TextView) screen.findViewById(R.id.message)).getText());

        // Opened again after the refusal: the rationale shows and the permission is asked again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(both[0], true);
        asked = shadowOf(launch()).getLastRequestedPermission();
        // The rationale comes as a toast using the same need_permission string that the Denial
        // screen shows.
        assertEquals(screen.getString(R.string.need_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(both), Arrays.asList(asked.requestedPermissions));
    }
}
