/*
 * Holds the request and result shapes for a channel lookup by name. Request carries the channel
 * types, a name, and a limit and offset. Result wraps one optional Channel, which groups id and
 * name entries per channel kind. Each kind defaults to null, so a kind that is never set stays
 * null rather than empty.
 */
package com.m800.sdk.core.internal.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

class InquiryChannelNameData {
    @MSonConverterData
    data class Request(
            val channelTypes : List<String>,
            val name : String,
            val limit : Int,
            val offset : Int
    )

    data class Result(
            val channels : Channel? = null
    )

    @MSonConverterData
    data class Channel(
           val tag : List<ChannelInfo>? = null,
           val weblink : List<ChannelInfo>? = null,
           @MSonField(name = "virtualnumber") val virtualNumber : List<ChannelInfo>? = null,
           val email : List<ChannelInfo>? = null,
           @MSonField(name = "3rdparty") val thirdParty : List<ChannelInfo>? = null,
           val facebook : List<ChannelInfo>? = null,
           val whatsapp : List<ChannelInfo>? = null,
           val wechat : List<ChannelInfo>? = null,
           val line : List<ChannelInfo>? = null,
           val woztell : List<ChannelInfo>? = null
    )

    data class ChannelInfo(
            val id : String? = null,
            val name : String? = null
    )
}
