/*
 * Shows the picture from the static field, which must be set before launch, and lets the
 * multi-touch listener drag, scale and turn it; the crop button snapshots the frame into cropped
 * and opens the editor, which reads that field.
 */
package com.zalbetro.tatoopotomkr.glvnyasngmmni;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Lets the user move and scale the picture inside the crop frame; the framed part becomes cropped.
 */
public class CropingFace extends Activity {

    public static Bitmap picture;
    public static Bitmap cropped;
    FrameLayout frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croping_face);
        frame = findViewById(R.id.crop_frame);
        ImageView image = findViewById(R.id.crop_image);
        image.setImageBitmap(picture);
        image.setOnTouchListener(new MultiTouchListenerLab());

        findViewById(R.id.crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache holds the frame as drawn, so the bitmap has the frame's size
                // and keeps only the part of the moved picture inside it.
                frame.setDrawingCacheEnabled(true);
                frame.buildDrawingCache(true);
                cropped = Bitmap.createBitmap(frame.getDrawingCache());
                frame.setDrawingCacheEnabled(false);
                startActivity(new Intent(CropingFace.this, SelectedImageActivity.class));
            }
        });
    }
}
