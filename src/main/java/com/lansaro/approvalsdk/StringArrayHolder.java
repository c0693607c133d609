/*
 * Single-instance enum holding a shared, package-visible String array that starts empty.
 */
package com.lansaro.approvalsdk;

enum StringArrayHolder {

    INSTANCE;

    String[] values = new String[0];

}
