/*
 * Stand-in for BGAQRCode (cn.bingoogolapple, not served by any registry), under the names the app
 * calls (its build used the library's shrunk names). The camera is a device: this stand-in's
 * camera is the still image named by the setting qrcode.image (a system property), which it
 * decodes with zxing.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class QRCodeView extends RelativeLayout {

    /** The setting that names the image the camera sees. */
    public static final String IMAGE_PROPERTY = "qrcode.image";

    /** Told what was scanned (a(String)), or that the camera could not open (a()). */
    public interface a_2 {
        void a(String result);

        void a();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 delegate;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(a_2 delegate) {
        this.delegate = delegate;
    }

    /** Shows the scan frame. */
    public void a() {
    }

    /** Opens the camera. */
    public void c() {
        String path = System.getProperty(IMAGE_PROPERTY);
        cameraOpen = path != null && new File(path).isFile();
        if (!cameraOpen && delegate != null) {
            delegate.a();
        }
    }

    /** Closes the camera. */
    public void d() {
        cameraOpen = false;
        spotting = false;
    }

    /** Starts looking for a code in what the camera sees. */
    public void e() {
        if (!cameraOpen) {
            return;
        }
        spotting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!spotting || delegate == null) {
                    return;
                }
                String result = decode(System.getProperty(IMAGE_PROPERTY));
                if (result != null) {
                    delegate.a(result);
                }
            }
        });
    }

    /** Stops looking. */
    public void f() {
        spotting = false;
    }

    /** Lets the camera go for good. */
    public void h() {
        d();
        delegate = null;
    }

    private static String decode(String path) {
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
