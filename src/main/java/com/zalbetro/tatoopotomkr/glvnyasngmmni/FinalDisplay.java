/*
 * Shows the bitmap the editor stored in finalbitl in a single image view filling the content; the
 * field must be set before this screen opens.
 */
package com.zalbetro.tatoopotomkr.glvnyasngmmni;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/** Shows the picture that the editor saved. */
public class FinalDisplay extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView picture = new ImageView(this);
        picture.setImageBitmap(SelectedImageActivity.finalbitl);
        setContentView(picture);
    }
}
