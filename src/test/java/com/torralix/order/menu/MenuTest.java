package com.torralix.order.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import com.torralix.order.AppTestRunner;
import com.torralix.order.R;
import com.torralix.order.TestBackend;
import com.torralix.order.home.HomeActivity;
import com.torralix.order.splash.SplashActivity;
import com.torralix.order.menu.api.models.db.ItemEntity;
import com.torralix.order.menu.cart.CartManager;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.buttons.ZStepper;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** A counter's menu (D4) reached from its home tile, and the search inside it (D5). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MenuTest {
    private TestBackend backend;

    @Before
    public void signIn() throws Exception {
        backend = new TestBackend().at("12:00").login("9800000002", TestBackend.PASSWORD).activated("Ravi Kumar");
        TestBackend.storeCafe();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Splash, home, then the South Spice tile; waits for its menu. */
    private View openMenu() {
        HomeActivity home = TestBackend.next(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
        View tab = home.findViewById(R.id.view_pager);
        TestBackend.await(() -> TestBackend.shows(tab, "South Spice"));
        TestBackend.click(tab, "South Spice");
        MenuActivity menu = TestBackend.next(home, MenuActivity.class);
        View screen = menu.getWindow().getDecorView();
        TestBackend.await(() -> TestBackend.shows(screen, "Masala Dosa"));
        return screen;
    }

    /** The row (the view holding a stepper) of this dish. */
    public static View row(View screen, String dish) {
        TestBackend.shows(screen, dish);
        for (TextView text : TestBackend.views(screen, TextView.class))
            if (dish.contentEquals(text.getText()))
                for (View row = text; row.getParent() instanceof View; row = (View) row.getParent())
                    if (!TestBackend.views(row, ZStepper.class).isEmpty()) return row;
        throw new AssertionError("no stepper beside " + dish);
    }

    /** Taps + on the row of this dish. */
    public static void add(View screen, String dish) {
        TestBackend.views(row(screen, dish), ZStepper.class).get(0).findViewById(R.id.button_add_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the stepper ignores taps closer than its debounce
    }

    @Test
    public void vegOnlyHidesMeatDishesAndAddingADishFillsTheCartButton() {
        View screen = openMenu();
        assertTrue(TestBackend.shows(screen, "Breakfast"));
        for (String text : new String[] {"Masala Dosa", "\u20b960.0"}) // each dish row shows its name and price
            assertTrue(text, TestBackend.views(row(screen, "Masala Dosa"), TextView.class).stream().anyMatch(t -> t.isShown() && text.contentEquals(t.getText())));
        assertTrue(TestBackend.shows(screen, "Chicken Chettinad Rice"));
        assertTrue(TestBackend.shows(screen, "Crisp rice crepe with potato filling"));
        assertFalse("the veg tag is an image, not a text", TestBackend.shows(screen, "veg.png"));
        assertFalse("tax and veg flags are no bestseller tag", TestBackend.shows(screen, "Bestseller"));

        TestBackend.views(screen, CompoundButton.class).get(0).setChecked(true);
        TestBackend.await(() -> !TestBackend.shows(screen, "Chicken Chettinad Rice"));
        assertTrue(TestBackend.shows(screen, "South Indian Thali"));

        add(screen, "Masala Dosa");
        add(screen, "Masala Dosa");
        add(screen, "Masala Dosa");
        TestBackend.await(() -> TestBackend.shows(screen, "\u20b9180"));
        assertEquals(3, savedQuantity("101"));
    }

    @Test
    public void searchingTheMenuFindsDishesByNameFromTwoLettersAndAddsThem() {
        View screen = openMenu();
        for (IconFont icon : TestBackend.views(screen, IconFont.class))
            if (icon.hasOnClickListeners() && icon.getId() != R.id.left_icon) icon.performClick(); // the search icon
        TestBackend.idle();
        EditText query = TestBackend.views(screen, ZEditTextFinal.class).get(0).findViewById(R.id.et_final);

        query.setText("i");
        TestBackend.idle();
        assertFalse(TestBackend.shows(TestBackend.views(screen, ZEditTextFinal.class).get(0).getRootView(), "Idli Vada"));
        query.setText("idli");
        TestBackend.idle();
        assertTrue(TestBackend.shows(screen, "Idli Vada"));
        assertFalse(TestBackend.shows(screen, "Masala Dosa"));

        add(screen, "Idli Vada");
        TestBackend.await(() -> savedQuantity("102") == 1);
    }

    /** The quantity of a dish in the saved cart (menu.db, read off the main thread as the app does), 0 when absent. */
    public static int savedQuantity(String itemId) {
        int[] quantity = {0};
        Thread read = new Thread(() -> {
            ItemEntity item = CartManager.Companion.getInstance().getItem(itemId);
            quantity[0] = item == null ? 0 : item.getQuantity();
        });
        read.start();
        try {
            read.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return quantity[0];
    }
}
