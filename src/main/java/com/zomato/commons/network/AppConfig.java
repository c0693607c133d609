package com.zomato.commons.network;

/**
 * Settings read by HttpManager on every header build, so changes to these public fields apply to
 * later requests.
 */
public class AppConfig {

    /**
     * Base URL of the API, ending in '/'; HttpManager.getBaseUrl() returns it.
     */
    public String baseUrl;
    public String language;
    /**
     * The User Agent To Be Sent
     */
    public String userAgent;
    public String clientId;
    public String apiKey;
    public String accessUuid;
    /**
     * Controls the Authorization header in every header builder and in the "zdev" check.
     */
    public boolean authEnabled;

    public String authToken;

    public boolean cookiesEnabled;
    public String cookieName;
    public String cookieValue;
    public int appVersion;

    /**
     * To enable logging Interceptor.
     */
    public boolean loggingEnabled;
    /**
     * set logging_level
     * 0 = NONE
     * 1 = BASIC
     * 2 = HEADERS
     * 3 = BODY
     */
    public int loggingLevel;
}
