/*
 * Holds a user identity plus a map of attribute values, with setters that return this for
 * chaining. UserDetailsMap is a separate map with fixed keys for identity, name, email and phone.
 */
package com.zomato.commons.analytics;

import android.support.annotation.Nullable;

import java.util.HashMap;

public class UserDetails {
    private String identity;
    private HashMap<String, Object> params;

    public UserDetails(String identity) {
        this.identity = identity;
        if(params==null)
            params = new HashMap<>();
    }

    public UserDetails(String identity, double latitude, double longitude, int cityId) {
        this.identity = identity;
        setLocation(latitude, longitude, cityId);
    }

    /**
     * A null value is stored as an empty string, so this method never puts null in the map; an
     * existing key is overwritten.
     */
    public UserDetails setParam(String key, @Nullable Object value) {
        if(params==null)
            params = new HashMap<>();
        if(value==null)
            value = "";

        params.put(key, value);
        return this;
    }

    /**
     * Stores latitude and longitude as boxed Doubles and the city id as a boxed Integer under
     * fixed keys, replacing any earlier values.
     */
    public UserDetails setLocation(double latitude, double longitude, int cityId) {
        if(params==null)
            params = new HashMap<>();
        params.put("Current_Latitude", latitude);
        params.put("Current_Longitude", longitude);
        params.put("City_ID", cityId);

        return this;
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller affect this object.
     */
    public HashMap<String, Object> getParams() {
        return params;
    }

    public String getIdentity() {
        return identity;
    }

    public static class UserDetailsMap extends HashMap<String, Object> {
        public UserDetailsMap setIdentity(String identity){
            put("Identity", identity);
            return this;
        }

        public UserDetailsMap setName(String name){
            put("Name", name);
            return this;
        }

        public UserDetailsMap setEmail(String email){
            put("Email", email);
            return this;
        }

        public UserDetailsMap setPhone(String phone){
            put("Phone", phone);
            return this;
        }

    }
}
