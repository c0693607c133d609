package com.torralix.order.zbenefits;

import static com.torralix.order.TestBackend.await;
import static com.torralix.order.TestBackend.click;
import static com.torralix.order.TestBackend.next;
import static com.torralix.order.TestBackend.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import com.torralix.order.AppTestRunner;
import com.torralix.order.R;
import com.torralix.order.TestBackend;
import com.torralix.order.webview.FWWebViewActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Benefits promo (K1): link the account, copy a coupon, open the benefits page, against the stand-in backend. */
@RunWith(AppTestRunner.class)
public class BenefitsTest {
    private TestBackend backend;

    @Before
    public void signIn() throws Exception {
        backend = new TestBackend().login(TestBackend.MOBILE, TestBackend.PASSWORD);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void linkingTheAccountBringsCouponsToCopy() {
        ZomatoBenefitsActivity benefits = Robolectric.setupActivity(ZomatoBenefitsActivity.class);
        View screen = benefits.getWindow().getDecorView();
        await(() -> shows(screen, "LINK ACCOUNT"));
        click(screen, "LINK ACCOUNT");
        await(() -> shows(screen, "LUNCH50"));
        click(screen, "LUNCH50");
        assertEquals("Promo copied : LUNCH50", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) benefits.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LUNCH50", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));

        click(screen, "More benefits");
        FWWebViewActivity web = next(benefits, FWWebViewActivity.class);
        assertEquals("https://benefits.example/", shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
