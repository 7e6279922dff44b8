/*
 * Checks that formatDuration turns 90000 ms into "01:30" even under a default zone with a
 * half-hour offset.
 */
package com.nortetix.online.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.TimeZone;

public class DisplayFormatUtilTest {

    @Test
    public void durationIsNotShiftedByTheTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            assertEquals("01:30", DisplayFormatUtil.formatDuration(90000));
        } finally {
            // Puts the original default zone back so later tests do not run under the changed one.
            TimeZone.setDefault(zone);
        }
    }
}
