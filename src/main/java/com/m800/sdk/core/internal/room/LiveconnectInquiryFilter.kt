/*
 * Holds inquiry search criteria and derives request-ready values from them on each read. Every
 * *Request getter converts one or two constructor fields into strings, string lists or ints. A
 * getter yields null when its criterion is unset, empty, or chosen as an all-option, so a caller
 * can omit that criterion. Start and end times are formatted with LiveConnectDateUtil.toIso8601.
 * Nothing besides the constructor vals is stored, so the getters can be read in any order.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.contact.LiveConnectDestination
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.label.M800LabelOp
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.core.internal.visitor.M800InquiryHandleParty

data class LiveconnectInquiryFilter(
        val name: String? = null,
        val origin: LiveConnectInquiryOrigin? = null,
        val channels: Map<LiveConnectInquiryChannelType, List<LiveConnectInquiryChannelName>?>? = null,
        val duration: LiveConnectInquiryDuration? = null,
        val createdTime: LiveConnectInquiryTimeInterval? = null,
        val destinationTypes: Set<LiveConnectInquiryDestinationType>? = null,
        val destinations: Set<LiveConnectDestination>? = null,
        val handleParties: List<M800InquiryHandleParty>? = null,
        val labelOp: M800LabelOp? = null,
        val labels: List<M800Label>? = null,
        val includeNoLabel: Boolean = false,
        val idleTime: LiveConnectInquiryIdleTime? = null,
        val inCall: Boolean = false,
        val closedBy: LiveConnectInquiryClosedBy? = null,
        val closedTime: LiveConnectInquiryTimeInterval? = null) {

    val nameRequest: List<String>?
        get() {
        // A null or empty name gives null; otherwise it is wrapped in asterisks, so "abc" becomes
        // ["*abc*"], and caseIdRequest below builds the same string without the list.
        return if (name.isNullOrEmpty()) null
        else listOf("*$name*")
    }

    val caseIdRequest: String?
        get() =
            if (name.isNullOrEmpty()) null
            else "*$name*"

    val channelRequest: Map<String, List<String>>?
        get() {
        val channels = this.channels
        // ALL counts as no filter only when it is the sole key; a map holding ALL and another type
        // passes through as two entries.
        val isAll = channels != null && channels.size == 1 && channels.containsKey(LiveConnectInquiryChannelType.ALL)
        if (channels == null || channels.isEmpty() || isAll) {
            return null
        }

        // Keys become the type's value; a null name list becomes an empty list, and names with a
        // null id are dropped.
        return channels.map { (type, channelNames) ->
            type.value to (channelNames?.mapNotNull { it.id } ?: emptyList())
        }.toMap()
    }

    val durationRequest: Int?
        get() = this.duration?.duration?.toInt()

    val createdStartAtRequest: String?
        get() = this.createdTime?.startAt?.let { LiveConnectDateUtil.toIso8601(it) }

    val createdEndAtRequest: String?
        get() = this.createdTime?.endAt?.let { LiveConnectDateUtil.toIso8601(it) }

    val destinationTypesRequest: List<String>?
        get() {
        val destinationTypes = this.destinationTypes
        if (destinationTypes == null || destinationTypes.isEmpty()) {
            return null
        }
        // Enum names are lowercased using the device's default locale.
        return destinationTypes.map { it.name.lowercase(java.util.Locale.getDefault()) }
    }

    val destinationsRequest: List<String>?
        get() {
        val destinations = this.destinations
        if (destinations == null || destinations.isEmpty()) {
            return null
        }

        return destinations.mapNotNull { it.id }
    }

    val handlePartiesRequest: List<String>?
        get() {
        val handleParties = this.handleParties
        if (handleParties == null || handleParties.isEmpty()) {
            return null
        }
        return handleParties.map { it.target }
    }

    val labelsRequest: List<String>?
        get() {
        // An empty label list is treated like null, so labelIds is either null or non-empty here.
        var labelIds = this.labels?.takeIf { it.isNotEmpty() }?.map { it.id }
        // "blank" selects inquiries that have no label
        if (includeNoLabel) {
            // "blank" is added after any selected ids: labels a and b with includeNoLabel give
            // ["a", "b", "blank"], and no labels give ["blank"].
            labelIds = if ((labelIds?.isEmpty() != false)) {
                listOf("blank")
            } else {
                labelIds + "blank"
            }
        }
        return labelIds
    }

    val idleTimeRequest: Int?
        get() = this.idleTime?.idleTime?.toInt()

    val closedByRequest: String?
        get() =
            if (this.closedBy != LiveConnectInquiryClosedBy.ALL) {
                this.closedBy?.value
            } else {
                null
            }

    val closedStartAtRequest: String?
        get() = this.closedTime?.startAt?.let { LiveConnectDateUtil.toIso8601(it) }

    val closedEndAtRequest: String?
        get() = this.closedTime?.endAt?.let { LiveConnectDateUtil.toIso8601(it) }


}
