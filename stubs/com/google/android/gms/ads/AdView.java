// Stand-in for the Google Mobile Ads SDK: a banner that stays an empty view, as no ad server is asked.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
