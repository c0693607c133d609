package com.zomato.ui.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.torralix.order.AppTestRunner;
import com.torralix.order.TestBackend;
import com.zomato.commons.helpers.AppSettings;
import com.zomato.commons.logging.jumbo.JumboEvent;
import com.zomato.commons.logging.jumbo.JumboManager;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.common.PaymentsFragmentContainerActivity;
import com.zomato.library.payments.wallets.activity.WalletActivity;
import com.zomato.ui.android.activities.FeedbackPage;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.countrychooser.CountryChooserActivity;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The UI library's own screens, against the stand-in server. */
@RunWith(AppTestRunner.class)
public class LibraryScreensTest {
    private TestBackend backend;

    @Before
    public void startServer() throws Exception {
        backend = new TestBackend().forLibraries();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void countryChooserReturnsTheCountryChosen() {
        CountryChooserActivity activity = Robolectric.buildActivity(CountryChooserActivity.class).setup().get();
        RecyclerView list = activity.findViewById(ResourceIds.Id.rv_country);
        TestBackend.await(() -> TestBackend.shows(list, "Singapore"));

        SecondarySearchEditText search = activity.findViewById(ResourceIds.Id.sset_country);
        search.setText("zz");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        NitroTextView error = activity.findViewById(ResourceIds.Id.error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(String.valueOf(error.getText()).contains("zz"));

        search.setText("sing");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, error.getVisibility());
        assertFalse(TestBackend.shows(list, "India"));
        NitroTextView name = null;
        for (NitroTextView view : TestBackend.views(list, NitroTextView.class))
            if ("Singapore".contentEquals(view.getText())) name = view;
        ((View) name.getParent()).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(2, shadow.getResultIntent().getIntExtra("country_id", 0));
        assertEquals(65, shadow.getResultIntent().getIntExtra("country_isd_code", 0));
    }

    @Test
    public void feedbackPageSendsTheMessage() throws Exception {
        backend.login(TestBackend.MOBILE, TestBackend.PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackPage.class).putExtra("trigger_page", "settings");
        FeedbackPage page = Robolectric.buildActivity(FeedbackPage.class, intent).setup().get();
        ZUKButton submit = page.findViewById(ResourceIds.Id.submit_button);
        ZEditTextFinal content = page.findViewById(ResourceIds.Id.feedback_content);
        content.setText("   ");
        assertFalse(submit.isEnabled());

        content.setText("The soup was cold");
        assertTrue(submit.isEnabled());
        submit.performClick();
        TestBackend.await(page::isFinishing);

        JsonObject ticket = backend.server.tickets().get(0).getAsJsonObject();
        assertEquals("The soup was cold", ticket.get("content").getAsString());
        assertEquals(backend.prefs.getUserId(), ticket.get("user_id").getAsString());
    }

    @Test
    public void feedbackMailGoesToTheAddressItsPageShows() {
        Intent help = new Intent(RuntimeEnvironment.getApplication(), FeedbackPage.class);
        FeedbackPage page = Robolectric.buildActivity(FeedbackPage.class, help).setup().get();
        // An order-feedback page opened on top of it, then closed.
        Robolectric.buildActivity(FeedbackPage.class, new Intent(help).putExtra("FEEDBACK_TYPE_EXTRA", 1)).setup().pause().stop().destroy();

        TextView link = page.findViewById(ResourceIds.Id.feedback_email);
        assertTrue(link.getText().toString().contains("help@feedback.example"));
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Intent mail = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"help@feedback.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void twentyQueuedEventsStartTheirUpload() {
        AppSettings.setAppId("device-1");
        for (int i = 0; i < 20; i++) JumboManager.sendEvent(JumboEvent.builder().setEventName("PageView").build());
        TestBackend.await(() -> JumboManager.getLastFlushTime() != 0);
    }

    @Test
    public void creditsShowTheServersBalanceAndOpenTheirHistory() throws Exception {
        backend.login(TestBackend.MOBILE, TestBackend.PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentsFragmentContainerActivity.class).putExtra("ZWalletFragment", true);
        PaymentsFragmentContainerActivity credits = Robolectric.buildActivity(PaymentsFragmentContainerActivity.class, intent).setup().get();
        View root = credits.getWindow().getDecorView();
        TestBackend.await(() -> TestBackend.shows(root, "\u20b9500.00"));

        root.findViewById(PaymentResources.Ids.zwallet_balance_container).performClick();
        PaymentsFragmentContainerActivity container = TestBackend.next(credits, PaymentsFragmentContainerActivity.class);
        WalletActivity history = TestBackend.next(container, WalletActivity.class);
        TestBackend.await(() -> TestBackend.shows(history.getWindow().getDecorView(), "Company top-up"));
        assertTrue(TestBackend.shows(history.getWindow().getDecorView(), "+ \u20b9500.00"));
    }
}
