package com.m800.sdk.core.facade

import android.os.Parcelable

/**
 * Parcelable, so implementations can be passed between Android components inside an Intent or
 * Bundle.
 */
interface OperationSetFacade : Parcelable {
    /**
     * Check if the current user can start a conversation in this room.
     *
     * @return true if the conversation is not readonly.
     */
    fun canChat(): Boolean

    /**
     * Check if the current user can edit the display name of this room.
     *
     * @return true if the current user has admin privilege else false.
     */
    fun canEditDisplayName(): Boolean

    /**
     * Check if the current user can edit the room description field.
     *
     * @return true if the current user has admin privilege else false.
     */
    fun canEditDescription(): Boolean

    /**
     * Check if the current user can add member to the room.
     *
     * @return true if it is group chat room and with admin privilege
     * else return false.
     */
    fun canAddMember(): Boolean

    /**
     * Checks whether the current user may transfer room ownership.
     */
    fun canChangeOwner(): Boolean

    /**
     * Check if the current user can kick a member member.
     *
     * @return true if it is group chat room and with admin privilege
     * else return false.
     */
    fun canKickMember(): Boolean

    /**
     * Check if the current user can delete this room.
     *
     * @return true if this room is a group chat with owner privilege
     * else return false.
     */
    fun canDeleteRoom(): Boolean

    /**
     * check if the current user can make a call to the room
     *
     * @return true if this room is a conference type
     */
    fun canCall(): Boolean

    /**
     * Check if the user can leave this room.
     *
     * @return true if the user is a joined room member.
     */
    fun canLeaveRoom(): Boolean
}
