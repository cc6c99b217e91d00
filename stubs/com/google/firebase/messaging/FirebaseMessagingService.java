package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for Firebase messaging, which no registry serves (see README): a push service is not rebuilt. */
public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Nothing in this stub calls this, unlike Firebase's service, which calls it when a message
     * arrives.
     */
    public void onMessageReceived(RemoteMessage message) {
    }
}
