// Plain stand-in for the Facebook SDK's CallbackManagerImpl: called members only; it handles no
// activity result (no sign-in screen is started).
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

public class CallbackManagerImpl implements CallbackManager {

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public enum RequestCodeOffset {
        Login;

        public int toRequestCode() {
            return 0xface + ordinal();
        }
    }
}
