package com.zalbetro.tatoopotomkr.glvnyasngmmni;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/** Prepares the banners that Start and Exit show, and stores the app's flags. */
public class AdClass {

    public static AdView start;
    public static AdView exit;

    public static void StartAppWall(Activity activity) {
        start = banner(activity, R.string.banner_start);
    }

    public static void ExitAppWall(Activity activity) {
        exit = banner(activity, R.string.banner_exit);
    }

    private static AdView banner(Activity activity, int unitId) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(unitId));
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public void sharedPrefepenceAcepting(Context context, String key, int value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
