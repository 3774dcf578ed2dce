package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils;

import android.text.Spannable;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.M800OnLinkClickListener;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.TextClickableSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adds clickable spans for the dates (year-month-day, with '-' or '/') and times (hour:minute, 24h)
 * found in a text; a click passes the {@link Date} to the listener. A time is taken as today's.
 */
public final class LinkUtils {

    private static final Pattern DATE_PATTERN = Pattern.compile("\\b(\\d{4})([-/])(\\d{1,2})\\2(\\d{1,2})\\b");
    private static final Pattern TIME_PATTERN = Pattern.compile("\\b([01]?\\d|2[0-3]):([0-5]\\d)\\b");

    private LinkUtils() {
    }

    public static void addDateLinks(Spannable spannable, String text, M800OnLinkClickListener listener) {
        final Matcher matcher = DATE_PATTERN.matcher(text);
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.US);
        format.setLenient(false);
        while (matcher.find()) {
            try {
                final Date date = format.parse(matcher.group(1) + "-" + matcher.group(3) + "-" + matcher.group(4));
                spannable.setSpan(new TextClickableSpan<>(date, listener), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (ParseException e) {
                // not a calendar date (e.g. month 13): no link
            }
        }
    }

    public static void addTimeLinks(Spannable spannable, String text, M800OnLinkClickListener listener) {
        final Matcher matcher = TIME_PATTERN.matcher(text);
        while (matcher.find()) {
            final Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(matcher.group(1)));
            calendar.set(Calendar.MINUTE, Integer.parseInt(matcher.group(2)));
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            spannable.setSpan(new TextClickableSpan<>(calendar.getTime(), listener), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
