/*
 * Six activity states declared in lifecycle order, so their ordinals follow that sequence.
 */
package com.m800.sdk.core.internal.util

enum class StateMonitorActivityState {
    CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED
}
