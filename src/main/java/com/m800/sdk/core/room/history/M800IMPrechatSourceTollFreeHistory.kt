/*
 * Read-only view of a toll-free source, exposing its virtual number.
 */
package com.m800.sdk.core.room.history

interface M800IMPrechatSourceTollFreeHistory {
    val virtualNumber: String
}
