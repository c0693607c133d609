/*
 * Immutable description of one analytics event, built through its Builder and handed to
 * JumboManager.sendEvent or sendEventWithUrl. Every field starts as an empty string, and
 * JumboManager copies only non-empty values into the event JSON, so unset values are simply
 * absent; the event name is written without that emptiness check.
 */
package com.zomato.commons.logging.jumbo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JumboEvent {

    @SerializedName("ename") @Expose public final String eventName;
    @SerializedName("var1") @Expose public final String value1;
    @SerializedName("var2") @Expose public final String value2;
    @SerializedName("var3") @Expose public final String value3;
    @SerializedName("var4") @Expose public final String value4;
    @SerializedName("var5") @Expose public final String value5;
    @SerializedName("var6") @Expose public final String value6;
    /**
     * The Builder has no setter for url, so it stays empty; sendEventWithUrl takes its request url
     * as a separate argument.
     */
    @SerializedName("url") @Expose public final String url;
    /**
     * Has no Gson annotations; JumboManager uses it as the key name of the queued entry and, in
     * debug mode, as the first line of the logged text.
     */
    public final String table;

    private JumboEvent(Builder builder) {
        this.eventName = builder.eventName;
        this.value1 = builder.value1;
        this.value2 = builder.value2;
        this.value3 = builder.value3;
        this.value4 = builder.value4;
        this.value5 = builder.value5;
        this.value6 = builder.value6;
        this.url = builder.url;
        this.table = builder.table;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String eventName = "";
        private String value1 = "";
        private String value2 = "";
        private String value3 = "";
        private String value4 = "";
        private String value5 = "";
        private String value6 = "";
        private String url = "";
        /**
         * Key name used when setTable is never called.
         */
        private String table = "jevent";

        private Builder() {}

        /**
         * Setters return the same Builder so calls chain; a null passed to any of them reaches the
         * event as null, and org.json then leaves that key out of the object.
         */
        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setValue1(String value1) {
            this.value1 = value1;
            return this;
        }

        public Builder setValue2(String value2) {
            this.value2 = value2;
            return this;
        }

        public Builder setValue3(String value3) {
            this.value3 = value3;
            return this;
        }

        public Builder setValue4(String value4) {
            this.value4 = value4;
            return this;
        }

        public Builder setValue5(String value5) {
            this.value5 = value5;
            return this;
        }

        public Builder setValue6(String value6) {
            this.value6 = value6;
            return this;
        }

        public Builder setTable(String table) {
            this.table = table;
            return this;
        }

        public JumboEvent build() {
            return new JumboEvent(this);
        }
    }
}
