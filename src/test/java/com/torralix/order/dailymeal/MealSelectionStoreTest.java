package com.torralix.order.dailymeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.arch.persistence.room.Room;
import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemDB;
import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemDao;
import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemRow;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Meal plan picks (dailymealitem.db, behind MealItemStore): a picked meal is kept per slot and read back whole. */
@RunWith(AppTestRunner.class)
public class MealSelectionStoreTest {

    @Test
    public void pickedMealIsFoundBySlotWithItsFields() {
        DailyMealItemDB db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DailyMealItemDB.class)
                .allowMainThreadQueries().build();
        DailyMealItemDao dao = db.mealItemDao();
        dao.insert(new DailyMealItemRow("m1", "https://img.example/m1.png", "Thali", "Rice, dal", true,
                "Chef Rao", "120", null, 4.5, 0, "slot-1", "Mon", "Lunch"));

        DailyMealItemRow row = dao.findItem("slot-1");
        assertEquals("Thali", row.getItemName());
        assertTrue(row.getAvailable());
        assertEquals("Chef Rao", row.getCategory());
        assertEquals(4.5, row.getPrice(), 0.0);
        List<DailyMealItemRow> all = dao.findAll();
        assertEquals(1, all.size());

        db.clearAllTables();
        assertTrue(dao.findAll().isEmpty());
        db.close();
    }
}
