package com.zomato.ui.android.buttons;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ContextThemeWrapper;
import com.torralix.order.AppTestRunner;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A wide button given disabled data looks disabled. */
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
}
