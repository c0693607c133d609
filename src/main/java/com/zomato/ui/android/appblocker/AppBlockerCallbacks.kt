/*
 * Holds a nested listener interface for dismissal and current-URL change notifications.
 */
package com.zomato.ui.android.appblocker

class AppBlockerCallbacks {

    interface Listener {
        fun onDismiss()
        fun onUrlChanged(currentUrl: String?)
    }
}
