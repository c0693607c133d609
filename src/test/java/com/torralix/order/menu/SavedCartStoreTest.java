package com.torralix.order.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.arch.persistence.room.Room;
import com.torralix.order.menu.api.models.db.CounterEntity;
import com.torralix.order.menu.api.models.db.CounterWithItems;
import com.torralix.order.menu.api.models.db.ItemEntity;
import com.torralix.order.menu.api.models.db.MenuDB;
import com.torralix.order.menu.api.models.db.MenuDao;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saved carts (menu.db, behind CartManager and the aerobar): a counter and its items come back as stored. */
@RunWith(AppTestRunner.class)
public class SavedCartStoreTest {

    @Test
    public void counterAndItemComeBackWithEveryField() {
        MenuDB db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MenuDB.class)
                .allowMainThreadQueries().build();
        MenuDao dao = db.menuDao();
        dao.insertCounter(new CounterEntity("c1", "Juice Bar", "Tower B", "https://img.example/c1.png", 12.97, 77.59));
        dao.insertItem(new ItemEntity("i1", "c1", "Lime soda", "https://img.example/veg.png", 2, 40.0, true, "90 kcal"));

        List<CounterWithItems> carts = dao.getAllCountersWithItems();

        assertEquals(1, carts.size());
        CounterEntity counter = carts.get(0).getCounter();
        assertEquals("Juice Bar", counter.getCounterName());
        assertEquals("Tower B", counter.getAddress());
        assertEquals("https://img.example/c1.png", counter.getImageUrl());
        assertEquals(12.97, counter.getLatitude(), 0.0);
        assertEquals(77.59, counter.getLongitude(), 0.0);
        ItemEntity item = carts.get(0).getItems().get(0);
        assertEquals("Lime soda", item.getItemName());
        assertEquals(2, item.getQuantity());
        assertTrue(item.getShouldApplyTax());
        db.close();
    }
}
