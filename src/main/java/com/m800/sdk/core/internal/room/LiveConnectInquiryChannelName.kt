package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.network.data.InquiryChannelNameData

/**
 * One named channel (a tag, a weblink, a number...) that the inquiry list can be filtered by.
 */
data class LiveConnectInquiryChannelName(
    val id: String?,
    val name: String?
) {
    companion object {
        /**
         * The channel names of the given channel type in the server's answer; an unknown or null
         * type gives an empty list.
         */
        fun convertFromType(result: InquiryChannelNameData.Result, type: String?): List<LiveConnectInquiryChannelName> {
            val channels = result.channels ?: return emptyList()
            val infos = when (LiveConnectInquiryChannelType.fromValue(type)) {
                LiveConnectInquiryChannelType.TAG -> channels.tag
                LiveConnectInquiryChannelType.WEBLINK -> channels.weblink
                LiveConnectInquiryChannelType.VIRTUALNUMBER -> channels.virtualNumber
                LiveConnectInquiryChannelType.EMAIL -> channels.email
                LiveConnectInquiryChannelType.THIRDPARTY -> channels.thirdParty
                LiveConnectInquiryChannelType.FACEBOOK -> channels.facebook
                LiveConnectInquiryChannelType.WHATSAPP -> channels.whatsapp
                LiveConnectInquiryChannelType.WECHAT -> channels.wechat
                LiveConnectInquiryChannelType.LINE -> channels.line
                LiveConnectInquiryChannelType.WOZTELL -> channels.woztell
                else -> null
            }
            return infos?.map { LiveConnectInquiryChannelName(it.id, it.name) } ?: emptyList()
        }
    }
}
