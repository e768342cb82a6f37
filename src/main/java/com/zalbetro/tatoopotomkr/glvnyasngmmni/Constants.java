/*
 * Holds eight arrays of drawable ids; Tattos_Activity shows them in this order and reports a tap
 * as result code 6 plus the array's position here.
 */
package com.zalbetro.tatoopotomkr.glvnyasngmmni;

/** The tattoo stickers, by category. */
public class Constants {

    /**
     * Two ids per array make 16 stickers, at grid positions 0 to 15.
     */
    public static final int[] jhumkas__images = {R.drawable.jhumka_1, R.drawable.jhumka_2};
    public static final int[] mang_tikka_images = {R.drawable.tikka_1, R.drawable.tikka_2};
    public static final int[] necklace_images = {R.drawable.necklace_1, R.drawable.necklace_2};
    public static final int[] dragonimages = {R.drawable.dragon_1, R.drawable.dragon_2};
    public static final int[] fairyimages = {R.drawable.fairy_1, R.drawable.fairy_2};
    public static final int[] fireimages = {R.drawable.fire_1, R.drawable.fire_2};
    public static final int[] flowerimages = {R.drawable.flower_1, R.drawable.flower_2};
    public static final int[] loveimages = {R.drawable.love_1, R.drawable.love_2};
}
