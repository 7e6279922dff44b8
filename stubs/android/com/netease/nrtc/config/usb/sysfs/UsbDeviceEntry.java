/*
 * Stand-in for the NetEase real-time media SDK (nrtc) internals that its first-commit files use
 * (the served nrtc 3.2.0 has none of them): the called members, doing their work.
 */
package com.netease.nrtc.config.usb.sysfs;

/** A USB device as sysfs describes it; class and subclass are hex strings. */
public class UsbDeviceEntry {

    private final String deviceName;
    private final String devicePath;
    private final String deviceClass;
    private final String deviceSubclass;

    public UsbDeviceEntry(String deviceName, String devicePath, String deviceClass, String deviceSubclass) {
        this.deviceName = deviceName;
        this.devicePath = devicePath;
        this.deviceClass = deviceClass;
        this.deviceSubclass = deviceSubclass;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePath() {
        return devicePath;
    }

    public String getDeviceClass() {
        return deviceClass;
    }

    public String getDeviceSubclass() {
        return deviceSubclass;
    }
}
