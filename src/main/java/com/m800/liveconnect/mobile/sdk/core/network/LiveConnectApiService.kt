package com.m800.liveconnect.mobile.sdk.core.network

/**
 * 標記此 endpoint 不需要帶 access token 的 header
 */
private const val NO_NEED_TO_PUT_TOKEN = "X-NoToken: 1"
