// Plain stand-in for Google's App Invite: called members only; the builder makes an intent with
// an action of its own carrying what was set, and the sent ids are read back from a result
// intent's extra.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

public final class AppInviteInvitation {

    public static final String ACTION_INVITE = "com.google.android.gms.appinvite.INVITE";
    public static final String EXTRA_INVITATION_IDS = "com.google.android.gms.appinvite.INVITATION_IDS";

    private AppInviteInvitation() {
    }

    public static String[] getInvitationIds(int resultCode, Intent data) {
        String[] ids = data == null ? null : data.getStringArrayExtra(EXTRA_INVITATION_IDS);
        return ids == null ? new String[0] : ids;
    }

    public static final class IntentBuilder {
        private final Intent intent = new Intent(ACTION_INVITE);

        public IntentBuilder(CharSequence title) {
            intent.putExtra("title", title);
        }

        public IntentBuilder setMessage(CharSequence message) { intent.putExtra("message", message); return this; }

        public IntentBuilder setDeepLink(Uri deepLink) { intent.putExtra("deepLink", deepLink); return this; }

        public IntentBuilder setCustomImage(Uri image) { intent.putExtra("customImage", image); return this; }

        public IntentBuilder setCallToActionText(CharSequence text) { intent.putExtra("callToActionText", text); return this; }

        public Intent build() { return intent; }
    }
}
