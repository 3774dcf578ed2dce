package com.m800.sdk.core.util

/**
 * Strips spaces and hyphens only; other separators such as parentheses or dots are left in place.
 */
internal fun String.unformatNumber(): String {
    return this.replace(" ", "")
        .replace("-", "")
}

internal const val PHONE_NUMBER_PREFIX = "+"
/**
 * Prepends the extracted country code; if the combined number fails validation, the input is
 * returned with separators stripped and no country code.
 */
internal fun String.formatNumberWithPlusPrefix(defaultMobileCountryCode: String?): String {
    val (number, countryCode) = PhoneUtils.extractNumberAndCountryCode(this, defaultMobileCountryCode)
    val formattedNumber = "$countryCode$number"
    return if (PhoneUtils.isValidNumber(formattedNumber)) {
        formattedNumber
    } else {
        unformatNumber()
    }
}
