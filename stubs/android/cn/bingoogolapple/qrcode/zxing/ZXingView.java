/*
 * Stand-in for BGAQRCode (cn.bingoogolapple, not served by any registry), under the names the app
 * calls. The camera is a device: this stand-in's
 * camera is the still image named by the setting qrcode.image (a system property), which it
 * decodes with zxing.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
