/*
 * Immutable value holder whose fields are all nullable; updatedTime defaults to null, so callers
 * may omit it.
 */
package com.m800.sdk.core.internal.room

data class M800RoomEvent(
        val addBy: String?,
        val inviteBy: String?,
        val removeBy: String?,
        val updateBy: String?,
        val reason: String?,
        val userList: List<M800RoomUser>?,
        val subject: String?,
        val roomType: Int?,
        val updatedTime: Long? = null)
