/*
 * Holds a JSON list of wrapped user profiles and turns it, on first request, into a map from user
 * id to plain-text name, which is then kept and reused.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.StringUtils;
import com.zomato.zdatakit.userModals.UserProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReviewUserTags implements Serializable {
    
    @Expose
    @SerializedName("users")
    ArrayList<UserProfile.UserWrapper> users;

    Map<Integer, String> userNameCache;
    
    public Map<Integer, String> getUserNames() {
        // Built once, so later calls return the same mutable HashMap even if users changes
        // afterwards. A null users list caches an empty map, and a repeated id keeps the last name
        // seen.
        if (userNameCache == null) {
            userNameCache = new HashMap<>();

            if (users != null) {
                for (UserProfile.UserWrapper wrapper : users) {
                    int id = wrapper.getUser().getId();
                    String formattedName = StringUtils.htmlToText(wrapper.getUser().getFormattedName());
                    userNameCache.put(id, formattedName);
                }
            }
        }
        return userNameCache;
    }
}
