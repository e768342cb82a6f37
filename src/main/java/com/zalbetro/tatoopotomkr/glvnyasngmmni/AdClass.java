/*
 * Holds two app-wide banner views, each rebuilt for the activity passed in, and writes integers
 * into preferences.
 */
package com.zalbetro.tatoopotomkr.glvnyasngmmni;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdView;

/** Prepares the banners that Start and Exit show, and stores the app's flags. */
public class AdClass {

    public static AdView start;
    public static AdView exit;

    public static void StartAppWall(Activity activity) {
        start = new AdView(activity);
    }

    public static void ExitAppWall(Activity activity) {
        exit = new AdView(activity);
    }

    /**
     * The file is named after the package and private to the app; apply() commits in the
     * background, so the call returns at once.
     */
    public void sharedPrefepenceAcepting(Context context, String key, int value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
