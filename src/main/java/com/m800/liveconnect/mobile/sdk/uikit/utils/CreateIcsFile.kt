/*
 * Writes one iCalendar invitation request to the given file, replacing its contents. The request
 * holds a single event with a display reminder, and the function returns the writer it used.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import java.io.BufferedWriter
import java.io.File
import java.util.UUID

fun createIcsFile(
    icsFile: File,
    prodId: String,
    end: String,
    organizer: String?,
    uid: UUID,
    eventDescription: String,
    eventTitle: String,
    start: String,
    eventLocation: String?,
    mailList: List<Pair<String, String>>,
    trigger: String,
): BufferedWriter {
    if (!icsFile.exists()) {
        icsFile.createNewFile()
    }
    // `use` closes the writer when the block ends, including when a write throws.
    return icsFile.bufferedWriter().use { writer ->
        writer.write("BEGIN:VCALENDAR\n")
        writer.write("PRODID:${prodId}\n")
        writer.write("METHOD:REQUEST\n")
        writer.write("VERSION:2.0\n")
        writer.write("BEGIN:VEVENT\n")
        writer.write("DTEND:${end}\n")
        // When null, the ORGANIZER and LOCATION lines are left out entirely. The organizer text is
        // written right after the semicolon as given, so it must carry its own parameters and
        // value.
        if (organizer != null) {
            writer.write("ORGANIZER;${organizer}\n")
        }
        writer.write("UID:${uid}\n")
        writer.write("DESCRIPTION:${eventDescription}\n")
        writer.write("SUMMARY:${eventTitle}\n")
        // `start` is reused for LAST-MODIFIED, DTSTART, CREATED and DTSTAMP, so it must already be
        // an iCalendar date-time string.
        writer.write("LAST-MODIFIED:${start}\n")
        if (eventLocation != null) {
            writer.write("LOCATION:${eventLocation}\n")
        }
        writer.write("DTSTART:${start}\n")
        writer.write("CREATED:${start}\n")
        // Each pair becomes one ATTENDEE line: first is the CN display name, and second is used
        // for both EMAIL and the mailto value.
        mailList.forEach { (first, second) ->
            writer.write("ATTENDEE;CN=${first};CUTYPE=INDIVIDUAL;EMAIL=${second};RSVP=TRUE;PARTSTAT=ACCEPTED:mailto:${second}\n")
        }
        writer.write("DTSTAMP:${start}\n")
        writer.write("BEGIN:VALARM\n")
        writer.write("ACTION:DISPLAY\n")
        writer.write("DESCRIPTION:This is an event reminder\n")
        // `trigger` is written raw. For example, -PT15M fires the reminder 15 minutes before the
        // start.
        writer.write("TRIGGER:${trigger}\n")
        writer.write("END:VALARM\n")
        writer.write("END:VEVENT\n")
        writer.write("END:VCALENDAR\n")
        writer
    }
}
