/*
 * Starts one local HTTP server for the class, puts its address in the wura.server property and
 * drives real activities under Robolectric. tapPack gives a Grid intent, a cell tap gives a
 * Wallpaper intent, and wallpaper opens that screen and taps Set. Images load on background
 * threads, so every wait goes through await.
 */
package com.selberex.wura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.selberex.wura.Packs.Grid;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.WallpaperServer;

/** A pack's grid and a wallpaper's screen, reached by taps from the pack list, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GridTest {
    static HttpServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = WallpaperServer.start(Paths.get("stubs/wallpapers"));
        // Set in @BeforeClass, so it is in place before any test builds an activity.
        System.setProperty("wura.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /** Runs the main looper until done holds, for at most 100 rounds of 100 ms on its clock. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Ends quietly after 100 rounds, at least 2 s of real time, leaving any timeout for the
        // caller's assertions to report.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // Runs due main-looper tasks and advances its paused clock, delivering callbacks that
            // background loads posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // idleFor moves only the simulated clock, so a real pause lets the server and the
            // loading threads progress.
            Thread.sleep(20);
        }
    }

    /** Painted's grid, opened from the pack list, with its length set to what the stand-in holds. */
    static Grid paintedGrid(int lengths) throws InterruptedException {
        // Position 0 of the pack list is the Painted pack, whose cells carry bucket paint.
        Intent intent = MainActivityTest.tapPack(0).putExtra("lengths", lengths);
        Grid grid = Robolectric.buildActivity(Grid.class, intent).setup().get();
        View spinner = grid.findViewById(R.id.spinner);
        // The spinner is hidden once loading ends, including for zero length.
        await(() -> spinner.getVisibility() == View.GONE);
        return grid;
    }

    /** Opens the wallpaper screen with intent, waits for its image and taps Set; returns the image's view. */
    static ImageView wallpaper(Intent intent) throws InterruptedException {
        Wallpaper screen = Robolectric.buildActivity(Wallpaper.class, intent).setup().get();
        ImageView image = screen.findViewById(R.id.image);
        // Without this wait Set would find an empty view; for a name the server lacks, await runs
        // out and Set is still tapped.
        await(() -> image.getDrawable() != null);
        screen.findViewById(R.id.set).performClick();
        return image;
    }

    static Intent tapSecondCell() throws InterruptedException {
        Grid grid = paintedGrid(3);
        // Position 1 is the second cell, so the intent carries name 2.
        shadowOf((GridView) grid.findViewById(R.id.grid)).performItemClick(1);
        // Robolectric records the intent rather than starting Wallpaper; wallpaper builds the
        // screen from it.
        return shadowOf(grid).getNextStartedActivity();
    }

    static Bitmap systemWallpaper() {
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
                .getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void showsThePacksWallpapers() throws Exception {
        Grid grid = paintedGrid(3);
        assertEquals("Painted Wallpapers", ((Toolbar) grid.findViewById(R.id.toolbar)).getTitle());
        GridView cells = grid.findViewById(R.id.grid);
        assertEquals(3, cells.getAdapter().getCount());
        for (int j = 1; j <= 3; j++) {
            View cell = cells.getAdapter().getView(j - 1, null, cells);
            assertEquals("Wallpaper #" + j, MainActivityTest.text(cell, R.id.title));
        }
        // Thumbnails load asynchronously, so the first cell's drawable is awaited before the
        // check.
        ImageView thumbnail = cells.getChildAt(0).findViewById(R.id.image);
        await(() -> thumbnail.getDrawable() != null);
        assertNotNull(thumbnail.getDrawable());

        grid = paintedGrid(0);
        // With no wallpapers the grid gets no adapter at all, not an empty one.
        assertNull(((GridView) grid.findViewById(R.id.grid)).getAdapter());
        assertEquals(View.GONE, grid.findViewById(R.id.spinner).getVisibility());
    }

    @Test
    public void tappingACellOpensItsWallpaper() throws Exception {
        Intent intent = tapSecondCell();
        assertEquals(Wallpaper.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("name"));
        assertEquals("paint", intent.getStringExtra("bucket"));
    }

    @Test
    public void setsTheShownWallpaper() throws Exception {
        wallpaper(tapSecondCell());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        Bitmap set = systemWallpaper();
        // 96 by 60 is the served file's size, so the bitmap reached WallpaperManager at full size.
        assertEquals(96, set.getWidth());
        assertEquals(60, set.getHeight());
    }

    @Test
    public void aWallpaperTheServerLacksSetsNothing() throws Exception {
        // The server answers 404 for name 9, so Picasso leaves the view empty.
        ImageView image = wallpaper(tapSecondCell().putExtra("name", "9"));
        assertNull(image.getDrawable());
        assertEquals("Could not set the wallpaper", ShadowToast.getTextOfLatestToast());
        assertNull(systemWallpaper());
    }
}
