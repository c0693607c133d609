package com.zomato.ui.android.buttons;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import com.torralix.order.AppTestRunner;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.binding.WideButtonBinding;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A wide button given disabled data looks disabled; a tap on a bound one reports its action. */
@RunWith(AppTestRunner.class)
public class WideButtonTest {

    @Test
    public void disabledDataShowsTheDisabledBackground() {
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        WideButton button = new WideButton(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.torralix.order.R.style.AppTheme));
        WideButton.ButtonData data = new WideButton.ButtonData("Pay", "", "");
        data.setEnabled(false);
        button.setData(data);
        // The gradient sits under one ripple or more.
        Drawable background = button.getBackground();
        while (background instanceof LayerDrawable) background = ((LayerDrawable) background).getDrawable(0);
        int grey = ResourceHelper.getColor(ResourceIds.Color2.sushi_color_disabled2);
        assertArrayEquals(new int[]{grey, grey}, ((GradientDrawable) background).getColors());
    }

    @Test
    public void aTapReportsTheButtonsAction() {
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        WideButtonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.torralix.order.R.style.AppTheme)),
                com.torralix.order.R.layout.item_wide_button, null, false);
        WideButton.WideButtonItem item = new WideButton.WideButtonItem();
        final List<Integer> actions = new ArrayList<>();
        item.setListener2(new WideButton.OnActionListener() {
            @Override
            public void onActionSelected(int actionId) {
                actions.add(actionId);
            }
        });
        WideButton.ButtonData data = new WideButton.ButtonData("Pay", "", "");
        data.setActionId(7);
        item.setItem(data);
        binding.setItem(item);
        binding.executePendingBindings();
        binding.getRoot().performClick();
        assertEquals(Arrays.asList(7), actions);
    }
}
