// Plain stand-in for Google Mobile Ads' AdRequest: called members only.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
