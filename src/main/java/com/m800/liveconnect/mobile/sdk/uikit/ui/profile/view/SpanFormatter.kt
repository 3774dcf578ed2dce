/*
 * Scans the format with FORMAT_SEQUENCE and replaces each match in place in a
 * SpannableStringBuilder, so text and spans around a match keep their positions relative to it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import java.util.Locale

/**
 * String.format for styled text: the spans of the format string and of any Spanned argument taken
 * by %s are kept in the result. Other conversions are formatted as String.format would.
 */
object SpanFormatter {

    /**
     * Group 1 is an explicit index such as "2$" or "<" for the previous argument, group 2 the
     * flags, width and precision, group 3 the conversion, two letters for t and T.
     */
    private val FORMAT_SEQUENCE =
        Regex("%([0-9]+\\$|<?)([^a-zA-Z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])")

    fun format(format: CharSequence, vararg args: Any?): SpannedString {
        val out = SpannableStringBuilder(format)
        var start = 0
        var argAt = -1
        var lastArg = -1
        while (start < out.length) {
            val match = FORMAT_SEQUENCE.find(out, start) ?: break
            val argTerm = match.groupValues[1]
            val modTerm = match.groupValues[2]
            val typeTerm = match.groupValues[3]

            val replacement: CharSequence = when (typeTerm) {
                "%" -> "%"
                "n" -> "\n"
                else -> {
                    // Example: in "%s %1$s %<s" all three resolve to index 0; "2$" would give
                    // index 1.
                    val argIndex = when (argTerm) {
                        "" -> ++argAt
                        "<" -> lastArg
                        else -> argTerm.dropLast(1).toInt() - 1
                    }
                    lastArg = argIndex
                    val arg = args[argIndex]
                    if (typeTerm == "s" && arg is Spanned) {
                        arg
                    } else {
                        String.format(Locale.getDefault(), "%$modTerm$typeTerm", arg)
                    }
                }
            }
            out.replace(match.range.first, match.range.last + 1, replacement)
            // Resumes after the inserted text, so a % inside an argument is never parsed.
            start = match.range.first + replacement.length
        }
        return SpannedString(out)
    }
}
