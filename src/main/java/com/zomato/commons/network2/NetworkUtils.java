/*
 * Static helpers for HTTP work. They decode response bodies, build locale and device query strings
 * or headers, describe the current connection, classify URLs and responses, and fetch a server
 * flag that chooses which client HttpManager uses. getLocaleParams and getLocaleHeaders share
 * mapLanguageCode, so the query form and the header form carry the same language code.
 * fetchRetryClientFlag does network I/O, stores its result under "use_zomato_client" through
 * AppSettings and updates HttpManager. It therefore belongs off the main thread and after
 * AppSettings.init. Most helpers catch their own failures and return a fallback value.
 */
package com.zomato.commons.network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.Response;

import com.zomato.commons.helpers.AppSettings;
import com.zomato.commons.network.ConfigJsonReader;
import com.zomato.commons.network.HttpManager;
import com.zomato.commons.security.PinnedTrustManager;
import com.zomato.commons.security.StatusPayload;
import com.zomato.commons.security.TokenManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class NetworkUtils {

    public static InputStream getResponseStream(Response response) throws
        IllegalStateException, IOException {

        InputStream inputStream = response.body().byteStream();
        String contentEncoding = response.header("Content-Encoding");

        // The header match ignores case, so "GZIP" is also unwrapped. Any other encoding is
        // returned as the raw body stream.
        if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
            return new GZIPInputStream(inputStream);
        }
        return inputStream;
    }

    public static String readStream(InputStream stream) {
        String string = "";
        try {
            if (stream != null) {
                BufferedReader reader = new BufferedReader(
                    new InputStreamReader(stream));
                StringBuilder builder = new StringBuilder();
                String line;
                // readLine drops line terminators, so "a\nb" comes back as "ab".
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                string = builder.toString();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, and an error from close is ignored.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {

            }
        }
        return string;
    }

    public static String getLocaleParams() {
        String appLanguage = Locale.getDefault().getLanguage();
        // The app language and the Android language both start from the default locale, and only
        // the app language is mapped. For example, pt_BR gives
        // "&lang=por&android_language=pt&android_country=BR".
        String androidLanguage = Locale.getDefault().getLanguage();
        String androidCountry = Locale.getDefault().getCountry();

        appLanguage = mapLanguageCode(appLanguage, androidCountry);

        return "&lang=" + appLanguage + "&android_language=" + androidLanguage + "&android_country=" + androidCountry;
    }

    @NonNull
    private static String mapLanguageCode(String appLanguage, String androidCountry) {
        //Mapping language specific languages (pt_PT) to plain language code (eg pt)
        if (appLanguage.equalsIgnoreCase("pt") && androidCountry.equalsIgnoreCase("PT")) {
            appLanguage = "pt";
        }
        //For Brazil PT, use "por" code for language
        else if (appLanguage.equalsIgnoreCase("pt") && androidCountry.equalsIgnoreCase("BR")) {
            appLanguage = "por";
        }
        //For Indonesia use "id" code
        else if (appLanguage.equalsIgnoreCase("in")){
            appLanguage = "id";
        }
        else if (appLanguage.equalsIgnoreCase("es") && androidCountry.equalsIgnoreCase("CL")) {
            appLanguage = "es_cl";
        }
        else if (appLanguage.equalsIgnoreCase("cs")) {
            appLanguage = "cs";
        }
        else if (appLanguage.equalsIgnoreCase("sk")) {
            appLanguage = "sk";
        }
        else if (appLanguage.equalsIgnoreCase("pl")) {
            appLanguage = "pl";
        }
        else if (appLanguage.equalsIgnoreCase("it")) {
            appLanguage = "it";
        }
        return appLanguage;
    }

    @NonNull
    public static Map<String, String> getLocaleHeaders() {
        // Sized for the three entries put below.
        Map<String, String> map = new HashMap<>(4);
        String appLanguage = Locale.getDefault().getLanguage();
        String androidLanguage = Locale.getDefault().getLanguage();
        String androidCountry = Locale.getDefault().getCountry();

        appLanguage = mapLanguageCode(appLanguage, androidCountry);

        map.put("lang", appLanguage);
        map.put("android_language", androidLanguage);
        map.put("android_country", androidCountry);

        return map;
    }

    public static String getDeviceParams() {
        try {
            // Manufacturer, brand and model are URL-encoded as UTF-8, and the release is not. If
            // encoding throws, the fallback string drops all three device fields.
            return "&source=android_market" + "&version=" + Build.VERSION.RELEASE + "&device_manufacturer=" + URLEncoder.encode(Build.MANUFACTURER, "UTF-8") + "&device_brand=" + URLEncoder.encode(Build.BRAND, "UTF-8")
                    + "&device_model=" + URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "&source=android_market" + "&version=" + Build.VERSION.RELEASE;
        }
    }

    public static String getConnectionType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);	//Returns available connection
        // A null active network is reported as "Not connected".
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        String mConnection = "";
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                mConnection = "wifi";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // For example, a mobile connection on type 13 gives "mobile_LTE ", with the
                // trailing space from the label.
                mConnection = "mobile_" + getNetworkTypeName(context);
            } else {
                mConnection = "Unknown"; //Network is other than either wifi or mobile connection
            }
        } else {
            mConnection = "Not connected"; //No connection, thus disconnected
        }
        return mConnection;
    }


    public static String getNetworkTypeName(Context context) {
        String networkTypeName = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Codes 1 to 15 each have a label. Most labels end in a space, but "CDMA" and "1xRTT" do
        // not. Any other code, including 0, gives "UNKNOWN ".
        switch (telephonyManager.getNetworkType()) {
            case 1:
                networkTypeName = "GPRS ";
                break;
            case 2:
                networkTypeName = "EDGE ";
                break;
            case 3:
                networkTypeName = "UMTS ";
                break;
            case 4:
                networkTypeName = "CDMA";
                break;
            case 5:
                networkTypeName = "EVDO_0 ";
                break;
            case 6:
                networkTypeName = "EVDO_A ";
                break;
            case 7:
                networkTypeName = "1xRTT";
                break;
            case 8:
                networkTypeName = "HSDPA ";
                break;
            case 9:
                networkTypeName = "HSUPA ";
                break;
            case 10:
                networkTypeName = "HSPA ";
                break;
            case 11:
                networkTypeName = "IDEN ";
                break;
            case 12:
                networkTypeName = "EVDO_B ";
                break;
            case 13:
                networkTypeName = "LTE ";
                break;
            case 14:
                networkTypeName = "EHRPD ";
                break;
            case 15:
                networkTypeName = "HSPAP ";
                break;
            default:
                networkTypeName = "UNKNOWN ";
                break;
        }
        return networkTypeName;
    }

    /**
     * To fetch Retry-Client Flag
     *
     * @return true if Retry Client is to be used
     */
    @WorkerThread
    public static boolean fetchRetryClientFlag() {
        try {

            // Stays true unless a parsed count selects the other client.
            boolean useRetryClient = true;
            try {
                Request request = HttpManager.addDefaultHeaders(new Request.Builder()
                        .url("https://api.app.example/v2/asdfasdf.json")).build();
                Response response = HttpManager.executeUnretried(request);
                int code = response.code();
                // The payload starts as a fresh StatusPayload, so a non-200 response still reaches
                // the count check with that object's count. Only a null from readServerInfo skips
                // the check.
                StatusPayload payload = new StatusPayload();
                try {
                    if (code == 200) {
                        payload = ConfigJsonReader.readServerInfo(response);
                    }
                } finally {
                    // The response is closed even if parsing throws. Such an exception then
                    // reaches the catch below, which returns true.
                    response.close();
                }
                if (payload != null) {
                    // A count whose remainder modulo 43 is 23 enables the retry client, so 66
                    // gives 23 and enables it. Any other remainder, including every negative
                    // count, disables it and makes the method return false. Both branches store
                    // the choice before updating HttpManager.
                    if (payload.getCount() % 43 == 23) {
                        AppSettings.putBoolean("use_zomato_client", true);
                        HttpManager.setUseRetryClient(true);
                    } else {
                        AppSettings.putBoolean("use_zomato_client", false);
                        HttpManager.setUseRetryClient(false);
                        useRetryClient = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();//This API can fail
                // A failed request or parse leaves the stored setting and HttpManager unchanged
                // and reports true.
                return true;
            }
            return useRetryClient;
        } catch (Throwable t) {
        }
        return true;
    }

    public static boolean saveFbToken() {
        String cryptoToken = TokenManager.getInstance().fetchToken();
        // A null or empty token stores nothing and gives false.
        if (cryptoToken != null && !cryptoToken.equals("")) {
            // The decryptAndPin result is stored through putString, which uses apply, so the disk
            // write can finish after this returns true.
            AppSettings.putString("fb_token_dh", PinnedTrustManager.decryptAndPin(cryptoToken));
            return true;
        } else {
            return false;
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Needs an active network that also reports itself as connected.
        return activeNetInfo != null && activeNetInfo.isConnected();
    }

    public static boolean isAppUrl(String url) {
        if (TextUtils.isEmpty(url) || Uri.parse(url) == null) {
            return false;
        }

        Uri uri = Uri.parse(url);

        return (("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) &&
                ("www.app.example".equalsIgnoreCase(uri.getHost()) || "app.example".equalsIgnoreCase(uri.getHost())))
                || (HttpManager.isAuthEnabled() && HttpManager.getBaseUrl().contains("zdev"));
    }

    /**
     *
     * @param response the response
     * @return boolean to decide server error or not
     *
     * Algo :
     * Response is null || Error code greater than 499.
     */
    public static boolean isServerError(retrofit2.Response response) {
        // For example, 404 gives false, 503 gives true, and a null response gives true.
        return response == null || response.code() >= 500;
    }
}
