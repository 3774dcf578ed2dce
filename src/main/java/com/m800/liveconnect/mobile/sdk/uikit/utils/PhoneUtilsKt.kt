/*
 * Rejoins PhoneUtils' calling code and national digits into a "+" number, and falls back to the
 * input with spaces and dashes removed when the rejoined number is not valid.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

@JvmName("formatNumberWithPlusPrefixOf")
fun formatNumberWithPlusPrefix(number: String): String = number.formatNumberWithPlusPrefix()

fun String.formatNumberWithPlusPrefix(): String {
    val extractNumberAndCountry = PhoneUtils.extractNumberAndCountryCode(this)
    val unformatPhoneNumber = "${extractNumberAndCountry.second}${extractNumberAndCountry.first}"
    return if (PhoneUtils.isValidNumber(unformatPhoneNumber).not()) {
        this.unformatNumber()
    } else {
        unformatPhoneNumber
    }
}

fun String.unformatNumber(): String
        = replace(" ", "").replace("-", "")
