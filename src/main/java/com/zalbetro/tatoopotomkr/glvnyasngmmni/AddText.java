/*
 * Renders the typed line into a bitmap just wide enough for it and hands it back through a static
 * field, ending with result code 5 and no intent data; an empty field only shows a toast and keeps
 * the screen open.
 */
package com.zalbetro.tatoopotomkr.glvnyasngmmni;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/** Draws the typed line into finalBitmapText and returns result code 5. */
public class AddText extends Activity {

    public static Bitmap finalBitmapText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        final EditText field = findViewById(R.id.edit_text);

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String line = field.getText().toString();
                if (line.isEmpty()) {
                    Toast.makeText(AddText.this, "Type some text first", Toast.LENGTH_SHORT).show();
                    return;
                }
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // 48 density-independent units, so on a density of 2 the text size is 96 pixels.
                paint.setTextSize(48 * getResources().getDisplayMetrics().density);
                // The baseline sits one text size down; the line's ascent and descent fit in 1.3 sizes.
                float size = paint.getTextSize();
                int width = (int) Math.ceil(paint.measureText(line));
                // Worked case at size 96 with a line measuring 200 pixels: the bitmap is 200 by
                // 125, as 1.3 times 96 is 124.8 rounded up.
                finalBitmapText = Bitmap.createBitmap(width, (int) Math.ceil(1.3f * size), Bitmap.Config.ARGB_8888);
                new Canvas(finalBitmapText).drawText(line, 0, size, paint);
                // The caller reads finalBitmapText on this code, so the field is set before
                // finishing.
                setResult(5);
                finish();
            }
        });
    }
}
