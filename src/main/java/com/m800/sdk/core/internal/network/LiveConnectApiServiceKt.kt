/*
 * Header line matching the X-NoToken marker that makes preprocessRequest skip the token refresh.
 */
@file:JvmName("LiveConnectApiServiceKt")

package com.m800.sdk.core.internal.network

private const val LIVE_CONNECT_NO_NEED_TO_PUT_TOKEN = "X-NoToken: 1"
