package com.zomato.ui.android.ButtonSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import com.torralix.order.AppTestRunner;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.ButtonsNew.ZCheckLabel.CheckLabelData;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A cost radio group keeps one selected item, among the items it shows, and its radios keep their size. */
@RunWith(AppTestRunner.class)
public class ZRadioCostGroupTest {

    @Test
    public void newItemsWithNoneCheckedClearTheOldSelection() {
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        ZRadioCostGroup<CheckLabelData> group = new ZRadioCostGroup<>(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.torralix.order.R.style.AppTheme));
        group.setValues(new ArrayList<>(Arrays.asList(new CheckLabelData("Small", "Rs 80", false, false))));
        group.getChildAt(0).performClick();
        group.setValues(new ArrayList<>(Arrays.asList(new CheckLabelData("Large", "Rs 120", false, false))));
        assertNull(group.getSelectedItem());
    }

    @Test
    public void aTappedRowKeepsItsRadioHeight() {
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        ZRadioCostGroup<CheckLabelData> group = new ZRadioCostGroup<>(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.torralix.order.R.style.AppTheme));
        group.setValues(new ArrayList<>(Arrays.asList(new CheckLabelData("Small", "Rs 80", false, false))));
        group.getChildAt(0).performClick();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, group.getChildAt(0).findViewById(ResourceIds.Id.radio_button).getLayoutParams().height);
    }
}
