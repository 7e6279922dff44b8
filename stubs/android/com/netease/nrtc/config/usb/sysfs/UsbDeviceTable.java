/*
 * Stand-in for the NetEase real-time media SDK (nrtc) internals that its first-commit files use
 * (the served nrtc 3.2.0 has none of them): the called members, doing their work.
 */
package com.netease.nrtc.config.usb.sysfs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The USB devices under sysfs (/sys/bus/usb/devices, or the setting nrtc.usb.sysfs): each
 * device folder's bDeviceClass, bDeviceSubClass and the DEVNAME of its uevent (/dev/DEVNAME).
 */
public class UsbDeviceTable {

    public static final String ROOT_PROPERTY = "nrtc.usb.sysfs";

    public Map<String, UsbDeviceEntry> loadDevices() throws IOException {
        File root = new File(System.getProperty(ROOT_PROPERTY, "/sys/bus/usb/devices"));
        File[] folders = root.listFiles();
        if (folders == null) {
            throw new IOException("no sysfs USB devices at " + root);
        }
        Map<String, UsbDeviceEntry> devices = new LinkedHashMap<>();
        for (File folder : folders) {
            File uevent = new File(folder, "uevent");
            File deviceClass = new File(folder, "bDeviceClass");
            if (!uevent.isFile() || !deviceClass.isFile()) {
                continue;
            }
            String devName = null;
            for (String line : Files.readAllLines(uevent.toPath(), StandardCharsets.UTF_8)) {
                if (line.startsWith("DEVNAME=")) {
                    devName = line.substring(8).trim();
                }
            }
            if (devName == null) {
                continue;
            }
            File subClass = new File(folder, "bDeviceSubClass");
            devices.put(folder.getName(), new UsbDeviceEntry(folder.getName(), "/dev/" + devName,
                    read(deviceClass), subClass.isFile() ? read(subClass) : null));
        }
        return devices;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
    }
}
