/*
 * Checks how the scanner screen reacts to a decoded QR code. The scan helper draws the text into a
 * QR image on disk and points QRCodeView at it through a system property before the activity is
 * built, so the decode runs during setup. The property is cleared after each test, so a later test
 * such as the no-camera case sees no image. Results are read from the started-activity queue and
 * from the latest toast.
 */
package com.nortetix.online.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.bingoogolapple.qrcode.core.QRCodeView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest {

    @After
    public void noImage() {
        // Without this, the image path would carry over into the next test in the same JVM and
        // make it scan a code too.
        System.clearProperty(QRCodeView.IMAGE_PROPERTY);
    }

    /** Points the camera at a QR code holding the text and opens the scanner. */
    private ScanActivity scan(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Dark modules become opaque black and light ones opaque white, which gives the
                // decoder full contrast.
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File image = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This must be set before the activity is built, because setup is what starts the scan.
        System.setProperty(QRCodeView.IMAGE_PROPERTY, image.getPath());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Runs the work posted to the main thread, so the decoded result reaches the activity
        // before the caller asserts.
        ShadowLooper.idleMainLooper();
        return scan;
    }

    @Test
    public void scannedLinkOpensInTheBrowser() throws Exception {
        ScanActivity scan = scan("https://www.example.com/open-day");
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://www.example.com/open-day", next.getDataString());
    }

    @Test
    public void plainTextThatNothingOpensIsInvalid() throws Exception {
        // With activity checking on, starting an intent that no activity resolves fails, and that
        // failure is the path that leads to the invalid-link toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        scan("晨星幼儿园 开放日");
        assertEquals("链接无效,请重新扫描", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noCameraOpensNothing() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Null means that nothing was put on the queue of started activities.
        assertNull(shadowOf(scan).getNextStartedActivity());
    }
}
