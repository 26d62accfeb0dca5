// Plain stand-in for Google Mobile Ads' AdView: called members only; an empty view, usable from
// XML and from code; loading shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Google's AdView throws here unless size and unit id are set; this does not.
     */
    public void loadAd(AdRequest request) {
    }
}
