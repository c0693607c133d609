package com.zomato.commons.analytics;

import java.util.HashMap;

/**
 * Built only through RequestOptionsBuilder. The params map is the builder's own map, not a copy.
 */
public class RequestOptions {
    public final String identity;
    public final HashMap<String, Object> params;
    public final boolean cacheable;
    public final boolean silent;
    /** Send the event to the app's own analytics (backend). */
    public final boolean primaryTracking;
    /** Send the event to the second analytics channel as well (the callers' "facebook"). */
    public final boolean secondaryTracking;

    private RequestOptions(RequestOptionsBuilder builder) {
        identity = builder.identity;
        params = builder.params;
        cacheable = builder.cacheable;
        silent = builder.silent;
        primaryTracking = builder.primaryTracking;
        secondaryTracking = builder.secondaryTracking;
    }

    public static RequestOptionsBuilder builder(){
        return new RequestOptionsBuilder();
    }

    public static final class RequestOptionsBuilder {
        private String identity;
        private HashMap<String, Object> params;
        private boolean cacheable;
        private boolean silent;
        private boolean primaryTracking = true;
        private boolean secondaryTracking;

        /**
         * Defaults are an empty identity, empty params, not cacheable and not silent; the event goes
         * to the primary channel only.
         */
        private RequestOptionsBuilder() {
            identity = "";
            params = new HashMap<>();
            cacheable = false;
            silent = false;
        }

        public RequestOptionsBuilder setIdentity(String identity) {
            this.identity = identity;
            return this;
        }

        /**
         * Keeps the caller's map itself. A null argument leaves params null.
         */
        public RequestOptionsBuilder setParams(HashMap<String, Object> params) {
            this.params = params;
            return this;
        }

        public RequestOptionsBuilder setCacheable(boolean cacheable) {
            this.cacheable = cacheable;
            return this;
        }

        public RequestOptionsBuilder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        // Callers name the event and its params also as eventName and properties, and the two
        // channels as backend/firebase (primary) and facebook (secondary).
        public RequestOptionsBuilder setEventName(String eventName) { return setIdentity(eventName); }

        public RequestOptionsBuilder setProperties(HashMap<String, Object> properties) { return setParams(properties); }

        public RequestOptionsBuilder setPrimaryTracking(boolean primaryTracking) {
            this.primaryTracking = primaryTracking;
            return this;
        }

        public RequestOptionsBuilder setSecondaryTracking(boolean secondaryTracking) {
            this.secondaryTracking = secondaryTracking;
            return this;
        }

        public RequestOptionsBuilder setSendToBackend(boolean value) { return setPrimaryTracking(value); }

        public RequestOptionsBuilder setFirebaseTracking(boolean value) { return setPrimaryTracking(value); }

        public RequestOptionsBuilder setSendToFacebook(boolean value) { return setSecondaryTracking(value); }

        public RequestOptionsBuilder setFacebookTracking(boolean value) { return setSecondaryTracking(value); }

        public RequestOptions build() {
            return new RequestOptions(this);
        }
    }
}
