/*
 * Runs when Firebase refreshes the app's instance ID token: it fetches the new token, writes it to
 * the debug log, and records it as the value of a user_id analytics event through saveUserId.
 */
package com.talvirel.antivirus.booster.applock.addsmallfunctioncx.service;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.talvirel.antivirus.booster.applock.util.Analytics;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);

        saveUserId(refreshedToken);
    }

    /**
     * save user id
     */
    private void saveUserId(String idToken) {
        Analytics.getInstance(this).logEvent("user_id",idToken);
    }
}
