/*
 * Deserializes a merchant post that also carries its restaurant. Its adapter repeats the base
 * steps: it reads post_type, then calls parsePost for the body. It also parses the restaurant key
 * into a Restaurant with the shared Gson. The subclass needs its own adapter because the base
 * adapter always builds a plain ZMerchantPost and never reads restaurant.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.network.ConfigJsonReader;

import java.lang.reflect.Type;

/**
 * Merchant post that also carries the restaurant object.
 */
@JsonAdapter (ZMerchantPostHeavy.ZMerchantPostTypeAdapter.class)
public class ZMerchantPostHeavy extends ZMerchantPost {
  @Expose @SerializedName("restaurant") private Restaurant restaurant;

  public static class ZMerchantPostTypeAdapter implements JsonDeserializer<ZMerchantPostHeavy> {
    @Override
    public ZMerchantPostHeavy deserialize(JsonElement json, Type typeOfT,
        JsonDeserializationContext context) throws JsonParseException {
      return deserializePost(json, typeOfT, context);
    }

    public ZMerchantPostHeavy deserializePost(JsonElement json, Type typeOfT,
        JsonDeserializationContext context) throws JsonParseException {
      ZMerchantPostHeavy zMerchantPost = new ZMerchantPostHeavy();
      JsonObject jsonObject = json.getAsJsonObject();
      zMerchantPost.postType = jsonObject.get("post_type").getAsString();
      zMerchantPost.post = ZMerchantPost.parsePost(zMerchantPost.postType, jsonObject);
      // If the restaurant key is absent, Gson gets a null element and returns null, so restaurant
      // stays null rather than an empty Restaurant.
      zMerchantPost.restaurant = ConfigJsonReader.getGson().fromJson(jsonObject.get("restaurant"),
          Restaurant.class);
      return zMerchantPost;
    }
  }
}
