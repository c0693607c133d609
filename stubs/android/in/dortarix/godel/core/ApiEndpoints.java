package in.dortarix.godel.core;

/**
 * Stand-in for the payment browser's service addresses, which are not served here. The log
 * address is a setting (system property "godel.log.url") that points at this machine by default.
 */
class ApiEndpoints {
    static final String LOG_URL = System.getProperty("godel.log.url", "http://localhost:8080/godel/logs");
}
