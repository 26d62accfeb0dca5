// Plain stand-in for Fabric: called members only; starting the kits is logged through
// android.util.Log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public final class Fabric {

    private Fabric() {
    }

    /**
     * Only logs the kit count, unlike Fabric, which starts the given kits.
     */
    public static void with(Context context, Crashlytics... kits) {
        Log.d("Fabric", "with " + kits.length + " kit(s)");
    }
}
