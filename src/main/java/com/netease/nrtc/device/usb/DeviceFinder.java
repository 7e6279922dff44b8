/*
 * Finds the first USB video device, using either of two strategies that share the deviceCount and
 * findDevice contract. UsbDeviceFinder snapshots Android's UsbManager device list and checks the
 * device class and then each interface's class. SysfsDeviceFinder loads entries from
 * UsbDeviceTable and checks the class and subclass, which it parses from hex strings. Both read
 * their device list once in the constructor and return null from findDevice when nothing matches;
 * otherwise the match is wrapped in a DeviceInfo.
 */
package com.netease.nrtc.device.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.netease.nrtc.config.usb.sysfs.UsbDeviceEntry;
import com.netease.nrtc.config.usb.sysfs.UsbDeviceTable;

import java.util.HashMap;
import java.util.Map;

public abstract class DeviceFinder {
    abstract int deviceCount();

    abstract DeviceInfo findDevice();

    public static class UsbDeviceFinder extends DeviceFinder {
        private final HashMap<String, UsbDevice> devices;

        public UsbDeviceFinder(Context context) {
            UsbManager usbMgr = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            // Null when the USB service is unavailable, which deviceCount treats as zero devices.
            devices = usbMgr != null ? usbMgr.getDeviceList() : null;
        }

        @Override
        int deviceCount() {
            return (devices != null ? devices.size() : 0);
        }

        @Override
        DeviceInfo findDevice() {
            // This check also keeps the loop below from running on a null map.
            if (deviceCount() == 0) {
                return null;
            }
            // HashMap iteration order is unspecified, so when several video devices are attached,
            // which one is returned is not predictable.
            for (UsbDevice device : devices.values()) {
                if (!isVideoDevice(device)) continue;
                return new DeviceInfo(device);
            }
            return null;
        }

        // 0xEF: miscellaneous class, 0x0E: video class
        private boolean isVideoDevice(UsbDevice device) {
            int clazz = device.getDeviceClass();
            if (clazz == 0xEF || clazz == 0x0E) {
                // The device class alone is not enough: at least one interface must also have the
                // video class.
                for (int ifid = 0, len = device.getInterfaceCount(); ifid < len; ifid++) {
                    UsbInterface intf = device.getInterface(ifid);
                    if (intf.getInterfaceClass() == 0x0E) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public static class SysfsDeviceFinder extends DeviceFinder {
        private final Map<String, UsbDeviceEntry> devices;

        public SysfsDeviceFinder() {
            UsbDeviceTable devTable = new UsbDeviceTable();
            Map<String, UsbDeviceEntry> map = null;
            try {
                // Any failure while loading leaves devices null, so the finder reports zero
                // devices instead of throwing.
                map = devTable.loadDevices();
            } catch (Exception e) {
                e.printStackTrace();
            }
            devices = map;
        }

        @Override
        int deviceCount() {
            return devices != null ? devices.size() : 0;
        }

        @Override
        DeviceInfo findDevice() {
            if (deviceCount() == 0) {
                return null;
            }
            for (UsbDeviceEntry device : devices.values()) {
                if (!isVideoEntry(device)) continue;
                // Only the entry's name and path are carried into DeviceInfo.
                return new DeviceInfo(device.getDeviceName(), device.getDevicePath());
            }
            return null;
        }

        // class and subclass are hex strings
        private boolean isVideoEntry(UsbDeviceEntry device) {
            int clazz;
            int subClazz;
            String cls = device.getDeviceClass();
            String subCls = device.getDeviceSubclass();
            try {
                // Radix 16, so "0e" parses to 14 and "ef" to 239; a null or non-hex string throws
                // NumberFormatException and the entry counts as not video.
                clazz = Integer.parseInt(cls, 0x10);
                subClazz = Integer.parseInt(subCls, 0x10);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // Unlike the UsbManager path, this check looks at the device-level subclass and not at
            // the interfaces.
            if (clazz == 0xEF || clazz == 0x0E) {
                return subClazz == 0x02;
            }
            return false;
        }
    }
}
