package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider.Country
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.isEnableMultiService
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedNameWithRptNumber
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.visitor.PreChatPostChatForm
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Helpers for resolving contact names and avatars, checking visitor state, pulling links out
// of text, styling hyperlinks, looking up countries, and fetching a contact by EId.
fun getNativeContactDisplayName(
    contact: M800Contact,
    searchOtherContact: Boolean? = false,
): String {
    // A non-native contact sharing any of this contact's phone numbers takes precedence over the
    // native name.
    if (searchOtherContact == true) {
        contact.phones.forEach {
            val otherContact =
                it.value?.let { phoneNumber ->
                    ContactCacheManager.getNonNativeContactByPhoneNumber(
                        phoneNumber,
                        false,
                    )
                }
            if (otherContact != null) {
                return otherContact.getFormattedNameWithRptNumber()
            }
        }
    }

    val name: String
    if (contact.getFormattedNameWithRptNumber().also { name = it }.isEmpty()) {
        // An empty name falls back to the first phone number with a plus prefix, or "" when there
        // is none.
        return contact.phones.firstOrNull()?.let { phone ->
            phone.value?.let { phoneNumber ->
                formatNumberWithPlusPrefix(phoneNumber)
            }
        } ?: ""
    }
    return name
}

fun getUserNameByPhoneNumber(phoneNumber: String): String {
    val otherContact =
        ContactCacheManager.getNonNativeContactByPhoneNumber(
            phoneNumber,
            false,
        )
    val nativeContact = ContactCacheManager.getNativeContactByPhoneNumber(phoneNumber)
    // Precedence is non-native contact, then native contact, then the raw number as given.
    return if (otherContact != null) {
        otherContact.getFormattedNameWithRptNumber()
    } else {
        if (nativeContact != null) {
            val name = nativeContact.getFormattedNameWithRptNumber()
            if (name.isEmpty()) {
                nativeContact.phones.firstOrNull()?.let { phone ->
                    phone.value?.let { formatNumberWithPlusPrefix(it) }
                } ?: ""
            } else {
                name
            }
        } else {
            phoneNumber
        }
    }
}

fun getNativeContactAvatarUrl(phoneNumber: String): String? {
    return ContactCacheManager.getNativeContactByPhoneNumber(phoneNumber)?.icon
}

/**
 * Without multi-service this is the stored service id. It is "" when the context is null or
 * nothing is stored.
 */
fun getCurrentServiceName(context: Context?): String =
    if (isEnableMultiService(context)) {
        LiveConnectCore.getDefaultServiceName()
    } else {
        if (context != null) {
            val preference = getPersistentPreferences(context)
            preference.getString(
                "pref_key_serviceid",
                null,
            ) ?: ""
        } else {
            ""
        }
    }

/**
 * Returns the EId of the current logged-in user.
 * @param serviceName Optional. Provide the service name when you have multiple [LiveConnectCore] instances
 * -- each with a different service name. If null or empty, the default [LiveConnectCore] instance is used.
 * @return The EId of the current logged-in user. null if not found.
 */
fun getMyEid(serviceName: String? = null): String? =
    (if (serviceName.isNullOrEmpty()) {
        LiveConnectCore.getDefaultInstance()
    } else {
        LiveConnectCore.getInstance(serviceName)
    })?.authenticationManager?.currentUser?.eId

fun isPhoneNumberLink(url: String): Boolean {
    return url.startsWith("tel:")
}

fun isWeblink(url: String): Boolean {
    // True only when the whole string equals the first extracted link, which carries no scheme
    // prefix.
    return url.parseUrl().firstOrNull() == url
}

fun isVisitor(): Boolean {
    val type = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.type
    return type == LiveConnectUserType.VISITOR
}

fun checkPostChatForms(callback: (form: PreChatPostChatForm?, error: Throwable?) -> Unit) {
    // With no default instance the callback is never invoked. The same happens below if the
    // instance is gone when the widget info arrives.
    val visitorManager = LiveConnectCore.getDefaultInstance()?.visitorManager ?: return
    visitorManager.getWidgetInfo(isPreview = false) { info, error ->
        if (error != null) {
            callback(null, error)
        } else {
            val widgetId = info?.widgetId
            if (widgetId != null) {
                LiveConnectCore.getDefaultInstance()?.visitorManager?.getPreChatPostChatForms(
                    widgetId,
                    callback,
                )
            } else {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "no widget id",
                    ),
                )
            }
        }
    }
}

private fun String.parseUrl(): List<String> {
    val result = mutableListOf<String>()
    var tmp = this
    var matcher = getMatcher(tmp)
    while (matcher.find()) {
        val start = matcher.start(3)
        val end = matcher.end()
        if (start > 0 && end > 0) {
            result.add(tmp.substring(start, end))
        }
        if (end <= 0 || end == tmp.length) {
            break
        }
        // Skipping end + 1 characters drops the character right after the match. The break above
        // is needed because when end equals the length, end + 1 would be past the end and
        // substring would throw.
        tmp = tmp.substring(end + 1, tmp.length)
        matcher = getMatcher(tmp)
    }
    return result
}

fun parseUrlInfo(text: String): List<Triple<String, Int, Int>> {
    val result = mutableListOf<Triple<String, Int, Int>>()
    var tmp = text
    // Offset of tmp within the original text
    var diff = 0
    var matcher = getMatcher(tmp)
    while (matcher.find()) {
        val start = matcher.start(1)
        val end = matcher.end()
        if (start > 0 && end > 0) {
            // Group 1 includes any http(s):// prefix. The triple holds the link and its start and
            // end offsets within the original text.
            result.add(Triple(tmp.substring(start, end), start + diff, end + diff))
        }
        if (end <= 0 || end == tmp.length) {
            break
        }
        tmp = tmp.substring(end + 1, tmp.length)
        matcher = getMatcher(tmp)
        // tmp now starts end + 1 characters further into the original text. For example, a match
        // ending at 9 moves the next window to original index 10, so diff grows by 10.
        diff += end + 1
    }
    return result
}

fun TextView.setHyperLinkText() {
    this.setTextColor(
        CustomManager.getColorSecondary(),
    )
    val url =
        when {
            this.text.startsWith("http://") -> {
                this.text
            }

            this.text.startsWith("https://") -> {
                this.text
            }

            else -> {
                "https://" + this.text
            }
        }
    this.setOnClickListener {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()))
        context.startActivity(intent)
    }
}

private fun getMatcher(tmp: String): Matcher {
    return if (tmp.contains("www.")) {
        Pattern
            .compile(
                "(http(s)?:\\/\\/)?((www\\.)?[-a-zA-Z0-9:%._\\+~#=]{1,256}\\.[a-z]{2,6}\\b(\\S*))",
            )
            .matcher(tmp)
    } else {
        Pattern
            .compile(
                "(http(s)?:\\/\\/)?([-a-zA-Z0-9:%._\\+~#=]{1,256}\\.[a-z]{2,6}\\b(\\S*))",
            )
            .matcher(tmp)
    }
}

fun getRawPhoneNumber(phoneNumber: String): String {
    // Input without "tel:" is returned unchanged.
    return phoneNumber.substringAfter("tel:")
}

fun getCountryName(
    context: Context,
    location: String,
): String {
    // Only the part before the first "-" is used, so "hk-x" looks up "HK". An unmatched id yields
    // the unknown-country string.
    val countryId = location.split("-")[0].uppercase(Locale.getDefault())
    return CountryProvider.getCountryList(
        context,
    ).firstOrNull { it.countryId == countryId }?.countryName ?: context.resources.getString(
        R.string.mc_unknown,
    )
}

fun getDefaultCountry(context: Context): Country {
    val strCountryId = TimezoneUtils.getCountryCode(TimezoneUtils.myStaffTimezone)
    // An empty Country is returned when the staff timezone maps to no listed country.
    return CountryProvider.getCountryList(context).firstOrNull { it.countryId == strCountryId }
        ?: Country("", "", 0)
}

fun getDefaultCountryFromIsoCode(context: Context?): Country {
    return if (context != null) {
        val currentServiceName: String = getCurrentServiceName(context)
        val instance = LiveConnectCore.getInstance(currentServiceName)
        val strCountryIsoCode = instance?.isoCode
        // The current service's ISO code is tried first, then the staff timezone.
        PhoneUtils.getCountryByIsoCode(
            context,
            strCountryIsoCode,
        ) ?: getDefaultCountry(context)
    } else {
        Country("", "", 0)
    }
}

private suspend fun getContactByEId(
    context: Context?,
    eId: String?,
    ): M800Contact? =
    withContext(Dispatchers.IO) {
        // Null when either eId or context is null. The lookup runs on the IO dispatcher.
        eId?.let { userEId ->
            context?.let { context ->
                ContactUtils.getContact(getCurrentServiceName(context), userEId)
            }
        }
    }
