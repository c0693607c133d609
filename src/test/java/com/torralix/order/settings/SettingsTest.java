package com.torralix.order.settings;

import static com.torralix.order.TestBackend.await;
import static com.torralix.order.TestBackend.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.torralix.order.AppTestRunner;
import com.torralix.order.R;
import com.torralix.order.TestBackend;
import com.torralix.order.network.ServiceLocator;
import com.torralix.order.settings.api.SettingsService;
import com.zomato.ui.android.ButtonsNew.ZCheckLabel;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings (I2): notification toggles kept by the server, and the name and email edit, against the stand-in backend. */
@RunWith(AppTestRunner.class)
public class SettingsTest {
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
    public void aSettingTurnedOffIsStillOffAfterARestart() throws Exception {
        View screen = open();
        await(() -> views(screen, ZCheckLabel.class).size() == 3);
        ZCheckLabel<?> orders = views(screen, ZCheckLabel.class).get(0);
        assertTrue(orders.isChecked());
        orders.performClick();
        assertFalse(orders.isChecked());
        SettingsService service = ServiceLocator.ServiceFactory.INSTANCE.create(SettingsService.class);
        await(() -> {
            try {
                return Boolean.FALSE.equals(service.getProfileSettings(backend.prefs.getUserId()).execute().body().getData().get(0).getEnabled());
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });

        View again = open();
        await(() -> views(again, ZCheckLabel.class).size() == 3);
        assertFalse(views(again, ZCheckLabel.class).get(0).isChecked());
        assertTrue(views(again, ZCheckLabel.class).get(2).isChecked());
    }

    @Test
    public void theNameIsChangedAndAnEmptyNameCannotBeSaved() {
        View screen = open();
        List<ZEditTextFinal> fields = views(screen, ZEditTextFinal.class);
        ZUKButton save = views(screen, ZUKButton.class).get(0);
        fields.get(1).setText("");
        TestBackend.idle();
        assertFalse(save.isEnabled());
        fields.get(1).setText("Asha R Kulkarni");
        TestBackend.idle();
        assertTrue(save.isEnabled());
        save.performClick();
        String success = RuntimeEnvironment.getApplication().getString(R.string.SUCCESS);
        await(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Asha R Kulkarni", backend.prefs.getUserName());
    }

    @Test
    public void theSettingsRowsKeepTheirPressedBackground() {
        for (ZListItem row : views(open(), ZListItem.class)) {
            assertNotNull(row.getBackground());
        }
    }

    private static View open() {
        return Robolectric.setupActivity(SettingsActivity.class).getWindow().getDecorView();
    }
}
