/*
 * Wraps libphonenumber to parse, classify, split and format phone-number strings, and keeps one
 * shared value: a fallback calling code that init reads from the network country. Most methods
 * parse with no default region, so only input in international "+" form parses; any parse failure
 * becomes false, null or the unchanged input. extractNumberAndCountryCode ties the pieces
 * together: it adds a missing "+", takes the calling code from parseNumber, else from init's
 * value, else from the system locale, and then returns the national digits. The middle fallback
 * exists only if init has run.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType.FIXED_LINE
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType.MOBILE
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider

object PhoneUtils {
    /**
     * Calling code as a decimal string, such as "852"; it stays null until init finds a network
     * country.
     */
    private var defaultMobileCountryCode: String? = null

    fun init(context: Context) {
        // Read the client country
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Runs only when the network reports a country ISO; it is uppercased for the lookup, and
        // an unrecognized ISO gives "0".
        if(telephonyManager.networkCountryIso?.isNotEmpty() == true) {
            defaultMobileCountryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(
                telephonyManager.networkCountryIso.uppercase()
            ).toString()
            logger.i(
                this.TAG,
                "TELEPHONY_SERVICE permission defaultMobileCountryCode = $defaultMobileCountryCode "
            )
        }
    }

    fun isValidNumber(number: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()

        return try {
            // With a null region, libphonenumber accepts only numbers starting with "+"; anything
            // else throws and yields false.
            val phoneNumber = phoneUtil.parse(number, null)
            phoneUtil.isValidNumber(phoneNumber)
        } catch (e: Exception) {
            false
        }
    }

    fun isMobileNumber(number: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return try {
            val phoneNumber = phoneUtil.parse(number, null)
            phoneUtil.getNumberType(phoneNumber) == MOBILE
        } catch (e: Exception) {
            false
        }
    }

    fun isFixedLineNumber(number: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return try {
            val phoneNumber = phoneUtil.parse(number, null)
            phoneUtil.getNumberType(phoneNumber) == FIXED_LINE
        } catch (e: Exception) {
            false
        }
    }

    fun isCNMobileNumber(number: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return try {
            val phoneNumber = phoneUtil.parse(number, null)
            // The result depends only on the calling code, so any parseable +86 number passes.
            phoneNumber.countryCode == 86
        } catch (e: Exception) {
            false
        }
    }

    fun isUSNumber(number: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return try {
            val phoneNumber = phoneUtil.parse(number, null)
            // Calling code 1 is shared by several regions, so the region of the number is checked.
            phoneUtil.getRegionCodeForNumber(phoneNumber) == "US"
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns the calling code and the region code, so "+85291234567" gives ("852", "HK"); null
     * when parsing fails.
     */
    fun parseNumber(number: String): Pair<String, String>? {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return try {
            val phoneNumber = phoneUtil.parse(number, null)
            val countryCode = phoneNumber.countryCode.toString()
            val country = phoneUtil.getRegionCodeForNumber(phoneNumber)
            Pair(countryCode, country)
        } catch (e: Exception) {
            null
        }
    }

    fun formatNumberE164(number: String): String {
        val formattedNumber: String = try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val phoneNumber = phoneUtil.parse(number, null)
            phoneUtil.format(phoneNumber, PhoneNumberFormat.E164)
        } catch (e: Exception) {
            // On failure the input comes back unchanged, so the result is not always E.164.
            number
        }

        return formattedNumber
    }

    /**
     * Prepends "+" unless it is already there; null stays null and an empty string becomes "+".
     */
    fun checkPhoneNumberPrefix(phoneNumber: String?): String? {
        var phoneNumber = phoneNumber
        if (phoneNumber != null && !phoneNumber.startsWith("+")) {
            phoneNumber = "+$phoneNumber"
        }
        return phoneNumber
    }

    fun getPhoneNumberWithCountryCode(
        phoneNumber: String,
        country: CountryProvider.Country?
    ): String {
        var resultPhoneNumber = phoneNumber
        logger.i(
            this.TAG,
            "getPhoneNumberWithCountryCode phoneNumber = $phoneNumber "
        )
        // Numbers starting with "#" or "+" pass through unchanged. With country code 852,
        // "85291234567" already starts with it and becomes "+85291234567", and "91234567" also
        // becomes "+85291234567".
        if (!phoneNumber.startsWith("#") && !phoneNumber.startsWith("+")) {
            // Without a country the number is returned as is.
            val countryCode = country?.countryCode?.toString() ?: return resultPhoneNumber
            resultPhoneNumber = if (resultPhoneNumber.startsWith(countryCode)) {
                "+$resultPhoneNumber"
            } else {
                logger.i(
                    this.TAG,
                    "getPhoneNumberWithCountryCode return phoneNumber = +$countryCode$phoneNumber "
                )
                "+$countryCode$phoneNumber"
            }
        }

        return resultPhoneNumber
    }

    fun extractNumberAndCountryCode(number: String?): Pair<String, String> {
        val phoneUtil = PhoneNumberUtil.getInstance()
        if (number == null) return Pair("", "")
        val defaultNumber = checkPhoneNumberPrefix(number)!!
        val result = parseNumber(defaultNumber)
        // parseNumber's first element is never empty when parsing succeeds, so the later branches
        // run only after a parse failure.
        val countryCode = if (result?.first.isNullOrEmpty().not()) {
            "+${result!!.first}"
        } else if (defaultMobileCountryCode.isNullOrEmpty().not()) {
            "+${defaultMobileCountryCode}"
        } else {
            // Locale lists exist from API 24; older versions read the single configuration locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                "+${phoneUtil.getCountryCodeForRegion(
                    Resources.getSystem().configuration.locales[0].country
                )}"
            } else {
                "+${phoneUtil.getCountryCodeForRegion(
                    Resources.getSystem().configuration.locale.country
                )}"
            }
        }

        // If parsing fails, the national part is the raw input with only spaces and dashes
        // removed.
        val nationalNumber = try {
            val nationalNumber = checkPhoneNumberPrefix(number)!!
            val phoneNumber = phoneUtil.parse(nationalNumber, countryCode)
            phoneNumber.nationalNumber.toString()
        } catch (e: Exception) {
            number.unformatNumber()
        }
        // Example: "85291234567" becomes "+85291234567", parses with calling code 852, and returns
        // ("91234567", "+852").
        return Pair(nationalNumber, countryCode)
    }

    fun getNumberWithoutCountryCode(number: String): String {
        var result = extractNumberAndCountryCode(number).first
        result = result.replace("\\s".toRegex(), "")

        return result
    }

    fun getCountryByIsoCode(context: Context, isoCode: String?): CountryProvider.Country? {
        var resultCountry: CountryProvider.Country? = null
        // Null or blank codes return null; otherwise the first country whose countryId equals the
        // code exactly is returned.
        if (isoCode.isNullOrBlank().not()) {
            val countries = CountryProvider.getCountryList(context)
            resultCountry = countries.firstOrNull { country ->
                country.countryId == isoCode
            }
        }

        return resultCountry
    }
}
