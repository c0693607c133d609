package com.torralix.order.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torralix.order.qrcode.views.barcode.BarcodeCaptureActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;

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
}
