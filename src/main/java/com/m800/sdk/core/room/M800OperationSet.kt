package com.m800.sdk.core.room

import android.os.Parcelable

/**
 * The set of activities that can be performed by the user on the room.
 * Depending on the user's permission to the room, some activities cannot be performed.
 */
interface M800OperationSet: Parcelable {
    /**
     * If the user can edit the name of this room.
     * @returns true if name can be edited; otherwise, false.
     */
    fun canEditDisplayName(): Boolean;

    /**
     * If the user can edit the description of this room.
     * @returns true if description can be edited; otherwise, false.
     */
    fun canEditDescription(): Boolean;

    /**
     * If the user can change the owner of this room.
     * @returns true if the owner can be changed; otherwise, false.
     */
    fun canChangeOwner(): Boolean;

    /**
     * If the user can kick members from this room.
     * @returns true if members can be kicked; otherwise, false.
     */
    fun canKickMember(): Boolean;

    /**
     * If the user can leave this room.
     * @returns true if the user can leave the room; otherwise, false.
     */
    fun canLeaveRoom(): Boolean;

    /**
     * If the user can delete this room.
     * @returns true if the room can be deleted; otherwise, false.
     */
    fun canDeleteRoom(): Boolean;

    /**
     * If the user can make a call in this room.
     * @returns true if the room can be called; otherwise, false.
     */
    fun canCall(): Boolean;

    /**
     * If the user can send a chat message in this room.
     * @returns true if the room can be chatted; otherwise, false.
     */
    fun canChat(): Boolean;

    /**
     * If the user can invite members to this room.
     * @returns true if members can be invited; otherwise, false.
     */
    fun canAddMember(): Boolean;
}
