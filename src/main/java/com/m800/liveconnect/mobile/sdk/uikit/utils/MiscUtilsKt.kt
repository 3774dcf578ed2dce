/*
 * Gathers small helpers for the UI kit. Blocking wrappers turn callback or suspend fetches of
 * inquiries, tags, rooms and visitor profiles into plain return values through runBlocking. Other
 * helpers toggle window flags that wake the screen, map presence and contact data to colors and
 * subtitles, read remote-config feature switches with a fallback, and dispatch work to the main
 * thread. The receiver-style wrappers at the end forward to same-named functions, passing their
 * receiver as the first argument. With JvmMultifileClass and JvmName, these top-level functions
 * join a single Java facade class named MiscUtilsKt.
 */
@file:JvmMultifileClass
@file:JvmName("MiscUtilsKt")

package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.app.Activity
import android.content.Context
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.internal.network.data.InviteResult
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import android.util.Patterns
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getStringId
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.runBlocking
import android.os.Looper
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.remoteconfig.M800WhiteListFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.visitor.LiveConnectTag
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

/**
 * Get visitor profile of the given inquiry.
 */
fun getVisitorProfileFromInquiry(inquiry: BaseInquiry?): LiveConnectVisitorProfile? {
    // A null inquiry returns null at once, without starting a fetch or blocking.
    if (inquiry == null) return null
    var profile: LiveConnectVisitorProfile? = null
    runBlocking {
        // runBlocking holds the calling thread until the deferred built by deferize is awaited, so
        // the captured var is set before the return below reads it.
        profile = deferize<LiveConnectVisitorProfile?> { fetchVisitorProfile(inquiry) }.await()
    }
    return profile
}

/**
 * This overload reads the profile already held on the inquiry's visitor, so it neither fetches nor
 * blocks; any missing link in the chain gives null.
 */
fun getVisitorProfileFromInquiry(inquiry: LiveConnectInquiry?): LiveConnectVisitorProfile? =
    inquiry?.visitor?.profile

/**
 * Get the inquiry of the given room.
 */
fun getInquiryFromRoom(room: LiveConnectRoom?, forceRefresh: Boolean = false): LiveConnectInquiry? {
    if (room == null) return null
    var inquiry: LiveConnectInquiry? = null
    runBlocking {
        // forceRefresh is passed straight through to fetchInquiry; with the default of false the
        // caller gets whatever fetchInquiry decides to return without a forced refresh.
        inquiry = deferize<LiveConnectInquiry?> { fetchInquiry(it, room, forceRefresh) }.await()
    }
    return inquiry
}

/**
 * Follows the same blocking pattern as the profile lookup: a null inquiry returns null, otherwise
 * the caller waits for fetchTag's result.
 */
fun getTagFromInquiry(inquiry: BaseInquiry?): LiveConnectTag? {
    if (inquiry == null) return null
    var tag: LiveConnectTag? = null
    runBlocking {
        tag = deferize<LiveConnectTag?> { fetchTag(inquiry) }.await()
    }
    return tag
}

/**
 * Get a [LiveConnectRoom] from associated [M800CallSession]
 */
fun getRoomFromCallSession(context: Context, callSession: M800CallSession): LiveConnectRoom? {
    // There is no null guard here, because the call session parameter is non-null; only the
    // fetched room may be null.
    var room: LiveConnectRoom? = null
    runBlocking {
        room = deferize<LiveConnectRoom?> { fetchRoomFromCallSession(it, callSession, context) }.await()
    }
    return room
}

/**
 * Get the eId of the other side of the given [LiveConnectRoom], or null if it cannot be found.
 */
fun getEidFromRoom(context: Context, room: LiveConnectRoom?, serviceName: String? = null): String? {
    if (room == null) return null
    // The room type picks the source. DIRECT looks up the other side's staff contact, using the
    // current user's eId for serviceName. INQUIRY and OMNI_INQUIRY use the inquiry visitor's eId.
    // Every other type, such as a group, gives null.
    return when (room.type) {
        M800RoomType.DIRECT -> runBlocking {
            getOtherSideStaffContactFromRoom(context, room, getMyEid(serviceName), serviceName)
        }?.eId
        // getInquiryFromRoom blocks the caller and uses its default forceRefresh of false.
        M800RoomType.INQUIRY, M800RoomType.OMNI_INQUIRY -> getInquiryFromRoom(room)?.visitor?.eId
        else -> null
    }
}

/**
 * Switches [android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON],
 * [android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED], [android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD]
 * and optionally [android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON] on the given activity.
 */
fun turnScreenOn(activity: Activity) {
    // Adds only the three wake flags and leaves FLAG_KEEP_SCREEN_ON as it was.
    changeScreenOnSettings(activity, true, false)
}

fun enableKeepScreenOn(activity: Activity) {
    changeScreenOnSettings(activity, true, true)
}

fun disableKeepScreenOn(activity: Activity) {
    // Clears all four flags, so the screen-wake and lock-screen flags are removed too, not just
    // FLAG_KEEP_SCREEN_ON.
    changeScreenOnSettings(activity, false, true)
}

private fun changeScreenOnSettings(activity: Activity, applyChange:Boolean, includeKeepScreenOn: Boolean) {
    val logger = getLogger()
    logger.i("LC#MiscUtils", "changeScreenOnSettings, applyChange=$applyChange, includeKeepScreenOn=$includeKeepScreenOn")

    // The flags are OR-ed into one bit mask, so a single addFlags or clearFlags call changes all
    // of them together.
    var flag = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
    if (includeKeepScreenOn) {
        flag = flag or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
    }
    if (applyChange) {
        activity.window.addFlags(flag)
    } else {
        activity.window.clearFlags(flag)
    }
}

/**
 * The contact's provider picks the subtitle. STAFF shows the department, and CUSTOMER shows the
 * localized customer type; both fall back to an empty string when the value is null. NATIVE shows
 * a fixed string, and any other provider shows the "via" text filled with the dialpad title.
 */
fun getVisitorOffnetRoomSubtitle(contact: M800Contact, context: Context): String = when {
    contact.provider == LiveConnectContactProviderType.STAFF -> contact.department ?: ""
    contact.provider == LiveConnectContactProviderType.CUSTOMER -> contact.customerType?.let { customerType ->
        context.getString(customerType.getStringId())
    } ?: ""
    contact.provider == LiveConnectContactProviderType.NATIVE -> context.getString(R.string.lc_native_contact_via_local_device)
    else -> context.getString(R.string.lc_via_source_key, context.getString(R.string.lc_call_title_dialpad))
}

@ColorInt
fun getAvailabilityColor(presense: M800ContactPresence?, availability: LiveConnectStaffAvailability?): Int = when {
    // The branch order sets priority. OFFLINE wins over a busy availability, and busy wins over
    // INACTIVE or ACTIVE. For example, ACTIVE with Busy gives the busy color, while a null
    // presence with no busy state falls to the offline color.
    presense == M800ContactPresence.OFFLINE -> CustomManager.getColorOffline()
    availability is LiveConnectStaffAvailability.Busy || availability is LiveConnectStaffAvailability.CustomBusy -> CustomManager.getColorBusy()
    presense == M800ContactPresence.INACTIVE -> CustomManager.getColorIdle()
    presense == M800ContactPresence.ACTIVE || presense == M800ContactPresence.ONLINE -> CustomManager.getColorOnline()
    else -> CustomManager.getColorOffline()
}

/**
 * matches() must match the whole string against WEB_URL, so a sentence that only contains a URL
 * returns false.
 */
fun String.isUrl() = Patterns.WEB_URL.matcher(this).matches()

/**
 * If the default instance is not an M800InternalCore, or the config manager or its answer is null,
 * the feature's own defaultValue is returned.
 */
internal fun isContactManagementEnable(): Boolean {
    (M800BaseManager.getDefaultInstance() as? M800InternalCore)?.remoteConfigManager?.isFeatureEnable(
        M800WhiteListFeature.CONTACT_MANAGEMENT
    )?.let {
        return it.value
    }
    return M800WhiteListFeature.CONTACT_MANAGEMENT.defaultValue
}


/**
 * This uses the same remote-config lookup and fallback as the contact-management check, but for
 * FILE_MANAGEMENT_V3.
 */
internal fun isFileManagementV3Enable(): Boolean {
    (M800BaseManager.getDefaultInstance() as? M800InternalCore)?.remoteConfigManager?.isFeatureEnable(
        M800WhiteListFeature.FILE_MANAGEMENT_V3
    )?.let {
        return it.value
    }
    return M800WhiteListFeature.FILE_MANAGEMENT_V3.defaultValue
}


/**
 * Runs a non-suspendable block directly when already on the main thread,
 * otherwise launches a coroutine on the main thread to run it
 */
internal fun runOrSwitchToMainThread(
    scope: CoroutineScope? = CoroutineScope(Dispatchers.Main),
    block: () -> Unit
) {
    val mainLooper = Looper.getMainLooper()
    // The loopers are compared by identity. On the main thread the block runs synchronously,
    // before this function returns.
    if (mainLooper === Looper.myLooper()) {
        block()
    } else {
        // Main.immediate runs the block without a further dispatch when the coroutine is already
        // on the main thread. When the scope is null, a fresh Main scope launches the block
        // instead.
        scope?.launch(Dispatchers.Main.immediate) {
            block()
        } ?: CoroutineScope(Dispatchers.Main).launch {
            block()
        }
    }
}


/**
 * Only GROUP and EXTERNAL_GROUP count as group rooms.
 */
internal fun M800RoomType.isGroupRoom(): Boolean =
    this == M800RoomType.GROUP || this == M800RoomType.EXTERNAL_GROUP

/**
 * A null type gives false.
 */
@JvmName("isGroupRoomOf")
internal fun isGroupRoom(type: M800RoomType?): Boolean = type?.isGroupRoom() == true


/**
 * Forwards to the two-argument overload with null as the second argument.
 */
internal fun showGeneralErrorDialog(activity: Activity?) = showGeneralErrorDialog(activity, null)


internal fun Boolean.toInt() = if (this) 1 else 0

/**
 * Each "Of" JvmName keeps the extension wrapper from clashing on the JVM with the function it
 * forwards to, since both would otherwise compile to the same name and parameter list.
 */
@JvmName("getUserNameFromContactOf")
fun M800Contact?.getUserNameFromContact(): String = getUserNameFromContact(this)

/**
 * This wrapper is suspend because the function it forwards to must be called from a coroutine.
 */
@JvmName("getNameForEidOf")
suspend fun String?.getNameForEid(): String = getNameForEid(this)

@JvmName("getTagNameOf")
fun LiveConnectTag?.getTagName(isVisitor: Boolean = false): String? = getTagName(this, isVisitor)

@JvmName("getTagIconPathOf")
fun LiveConnectTag?.getTagIconPath(isVisitor: Boolean = false): String? = getTagIconPath(this, isVisitor)

@JvmName("showBlockCnCallWarningDialogOf")
fun Context.showBlockCnCallWarningDialog(needShowToast: Boolean = false) = showBlockCnCallWarningDialog(this, needShowToast)

@JvmName("getDefaultCountryOf")
fun Context.getDefaultCountry(): CountryProvider.Country = getDefaultCountry(this)

/**
 * forceRefresh defaults to false and is forwarded unchanged.
 */
@JvmName("getRoomTitleOf")
fun Context.getRoomTitle(room: LiveConnectRoom?, forceRefresh: Boolean = false): String? = getRoomTitle(this, room, forceRefresh)

@JvmName("showStaffProfileOf")
fun Context.showStaffProfile(eid: String, isMonitorMode: Boolean? = null) = showStaffProfile(this, eid, isMonitorMode)

@JvmName("showNoNetworkDialogOf")
fun Context.showNoNetworkDialog() = showNoNetworkDialog(this)

@JvmName("showEmailInBlockListDialogOf")
fun Activity?.showEmailInBlockListDialog(hour: Int) = showEmailInBlockListDialog(this, hour)

@JvmName("checkAndShowBlockCnWarningDialogOf")
fun Context?.checkAndShowBlockCnWarningDialog(inviteResult: InviteResult?, throwable: Throwable?) =
    checkAndShowBlockCnWarningDialog(this, inviteResult, throwable)

@JvmName("checkSmsReceiverIsCnNumberOf")
fun Context?.checkSmsReceiverIsCnNumber(receiverNumber: String, onlyShowWarning: Boolean, callBack: (isApply: Boolean) -> Unit) =
    checkSmsReceiverIsCnNumber(this, receiverNumber, onlyShowWarning, callBack)

@JvmName("getOtherSideStaffUserFromRoomParallelOf")
fun Context.getOtherSideStaffUserFromRoomParallel(room: LiveConnectRoom, currentUserEid: String?): M800Contact? =
    getOtherSideStaffUserFromRoomParallel(this, room, currentUserEid)

@JvmName("getRawPhoneNumberOf")
fun String.getRawPhoneNumber(): String = getRawPhoneNumber(this)

@JvmName("isPhoneNumberLinkOf")
fun String.isPhoneNumberLink(): Boolean = isPhoneNumberLink(this)

@JvmName("hasJoinedInquiryOf")
fun BaseInquiry.hasJoinedInquiry(): Boolean = hasJoinedInquiry(this)

@JvmName("isLatestChannelTypeCallOf")
fun LiveConnectChannelType?.isLatestChannelTypeCall(
    inquiryStatus: LiveConnectInquiryStatus?,
    transferChannelType: LiveConnectChannelType?
): Boolean = isLatestChannelTypeCall(this, inquiryStatus, transferChannelType)

// A short toast of the message; nothing without a context.
fun Context?.toastMessage(message: String?) {
    // A null receiver returns at once, so no toast is shown.
    this ?: return
    android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()
}

// Completes with the room of a chat page, from memory or else fetched, or null when there is none.
fun kotlinx.coroutines.CompletableDeferred<LiveConnectRoom?>.queryRoomForChat(serviceName: String, roomId: String) {
    // Only the room from the callback is used; its second value is ignored.
    // CompletableDeferred.complete has effect only the first time, so any later callback cannot
    // change the result.
    com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository.getRoom(serviceName, roomId, false) { room, _ ->
        complete(room)
    }
}
