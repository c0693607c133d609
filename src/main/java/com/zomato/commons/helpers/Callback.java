/*
 * Listener with argument-free open and close notifications.
 */
package com.zomato.commons.helpers;

public interface Callback {
    void onOpen();
    void onClose();
}
