/*
 * Builds one tappable image view per sticker, walking the eight Constants arrays in order, and
 * finishes with the tapped sticker's category and index; for instance the third array's second
 * sticker ends with code 8 and index 1 under key nakles.
 */
package com.zalbetro.tatoopotomkr.glvnyasngmmni;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows every sticker; a tap returns its category as result code 6 to 13, with its index in that
 * category under the category's key.
 */
public class Tattos_Activity extends Activity {

    /**
     * One key per category, in the order of the arrays below; the receiver must read the key that
     * matches the result code.
     */
    static final String[] keys = {"jumka", "tikka", "nakles", "four", "five", "six", "seven", "eight"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tattos);
        int[][] categories = {Constants.jhumkas__images, Constants.mang_tikka_images, Constants.necklace_images,
                Constants.dragonimages, Constants.fairyimages, Constants.fireimages, Constants.flowerimages,
                Constants.loveimages};
        ViewGroup grid = findViewById(R.id.grid);
        for (int c = 0; c < categories.length; c++) {
            for (int i = 0; i < categories[c].length; i++) {
                // Final copies, as the listener cannot capture the changing loop counters.
                final int category = c, index = i;
                ImageView sticker = new ImageView(this);
                sticker.setImageResource(categories[c][i]);
                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(6 + category, new Intent().putExtra(keys[category], index));
                        finish();
                    }
                });
                grid.addView(sticker);
            }
        }
    }
}
