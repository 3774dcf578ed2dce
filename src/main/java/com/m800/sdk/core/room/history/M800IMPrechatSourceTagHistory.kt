/*
 * Read-only view of a prechat source tag, exposing its name.
 */
package com.m800.sdk.core.room.history

interface M800IMPrechatSourceTagHistory {
    val name: String
}
