package com.m800.sdk.core.internal.room

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * The room's own record as the server sends it. unreadCount is kept up to date locally.
 */
@Parcelize
data class RoomInfo(
    val createdTime: Date?,
    val creator: String?,
    val customKey: String?,
    val mentioned: Boolean?,
    var unreadCount: Int,
    val isPublic: Boolean,
    val type: Int,
    val updatedTime: Date?,
    val translationEnable: Boolean?
) : Parcelable
