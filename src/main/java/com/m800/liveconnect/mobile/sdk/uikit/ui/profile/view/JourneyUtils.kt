/*
 * Groups visitor journeys by inquiry ID into display groups, each carrying a case number, a start
 * date and that inquiry's journeys in reverse order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.VisitorJourneyGroupData
import com.m800.liveconnect.mobile.sdk.uikit.utils.nanoToMillis
import com.m800.sdk.core.visitor.LiveConnectVisitorJourney
import com.m800.sdk.core.visitor.LiveConnectVisitorJourneyType
import java.util.Date

internal object JourneyUtils {
    fun genGroupedList(journeyList: List<LiveConnectVisitorJourney>): List<VisitorJourneyGroupData> {
        // Keys keep the order of their first appearance, and each group keeps input order.
        val groupedJourneyList = journeyList.groupBy { it.inquiryID }

        // Groups are never empty, so the first() fallback is only used when no CREATE_INQUIRY
        // journey exists, and it cannot throw.
        return groupedJourneyList.map { inquiry ->
            val firstJourneyInInquiry =
                inquiry.value.find { journey -> journey.type == LiveConnectVisitorJourneyType.CREATE_INQUIRY }
                    ?: inquiry.value.first()

            // Input A, B, C yields C, B, A.
            VisitorJourneyGroupData(
                firstJourneyInInquiry.visitorJourneyContent?.displayCaseNumber,
                Date(nanoToMillis(firstJourneyInInquiry.startTime)),
                inquiry.value.asReversed()
            )
        }.toList()
    }
}
