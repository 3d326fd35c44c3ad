/*
 * Shows a list of wallpaper categories built from parallel arrays, asks for storage and wallpaper
 * permissions on start, and opens the Grid screen for a tapped category. onCreate requests the
 * permissions if storage writing is not yet granted, sets up the toolbar, builds one RowItem per
 * title index and hands them to CustomBaseAdapter. The click listener reads the tapped row's text
 * views back and forwards them to Grid as extras. A rating prompt is scheduled through AppRate,
 * and a refused permission request sends the user to Denial.
 */
package com.selberex.wura;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selberex.wura.Adapter.CustomBaseAdapter;
import com.selberex.wura.Adapter.RowItem;
import com.selberex.wura.Packs.Grid;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity{
    /**
     * Hold the text of the most recently tapped row; they are set and used only inside the click
     * listener.
     */
    String lengths,titled,bucketed,resolution;
    /**
     * title and the static arrays below are parallel: index i in each describes the same category,
     * and the loop in onCreate reads all seven with the same index, so every array needs at least
     * title.length entries (15 here) or row building throws ArrayIndexOutOfBoundsException.
     */
    String[] title = {"Painted","Bullion","Low Poly","Plutonium","Autum","Abstract","Earth","Building ","Angular",
            "Docks","Minimal","Space","Polyscape","4k","Magnesium"};
    public static final Integer[] images = {R.mipmap.paint,R.mipmap.bing,R.mipmap.a3_lowpoly,
            R.mipmap.a4_chrome,R.mipmap.a5_autum,R.mipmap.justins,
            R.mipmap.earth,R.mipmap.building,R.mipmap.facet,
            R.mipmap.a10_docks,R.mipmap.a11_minimal,R.mipmap.a12_space,R.mipmap.a13_poly,R.mipmap.a14_4k,R.mipmap.mac};
    public static final String[] desc = {"372 beautiful oil painted wallpapers","1,681 gorgeous wallpapers","111 low polygon 3d wallpapers","700 stunning wallpapers","360 autumn and spring wallpapers","78 abstract wallpapers","1,527 earth satellite wallpapers","195 architectural designs wallpapers",
            "230 weird wallpapers","120 amazing harbours and docks wallpapers","297 very simple and gorgeous wallpapers","227 stunning space and fantasy wallpapers","125 unique polyscape art wallpapers","1,000 3840 x 2160 4k resoultuion wallpapers","awesome wallpapers collection"};
    /**
     * Image counts per category as bare digits, because the click handler runs Integer.parseInt on
     * them; the comma form used in desc, such as "1,681", would throw NumberFormatException.
     */
    public static final String[] link = {"372","1681","111","700","360","78","1527","195","230","120","297","227","125","1000","134"};
    public static final String[] size = {"a1_paint","a2_bing","a3_lowpoly","a4_chrome","a5_autum","a6_justin","a7_earth","a8_building","a9_facet",
            "a10_docks","a11_minimal","a12_space","a13_poly","a14_4k","a17_mac"};
    public static final String[] buckets = {"paint","bing","low","chrome","autumn","justin","earth","building","facet","docks","minimal","space","poly","a4k","mac"};
    public static final String[] res = {"1920 x 1080+","1920 x 1080","1920 x 1080+","1920 x 1080+","1920 x 1080","1920 x 1200","1800 x 1200","1920 x 1080",
            "2550 x 1440","1920 x 1200","2880 x 1800","1920 x 1080+","1920 x 1080+","3840 x 2160","2560 x 1600+"};
    ListView listView;
    List<RowItem> rowItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due (the permission was refused before), it is shown first; the
            // request is made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, R.string.need_permission, Toast.LENGTH_LONG).show();
            }

                    // Request code 1 is the value onRequestPermissionsResult switches on, so the
                    // two must stay equal.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.SET_WALLPAPER},
                            1);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Wura Wallpapers");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        listView = findViewById(R.id.listx);

        rowItems = new ArrayList<RowItem>();

        // Builds rows in array order, so list position i corresponds to index i of every array.
        for (int i = 0; i < title.length; i++) {
            RowItem item = new RowItem(images[i],title[i],desc[i],link[i],size[i],buckets[i],res[i]);
            rowItems.add(item);
        }

        CustomBaseAdapter adapter = new CustomBaseAdapter(getApplicationContext(), rowItems);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Extras come from the row's views rather than rowItems.get(position), so Grid
                // receives whatever the adapter put into the link, title, bucket and res views.
                TextView linkView = view.findViewById(R.id.link);
                TextView titleView =view.findViewById(R.id.title);


                TextView bucketView = view.findViewById(R.id.bucket);
                TextView resView =view.findViewById(R.id.res);

                lengths = linkView.getText().toString();
                titled= titleView.getText().toString();
                bucketed = bucketView.getText().toString();
                resolution =resView.getText().toString();

                // Turns the count text into an int extra, for example "1681" becomes 1681 under
                // the key "lengths".
                int myNum = Integer.parseInt(lengths);
                Intent myIntent = new Intent(MainActivity.this,Grid.class);

                myIntent.putExtra("lengths",myNum);
                myIntent.putExtra("title",titled);
                myIntent.putExtra("bucket",bucketed);
                myIntent.putExtra("res",resolution);
                MainActivity.this.startActivity(myIntent);

            }
        });
        // Rating prompt settings: eligible from install day 0, after 3 launches, with a 2-day
        // reminder after "later"; the button listener ignores which button was pressed.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {@Override
                public void onClickButton(int which) {
                }
                })
                .monitor();

        // Must follow monitor() so the launch count above is recorded before the conditions are
        // checked.
        AppRate.showRateDialogIfMeetsConditions(this);





    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        getMenuInflater().inflate(R.menu.menu_main, menu);



        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.heart:
                Toast.makeText(this, "Please rate this app", Toast.LENGTH_LONG).show();
                Intent in = new Intent(Intent.ACTION_VIEW);
                in.setData(Uri.parse("market://details?id=" +getPackageName()));
                startActivity(in);
                break;
        }
        // Reports every item as handled, including ones not matched by the switch.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only grantResults[0], the WRITE_EXTERNAL_STORAGE result, decides the outcome; the
            // SET_WALLPAPER result is not inspected.
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    // A cancelled request yields an empty array and also lands here, so cancelling
                    // and denying both lead to the Denial screen.
                    Toast.makeText(getApplicationContext(), "Please grant the permission to proceed", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(this, Denial.class);
                    startActivity(i);
                }
                return;
            }
        }
    }
}
