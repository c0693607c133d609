/*
 * Callback that receives a single string result.
 */
package com.zomato.commons.analytics;

public interface StringListener {
    void onResult(String result);
}
