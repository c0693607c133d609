package com.torralix.order.dailymeal.mealitem.repo;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemRow;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** G2: the meals picked for a plan are kept in dailymealitem.db, one per slot, in slot order. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class MealItemStoreTest {

    private static DailyMealItemRow pick(String itemId, String slotId, int slotIndex) {
        return new DailyMealItemRow(itemId, "https://img/" + itemId, itemId, "", true, "Vendor", "120", "", 4.5,
                slotIndex, slotId, "", "");
    }

    @Test
    public void keepsOnePickPerSlotInSlotOrder() {
        MealItemStore.Companion.init(RuntimeEnvironment.getApplication());
        MealItemStore store = MealItemStore.Companion.getInstance();

        store.insertMenuItem(pick("dal", "tue", 1));
        store.insertMenuItem(pick("rice", "mon", 0));
        // A second pick for Tuesday takes the place of the first.
        store.insertMenuItem(pick("roti", "tue", 1));

        List<DailyMealItemRow> picks = store.getAllMenuItems();
        assertEquals(2, picks.size());
        assertEquals("rice", picks.get(0).getItemId());
        assertEquals("roti", picks.get(1).getItemId());
        assertEquals("roti", store.getMenuItemForDate("tue").getItemId());

        store.deleteMenuItem("rice");
        picks = store.getAllMenuItems();
        assertEquals(1, picks.size());
        assertEquals("tue", picks.get(0).getSlotId());
    }
}
