package com.zomato.ui.android.CustomViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.torralix.order.AppTestRunner;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The floating button opens on a tap on its main button, and shows the icon it is given. */
@RunWith(AppTestRunner.class)
public class ZFabTest {

    @Test
    public void aTapOnTheMainButtonOpensIt() {
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        ZFab fab = new ZFab(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.torralix.order.R.style.AppTheme));
        ((ViewGroup) fab.findViewById(ResourceIds.Id.fab_container)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, fab.findViewById(ResourceIds.Id.blank_view).getVisibility());
    }

    @Test
    public void anIconSetAfterConstructionShowsOnTheMainButton() {
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        ZFab fab = new ZFab(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.torralix.order.R.style.AppTheme));
        Drawable icon = new ColorDrawable(Color.WHITE);
        fab.setIconDrawable(icon);
        assertSame(icon, ((ImageView) fab.findViewById(ResourceIds.Id.fab)).getDrawable());
    }
}
