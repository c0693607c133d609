/*
 * Static helpers that add or remove a DataKitItem as a logged-in callback on the shared
 * UserLoginManager instance; both ignore a null item.
 */
package com.zomato.zdatakit.interfaces;

import android.support.annotation.Nullable;

public class DataKitListenerRegistry {

    public static void register(@Nullable DataKitItem item) {
        if (item != null) {
            UserLoginManager.Companion.getInstance().addUserLoggedInCallBack(item);
        }
    }

    public static void unregister(@Nullable DataKitItem item) {
        if (item != null) {
            UserLoginManager.Companion.getInstance().removeUserLoggedInCallBack(item);
        }
    }
}
