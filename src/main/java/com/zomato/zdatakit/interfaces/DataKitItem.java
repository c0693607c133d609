/*
 * Empty interface used as the item type that DataKitListenerRegistry adds and removes.
 */
package com.zomato.zdatakit.interfaces;

public interface DataKitItem {

}
