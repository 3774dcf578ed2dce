/*
 * Turns Date values into display strings for chat lists, bubbles and notes. getFormattedDay sorts
 * a date through getDateType into today, yesterday, same calendar week or older, and picks a
 * localized word, a week-day name from a string array, or a d/M/yyyy date. The other formatters
 * combine that day label with a time string whose 12- or 24-hour pattern follows the device
 * setting. The static checks compare calendar fields with the current moment on each call, so a
 * result changes as the clock moves. getFormattedDuration turns a millisecond length into a
 * clock-style string.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.AppLanguageUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final int DATE_TYPE_TODAY = 0;
    private static final int DATE_TYPE_YESTERDAY = 1;
    private static final int DATE_TYPE_WEEK_DAY = 2;
    private static final int DATE_TYPE_OTHER = 3;

    @NonNull
    private final Context mContext;
    @NonNull
    private final String[] mWeekDays;
    @NonNull
    private final SimpleDateFormat mSimpleDayFormat = new SimpleDateFormat("d/M/yyyy");

    public DateUtils(@NonNull Context context) {
        mContext = context;
        mWeekDays = context.getResources().getStringArray(R.array.uikit_week_days);
    }

    @NonNull
    public String getFormattedDay(@NonNull Date date) {
        String formattedDate;
        // The checks in getDateType run in the order today, yesterday, same week, so a date that
        // is both yesterday and in this week is labelled with the yesterday string.
        switch (getDateType(date)) {
            case DATE_TYPE_TODAY:
                formattedDate = mContext.getString(R.string.uikit_today);
                break;
            case DATE_TYPE_YESTERDAY:
                formattedDate = mContext.getString(R.string.uikit_yesterday);
                break;
            case DATE_TYPE_WEEK_DAY:
                formattedDate = getDayOfWeek(date);
                break;
            default:
            case DATE_TYPE_OTHER:
                formattedDate = getDefaultFormattedDate(date);
                break;
        }
        return formattedDate;
    }

    @NonNull
    public String getRecentLastMessageFormattedDate(@NonNull Date date) {
        String time = getFormattedTime(date);
        String day = getFormattedDay(date);

        if (isToday(date)) {
            return time;
        } else {
            return day;
        }
    }

    @NonNull
    public String getNoteFormattedDate(@NonNull Date date) {
        String time = getFormattedTime(date);
        String day = getFormattedDay(date);
        // Gives the day label, a space, then the time, for example the yesterday string followed
        // by 14:05 on a 24-hour device.
        return day + " " + time;
    }

    @NonNull
    public String getBubbleMessageFormattedDate(@NonNull Date date) {
        return getFormattedTime(date);
    }

    @NonNull
    public String getFormattedTime(@NonNull Date date) {
        // The 12-hour pattern is built first and replaced when the device uses 24-hour time, so
        // 14:05 prints as 02:05 PM in an English locale or as 14:05.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", AppLanguageUtils.INSTANCE.getAppLocale());
        if (DateFormat.is24HourFormat(mContext)) {
            simpleDateFormat = new SimpleDateFormat("HH:mm", AppLanguageUtils.INSTANCE.getAppLocale());
        }
        return simpleDateFormat.format(date);
    }

    @NonNull
    public String getMonthFormattedTime(@NonNull Date date) {
        return DateFormat.format("MMMM yyyy", date).toString();
    }

    @NonNull
    public String getDefaultFormattedDate(@NonNull Date date) {
        return mSimpleDayFormat.format(date);
    }

    @NonNull
    public String getFullFormattedDate(@NonNull Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", AppLanguageUtils.INSTANCE.getAppLocale());
        if (DateFormat.is24HourFormat(mContext)) {
            simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", AppLanguageUtils.INSTANCE.getAppLocale());
        }
        return simpleDateFormat.format(date);
    }

    @NonNull
    private static Calendar getCalendarFromDate(@NonNull Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    @NonNull
    private String getDayOfWeek(@NonNull Date date) {
        Calendar calendar = getCalendarFromDate(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives 0 to 6;
        // Wednesday, 4, maps to index 3.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return mWeekDays[index];
    }

    @DateType
    private int getDateType(@NonNull Date date) {
        if (isToday(date)) {
            return DATE_TYPE_TODAY;
        } else if (isYesterday(date)) {
            return DATE_TYPE_YESTERDAY;
        } else if (isSameWeek(date)) {
            return DATE_TYPE_WEEK_DAY;
        } else {
            return DATE_TYPE_OTHER;
        }
    }

    public static boolean isToday(@NonNull Date date) {
        Calendar today = Calendar.getInstance();
        Calendar target = getCalendarFromDate(date);

        // Both year and day-of-year must match, because each day-of-year number comes back every
        // year.
        return ((target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) && (target.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)));
    }

    public static boolean isYesterday(@NonNull Date date) {
        Calendar yesterday = Calendar.getInstance();
        // Going back one day through Calendar handles month and year edges: on the first day of a
        // year, yesterday is the last day of the previous year.
        yesterday.add(Calendar.DATE, -1);
        Calendar target = getCalendarFromDate(date);

        return ((target.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)) && (target.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)));
    }

    public static boolean isSameWeek(@NonNull Date date) {
        Calendar current = Calendar.getInstance();
        int currentYear = current.get(Calendar.YEAR);
        // Week numbers follow the default Calendar's locale rules, so the first day of a week and
        // the choice of week 1 depend on the device locale.
        int currentWeek = current.get(Calendar.WEEK_OF_YEAR);

        Calendar target = Calendar.getInstance();
        target.setTime(date);
        int targetYear = target.get(Calendar.YEAR);
        int targetWeek = target.get(Calendar.WEEK_OF_YEAR);
        return currentYear == targetYear && currentWeek == targetWeek;
    }

    @NonNull
    public String getFormattedDuration(long timeMs) {
        // Each unit is taken modulo the next larger one; 3,725,000 ms gives 1 hour, 2 minutes and
        // 5 seconds, printed as 01:02:05, while 125,000 ms prints as 02:05 with no hour field.
        int seconds = (int) (timeMs / 1000) % 60;
        int minutes = (int) (timeMs / (1000 * 60) % 60);
        int hours = (int) (timeMs / (1000 * 60 * 60) % 24);

        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Source-only annotation that lets lint check getDateType's return against the four constants.
     */
    @IntDef({DATE_TYPE_TODAY,
            DATE_TYPE_YESTERDAY,
            DATE_TYPE_WEEK_DAY,
            DATE_TYPE_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DateType {
    }
}
