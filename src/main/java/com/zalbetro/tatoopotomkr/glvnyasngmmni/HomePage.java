/*
 * Starts the camera or the gallery picker under its own request code, turns the answer into a
 * bitmap and puts it in CropingFace's static field before opening that screen; a canceled result,
 * missing data or an unreadable stream opens nothing.
 */
package com.zalbetro.tatoopotomkr.glvnyasngmmni;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/** Takes a photo or picks one from the gallery, and hands it to CropingFace. */
public class HomePage extends Activity {

    /**
     * Request codes by which onActivityResult tells the two sources apart.
     */
    public static final int pick_camera = 187;
    public static final int pick_gallery = 188;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), pick_camera);
            }
        });
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pick_gallery);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null)
            return;
        Bitmap picture = null;
        if (requestCode == pick_camera)
            picture = data.getParcelableExtra("data");
        if (requestCode == pick_gallery && data.getData() != null) {
            // try-with-resources closes the stream even when decoding fails; decodeStream yields
            // null for bytes that are not an image, and then nothing opens.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                picture = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The field is set before the start so CropingFace finds the picture in onCreate.
        if (picture != null) {
            CropingFace.picture = picture;
            startActivity(new Intent(this, CropingFace.class));
        }
    }
}
