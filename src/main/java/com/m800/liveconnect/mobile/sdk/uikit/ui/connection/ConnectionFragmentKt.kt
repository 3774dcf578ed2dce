/*
 * Top-level factories that ConnectionFragment calls to get its lifecycle steps, callbacks and
 * listeners. The suspend functions build a fresh step object and invoke it at once, so no state
 * carries over between calls. The callback factories return either a bound invoke reference or the
 * object itself.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import android.content.Context

/**
 * The steps and callbacks ConnectionFragment hands on, each made from its class in this package.
 */
internal fun onCreateInitializer(): () -> Unit = { ConnectionOnCreateLambda() }

/**
 * Every call builds a new object with the given service name and runs it immediately inside the
 * caller's coroutine.
 */
internal suspend fun loadStaffList(serviceName: String) = ConnectionOnResumeServiceLambda(serviceName)()

internal suspend fun prepareSpaceCache(context: Context) = ConnectionOnResumeSpaceLambda(context)()

internal suspend fun refreshConnectionData() = SwipeRefreshCannedMessageSyncLambda()()

internal suspend fun launchMissedInquiry(data: ConnectionData, fragment: ConnectionFragment) =
    PendingInquiryClickLambda(data, fragment)()

/**
 * The bound reference keeps the instance made here, so each call to this factory gets its own
 * callback tied to one fragment and item.
 */
internal fun muteResultCallback(fragment: ConnectionFragment, data: ConnectionData): (Boolean?, Throwable?) -> Unit =
    MuteButtonClickCallback(fragment, data)::invoke

internal fun pinRoomCallback(fragment: ConnectionFragment): (Boolean) -> Unit = PinButtonPinCallback(fragment)::invoke

internal fun unpinRoomCallback(fragment: ConnectionFragment): (Boolean) -> Unit = PinButtonUnpinCallback(fragment)::invoke

/**
 * The instance is returned directly, so HideButtonHideCallback must itself be a (Boolean) -> Unit.
 */
internal fun hideRoomCallback(fragment: ConnectionFragment): (Boolean) -> Unit = HideButtonHideCallback(fragment)

internal fun unhideRoomCallback(fragment: ConnectionFragment): (Boolean) -> Unit = HideButtonUnhideCallback(fragment)

internal fun instantConferenceListener(context: Context, fragment: ConnectionFragment) =
    ConnectionFragmentInstantConferenceListener(context, fragment)

internal fun scheduleConferenceListener(context: Context) = ConnectionFragmentScheduleConferenceListener(context)
