/*
 * Supplies country data for pickers: every region libphonenumber supports, with its calling code
 * and a localized name. For CN, HK, MO and TW, names come from string resources when a Context is
 * available, choosing custom or general text by whether the build flavor contains "cn". All other
 * names use Locale display names in the language set in UIKitSettings. Flag emoji are built from
 * the two-letter region code, and flag drawable URIs are resolved by resource name.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.country

import android.annotation.SuppressLint
import android.content.Context
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.sdk.core.internal.LiveConnectLanguage
import java.util.Locale

object CountryProvider {

    /**
     * countryId is the region code, such as "HK", and countryCode is its dialing code from
     * PhoneNumberUtil.
     */
    data class Country(
        val countryId: String,
        val countryName: String,
        val countryCode: Int
    )

    const val REGION_CODE_CHINA = "CN"
    const val REGION_CODE_HONGKONG = "HK"
    const val REGION_CODE_TAIWAN = "TW"
    const val REGION_CODE_MACAU = "MO"

    /**
     * The list is sorted by the localized name, so its order changes with the UI language. Without
     * a Context, every name comes from Locale.
     */
    @SuppressLint("DiscouragedApi")
    fun getCountryList(context: Context? = null): List<Country> {
        return PhoneNumberUtil.getInstance().let {
            val countryList: ArrayList<Country> = arrayListOf()

            it.supportedRegions?.forEach { countryId ->
                val countryName = getCountryName(countryId, context)
                val countryCode = it.getCountryCodeForRegion(countryId)

                countryList.add(
                    Country(
                        countryId = countryId,
                        countryName = countryName,
                        countryCode = countryCode
                    )
                )
            }

            return@let countryList.sortedBy { country -> country.countryName }
        }
    }

    /**
     * An unset or unrecognised language falls back to English. Locale("ZH", "TW") asks for
     * Traditional Chinese country names.
     */
    private fun getCustomLocale(): Locale {
        return when (UIKitSettings.language?.value) {
            LiveConnectLanguage.TRADITIONAL_CHINESE.value -> Locale("ZH", "TW")
            LiveConnectLanguage.SIMPLIFIED_CHINESE.value -> Locale("ZH")
            LiveConnectLanguage.ENGLISH.value -> Locale("en")
            else -> Locale("en") // Default
        }
    }

    /**
     * Only the four listed regions read string resources. If resources is null they fall back to
     * the Locale name, as every other region does.
     */
    fun getCountryName(region: String, context: Context?): String {
        // customization for China, TW, MO, HK
        context?.let {
            val isChineseConfig = isChineseRegion(LiveConnectUIManager.buildConfigFlavor)

            (when (region) {
                REGION_CODE_CHINA -> {
                    if (isChineseConfig) R.string.lc_country_custom_text_china else R.string.lc_country_general_text_china
                }
                REGION_CODE_HONGKONG -> {
                    if (isChineseConfig) R.string.lc_country_custom_text_hongkong else R.string.lc_country_general_text_hongkong
                }
                REGION_CODE_MACAU -> {
                    if (isChineseConfig) R.string.lc_country_custom_text_macau else R.string.lc_country_general_text_macau
                }
                REGION_CODE_TAIWAN -> {
                    if (isChineseConfig) R.string.lc_country_custom_text_taiwan else R.string.lc_country_general_text_taiwan
                }
                else -> null
            })?.let { stringResId ->
                return context.resources?.getString(stringResId) ?: Locale("", region).getDisplayCountry(getCustomLocale())
            }
        }
        return Locale("", region).getDisplayCountry(getCustomLocale())
    }

    fun isChineseRegion(configFlavor: String?): Boolean {
        // This is a substring test on the flavor, and a null flavor gives false.
        return configFlavor?.contains(BUILD_CONFIG_TYPE_CHINESE) ?: false
    }

    private const val BUILD_CONFIG_TYPE_CHINESE = "cn"

    /**
     * Converts a countryId to a flag emoji by the formula.
     */
    @SuppressLint("UNICODE_EMOJI")
    fun getCountryFlagEmoji(countryId: String): String {
        return try {
            // Example: "HK" gives 0x1F1E6 + 7 for H and 0x1F1E6 + 10 for K, two Unicode regional
            // indicator symbols that render as a flag. An id shorter than two characters throws
            // and yields "".
            val flagCodePoint = COUNTRY_FLAG_OFFSET + countryId.codePointAt(0)
            val flagIcon = COUNTRY_FLAG_OFFSET + countryId.codePointAt(1)

            (String(Character.toChars(flagCodePoint)) + String(Character.toChars(flagIcon)))
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * This offset maps 'A' to regional indicator A, so each uppercase letter shifts by its
     * distance from 'A'.
     */
    private const val COUNTRY_FLAG_OFFSET = 0x1F1E6 - 'A'.code

    @SuppressLint("DiscouragedApi")
    fun getCountryFlagResourceUrl(context: Context, countryId: String): String {
        // Only the part before the first "-" is used, lowercased. For example, "HK" looks up
        // drawable flag_hk.
        val resId = context.resources.getIdentifier("flag_"+countryId.split("-")[0].lowercase(), "drawable", context.packageName).let {
            // getIdentifier returns 0 when no such drawable exists, and the question-mark icon is
            // used instead.
            if (it == 0) {
                R.drawable.ic_lc_keypad_icon_question_mark
            } else {
                it
            }
        }
        // The URI carries the numeric resource id, not the drawable name.
        return "android.resource://${context.packageName}/${resId}"
    }
}
