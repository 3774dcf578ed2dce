/*
 * Holds one pre-chat journey record as a read-only value built from one of three sources: a stored
 * history row, any other PrechatSourceJourney, or the wire message's Journey block. Every
 * constructor copies the seven optional text fields as they are and turns a missing journey type
 * into an empty string. Each also normalises the start to a java.util.Date in milliseconds. The
 * getters only return the copied fields, and toString prints them only when the logger allows
 * sensitive data.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMPrechatSourceJourneyHistory
import java.util.Date
import java.util.concurrent.TimeUnit

internal class PrechatSourceJourneyImpl() : M800Message.PrechatSourceJourney {
    private var mTransferTo: String? = null
    private var mMenuName: String? = null
    private var mKeypress: String? = null
    private var mDisplayCaseNumber: String? = null
    private var mCallerNumber: String? = null
    private var mAccessNumberName: String? = null
    private var mAccessNumber: String? = null
    /**
     * Every secondary constructor sets both lateinit fields; an object made with the bare primary
     * constructor would throw UninitializedPropertyAccessException on journeyType or startTime.
     */
    private lateinit var mJourneyType: String
    private lateinit var mStartTime: Date

    constructor(journeyHistory:M800IMPrechatSourceJourneyHistory) : this()
    {
        mTransferTo = journeyHistory.transferTo
        mMenuName = journeyHistory.menuName
        mKeypress = journeyHistory.keypress
        mDisplayCaseNumber = journeyHistory.displayCaseNumber
        mCallerNumber = journeyHistory.callerNumber
        mAccessNumberName = journeyHistory.accessNumberName
        mAccessNumber = journeyHistory.accessNumber
        // A null journey type becomes an empty string, so the non-null journeyType getter always
        // has a value.
        mJourneyType = journeyHistory.journeyType?.let {it}?: ""

        // The stored start time is in nanoseconds
        val startTime = journeyHistory.start ?: 0L

        // TimeUnit.convert divides by 1,000,000 and drops the remainder, e.g.
        // 1,700,000,000,123,456,789 ns gives 1,700,000,000,123 ms; a missing start (0) gives the
        // epoch.
        val date = Date(TimeUnit.MILLISECONDS.convert(startTime, TimeUnit.NANOSECONDS))

        mStartTime = date

    }

    constructor(prechatSourceJourney: M800Message.PrechatSourceJourney) : this()
    {
        mTransferTo = prechatSourceJourney.transferTo
        mMenuName = prechatSourceJourney.menuName
        mKeypress = prechatSourceJourney.keypress
        mDisplayCaseNumber = prechatSourceJourney.displayCaseNumber
        mCallerNumber = prechatSourceJourney.callerNumber
        mAccessNumberName = prechatSourceJourney.accessNumberName
        mAccessNumber = prechatSourceJourney.accessNumber
        mJourneyType = prechatSourceJourney.journeyType?.let {it}?: ""

        // A null start time from the source falls back to the epoch instead of failing.
        val date = prechatSourceJourney.startTime ?: Date(0L)

        mStartTime = date
    }

    constructor(prechatSourceJourney: Message.PrechatInfo.Source.Journey) : this() {
        mTransferTo = prechatSourceJourney.content.transferTo
        mMenuName = prechatSourceJourney.content.menuName
        mKeypress = prechatSourceJourney.content.keypress
        mDisplayCaseNumber = prechatSourceJourney.content.displayCaseNumber
        mCallerNumber = prechatSourceJourney.content.callerNumber
        mAccessNumberName = prechatSourceJourney.content.accessNumberName
        mAccessNumber = prechatSourceJourney.content.accessNumber
        mJourneyType = prechatSourceJourney.type

        // The message start is also read as nanoseconds and truncated to milliseconds, the same
        // way as the history path.
        val date = Date(TimeUnit.MILLISECONDS.convert(prechatSourceJourney.start, TimeUnit.NANOSECONDS))

        mStartTime = date

    }

    override val transferTo: String? get() {
        return mTransferTo
    }

    override val menuName: String? get() {
        return mMenuName
    }

    override val keypress: String? get() {
        return mKeypress
    }

    override val displayCaseNumber: String? get() {
        return mDisplayCaseNumber
    }

    override val callerNumber: String? get() {
        return mCallerNumber
    }

    override val accessNumberName: String? get() {
        return mAccessNumberName
    }

    override val accessNumber: String? get() {
        return mAccessNumber
    }

    override val journeyType: String get() {
        return mJourneyType
    }

    override val startTime: Date get() {
        return mStartTime
    }

    override fun toString(): String {
        // Field values, including caller and access numbers, appear only when sensitive logging is
        // enabled; otherwise the output names the class alone.
        if (M800Logger.isSensitiveDataLoggable()) {
            return "PrechatSourceJourneyImpl(mTransferTo=${mTransferTo}, mMenuName='${mMenuName}, mKeypress=${mKeypress}, mDisplayCaseNumber=${mDisplayCaseNumber}, mCallerNumber=${mCallerNumber}, mAccessNumberName=${mAccessNumberName}, mAccessNumber= $mAccessNumber', mJourneyType= $mJourneyType, mStartTime = ${mStartTime})"
        }
        return "PrechatSourceJourneyImpl()"
    }
}
