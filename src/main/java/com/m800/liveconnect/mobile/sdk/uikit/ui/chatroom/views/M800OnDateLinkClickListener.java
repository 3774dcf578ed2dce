/*
 * Opens the calendar app's insert screen for a clicked date. It sends an ACTION_INSERT intent with
 * the event MIME type, marked all-day. The begin and end time are both the date's millisecond
 * value. It starts the screen from the Context given at construction.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.Date;

public class M800OnDateLinkClickListener implements M800OnLinkClickListener<Date> {
    private static final String TYPE_EVENT = "vnd.android.cursor.item/event";

    private final Context mContext;

    public M800OnDateLinkClickListener(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(Date date) {
        Intent calendarEvent = new Intent(Intent.ACTION_INSERT);
        calendarEvent.setType(TYPE_EVENT);
        // Passing the date through Calendar gives the same epoch milliseconds as the date itself.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Begin and end are equal, so the all-day flag is what gives the event its whole-day span.
        calendarEvent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
        calendarEvent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.getTimeInMillis());
        calendarEvent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendar.getTimeInMillis());
        mContext.startActivity(calendarEvent);
    }
}
