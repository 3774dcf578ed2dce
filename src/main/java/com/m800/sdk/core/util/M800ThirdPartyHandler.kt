/*
 * Lets an implementer adjust a Room database builder before it is built.
 */
package com.m800.sdk.core.util

import androidx.room.RoomDatabase

interface M800ThirdPartyHandler {

    fun onBeforeRoomDatabaseBuild(builder: RoomDatabase.Builder<*>)
}
