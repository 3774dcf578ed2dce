/*
 * Phone number helpers built on libphonenumber's PhoneNumberUtil. Most checks parse with a null
 * default region, so the input must start with "+" and a calling code; any parse failure gives
 * false, null or the input unchanged. extractNumberAndCountryCode splits a number into its
 * national part and a "+"-prefixed calling code, and formatNumberWithPlusPrefix joins those two
 * back together, keeping the result only if it validates.
 */
package com.m800.sdk.core.util

import android.content.res.Resources
import android.os.Build
import com.google.i18n.phonenumbers.PhoneNumberUtil

object PhoneUtils {

    fun checkPhoneNumberPrefix(phoneNumber: String?): String? {
        // Null stays null, and only a non-null string without "+" gets one prepended, so
        // "85291234567" becomes "+85291234567".
        return if (phoneNumber?.startsWith("+") == false) "+$phoneNumber" else phoneNumber
    }

    fun extractNumberAndCountryCode(
        number: String?,
        defaultMobileCountryCode: String?
    ): Pair<String, String> {
        val util = PhoneNumberUtil.getInstance()
        return if (number == null) {
            "" to ""
        } else {
            var parsedNumber: String
            // The calling code is taken from the number itself, then from the given default, then
            // from the system locale's country; an unknown country yields 0 from the library,
            // which gives "+0".
            val parsedCountryCode = parseNumber(number)
                ?.first
                ?.takeIf { it.isNotEmpty() }
                ?.let { "+$it" }
                ?: defaultMobileCountryCode?.takeIf { it.isNotEmpty() }?.let { "+$it" }
                ?: "+${util.getCountryCodeForRegion(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Resources.getSystem().configuration.locales[0].country
                } else {
                    Resources.getSystem().configuration.locale.country
                })}"
            try {
                // The region comes from the chosen calling code, so a number written without "+"
                // can still be parsed. A non-numeric default code makes toInt throw, which is
                // caught below.
                parsedNumber = util.parse(
                    number,
                    util.getRegionCodeForCountryCode(parsedCountryCode.removePrefix("+").toInt())
                ).nationalNumber.toString()
            } catch (e: Exception) {
                // On any failure, the raw input is kept with only its spaces and dashes removed.
                parsedNumber = number.unformatNumber()
            }
            parsedNumber to parsedCountryCode
        }
    }

    fun formatNumberE164(number: String): String {
        val util = PhoneNumberUtil.getInstance()
        return try {
            util.format(util.parse(number, null), PhoneNumberUtil.PhoneNumberFormat.E164)
        } catch (e: Exception) {
            number
        }
    }

    fun getNumberWithoutCountryCode(number: String, defaultMobileCountryCode: String?): String =
        extractNumberAndCountryCode(number, defaultMobileCountryCode)
            .first
            .replace("\\s".toRegex(), "")

    fun isCNMobileNumber(number: String): Boolean {
        val util = PhoneNumberUtil.getInstance()
        return try {
            util.parse(number, null).countryCode == 86
        } catch (e: Exception) {
            false
        }
    }

    fun isFixedLineNumber(number: String): Boolean {
        val util = PhoneNumberUtil.getInstance()
        return try {
            val parsedNumber = util.parse(number, null)
            util.getNumberType(parsedNumber) == PhoneNumberUtil.PhoneNumberType.FIXED_LINE
        } catch (e: Exception) {
            false
        }
    }

    fun isMobileNumber(number: String): Boolean {
        val util = PhoneNumberUtil.getInstance()
        return try {
            val parsedNumber = util.parse(number, null)
            util.getNumberType(parsedNumber) == PhoneNumberUtil.PhoneNumberType.MOBILE
        } catch (e: Exception) {
            false
        }
    }

    fun isUSNumber(number: String): Boolean {
        val util = PhoneNumberUtil.getInstance()
        return try {
            val parsedNumber = util.parse(number, null)
            // Calling code 1 is shared by several regions, so the region of the number is checked.
            util.getRegionCodeForNumber(parsedNumber) == "US"
        } catch (e: Exception) {
            false
        }
    }

    fun isValidNumber(number: String): Boolean {
        val util = PhoneNumberUtil.getInstance()
        return try {
            util.isValidNumber(util.parse(number, null))
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns the calling code and region code, for example "1" and "US". It returns null for
     * input that lacks a "+" calling code or cannot be parsed.
     */
    fun parseNumber(number: String): Pair<String, String>? {
        val util = PhoneNumberUtil.getInstance()
        return try {
            val parsedNumber = util.parse(number, null)
            "${parsedNumber.countryCode}" to util.getRegionCodeForNumber(parsedNumber)
        } catch (e: Exception) {
            null
        }
    }
}

internal fun String.unformatNumber(): String {
    return this.replace(" ", "")
        .replace("-", "")
}

internal const val PHONE_NUMBER_PREFIX = "+"
internal fun String.formatNumberWithPlusPrefix(defaultMobileCountryCode: String?): String {
    // For example, "91234567" with default "852" gives "91234567" and "+852", which are joined
    // into "+85291234567".
    val (number, countryCode) = PhoneUtils.extractNumberAndCountryCode(this, defaultMobileCountryCode)
    val formattedNumber = "$countryCode$number"
    // If the joined number is not valid, the method returns the original string with only its
    // spaces and dashes removed.
    return if (PhoneUtils.isValidNumber(formattedNumber)) {
        formattedNumber
    } else {
        unformatNumber()
    }
}
