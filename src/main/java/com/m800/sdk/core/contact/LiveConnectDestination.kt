/*
 * Models a destination as a data class whose fields are all nullable or defaulted, and builds it
 * from two source shapes through the companion's fromData overloads. Each overload copies only the
 * fields its source carries and leaves the rest at their defaults.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.network.data.InquiryData
import com.m800.sdk.core.visitor.LiveConnectDestinationType
import java.util.Date

/**
 * Every constructor parameter takes part in equals, hashCode and copy. description, chatbotDetail
 * and the transfer fields are var, so changing them after construction also changes the hash.
 */
data class LiveConnectDestination(val id: String? = null,
                                  val displayName: String? = null,
                                  val service: String? = null,
                                  val createdAt: Date? = null,
                                  val updatedAt: Date? = null,
                                  val types: List<LiveConnectDestinationType>? = null,
                                  val phoneTargets: List<String>? = null, //for phone
                                  val staffTargets: List<String>? = null, //for staff
                                  val trunkTargets: List<String>? = null,
                                  val locations: List<String>? = null,
                                  val languages: List<String>? = null,
                                  var description: String? = null,
                                  var chatbotDetail: LiveConnectDestinationChatbotDetail? = null,
                                  var enableTransfer: Boolean = false,
                                  var transferStaff: String? = null,
                                  var transferTag: String? = null) {
    companion object {
        /**
         * Leaves phoneTargets, staffTargets and trunkTargets null. types keeps only the names that
         * fromName maps to non-null, so a list of only unmatched names becomes empty while a null
         * list stays null. chatbotDetail wraps the source object instead of copying it, so
         * chatbotType is read from that source on each access.
         */
        fun fromData(data: M800Destination): LiveConnectDestination {
            return LiveConnectDestination(
                    id = data.id,
                    displayName = data.displayName,
                    service = data.service,
                    createdAt = data.createdDate,
                    updatedAt = data.updatedDate,
                    types = data.types?.mapNotNull { LiveConnectDestinationType.fromName(it) },
                    locations = data.locations,
                    languages = data.languages,
                    description = data.description,
                    chatbotDetail = data.chatbotDetail?.let { LiveConnectDestinationChatbotDetailImpl(it) },
                    enableTransfer = data.isEnableTransfer,
                    transferStaff = data.transferStaff,
                    transferTag = data.transferTag
            )
        }

        /**
         * Fills the three target lists but leaves description, chatbotDetail, transferStaff and
         * transferTag null and enableTransfer false.
         */
        fun fromData(data: InquiryData.InquiryDestinationResult): LiveConnectDestination {
            return LiveConnectDestination(
                    id = data.id,
                    displayName = data.displayName,
                    service = data.service,
                    createdAt = data.createdAt,
                    updatedAt = data.updatedAt,
                    types = data.types?.mapNotNull { LiveConnectDestinationType.fromName(it) },
                    phoneTargets = data.phoneTargets,
                    staffTargets = data.staffTargets,
                    trunkTargets = data.trunkTargets,
                    locations = data.locations,
                    languages = data.languages
            )
        }
    }
}
