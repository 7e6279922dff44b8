package com.netease.nrtc.device.usb;

import android.hardware.usb.UsbDevice;

/**
 * A USB video device found: its name and device path.
 */
public class DeviceInfo {
    public final String name;
    public final String path;

    public DeviceInfo(UsbDevice device) {
        // The product name can be null. In that case the device name serves as both the name and
        // the path.
        this(device.getProductName() != null ? device.getProductName() : device.getDeviceName(), device.getDeviceName());
    }

    public DeviceInfo(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
