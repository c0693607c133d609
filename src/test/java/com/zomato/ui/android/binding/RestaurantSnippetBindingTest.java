package com.zomato.ui.android.binding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import com.torralix.order.AppTestRunner;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The restaurant snippet's root takes the paddings its data configures. */
@RunWith(AppTestRunner.class)
public class RestaurantSnippetBindingTest {

    @Test
    public void theConfiguredBottomPaddingIsKept() {
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        RestaurantSnippetBinding binding = RestaurantSnippetBinding.inflate(LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.torralix.order.R.style.AppTheme)), null, false);
        RestaurantSnippetData restaurant = new RestaurantSnippetData();
        restaurant.setTitle("Cafe One");
        restaurant.setRootBottomPadding(30);
        binding.setRestaurant(restaurant);
        binding.executePendingBindings();
        assertEquals(30, binding.getRoot().getPaddingBottom());
    }
}
