/*
 * Checks DTMF input: accepts 1 to 50 characters drawn only from 0-9, A-D, * and #.
 */
package com.m800.sdk.call.common

import java.util.regex.Pattern

object StringUtils {

    val DTMF_PATTERN = Pattern.compile("^[A-D0-9*#]{1,50}$")

    fun acceptDigits(digits: String): Boolean {
        return DTMF_PATTERN.matcher(digits).matches()
    }

}
