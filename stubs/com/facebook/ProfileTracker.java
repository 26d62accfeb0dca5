// Plain stand-in for the Facebook SDK's ProfileTracker: called members only; a started tracker
// hears each Profile.setCurrentProfile that changes the profile, until stopped.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

/**
 * Not started on construction, unlike the SDK's tracker, whose constructor starts tracking.
 */
public abstract class ProfileTracker {

    static final List<ProfileTracker> started = new ArrayList<>();

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        if (!started.contains(this)) started.add(this);
    }

    public void stopTracking() {
        started.remove(this);
    }
}
