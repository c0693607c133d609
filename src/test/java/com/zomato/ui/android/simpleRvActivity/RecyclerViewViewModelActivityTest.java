package com.zomato.ui.android.simpleRvActivity;

import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import com.torralix.order.AppTestRunner;
import com.torralix.order.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A list screen built on the base list activity: it opens on its layout, whose toolbar is the action bar. */
@RunWith(AppTestRunner.class)
public class RecyclerViewViewModelActivityTest {

    public static class Screen extends RecyclerViewViewModelActivity<Object> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void listScreenOpensWithItsToolbar() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        assertNotNull(screen.findViewById(R.id.toolbar));
        assertNotNull(screen.getSupportActionBar());
    }
}
