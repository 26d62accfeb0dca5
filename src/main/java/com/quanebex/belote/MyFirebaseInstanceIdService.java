/*
 * Logs the refreshed Firebase Instance ID token at debug level under the Fabric tag whenever the
 * library reports a token refresh.
 */
package com.quanebex.belote;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
        @Override
        public void onTokenRefresh() {
            //Get hold of the registration token
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            //Log the token
            Log.d("Fabric", "Refreshed token: " + refreshedToken);
        }
}
