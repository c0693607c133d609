package com.zomato.ui.android.Tags;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;
import com.torralix.order.AppTestRunner;
import com.zomato.commons.helpers.ResourceHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The tag paints its background behind the whole text. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RestaurantTagTest {

    @Test
    public void theBackgroundIsAsTallAsTheText() {
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        RestaurantTag tag = new RestaurantTag(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.torralix.order.R.style.AppTheme));
        tag.setText("EXCLUSIVE");
        tag.setPadding(24, 0, 24, 0);
        tag.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        tag.layout(0, 0, tag.getMeasuredWidth(), tag.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(tag.getWidth(), tag.getHeight(), Bitmap.Config.ARGB_8888);
        tag.draw(new Canvas(bitmap));
        // A column right of the text: only the background paints it.
        int painted = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            if (Color.alpha(bitmap.getPixel(bitmap.getWidth() - 12, y)) != 0) painted++;
        }
        int text = tag.getLayout().getHeight();
        assertTrue(painted + " rows painted behind a text " + text + " tall", painted >= text);
    }
}
