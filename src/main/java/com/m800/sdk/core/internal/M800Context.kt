/*
 * Bundles the Android context, provision and preference of one service; the logger is created on
 * first access and tagged with the provision's service name.
 */
package com.m800.sdk.core.internal

import android.content.Context
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.logger.M800LoggerImpl
import com.m800.sdk.core.internal.persist.M800Preference

class M800Context(
    val context: Context,
    val provision: M800Provision,
    val preference: M800Preference
) {
    /**
     * The logger of this context's service.
     */
    val m800Logger: M800Logger by lazy { M800LoggerImpl(provision.serviceName) }
}
