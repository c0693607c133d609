package com.torralix.order.res;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import com.zomato.imageloading.ResourceIds;
import com.zomato.zdatakit.ZomatoDataKitResources;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The code holds some resource ids as numbers; res/values/public.xml must keep them on the resources they name. */
@RunWith(AppTestRunner.class)
public class PinnedResourceIdsTest {
    @Test
    public void numericIdsInTheCodeResolveToTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("data_kit_error_try_again", res.getResourceEntryName(ZomatoDataKitResources.StringResources.data_kit_error_try_again));
        assertEquals("data_kit_emptycases_no_internet", res.getResourceEntryName(ZomatoDataKitResources.StringResources.data_kit_emptycases_no_internet));
        assertEquals("default_placeholder_color", res.getResourceEntryName(ResourceIds.ColorResources.default_placeholder_color));
        // "drawable://<id>" image urls of the meal, QR and benefits screens
        for (int id : new int[] {2131165430, 2131165453, 2131165449, 2131165454, 2131165428, 2131165628, 2131165319}) {
            assertEquals("drawable", res.getResourceTypeName(id));
        }
        assertEquals("color", res.getResourceTypeName(2131034265));
    }

    @Test
    public void textAppearanceIdsAreStyles() {
        // NitroTextView hands ResourceIds.AttrIds.* to setTextAppearance, and ShowcaseDialog to windowAnimations
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("style", res.getResourceTypeName(com.zomato.ui.android.ResourceIds.AttrIds.PageHeadingText));
        assertEquals("style", res.getResourceTypeName(com.zomato.ui.android.ResourceIds.AttrIds.DialogAnimationWithOvershoot));
    }
}
