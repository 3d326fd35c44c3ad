/*
 * Shows a grid of numbered wallpapers for one bucket. onCreate reads the count, title, res and
 * bucket from the launching intent and then starts AsyncCaller. AsyncCaller builds one RowItem per
 * index from 1 to lengths on a worker thread, then binds them to the grid on the UI thread.
 * Tapping a cell opens Wallpaper with that cell's link text and the bucket. The fields set in
 * onCreate are shared with the task and the click listener, so they must be filled before execute
 * is called.
 */
package com.selberex.wura.Packs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberex.wura.Packs.Adapters.CustomBaseAdapter;
import com.selberex.wura.Packs.Adapters.RowItem;
import com.selberex.wura.R;
import com.selberex.wura.Wallpaper;

import java.util.ArrayList;
import java.util.List;

public class Grid extends AppCompatActivity {
    GridView gridView;
    RelativeLayout spinner;
    String titled;
    String res,bucket,number,name;
    int lengths;
    ProgressDialog progressDialog;
    List<RowItem> rowItems;
    CustomBaseAdapter adapter;

    /**
     * The address of wallpaper j of a bucket on the wallpaper server; the system property
     * wura.server points the server's base address elsewhere.
     */
    public static String image(String bucket, Object j) {
        return System.getProperty("wura.server", "https://cdn.example/wallpapers/") + bucket + "/a" + j + ".jpg";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid);
        spinner= findViewById(R.id.spinner);
        gridView= findViewById(R.id.grid);
        progressDialog = new ProgressDialog(this);
        Intent mIntent = getIntent();
        // A missing extra gives 0. The loop then adds nothing and the empty branch of
        // onPostExecute runs.
        lengths = mIntent.getIntExtra("lengths", 0);
        titled = mIntent.getStringExtra("title");
        res=mIntent.getStringExtra("res");
        bucket=mIntent.getStringExtra("bucket");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(titled+" Wallpapers");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        if (toolbar != null){
            setSupportActionBar(toolbar);
        }
        // AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
        // worker thread, so views are only touched in the first two.
        AsyncCaller fetch = new AsyncCaller();
        fetch.execute();
    }
    private class AsyncCaller extends AsyncTask<Void, Void, List<RowItem>>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            spinner.setVisibility(View.VISIBLE);
        }
        @Override
        protected List<RowItem> doInBackground(Void... params) {
            // This reassigns the shared field, and onPostExecute reads the field rather than its
            // result argument; both refer to the same list.
            rowItems=new ArrayList<RowItem>();
            // Build one item per wallpaper image in the bucket: <base>/<bucket>/a<j>.jpg
            for(int j=1;j<=lengths;j++){
                String count="Wallpaper #"+j;
                String url=image(bucket,j);
                // Each array holds exactly one element, so the inner loop adds exactly one item
                // per index, in the order image, title, res, bucket, index.
                String[] titles={count};
                String[] descriptions={res};
                String[] images={url};
                String[] size={bucket};
                String[] links={""+j};
                for (int i=0;i<titles.length;i++) {
                    RowItem item=new RowItem(images[i], titles[i], descriptions[i], size[i],links[i]);
                    rowItems.add(item);
                }

            }
            return rowItems;
        }
        @Override
        protected void onPostExecute(List<RowItem> result) {
            super.onPostExecute(result);
            adapter=new CustomBaseAdapter(getApplicationContext(), rowItems);
            // When lengths is 0 or less, no adapter or click listener is attached and only the
            // spinner is hidden.
            if (adapter.isEmpty()){
                spinner.setVisibility(View.GONE);
            }
            else {
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view,
                                            int position, long id) {
                        TextView linkView =view.findViewById(R.id.link);
                        TextView titleView = view.findViewById(R.id.title);
                        // The index comes from the cell's link view text, not from position, and
                        // is sent as the name extra.
                        number=linkView.getText().toString();
                        name=titleView.getText().toString();
                        Intent myIntent = new Intent(Grid.this, Wallpaper.class);
                        myIntent.putExtra("name", number);
                        myIntent.putExtra("bucket", bucket);
                        startActivity(myIntent);
                    }
                });
                // The spinner is hidden only after the adapter and listener are attached.
                spinner.setVisibility(View.GONE);
            }
        }
    }
}
