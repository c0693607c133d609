/*
 * Builds key-value parameter maps for analytics events and hands them to the session manager.
 * trackEvent merges the map from deviceParams into the request's own params, then passes the
 * request to SessionManager.applyOptions. restaurantParams and chainParams build separate maps
 * that callers merge into a request themselves.
 */
package com.zomato.ui.android.analytics;

import android.os.Build;
import android.support.annotation.NonNull;

import com.zomato.commons.analytics.RequestOptions;
import com.zomato.commons.analytics.SessionManager;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.zdatakit.restaurantModals.Restaurant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class AnalyticsUtils {

    /**
     * A null request is ignored. Because putAll runs after the caller has filled params, device
     * keys such as "OS" or "Platform" overwrite any caller values under the same names.
     */
    public static void trackEvent(RequestOptions request) {
        if(request == null) {
            return;
        }

        request.params.putAll(deviceParams());
        SessionManager.getInstance().applyOptions(request);
    }

    @NonNull
    public static HashMap<String, Object> restaurantParams(Restaurant restaurant) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("RestaurantName", restaurant.getName());
        data.put("RestaurantID", restaurant.getId());
        data.put("City", restaurant.getCity());

        // CountryID is added only for positive ids, so a zero or negative id leaves the key out.
        if (restaurant.getCountryId() > 0) {
            data.put("CountryID", restaurant.getCountryId());
        }

        return data;
    }

    @NonNull
    public static HashMap<String, Object> chainParams(Restaurant restaurant) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("ChainID", restaurant.getChainId());
        return data;
    }

    public static HashMap<String, Object> deviceParams() {
        String deviceModel = "";

        try {
            // Each build field is URL-encoded on its own and the parts are joined with plain
            // spaces. Spaces between parts stay raw, while spaces inside a part become "+".
            deviceModel = URLEncoder.encode(Build.MANUFACTURER, "UTF-8") + " "
                    + URLEncoder.encode(Build.BRAND, "UTF-8") + " "
                    + URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String platform = ResourceHelper.getBoolean(ResourceIds.Bool.isTablet) ? "Tablet" : "Mobile";

        HashMap<String, Object> data = new HashMap<>();
        data.put("DeviceModel", deviceModel);
        data.put("Platform", platform);
        data.put("Medium", "App");
        data.put("OS", "Android");
        data.put("OSVersion", Build.VERSION.RELEASE);
        data.put("Application", SessionManager.getInstance().getSessionId());
        // Full weekday name in the device's default locale, e.g. "Monday" in English.
        data.put("DayofWeek", new SimpleDateFormat("EEEE").format(Calendar.getInstance().getTime()));
        return data;
    }
}
