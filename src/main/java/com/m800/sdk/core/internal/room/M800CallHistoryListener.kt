/*
 * Callback with one argument-free method signalling that call history changed.
 */
package com.m800.sdk.core.internal.room

interface M800CallHistoryListener {
    fun onCallHistoryUpdated()
}
