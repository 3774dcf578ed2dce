/*
 * Builds one destination model from four different source types: an SDK destination, an email
 * channel destination, a transfer history result and an inquiry destination result. Each fromData
 * overload in the companion copies the fields its source carries and leaves the rest at their
 * defaults. So which fields are filled depends on which overload made the instance.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.contact.M800Destination
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.service.data.EmailChannelData
import com.m800.sdk.core.internal.visitor.DestinationCategory
import com.m800.sdk.core.visitor.LiveConnectDestinationType
import com.m800.sdk.core.internal.visitor.RoutingStrategyType
import java.util.Date

/**
 * Every field has a default (null, or false for enableTransfer), so a mapper only names what its
 * source has. As a data class, equality and copy cover all of these fields, including the mutable
 * var ones that callers may set after construction.
 */
data class LiveConnectDestination(
    val id: String? = null,
    val displayName: String? = null,
    val service: String? = null,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val types: List<LiveConnectDestinationType>? = null,
    val phoneTargets: List<String>? = null,
    val staffTargets: List<String>? = null,
    val trunkTargets: List<String>? = null,
    val locations: List<String>? = null,
    val languages: List<String>? = null,
    var description: String? = null,
    var chatbotDetail: LiveConnectDestinationChatbotDetail? = null,
    var enableTransfer: Boolean = false,
    var transferStaff: String? = null,
    var transferTag: String? = null,
    var strategyType: RoutingStrategyType? = null,
    var notifyCount: Int? = null,
    var category: DestinationCategory? = null

) {
    companion object {
        /**
         * Only this mapping fills description, chatbotDetail and the transfer fields. It leaves
         * phoneTargets, staffTargets, trunkTargets, strategyType, notifyCount and category null.
         * Type names for which fromName gives null are dropped by mapNotNull, so two names with
         * one unknown yield a one-item list.
         */
        fun fromData(data: M800Destination): LiveConnectDestination = LiveConnectDestination(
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

        /**
         * Email channel mapping keeps staffTargets but no phone or trunk targets. It leaves the
         * routing, chatbot and transfer fields at their defaults, with enableTransfer false.
         */
        fun fromData(data: EmailChannelData.Destination): LiveConnectDestination =
            LiveConnectDestination(
                id = data.id,
                displayName = data.displayName,
                service = data.service,
                createdAt = data.createdAt,
                updatedAt = data.updatedAt,
                types = data.types?.mapNotNull { LiveConnectDestinationType.fromName(it) },
                staffTargets = data.staffTargets,
                locations = data.locations,
                languages = data.languages
            )

        /**
         * Everything is read through destinationInfo, so a result without it gives null id,
         * displayName, types and notifyCount. In that case strategyType and category come from
         * fromValue called with null. service and both dates are always null here.
         */
        fun fromData(data: InquiryData.GetTransferHistoryResult): LiveConnectDestination = LiveConnectDestination(
            id = data.destinationInfo?.id,
            displayName = data.destinationInfo?.displayName,
            service = null,
            createdAt = null,
            updatedAt = null,
            types = data.destinationInfo?.types?.mapNotNull { LiveConnectDestinationType.fromName(it) },
            strategyType = RoutingStrategyType.fromValue(data.destinationInfo?.strategyType),
            notifyCount = data.destinationInfo?.notifyCount,
            category = DestinationCategory.fromValue(data.destinationInfo?.category)
        )
        /**
         * This mapping gives the fullest target and routing data: all three target lists,
         * strategyType, notifyCount and category. It carries no chatbot or transfer data.
         */
        fun fromData(data: InquiryData.InquiryDestinationResult): LiveConnectDestination = LiveConnectDestination(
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
            languages = data.languages,
            strategyType = RoutingStrategyType.fromValue(data.strategyType),
            notifyCount = data.notifyCount,
            category = DestinationCategory.fromValue(data.category)
        )
    }
}
