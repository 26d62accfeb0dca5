// Plain stand-in for Fabric Answers' LevelStartEvent: called members only.
package com.crashlytics.android.answers;

public class LevelStartEvent {

    String levelName;

    public LevelStartEvent putLevelName(String levelName) {
        this.levelName = levelName;
        return this;
    }
}
