package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import android.content.Context
import androidx.annotation.StringRes
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.sdk.core.internal.label.M800LabelOp
import com.m800.sdk.core.internal.room.LiveConnectInquiryChannelType
import com.m800.sdk.core.internal.room.LiveConnectInquiryClosedBy
import com.m800.sdk.core.internal.room.LiveConnectInquiryDestinationType
import com.m800.sdk.core.internal.room.LiveConnectInquiryDuration
import com.m800.sdk.core.internal.room.LiveConnectInquiryIdleTime
import com.m800.sdk.core.internal.room.LiveConnectInquiryOrigin
import com.m800.sdk.core.internal.room.LiveConnectInquiryTimeInterval

/**
 * Maps each origin to its label; anything not listed falls back to the "all" label instead of
 * failing.
 */
@StringRes
internal fun LiveConnectInquiryOrigin.getStringRes(): Int {
    return when (this) {
        LiveConnectInquiryOrigin.ALL -> R.string.lc_common_text_all
        LiveConnectInquiryOrigin.GENERAL_ENQUIRY -> R.string.common_general_enquiry
        LiveConnectInquiryOrigin.WHATSAPP_CAMPAIGN -> R.string.common_campaign_whatsapp
        LiveConnectInquiryOrigin.SMS_CAMPAIGN -> R.string.common_campaign_sms
        else -> R.string.lc_common_text_all
    }
}

/**
 * Unlisted channel types fall back to the "all" label.
 */
@StringRes
internal fun LiveConnectInquiryChannelType.getStringRes(): Int {
    return when (this) {
        LiveConnectInquiryChannelType.ALL -> R.string.lc_common_text_all
        LiveConnectInquiryChannelType.TAG -> R.string.lc_directory_text_title
        LiveConnectInquiryChannelType.WEBLINK -> R.string.lc_inquiry_channel_weblink
        LiveConnectInquiryChannelType.VIRTUALNUMBER -> R.string.lc_call_log_info_virtual_number
        LiveConnectInquiryChannelType.EMAIL -> R.string.lc_common_text_email_title
        LiveConnectInquiryChannelType.THIRDPARTY -> R.string.lc_common_text_other_3rd_party
        LiveConnectInquiryChannelType.FACEBOOK -> R.string.lc_common_text_facebook
        LiveConnectInquiryChannelType.WHATSAPP -> R.string.lc_common_text_whatsapp
        LiveConnectInquiryChannelType.WECHAT -> R.string.lc_common_text_wechat
        LiveConnectInquiryChannelType.LINE -> R.string.lc_common_text_line
        LiveConnectInquiryChannelType.WOZTELL -> R.string.common_woztell
        else -> R.string.lc_common_text_all
    }
}

/**
 * Unlisted destination types fall back to the "all" label.
 */
@StringRes
internal fun LiveConnectInquiryDestinationType.getStringRes(): Int {
    return when (this) {
        LiveConnectInquiryDestinationType.ALL -> R.string.lc_common_text_all
        LiveConnectInquiryDestinationType.STAFF -> R.string.lc_common_text_staff
        LiveConnectInquiryDestinationType.NUMBER -> R.string.lc_common_text_number
        LiveConnectInquiryDestinationType.TRUNK -> R.string.lc_call_log_info_sip_trunk
        LiveConnectInquiryDestinationType.BOT -> R.string.lc_common_text_bot
        else -> R.string.lc_common_text_all
    }
}

/**
 * Any operator other than AND is labelled "match any", the same as OR.
 */
@StringRes
internal fun M800LabelOp.getStringRes(): Int {
    return when (this) {
        M800LabelOp.AND -> R.string.lc_inquiry_filter_label_match_all
        M800LabelOp.OR -> R.string.lc_inquiry_filter_label_match_any
        else -> R.string.lc_inquiry_filter_label_match_any
    }
}

/**
 * No else branch, so this when must list every ClosedBy value; adding one stops compilation until
 * it is mapped here.
 */
@StringRes
internal fun LiveConnectInquiryClosedBy.getStringRes(): Int {
    return when (this) {
        LiveConnectInquiryClosedBy.ALL -> R.string.lc_common_text_all
        LiveConnectInquiryClosedBy.STAFF -> R.string.lc_common_text_staff
        LiveConnectInquiryClosedBy.VISITOR -> R.string.Visitor
        LiveConnectInquiryClosedBy.SYSTEM -> R.string.common_title_system
    }
}

/**
 * Exhaustive over the time intervals, so a new interval must be given a label here.
 */
internal fun LiveConnectInquiryTimeInterval.getString(context: Context): String {
    return when (this) {
        LiveConnectInquiryTimeInterval.ALL -> {
            context.getString(R.string.lc_common_text_all)
        }
        LiveConnectInquiryTimeInterval.TODAY -> {
            context.getString(R.string.lc_common_text_today)
        }
        LiveConnectInquiryTimeInterval.YESTERDAY -> {
            context.getString(R.string.lc_common_text_yesterday)
        }
        LiveConnectInquiryTimeInterval.LAST_7_DAYS -> {
            // The string resource takes the day count as a format argument, so 7 here yields the
            // "last 7 days" style label; the number must match the enum entry.
            String.format(context.getString(R.string.filter_list_item_var_days),
                7
            )
        }
        LiveConnectInquiryTimeInterval.LAST_30_DAYS -> {
            String.format(context.getString(R.string.filter_list_item_var_days),
                30
            )
        }
        LiveConnectInquiryTimeInterval.LAST_90_DAYS -> {
            String.format(context.getString(R.string.filter_list_item_var_days),
                90
            )
        }
        LiveConnectInquiryTimeInterval.CUSTOM -> {
            context.getString(R.string.common_title_custom)
        }
    }
}

/**
 * For CUSTOM the main page shows only the "custom" title, which is the same text getString
 * returns, so every value currently reads the same in both places.
 */
internal fun LiveConnectInquiryTimeInterval.getMainPageString(context: Context): String {
    return when (this) {
        LiveConnectInquiryTimeInterval.CUSTOM -> context .getString(R
            .string.common_title_custom)
        else -> getString(context)
    }
}

internal fun LiveConnectInquiryDuration.getString(context: Context): String {
    return when (this) {
        LiveConnectInquiryDuration.ALL -> {
            context.getString(R.string.lc_common_text_all)
        }
        LiveConnectInquiryDuration.MORE_THAN_10_MINS -> {
            // The template takes a number then a unit word; 10 with the minutes string gives the
            // "more than 10 mins" label.
            String.format(context.getString(R.string.filter_list_item_more_than_time_var),
                10, context.getString(R.string.filter_list_item_mins))
        }
        LiveConnectInquiryDuration.MORE_THAN_30_MINS -> {
            String.format(context.getString(R.string.filter_list_item_more_than_time_var),
                30, context.getString(R.string.filter_list_item_mins))
        }
        LiveConnectInquiryDuration.MORE_THAN_1_DAY -> {
            // The singular day string is passed because the count is 1.
            String.format(context.getString(R.string.filter_list_item_more_than_time_var),
                1, context.getString(R.string.filter_list_item_day))
        }
        LiveConnectInquiryDuration.CUSTOM -> {
            context.getString(R.string.common_title_custom)
        }
    }
}

/**
 * Unlike getString, a CUSTOM duration shows its chosen amount on the main page instead of the word
 * "custom".
 */
internal fun LiveConnectInquiryDuration.getMainPageString(context: Context): String {
    return when (this) {
        LiveConnectInquiryDuration.CUSTOM -> {
            val day = mCustomDay
            val hour = mCustomHour
            val minute = mCustomMinute
            // Only one unit is shown, checked in order day, hour, minute, so a set day hides any
            // hour or minute; with none set the plain "custom" label is used.
            if (day != null) {
                day.getDayString(context)
            } else if (hour != null) {
                hour.getHourString(context)
            } else if (minute != null) {
                minute.getMinuteString(context)
            } else {
                context.getString(R.string.common_title_custom)
            }
        }
        else -> {
            getString(context)
        }
    }
}

/**
 * Exhaustive over the idle times; NONE uses the "none" label rather than "all".
 */
internal fun LiveConnectInquiryIdleTime.getString(context: Context): String {
    return when (this) {
        LiveConnectInquiryIdleTime.NONE -> {
            context.getString(R.string.lc_common_text_none)
        }
        LiveConnectInquiryIdleTime.MORE_THAN_5_MINS -> {
            String.format(context.getString(R.string.filter_list_item_more_than_time_var),
                5, context.getString(R.string.filter_list_item_mins))
        }
        LiveConnectInquiryIdleTime.MORE_THAN_10_MINS -> {
            String.format(context.getString(R.string.filter_list_item_more_than_time_var),
                10, context.getString(R.string.filter_list_item_mins))
        }
        LiveConnectInquiryIdleTime.MORE_THAN_30_MINS -> {
            String.format(context.getString(R.string.filter_list_item_more_than_time_var),
                30, context.getString(R.string.filter_list_item_mins))
        }
        LiveConnectInquiryIdleTime.CUSTOM -> {
            context.getString(R.string.common_title_custom)
        }
    }
}

/**
 * Mirrors the duration main page label: a CUSTOM idle time shows its chosen amount.
 */
internal fun LiveConnectInquiryIdleTime.getMainPageString(context: Context): String {
    return when (this) {
        LiveConnectInquiryIdleTime.CUSTOM -> {
            val day = mCustomDay
            val hour = mCustomHour
            val minute = mCustomMinute

            // Same precedence as the duration label: day before hour before minute, falling back
            // to the "custom" label when all three are null.
            if (day != null) {
                day.getDayString(context)
            } else if (hour != null) {
                hour.getHourString(context)
            } else if (minute != null) {
                minute.getMinuteString(context)
            } else {
                context.getString(R.string.common_title_custom)
            }
        }
        else -> {
            getString(context)
        }
    }
}

/**
 * Plural only above 1, so 0 and negative values take the singular unit, e.g. 0 gives "0" plus the
 * day string and 2 gives "2" plus the days string.
 */
internal fun Long.getDayString(context: Context):String {
    if (this > 1) {
        return this.toString() + " " +context.getString(R.string.filter_list_item_days)
    } else {
        return this.toString() + " " + context.getString(R.string.filter_list_item_day)
    }
}

/**
 * Same rule as the day label: values of 1 or less use the singular hour string.
 */
internal fun Long.getHourString(context: Context):String {
    if (this > 1) {
        return this.toString() + " " +context.getString(R.string.filter_list_item_hrs)
    } else {
        return this.toString() + " " +context.getString(R.string.filter_list_item_hr)
    }
}

/**
 * Same rule as the day label: values of 1 or less use the singular minute string.
 */
internal fun Long.getMinuteString(context: Context):String {
    if (this > 1) {
        return this.toString() + " " +context.getString(R.string.filter_list_item_mins)
    } else {
        return this.toString() + " " +context.getString(R.string.filter_list_item_min)
    }
}
