package com.zomato.commons.security;

import android.util.Base64;

import com.zomato.commons.logging.CrashReporter;
import com.zomato.commons.network.ConfigJsonReader;
import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TokenManager {
    private static TokenManager instance;
    private static boolean fetching;

    private TokenManager() {
    }

    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                instance = new TokenManager();
            }
        }
        return instance;
    }

    private static BigInteger modulus = new BigInteger("987643213611231301");
    private static BigInteger generator = new BigInteger("2");
    private BigInteger privateExponent = BigInteger.valueOf(new SecureRandom().nextInt(495000) + 5000);
    private BigInteger publicValue = generator.modPow(privateExponent, modulus);

    private static final byte[] primeBytes = new byte[]{
            -12, -120, -3, 88, 78, 73, -37, -51, 32, -76, -99, -28, -111, 7, 54, 107, 51, 108,
            56, 13, 69, 29, 15, 124, -120, -77, 28, 124, 91, 45, -114, -10, -13, -55, 35, -64, 67, -16, -91, 91, 24,
            -115, -114, -69, 85, -116, -72, 93, 56, -45, 52, -3, 124, 23, 87, 67, -93, 29, 24, 108, -34, 51, 33, 44,
            -75, 42, -1, 60, -31, -79, 41, 64, 24, 17, -115, 124, -124, -89, 10, 114, -42, -122, -60, 3, 25, -56, 7, 41,
            122, -54, -107, 12, -39, -106, -97, -85, -48, 10, 80, -101, 2, 70, -45, 8, 61, 102, -92, 93, 65, -97, -100,
            124, -67, -119, 75, 34, 25, 38, -70, -85, -94, 94, -61, 85, -23, 47, 120, -57};

    private static final BigInteger prime = new BigInteger(1, primeBytes);

    private static final BigInteger two = BigInteger.valueOf(2);

    // Sends generator^privateExponent mod modulus, derives the shared value from the server's reply
    // and returns "envelope##sharedValue".
    public String fetchToken() {
        if(fetching){
            return "";
        }

        fetching = true;

        Response response = null;
        try {
            String publicValueString = publicValue.toString();
            publicValueString = Base64.encodeToString(publicValueString.getBytes(), Base64.DEFAULT).replaceAll("\n", "");
            String url = HttpManager.getBaseUrl() + "fb_token.json?" + NetworkUtils.getLocaleParams();
            FormBody.Builder body = new FormBody.Builder();
            body.add("hash", publicValueString);
            Request.Builder httpRequestBuilder = new Request.Builder().url(url);
            httpRequestBuilder = HttpManager.addBaseHeaders(httpRequestBuilder);
            if(body != null)
                httpRequestBuilder.post(body.build());
            response = HttpManager.executeUnretried(httpRequestBuilder.build());
            TokenEnvelope token = ConfigJsonReader.readServerConfig(response);
            String checksum = token.getServerChecksum();
            String envelope = token.getEnvelope();

            byte[] decoded = Base64.decode(checksum, Base64.DEFAULT);
            String decodedString = new String(decoded, "UTF-8");
            BigInteger serverPublicValue = new BigInteger(decodedString);
            BigInteger pinnedKey = serverPublicValue.modPow(privateExponent, modulus);
            decrypt(envelope,pinnedKey + "");
            return (envelope + "##" + pinnedKey);
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }finally {
            if (response != null) {
                if (response.body() != null) {
                    response.body().close();
                }
            }
            fetching = false;
        }
        return "";
    }

    public static String decrypt(String envelope, String generator) throws
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {
        byte[] envelopeBytes = Base64.decode(envelope, Base64.DEFAULT);

        // iv and message are encoded into one big string: the first 16 bytes are the iv
        byte[] encryptedBytes = Arrays.copyOfRange(envelopeBytes, 16, envelopeBytes.length);
        byte[] ivBytes = Arrays.copyOf(envelopeBytes, 16);

        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] key = sha.digest(generator.getBytes());
        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");

        Cipher aesCBC = Cipher.getInstance("AES/CBC/NoPadding");
        aesCBC.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivBytes));

        byte[] decrypted = aesCBC.doFinal(encryptedBytes);
        String decryptedString = new String(decrypted).trim();

        return decryptedString;
    }
}
