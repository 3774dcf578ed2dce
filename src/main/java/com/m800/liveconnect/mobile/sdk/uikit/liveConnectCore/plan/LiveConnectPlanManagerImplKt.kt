/*
 * Defines one file-private string constant whose value is "roomId".
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.plan

private const val KEY_ROOM_ID = "roomId"
