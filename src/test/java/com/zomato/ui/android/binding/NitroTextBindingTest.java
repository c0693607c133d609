package com.zomato.ui.android.binding;

import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import com.google.gson.Gson;
import com.torralix.order.AppTestRunner;
import com.torralix.order.R;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.nitro.textitem.ItemModel;
import com.zomato.ui.android.nitro.textitem.ItemViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The nitro text item takes the top and bottom paddings its model gives. */
@RunWith(AppTestRunner.class)
public class NitroTextBindingTest {

    @Test
    public void theModelsBottomPaddingIsKept() {
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        NitroTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), R.layout.item_nitrotextview, null, false);
        ItemViewModel viewModel = new ItemViewModel();
        viewModel.setModel(new Gson().fromJson("{\"text\":\"Cafe One\",\"paddingTop\":8,\"paddingBottom\":30}", ItemModel.class));
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        assertEquals(8, binding.getRoot().getPaddingTop());
        assertEquals(30, binding.getRoot().getPaddingBottom());
    }
}
