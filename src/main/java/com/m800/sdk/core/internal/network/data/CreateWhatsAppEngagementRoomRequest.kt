/*
 * Request body for creating a WhatsApp engagement room, carrying staff, channel and number
 * identifiers, each annotated with the field name it is sent under.
 */
package com.m800.sdk.core.internal.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

@MSonConverterData
internal class CreateWhatsAppEngagementRoomRequest(
        @MSonField(name = "staffEID")
        var staffEID: String,

        @MSonField(name = "channelID")
        var channelID: String,

        @MSonField(name = "number")
        var number: String,

        @MSonField(name = "visitorEID")
        var visitorEID: String? = null
)
