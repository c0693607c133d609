/*
 * Reads the SUPPORT_DORTARIX_BROWSER app setting as a boolean, passing false as the fallback
 * value.
 */
package com.zomato.library.payments.common;

import com.zomato.commons.helpers.AppSettings;

public class BrowserSupport {

    public static boolean isDortarixBrowserEnabled() {
        return AppSettings.getBoolean("SUPPORT_DORTARIX_BROWSER", false);
    }
}
