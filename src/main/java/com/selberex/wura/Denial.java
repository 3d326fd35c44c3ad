/*
 * Only inflates the denial layout, whose message view the test reads; it keeps no state and
 * handles no input.
 */
package com.selberex.wura;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/** Shown when the storage permission is refused: says that the app needs it to work. */
public class Denial extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.denial);
    }
}
