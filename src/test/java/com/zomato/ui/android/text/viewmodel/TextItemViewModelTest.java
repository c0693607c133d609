package com.zomato.ui.android.text.viewmodel;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torralix.order.AppTestRunner;
import com.zomato.ui.android.text.model.TextItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The icon-and-text row: tapping its underlined text reaches the row's listener. */
@RunWith(AppTestRunner.class)
public class TextItemViewModelTest {

    @Test
    public void tapOnTheUnderlinedTextReachesTheListener() {
        String[] tapped = new String[1];
        TextItemViewModel model = new TextItemViewModel(text -> tapped[0] = text);
        model.bind(new TextItem("Cafe hours", "hours", "See all", true));

        Spanned shown = (Spanned) model.getString();
        shown.getSpans(0, shown.length(), ClickableSpan.class)[0].onClick(new View(RuntimeEnvironment.getApplication()));

        assertEquals("hours", tapped[0]);
    }
}
