package com.torralix.order.devoptions;

import static com.torralix.order.TestBackend.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.Switch;
import backend.BackendServer;
import com.torralix.order.AppTestRunner;
import com.torralix.order.network.ServiceLocator;
import com.torralix.order.user.UserPreferencesManager;
import com.torralix.order.user.api.UserService;
import com.zomato.ui.android.buttons.ZButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Dev options (L2): the staging server set here is where the app's calls go after saving. */
@RunWith(AppTestRunner.class)
public class DevOptionsTest {

    @Test
    public void theSavedStagingServerIsWhereTheAppCalls() throws Exception {
        BackendServer server = new BackendServer(0).start();
        try {
            FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DevOptionsFragment()).commitNow();
            String url = "http://127.0.0.1:" + server.port() + "/";
            views(host.getWindow().getDecorView(), Switch.class).get(0).setChecked(true);
            views(host.getWindow().getDecorView(), EditText.class).get(0).setText(url);
            views(host.getWindow().getDecorView(), ZButton.class).get(0).performClick();

            assertEquals("set successfully", ShadowToast.getTextOfLatestToast());
            assertTrue(new UserPreferencesManager().isStagingServerEnabled());
            assertEquals(url, ServiceLocator.INSTANCE.baseUrl());
            // The stand-in answers: no session yet.
            assertEquals(401, ServiceLocator.ServiceFactory.INSTANCE.create(UserService.class).getUser("1001").execute().code());
        } finally {
            server.stop();
        }
    }
}
