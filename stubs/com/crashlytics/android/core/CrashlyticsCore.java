// Plain stand-in for CrashlyticsCore: called members only; it reports nothing.
package com.crashlytics.android.core;

public class CrashlyticsCore {

    public static class Builder {
        public Builder disabled(boolean disabled) { return this; }

        public CrashlyticsCore build() { return new CrashlyticsCore(); }
    }
}
