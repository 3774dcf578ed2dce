/*
 * Maps a vendor send error to a user-facing message built from string resources, and formats
 * WhatsApp and Woztell business IDs for display. The error extension matches its nullable receiver
 * against error values and picks one resource per value or group of values. Some branches fill the
 * resource's placeholders with the error's code, with caller-supplied error text, with a file
 * name, or with a fixed number; others return the text as it stands. A null receiver, or any value
 * not listed, gets the generic unknown-error text without arguments. The two business-ID helpers
 * stand apart from the error mapping and share no state with it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.content.res.Resources
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.sdk.core.internal.visitor.LiveConnectVendorDataWhatsapp
import com.m800.sdk.core.internal.visitor.LiveConnectVendorDataWoztell

/**
 * The receiver is nullable, so every branch reads the code through this?.code even though a
 * matched branch always has a non-null receiver. errorContent is used only by the two WeChat
 * branches that take free-form text, and unsupportedFileName only by the file-format branches.
 * Both default to an empty string, so a caller who omits them gets a message with an empty gap.
 * Passing null for unsupportedFileName makes a %s placeholder print the text "null".
 */
internal fun InquiryVendorResponseError?.getString(
    resources: Resources,
    errorContent: String = "",
    unsupportedFileName: String? = ""
) = when (this) {
    // Messenger Vendor Errors
    InquiryVendorResponseError.ERROR_SOURCE_NOT_FOUND ->
        resources.getString(R.string.lc_inquiry_omni_channel_source_not_found_error)
    // Kotlin's String.format formats the error code with the device's default locale.
    InquiryVendorResponseError.ERROR_OUTSIDE_OF_ALLOWED_WINDOW ->
        resources.getString(R.string.lc_inquiry_omni_channel_outside_of_allowed_window_error).format(this?.code)
    InquiryVendorResponseError.ERROR_MISSING_PERMISSION ->
        resources.getString(R.string.lc_inquiry_omni_channel_missing_permission_error)
    InquiryVendorResponseError.ERROR_UNKNOWN_ERROR ->
        resources.getString(R.string.lc_inquiry_omni_channel_unknown_error).format(this?.code)
    // Having no channel binding and having a disabled channel give the same suspended-or-deleted
    // message.
    InquiryVendorResponseError.ERROR_NOT_BIND_TO_ANY_CHANNEL, InquiryVendorResponseError.ERROR_CHANNEL_DISABLED ->
        resources.getString(R.string.lc_inquiry_omni_channel_suspended_or_deleted_error)
    InquiryVendorResponseError.ERROR_TEXT_TOO_LONG ->
        resources.getString(R.string.lc_inquiry_omni_channel_message_too_long_error)
    // The placeholder always gets the literal 25, whatever file was sent; the caller's arguments
    // are not used here.
    InquiryVendorResponseError.ERROR_FILE_TOO_BIG ->
        resources.getString(R.string.lc_inquiry_omni_channel_message_file_too_big_error)
            .format(25)

    // WhatsApp Vendor Errors
    InquiryVendorResponseError.ERROR_WHATSAPP_UNSUPPORT_FORMAT ->
        resources.getString(R.string.lc_inquiry_omni_channel_whatsapp_unsupport_format_error).format(unsupportedFileName)
    // This branch and the next one differ only in which resource they load; both insert the
    // rejected file's name.
    InquiryVendorResponseError.ERROR_WHATSAPP_INVALID_FILE_FORMAT ->
        resources.getString(R.string.lc_inquiry_omni_channel_whatsapp_invalid_file_format_error).format(unsupportedFileName)
    InquiryVendorResponseError.ERROR_WHATSAPP_INVALID_MIME_TYPE ->
        resources.getString(R.string.lc_inquiry_omni_channel_whatsapp_invalid_mime_type_error).format(unsupportedFileName)
    InquiryVendorResponseError.ERROR_WHATSAPP_MESSAGE_TOO_LONG ->
        resources.getString(R.string.lc_inquiry_omni_channel_whatsapp_message_too_long_error)
    // The fixed value 100 fills the placeholder here, with nothing from the error or the caller.
    InquiryVendorResponseError.ERROR_WHATSAPP_FILE_TOO_LARGE ->
        resources.getString(R.string.lc_inquiry_omni_channel_whatsapp_file_too_large_error).format(100)

    // WeChat Vendor Errors
    InquiryVendorResponseError.ERROR_WECHAT_RESP_ERROR ->
        resources.getString(R.string.system_message_inquiry_wechat_unknownError).format(errorContent)
    // None of these WeChat branches takes an argument, so the caller's errorContent and file name
    // are ignored for them.
    InquiryVendorResponseError.ERROR_WECHAT_REPLY_MSG_ERROR ->
        resources.getString(R.string.lc_inquiry_omni_channel_wechat_reply_msg_error)
    InquiryVendorResponseError.ERROR_WECHAT_GET_MEDIA_FAIL ->
        resources.getString(R.string.lc_inquiry_omni_channel_wechat_get_media_fail_error)
    InquiryVendorResponseError.ERROR_WECHAT_MEDIA_BODY_ERROR ->
        resources.getString(R.string.lc_inquiry_omni_channel_wechat_media_body_error)
    InquiryVendorResponseError.ERROR_WECHAT_INVALID_FILE_LIMIT ->
        resources.getString(R.string.lc_inquiry_omni_channel_wechat_invalid_file_limit_error).format(unsupportedFileName)
    InquiryVendorResponseError.ERROR_WECHAT_FILE_WORKER_PROCESS_TIMEOUT ->
        resources.getString(R.string.lc_inquiry_omni_channel_wechat_file_worker_process_timeout_error)
    InquiryVendorResponseError.ERROR_WECHAT_UNSUPPORT_IM_FILE_TYPE ->
        resources.getString(R.string.lc_inquiry_omni_channel_wechat_unsupport_im_file_type_error).format(unsupportedFileName)
    InquiryVendorResponseError.ERROR_WECHAT_INVALID_FILE_TYPE ->
        resources.getString(R.string.lc_inquiry_omni_channel_wechat_invalid_file_type_error).format(unsupportedFileName)
    InquiryVendorResponseError.ERROR_WECHAT_INVALID_CONTENT_LENGTH ->
        resources.getString(R.string.lc_inquiry_omni_channel_wechat_invalid_content_length_error)
    InquiryVendorResponseError.ERROR_WECHAT_CHAT_OUTDATED ->
        resources.getString(R.string.lc_inquiry_omni_channel_wechat_chat_outdated_error)
    // Takes the caller's errorContent as its argument. For example, errorContent "timeout" fills
    // the general-failure text's placeholder with "timeout".
    InquiryVendorResponseError.ERROR_WECHAT_CONNECTION_ERROR ->
        resources.getString(R.string.system_message_wechat_send_failed_general_error).format(errorContent)

    // Line Vendor Errors
    InquiryVendorResponseError.ERROR_LINE_MESSAGE_TOO_LONG ->
        resources.getString(R.string.lc_inquiry_omni_channel_line_message_too_long_error)
    // Unlike the WhatsApp and Messenger size errors, this message gets no size argument.
    InquiryVendorResponseError.ERROR_LINE_FILE_TOO_LARGE ->
        resources.getString(R.string.lc_inquiry_omni_channel_line_file_too_large_error)
    InquiryVendorResponseError.ERROR_LINE_INVALID_FILE ->
        resources.getString(R.string.lc_inquiry_omni_channel_line_invalid_file_error).format(unsupportedFileName)
    // The Line window error formats nothing, while the generic outside-of-window error above
    // inserts the error code.
    InquiryVendorResponseError.ERROR_LINE_OUTSIDE_OF_ALLOWED_WINDOW ->
        resources.getString(R.string.lc_inquiry_omni_channel_line_outside_of_allowed_window_error)
    InquiryVendorResponseError.ERROR_LINE_FILE_TRANSCODE_ERROR ->
        resources.getString(R.string.lc_inquiry_omni_channel_line_file_transcode_error)

    // Common Errors
    InquiryVendorResponseError.ERROR_CHANNEL_OR_SOURCE_REMOVED ->
        resources.getString(R.string.lc_inquiry_omni_channel_channel_or_source_removed_error)

    // Woztell Errors
    InquiryVendorResponseError.ERROR_WOZTELL_INVALID_MESSAGE ->
        resources.getString(R.string.system_message_forward_send_error)
    // The Woztell channel and file errors both format the error code into their message.
    InquiryVendorResponseError.ERROR_WOZTELL_INVALID_CHANNEL ->
        resources.getString(R.string.system_message_room_channel_source_invalid).format(this?.code)
    InquiryVendorResponseError.ERROR_WOZTELL_INVALID_FILE ->
        resources.getString(R.string.system_message_room_file_display_error).format(this?.code)

    // Woztell Handling of Server Errors
    InquiryVendorResponseError.ERROR_WOZTELL_SEND_FILE_SERVER_ERROR,
    InquiryVendorResponseError.ERROR_WOZTELL_SEND_MESSAGE_SERVER_ERROR ->
        resources.getString(R.string.system_message_file_send_woztell_error).format(this?.code)

    // No code or file name is added, even though this is a file error.
    InquiryVendorResponseError.ERROR_WOZTELL_UNSUPPORTED_FILE ->
        resources.getString(R.string.system_message_unsupported_file_diff_wechat_account)

    // 360Dialog Vendor Errors
    InquiryVendorResponseError.ERROR_360DIALOG_24H_LIMIT ->
        resources.getString(R.string.system_message_enquiry_messenger_timeout, this?.code)
    // The 360Dialog branches pass their argument through Resources.getString's varargs, which
    // formats with the resources' configured locale and not the default one. This reuses the
    // unknown-error text from the Messenger branch with the same result.
    InquiryVendorResponseError.ERROR_360DIALOG_GENERAL_ERRORS ->
        resources.getString(R.string.lc_inquiry_omni_channel_unknown_error, this?.code)
    // Both invalid-key values map to one message. The code is passed as its text form, whereas the
    // 24-hour branch above passes the value itself.
    InquiryVendorResponseError.ERROR_360DIALOG_INVALID_API_KEY_1,
    InquiryVendorResponseError.ERROR_360DIALOG_INVALID_API_KEY_2 ->
        resources.getString(R.string.system_message_360dialog_api_key_expired, this?.code.toString())
    // Passes the raw code, like the 24-hour branch, and not its string form.
    InquiryVendorResponseError.ERROR_360DIALOG_WABA_ACC ->
        resources.getString(R.string.system_message_waba_account_error, this?. code)
    // Shares its message and argument form with the template group below, so a template-specific
    // failure reads the same as a missing template.
    InquiryVendorResponseError.ERROR_360DIALOG_TEMPLATE_SPECIFIC ->
        resources.getString(R.string.system_message_failed_send_whatsapp_template_message, this?.code.toString())
    InquiryVendorResponseError.ERROR_360DIALOG_INSUFFICIENT_BALANCE ->
        resources.getString(R.string.system_message_sendMsg_error_insufficient_balance)

    // Template related errors
    InquiryVendorResponseError.ERROR_TEMPLATE_CAMPAIGN_NOT_FOUND, InquiryVendorResponseError.ERROR_TEMPLATE_SOURCE_NOT_FOUND,
    InquiryVendorResponseError.ERROR_TEMPLATE_CHANNEL_NOT_FOUND, InquiryVendorResponseError.ERROR_TEMPLATE_INVALID_SOURCE,
    InquiryVendorResponseError.ERROR_TEMPLATE_INVALID_CHANNEL, InquiryVendorResponseError.ERROR_TEMPLATE_NOT_FOUND,
    InquiryVendorResponseError.ERROR_TEMPLATE_INVALID_VARIABLES ->
        resources.getString(R.string.system_message_failed_send_whatsapp_template_message, this?.code.toString())

    //WhatsApp Engagement Rate Errors
    InquiryVendorResponseError.ERROR_WHATSAPP_ENGAGEMENT_VISITOR_NUMBER_IS_NOT_VALID ->
        resources.getString(R.string.system_message_recipient_number_invalid_wa_account, this?.code.toString())
    else ->
        // Default error
        resources.getString(R.string.lc_inquiry_omni_channel_unknown_error)
}

/**
 * Puts a plus sign in front of businessID through a string template and does no other check, so
 * "123" becomes "+123" and a value already starting with + ends up with two.
 */
internal fun LiveConnectVendorDataWhatsapp.getFormattedBusinessID(): String {
    return "+$businessID"
}

/**
 * Same formatting as the WhatsApp helper, applied to the Woztell data's whatsappBusinessId field.
 */
internal fun LiveConnectVendorDataWoztell.getFormattedBusinessID(): String {
    return "+$whatsappBusinessId"
}
