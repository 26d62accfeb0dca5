// Plain stand-in for the Crashlytics kit: called members only; it reports nothing.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    public static class Builder {
        public Builder core(CrashlyticsCore core) { return this; }

        public Crashlytics build() { return new Crashlytics(); }
    }
}
