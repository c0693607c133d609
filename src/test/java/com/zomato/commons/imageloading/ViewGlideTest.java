package com.zomato.commons.imageloading;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** com.zomato.imageloading.ImageLoader builds every request through ViewGlide.with(view). */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class ViewGlideTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void viewRequestsComeFromTheImageRequestManager() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        ImageRequestBuilder<Bitmap> request = ViewGlide.with(view).asBitmap()
                .loadUrl("http://localhost/a.png")
                .applyOptions(new RequestOptions().placeholder(android.R.color.black));

        assertTrue(request.copy() instanceof ImageRequestBuilder);
    }
}
