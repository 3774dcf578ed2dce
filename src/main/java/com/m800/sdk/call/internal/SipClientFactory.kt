/*
 * Creates a SIP client T; covariance lets a subtype factory serve supertype callers.
 */
package com.m800.sdk.call.internal

import android.content.Context

import com.m800.sdk.core.internal.logger.M800Logger

internal interface SipClientFactory<out T> {
    fun createSipClient(context: Context, logger: M800Logger): T
}
