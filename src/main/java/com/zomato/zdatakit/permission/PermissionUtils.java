/*
 * Checks whether the app holds the RECEIVE_SMS permission. Below API 23 (Marshmallow) runtime
 * permission checks do not apply, so it reports true without asking. From API 23 on, a check that
 * throws is logged and treated as not granted.
 */
package com.zomato.zdatakit.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.zomato.commons.logging.CrashReporter;

public class PermissionUtils {

  private static boolean isPreMarshmallow() {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
  }

  public static boolean hasReceiveSmsPermission(Context context) {
    if (isPreMarshmallow()) {
      return true;
    }
    // Starts false so that an exception in the check leaves the answer as not granted.
    boolean isReceiveSmsPermissionGranted = false;
    try {
      isReceiveSmsPermissionGranted =
          ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS)
              == PackageManager.PERMISSION_GRANTED;
    } catch (Exception e) {
      CrashReporter.logThrowable(e);
    }
    return isReceiveSmsPermissionGranted;
  }
}
