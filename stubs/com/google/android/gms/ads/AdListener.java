// Stand-in for the Google Mobile Ads SDK: the listener an ad calls back.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
