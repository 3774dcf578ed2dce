/*
 * Read-only view of a weblink source, exposing its URL.
 */
package com.m800.sdk.core.room.history

interface M800IMPrechatSourceWeblinkHistory {
    val weblinkUrl: String
}
