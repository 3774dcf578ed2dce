/*
 * Exposes one step of a visitor's journey from its result. The type and start come straight from
 * the result, and every other field comes from its optional content block.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.internal.network.data.InquiryData

internal class M800IMPrechatSourceJourneyHistoryImpl(private val data: InquiryData.GetVisitorJourneyResult) :
    M800IMPrechatSourceJourneyHistory {

    /**
     * journeyType is read from the result's type field.
     */
    override val journeyType: String?
        get() = data.type

    override val start: Long?
        get() = data.start

    /**
     * This and the other content fields give null both when content itself is absent and when that
     * single field is missing.
     */
    override val transferTo: String?
        get() = data.content?.transferTo

    override val menuName: String?
        get() = data.content?.menuName

    override val keypress: String?
        get() = data.content?.keypress

    override val displayCaseNumber: String?
        get() = data.content?.displayCaseNumber

    override val callerNumber: String?
        get() = data.content?.callerNumber

    override val accessNumberName: String?
        get() = data.content?.accessNumberName

    override val accessNumber: String?
        get() = data.content?.accessNumber
}
