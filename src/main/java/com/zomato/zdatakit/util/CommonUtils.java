/*
 * Collection of static Android helpers: SDK and device checks, an activity lifecycle check, an
 * advertising id with a random fallback, opening a URL with an ACTION_VIEW intent, listing the
 * packages that can handle a URL, comma joining, an email pattern check and a connectivity-aware
 * error message. getPackagesForUrl and getErrorMessage take no context and read it from the
 * SessionManager singleton, so that singleton must hold a context before they are called.
 */
package com.zomato.zdatakit.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.zomato.commons.analytics.SessionManager;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.zdatakit.ZomatoDataKitResources;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

  public static boolean isLollipopOrAbove() {
    return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
  }

  public static boolean isActivityDestroyed(Activity activity) {
    if (activity == null) {
      return true;
    }
    boolean isFinishing = activity.isFinishing();
    // At first this holds only whether the SDK is API 17 or above, because Activity.isDestroyed
    // exists only from 17. Below 17 the method returns whether the activity is finishing.
    boolean isDestroyed = Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;

    if (!isDestroyed) {
      return isFinishing;
    }

    isDestroyed = activity.isDestroyed();
    // Counts an activity that is finishing or destroyed. A null activity counts as
    // destroyed.
    return isFinishing || isDestroyed;
  }

  /**
   * True only on API 17 devices whose manufacturer name starts with lg in any letter case. Any
   * exception, such as a null manufacturer, is logged and gives false.
   */
  public static boolean isLgJellyBean() {
    try {
      String manufacturerName = Build.MANUFACTURER;
      if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1
          && manufacturerName.toLowerCase().startsWith("lg")) {
        return true;
      }
    } catch (Exception e) {
      CrashReporter.logThrowable(e);
    }
    return false;
  }

  /**
   * Any exception or an empty id falls back to a fresh random UUID, so repeated calls can return
   * different values. Play services rejects getAdvertisingIdInfo on the main thread, so calling
   * this from the UI thread always yields a UUID.
   */
  public static String getAdvertisingId(Context context) {
    String adId;
    try {
      AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
      adId = adInfo.getId();
      // Fall back to a random id when no advertising id is available
      if (adId == null || adId.length() == 0) {
        adId = generateUuid();
      }
    } catch (Exception e) {
      adId = generateUuid();
    }
    return adId;
  }

  private static String generateUuid() {
    return UUID.randomUUID().toString();
  }

  public static void openUrl(@NonNull Context context, String url) {
    openUrlWithExtras(context, url, null);
  }

  public static void openUrlWithExtras(
      @NonNull Context context, String url, Bundle extras) {
    // A null or empty URL returns at once without starting anything.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    try {
      final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      Bundle bundle;
      if (extras == null) {
        bundle = new Bundle();
      } else {
        bundle = extras;
      }
      // Every launch is tagged with isSourceInApp set to true. When extras are passed, the flag is
      // written into the caller's own Bundle.
      bundle.putBoolean("isSourceInApp", true);
      intent.putExtras(bundle);
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      CrashReporter.logThrowable(e);
    }
  }

  @NonNull
  public static List<String> getPackagesForUrl(@Nullable String url) {
    // A set collapses duplicates when several activities of one app match. The returned order
    // follows the HashSet, not the resolver's order.
    Set<String> packages = new HashSet<>();
    if (TextUtils.isEmpty(url)) {
      return new ArrayList<>(packages);
    }

    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    PackageManager packageManager = SessionManager.getInstance().getContext().getPackageManager();
    List<ResolveInfo> resInfos = packageManager.queryIntentActivities(intent, 0);
    for (ResolveInfo resInfo : resInfos) {
      String packageName = resInfo.activityInfo.applicationInfo.packageName;
      packages.add(packageName);
    }

    return new ArrayList<>(packages);
  }

  /**
   * joins the given list delimited by comma
   */
  @NonNull
  public static String joinWithComma(@Nullable List<String> inList) {
    // Returns an empty string for a null or empty list.
    if (ListUtils.isNullOrEmpty(inList)) {
      return "";
    }

    int maxIndex = inList.size();
    StringBuilder builder = new StringBuilder("");
    for (int i = 0; i < maxIndex; i++) {
      String string = inList.get(i);
      builder.append(string);
      // Adds ", " after every element but the last, so ["a","b","c"] gives "a, b, c". A null
      // element is appended as the text null.
      if (i != maxIndex - 1) {
        builder.append(", ");
      }
    }

    return builder.toString();
  }

  public static boolean isValidEmail(String s) {
    Pattern pattern = Pattern.compile("^[a-zA-Z0-9_!#$%&'*+/=?`{|" + "}~^.-]+@[a-zA-Z0-9.-]+$");
    Matcher matcher = pattern.matcher(s);
    return matcher.matches();
  }

  @NonNull
  public static String getErrorMessage() {
    // Returns a try-again message when the device is connected and a no-internet message
    // otherwise.
    if (NetworkUtils.isConnected(SessionManager.getInstance().getContext())) {
      return ResourceHelper.getString(ZomatoDataKitResources.StringResources.data_kit_error_try_again);
    }

    return ResourceHelper.getString(ZomatoDataKitResources.StringResources.data_kit_emptycases_no_internet);
  }
}
