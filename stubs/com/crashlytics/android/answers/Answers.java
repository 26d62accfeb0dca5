// Plain stand-in for Fabric Answers: called members only; events go to android.util.Log.
package com.crashlytics.android.answers;

import android.util.Log;

public final class Answers {

    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logLevelStart(LevelStartEvent event) {
        Log.d("Answers", "level start " + event.levelName);
    }
}
