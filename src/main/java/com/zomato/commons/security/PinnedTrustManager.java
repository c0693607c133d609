package com.zomato.commons.security;

import android.util.Base64;

import com.zomato.commons.logging.CrashReporter;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PinnedTrustManager implements X509TrustManager {
    private static String primaryKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAo7EXDS7WCre3zM0ork8wtFO7Wxm7vCPsTltfo1MF0efqV59DdwelYZK4KUvmbDsfsL9VJzefo1xCHKc0MENn469kuIn/dSdmwhDGgqDMrH68BvKWyTb3k0YEgkPDfqtqvuZ6N50+UyJIzc+7OrRCc8VuuCRKMduqDinB541i6PbQZAWr2A7yH9ald8Wvoylfb03KCKtxYvhQqDPHuH9eM/loDyfiFW2JYPhX8McmRzSo6tAB8o58j2fw8yvBeHwlNLOIjRLXH520eVltImHZUb4O7li45FyP0jt85GUNFgSojzPt/r6KYXovxJ/vEG84aMTuRFeWtdJqchSFfjZrxQIDAQAB";
    private static String backupKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqZ6HfDePU+ta0KbZFIYULT70W450MdhDFnJyQOIjCibRk35pkH8DlT930JORWHHymWhrWe8CbWnxsqFAgji3XbPFgVAkXY69OW9A7UCvb4jIZ82Gd4HMER+FViP6Qhg4F56xTJSIc984OKo2ZIaBaA/XlFXstCs9DOcrzkaTGjgNjgFFoCphPOXV446/5M0pBVi8eiNPULX5q1LaBf8ZrtWpj8OXxpbSXsVmLoipx005e+AfamzPxjOvL/GQ8g7VUboqGahxlLaGNoGqbNe3ZL73tFa7GIgLCjrSp7R3aJAc/IaB8SceFCxfolyOponeNXY7cRPOwfh6pmlJbFS9AQIDAQAB";
    public static String pinnedKey = "";

    public static void setPinnedKey(String serverKey) {
        pinnedKey = serverKey;
    }

    public static String decryptAndPin(String token) {
        int index = token.indexOf("##");
        if (index > 0) {
            String envelope = token.substring(0, index);
            String generator = token.substring(index + 2, token.length());
            String pinnedKey = "";
            try {
                pinnedKey = TokenManager.decrypt(envelope, generator);
                setPinnedKey(pinnedKey);
            } catch (Exception e) {
                CrashReporter.logThrowable(e);
            }
            return pinnedKey;
        }
        return "";
    }

    @Override
    public void checkClientTrusted(X509Certificate[] xcs, String string) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] xcs, String string) throws CertificateException {
        assert xcs != null;
        if (xcs == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }

        assert xcs.length > 0;
        if (!(xcs.length > 0)) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate   is empty");
        }

        if (!(null != string && (string.equalsIgnoreCase("RSA") || (string.equalsIgnoreCase("ECDHE_RSA"))))) {
            throw new CertificateException("checkServerTrusted: AuthType is not RSA");
        }

        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance("X509");
            // null is default keystore
            factory.init((KeyStore) null);
            // And now get the TrustManager[] from your factory
            TrustManager[] trustManagers = factory.getTrustManagers();
            for (TrustManager tm : trustManagers) {
                ((X509TrustManager) tm).checkServerTrusted(xcs, string);
            }
        } catch (Exception ex) {
            CrashReporter.logThrowable(ex);
            throw new CertificateException(ex);
        } catch (Error ex1) {
            CrashReporter.logThrowable(ex1);
        }

        /*peform key pinning*/
        RSAPublicKey pubkey = (RSAPublicKey) xcs[0].getPublicKey();
        String encoded = Base64.encodeToString(pubkey.getEncoded(), Base64.DEFAULT).replaceAll("\n", "");

        boolean match = primaryKey.equalsIgnoreCase(encoded);
        if (!match) {
            match = backupKey.equalsIgnoreCase(encoded);
        }
        if (!match && pinnedKey != null && !pinnedKey.equals("")) {
            match = pinnedKey.equalsIgnoreCase(encoded);
        }

        if (!match) {
            throw new CertificateException("checkServerTrusted: Invalid key");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
