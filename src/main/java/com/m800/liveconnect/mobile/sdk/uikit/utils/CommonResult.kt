/*
 * Serializable sealed result base; subclasses must share this package and module.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import java.io.Serializable

sealed class CommonResult<out T> : Serializable
