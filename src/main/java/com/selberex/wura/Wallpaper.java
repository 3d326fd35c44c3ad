/*
 * Takes name and bucket from the launching intent and has Picasso load the address Grid.image
 * builds from them into the image view. On Set it hands the displayed bitmap to WallpaperManager.
 * The bitmap is taken from the view, and the outcome is reported only by a toast.
 */
package com.selberex.wura;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.selberex.wura.Packs.Grid;
import com.squareup.picasso.Picasso;

import java.io.IOException;

/** Shows one wallpaper of a pack, <server>/<bucket>/a<name>.jpg, and sets it as the device's wallpaper. */
public class Wallpaper extends AppCompatActivity {
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper);
        image = findViewById(R.id.image);
        String name = getIntent().getStringExtra("name");
        String bucket = getIntent().getStringExtra("bucket");
        // Returns before the image arrives; if the load fails the view stays empty, which the Set
        // handler turns into the failure text.
        Picasso.with(this).load(Grid.image(bucket, name)).into(image);
        findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable shown = image.getDrawable();
                // Starts as the failure text, so an empty view and an IOException both end in it.
                String said = "Could not set the wallpaper";
                // Nothing is shown until the image has arrived; there is nothing to set then.
                if (shown instanceof BitmapDrawable) {
                    try {
                        WallpaperManager.getInstance(Wallpaper.this).setBitmap(((BitmapDrawable) shown).getBitmap());
                        said = "Wallpaper set";
                    } catch (IOException e) {
                    }
                }
                Toast.makeText(Wallpaper.this, said, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
