/*
 * Builds one rich message element, with its type, action, child items, title, text, file URL, ACL
 * and footer, from four sources: a stored history record, a protobuf event, a push notification
 * payload or another AdvancedInfo. Each constructor maps the source type onto
 * AdvancedInfo.AdvancedType, wraps the action and ACL in their Impl classes, and builds child
 * items by recursing into the matching constructor. The event and copy constructors then rebuild a
 * HistoryIMAdvancedResult from the finished object through genRawHistoryAdvanced. The history
 * constructor reuses the record's own raw result, and the notification constructor leaves it null.
 * The properties are plain accessors over private fields, and setting them later does not refresh
 * the raw result.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message.Advanced
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.message.M800Message.AdvancedAction
import com.m800.sdk.core.internal.message.M800Message.AdvancedInfo
import com.m800.sdk.core.internal.message.M800Message.ScheduleConfIcsInfo
import com.m800.sdk.core.internal.message.M800Message.ScheduleConfInfo
import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMAclResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMAdvancedActionResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMAdvancedResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMScheduleConfIcsInfoResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMScheduleConfInfoResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMScheduleConfParticipantResult
import com.m800.sdk.core.internal.room.history.M800IMAdvancedHistory
import com.m800.sdk.core.internal.room.history.M800IMAdvancedHistoryImpl
import com.m800.sdk.message.internal.notification.NotificationData.IMNotificationAdvancedInfo

class AdvancedInfoImpl() : AdvancedInfo {

    /**
     * Left unset by the primary constructor; every secondary constructor assigns it, and reading
     * type on an instance made with the bare primary constructor throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mType: AdvancedInfo.AdvancedType

    private var mAction: M800Message.AdvancedAction? = null
    private var mAdvancedList: List<M800Message.AdvancedInfo>? = null
    private var mTitle: String? = null
    private var mText: String? = null
    private var mFileUrl: String? = null
    private var mAclInfo: M800Message.AclInfo? = null
    private var mFooter: String? = null
    /**
     * Snapshot of this element in history wire form, kept so later code can read fields such as
     * schedule conference info that the plain properties do not carry; it is built once and not
     * updated by the setters.
     */
    private var mRawHistoryAdvanced: HistoryIMAdvancedResult? = null

    constructor(advancedHistory: M800IMAdvancedHistory): this() {
        // forNumber returns null for a number the enum does not define, and that null, like
        // TYPE_INVALID itself, falls through to the else branch and becomes INVALID.
        mType = when(Advanced.Type.forNumber(advancedHistory.type)) {
            Advanced.Type.TYPE_BUBBLE -> AdvancedInfo.AdvancedType.BUBBLE
            Advanced.Type.TYPE_CAROUSEL -> AdvancedInfo.AdvancedType.CAROUSEL
            Advanced.Type.TYPE_QUICK_REPLY -> AdvancedInfo.AdvancedType.QUICK_REPLY
            Advanced.Type.TYPE_LIST -> AdvancedInfo.AdvancedType.LIST
            Advanced.Type.TYPE_TEXT -> AdvancedInfo.AdvancedType.TEXT
            Advanced.Type.TYPE_IMAGE -> AdvancedInfo.AdvancedType.IMAGE
            Advanced.Type.TYPE_VIDEO -> AdvancedInfo.AdvancedType.VIDEO
            Advanced.Type.TYPE_BUTTON -> AdvancedInfo.AdvancedType.BUTTON
            Advanced.Type.TYPE_AUDIO -> AdvancedInfo.AdvancedType.AUDIO
            else -> AdvancedInfo.AdvancedType.INVALID
        }

        mAction = advancedHistory.action?.let { action ->
            AdvancedActionImpl(action)
        }
        // Each child goes through this same constructor, so nesting of any depth is kept; a null
        // child list stays null.
        mAdvancedList = advancedHistory.advancedList?.map { advanced ->
            AdvancedInfoImpl(advanced)
        }
        mTitle = advancedHistory.title
        mText = advancedHistory.text
        mFileUrl = advancedHistory.fileUrl
        mAclInfo = advancedHistory.acl?.let { aclItem ->
            AclInfoImpl(aclItem)
        }
        mFooter = advancedHistory.footer

        // The cast throws ClassCastException when the history object is any other implementation
        // of M800IMAdvancedHistory, so only M800IMAdvancedHistoryImpl instances can be passed
        // here.
        mRawHistoryAdvanced = (advancedHistory as M800IMAdvancedHistoryImpl).rawHistoryAdvanced
    }

    constructor(advancedEvent: Advanced): this() {
        // Here the type is already a protobuf enum; UNRECOGNIZED and TYPE_INVALID both reach the
        // else branch.
        mType = when(advancedEvent.type) {
            Advanced.Type.TYPE_BUBBLE -> AdvancedInfo.AdvancedType.BUBBLE
            Advanced.Type.TYPE_CAROUSEL -> AdvancedInfo.AdvancedType.CAROUSEL
            Advanced.Type.TYPE_QUICK_REPLY -> AdvancedInfo.AdvancedType.QUICK_REPLY
            Advanced.Type.TYPE_LIST -> AdvancedInfo.AdvancedType.LIST
            Advanced.Type.TYPE_TEXT -> AdvancedInfo.AdvancedType.TEXT
            Advanced.Type.TYPE_IMAGE -> AdvancedInfo.AdvancedType.IMAGE
            Advanced.Type.TYPE_VIDEO -> AdvancedInfo.AdvancedType.VIDEO
            Advanced.Type.TYPE_BUTTON -> AdvancedInfo.AdvancedType.BUTTON
            Advanced.Type.TYPE_AUDIO -> AdvancedInfo.AdvancedType.AUDIO
            else -> AdvancedInfo.AdvancedType.INVALID
        }
        // Protobuf message getters return a default instance rather than null for an unset field,
        // so without the hasAction check an absent action would become an action built from
        // default values.
        if (advancedEvent.hasAction()) {
            mAction = advancedEvent.action?.let { action ->
                AdvancedActionImpl(action)
            }
        }
        // A repeated field never reads as null here; a message with no items gives an empty list
        // rather than null.
        mAdvancedList = advancedEvent.itemsList?.map { advanced ->
            AdvancedInfoImpl(advanced)
        }
        // Protobuf scalar getters return the field default when unset, so title, text, file URL
        // and footer from this constructor are never null.
        mTitle = advancedEvent.title
        mText = advancedEvent.text
        mFileUrl = advancedEvent.fileUrl
        // Same reason as the action check: hasAcl keeps an absent ACL as null instead of an ACL
        // built from the default instance.
        mAclInfo = if (advancedEvent.hasAcl()) {
            advancedEvent.acl?.let { acl ->
                AclInfoImpl(acl)
            }
        } else {
            null
        }
        // Every property must be assigned before the raw snapshot is built next, because
        // genRawHistoryAdvanced reads them back through this object; a field set after that call
        // would be missing from the snapshot.
        mFooter = advancedEvent.footer

        // Generate an equivalent HistoryData object from this event, e.g. to keep ScheduleConfInfo.
        mRawHistoryAdvanced = genRawHistoryAdvanced(this)
    }

    /**
     * A missing type is passed to forNumber as 0, and any number not listed below ends as INVALID;
     * this constructor builds no raw history, so getRawHistoryAdvanced returns null for it.
     */
    constructor(advancedNotification: IMNotificationAdvancedInfo): this() {
        mType = when(Advanced.Type.forNumber(advancedNotification.type ?: 0)) {
            Advanced.Type.TYPE_BUBBLE -> AdvancedInfo.AdvancedType.BUBBLE
            Advanced.Type.TYPE_CAROUSEL -> AdvancedInfo.AdvancedType.CAROUSEL
            Advanced.Type.TYPE_QUICK_REPLY -> AdvancedInfo.AdvancedType.QUICK_REPLY
            Advanced.Type.TYPE_LIST -> AdvancedInfo.AdvancedType.LIST
            Advanced.Type.TYPE_TEXT -> AdvancedInfo.AdvancedType.TEXT
            Advanced.Type.TYPE_IMAGE -> AdvancedInfo.AdvancedType.IMAGE
            Advanced.Type.TYPE_VIDEO -> AdvancedInfo.AdvancedType.VIDEO
            Advanced.Type.TYPE_BUTTON -> AdvancedInfo.AdvancedType.BUTTON
            Advanced.Type.TYPE_AUDIO -> AdvancedInfo.AdvancedType.AUDIO
            else -> AdvancedInfo.AdvancedType.INVALID
        }
        // The action, child items and ACL go through the overloads that take notification payload
        // types.
        mAction = advancedNotification.action?.let { action ->
            AdvancedActionImpl(action)
        }
        mAdvancedList = advancedNotification.items?.map { advanced ->
            AdvancedInfoImpl(advanced)
        }
        mTitle = advancedNotification.title
        mText = advancedNotification.text
        mFileUrl = advancedNotification.fileUrl
        mAclInfo = advancedNotification.acl?.let { aclItem ->
            AclInfoImpl(aclItem)
        }
        mFooter = advancedNotification.footer
    }

    /**
     * Deep copy: the action, each child and the ACL are rebuilt through their Impl constructors,
     * while strings are shared; the type!! throws NullPointerException if the source reports a
     * null type.
     */
    constructor(advancedInfo: AdvancedInfo): this() {
        mType = advancedInfo.type!!
        mAction = advancedInfo.action?.let { action ->
            AdvancedActionImpl(action)
        }
        mAdvancedList = advancedInfo.advancedList?.map { advanced ->
            AdvancedInfoImpl(advanced)
        }
        mTitle = advancedInfo.title
        mText = advancedInfo.text
        mFileUrl = advancedInfo.fileUrl
        mAclInfo = advancedInfo.aclInfo?.let { aclInfo ->
            AclInfoImpl(aclInfo)
        }
        mFooter = advancedInfo.footer

        // The raw snapshot is regenerated from the copied properties rather than taken from the
        // source, so it matches this copy's fields.
        mRawHistoryAdvanced = genRawHistoryAdvanced(this)
    }

    /**
     * Like every setter below, this changes only the backing field; mRawHistoryAdvanced keeps the
     * values it was built from.
     */
    override var type: AdvancedInfo.AdvancedType
        get() = mType
        set(value) {
            mType = value
        }

    override var action: M800Message.AdvancedAction?
        get() = mAction
        set(value) {
            mAction = value
        }

    override var advancedList: List<M800Message.AdvancedInfo>?
        get() = mAdvancedList
        set(value) {
            mAdvancedList = value
        }

    override var title: String?
        get() = mTitle
        set(value) {
            mTitle = value
        }

    override var text: String?
        get() = mText
        set(value) {
            mText = value
        }

    override var fileUrl: String?
        get() = mFileUrl
        set(value) {
            mFileUrl = value
        }

    override var aclInfo: M800Message.AclInfo?
        get() = mAclInfo
        set(value) {
            mAclInfo = value
        }

    override var footer: String?
        get() = mFooter
        set(value) {
            mFooter = value
        }

    /**
     * Null for instances built from a notification payload; otherwise the snapshot made or reused
     * at construction.
     */
    fun getRawHistoryAdvanced(): HistoryIMAdvancedResult? {
        return mRawHistoryAdvanced
    }

    /**
     * Works on the advancedInfo argument rather than this object's fields, so it can recurse over
     * children. Children are converted first, depth first, into advancedListHistory; for example,
     * a carousel with two bubbles yields one result whose items hold two results, each with an
     * empty items list.
     */
    private fun genRawHistoryAdvanced(advancedInfo: AdvancedInfo): HistoryIMAdvancedResult {
        val rawHistoryAdvanced = HistoryIMAdvancedResult()

        val advancedListHistory = mutableListOf<HistoryIMAdvancedResult>()
        advancedInfo.advancedList?.run {
            for (advancedItem in this) {
                advancedListHistory.add(genRawHistoryAdvanced(advancedItem))
            }
        }

        // Reverse of the constructors' mapping; INVALID and a null type both become TYPE_INVALID's
        // number.
        rawHistoryAdvanced.type = (
            when (advancedInfo.type) {
                AdvancedInfo.AdvancedType.BUBBLE -> Advanced.Type.TYPE_BUBBLE.number
                AdvancedInfo.AdvancedType.CAROUSEL -> Advanced.Type.TYPE_CAROUSEL.number
                AdvancedInfo.AdvancedType.QUICK_REPLY -> Advanced.Type.TYPE_QUICK_REPLY.number
                AdvancedInfo.AdvancedType.LIST -> Advanced.Type.TYPE_LIST.number
                AdvancedInfo.AdvancedType.TEXT -> Advanced.Type.TYPE_TEXT.number
                AdvancedInfo.AdvancedType.IMAGE -> Advanced.Type.TYPE_IMAGE.number
                AdvancedInfo.AdvancedType.VIDEO -> Advanced.Type.TYPE_VIDEO.number
                AdvancedInfo.AdvancedType.BUTTON -> Advanced.Type.TYPE_BUTTON.number
                AdvancedInfo.AdvancedType.AUDIO -> Advanced.Type.TYPE_AUDIO.number
                else -> Advanced.Type.TYPE_INVALID.number
            }
        )

        // Inside run the action is the innermost receiver, so the unqualified type, text, url,
        // phone, icsInfo and scheduleConfInfo below are looked up on the action before this
        // AdvancedInfoImpl.
        advancedInfo.action?.run {
            val action = HistoryIMAdvancedActionResult()
            action.type = (
                when (this.type) {
                    AdvancedAction.ActionType.POSTBACK -> Advanced.Action.Type.TYPE_POSTBACK.number
                    AdvancedAction.ActionType.OPEN_URL -> Advanced.Action.Type.TYPE_OPEN_URL.number
                    AdvancedAction.ActionType.CALL_PSTN -> Advanced.Action.Type.TYPE_CALL_PSTN.number
                    AdvancedAction.ActionType.CALL_MC -> Advanced.Action.Type.TYPE_CALL_MC.number
                    AdvancedAction.ActionType.TRANSFER_INQUIRY -> Advanced.Action.Type.TYPE_TRANSFER_INQUIRY.number
                    AdvancedAction.ActionType.CLOSE_INQUIRY -> Advanced.Action.Type.TYPE_CLOSE_INQUIRY.number
                    AdvancedAction.ActionType.ICS_GENERATE -> Advanced.Action.Type.TYPE_ICS_GENERATE.number
                    AdvancedAction.ActionType.ADD_SCHEDULE_CONF -> Advanced.Action.Type.TYPE_ADD_SCHEDULE_CONF.number
                    else -> Advanced.Action.Type.TYPE_INVALID.number
                }
            )
            action.text = text
            action.url = url
            action.phone = phone
            // Calendar invite and schedule conference details go through the genRawHistoryData
            // overloads; when the action has none, the fields stay null.
            action.icsInfo = icsInfo?.run { genRawHistoryData(this) }
            action.scheduleConfInfo = scheduleConfInfo?.run { genRawHistoryData(this) }

            rawHistoryAdvanced.action = action
        }

        rawHistoryAdvanced.title = advancedInfo.title
        rawHistoryAdvanced.text = advancedInfo.text
        rawHistoryAdvanced.fileUrl = advancedInfo.fileUrl
        // Only the two block flags are carried into the history ACL; an absent ACL leaves acl
        // unset on the result.
        advancedInfo.aclInfo?.run {
            val acl = HistoryIMAclResult()
            acl.blockVisitor = isBlockVisitor
            acl.blockStaff = isBlockStaff

            rawHistoryAdvanced.acl = acl
        }
        rawHistoryAdvanced.footer = advancedInfo.footer
        // Always a list, so an element with a null advancedList still gets an empty items list in
        // its snapshot.
        rawHistoryAdvanced.items = advancedListHistory

        return rawHistoryAdvanced
    }

    /**
     * Copies the invite fields one by one; start and end times are converted through their time
     * property, and a null time stays null.
     */
    private fun genRawHistoryData(icsInfo: ScheduleConfIcsInfo): HistoryIMScheduleConfIcsInfoResult {
        val rawHistoryIcsInfo = HistoryIMScheduleConfIcsInfoResult()

        rawHistoryIcsInfo.alertTime = icsInfo.alertTime
        rawHistoryIcsInfo.confLink = icsInfo.confLink
        rawHistoryIcsInfo.description = icsInfo.description
        rawHistoryIcsInfo.endTime = icsInfo.endTime?.time
        // Unlike items above, a null participant list stays null here instead of becoming empty.
        rawHistoryIcsInfo.participants =
            icsInfo.participant?.map {
                HistoryIMScheduleConfParticipantResult().apply {
                    eid = it.eid
                    email = it.email
                    isHost = it.isHost
                }
            }
        rawHistoryIcsInfo.startTime = icsInfo.startTime?.time
        rawHistoryIcsInfo.subject = icsInfo.subject

        return rawHistoryIcsInfo
    }

    /**
     * Only the room and schedule identifiers are carried into the history form.
     */
    private fun genRawHistoryData(scheduleConfInfo: ScheduleConfInfo): HistoryIMScheduleConfInfoResult {
        val rawHistoryScheduleConfInfo = HistoryIMScheduleConfInfoResult()

        rawHistoryScheduleConfInfo.roomId = scheduleConfInfo.roomId
        rawHistoryScheduleConfInfo.scheduleId = scheduleConfInfo.scheduleId

        return rawHistoryScheduleConfInfo
    }

    override fun toString(): String {
        // With sensitive logging turned off, the title, text and file URL are left out of the
        // string; the nested objects are still printed through their own toString.
        if (M800Logger.isSensitiveDataLoggable()) {
            return "AdvancedInfoImpl(mType=$mType, mAction=$mAction, mAdvancedList=$mAdvancedList, mTitle=$mTitle, mText=$mText, mFileUrl=$mFileUrl, mAclInfo=$mAclInfo, mFooter=$mFooter, mRawHistoryAdvanced=$mRawHistoryAdvanced)"
        } else {
            return "AdvancedInfoImpl(mType=$mType, mAction=$mAction, mAdvancedList=$mAdvancedList, mAclInfo=$mAclInfo, mFooter=$mFooter, mRawHistoryAdvanced=$mRawHistoryAdvanced)"
        }
    }
}
