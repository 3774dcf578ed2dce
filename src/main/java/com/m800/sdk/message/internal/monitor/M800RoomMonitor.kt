/*
 * Internal contract for choosing a room to monitor, releasing it, and reading the current one.
 */
package com.m800.sdk.message.internal.monitor

import com.m800.sdk.core.internal.room.M800Room

internal interface M800RoomMonitor {

    fun monitorRoom(room: M800Room)

    fun unMonitorRoom()

    fun getMonitorRoom(): M800Room?

}
