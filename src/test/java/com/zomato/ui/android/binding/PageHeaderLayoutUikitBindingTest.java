package com.zomato.ui.android.binding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import com.torralix.order.AppTestRunner;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The page header's title is drawn in the page text colour. */
@RunWith(AppTestRunner.class)
public class PageHeaderLayoutUikitBindingTest {

    @Test
    public void theTitleHasThePageTextColour() {
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        PageHeaderLayoutUikitBinding binding = PageHeaderLayoutUikitBinding.inflate(LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.torralix.order.R.style.AppTheme)), null, false);
        binding.setViewModel(new PageHeaderViewModel("Wallets", "Link a wallet to pay", null));
        binding.executePendingBindings();
        assertEquals(ResourceHelper.getColor(ResourceIds.Color2.z_text_color), binding.titleText.getCurrentTextColor());
    }
}
