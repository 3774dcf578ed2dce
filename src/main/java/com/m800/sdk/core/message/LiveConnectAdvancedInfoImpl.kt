/*
 * Builds the LiveConnect view of an advanced message element from either a live message or a
 * history record, converting the whole tree at construction. Nested actions, child elements and
 * ACL info are wrapped in their own Impl classes. Children recurse through this class's matching
 * constructor, so a live source yields a tree built only from live-converted nodes. toString
 * follows the logger's sensitive-data flag and hides title, text and file URL when that flag is
 * off.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.room.history.M800IMAdvancedHistory

internal class LiveConnectAdvancedInfoImpl() : LiveConnectMessage.LiveConnectAdvancedInfo {
    /**
     * Only the secondary constructors assign this, so getType on an instance from the empty
     * constructor throws UninitializedPropertyAccessException.
     */
    private lateinit var mType: LiveConnectMessage.LiveConnectAdvancedInfo.LiveConnectAdvancedType
    private var mAction: LiveConnectMessage.LiveConnectAdvancedAction? = null
    /**
     * Null when the source has no list, while an empty source list stays an empty list.
     */
    private var mAdvancedList: List<LiveConnectMessage.LiveConnectAdvancedInfo>? = null
    private var mTitle: String? = null
    private var mText: String? = null
    private var mFileUrl: String? = null
    private var mAclInfo: LiveConnectMessage.LiveConnectAclInfo? = null

    constructor(advancedInfo: M800Message.AdvancedInfo): this() {
        // Converted by constant name, so a source type missing from LiveConnectAdvancedType makes
        // valueOf throw IllegalArgumentException. That aborts this node and any parent that is
        // converting it as a child.
        mType = LiveConnectMessage.LiveConnectAdvancedInfo.LiveConnectAdvancedType.valueOf(advancedInfo.type.name)
        mAction = advancedInfo.action?.let { LiveConnectAdvancedActionImpl(it) }
        mAdvancedList = advancedInfo.advancedList?.map { LiveConnectAdvancedInfoImpl(it) }
        mTitle = advancedInfo.title
        mText = advancedInfo.text
        mFileUrl = advancedInfo.fileUrl
        mAclInfo = advancedInfo.aclInfo?.let { LiveConnectAclInfoImpl(it) }
    }

    constructor(advancedHistory: M800IMAdvancedHistory): this() {
        // History type codes mapped to advanced types
        mType = when (advancedHistory.type) {
            // Codes not listed, such as 5 to 8, become INVALID, and the action, children and ACL
            // are still converted.
            1 -> LiveConnectMessage.LiveConnectAdvancedInfo.LiveConnectAdvancedType.BUBBLE
            2 -> LiveConnectMessage.LiveConnectAdvancedInfo.LiveConnectAdvancedType.CAROUSEL
            3 -> LiveConnectMessage.LiveConnectAdvancedInfo.LiveConnectAdvancedType.QUICK_REPLY
            4 -> LiveConnectMessage.LiveConnectAdvancedInfo.LiveConnectAdvancedType.LIST
            9 -> LiveConnectMessage.LiveConnectAdvancedInfo.LiveConnectAdvancedType.TEXT
            10 -> LiveConnectMessage.LiveConnectAdvancedInfo.LiveConnectAdvancedType.IMAGE
            11 -> LiveConnectMessage.LiveConnectAdvancedInfo.LiveConnectAdvancedType.VIDEO
            12 -> LiveConnectMessage.LiveConnectAdvancedInfo.LiveConnectAdvancedType.BUTTON
            13 -> LiveConnectMessage.LiveConnectAdvancedInfo.LiveConnectAdvancedType.AUDIO
            else -> LiveConnectMessage.LiveConnectAdvancedInfo.LiveConnectAdvancedType.INVALID
        }
        mAction = advancedHistory.action?.let { LiveConnectAdvancedActionImpl(it) }
        // Each child history record recurses into this same constructor, so the nesting depth
        // follows the stored data.
        mAdvancedList = advancedHistory.advancedList?.map { LiveConnectAdvancedInfoImpl(it) }
        mTitle = advancedHistory.title
        mText = advancedHistory.text
        mFileUrl = advancedHistory.fileUrl
        // The history source names this field acl where the live source uses aclInfo, and both
        // become LiveConnectAclInfoImpl.
        mAclInfo = advancedHistory.acl?.let { LiveConnectAclInfoImpl(it) }
    }

    override fun getAclInfo(): LiveConnectMessage.LiveConnectAclInfo? {
        return mAclInfo
    }

    override fun getAction(): LiveConnectMessage.LiveConnectAdvancedAction? {
        return mAction
    }

    override fun getAdvancedList(): List<LiveConnectMessage.LiveConnectAdvancedInfo>? {
        return mAdvancedList
    }

    override fun getFileUrl(): String? {
        return mFileUrl
    }

    override fun getText(): String? {
        return mText
    }

    override fun getTitle(): String? {
        return mTitle
    }

    override fun getType(): LiveConnectMessage.LiveConnectAdvancedInfo.LiveConnectAdvancedType {
        return mType
    }

    override fun toString(): String {

        val builder = StringBuilder()

        if (M800Logger.isSensitiveDataLoggable()) {
            // This branch ends on the mAclInfo label, and the shared tail below appends the value
            // and the closing parenthesis for both branches.
            builder.append("LiveConnectAdvancedInfoImpl(mType=")
                    .append(mType)
                    .append(", mAction=")
                    .append(mAction)
                    .append(", mAdvancedList=")
                    .append(mAdvancedList)
                    .append(", ")
                    .append("mTitle=")
                    .append(mTitle)
                    .append(", mText=")
                    .append(mText)
                    .append(", mFileUrl=")
                    .append(mFileUrl)
                    .append(", mAclInfo=")
        } else {
            // Title, text and file URL are left out, but the action and child list are still
            // printed, and their own toString methods check the same flag.
            builder.append("LiveConnectAdvancedInfoImpl(mType=")
                    .append(mType)
                    .append(", mAction=")
                    .append(mAction)
                    .append(", mAdvancedList=")
                    .append(mAdvancedList)
                    .append(", ")
                    .append("mAclInfo=")
        }

        // For example, a BUBBLE with no action, list or ACL ends as "..., mAdvancedList=null,
        // mAclInfo=null)".
        return builder.append(mAclInfo)
                .append(')')
                .toString()
    }
}
