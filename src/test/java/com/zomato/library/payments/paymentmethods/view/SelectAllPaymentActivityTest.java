package com.zomato.library.payments.paymentmethods.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.torralix.order.AppTestRunner;
import com.torralix.order.TestBackend;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The library's all-methods screen, opened for the accounts page, lists the methods the server offers. */
@RunWith(AppTestRunner.class)
public class SelectAllPaymentActivityTest {
    private TestBackend backend;

    @Before
    public void startServer() throws Exception {
        backend = new TestBackend().forLibraries();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void accountsPageListsTheServersMethods() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAllPaymentActivity.class)
                .putExtra("source", "accounts_page");
        SelectAllPaymentActivity activity = Robolectric.buildActivity(SelectAllPaymentActivity.class, intent).setup().get();
        RecyclerView list = activity.binding.recyclerView;

        TestBackend.await(() -> TestBackend.shows(list, "Simpl"));

        List<String> rows = new ArrayList<>();
        for (ZListItem row : TestBackend.views(list, ZListItem.class)) rows.add(String.valueOf(row.getTitleText()));
        assertEquals(Arrays.asList("E2Z Credit", "Simpl", "Cards, UPI and Netbanking"), rows);
        assertTrue(TestBackend.shows(list, "Pay later"));
    }

    @Test
    public void theAmountToPayHeadsTheList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAllPaymentActivity.class)
                .putExtra("source", "accounts_page").putExtra("sub_total", "250");
        SelectAllPaymentActivity activity = Robolectric.buildActivity(SelectAllPaymentActivity.class, intent).setup().get();
        RecyclerView list = activity.binding.recyclerView;

        TestBackend.await(() -> TestBackend.shows(list, "Pay 250"));
        for (TextView view : TestBackend.views(list, TextView.class))
            if ("Pay 250".contentEquals(view.getText())) assertEquals(View.VISIBLE, view.getVisibility());
    }
}
