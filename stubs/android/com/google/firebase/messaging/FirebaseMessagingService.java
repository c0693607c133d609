// Stand-in for Firebase Messaging's service (com.google.firebase.messaging), which is not served
// here: a plain Service whose callbacks the app overrides. Nothing delivers messages to it; a test
// or a caller may call onMessageReceived directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
