/*
 * Carries the data an avatar needs across a Parcel, and maps channel, Woztell platform, device,
 * CRM and message-channel enums onto drawable ids, string ids, labels and message text limits.
 * UserData writes its fields in a fixed order, storing enums by constant name, and CREATOR reads
 * them back in that same order. The top-level extension functions are stateless lookups with no
 * shared state. Several fall back to the lc_cinnox_icon drawable, -1 or an empty string when a
 * case has no resource. The WOZTELL branches defer to the LiveConnectWoztellPlatformType
 * overloads, so both sets of tables have to be kept in step.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatConfiguration
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.room.history.M800DetailChannel
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.internal.visitor.LiveConnectWoztellPlatformType

/**
 * What an avatar shows for one user or room: the name initials, the picture, the default picture
 * when there is none, and the omni channel or CRM badge.
 */
class UserData @JvmOverloads internal constructor(
    val name: String,
    val lastName: String,
    val avatar: String?,
    internal val defaultAvatar: AvatarDefaultType = AvatarDefaultType.USER_NAME,
    val roomType: M800RoomType? = null,
    val omniType: LiveConnectOmniType? = null,
    var crmType: MaaiiConnectCRMType? = null
) : Parcelable {

    /** isRoom picks the room picture as the default, otherwise the name initials. */
    @JvmOverloads
    constructor(name: String, lastName: String, avatar: String?, isRoom: Boolean, roomType: M800RoomType? = null) :
            this(name, lastName, avatar, if (isRoom) AvatarDefaultType.ROOM else AvatarDefaultType.USER_NAME, roomType)

    /**
     * The write order here is the contract with createFromParcel. Adding, removing or reordering a
     * field on one side without the other shifts every later read onto the wrong value. Nullable
     * enums are written as their name or as null, so a null roomType, omniType or crmType comes
     * back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(lastName)
        parcel.writeString(avatar)
        // defaultAvatar is non-null, so a name is always written here. createFromParcel relies on
        // that when it applies !! to this slot.
        parcel.writeString(defaultAvatar.name)
        parcel.writeString(roomType?.name)
        parcel.writeString(omniType?.name)
        parcel.writeString(crmType?.name)
    }

    /**
     * Zero means the parcel carries no file descriptors, since every field is written as a string.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserData> {
            // The seven reads match the seven writes in order. A null name or lastName becomes an
            // empty string because those properties are non-null. valueOf throws
            // IllegalArgumentException if a stored name is not a constant of the enum being read
            // into.
            override fun createFromParcel(parcel: Parcel): UserData = with(parcel) {
                UserData(
                    readString() ?: "",
                    readString() ?: "",
                    readString(),
                    AvatarDefaultType.valueOf(readString()!!),
                    readString()?.let { M800RoomType.valueOf(it) },
                    readString()?.let { LiveConnectOmniType.valueOf(it) },
                    readString()?.let { MaaiiConnectCRMType.valueOf(it) }
                )
            }

            // Returns an empty array of the requested size for the Parcelable machinery to fill.
            override fun newArray(size: Int): Array<UserData?> = arrayOfNulls(size)
        }
    }
}

/**
 * Only OMNI_CHANNEL looks deeper, using the inquiry's omni type through
 * LiveConnectOmniType.getDrawableRes. WEB_LINK and every other channel not listed share the web
 * link icon.
 */
fun LiveConnectInquiry.getDetailChannelDrawableRes(context: Context): Drawable {
    return when (detailChannel) {
        M800DetailChannel.OMNI_CHANNEL -> context.resources.getDrawable(getOmniType().getDrawableRes())
        M800DetailChannel.VIRTUAL_NUMBER -> context.resources.getDrawable(R.drawable.ic_virtual_number)
        else -> context.resources.getDrawable(R.drawable.ic_weblink)
    }
}

/**
 * CHANNEL_TAG and DIRECT_STAFF share the directory icon. Every value not listed, OMNI_CHANNEL
 * included, gets lc_cinnox_icon.
 */
fun M800DetailChannel.getDrawableRes(): Int {
    return when (this) {
        M800DetailChannel.VIRTUAL_NUMBER -> R.drawable.ic_virtual_number
        M800DetailChannel.WEB_LINK -> R.drawable.ic_weblink
        M800DetailChannel.CHANNEL_TAG, M800DetailChannel.DIRECT_STAFF -> R.drawable.inquiry_directory
        else -> R.drawable.lc_cinnox_icon
    }
}

/**
 * For WEB_LINK and the directory channels, only CALL picks the call variant, so a null or IM
 * channelType gives the chat variant. For example, WEB_LINK with IM yields
 * ic_weblink_transfer_for_chat. VIRTUAL_NUMBER ignores channelType.
 */
fun M800DetailChannel.getTransferDrawableRes(channelType: LiveConnectChannelType?): Int {
    return when (this) {
        M800DetailChannel.VIRTUAL_NUMBER -> R.drawable.inquiry_number_transfer
        M800DetailChannel.WEB_LINK -> {
            if (channelType == LiveConnectChannelType.CALL) {
                R.drawable.ic_weblink_transfer_for_call
            } else {
                R.drawable.ic_weblink_transfer_for_chat
            }
        }
        M800DetailChannel.CHANNEL_TAG, M800DetailChannel.DIRECT_STAFF -> {
            if (channelType == LiveConnectChannelType.CALL) {
                R.drawable.inquiry_directory_transfer_for_call
            } else {
                R.drawable.inquiry_directory_transfer_for_chat
            }
        }
        else -> R.drawable.lc_cinnox_icon
    }
}

/**
 * VIRTUAL_NUMBER always yields the broadcast call icon, whatever the two arguments are. For the
 * other three channels, isDirect is tested with == true, so null counts as broadcast. For example,
 * CHANNEL_TAG with IM and null yields inquiry_broadcast_chat. A null channelType, or one that is
 * neither CALL nor IM, falls back to lc_cinnox_icon.
 */
fun M800DetailChannel.getDrawableResForOpenOrMissed(channelType: LiveConnectChannelType?, isDirect: Boolean?): Int {
    return when (this) {
        M800DetailChannel.VIRTUAL_NUMBER -> R.drawable.inquiry_broadcast_call
        M800DetailChannel.WEB_LINK, M800DetailChannel.CHANNEL_TAG, M800DetailChannel.DIRECT_STAFF -> {
            when (channelType) {
                LiveConnectChannelType.CALL -> if (isDirect == true) {
                    R.drawable.inquiry_direct_call
                } else {
                    R.drawable.inquiry_broadcast_call
                }
                LiveConnectChannelType.IM -> if (isDirect == true) {
                    R.drawable.inquiry_direct_chat
                } else {
                    R.drawable.inquiry_broadcast_chat
                }
                else -> R.drawable.lc_cinnox_icon
            }
        }
        else -> R.drawable.lc_cinnox_icon
    }
}

/**
 * Same decision table as getDrawableResForOpenOrMissed, but it returns the transfer drawables. A
 * change to one table usually needs the same change in the other.
 */
fun M800DetailChannel.getTransferDrawableResForOpenOrMissed(channelType: LiveConnectChannelType?, isDirect: Boolean?): Int {
    return when (this) {
        M800DetailChannel.VIRTUAL_NUMBER -> R.drawable.inquiry_broadcast_call_transfer
        M800DetailChannel.WEB_LINK, M800DetailChannel.CHANNEL_TAG, M800DetailChannel.DIRECT_STAFF -> {
            when (channelType) {
                LiveConnectChannelType.CALL -> if (isDirect == true) {
                    R.drawable.inquiry_direct_call_transfer
                } else {
                    R.drawable.inquiry_broadcast_call_transfer
                }
                LiveConnectChannelType.IM -> if (isDirect == true) {
                    R.drawable.inquiry_direct_chat_transfer
                } else {
                    R.drawable.inquiry_broadcast_chat_transfer
                }
                else -> R.drawable.lc_cinnox_icon
            }
        }
        else -> R.drawable.lc_cinnox_icon
    }
}

/**
 * Every constant has a branch and there is no else. Because this when is an expression, adding a
 * constant to LiveConnectOmniType stops this from compiling until it gets a branch.
 */
fun LiveConnectOmniType.getDrawableRes(): Int {
    return when (this) {
        LiveConnectOmniType.MAAIICONNECT -> R.drawable.lc_cinnox_icon
        LiveConnectOmniType.FACEBOOK -> R.drawable.inquiry_messenger
        LiveConnectOmniType.LINE -> R.drawable.inquiry_line
        LiveConnectOmniType.WECHAT -> R.drawable.inquiry_we_chat
        LiveConnectOmniType.WHATSAPP -> R.drawable.inquiry_whats_app
        LiveConnectOmniType.WOZTELL -> R.drawable.inquiry_woztell
        LiveConnectOmniType.EMAIL -> R.drawable.inquiry_email
        LiveConnectOmniType.THIRDPARTY -> R.drawable.inquiry_third_party
    }
}

/**
 * Bordered category icons, except FACEBOOK, which returns the same inquiry_messenger drawable as
 * getDrawableRes.
 */
fun LiveConnectOmniType.getBorderDrawableRes(): Int {
    return when (this) {
        LiveConnectOmniType.MAAIICONNECT -> R.drawable.lc_category_cinnox_icon
        LiveConnectOmniType.FACEBOOK -> R.drawable.inquiry_messenger
        LiveConnectOmniType.LINE -> R.drawable.inquiry_category_line
        LiveConnectOmniType.WECHAT -> R.drawable.inquiry_category_wechat
        LiveConnectOmniType.WHATSAPP -> R.drawable.inquiry_category_whatsapp
        LiveConnectOmniType.WOZTELL -> R.drawable.inquiry_category_woztell
        LiveConnectOmniType.EMAIL -> R.drawable.inquiry_category_email
        LiveConnectOmniType.THIRDPARTY -> R.drawable.inquiry_category_third_party
    }
}

/**
 * MAAIICONNECT has no transfer-specific drawable here and returns the plain lc_cinnox_icon.
 */
fun LiveConnectOmniType.getTransferDrawableRes(): Int {
    return when (this) {
        LiveConnectOmniType.MAAIICONNECT -> R.drawable.lc_cinnox_icon
        LiveConnectOmniType.FACEBOOK -> R.drawable.inquiry_messenger_transfer
        LiveConnectOmniType.LINE -> R.drawable.inquiry_line_transfer
        LiveConnectOmniType.WECHAT -> R.drawable.inquiry_we_chat_transfer
        LiveConnectOmniType.WHATSAPP -> R.drawable.inquiry_whats_app_transfer
        LiveConnectOmniType.WOZTELL -> R.drawable.inquiry_woztell_transfer
        LiveConnectOmniType.EMAIL -> R.drawable.inquiry_email_transfer
        LiveConnectOmniType.THIRDPARTY -> R.drawable.inquiry_third_party_transfer
    }
}

/**
 * WHATSAPP and FACEBOOK reuse the drawables that LiveConnectOmniType.getDrawableRes returns for
 * the omni types of the same names.
 */
fun LiveConnectWoztellPlatformType.getDrawableRes(): Int {
    return when (this) {
        LiveConnectWoztellPlatformType.WHATSAPP -> R.drawable.inquiry_whats_app
        LiveConnectWoztellPlatformType.FACEBOOK -> R.drawable.inquiry_messenger
        LiveConnectWoztellPlatformType.INSTAGRAM -> R.drawable.inquiry_instagram
    }
}

fun LiveConnectWoztellPlatformType.getTransferDrawableRes(): Int {
    return when (this) {
        LiveConnectWoztellPlatformType.WHATSAPP -> R.drawable.inquiry_whats_app_transfer
        LiveConnectWoztellPlatformType.FACEBOOK -> R.drawable.inquiry_messenger_transfer
        LiveConnectWoztellPlatformType.INSTAGRAM -> R.drawable.inquiry_instagram_transfer
    }
}

/**
 * Mobile is tested first, so a string matching both patterns, such as "android web", maps to the
 * mobile icon. A string matching neither, or a blank string, returns null.
 */
fun String.getDeviceDrawableRes(): Int? {
    return when {
        isMobile(this) -> R.drawable.ic_device_mobile
        isDesktop(this) -> R.drawable.ic_device_desktop
        else -> null
    }
}

/**
 * Case-insensitive substring match, so "Android" and "iOS" both count. The Regex is compiled again
 * on every call.
 */
private fun isMobile(platform: String?): Boolean {
    return Regex("ios|android|mobile", RegexOption.IGNORE_CASE).run {
        !platform.isNullOrBlank() && containsMatchIn(platform)
    }
}

/**
 * Also a substring match, so any platform string containing "web" or "desktop", in any case,
 * counts as desktop unless isMobile matched first.
 */
private fun isDesktop(platform: String?): Boolean {
    return Regex("web|desktop", RegexOption.IGNORE_CASE).run {
        !platform.isNullOrBlank() && containsMatchIn(platform)
    }
}

/**
 * Resource ids for display labels. Each constant maps to exactly one string id.
 */
fun LiveConnectOmniType.getStringRes(): Int {
    return when (this) {
        LiveConnectOmniType.MAAIICONNECT -> R.string.lc_common_text_chat
        LiveConnectOmniType.FACEBOOK -> R.string.lc_common_text_facebook
        LiveConnectOmniType.LINE -> R.string.lc_common_text_line
        LiveConnectOmniType.WECHAT -> R.string.lc_common_text_wechat
        LiveConnectOmniType.WHATSAPP -> R.string.lc_common_text_whatsapp
        LiveConnectOmniType.WOZTELL -> R.string.common_woztell
        LiveConnectOmniType.EMAIL -> R.string.lc_common_text_email_title
        LiveConnectOmniType.THIRDPARTY -> R.string.lc_common_text_thirdparty_title
    }
}

fun LiveConnectWoztellPlatformType.getStringRes(): Int {
    return when (this) {
        LiveConnectWoztellPlatformType.WHATSAPP -> R.string.common_whatsapp_cloud
        LiveConnectWoztellPlatformType.FACEBOOK -> R.string.common_facebook
        LiveConnectWoztellPlatformType.INSTAGRAM -> R.string.common_instagram
    }
}

/**
 * LINE and WHATSAPP have dedicated limits. WOZTELL takes the limit of its platform, or
 * messageMaxTextLength when the platform is null. For example, WOZTELL with INSTAGRAM yields
 * messageInstagramMaxTextLength. Every other type uses messageMaxTextLength.
 */
fun LiveConnectOmniType.getMessageMaxTextLength(woztellPlatformType: LiveConnectWoztellPlatformType?, chatConfiguration: ChatConfiguration): Int {
    return when (this) {
        LiveConnectOmniType.LINE -> chatConfiguration.messageLineMaxTextLength
        LiveConnectOmniType.WHATSAPP -> chatConfiguration.messageWhatsappMaxTextLength
        LiveConnectOmniType.WOZTELL -> {
            woztellPlatformType?.getMessageMaxTextLength(chatConfiguration)
                ?: chatConfiguration.messageMaxTextLength
        }
        else -> chatConfiguration.messageMaxTextLength
    }
}

/**
 * Each platform reads its own ChatConfiguration field. WHATSAPP here uses the Woztell WhatsApp
 * limit, not the one used for the WHATSAPP omni type.
 */
fun LiveConnectWoztellPlatformType.getMessageMaxTextLength(chatConfiguration: ChatConfiguration): Int {
    return when (this) {
        LiveConnectWoztellPlatformType.WHATSAPP -> chatConfiguration.messageWoztellWhatsappMaxTextLength
        LiveConnectWoztellPlatformType.FACEBOOK -> chatConfiguration.messageFacebookMaxTextLength
        LiveConnectWoztellPlatformType.INSTAGRAM -> chatConfiguration.messageInstagramMaxTextLength
    }
}

// Returns -1 when there is no message for this channel.
fun LiveConnectOmniType.getAllFileUnsupportedStringRes(woztellPlatformType: LiveConnectWoztellPlatformType?): Int {
    // The WHATSAPP omni type returns the same string as the Woztell WHATSAPP platform. WOZTELL
    // with a null platform gives -1, so callers must check for -1 before resolving the result as a
    // resource.
    return when (this) {
        LiveConnectOmniType.MAAIICONNECT, LiveConnectOmniType.FACEBOOK, LiveConnectOmniType.THIRDPARTY -> -1
        LiveConnectOmniType.LINE -> R.string.lc_chat_unsupported_size_dialog_content_line_invalid
        LiveConnectOmniType.WECHAT -> R.string.lc_chat_unsupported_dialog_content_wechat_invalid
        LiveConnectOmniType.WHATSAPP -> R.string.lc_chat_unsupported_dialog_content_woztell_whatsapp_invalid
        LiveConnectOmniType.WOZTELL -> woztellPlatformType?.getAllFileUnsupportedStringRes() ?: -1
        LiveConnectOmniType.EMAIL -> R.string.lc_chat_unsupported_dialog_content_email_invalid
    }
}

/**
 * Each platform maps to its own unsupported-file string, and every constant is covered.
 */
fun LiveConnectWoztellPlatformType.getAllFileUnsupportedStringRes(): Int {
    return when (this) {
        LiveConnectWoztellPlatformType.WHATSAPP -> R.string.lc_chat_unsupported_dialog_content_woztell_whatsapp_invalid
        LiveConnectWoztellPlatformType.FACEBOOK -> R.string.lc_chat_unsupported_dialog_content_woztell_facebook_invalid
        LiveConnectWoztellPlatformType.INSTAGRAM -> R.string.lc_chat_unsupported_dialog_content_woztell_instagram_invalid
    }
}

/**
 * MAAIICONNECT takes its label from CustomManager.getStringAppName instead of a string resource.
 * Any channel type not listed yields an empty string.
 */
fun M800Message.ChannelType.getString(context: Context): String {
    return when (this) {
        M800Message.ChannelType.MAAIICONNECT -> CustomManager.getStringAppName()
        M800Message.ChannelType.FACEBOOK -> context.getString(R.string.lc_common_text_facebook)
        M800Message.ChannelType.WHATSAPP -> context.getString(R.string.lc_common_text_whatsapp)
        M800Message.ChannelType.WECHAT -> context.getString(R.string.lc_common_text_wechat)
        M800Message.ChannelType.LINE -> context.getString(R.string.lc_common_text_line)
        M800Message.ChannelType.WOZTELL -> context.getString(R.string.common_woztell)
        M800Message.ChannelType.EMAIL -> context.getString(R.string.lc_common_text_email_title)
        M800Message.ChannelType.THIRDPARTY -> context.getString(R.string.lc_common_text_thirdparty_title)
        else -> ""
    }
}

/**
 * UNKNOWN returns -1 instead of a drawable id, so callers must check for it before loading a
 * badge.
 */
fun MaaiiConnectCRMType.getDrawableRes(): Int {
    return when (this) {
        MaaiiConnectCRMType.UNKNOWN -> -1
        MaaiiConnectCRMType.SALESFORCE -> R.drawable.ic_inquiry_salesforce
    }
}
