package com.zomato.ui.android.appblocker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import com.torralix.order.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The app blocker tells whoever shows it which page it loads. */
@RunWith(AppTestRunner.class)
public class AppBlockerWebViewDialogFragmentTest {

    @Test
    public void blockerShowingItsPageTellsItsListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> urls = new ArrayList<>();
        AppBlockerWebViewDialogFragment blocker = new AppBlockerWebViewDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", "https://example.com/update");
        blocker.setArguments(args);
        blocker.setListener(new AppBlockerCallbacks.Listener() {
            @Override public void onDismiss() {}
            @Override public void onUrlChanged(String currentUrl) { urls.add(currentUrl); }
        });

        blocker.show(activity.getSupportFragmentManager(), "blocker");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("https://example.com/update"), urls);
    }
}
