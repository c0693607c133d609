package com.torralix.order.databinding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import com.torralix.order.AppTestRunner;
import com.torralix.order.R;
import com.torralix.order.orderstatus.rv.items.twotext.TwoTextData;
import com.torralix.order.orderstatus.rv.items.twotext.TwoTextViewModel;
import com.zomato.commons.helpers.ResourceHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * An order-status row (two_text_item) bound to its TwoTextViewModel: the row shows the item the model holds
 * once the binding runs, and shows the next item the model is given, as the binding observes the model.
 * (Built with the binding's constructor, which is what the mapper DataBinderMapperImpl does for this layout; once DataBinderMapperImpl is in the
 * build, DataBindingUtil.inflate is the way in.)
 */
@RunWith(AppTestRunner.class)
public class TwoTextItemBindingTest {

    @Test
    public void rowShowsTheItemItsViewModelHolds() {
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.two_text_item, null);
        TwoTextItemBinding binding = new TwoTextItemBinding(null, root);
        TwoTextViewModel viewModel = new TwoTextViewModel(null);
        viewModel.setItem(new TwoTextData("Order number", "1042", null));

        binding.setVariable(61, viewModel);
        binding.executePendingBindings();
        assertEquals("Order number", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("1042", ((TextView) root.getChildAt(1)).getText().toString());

        viewModel.setItem(new TwoTextData("Ordered on", "12 Dec at 13:05", null));
        binding.executePendingBindings();
        assertEquals("Ordered on", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("12 Dec at 13:05", ((TextView) root.getChildAt(1)).getText().toString());
    }
}
