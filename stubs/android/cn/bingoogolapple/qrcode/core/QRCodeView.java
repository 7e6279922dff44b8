/*
 * Stand-in for BGAQRCode (cn.bingoogolapple, not served by any registry), under the names the app
 * calls. The camera is a device: this stand-in's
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

    /** Told what was scanned, or that the camera could not open. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Shows the scan frame. */
    public void showScanRect() {
    }

    /** Opens the camera. */
    public void startCamera() {
        String path = System.getProperty(IMAGE_PROPERTY);
        cameraOpen = path != null && new File(path).isFile();
        if (!cameraOpen && delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    /** Closes the camera. */
    public void stopCamera() {
        cameraOpen = false;
        spotting = false;
    }

    /** Starts looking for a code in what the camera sees. */
    public void startSpot() {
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
                    delegate.onScanQRCodeSuccess(result);
                }
            }
        });
    }

    /** Stops looking. */
    public void stopSpot() {
        spotting = false;
    }

    /** Lets the camera go for good. */
    public void onDestroy() {
        stopCamera();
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
