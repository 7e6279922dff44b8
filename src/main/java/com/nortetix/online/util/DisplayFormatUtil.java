/*
 * Static helpers that turn raw strings and numbers into display text: parsing and formatting dates
 * and timestamps, rendering Chinese-style dates with a weekday suffix, and abbreviating large
 * counts with 万 or 亿. It also holds simple input checks and reads text from assets. Date parsing
 * and the today check share two per-thread SimpleDateFormat instances, while the timestamp and
 * duration methods build a fresh formatter on each call. formatCount relies on isBlank to screen
 * out empty input before any numeric parsing.
 */
package com.nortetix.online.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class DisplayFormatUtil {
    /**
     * With matches(), accepts word-character segments joined by -, + or . before the @, and a
     * domain that needs at least one dot.
     */
    private static final Pattern EMAIL_PATTERN = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    /**
     * Case-sensitive, and with matches() the whole string must end in one of these lowercase
     * extensions; no dot before the extension is required.
     */
    private static final Pattern IMAGE_PATTERN = Pattern
            .compile(".*?(gif|jpeg|png|jpg|bmp)");
    private static final Pattern URL_PATTERN = Pattern
            .compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");
    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so each thread gets its own
     * instance, created lazily by initialValue on its first get().
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    /**
     * Same per-thread scheme with a day-only pattern; isToday uses it to compare calendar days.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Anchored, so the whole value must be 6 to 20 ASCII letters or digits and nothing else.
     */
    private static final Pattern USERNAME_PATTERN = Pattern
            .compile("^[0-9A-Za-z]{6,20}$");

    /**
     * Expects the full "yyyy-MM-dd HH:mm:ss" form; a date-only string fails to parse and yields
     * null.
     */
    public static Date parseDate(String date) {
        return parseDate(date, DATE_TIME_FORMAT.get());
    }

    public static Date parseDate(String date, SimpleDateFormat format) {
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * week indexes WEEK_DAY_NAMES, so 0 gives 周一 and 6 gives 周日; a value outside 0 to 6 throws
     * ArrayIndexOutOfBoundsException once the text gets past the early returns.
     */
    public static String formatChineseDate(String oldText, int week) {
        int year = 0;
        int month = 0;
        int day = 0;
        // The literal text "null" is treated the same as a null reference.
        if (oldText == null || oldText.equals("null") || oldText.equals("")) {
            return "";
        } else {
            oldText = oldText.trim();
        }
        String newText = new StringBuilder().toString();
        // Text that already carries 年, 月 or 日 after its first character is taken as formatted and
        // returned trimmed, without a weekday.
        if (oldText.indexOf("年") > 0 || oldText.indexOf("月") > 0
                || oldText.indexOf("日") > 0) {
            return oldText;
        } else {
            // Ten characters containing a dash are read as yyyy-MM-dd by fixed positions; parseInt
            // drops leading zeros, so a month field "05" prints as 5, and non-digits at those
            // positions throw NumberFormatException.
            if (oldText.length() == 10 && oldText.indexOf("-") > 0) {
                year = Integer.parseInt(oldText.substring(0, 4));
                month = Integer.parseInt(oldText.substring(5, 7));
                day = Integer.parseInt(oldText.substring(8, 10));
            } else if (oldText.length() == 8) {
                year = Integer.parseInt(oldText.substring(0, 4));
                month = Integer.parseInt(oldText.substring(4, 6));
                day = Integer.parseInt(oldText.substring(6, 8));
            } else if (oldText.length() == 6) {
                year = Integer.parseInt(oldText.substring(0, 4));
                month = Integer.parseInt(oldText.substring(4, 6));
            }
            // Any other length leaves year, month and day at 0, which gives "0年0月" followed by the
            // weekday.
            if (day == 0) {
                newText = new StringBuilder()
                        .append(year).append("年")
                        .append(month).append("月")
                        .append("（").append(WEEK_DAY_NAMES[week]).append("）")
                        .toString();
            } else {
                newText = new StringBuilder()
                        .append(year).append("年")
                        .append(month).append("月")
                        .append(day).append("日")
                        .append("（").append(WEEK_DAY_NAMES[week]).append("）")
                        .toString();
            }
        }
        return newText;
    }

    public static boolean isToday(String time) {
        Date date = DisplayFormatUtil.parseDate(time);
        Date today = new Date();
        if (null != date) {
            // Both values are reduced to yyyy-MM-dd in the default time zone, so any time on the
            // current calendar day counts as today; an unparseable input returns false.
            String todayTime = DATE_FORMAT.get().format(today);
            String pushTime = DATE_FORMAT.get().format(date);
            if (todayTime.equals(pushTime)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Starts on Monday, matching the week index that formatChineseDate expects.
     */
    private static final String[] WEEK_DAY_NAMES = new String[] { "周一", "周二",
            "周三", "周四", "周五", "周六", "周日" };

    public static boolean isBlank(String value) {
        if (value == null || "".equals(value)) {
            return true;
        } else {
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                // Only these four ASCII whitespace characters count as blank; any other character,
                // such as a full-width space, makes the value non-blank.
                if (!(c == ' ' || c == '\t' || c == '\r' || c == '\n')) {
                    return false;
                }
            }
            return true;
        }
    }

    public static boolean isPhoneNumber(String phone) {
        // Accepts any 11-character string whose first character is '1'; a null argument throws
        // NullPointerException.
        if (phone.length() == 11) {
            if (phone.charAt(0) == '1') {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The "mm:ss" pattern shows only minutes and seconds, so anything past an hour wraps back to
     * 00:00. The duration is read in GMT, so no time zone offset shifts it.
     */
    public static String formatDuration(long milliSec) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The long is boxed to a Long, which SimpleDateFormat treats as epoch milliseconds, so
        // 125000 gives "02:05".
        return sdf.format(milliSec);
    }

    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // timestamp is in seconds and is scaled to milliseconds; the output uses the device's
        // default time zone.
        return sdf.format(new Date(timestamp * 1000L));
    }

    public static String formatTimestampWithPattern(long timestamp,
            String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Same seconds-to-milliseconds scaling; an invalid pattern throws IllegalArgumentException
        // from the SimpleDateFormat constructor.
        return sdf.format(new Date(timestamp * 1000L));
    }

    public static String readAssetText(String filename, Context context) {
        StringBuilder sb = new StringBuilder();
        AssetManager mgr = context.getAssets();
        // try-with-resources closes the reader and the asset stream on every path; the reader uses
        // the platform default charset.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                mgr.open(filename)))) {
            String line = null;
            while ((line = bf.readLine()) != null) {
                // readLine strips line terminators, so the lines are joined with no separator.
                sb.append(line);
            }
        } catch (IOException e) {
            // On a missing asset or a read error, whatever was read so far, possibly nothing, is
            // returned instead of an exception.
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String formatCount(String count, boolean isNews) {
        String formatCount = "";
        // Blank input returns "0" before any parsing; non-blank text that is not numeric throws
        // NumberFormatException from the BigDecimal constructor.
        if (isBlank(count)) {
            return "0";
        }
        StringBuffer sb = new StringBuffer();
        BigDecimal hundred = new BigDecimal(100);
        BigDecimal tenthousand = new BigDecimal(10000);
        BigDecimal million = new BigDecimal(100000000);
        BigDecimal bigCount = new BigDecimal(count);
        String unit = "";
        // Badge mode: 100 or more shows "99+", and anything lower is returned as the original
        // string.
        if (isNews) {
            if (bigCount.compareTo(hundred) == 0
                    || bigCount.compareTo(hundred) == 1) {
                sb.append("99+");
                return sb.toString();
            } else {
                sb.append(count);
                return sb.toString();
            }
        } else {
            if (bigCount.compareTo(tenthousand) == -1) {
                formatCount = bigCount.toString();
            } else if (bigCount.compareTo(tenthousand) == 0
                    && bigCount.compareTo(tenthousand) == 1
                    || bigCount.compareTo(million) == -1) {
                unit = "万";
                formatCount = bigCount.divide(tenthousand).toString();
            } else if (bigCount.compareTo(million) == 0
                    || bigCount.compareTo(million) == 1) {
                unit = "亿";
                formatCount = bigCount.divide(million).toString();
            }
            if (!"".equals(formatCount)) {
                int index = formatCount.indexOf(".");
                if (index == -1) {
                    sb.append(formatCount);
                    sb.append(unit);
                } else {
                    // Keeps at most one decimal by truncation: 12345 becomes 1.2345, shown as
                    // "1.2万", while 10500 becomes 1.05, whose first decimal is 0, so only "1万" is
                    // shown.
                    if (formatCount.substring(index + 1, index + 2).equals("0")) {
                        sb.append(formatCount.substring(0, index));
                        sb.append(unit);
                    } else {
                        sb.append(formatCount.substring(0, index + 2));
                        sb.append(unit);
                    }
                }
            }
            if (sb.length() == 0) {
                sb.append("0");
            }
            return sb.toString();
        }
    }
}
