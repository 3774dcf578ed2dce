/*
 * Shared helpers for the UI kit. They work out display names, avatars and tag text for staff,
 * visitors, contacts and rooms. They wrap the core SDK's callback-based room, contact and inquiry
 * calls into suspending functions by completing a deferred from deferize and awaiting it. They
 * also show the common error dialogs and snackbars, and parse, linkify and style text for
 * TextViews. Most lookups start from LiveConnectCore's default instance or the one found by
 * service name, and that service name usually comes from getCurrentServiceName. The suspend
 * helpers must be called from a coroutine, while getStaffProfileFromUser blocks its calling thread
 * instead.
 */
@file:JvmMultifileClass
@file:JvmName("MiscUtilsKt")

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
import com.m800.sdk.core.room.LiveConnectParticipantImpl
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import com.m800.sdk.core.internal.staff.LiveConnectSupportedLanguage
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.util.LocaleUtil
import com.m800.sdk.core.visitor.LiveConnectTag
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import kotlinx.coroutines.runBlocking
import com.m800.sdk.core.internal.room.M800RoomOptions
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailIconRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CompletableDeferred
import android.graphics.drawable.LayerDrawable
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedNameWithRptNumber
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectSalesForceContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectStaffProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectStaffProfileFragment
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.room.M800RoomType
import android.content.Intent
import android.widget.TextView
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider.Country
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.isEnableMultiService
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.visitor.PreChatPostChatForm
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.getStringRes
import com.m800.sdk.common.network.isNetworkAvailable
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.history.M800DetailChannel
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import android.graphics.Color
import android.graphics.Typeface
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.sdk.core.internal.network.data.InviteResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.m800.sdk.core.network.data.VisitorProfileData
import com.m800.sdk.core.room.LiveConnectParticipant
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.contact.M800DisplayInfo
import com.m800.sdk.core.visitor.LiveConnectVisitorProfileImpl

private const val CN_NUMBER_HELP_CENTRE_URL = "https://docs.vendor.example/docs/sending-sms#sending-sms-to-mainland-china-number--86"
const val EMPTY_STRING = ""
const val HTTPS_PREFIX = "https://"
const val HTTP_PREFIX = "http://"
const val HTTP_TEXT = "http"
const val KEY_CACHE_CONTACTS = "frag_contact_cache"
const val NO_VALUE_STRING = "--"
const val PHONE_NUMBER_PREFIX = "+"
const val PHONE_NUMBER_PREFIX_TEL = "tel:"
/**
 * Group 1 is an optional http or https scheme. Group 3 is the host-and-path part: 1 to 256 allowed
 * characters, a dot, 2 to 6 lowercase letters at a word boundary, then any run of non-space
 * characters. getMatcher compiles this same pattern text inline.
 */
const val REGEX_URL_FORMAT_WITHOUT_WWW = "(http(s)?:\\/\\/)?([-a-zA-Z0-9:%._\\+~#=]{1,256}\\.[a-z]{2,6}\\b(\\S*))"
const val REGEX_URL_FORMAT_WITH_WWW = "(http(s)?:\\/\\/)?((www\\.)?[-a-zA-Z0-9:%._\\+~#=]{1,256}\\.[a-z]{2,6}\\b(\\S*))"
private const val SDK_NOT_INITIALIZED = "liveConnect SDK is not initialized"
const val SDK_VERSION_CODES_10 = 29
private const val TAG = "LC#MiscUtils"
const val WWW_PREFIX = "www."


/**
 * Resolved once, when this file's class is first loaded. It holds the default core's logger if
 * that instance is a LiveConnectInternalCore, else an AndroidLogger fallback. It is not updated
 * afterwards, so getLogger re-checks the core while the fallback is held.
 */
@get:JvmName("cachedLogger")
val logger: LiveConnectLogger =
    (LiveConnectCore.getDefaultInstance() as? LiveConnectInternalCore)?.logger ?: AndroidLogger()

/**
 * The log tag of the receiver's class, as TAG().
 */
inline val <reified T : Any> T.TAG: String
    get() = TAG()

// Builds a log tag from the receiver's class; anonymous classes use the part between the package and the first '$'
inline fun <reified T : Any> T.TAG(): String {
    // Anonymous classes take the text between the last '.' and the first '$'. For example, a class
    // named com.a.Outer$Inner$1 gives "Outer". A companion uses its enclosing class's simple name,
    // which is null when there is none and then prints as "LC#null".
    val name = if (T::class.java.isAnonymousClass) {
        val className = T::class.java.name
        className.substring(className.indexOfLast { it == '.' } + 1, className.indexOfFirst { it == '$' })
    } else if (T::class.isCompanion) {
        T::class.java.enclosingClass?.simpleName
    } else {
        T::class.java.simpleName
    }
    // Every tag gets the same "LC#" prefix, so all of this kit's log lines can be filtered
    // together.
    return "LC#$name"
}

fun getLogger(): LiveConnectLogger {
    // Keeps the cached logger unless it is the AndroidLogger fallback. In that case it asks the
    // default core again and uses its logger if one is available now. Each call repeats that
    // lookup for as long as the core stays unavailable.
    return logger.takeIf { it !is AndroidLogger }
        ?: (LiveConnectCore.getDefaultInstance() as? LiveConnectInternalCore)?.logger ?: logger
}

/**
 * recycle runs in finally, so the parcel is recycled even when block throws. Neither the caller
 * nor the returned value may keep using this parcel afterwards.
 */
fun <R> Parcel.with(block: (Parcel) -> R): R {
    try {
        return block(this)
    } finally {
        recycle()
    }
}

/**
 * All four tag getters go through getLocalizedTag, so isVisitor picks the language the same way
 * for the name, the description and the icon.
 */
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

/**
 * Staff (isVisitor false) always get the tag's default language entry. Visitors get the entry for
 * the UI kit's language setting, or for the system language when none is set. If the tag has no
 * entry for that language, they fall back to the default entry. A null tag yields null in both
 * branches.
 */
fun getLocalizedTag(tag: LiveConnectTag?, isVisitor: Boolean = false): LiveConnectSupportedLanguage? {
    return if (!isVisitor) {
        tag?.defaultSupportedLanguage
    } else {
        val appLanguage: LiveConnectLanguage = UIKitSettings.getLanguage() ?: LocaleUtil.getSystemLanguage()
        tag?.supportedLanguages?.get(appLanguage) ?: tag?.defaultSupportedLanguage
    }
}

fun getStaffNameForVisitor(profile: LiveConnectStaffProfile?): String {
    val userLanguage: LiveConnectLanguage = UIKitSettings.getLanguage() ?: LocaleUtil.getSystemLanguage()

    // Prefers the display name localized for the current UI language, then aliasName, then an
    // empty string. A null profile therefore gives "" rather than null.
    return profile?.supportedLanguage?.get(userLanguage)?.displayName
        ?: profile?.aliasName
        ?: ""
}

/**
 * Returns "" rather than null when there is no profile or no avatar, so callers can pass the
 * result straight to string-only APIs.
 */
fun getStaffAvatar(profile: LiveConnectStaffProfile?): String {
    return profile?.avatarUri?.toString() ?: ""
}

fun getUserNameFromProfile(profile: LiveConnectUserProfile): String {
    val names = mutableListOf<String>()
    // Null and empty parts are dropped before joining. First name "Ann" with a null last name
    // gives "Ann" with no trailing space, and both missing gives "".
    names.addNotEmpty(profile.firstName, profile.lastName)

    return names.joinToString(" ")
}

fun getUserNameFromContact(contact: M800Contact?): String {
    // A null contact gives "", and any other contact is formatted by getFormattedName.
    return contact?.let { it.getFormattedName() } ?: ""
}

@JvmOverloads
fun getOtherSideStaffContactFromRoom(
    context: Context?,
    room: LiveConnectRoom,
    currentUserEid: String?,
    serviceName: String? = null
): M800Contact? {
    // Takes the first participant whose EId differs from currentUserEid; with a null
    // currentUserEid, the first participant with a non-null EId matches. If that first match is
    // not a LiveConnectParticipantImpl, the cast yields null and no later participant is tried.
    val otherSideStaffParticipantImpl = room.participants.firstOrNull {
        it.userEId != currentUserEid
    } as? LiveConnectParticipantImpl

    // An explicit serviceName overrides the one derived from context, so callers can target a core
    // other than the current one.
    return otherSideStaffParticipantImpl?.let { participant ->
        ContactUtils.getContact(serviceName ?: getCurrentServiceName(context), participant.userEId)
    }
}

// Get LiveConnectStaffProfile
fun getStaffProfileFromUser(user: LiveConnectUserBase<*>?): LiveConnectStaffProfile? {
    // A null user or a non-staff user returns null before any fetch starts; only the non-staff
    // case is logged.
    user ?: return null

    if (user.type != LiveConnectUserType.STAFF) {
        getLogger().w(TAG, "getStaffProfileFromUser, user is not STAFF")
        return null
    }

    // Blocks the calling thread until the user's profile lookup completes.
    return runBlocking {
        // The block gets the deferred as it, and fetchStaffProfile is called on it with the user.
        // The value that completes that deferred is the result. Because this runs inside
        // runBlocking, calling it on the main thread freezes the UI for the whole fetch.
        deferize<LiveConnectStaffProfile?> {
            it.fetchStaffProfile(user)
        }.await()
    }
}

// For getting Display name
fun getSenderName(profile: LiveConnectUserProfile?): String {
    // Staff use their first and last names, and visitors go through the visitor naming chain. Any
    // other profile type, or null, gives "".
    return when (profile) {
        is LiveConnectStaffProfile -> getUserNameFromProfile(profile)
        is LiveConnectVisitorProfile -> getVisitorNameFromVisitorProfile(profile)
        else -> ""
    }
}

fun getVisitorNameFromVisitorProfile(visitorProfile: LiveConnectVisitorProfile?): String {
    if (visitorProfile == null) return ""
    // A visitor with accessible contact data uses the profile's own first and last names, even
    // when both are empty and the result is "".
    if(visitorProfile.contactAccessible){
        return getUserNameFromProfile(visitorProfile)
    }

    // Otherwise a CRM contact's name with salutation comes next, falling back to the profile names
    // when that is null.
    val visitorCrmContact = visitorProfile.crmContact
    if (visitorCrmContact != null) {
        return visitorCrmContact.getDisplayNameWithSalutation()
            ?: getUserNameFromProfile(visitorProfile)
    }
    // A visitor with a first or last name uses vendorName when set, else those names.
    if (!isUserNoName(visitorProfile)) {
        return visitorProfile.vendorName ?: getUserNameFromProfile(visitorProfile)
    }

    // Only a nameless visitor with no CRM contact reaches the generated name.
    return createNameFromVisitorProfile(visitorProfile)
}

fun createNameFromVisitorProfile(profile: LiveConnectVisitorProfile): String {
    // A vendor name is returned as is, ahead of both generated forms.
    profile.vendorName?.let { return it }

    val names = mutableListOf<String>()

    val ip = profile.ip
    if (ip != null) {
        // The last dot-separated part of the ip is used; an ip with no dots is used whole.
        // Example: an ip ending in ".42", location string "HK-Kowloon" and platform "iOS" give
        // "HK-iOS-42". Empty or null parts are left out of the join.
        val ipLastNumber = ip.split(".").last()
        names.addNotEmpty(profile.location.getLocationString()?.split("-")?.get(0), profile.platform, ipLastNumber)

        return names.joinToString("-")
    }

    profile.fromPstn?.let {
        // With no ip, a PSTN number gets a leading "+" if it lacks one and follows the full
        // location string. For example, location "HK" and "123" give "HK-+123".
        val phoneNumber = if (!it.startsWith("+")) "+$it" else it

        names.addNotEmpty(profile.location.getLocationString(), phoneNumber)
        return names.joinToString("-")
    }

    // A visitor with neither an ip nor a PSTN number gets "".
    return ""
}

fun isUserNoName(userProfile: LiveConnectUserProfile?): Boolean {
    // A null profile counts as nameless, and so does one whose first and last names are both null
    // or empty.
    return userProfile == null || (userProfile.firstName.isNullOrEmpty() && userProfile.lastName.isNullOrEmpty())
}

fun isUserNoName(contact: M800Contact?): Boolean {
    return contact == null || (contact.firstName.isNullOrEmpty() && contact.lastName.isNullOrEmpty())
}

/**
 * Returns null without calling the SDK when serviceName is null or empty, eId is null, or no core
 * exists for that service. Otherwise it asks the room manager for a direct room with eId and
 * suspends until the callback fires. A callback with no room becomes an IllegalStateException
 * carrying the error text. The catch logs that exception and returns null, so callers only ever
 * see a room or null.
 */
suspend fun queryOrCreateStaffRoom(serviceName: String?, eId: String?): LiveConnectRoom? {
    if (serviceName.isNullOrEmpty()) {
        logger.e("LC#MiscUtils", "queryOrCreateStaffRoom, no serviceName")
        return null
    }
    if (eId == null) {
        logger.e("LC#MiscUtils", "queryOrCreateStaffRoom, no eId")
        return null
    }

    val sdk = LiveConnectCore.getInstance(serviceName)
    if (sdk == null) {
        logger.e("LC#MiscUtils", "queryOrCreateStaffRoom, no sdk")
        return null
    }
    return try {
        val roomMgr = sdk.roomManager
        // Turns the callback-based room query into a Deferred that can be awaited
        deferize<LiveConnectRoom> { deferred ->
            roomMgr.queryOrCreateRoom(M800RoomOptions.initDirect(eId)) { room, error ->
                if (room != null) {
                    deferred.complete(room)
                } else {
                    deferred.completeExceptionally(IllegalStateException(error.toString()))
                }
            }
        }.await()
    } catch (e: Exception) {
        logger.errorException("LC#MiscUtils","queryOrCreateStaffRoom fail.",e)
        null
    }
}

/**
 * Needs a logged-in user on the named core; a null serviceName or no current user returns null. A
 * null number is sent to initOffnet as an empty string. Failures, including a callback with no
 * room, are logged and turned into null.
 */
suspend fun queryOrCreateRoomByNumber(serviceName: String?, number: String?) : LiveConnectRoom? {
    val sdk = serviceName?.let { LiveConnectCore.getInstance(it) }
    if (sdk == null || sdk.authenticationManager?.currentUser == null) {
        logger.w("LC#MiscUtils", "No login user when queryOrCreateRoomByNumber")
        return null
    }
    return try {
        val roomMgr = sdk.roomManager
        deferize<LiveConnectRoom> { deferred ->
            roomMgr.queryOrCreateRoom(M800RoomOptions.initOffnet(number.orEmpty())) { room, error ->
                if (room != null) {
                    deferred.complete(room)
                } else {
                    deferred.completeExceptionally(IllegalStateException(error.toString()))
                }
            }
        }.await()
    } catch (e: Exception) {
        logger.errorException("LC#MiscUtils","queryOrCreateRoomByNumber fail.",e)
        null
    }
}

/**
 * There is no try/catch here, unlike the two helpers above: when the callback gives no room, await
 * throws the IllegalStateException to the caller. Null eid and number are sent as empty strings.
 * null is returned only when the default core or its room manager is unavailable.
 */
suspend fun queryOrCreateOffnetRoomToVisitor(eid: String?, number: String?) : LiveConnectRoom? {
    val sdk = LiveConnectCore.getDefaultInstance()
    if (sdk == null) {
        logger.e("LC#MiscUtils", "makeVisitorOffnetCall, can't get room manager")
        return null
    }
    val roomManager = sdk.roomManager

    if (roomManager == null) {
        logger.e("LC#MiscUtils", "makeVisitorOffnetCall, can't get room manager")
        return null
    }

    return deferize<LiveConnectRoom> { deferred ->
        roomManager.queryOrCreateRoom(M800RoomOptions.initVisitorOffnet(eid.orEmpty(), number.orEmpty())) { room, error ->
            if (room != null) {
                deferred.complete(room)
            } else {
                deferred.completeExceptionally(IllegalStateException(error.toString()))
            }
        }
    }.await()
}

/**
 * Follows the same pattern as queryOrCreateOffnetRoomToVisitor. It returns null only when the
 * default core or its room manager is unavailable, and throws out of await when the callback gives
 * no room. Each of the five string inputs is sent as an empty string when null.
 */
suspend fun queryOrCreateEngagementRoom(visitorEid: String?, staffEid: String?, visitorEmailName: String?, visitorEmailAddress: String?, channelID: String?) : LiveConnectRoom? {
    val sdk = LiveConnectCore.getDefaultInstance()
    if (sdk == null) {
        logger.e("LC#MiscUtils", "queryOrCreateEngagementRoom, can't get room manager")
        return null
    }
    val roomManager = sdk.roomManager

    if (roomManager == null) {
        logger.e("LC#MiscUtils", "queryOrCreateEngagementRoom, can't get room manager")
        return null
    }

    return deferize<LiveConnectRoom> { deferred ->
        roomManager!!.queryOrCreateEngagementRoom(
            visitorEid.orEmpty(), staffEid.orEmpty(), visitorEmailName.orEmpty(), visitorEmailAddress.orEmpty(), channelID.orEmpty()
        ) { room, error ->
            if (room != null) {
                deferred.complete(room)
            } else {
                deferred.completeExceptionally(IllegalStateException(error.toString()))
            }
        }
    }.await()
}

/**
 * Needs a logged-in user on the core named by serviceName. Null subject, description and icon
 * become empty strings, and a null participant list becomes an empty list. A failure wraps the
 * error text in a plain Exception, which the catch logs and turns into null.
 */
suspend fun createGroupRoom(
    serviceName: String?,
    subject: String?,
    participants: List<String>?,
    isPublic: Boolean,
    description: String?,
    icon: String?
): LiveConnectRoom? {
    val instance = serviceName?.let { LiveConnectCore.getInstance(it) }
    if (instance == null || instance.authenticationManager?.currentUser == null) {
        getLogger().w("LC#MiscUtils", "No login user when createGroupRoom")
        return null
    }
    return try {
        val roomMgr = instance.roomManager
        // Wrap the callback based room creation into a deferred result
        val room = deferize { deferred: CompletableDeferred<LiveConnectRoom> ->
            roomMgr.createGroupRoom(subject.orEmpty(), participants.orEmpty(), isPublic, description.orEmpty(), icon.orEmpty()) { room, error ->
                if (room != null) {
                    deferred.complete(room)
                } else {
                    deferred.completeExceptionally(Exception(error.toString()))
                }
            }
        }.await()
        room
    } catch (e: Exception) {
        getLogger().errorException("LC#MiscUtils", "createGroupRoom fail.", e)
        null
    }
}

/**
 * Returns null only when there is no default core or room manager. A callback failure is thrown
 * out of await to the caller, so callers must catch it.
 */
suspend fun queryOrCreateSmsInboxRoom(staffNumber: String?, visitorNumber: String?): LiveConnectRoom? {
    val roomManager = LiveConnectCore.getDefaultInstance()?.roomManager ?: run {
        getLogger().e("LC#MiscUtils", "queryOrCreateSmsInboxRoom, can't get room manager")
        return null
    }
    val room = deferize { deferred: CompletableDeferred<LiveConnectRoom> ->
        roomManager.queryOrCreateRoom(M800RoomOptions.initSmsInbox(staffNumber.orEmpty(), visitorNumber.orEmpty())) { room, error ->
            if (room != null) {
                deferred.complete(room)
            } else {
                deferred.completeExceptionally(Exception(error.toString()))
            }
        }
    }.await()
    return room
}

/**
 * Maps each call-end reason to the status shown for the call. Rejections, including missing
 * microphone or WebRTC support, become DECLINED. No response, no answer or a voicemail left become
 * NOT_ANSWERED. Transfers and normal or timed-out endings become CALL_ENDED. Any reason not listed
 * here falls into UNKNOWN through else.
 */
fun M800Message.CallInfo.CallInfoByeReason.getStatus() = when (this) {
    M800Message.CallInfo.CallInfoByeReason.CALL_REJECTED_NO_MIC,
    M800Message.CallInfo.CallInfoByeReason.CALL_REJECTED_NO_MIC_PERMISSION,
    M800Message.CallInfo.CallInfoByeReason.CALL_REJECTED_NOT_SUPPORT_WEBRTC,
    M800Message.CallInfo.CallInfoByeReason.CALL_REJECTED -> M800Message.CallInfo.CallInfoStatus.DECLINED
    M800Message.CallInfo.CallInfoByeReason.NO_USER_RESPONSE,
    M800Message.CallInfo.CallInfoByeReason.CALLER_LEFT_VOICEMAIL,
    M800Message.CallInfo.CallInfoByeReason.NO_ANSWER -> M800Message.CallInfo.CallInfoStatus.NOT_ANSWERED

    M800Message.CallInfo.CallInfoByeReason.SUBSCRIBER_ABSENT -> M800Message.CallInfo.CallInfoStatus.UNREACHABLE

    M800Message.CallInfo.CallInfoByeReason.ORIGINATOR_CANCEL -> M800Message.CallInfo.CallInfoStatus.CANCELLED

    M800Message.CallInfo.CallInfoByeReason.BLIND_TRANSFER,
    M800Message.CallInfo.CallInfoByeReason.ATTENDED_TRANSFER,
    M800Message.CallInfo.CallInfoByeReason.OCS_NOT_ENOUGH_BALANCE,
    M800Message.CallInfo.CallInfoByeReason.NORMAL_CLEARING,
    M800Message.CallInfo.CallInfoByeReason.NORMAL_TEMPORARY_FAILURE,
    M800Message.CallInfo.CallInfoByeReason.INCOMPATIBLE_DESTINATION,
    M800Message.CallInfo.CallInfoByeReason.MANDATORY_IE_MISSING,
    M800Message.CallInfo.CallInfoByeReason.RECOVERY_ON_TIMER_EXPIRE,
    M800Message.CallInfo.CallInfoByeReason.MEDIA_TIMEOUT,
    M800Message.CallInfo.CallInfoByeReason.TERMINATED_FROM_SERVER,
    M800Message.CallInfo.CallInfoByeReason.TRANSFERRED_FROM_IVR,
    M800Message.CallInfo.CallInfoByeReason.TRANSFERRED_FROM_CALL_SYSTEM,
    M800Message.CallInfo.CallInfoByeReason.CALL_FORWARD -> M800Message.CallInfo.CallInfoStatus.CALL_ENDED

    M800Message.CallInfo.CallInfoByeReason.ENDED_IN_IVR,
    M800Message.CallInfo.CallInfoByeReason.ENDED_IN_CALL_SYSTEM -> M800Message.CallInfo.CallInfoStatus.ABANDONED
    M800Message.CallInfo.CallInfoByeReason.ABANDONED_ON_HOLD -> M800Message.CallInfo.CallInfoStatus.ABANDONED_ON_HOLD
    M800Message.CallInfo.CallInfoByeReason.ABANDONED_IVR_MENU,
    M800Message.CallInfo.CallInfoByeReason.ABANDONED_VOICEMAIL -> M800Message.CallInfo.CallInfoStatus.CALLER_HUNG_UP

    M800Message.CallInfo.CallInfoByeReason.USER_BUSY -> M800Message.CallInfo.CallInfoStatus.BUSY

    M800Message.CallInfo.CallInfoByeReason.UNSPECIFIED,
    M800Message.CallInfo.CallInfoByeReason.UNALLOCATED_NUMBER,
    M800Message.CallInfo.CallInfoByeReason.INVALID_NUMBER_FORMAT -> M800Message.CallInfo.CallInfoStatus.CALL_FAILED

    else -> M800Message.CallInfo.CallInfoStatus.UNKNOWN
}

/**
 * Null and empty strings are skipped and argument order is kept, so a later joinToString never
 * produces doubled or dangling separators.
 */
fun MutableList<String>.addNotEmpty(vararg params: String?) {
    for (param in params) {
        if (param?.isNotEmpty() == true) {
            this.add(param)
        }
    }
}

/**
 * A null or empty value hides the whole row with GONE, so it takes no layout space. A later
 * non-empty value sets the text and shows the row again, so a bound row can be reused.
 */
fun LcDetailRowBinding.setValueOrHideIfEmpty(value: String?) {
    if (value.isNullOrEmpty()) {
        root.visibility = View.GONE
    } else {
        tvDescription.text = value
        root.visibility = View.VISIBLE
    }
}

/**
 * Same hide-or-show rule as the plain detail row, applied to the row variant with an icon.
 */
fun LcDetailIconRowBinding.setValueOrHideIfEmpty(value: String?) {
    if (value.isNullOrEmpty()) {
        root.visibility = View.GONE
    } else {
        tvDescription.text = value
        root.visibility = View.VISIBLE
    }
}

/**
 * A null activity shows nothing. The dialog is built inside runOnUiThread, so this may be called
 * from any thread; listener runs when OK is pressed.
 */
fun showGeneralErrorDialog(activity: Activity?, listener: DialogInterface.OnClickListener? = null) {
    activity?.runOnUiThread {
        LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(R.string.lc_common_text_error)
            .setMessage(R.string.lc_error_text_unexpectedError)
            .setPositiveButton(R.string.lc_common_text_OK, listener)
            .show()
    }
}

fun showAddStaffFailToast(context: Context?, list: List<SelectableData>) {
    if (context == null) {
        getLogger().w("LC#MiscUtils", "showAddStaffFailToast, context is null")
        return
    }
    if (list.isNotEmpty()) {
        // One failed entry uses the single-staff text and two use the two-name text. Three or more
        // use the first two titles plus how many remain. Example: titles A, B, C, D give the
        // multiple text formatted with A, B and 2. An empty list shows nothing.
        val message = when (list.size) {
            1 -> context.resources.getString(R.string.toast_message_failedtoaddstaff).format(list[0].title)
            2 -> context.resources.getString(R.string.toast_message_failedtoaddstafftwo)
                .format(list[0].title, list[1].title)
            else -> context.resources.getString(R.string.toast_message_failedtoaddstaffmultiple)
                .format(list[0].title, list[1].title, list.size - 2)
        }
        // makeText may return null, so show is called only through a safe call.
        val sb = LiveConnectSnackBar.makeText(context,
                message,
                R.drawable.lc_alert_red,
                CustomManager.getColorAlert(),
                Snackbar.LENGTH_LONG)
        sb?.show()
    }
}

fun showAddStaffExceedLimitToast(context: Context?) {
        // Shows a short red alert snackbar; a null context shows nothing and, unlike
        // showAddStaffFailToast, is not logged.
        if (context != null) {
            val sb = LiveConnectSnackBar.makeText(context,
                    R.string.toast_message_enquiry_addstaff_exceedlimit,
                    R.drawable.lc_alert_red,
                    CustomManager.getColorAlert(),
                    Snackbar.LENGTH_SHORT)
            sb?.show()
        }
    }

fun showCallOrChatFailGeneralErrorDialog(activity: Activity?, type: LiveConnectChannelType) {
    activity?.let {
        // The same activity is used both to read strings and to own the dialog, and the dialog is
        // built on the UI thread.
        it.runOnUiThread {
            showCallOrChatFailErrorDialog(type, it, it)
        }
    }
}

// Dialog shown on the UI thread by showCallOrChatFailGeneralErrorDialog
private fun showCallOrChatFailErrorDialog(
    channelType: LiveConnectChannelType,
    activity: Activity,
    target: Activity
) {
    // Call failures take their title from CustomManager, and every other channel type uses the
    // chat error title string.
    val title = if (channelType == LiveConnectChannelType.CALL) {
        CustomManager.getPlanCallTimeCallErrorAppName()
    } else {
        activity.getString(R.string.lc_visitor_chat_common_error_dialog_title)
    }

    LiveConnectAlertDialogBuilder(target, R.style.LiveConnectAlertDialogSingleButtonTheme)
        .setTitle(title)
        .setMessage(R.string.lc_error_text_unexpectedError)
        .setPositiveButton(R.string.lc_common_text_OK, null)
        .show()
}

fun showNoChannelToast(context: Context?) {
    context?.let { ctx ->
        // show no channel error
        val displayName =
            ctx.resources.getString(R.string.lc_notification_no_sender_email_title)
        val drawable = ctx.resources.getDrawable(R.drawable.lc_toast_delete, null)
        // The cast requires lc_toast_delete to resolve to a LayerDrawable; any other drawable type
        // throws ClassCastException here.
        val layerDrawable = drawable as LayerDrawable
        layerDrawable.setLayerList()

        val snackBar = LiveConnectSnackBar.makeText(
            ctx,
            displayName,
            layerDrawable,
            Snackbar.LENGTH_SHORT
        )
        snackBar?.show()
    }
}

/**
 * Does no thread switch, so the caller must already be on the UI thread, as Android requires for
 * showing dialogs.
 */
fun showNoNetworkDialog(context: Context) {
    val title = context.resources.getString(R.string.lc_connect_lost_title)
    val msg = context.resources.getString(R.string.lc_connect_lost_message)

    LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
        .setNoNetworkView(title, msg)
        .setPositiveButton(R.string.lc_common_text_OK, null)
        .show()
}

fun showVisitorNoNetworkErrorDialog(activity: Activity?) {
    activity?.run {
        this.runOnUiThread {
            // The dialog body is a custom layout inflated without a parent, placed under the
            // "connection lost" title.
            val view = View.inflate(this, R.layout.layout_visitor_connection_lost_dialog, null)

            LiveConnectAlertDialogBuilder(this, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(R.string.connection_lost)
                .setView(view)
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .show()
        }
    }
}

fun showEmailInBlockListDialog(activity: Activity?, hour: Int) {
    activity?.run {
        this.runOnUiThread {
            val part1 = activity.getString(R.string.lc_email_visitor_request_bounce)
            val part2 = activity.getString(R.string.lc_email_visitor_send_again)
            // hour fills the placeholder in the second string. The message is the first string, a
            // newline, then that formatted text, and the title repeats the first string.
            val part2String = String.format(part2, hour)
            val msg = "$part1\n$part2String"

            LiveConnectAlertDialogBuilder(this, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(R.string.lc_email_visitor_request_bounce)
                .setMessage(msg)
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .show()
        }
    }
}

/**
 * Nothing happens when no contact matches eid in the current service. Staff contacts push the
 * staff profile page with addPage. The SALES_FORCE provider is shown through presentPage. Every
 * other provider pushes the visitor contact page.
 */
fun showStaffProfile(context: Context, eid: String, isMonitorMode: Boolean? = null) {
    val serviceName = getCurrentServiceName(context)
    val user = ContactUtils.getContact(serviceName, eid)
    if (user != null) {
        when (user.provider) {
            LiveConnectContactProviderType.STAFF -> {
                val args = LiveConnectStaffProfilePageArgs(
                    mode = LiveConnectStaffProfileFragment.Mode.FROM_CONTACT_LIST,
                    contact = user,
                )
                LiveConnectUIManager.getNavigator().addPage(Page.STAFF_PROFILE, args)
            }
            LiveConnectContactProviderType.SALES_FORCE -> {
                val args = LiveConnectSalesForceContactPageArgs(user)
                LiveConnectUIManager.getNavigator().presentPage(Page.SALES_FORCE_CONTACT, args)
            }
            else -> {
                val args = LiveConnectVisitorContactPageArgs(user)
                LiveConnectUIManager.getNavigator().addPage(Page.VISITOR_CONTACT, args)
            }
        }
    }
}

fun showPublicSpace(room: LiveConnectRoom) {
    // Opens the chat page for this room, using its subject and icon as the header profile.
    val args = LiveConnectChatRoomPageArgs(
        ChatRoomInfo(roomId = room.id, room = room),
        ChatProfileInfo(userName = room.subject.toString(), avatarUrl = room.room.icon?.toString())
    )
    LiveConnectUIManager.getNavigator().presentPage(Page.CHAT, args)
}
private fun getUserNameForVisitorOffnet(contact: M800Contact?, room: LiveConnectRoom): String {
    // A known contact wins, even if its formatted name is empty. Otherwise the phone number in the
    // room's custom data is resolved to a name, and that lookup returns the number itself when
    // nothing matches.
    contact?.let { return getUserNameFromContact(it) }
    room.getCustomDataPhoneNumber()?.let {
        getUserNameByPhoneNumber(it)?.let { phone -> return phone }
    }
    return ""
}

fun getRoomTitle(context: Context, room: LiveConnectRoom?, forceRefresh: Boolean = false): String? {
    // Each room type has its own naming rule. DIRECT returns null when the other side has no
    // contact, whereas VISITOR_OFFNET still falls back to a phone-based name. Types not listed
    // here return null.
    return when (room?.type) {
        M800RoomType.DIRECT -> {
            val user = getOtherSideStaffUserFromRoomParallel(
                context, room!!,
                LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
            ) ?: return null
            getUserNameFromContact(user)
        }
        M800RoomType.INQUIRY -> {
            /**
             * 0.1. Priority is display name
             * 1. Prefer email address if display name not exists
             * 2. Prefer phone number if email address & display name not exists
             */
            getInquiryFromRoom(room!!, forceRefresh)?.run {
                // A null inquiry skips run, so this branch yields null. The first let fills an
                // empty name with the visitor email for EMAIL inquiries, and the second fills one
                // still empty with the prefix-checked sender ID for WHATSAPP inquiries.
                return getVisitorNameFromVisitorProfile(getVisitorProfileFromInquiry(this))
                    .let {
                        if (it.isEmpty() && omniType == LiveConnectOmniType.EMAIL)
                            vendorData?.email?.visitorEmailAddress.orEmpty()
                        else it
                    }.let {
                        if (it.isEmpty() && omniType == LiveConnectOmniType.WHATSAPP)
                            PhoneUtils.checkPhoneNumberPrefix(vendorData?.whatsapp?.senderID).orEmpty()
                        else it
                    }
            }
        }
        M800RoomType.GROUP -> {
            // A null subject gives an empty title rather than null.
            return room!!.subject ?: ""
        }
        M800RoomType.VISITOR_OFFNET -> {
            val user = getOtherSideStaffUserFromRoomParallel(
                context, room!!,
                LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
            )
            return getUserNameForVisitorOffnet(user, room)
        }
        M800RoomType.SMS_INBOX -> {
            // A contact found by the visitor EId in custom data supplies its formatted name.
            // Otherwise the visitor number from custom data is used after a prefix check, or ""
            // when none is available.
            val visitorEid = room!!.getCustomDataSmsInboxVisitorEid() ?: ""
            val contact = ContactUtils.getContact(getCurrentServiceName(context), visitorEid)
            contact?.let {
                it.getFormattedNameWithRptNumber()?.let { name -> return name }
            }

            return PhoneUtils.checkPhoneNumberPrefix(getCustomDataSmsInboxVisitorNumber(room)).orEmpty()
        }
        else -> {
            return null
        }
    }
}

/**
 * Only DIRECT rooms fill the pair. Other room types, a null room or no matching contact give two
 * empty strings. Index 0 is the first name and index 1 the last name.
 */
fun getFirstAndLastName(context: Context, room: LiveConnectRoom?): Array<String> {
    var firstName = ""
    var lastName = ""

    if (room?.type == M800RoomType.DIRECT) {
        val user = getOtherSideStaffUserFromRoomParallel(
            context, room!!,
            LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
        )
        if (user != null) {
            firstName = user.firstName ?: ""
            lastName = user.lastName ?: ""
        }
    }

    return arrayOf(firstName, lastName)
}

/**
 * The first endIndex characters from start, as getChar(this, start, endIndex); e.g. "abc".getChar(0, 1)
 * gives "a".
 */
@JvmName("getCharOf")
fun String.getChar(start: Int = 0, endIndex: Int): String = getChar(this, start, endIndex)

/**
 * Appends one code point per step from start, so a surrogate pair is copied whole. For example,
 * "abc" with start 0 and length 2 gives "ab". An empty string is returned unchanged whatever the
 * length, and indexes past the end throw from codePointAt.
 */
fun getChar(string: String, start: Int, length: Int): String {
    if (string.isEmpty()) return string
    val result = StringBuilder()
    var i = 0
    while (i < length) {
        val pointToCharArray = Character.toChars(string.codePointAt(start + i))
        result.append(pointToCharArray)
        i++
    }
    return result.toString()
}

fun getSubString(string: String, start: Int, length: Int): String {
    if (string.isEmpty()) return string
    // offsetByCodePoints steps length code points from start, so an emoji made of two chars counts
    // once. For example, an emoji followed by "a" with start 0 and length 1 ends at char 2 and
    // returns just the emoji.
    val stringLength = string.offsetByCodePoints(start, length)
    return string.substring(start, stringLength)
}

@JvmOverloads
fun getLimitLengthSubstring(text: String?, limitLength: Int, needAddEllipsis: Boolean = false): String? {
    // Counts UTF-16 chars. For example, "abcdef" with limit 3 gives "abc", or "abc..." with the
    // ellipsis flag, so the result can be three chars over the limit. Text at or under the limit,
    // and null, come back unchanged.
    if (text != null && text.length > limitLength)
        return text.substring(0, limitLength) + if (needAddEllipsis) "..." else ""
    return text
}

@JvmName("getLimitLengthSubstringOf")
fun String?.getLimitLengthSubstring(limitLength: Int, needAddEllipsis: Boolean = false): String? =
    getLimitLengthSubstring(this, limitLength, needAddEllipsis)

// The other side is the first participant that isn't the current user
fun getOtherSideStaffUserFromRoomParallel(context: Context, room: LiveConnectRoom, currentUserEid: String?): M800Contact? {
    val participant = room.participants.firstOrNull { it.userEId != currentUserEid }
    // Same first-match-then-cast rule as getOtherSideStaffContactFromRoom, but the service name
    // always comes from context.
    val participantImpl = participant as? LiveConnectParticipantImpl ?: return null
    val participantEId = participantImpl.userEId
    return ContactUtils.getContact(getCurrentServiceName(context), participantEId)
}

/**
 * Returns the raw participant with no type check, for callers that need more than its contact.
 */
fun getOtherSideParticipant(
    room: LiveConnectRoom,
    currentUserEid: String?
): LiveConnectParticipant? = room.participants.firstOrNull { it.userEId != currentUserEid }

// Helpers for resolving contact names and avatars, checking visitor state, pulling links out
// of text, styling hyperlinks, looking up countries, and fetching a contact by EId.
fun getNativeContactDisplayName(
    contact: M800Contact,
    searchOtherContact: Boolean? = false,
): String {
    // When asked, each phone of the contact is looked up in the non-native cache, and the first
    // hit's formatted name is returned at once, even if it is empty.
    if (searchOtherContact == true) {
        contact.phones?.forEach {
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
    // name is assigned inside also, so the formatted name is computed only once. If it is empty,
    // the first phone is formatted with a plus prefix, or "" when there is no phone value.
    if (contact.getFormattedNameWithRptNumber().also { name = it }.isEmpty()) {
        return contact.phones?.firstOrNull()?.let { phone ->
            phone.value?.let { phoneNumber ->
                formatNumberWithPlusPrefix(phoneNumber)
            }
        } ?: ""
    }
    return name
}

fun getUserNameByPhoneNumber(phoneNumber: String): String {
    // Both caches are queried before choosing. The priority is: a non-native contact's name, even
    // if empty; then a native contact's name; then that native contact's first phone with a plus
    // prefix; and finally the input number unchanged.
    val otherContact =
        ContactCacheManager.getNonNativeContactByPhoneNumber(
            phoneNumber,
            false,
        )
    val nativeContact = ContactCacheManager.getNativeContactByPhoneNumber(phoneNumber)
    return if (otherContact != null) {
        otherContact.getFormattedNameWithRptNumber()
    } else {
        if (nativeContact != null) {
            val name = nativeContact.getFormattedNameWithRptNumber()
            if (name.isEmpty()) {
                nativeContact.phones?.firstOrNull()?.let { phone ->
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
    // null when no native contact matches the number or the match has no icon.
    return ContactCacheManager.getNativeContactByPhoneNumber(phoneNumber)?.icon
}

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

@JvmName("getCurrentServiceNameOf")
fun Context?.getCurrentServiceName(): String = getCurrentServiceName(this)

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
    // Only the lowercase "tel:" prefix matches, because startsWith is case-sensitive here.
    return url.startsWith("tel:")
}

fun isWeblink(url: String): Boolean {
    return url.parseUrl().firstOrNull() == url
}

fun isVisitor(): Boolean {
    // False when there is no default core or no logged-in user, as well as for non-visitor users.
    val type = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.type
    return type == LiveConnectUserType.VISITOR
}

fun checkPostChatForms(callback: (form: PreChatPostChatForm?, error: Throwable?) -> Unit) {
    // Chains two calls: widget info without a forced refresh, then the forms for its widget ID,
    // with callback passed straight through. Without a default core or visitor manager the
    // callback is never called, and the same happens if the core is gone by the second lookup. A
    // missing widget ID reports INVALID_DATA.
    val visitorManager = LiveConnectCore.getDefaultInstance()?.visitorManager ?: return
    visitorManager.getWidgetInfo(forceRefresh = false) { info, error ->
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
    // Collects group 3 of each match, the host and path without a scheme. After each match it
    // restarts on the text past it, skipping the one char that follows, and picks a fresh pattern
    // each pass. Example: "see a.com and b.org" gives "a.com", then "b.org", and stops because
    // that match ends the text.
    val result = mutableListOf<String>()
    var tmp = this
    var matcher = getMatcher(tmp)
    while (matcher.find()) {
        val start = matcher.start(3)
        val end = matcher.end()
        if (start >= 0 && end > 0) {
            result.add(tmp.substring(start, end))
        }
        if (end <= 0 || end == tmp.length) {
            break
        }
        tmp = tmp.substring(end + 1, tmp.length)
        matcher = getMatcher(tmp)
    }
    return result
}

/**
 * Works like parseUrl, but keeps the whole match including any scheme and records offsets into the
 * original text. Example: "go a.com b.org" gives ("a.com", 3, 8). The text is then cut to "b.org"
 * with diff 9, giving ("b.org", 9, 14).
 */
fun parseUrlInfo(text: String): List<Triple<String, Int, Int>> {
    val result = mutableListOf<Triple<String, Int, Int>>()
    var tmp = text
    // Offset of tmp within the original text
    var diff = 0
    var matcher = getMatcher(tmp)
    while (matcher.find()) {
        val start = matcher.start()
        val end = matcher.end()
        if (start >= 0 && end > 0) {
            // The match includes any http(s):// prefix. The triple holds the link and its start and
            // end offsets within the original text.
            result.add(Triple(tmp.substring(start, end), start + diff, end + diff))
        }
        if (end <= 0 || end == tmp.length) {
            break
        }
        tmp = tmp.substring(end + 1, tmp.length)
        matcher = getMatcher(tmp)
        // diff grows by end + 1 because that many chars, the match plus the skipped char after it,
        // were cut from the front of tmp.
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
    // Drops everything up to and including the first "tel:"; a string without it is returned
    // whole.
    return phoneNumber.substringAfter("tel:")
}

fun getCountryName(
    context: Context,
    location: String,
): String {
    // The part before the first "-" is uppercased with the default locale and used as the country
    // ID. For example, "hk-Kowloon" looks up "HK". No match gives the unknown string.
    val countryId = location.split("-")[0].uppercase(Locale.getDefault())
    return CountryProvider.getCountryList(
        context,
    ).firstOrNull { it.countryId == countryId }?.countryName ?: context.resources.getString(
        R.string.mc_unknown,
    )
}

fun getDefaultCountry(context: Context): Country {
    // The country code comes from the staff timezone; no matching entry gives an empty Country
    // with code 0.
    val strCountryId = TimezoneUtils.getCountryCode(TimezoneUtils.getMyStaffTimezone())
    return CountryProvider.getCountryList(context).firstOrNull { it.countryId == strCountryId }
        ?: Country("", "", 0)
}

fun getDefaultCountryFromIsoCode(context: Context?): Country {
    // Prefers the ISO code configured on the current service's core, then the timezone-based
    // default. A null context gives an empty Country without any lookup.
    return if (context != null) {
        val currentServiceName: String = getCurrentServiceName(context)
        val instance = LiveConnectCore.getInstance(currentServiceName)
        val strCountryIsoCode = instance?.isoCode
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
        // Runs on Dispatchers.IO, and a null eId or context returns null without a lookup.
        eId?.let { userEId ->
            context?.let { context ->
                ContactUtils.getContact(getCurrentServiceName(context), userEId)
            }
        }
    }

// Helpers that find contacts and display names for a room or an EID, build inquiry titles and
// visitor profiles, and check errors and network state.
suspend fun getOtherParticipantContactFromRoom(
    context: Context?,
    roomId: String?,
    currentUserEid: String?
): M800Contact? {
    if (context == null) {
        return null
    }
    if (roomId == null) {
        return null
    }
    val serviceName = getCurrentServiceName(context)
    // Fetches the room without a forced refresh; the callback's error is ignored, and a null room
    // leads to a null result.
    val room = deferize<LiveConnectRoom?> { deferred ->
        RoomRepository.getRoom(serviceName, roomId, false) { result, _ ->
            deferred.complete(result)
        }
    }.await()
    // Same first-match-then-cast rule as above; a match that is not a LiveConnectParticipantImpl
    // returns null.
    val otherParticipant = room
        ?.participants
        ?.firstOrNull { participant -> participant.userEId != currentUserEid } as? LiveConnectParticipantImpl
        ?: return null
    return getContactByEId(context, otherParticipant.userEId)
}

internal fun genInquirySubTitle(
    context: Context,
    inquiry: BaseInquiry?,
    showWoztellPlatform: Boolean = false
): String {
    // For the omni type checked first, the source is chosen in this order: engagement routing,
    // direct-staff routing, the tag name, then the detail channel. Among channels, DIRECT_STAFF
    // and WEB_LINK share the direct text, and a virtual number uses the access number's full name.
    val via = if (inquiry?.omniType == LiveConnectOmniType.MAAIICONNECT) {
        if (inquiry.isEngagementRouting) {
            context.getString(R.string.lc_chatroom_toolbar_title_engagement_inquiry_text)
        } else if (inquiry.isDirectStaffRouting) {
            context.getString(R.string.lc_chatroom_toolbar_title_direct_inquiry_text)
        } else if (inquiry.tag != null) {
            getTagName(inquiry.tag)
        } else {
            when (inquiry.detailChannel) {
                M800DetailChannel.DIRECT_STAFF,
                M800DetailChannel.WEB_LINK ->
                    context.getString(R.string.lc_chatroom_toolbar_title_direct_inquiry_text)

                M800DetailChannel.CHANNEL_TAG ->
                    getTagName(inquiry.tag)

                M800DetailChannel.VIRTUAL_NUMBER ->
                    inquiry.accessNumber?.getFullDisplayName()

                else -> ""
            }
        }
    } else inquiry?.channel?.let {
        // Other omni types use the channel's display name, with the platform name in parentheses
        // only when showWoztellPlatform is set and the omni type matches. A null channel gives "".
        if (inquiry?.omniType == LiveConnectOmniType.WOZTELL && showWoztellPlatform) {
            "${it.displayName} (${inquiry?.vendorData?.woztel?.platformType?.let {
                context.getString(it.getStringRes())
            }})"
        } else it.displayName
    } ?: ""
    // The chosen source fills the lc_via_source_key format, and a null source is written as "".
    return String.format(context.getString(R.string.lc_via_source_key), via ?: "")
}

fun genProfile(eId: String, phoneNumber: String?): LiveConnectVisitorProfile {
    // Builds a visitor profile that holds only the EId and one mobile phone entry. The false flag
    // on the phone entry is passed through unchanged.
    val result = InquiryData.GetInquiryVisitorResult()
    result.eId = eId
    result.detailProfile =
        VisitorProfileData.VisitorDetailProfile().apply {
            phone = listOf(ContactData.PhoneData(LiveConnectPhoneType.MOBILE.value, phoneNumber, false))
        }
    return LiveConnectVisitorProfileImpl(result)
}

val Throwable.code: Int?
    get() {
        // null for any throwable that is not an M800ApiErrorException, so callers can compare
        // against API codes without a type check.
        if (this is M800ApiErrorException) {
            return this.code
        }
        return null
    }

val Throwable.isFileDeletedError: Boolean
    get() {
        // Only an M800ApiErrorException with FILE_DELETED counts; every other throwable gives
        // false.
        if (this is M800ApiErrorException) {
            return this.error == M800Error.FILE_DELETED
        }
        return false
    }

val Throwable.isNetworkError: Boolean
    get() {
        // Only an M800ApiErrorException with NETWORK_ERROR counts, so platform I/O exceptions give
        // false here.
        if (this is M800ApiErrorException) {
            return this.error == M800Error.NETWORK_ERROR
        }
        return false
    }

fun isNetworkAvailable(context: Context?): Boolean {
    // A null context counts as offline, and the result is logged at info level on every call.
    val isAvailable = if (context != null) isNetworkAvailable(context, null) else false
    getLogger().i("isNetworkAvailable, $isAvailable")
    return isAvailable
}

fun String.isValidEmail(): Boolean {
    return Regex(pattern = "^\\w+([\\\\.-\\\\-\\\\+]?\\w+)*@\\w+([\\\\.-]?\\w+)*(\\.\\w{2,3})+$")
        .matches(input = this)
}

suspend fun getDisplayInfoForEid(eId: String?): M800DisplayInfo? {
    // No core or contact manager gives null. A null eId sends an empty list. A callback error is
    // logged and gives null instead of throwing; otherwise the first value of the returned map is
    // used.
    val contactManager = LiveConnectCore.defaultInstance?.contactManager ?: return null
    val displayInfo = deferize<M800DisplayInfo?> { deferred ->
        contactManager.getDisplayInfo(listOfNotNull(eId)) { displayInfos, error ->
            if (error != null) {
                getLogger().i("getDisplayInfo failed for eid:$eId")
                deferred.complete(null)
            } else {
                deferred.complete(displayInfos?.values?.firstOrNull())
            }
        }
    }.await()
    return displayInfo
}

suspend fun getNameForEid(eId: String?): String {
    // Same lookup as getDisplayInfoForEid, but only the display name is kept, and every failure or
    // gap, including no core, gives "".
    val contactManager = LiveConnectCore.defaultInstance?.contactManager ?: return ""
    val name = deferize<String> { deferred ->
        contactManager.getDisplayInfo(listOfNotNull(eId)) { displayInfos, error ->
            if (error != null) {
                getLogger().i("getDisplayInfo failed for eid:$eId")
                deferred.complete("")
            } else {
                deferred.complete(displayInfos?.values?.firstOrNull()?.displayName ?: "")
            }
        }
    }.await()
    return name
}

suspend fun getIncomingMessageProfileData(context: Context, room: LiveConnectRoom, senderEid: String? = null, serviceName: String? = null): IncomingMessageProfileData {
    // Builds the header and sender data for a message according to room type. DIRECT uses the
    // other side's contact for both the room name and the sender name. Group-like rooms use the
    // subject and icon and look up the sender by EId. SMS inbox names the room by the visitor
    // contact or virtual number. OFFNET uses the subject. Every other type loads the active
    // inquiry and names the room by the visitor's PSTN number or visitor name.
    val data = when (room.type) {
        M800RoomType.DIRECT -> {
            // getMyEid(serviceName) uses the named core, or the default one when serviceName is
            // null or empty, to find the current user to exclude.
            val otherSideStaffContact = getOtherSideStaffContactFromRoom(context, room, getMyEid(serviceName), serviceName)
            val roomName: String = getUserNameFromContact(otherSideStaffContact)
            val firstName: String = otherSideStaffContact?.firstName ?: ""
            val lastName: String = otherSideStaffContact?.lastName ?: ""
            val avatarUri: String? = otherSideStaffContact?.icon
            val shouldCheckSenderName = false
            val senderName = roomName

            IncomingMessageProfileData(
                userName = roomName,
                firstName = firstName,
                lastName = lastName,
                avatarUrl = avatarUri,
                noNameToUseInAvatar = roomName.isEmpty(),
                senderName = senderName,
                inquiry = null
            )
        }

        M800RoomType.GROUP, M800RoomType.EXTERNAL_GROUP, M800RoomType.CONFERENCE -> {
            val subject = room.subject

            val roomName = subject ?: ""
            val firstName = ""
            val lastName = ""
            val avatarUri = room.icon?.toString()
            val shouldCheckSenderName = true

            var senderName = ""
            if (senderEid != null) {
                // The sender is looked up as a contact, then as a conference visitor; when neither
                // is found, the sender name stays "".
                val senderContactName = getSenderName(serviceName = serviceName ?: getCurrentServiceName(context), eid = senderEid)
                senderName = senderContactName ?: ""
            }

            IncomingMessageProfileData(
                userName = roomName,
                firstName = firstName,
                lastName = lastName,
                avatarUrl = avatarUri,
                noNameToUseInAvatar = roomName.isEmpty(),
                senderName = senderName,
                inquiry = null
            )
        }

        M800RoomType.SMS_INBOX -> {
            val visitorEid = room.getCustomDataSmsInboxVisitorEid() ?: ""
            val visitorContact = ContactUtils.getContact(serviceName = serviceName ?: getCurrentServiceName(context), eid = visitorEid)

            // The room name prefers the visitor contact's name, then the prefix-checked virtual
            // number. The sender name is the visitor number from custom data.
            val roomName = visitorContact?.getFormattedNameWithRptNumber()
                ?: PhoneUtils.checkPhoneNumberPrefix(room.smsInboxProperties?.virtualNumber) ?: ""
            val firstName = ""
            val lastName = ""
            val avatarUri = null
            val shouldCheckSenderName = true

            val senderName = getCustomDataSmsInboxVisitorNumber(room) ?: ""

            IncomingMessageProfileData(
                userName = roomName,
                firstName = firstName,
                lastName = lastName,
                avatarUrl = avatarUri,
                noNameToUseInAvatar = visitorContact?.getFormattedNameWithRptNumber() == null,
                senderName = senderName,
                inquiry = null
            )
        }

        M800RoomType.OFFNET -> {
            val roomName = room.subject ?: ""
            val shouldCheckSenderName = true
            val senderName = roomName

            IncomingMessageProfileData(
                userName = roomName,
                firstName = "",
                lastName = "",
                avatarUrl = null,
                // An offnet room is named by its phone number, which gives no initials.
                noNameToUseInAvatar = true,
                senderName = senderName,
                inquiry = null
            )
        }

        else -> {
            // Asks for the active inquiry with the flag set to true and ignores the error. A null
            // inquiry leads to a null profile, and the visitor naming chain then returns "".
            val activeInquiry: LiveConnectInquiry? =
                deferize { deferred: CompletableDeferred<LiveConnectInquiry?> ->
                    room.getActiveInquiry(true) { inquiry, _ -> deferred.complete(inquiry) }
                }.await()

            val visitorProfile: LiveConnectVisitorProfile? = activeInquiry?.visitor?.getProfile(false)

            val fromPstn: String? = visitorProfile?.fromPstn
            var roomName: String
            var avatarUri: String?
            if (fromPstn != null) {
                // A PSTN visitor is named by the number, with "+" added when missing; for example
                // "123" becomes "+123". That visitor gets no avatar.
                val fromPstnWithPlus = if (!fromPstn.startsWith("+")) {
                    "+$fromPstn"

                } else {
                    fromPstn
                }

                roomName = fromPstnWithPlus
                avatarUri = null
            } else {
                roomName = getVisitorNameFromVisitorProfile(visitorProfile)
                avatarUri = visitorProfile?.avatarUri?.toString()
            }

            // Defaults to the room name. Only when both EIds are known and differ is the sender
            // looked up, and a failed lookup ends as "".
            var senderName: String? = roomName
            val visitorEid = visitorProfile?.eid
            // A sender other than the visitor is looked up by eid
            if (!senderEid.isNullOrEmpty() && !visitorEid.isNullOrEmpty() && senderEid != visitorEid) {
                val senderContactName = getSenderName(serviceName = serviceName ?: getCurrentServiceName(context), eid = senderEid)
                senderName = senderContactName
            }
            val firstName = ""
            val lastName = ""
            val shouldCheckSenderName = true

            IncomingMessageProfileData(
                userName = roomName,
                firstName = firstName,
                lastName = lastName,
                avatarUrl = avatarUri,
                // A visitor named by the PSTN number has no name for the avatar initials.
                noNameToUseInAvatar = fromPstn != null,
                senderName = senderName ?: "",
                inquiry = activeInquiry
            )
        }
    }
    getLogger().i(TAG, "getIncomingMessageProfileData IncomingMessageProfileData: $data")
    return data
}

// Looks the eid up as a contact first, then as a conference visitor.
suspend fun getSenderName(serviceName: String?, eid: String?): String? {
    // null inputs return null before either lookup.
    if (serviceName == null || eid == null) return null
    val contactName =
        deferize { deferred: CompletableDeferred<String?> ->
            ContactUtils.getContact(serviceName, eid) { contact -> deferred.complete(contact?.let { getUserNameFromContact(it) }) }
        }
            .await()
    // A contact whose formatted name is empty returns "" here and stops the search, so the
    // conference visitor lookup runs only when no contact is found.
    if (contactName != null) {
        return contactName
    }

    val visitorName = deferize { deferred: CompletableDeferred<String?> ->
        ConferenceUtils.getConferenceVisitorNames(
            listOf(eid)
        ) { visitorNames -> deferred.complete(visitorNames[eid]?.name) }
    }
        .await()
    return visitorName
}

private const val HTTP = "http"

fun TextView.removeLinksUnderline() {
    // The copy keeps the text's existing spans. Each URL range gets an extra URLSpan with the same
    // URL that draws without an underline, and the copy then replaces the view's text.
    val spannable = SpannableString(text)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { urlSpan ->
        val span = urlSpan.url
        spannable.setSpan(
            object : URLSpan(span) {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },
            spannable.getSpanStart(urlSpan),
            spannable.getSpanEnd(urlSpan),
            0
        )
    }
    text = spannable
}

/**
 * Check SMS receiver if it is China mobile number.
 * @param receiverNumber Phone number.
 * @param onlyShowWarning True, display just warning. False, display warning and let user choose continue or not.
 */
fun checkSmsReceiverIsCnNumber(
    context: Context?,
    receiverNumber: String,
    onlyShowWarning: Boolean,
    callBack: (isApply: Boolean) -> Unit
) {
    // Numbers that PhoneUtils does not treat as CN mobile skip the dialog, and callBack gets true
    // at once.
    if (PhoneUtils.isCNMobileNumber(receiverNumber)) {
        showSendSmsWithCnNumberWarningDialog(context, onlyShowWarning) {
            callBack.invoke(it)
        }
    } else {
        callBack.invoke(true)
    }
}

/**
 * Show warning dialog before send text message.
 * @param context Dialog context.
 * @param isOnlyShowWarning True, display just warning. False, display warning and let user choose continue or not.
 * @param isApply Callback for user confirm. (isApply)
 */
fun showSendSmsWithCnNumberWarningDialog(
    context: Context?,
    isOnlyShowWarning: Boolean,
    isApply: ((Boolean) -> Unit)
) {
    context?.let { ctx ->
        val textHelpCenter = context.getString(R.string.lc_setting_text_helpCenter)
        val description = context.getString(R.string.lc_chinaSMS_learnmore_description)
        val descriptionWithHelperCenter = String.format(description, textHelpCenter)
        val spannableString = SpannableString(descriptionWithHelperCenter)
        val helperCenterUrl = "https://help.example/docs/sending-sms#sending-sms-to-mainland-china-number--86"
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(helperCenterUrl)
                ctx.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = CustomManager.getColorSecondary()
                ds.isUnderlineText = false
            }
        }

        val startIndex = descriptionWithHelperCenter.indexOf(textHelpCenter)
        val endIndex = startIndex + textHelpCenter.length
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (!isOnlyShowWarning) {
            (LiveConnectAlertDialogBuilder(context, style = R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_common_text_warning)
                .setPositiveButton(R.string.lc_common_understand_continue) { _, _ ->
                    isApply.invoke(true)
                }
                .setNegativeButton(R.string.lc_common_text_cancel) { _, _ ->
                    isApply.invoke(false)
                } as LiveConnectAlertDialogBuilder)
                .apply {
                    setSpannableMessage(spannableString)
                }
                .show()
        } else {
            (LiveConnectAlertDialogBuilder(context, style = R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_common_text_warning)
                .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                    isApply.invoke(false)
                } as LiveConnectAlertDialogBuilder)
                .apply {
                    setSpannableMessage(spannableString)
                }
                .show()
        }
    }
}

fun checkAndShowBlockCnWarningDialog(context: Context?, inviteResult: InviteResult?, throwable: Throwable?) {
    // The warning appears when the error has HTTP code 500 and API code 9011109, or when a
    // successful invite lists invalid numbers. It is launched on the main dispatcher, so callers
    // may be on any thread. The extra snackbar is shown whenever an invite result exists.
    val showToast = inviteResult != null

    val hasException = throwable != null && throwable is M800ApiErrorException && with(throwable) {
        httpCode == 500 && code == 9011109
    }

    val hasInvalidNumbers = inviteResult?.run {
        success && invalidNumbers.isNotEmpty()
    } ?: false

    if (hasException || hasInvalidNumbers) {
        CoroutineScope(Dispatchers.Main).launch {
            context?.let { ctx ->
                showBlockCnCallWarningDialog(ctx, showToast)
            }
        }
    }
}

fun showBlockCnCallWarningDialog(context: Context, needShowToast: Boolean = false) {
    val dialogTitle = context.getString(R.string.dialogue_title_call_unallowed)
    val appName = context.getString(R.string.lc_application_app_name)
    val dialogMessage = String.format(context.getString(R.string.dialogue_description_service_unwhitelisted), appName)
    val buttonTitle = context.getString(R.string.common_button_ok)

    // The dialog is not cancelable, so it closes only through OK. When needShowToast is set, OK
    // also shows a warning snackbar that names the app.
    LiveConnectAlertDialogBuilder(context, R.style.WarningDialogTheme)
        .setTitle(dialogTitle)
        .setMessage(dialogMessage)
        .setPositiveButton(buttonTitle) { _, _ ->
            if (needShowToast) {
                val toastMessage = String.format(context.getString(R.string.toast_message_conference_service_unwhitelisted), appName)

                LiveConnectSnackBar.makeWarningToast(
                    context,
                    toastMessage,
                    Snackbar.LENGTH_SHORT
                )?.show()
            }
        }
        .setCancelable(false)
        .show()
}


/**
 * Set keywords with bold styles.
 */
fun String.setBoldKeywords(keyword: String): SpannableStringBuilder {
    // Only the first occurrence is bolded, and a keyword that is not found leaves the text plain.
    // For example, "Call Ann now" with "Ann" bolds chars 5 to 8.
    val boldStartIndex = this.indexOf(keyword)
    val boldEndIndex = boldStartIndex + keyword.length

    val spannableString = SpannableStringBuilder(this).apply {
        if (boldStartIndex >= 0) {
            setSpan(StyleSpan(Typeface.BOLD), boldStartIndex, boldEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    return spannableString
}

/**
 * Open app settings.
 */
fun Activity.openAppSettings() {
    // Opens the system details screen for this app's own package, using a "package:" URI built
    // from packageName.
    Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", packageName, null)
    ).also {
        startActivity(it)
    }
}

fun TextView.applyLinkifyAll() {
    // tel: links start an offnet call to the raw number and consume the click. For other links,
    // the scheme, or a bare leading "http", is stripped so isWeblink can compare against
    // parseUrl's scheme-less match. Links that are not web links return false, leaving the click
    // unhandled.
    BetterLinkMovementMethod.linkify(Linkify.ALL, this).setOnLinkClickListener { _, url ->
        var link: String = url

        if (isPhoneNumberLink(url)) {
            // Call phone number
            val phoneNumber = getRawPhoneNumber(url)
            makeVisitorOffnetCall(this.context, visitorEid = null, toNumber = phoneNumber, mcSource = M800AnalyticsParam.McSource.CHATROOM)
            return@setOnLinkClickListener true
        } else if (!url.lowercase(Locale.getDefault()).startsWith("http://") && !url.lowercase(Locale.getDefault()).startsWith("https://") &&
            url.lowercase(Locale.getDefault()).startsWith(HTTP)) { // starts with http but without "://"
            // The lowercase check allows any case, but replaceFirst matches lowercase "http" only;
            // for example, "httpexample.com" becomes "example.com".
            link = link.replaceFirst(HTTP.toRegex(), "")
        } else if (url.lowercase(Locale.getDefault()).startsWith("http://") || url.lowercase(Locale.getDefault()).startsWith("https://")) {
            link = link.substring(link.indexOf("://") + 3)
        }

        when {
            isWeblink(link) -> {
                // Add https:// when no scheme is present
                if (!link.startsWith("http://")) {
                    if (!link.startsWith("https://")) {
                        link = "https://$link"
                    }
                }
                val webIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                this.context.startActivity(webIntent)
                true
            }
            else -> false
        }
    }
}


fun M800Message.ChatSummaryInfo.getSummaryResult(context: Context, withTitle: Boolean): String {
    // PROCESSING shows the generating label. SUCCESS shows the result, prefixed by the heading
    // title when withTitle is set. Every other status maps to an error text, and TEXT summaries
    // always get the generic failure string.
    return when (status) {
        M800Message.ChatSummaryStatus.PROCESSING -> {
            context.getString(R.string.label_generating_summary)
        }

        M800Message.ChatSummaryStatus.SUCCESS -> {
            if (withTitle) {
                getSummaryBubbleTitle(summaryType, context) + result
            } else {
                result ?: ""
            }
        }

        else -> {
            getSummaryErrorMessage(context, errorCode, summaryType == M800Message.ChatSummaryType.TEXT)
        }
    }
}


private fun getSummaryErrorMessage(context: Context, errorCode: Int, isChatSummary: Boolean): String {
    // Chat summaries never look at errorCode. Call and conference summaries pick their text by
    // code, and code 3120122 also depends on whether UpgradeManager currently reports an admin.
    if (isChatSummary) {
        return context.getString(R.string.label_failed_generate_summary)
    }
    // Server error codes for call summary failures
    when (errorCode) {
        3120812 -> {
            return context.getString(R.string.text_no_call_summary_transcription_error_occurred)
        }
        3120811 -> {
            return context.getString(R.string.text_no_call_summary_transcription_not_enabled)
        }
        3120122 -> {
            return if (UpgradeManager.isAdmin.value == true) {
                context.getString(R.string.text_no_call_summary_invalid_api_key_with_permission)
            } else {
                context.getString(R.string.text_no_call_summary_invalid_api_key_no_permission)
            }
        }
        else -> {
            return context.getString(R.string.text_no_call_summary_unexpected_error_occurred)
        }
    }
}

fun getSummaryBubbleTitle(type: M800Message.ChatSummaryType?, context: Context): String {
    // CALL and CONFERENCE have their own titles; any other type, or null, gets the chat summary
    // title.
    val title = when (type) {
        M800Message.ChatSummaryType.CALL -> {
            context.getString(R.string.title_call_summary)
        }
        M800Message.ChatSummaryType.CONFERENCE -> {
            context.getString(R.string.title_conference_call_summary)
        }
        else -> {
            context.getString(R.string.title_chat_summary)
        }
    }
    // Returns a level-four markdown heading followed by a space and a newline, so the summary
    // result that follows starts on its own line.
    return "#### $title \n"
}
