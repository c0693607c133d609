/*
 * Polymorphic merchant post, deserialized through the nested adapter named in @JsonAdapter. The
 * adapter reads post_type and lets parsePost choose the concrete RestaurantModal class for the
 * post body. "special_menu" maps to MenuSet, "generic" to RestaurantModalHolder, "discount" and
 * "promo" to Offer, and "event" to Event. Any other type leaves post null. The body is parsed with
 * the shared Gson from ConfigJsonReader, not the passed context, and ZMerchantPostHeavy reuses
 * parsePost for its own body.
 */
package com.zomato.zdatakit.restaurantModals;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.network.ConfigJsonReader;

import java.io.Serializable;
import java.lang.reflect.Type;

@JsonAdapter (ZMerchantPost.ZMerchantPostTypeAdapter.class)
public class ZMerchantPost implements Serializable {
  @SerializedName("post_type")
  public String postType;
  @SerializedName("post") @Nullable public RestaurantModal post;

  ZMerchantPost() {}

  @Nullable
  protected static RestaurantModal parsePost(@NonNull String postType,
      @NonNull JsonObject jsonObject) {
    Class klass = null;

    switch (postType) {
      case "special_menu":
        klass = MenuSet.class;
        break;
      case "generic":
        klass = RestaurantModalHolder.class;
        break;
      case "discount":
      case "promo":
        klass = Offer.class;
        break;
      case "event":
        klass = Event.class;
        break;
    }

    if (klass != null) {
      // The result is cast to RestaurantModal, so every class chosen above must be a
      // RestaurantModal. If the JSON has no post key, Gson gets a null element and returns null.
      return (RestaurantModal) ConfigJsonReader.getGson().fromJson(jsonObject.get("post"), klass);
    }

    return null;
  }

  public static class ZMerchantPostTypeAdapter implements JsonDeserializer<ZMerchantPost> {
    @Override
    public ZMerchantPost deserialize(JsonElement json, Type typeOfT,
        JsonDeserializationContext context) throws JsonParseException {
      return deserializePost(json, typeOfT, context);
    }

    public ZMerchantPost deserializePost(JsonElement json, Type typeOfT,
        JsonDeserializationContext context) throws JsonParseException {
      ZMerchantPost zMerchantPost = new ZMerchantPost();
      JsonObject jsonObject = json.getAsJsonObject();
      // post_type must be present and primitive. If the key is missing, get returns null and
      // getAsString throws a NullPointerException before parsePost runs.
      zMerchantPost.postType = jsonObject.get("post_type").getAsString();
      zMerchantPost.post = parsePost(zMerchantPost.postType, jsonObject);

      return zMerchantPost;
    }
  }
}
