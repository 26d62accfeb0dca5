// Plain stand-in for Google Mobile Ads' AdListener: called members only; does nothing unless
// overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
