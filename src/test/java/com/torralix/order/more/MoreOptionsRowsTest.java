package com.torralix.order.more;

import static com.torralix.order.TestBackend.await;
import static com.torralix.order.TestBackend.click;
import static com.torralix.order.TestBackend.next;
import static com.torralix.order.TestBackend.qrText;
import static com.torralix.order.TestBackend.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import com.torralix.order.R;
import com.torralix.order.TestBackend;
import com.torralix.order.about.AboutActivity;
import com.torralix.order.home.HomeActivity;
import com.torralix.order.location.model.FwLocation;
import com.torralix.order.location.model.LocationRef;
import com.torralix.order.location.model.LocationStore;
import com.torralix.order.qrcode.activity.GenerateQRActivity;
import com.torralix.order.webview.FWWebViewActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import org.robolectric.Robolectric;
import com.torralix.order.user.UserPreferencesManager;
import com.zomato.commons.helpers.AppSettings;
import com.zomato.commons.helpers.ResourceHelper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** More tab (I1): each row opens its own screen, offline recharge only behind a set PIN, the last row refer friends; the phone line shows the phone. */
@RunWith(AppTestRunner.class)
public class MoreOptionsRowsTest {
    private final List<String> fired = new ArrayList<>();

    private void watch(LiveData<?> event, String name) {
        event.observeForever(value -> fired.add(name));
    }

    @Test
    public void rowsFireTheirOwnEvents() {
        AppSettings.init(RuntimeEnvironment.getApplication());
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        UserPreferencesManager prefs = new UserPreferencesManager();
        prefs.setPhoneNumber("9800000001");
        prefs.setEmail("asha@company.example");
        MoreOptionsViewModel viewModel = new MoreOptionsViewModel(prefs, new MoreOptionsRepository((userId, callback) -> { }));
        watch(viewModel.getFeedbackEvent(), "feedback");
        watch(viewModel.getAboutEvent(), "about");
        watch(viewModel.getOfflineRechargeEvent(), "offlineRecharge");
        watch(viewModel.getSetPinEvent(), "setPin");
        watch(viewModel.getReferFriendsEvent(), "referFriends");

        assertEquals("9800000001", viewModel.getUserPhone());
        viewModel.onFeedbackClicked();
        viewModel.onAboutClicked();
        viewModel.onOfflineRechargeClicked();
        prefs.setPinSet(true);
        viewModel.onOfflineRechargeClicked();
        viewModel.onAccountClicked();
        assertEquals(java.util.Arrays.asList("feedback", "about", "setPin", "offlineRecharge", "referFriends"), fired);
    }

    /** Home, then the More tab's rows (binding order: 9 actions, the last one refer friends). */
    private ViewGroup openMoreTab() {
        new LocationStore().saveFwLocation(new FwLocation(
                new LocationRef("1", "Pune"), new LocationRef("11", "Hinjewadi"), new LocationRef("111", "Tower A")));
        home = Robolectric.setupActivity(HomeActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.more);
        await(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MoreOptionsFragment && !views(f.getView(), ScrollView.class).isEmpty()));
        MoreOptionsFragment more = (MoreOptionsFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MoreOptionsFragment).findFirst().get();
        return (ViewGroup) views(more.getView(), ScrollView.class).get(0).getChildAt(0);
    }

    private HomeActivity home;

    @Test
    public void referFriendsShowsMyReferralLinkAsAQrToShare() throws Exception {
        TestBackend backend = new TestBackend().login(TestBackend.MOBILE, TestBackend.PASSWORD);
        try {
            click(openMoreTab(), "Refer friends");
            GenerateQRActivity refer = next(home, GenerateQRActivity.class);
            ImageView image = refer.findViewById(R.id.image);
            await(() -> image.getDrawable() != null);
            String link = "https://invite.example/REF" + backend.prefs.getUserId();
            assertEquals(link, qrText(image));

            views(refer.getWindow().getDecorView(), ZUKButton.class).get(0).performClick();
            Intent chooser = shadowOf(refer).getNextStartedActivity();
            assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aboutOpensTheTermsInTheInAppWebPage() throws Exception {
        TestBackend backend = new TestBackend().login(TestBackend.MOBILE, TestBackend.PASSWORD);
        try {
            click(openMoreTab(), "About us");
            AboutActivity about = next(home, AboutActivity.class);
            assertTrue(TestBackend.shows(about.getWindow().getDecorView(), "3.2.2"));
            assertTrue(views(about.getWindow().getDecorView(), android.widget.TextView.class).stream()
                    .anyMatch(v -> "3.2.2".contentEquals(v.getText()) && v.isShown()));
            click(about.getWindow().getDecorView(), about.getString(R.string.about_us_terms_of_use));
            FWWebViewActivity web = next(about, FWWebViewActivity.class);
            assertEquals("https://company.example/terms_and_conditions",
                    shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        } finally {
            backend.stop();
        }
    }
}
