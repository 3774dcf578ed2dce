/*
 * Picks the drawable resources for an inquiry's avatar icon and device badge, then passes them to
 * LiveConnectAvatar.showAvatar. The source can be a BaseInquiry or a ConnectionData. Each public
 * entry point first reduces its source to plain values: detail channel, omni type, Woztell
 * platform, channel type, status, direct routing and a transfer flag. It then delegates to private
 * resolvers that choose by detail channel and status. The ConnectionData path fills missing fields
 * with the same defaults the resolver declares. The BaseInquiry path only defaults the Woztell
 * platform. Badges are suppressed for pending, transferring and missed inquiries, and transfer
 * icons appear only when the inquiry counts as transferred and the caller asks for them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.getDeviceDrawableRes
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.getDrawableRes
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.getDrawableResForOpenOrMissed
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.getTransferDrawableRes
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.getTransferDrawableResForOpenOrMissed
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.room.LiveConnectInquiryStatus.MISSED
import com.m800.sdk.core.room.LiveConnectInquiryStatus.PENDING
import com.m800.sdk.core.room.LiveConnectInquiryStatus.TRANSFERRING
import com.m800.sdk.core.internal.room.history.M800DetailChannel
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.internal.visitor.LiveConnectWoztellPlatformType

/**
 * A null inquiry leaves the avatar as it was instead of clearing it.
 */
@BindingAdapter("showEnquiryAvatar")
fun showEnquiryAvatar(avatar: LiveConnectAvatar, inquiry: BaseInquiry?) {
    inquiry?.also {
        avatar.showEnquiryAvatar(inquiry)
    }
}

/**
 * This overload uses the same binding attribute for ConnectionData, and a null connection likewise
 * leaves the avatar untouched.
 */
@BindingAdapter("showEnquiryAvatar")
fun showEnquiryAvatar(avatar: LiveConnectAvatar, connection: ConnectionData?) {
    connection?.also {
        avatar.showEnquiryAvatar(connection)
    }
}

fun LiveConnectAvatar.showEnquiryAvatar(
    inquiry: BaseInquiry,
    needShowTransfer: Boolean = true
) {
    // A null resource id gives a null drawable, and showAvatar receives that null as is.
    val avatarIcon = getEnquiryAvatarResource(inquiry, needShowTransfer)?.let {
        ContextCompat.getDrawable(context, it)
    }

    val badgeIcon = getEnquiryDeviceResource(inquiry)?.let {
        ContextCompat.getDrawable(context, it)
    }
    showAvatar(avatarIcon, badgeIcon)
}

fun LiveConnectAvatar.showEnquiryAvatar(
    connection: ConnectionData,
    needShowTransfer: Boolean = true
) {

    // Every field has a default in getEnquiryAvatarResource(ConnectionData, …), so this id is
    // non-null for any non-null connection.
    val avatarIcon = getEnquiryAvatarResource(connection, needShowTransfer)?.let{
        ContextCompat.getDrawable(context, it)
    }
    val badgeIcon = getEnquiryDeviceResource(connection)?.let{
        ContextCompat.getDrawable(context, it)
    }
    showAvatar(avatarIcon, badgeIcon)
}

fun LiveConnectAvatar.showOmniChannelEnquiryAvatar(omniType: LiveConnectOmniType?) {
    // This always takes the OMNI_CHANNEL branch, treating a null omniType as MAAIICONNECT, with
    // the Woztell platform defaulting to WHATSAPP and no transfer icon.
    val avatarIcon = ContextCompat.getDrawable(
        context,
        getEnquiryAvatarResource(
            M800DetailChannel.OMNI_CHANNEL,
            omniType ?: LiveConnectOmniType.MAAIICONNECT
        )
    )
    // The private resolver's default status is PENDING, which maps to null, so badgeIcon is always
    // null here.
    val badgeIcon = getEnquiryDeviceResource()?.let {
        ContextCompat.getDrawable(context, it)
    }
    showAvatar(avatarIcon, badgeIcon)
}

@DrawableRes
fun getOmnichannelIcon(inquiry: BaseInquiry?, omniType: LiveConnectOmniType?): Int {
    // The type is taken from the inquiry's omniType, then the argument; if both are null, the
    // wechat drawable is returned at once.
    val type: LiveConnectOmniType = inquiry?.omniType ?: omniType ?: return R.drawable.inquiry_category_wechat
    val channel = inquiry?.detailChannel
    val platformType = inquiry?.vendorData?.woztel?.platformType

    // Only an OMNI_CHANNEL inquiry of type WOZTELL uses its Woztell platform icon, falling back to
    // wechat without a platform. For example, a null inquiry with omniType WOZTELL has a null
    // channel, so it gets WOZTELL.getDrawableRes().
    return when (channel) {
        M800DetailChannel.OMNI_CHANNEL -> when (type) {
            LiveConnectOmniType.WOZTELL -> {
                platformType?.run { getDrawableRes() } ?: R.drawable.inquiry_category_wechat
            }
            else -> {
                type?.run { getDrawableRes() } ?: R.drawable.inquiry_category_wechat
            }
        }
        else -> {
            type?.run { getDrawableRes() } ?: R.drawable.inquiry_category_wechat
        }
    }
}

@DrawableRes
fun getEnquiryAvatarResource(
    inquiry: BaseInquiry?,
    needShowTransfer: Boolean
): Int? {
    if (inquiry == null) return null

    val detailChannel = inquiry.detailChannel
    val omniType = inquiry.omniType
    // Only the Woztell platform is defaulted here; the other inquiry fields are passed through
    // unchanged.
    val woztellPlatformType = inquiry.vendorData?.woztel?.platformType ?: LiveConnectWoztellPlatformType.WHATSAPP
    val channelType = inquiry.channelType
    val status = inquiry.status
    val isDirect = inquiry.isDirectStaffRouting()
    val isTransfer = isTransferInquiry(inquiry)

    return getEnquiryAvatarResource(
        detailChannel,
        omniType,
        woztellPlatformType,
        channelType,
        status,
        isDirect,
        isTransfer,
        needShowTransfer
    )
}

@DrawableRes
fun getEnquiryAvatarResource(
    connection: ConnectionData?,
    needShowTransfer: Boolean
): Int? {
    if (connection == null) return null

    // These fallbacks equal the private resolver's parameter defaults, so a bare ConnectionData
    // resolves like a pending direct-staff call.
    val detailChannel = connection.detailChannel ?: M800DetailChannel.DIRECT_STAFF
    val omniType = connection.omniType?: LiveConnectOmniType.MAAIICONNECT
    val woztellPlatformType = connection.woztellPlatformType ?: LiveConnectWoztellPlatformType.WHATSAPP
    val channelType = connection.channelType ?: LiveConnectChannelType.CALL
    val status = connection.inquiryStatus ?: PENDING
    val isDirect = connection.isDirectHunting
    val isTransfer = isTransferInquiry(connection)

    return getEnquiryAvatarResource(
        detailChannel,
        omniType,
        woztellPlatformType,
        channelType,
        status,
        isDirect,
        isTransfer,
        needShowTransfer
    )
}

@DrawableRes
private fun getEnquiryAvatarResource(
    detailChannel: M800DetailChannel = M800DetailChannel.DIRECT_STAFF,
    omniType: LiveConnectOmniType = LiveConnectOmniType.MAAIICONNECT,
    woztelPlatformType: LiveConnectWoztellPlatformType = LiveConnectWoztellPlatformType.WHATSAPP,
    channelType: LiveConnectChannelType = LiveConnectChannelType.CALL,
    status: LiveConnectInquiryStatus = PENDING,
    isDirect: Boolean = false,
    isTransfer: Boolean = false,
    needShowTransfer: Boolean = false
): Int {
    return when (detailChannel) {
        // Woztell inquiries are drawn by their messaging platform, and other omni types by the
        // omni type itself.
        M800DetailChannel.OMNI_CHANNEL -> when (LiveConnectOmniType.WOZTELL == omniType) {
            true -> {
                // A transfer icon needs both flags; a transferred inquiry drawn with
                // needShowTransfer false gets the ordinary icon.
                if (isTransfer && needShowTransfer) woztelPlatformType.getTransferDrawableRes()
                else woztelPlatformType.getDrawableRes()
            }
            false -> {
                if (isTransfer && needShowTransfer) omniType.getTransferDrawableRes()
                else omniType.getDrawableRes()
            }
        }
        M800DetailChannel.DIRECT_STAFF,
        M800DetailChannel.CHANNEL_TAG,
        M800DetailChannel.WEB_LINK,
        M800DetailChannel.VIRTUAL_NUMBER -> {
            when (status) {
                // Open or missed inquiries use variants that also depend on channel type and
                // direct routing. Other statuses use the plain channel icon, and consult the
                // channel type only for the transfer variant.
                PENDING, TRANSFERRING, MISSED -> {
                    if (isTransfer && needShowTransfer) detailChannel.getTransferDrawableResForOpenOrMissed(channelType, isDirect)
                    else  detailChannel.getDrawableResForOpenOrMissed(channelType, isDirect)
                }
                else -> {
                    if (isTransfer && needShowTransfer) detailChannel.getTransferDrawableRes(channelType)
                    else detailChannel.getDrawableRes()
                }
            }
        }
    }
}

fun getEnquiryDeviceResource(
    inquiry: BaseInquiry?,
): Int? {
    if (inquiry == null) return null

    // A missing visitor, profile or platform becomes an empty string before the device lookup.
    val platform = inquiry.visitor?.profile?.platform ?: ""
    val status = inquiry.status

    return getEnquiryDeviceResource(platform, status)
}

fun getEnquiryDeviceResource(
    connection: ConnectionData?,
): Int? {
    if (connection == null) return null
    // Here the platform is read from the room's active inquiry, not from the connection itself.
    val platform = connection.room?.activeInquiry?.visitor?.profile?.platform ?: ""
    val status = connection.inquiryStatus ?: PENDING

    return getEnquiryDeviceResource(platform, status)
}

private fun getEnquiryDeviceResource(
    platform: String = "",
    status: LiveConnectInquiryStatus = PENDING
): Int? {
    // A badge is shown only once an inquiry has left the open and missed states. For example,
    // MISSED yields null whatever the platform.
    return when (status) {
        PENDING, TRANSFERRING, MISSED -> null
        else -> platform.getDeviceDrawableRes()
    }
}

// Open or missed inquiries count as transferred once notified, others once actually transferred
private fun isTransferInquiry(inquiry: BaseInquiry): Boolean {
    return when (inquiry.status) {
        PENDING, TRANSFERRING, MISSED -> inquiry.transferNotifiedTime != null
        else -> inquiry.transferredTime != null
    }
}

/**
 * A connection counts as transferred when its status is TRANSFERRING or its flag is set, with no
 * timestamps consulted; a null status never matches TRANSFERRING.
 */
private fun isTransferInquiry(connection: ConnectionData): Boolean {
    return (LiveConnectInquiryStatus.TRANSFERRING == connection.inquiryStatus)
            || connection.isTransferInquiry
}
