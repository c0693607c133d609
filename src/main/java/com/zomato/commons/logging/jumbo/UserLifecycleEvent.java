/*
 * Immutable set of strings describing one user lifecycle step, built through its Builder and
 * turned into JSON by JumboManager.sendUserLifecycle. Every field starts as an empty string, and
 * empty or null fields are left out of that JSON.
 */
package com.zomato.commons.logging.jumbo;

public class UserLifecycleEvent {

    public final String eventName;
    public final String triggerPage;
    /**
     * entityId and entityType are package-private and have no Builder setter, so they stay empty
     * and sendUserLifecycle never writes entity_id or entity_type.
     */
    final String entityId;
    final String entityType;
    public final String triggerIdentifier;
    public final String eventType;
    public final String positionNumber;
    /**
     * appVersion and appType have no setter either; sendUserLifecycle writes app_version and
     * app_type from AppSettings instead.
     */
    public final String appVersion;
    public final String appType;


    private UserLifecycleEvent(Builder builder) {
        this.eventName = builder.eventName;
        this.triggerPage = builder.triggerPage;
        this.positionNumber = builder.positionNumber;
        this.eventType = builder.eventType;
        this.appVersion = builder.appVersion;
        this.appType = builder.appType;
        this.triggerIdentifier = builder.triggerIdentifier;
        this.entityId = builder.entityId;
        this.entityType = builder.entityType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String eventName = "";
        private String triggerPage = "";
        private String triggerIdentifier = "";
        private String positionNumber = "";
        private String eventType = "";
        private String appVersion = "";
        private String appType = "";
        private String entityId = "";
        private String entityType = "";

        private Builder() {}

        /**
         * Setters return the same Builder so calls chain, as trackUserLifecycleEvent does.
         */
        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setTriggerPage(String triggerPage) {
            this.triggerPage = triggerPage;
            return this;
        }

        public Builder setTriggerIdentifier(String triggerIdentifier) {
            this.triggerIdentifier = triggerIdentifier;
            return this;
        }

        public Builder setEventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder setPositionNumber(String positionNumber) {
            this.positionNumber = positionNumber;
            return this;
        }

        public UserLifecycleEvent build() {
            return new UserLifecycleEvent(this);
        }
    }
}
