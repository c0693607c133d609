// Stand-in for Firebase's InstanceIdResult (com.google.firebase.iid), which is not served here:
// the id and push token FirebaseInstanceId's stand-in hands out.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
