package com.torralix.order.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torralix.order.TestBackend;
import com.torralix.order.location.activity.SelectCafeActivity;
import com.torralix.order.qrcode.views.barcode.BarcodeCaptureActivity;
import com.torralix.order.splash.SplashActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Joining a company (C1): the QR scanner reads the company's code from a camera frame and the app assigns it. */
@RunWith(AppTestRunner.class)
public class BarcodeCaptureDecodeTest {

    private static Bitmap frameOf(BitMatrix matrix) {
        Bitmap frame = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++)
            for (int y = 0; y < matrix.getHeight(); y++)
                frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        return frame;
    }

    @Test
    public void readsTheCompanyQrCodeAndNothingFromABlankFrame() throws Exception {
        Bitmap qr = frameOf(new QRCodeWriter().encode("FW-COMPANY-42", BarcodeFormat.QR_CODE, 200, 200));
        assertEquals("FW-COMPANY-42", BarcodeCaptureActivity.Companion.decode(qr));

        Bitmap blank = frameOf(new BitMatrix(200, 200));
        assertNull(BarcodeCaptureActivity.Companion.decode(blank));
    }

    /** From Splash (a user with no beneficiary yet) to the scan screen; taps scan, shows the camera the code. */
    private ScanQRActivity scan(String code) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ScanQRActivity screen = Robolectric.buildActivity(ScanQRActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        TestBackend.views(screen.getWindow().getDecorView(), ZUKButton.class).get(0).performClick();
        TestBackend.idle();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BarcodeCaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(request.intent, shadowOf(screen).getNextStartedActivity());

        BarcodeCaptureActivity camera = Robolectric.buildActivity(BarcodeCaptureActivity.class, request.intent).setup().get();
        camera.onFrame(frameOf(new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240)));
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        return screen;
    }

    @Test
    public void scanningTheCompanyCodeJoinsItAndOpensCafeChoiceWithItsWelcome() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            backend.at("12:00").login("9800000002", TestBackend.PASSWORD).activated("");
            ScanQRActivity screen = scan("BFW-CAFE-2026");

            TestBackend.await(screen::isFinishing);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(SelectCafeActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("Bluefin Works", next.getStringExtra("COMPANY_NAME_BUNDLE_KEY"));
            assertEquals("Welcome to the Bluefin Works cafes", next.getStringExtra("WELCOME_MESSAGE_BUNDLE_KEY"));
            assertTrue(backend.prefs.getHasUserSelectedCafe());
            assertFalse(backend.prefs.isSambaEnabled());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aCodeNoCompanyHoldsIsRefusedAndTheUserStaysOnTheScanScreen() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            backend.at("12:00").login("9800000002", TestBackend.PASSWORD).activated("");
            ScanQRActivity screen = scan("NOT-A-COMPANY");

            TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("This QR code belongs to no company", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
            assertNull(shadowOf(screen).getNextStartedActivity());
        } finally {
            backend.stop();
        }
    }
}
