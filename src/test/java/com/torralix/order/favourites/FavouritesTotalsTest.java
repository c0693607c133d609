package com.torralix.order.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.gson.Gson;
import com.torralix.order.globalsearch.api.models.SearchResponse;
import com.torralix.order.menu.api.models.db.CounterEntity;
import com.torralix.order.menu.api.models.db.ItemEntity;
import com.torralix.order.menu.cart.CartStore;
import java.util.HashMap;
import java.util.Map;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;

/** Favourites tab (D6): the floating cart button's count and total follow +/- and the cart follows too. */
@RunWith(AppTestRunner.class)
public class FavouritesTotalsTest {
    private static final String RESPONSE = "{\"data\":{"
            + "\"food_items\":{\"data\":[{\"id\":\"i1\",\"attributes\":{\"name\":\"Dosa\",\"price\":40.0,\"food_counter_id\":\"c1\"}}]},"
            + "\"food_counters\":{\"data\":[{\"id\":\"c1\",\"attributes\":{\"name\":\"South\",\"tax\":{\"CGST\":2.5,\"SGST\":2.5}}}]}}}";

    private final Map<String, ItemEntity> cart = new HashMap<>();
    private final CartStore store = new CartStore() {
        @Override public void addToCart(ItemEntity item, CounterEntity counter) { cart.put(item.getItemId(), item); }
        @Override public ItemEntity getItem(String id) { return cart.get(id); }
        @Override public void removeItem(String id) { cart.remove(id); }
    };

    @Test
    public void totalsMoveByTheQuantityChangeAndZeroRemovesTheItem() {
        cart.put("i1", new ItemEntity("i1", "c1", "Dosa", "", 2, 40.0, true, ""));
        FavouritesViewModel2 repository = new FavouritesViewModel2(
                callback -> callback.onSuccess(new Gson().fromJson(RESPONSE, SearchResponse.class)), Runnable::run, store);

        repository.loadFavourites();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new Pair<>(2, 80.0), repository.getTotalsLiveData().getValue());
        assertEquals(Integer.valueOf(2), repository.getQuantityMap().get("i1"));

        repository.updateQuantity("i1", "c1", 3, 2, 40.0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new Pair<>(3, 120.0), repository.getTotalsLiveData().getValue());
        assertEquals(3, cart.get("i1").getQuantity());

        repository.updateQuantity("i1", "c1", 0, 3, 40.0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new Pair<>(0, 0.0), repository.getTotalsLiveData().getValue());
        assertNull(cart.get("i1"));
    }

    @Test
    public void twoQuickTapsBothCountInTheTotals() {
        cart.put("i1", new ItemEntity("i1", "c1", "Dosa", "", 2, 40.0, true, ""));
        FavouritesViewModel2 repository = new FavouritesViewModel2(
                callback -> callback.onSuccess(new Gson().fromJson(RESPONSE, SearchResponse.class)), Runnable::run, store);
        repository.loadFavourites();
        shadowOf(Looper.getMainLooper()).idle();

        // the second tap comes before the first total reaches the main thread
        repository.updateQuantity("i1", "c1", 3, 2, 40.0);
        repository.updateQuantity("i1", "c1", 4, 3, 40.0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new Pair<>(4, 160.0), repository.getTotalsLiveData().getValue());
    }
}
