package com.m800.sdk.core.room.history

import com.m800.sdk.core.auth.M800User
import java.util.Date

/**
 * Represents an instant message history record
 */
interface M800IMHistory : M800History {
    
    /**
     * The ID of this message.
     * @return The ID of this message
     */
    fun getMessageId(): String
    
    /**
     * The message created timestamp
     * @return The message created timestamp
     */
    fun getMessageTs(): Long
    
    /**
     * The type of this message
     *
     * <p>Common message types:</p>
     * <p>- <strong>1</strong>: Text only message</p>
     * <p>- <strong>2</strong>: 1 file + optional text message (use <strong>getMessageFileList()</strong> method to get file message)</p>
     * <p>- <strong>63</strong>: Multiple files message (use <strong>getMessageFileList()</strong> method to get file messages)</p>
     * <p>- <strong>64</strong>: Audio only message</p>
     * <p>- <strong>65</strong>: Location message</p>
     *
     * <p>See documentation of each method to see further details of other message types.</p>
     *
     * @return The type of this message
     */
    fun getMessageType(): Int
    
    /**
     * The message text content
     * @return The message text content
     */
    fun getMessageText(): String?
    
    /**
     * The message channel
     * @return The message channel
     */
    fun getMessageChannel(): Int?
    
    /**
     * The files list of this message
     *
     * <p>This method is available for:</p>
     * <p>- 2: 1 file + optional text message</p>
     * <p>- 63: Multiple files message</p>
     *
     * @return The files list of this message
     */
    fun getMessageFileList(): List<M800IMFileHistory>?
    
    /**
     * The advanced list of this message
     *
     * <p>This method is available for:</p>
     * <p>- 38: Notification type message</p>
     * <p>- 39: Preference type message</p>
     *
     * @return The advanced list of this message
     */
    fun getMessageAdvancedList(): List<M800IMAdvancedHistory>?
    
    /**
     * The linkPreviewInfo list of this message
     *
     * <p>This method is available for:</p>
     * <p>- 1: Text type message</p>
     *
     * @return The linkPreviewInfo list of this message
     */
    fun getMessageLinkPreviewInfoList(): List<M800IMLinkPreviewInfoHistory>?
    
    /**
     * The emailInfo of this message
     *
     * <p>This method is available for:</p>
     * <p>- 2: 1 file + optional text message</p>
     *
     */
    fun getMessageEmail(): M800IMEmailHistory?
    
    /**
     * The user who the message is from.
     * @return The user who the message is from.
     */
    fun getFromUser(): M800User?
    
    /**
     * The user who the message is sent to.
     * @return The user who the message is sent to.
     */
    fun getToUser(): M800User?
    
    /**
     * The timestamp that processor send to a specific user.
     * @return The timestamp that processor send to a specific user.
     */
    fun getToMessageTs(): Long?
    
    /**
     * The seq that processor send to a specific user.
     * @return The seq that processor send to a specific user.
     */
    fun getToMessageSeq(): Long?
    
    /**
     * The message mention mata data
     *
     * <p>This method is available for:</p>
     * <p>- 38: Notification type message</p>
     *
     * @return The message mention mata data
     */
    fun getMessageMention(): M800IMMentionHistory?
    
    /**
     * The message reply mata data
     *
     * <p>This method is available for:</p>
     * <p>- 1: Text only message</p>
     *
     * @return The message reply mata data
     */
    fun getMessageReply(): M800IMReplyHistory?
    
    /**
     * The sequence numbers of all replies to this message
     *
     * @return The sequence numbers of all replies to this message
     */
    fun getMessageReplySeqs(): List<Long>?
    
    /**
     * The message forwarding mata data
     *
     * <p>This method is available for:</p>
     * <p>- 1: Text only message</p>
     *
     * @return The message forwarding mata data
     */
    fun getMessageForward(): M800IMForwardHistory?
    
    /**
     * The message prechat mata data
     *
     * <p>This method is available for:</p>
     * <p>- 39: Pre-chat message</p>
     *
     * @return The message prechat mata data
     */
    fun getMessagePrechat(): M800IMPrechatHistory?
    
    /**
     * The time when this message were edited.
     * @return The time when this message were edited.
     */
    fun getEditedDate(): Date?
    
    /**
     * The time when this message were pinned.
     * @return The time when this message were pinned.
     */
    fun getPinnedDate(): Date?

    /**
     * The time when this message were deleted.
     * @return The time when this message were deleted.
     */
    fun getDeletedDate(): Date?

    /**
     * Return whether this message is edited
     */
    fun isEdited(): Boolean

    /**
     * Return whether this message is pinned
     */
    fun isPinned(): Boolean

    /**
     * Return whether this message is deleted
     */
    fun isDeleted(): Boolean

    /**
     * Return whether this message contains OGP information
     */
    fun isLinkFetched(): Boolean
}
