// Plain stand-in for the Facebook SDK's Profile: called members only; the current profile is
// held in memory, and setting a different one tells every started ProfileTracker.
package com.facebook;

import android.net.Uri;

import java.util.ArrayList;

public class Profile {

    private static Profile current;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        // Identity test; the SDK compares with equals, so equal profiles notify only here.
        if (old != profile) {
            for (ProfileTracker tracker : new ArrayList<>(ProfileTracker.started)) {
                tracker.onCurrentProfileChanged(old, profile);
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + id + "/picture?width=" + width + "&height=" + height);
    }
}
