/*
 * Holds an inquiry destination as a value object whose fields are all optional. The companion
 * factory builds it from a network InquiryDestinationResult by copying each field across and
 * converting the type names into destination types.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectDestinationType
import java.util.Date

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
    val languages: List<String>? = null
) {
    companion object {
        fun fromData(data: InquiryData.InquiryDestinationResult): LiveConnectDestination {
            return LiveConnectDestination(
                    id = data.id,
                    displayName = data.displayName,
                    service = data.service,
                    createdAt = data.createdAt,
                    updatedAt = data.updatedAt,
                    types =
                        data.types?.mapNotNull {
                            // Any name for which fromName returns null is dropped by mapNotNull
                            // instead of being kept as a null entry. So a list of three names with
                            // one unmatched name yields two types, and a null source list stays
                            // null.
                            LiveConnectDestinationType.fromName(it)
                        },
                    phoneTargets = data.phoneTargets,
                    staffTargets = data.staffTargets,
                    trunkTargets = data.trunkTargets,
                    locations = data.locations,
                    languages = data.languages
            )
        }
    }
}
