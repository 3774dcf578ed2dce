package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryHistory

/**
 * The inquiry history filters, in the order their buttons show: ALL, then by how the inquiry came
 * in (directory, web link, virtual number), then by omni channel.
 */
enum class InquiryFilterType {
    ALL,
    DIRECTORY,
    WEBLINK,
    VIRTUALNUMBER,
    EMAIL,
    FACEBOOK,
    WHATSAPP,
    WECHAT,
    LINE,
    WOZTELL
}
