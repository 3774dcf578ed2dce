/*
 * The lifecycle stages an activity can be in, from creation to destruction.
 */
package com.m800.sdk.core.util

internal enum class StateMonitorActivityState {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED
}
