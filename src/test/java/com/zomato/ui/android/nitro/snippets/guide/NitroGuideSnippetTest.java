package com.zomato.ui.android.nitro.snippets.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.torralix.order.AppTestRunner;
import com.zomato.commons.helpers.ResourceHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The guide snippet shows what its setters are given. */
@RunWith(AppTestRunner.class)
public class NitroGuideSnippetTest {

    @Test
    public void aTitleSetOnAShownSnippetIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceHelper.init(activity.getApplication());
        NitroGuideSnippet snippet = new NitroGuideSnippet(new ContextThemeWrapper(activity, com.torralix.order.R.style.AppTheme));
        activity.setContentView(snippet);
        shadowOf(Looper.getMainLooper()).idle();
        snippet.setTitleText("Ten cafes near you");
        shadowOf(Looper.getMainLooper()).idle();
        TextView description = (TextView) ((ViewGroup) snippet.getChildAt(0)).getChildAt(2);
        assertEquals("Ten cafes near you", description.getText().toString());
    }
}
