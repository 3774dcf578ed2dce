package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import android.net.Uri
import android.os.Parcel
import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameWithSalutation
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.auth.LiveConnectUserProfile
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.logger.LiveConnectLogger
import com.m800.sdk.core.internal.room.LiveConnectParticipantImpl
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import com.m800.sdk.core.internal.staff.LiveConnectSupportedLanguage
import com.m800.sdk.core.internal.util.deferize
import com.m800.sdk.core.internal.util.LocaleUtil
import com.m800.sdk.core.visitor.LiveConnectTag
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import kotlinx.coroutines.runBlocking

private const val CN_NUMBER_HELP_CENTRE_URL = "https://docs.vendor.example/docs/sending-sms#sending-sms-to-mainland-china-number--86"
const val EMPTY_STRING = ""
const val HTTPS_PREFIX = "https://"
const val HTTP_PREFIX = "http://"
const val HTTP_TEXT = "http"
const val KEY_CACHE_CONTACTS = "frag_contact_cache"
const val NO_VALUE_STRING = "--"
const val PHONE_NUMBER_PREFIX = "+"
const val PHONE_NUMBER_PREFIX_TEL = "tel:"
const val REGEX_URL_FORMAT_WITHOUT_WWW = "(http(s)?:\\/\\/)?([-a-zA-Z0-9:%._\\+~#=]{1,256}\\.[a-z]{2,6}\\b(\\S*))"
const val REGEX_URL_FORMAT_WITH_WWW = "(http(s)?:\\/\\/)?((www\\.)?[-a-zA-Z0-9:%._\\+~#=]{1,256}\\.[a-z]{2,6}\\b(\\S*))"
private const val SDK_NOT_INITIALIZED = "liveConnect SDK is not initialized"
const val SDK_VERSION_CODES_10 = 29
private const val TAG = "LC#MiscUtils"
const val WWW_PREFIX = "www."


/**
 * Evaluated once, on first use of this file; if the default core is missing or not an internal
 * core, logging falls back to AndroidLogger.
 */
private val logger: LiveConnectLogger =
    (LiveConnectCore.getDefaultInstance() as? LiveConnectInternalCore)?.logger ?: AndroidLogger()

// Builds a log tag from the receiver's class; anonymous classes use the part between the package and the first '$'
inline fun <reified T : Any> T.TAG(): String {
    val name = if (T::class.java.isAnonymousClass) {
        val className = T::class.java.name
        // Keeps the text between the last '.' and the first '$', so "a.b.ChatFragment$1" gives
        // "ChatFragment".
        className.substring(className.indexOfLast { it == '.' } + 1, className.indexOfFirst { it == '$' })
    } else if (T::class.isCompanion) {
        T::class.java.enclosingClass?.simpleName
    } else {
        T::class.java.simpleName
    }
    return "LC#$name"
}

fun getLogger(): LiveConnectLogger {
    // The cached logger may be the Android fallback if the core was not ready when this file
    // loaded, so the core is asked again and its logger is used once it exists.
    return logger.takeIf { it !is AndroidLogger }
        ?: (LiveConnectCore.getDefaultInstance() as? LiveConnectInternalCore)?.logger ?: logger
}

/**
 * The parcel is recycled even when the block throws, so it must not be used after this call.
 */
fun <R> Parcel.with(block: Parcel.() -> R): R {
    try {
        return block()
    } finally {
        recycle()
    }
}

fun getTagName(tag: LiveConnectTag?, isVisitor: Boolean = false): String? {
    return getLocalizedTag(tag, isVisitor)?.displayName
}

fun getTagDescription(tag: LiveConnectTag?, isVisitor: Boolean = false): String? {
    return getLocalizedTag(tag, isVisitor)?.description
}

fun getTagIconUri(tag: LiveConnectTag?, isVisitor: Boolean = false): Uri? {
    return getLocalizedTag(tag, isVisitor)?.iconUri
}

fun getTagIconPath(tag: LiveConnectTag?, isVisitor: Boolean = false): String? {
    return getLocalizedTag(tag, isVisitor)?.iconUri?.toString()
}

fun getLocalizedTag(tag: LiveConnectTag?, isVisitor: Boolean = false): LiveConnectSupportedLanguage? {
    return if (!isVisitor) {
        tag?.defaultSupportedLanguage
    } else {
        val appLanguage: LiveConnectLanguage = UIKitSettings.getLanguage() ?: LocaleUtil.getSystemLanguage()
        // Visitors get the tag text in the app or system language, and the default language when
        // the tag has no entry for it.
        tag?.supportedLanguages?.get(appLanguage) ?: tag?.defaultSupportedLanguage
    }
}

fun getStaffNameForVisitor(profile: LiveConnectStaffProfile?): String {
    val userLanguage: LiveConnectLanguage = UIKitSettings.getLanguage() ?: LocaleUtil.getSystemLanguage()

    // Falls back from the localized display name to the alias name, then to an empty string.
    return profile?.supportedLanguage?.get(userLanguage)?.displayName
        ?: profile?.aliasName
        ?: ""
}

fun getStaffAvatar(profile: LiveConnectStaffProfile?): String {
    return profile?.avatarUri?.toString() ?: ""
}

fun getUserNameFromProfile(profile: LiveConnectUserProfile): String {
    val names = mutableListOf<String>()
    names.addNotEmpty(profile.firstName, profile.lastName)

    return names.joinToString(" ")
}

fun getUserNameFromContact(contact: M800Contact?): String {
    return contact?.let { getFormattedName(it) } ?: ""
}

fun getOtherSideStaffContactFromRoom(
    context: Context,
    room: LiveConnectRoom,
    currentUserEid: String?,
    serviceName: String? = null
): M800Contact? {
    val otherSideStaffParticipantImpl = room.participants.firstOrNull {
        // Takes the first participant whose EID differs from the current user's. The result is
        // null when that participant is not a LiveConnectParticipantImpl.
        it.userEId != currentUserEid
    } as? LiveConnectParticipantImpl

    return otherSideStaffParticipantImpl?.let { participant ->
        ContactUtils.getContact(serviceName ?: getCurrentServiceName(context), participant.userEId)
    }
}

// Get LiveConnectStaffProfile
fun getStaffProfileFromUser(user: LiveConnectUserBase<*>?): LiveConnectStaffProfile? {
    user ?: return null

    if (user.type != LiveConnectUserType.STAFF) {
        getLogger().w(TAG, "getStaffProfileFromUser, user is not STAFF")
        return null
    }

    // Blocks the calling thread until the staff manager's lookup completes.
    return runBlocking {
        deferize {
            LiveConnectClient.getDefaultInstance().staffManager.getStaffProfileFromUser(user).await()
        }.await()
    }
}

// For getting Display name
fun getSenderName(profile: LiveConnectUserProfile?): String {
    return when (profile) {
        is LiveConnectStaffProfile -> getUserNameFromProfile(profile)
        is LiveConnectVisitorProfile -> getVisitorNameFromVisitorProfile(profile)
        else -> ""
    }
}

fun getVisitorNameFromVisitorProfile(visitorProfile: LiveConnectVisitorProfile?): String {
    if (visitorProfile == null) return ""
    // An accessible contact is named from first and last name only, with no CRM or vendor
    // fallback.
    if(visitorProfile.contactAccessible()){
        return getUserNameFromProfile(visitorProfile)
    }

    val visitorCrmContact = visitorProfile.crmContact
    if (visitorCrmContact != null) {
        // A CRM contact's salutation name wins; first and last name are used only when it yields
        // null.
        return getDisplayNameWithSalutation(visitorCrmContact)
            ?: getUserNameFromProfile(visitorProfile)
    }
    if (!isUserNoName(visitorProfile)) {
        // A vendor name takes priority over the profile's own first and last name.
        return visitorProfile.vendorName ?: getUserNameFromProfile(visitorProfile)
    }

    return createNameFromVisitorProfile(visitorProfile)
}

fun createNameFromVisitorProfile(profile: LiveConnectVisitorProfile): String {
    profile.vendorName?.let { return it }

    val names = mutableListOf<String>()

    val ip = profile.ip
    if (ip != null) {
        val ipLastNumber = ip.split(".").last()
        // Only the location text before its first '-' is used here, unlike the phone branch below,
        // which keeps the whole location.
        names.addNotEmpty(getLocationString(profile.location)?.split("-")?.get(0), profile.platform, ipLastNumber)

        return names.joinToString("-")
    }

    profile.fromPstn?.let {
        // A leading '+' is added when missing, so "85212345678" becomes "+85212345678".
        val phoneNumber = if (!it.startsWith("+")) "+$it" else it

        names.addNotEmpty(getLocationString(profile.location), phoneNumber)
        return names.joinToString("-")
    }

    // Returns an empty name when the profile has neither an IP nor a PSTN number.
    return ""
}

fun isUserNoName(userProfile: LiveConnectUserProfile?): Boolean {
    return userProfile == null || (userProfile.firstName.isNullOrEmpty() && userProfile.lastName.isNullOrEmpty())
}

fun isUserNoName(contact: M800Contact?): Boolean {
    return contact == null || (contact.firstName.isNullOrEmpty() && contact.lastName.isNullOrEmpty())
}
