/*
 * Tests two ways of finding a USB video device. One asks UsbManager, fed with devices registered
 * on Robolectric's shadow; the other reads a sysfs-style folder tree whose root is named by a
 * system property. Each test builds its own fixtures, and the property is cleared after every test
 * so one test's root never reaches the next.
 */
package com.netease.nrtc.device.usb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import com.netease.nrtc.config.usb.sysfs.UsbDeviceTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DeviceFinderTest {

    @After
    public void noSysfs() {
        // Runs after every test, even a failed one.
        System.clearProperty(UsbDeviceTable.ROOT_PROPERTY);
    }

    /**
     * Builds a device with one configuration holding one interface; device class and interface
     * class are separate parameters so each can be varied.
     */
    private static UsbDevice device(String name, int deviceClass, int interfaceClass) {
        UsbConfiguration configuration = new UsbConfiguration(1, "config", 0, 0);
        configuration.setInterfaces(new Parcelable[]{new UsbInterface(0, 0, "camera", interfaceClass, 1, 0)});
        // Ids, names, version and serial are fixed; only the path and the two classes differ
        // between devices.
        return new UsbDevice.Builder(name, 0x1234, 0x5678, deviceClass, 2, 1, "maker", "USB Camera", "1.0",
                new UsbConfiguration[]{configuration}, "serial", false, false, false, false, true)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "serial";
                    }
                });
    }

    @Test
    public void usbManagerVideoDeviceIsFound() {
        UsbManager manager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        DeviceFinder.UsbDeviceFinder finder = new DeviceFinder.UsbDeviceFinder(RuntimeEnvironment.getApplication());
        // With no devices registered, the finder returns null.
        assertNull(finder.findDevice());
        // A device of class 0x03 with interface class 0x03 is not reported.
        shadowOf(manager).addOrUpdateUsbDevice(device("/dev/bus/usb/001/002", 0x03, 0x03), true);
        // Each lookup uses a finder built after the devices were added.
        assertNull(new DeviceFinder.UsbDeviceFinder(RuntimeEnvironment.getApplication()).findDevice());
        shadowOf(manager).addOrUpdateUsbDevice(device("/dev/bus/usb/001/003", 0xEF, 0x0E), true);
        DeviceInfo found = new DeviceFinder.UsbDeviceFinder(RuntimeEnvironment.getApplication()).findDevice();
        // The reported path is the device name given to the builder, from the device with device
        // class 0xEF and interface class 0x0E.
        assertEquals("/dev/bus/usb/001/003", found.path);
    }

    /**
     * Writes one device folder with class, subclass and uevent files; the DEVNAME line becomes the
     * found path once prefixed with /dev/.
     */
    private static void sysfsDevice(File root, String name, String cls, String subClass, String devName) throws IOException {
        File folder = new File(root, name);
        folder.mkdirs();
        Files.write(new File(folder, "bDeviceClass").toPath(), cls.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "bDeviceSubClass").toPath(), subClass.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "uevent").toPath(), ("MAJOR=189\nDEVNAME=" + devName + "\n").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void sysfsVideoEntryIsFoundByClassAndSubclass() throws IOException {
        File root = Files.createTempDirectory("usb").toFile();
        // Class 09 with subclass 00 does not match.
        sysfsDevice(root, "1-1", "09", "00", "bus/usb/001/001");
        // A class that isn't valid hex is still counted as a device but never matches.
        sysfsDevice(root, "1-2", "zz", "02", "bus/usb/001/004");
        System.setProperty(UsbDeviceTable.ROOT_PROPERTY, root.getPath());
        assertNull(new DeviceFinder.SysfsDeviceFinder().findDevice());
        sysfsDevice(root, "1-3", "ef", "02", "bus/usb/001/005");
        DeviceFinder.SysfsDeviceFinder finder = new DeviceFinder.SysfsDeviceFinder();
        // deviceCount counts every folder, matching or not: 1-1, 1-2 and 1-3.
        assertEquals(3, finder.deviceCount());
        // Only the ef/02 entry matches, and its DEVNAME gains a /dev/ prefix.
        assertEquals("/dev/bus/usb/001/005", finder.findDevice().path);
    }

    @Test
    public void missingSysfsMeansNoDevices() {
        // A root that doesn't exist gives zero devices rather than an error.
        System.setProperty(UsbDeviceTable.ROOT_PROPERTY, "/nonexistent/usb");
        assertEquals(0, new DeviceFinder.SysfsDeviceFinder().deviceCount());
    }
}
