/*
 * Attaches the shared exit banner to the ad container when it exists and is free, and detaches it
 * on destroy; the start button opens Start.
 */
package com.zalbetro.tatoopotomkr.glvnyasngmmni;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/** The screen the splash hands on to: shows the Exit banner and leads on to Start. */
public class Exit extends Activity {

    LinearLayout layout_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        layout_ad = findViewById(R.id.recyclerView_layout1);
        // A view may have one parent only, so a banner still held by another container is left out
        // rather than added.
        if (AdClass.exit != null && AdClass.exit.getParent() == null)
            layout_ad.addView(AdClass.exit);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Exit.this, Start.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the banner so a later Exit can attach the same view.
        layout_ad.removeAllViews();
    }
}
