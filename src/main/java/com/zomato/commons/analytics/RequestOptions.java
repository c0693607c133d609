/*
 * Holds the final option fields for one event or request, built through RequestOptionsBuilder and
 * passed to the host by SessionManager.applyOptions. The builder starts from defaults, each setter
 * returns the builder for chaining, and build copies its current fields into a new RequestOptions.
 */
package com.zomato.commons.analytics;

import java.util.HashMap;

public class RequestOptions {
    public final String identity;
    /**
     * The same map instance that was given to setParams or made by the builder, so later changes
     * to that map show here.
     */
    public final HashMap<String, Object> params;
    public final boolean cacheable;
    public final boolean silent;
    /** Send the event to the app's own analytics (backend). */
    public final boolean sendToBackend;
    /** Send the event to Facebook as well. */
    public final boolean sendToFacebook;

    private RequestOptions(RequestOptionsBuilder builder) {
        identity = builder.identity;
        params = builder.params;
        cacheable = builder.cacheable;
        silent = builder.silent;
        sendToBackend = builder.sendToBackend;
        sendToFacebook = builder.sendToFacebook;
    }

    public static RequestOptionsBuilder builder(){
        return new RequestOptionsBuilder();
    }

    public static final class RequestOptionsBuilder {
        private String identity;
        private HashMap<String, Object> params;
        private boolean cacheable;
        private boolean silent;
        /**
         * Backend delivery is on unless turned off, while the other flag starts false.
         */
        private boolean sendToBackend = true;
        private boolean sendToFacebook;

        /**
         * Defaults are an empty identity, empty params, not cacheable and not silent; the event goes
         * to the backend only.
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
         * Stores the reference as given; passing null replaces the default empty map with null.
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

        public RequestOptionsBuilder setSendToBackend(boolean sendToBackend) {
            this.sendToBackend = sendToBackend;
            return this;
        }

        public RequestOptionsBuilder setSendToFacebook(boolean sendToFacebook) {
            this.sendToFacebook = sendToFacebook;
            return this;
        }

        /**
         * Each call makes a new RequestOptions from the current values, so one builder can produce
         * several, all sharing the same params map.
         */
        public RequestOptions build() {
            return new RequestOptions(this);
        }
    }
}
