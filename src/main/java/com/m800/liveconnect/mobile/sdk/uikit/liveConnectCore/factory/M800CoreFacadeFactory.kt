/*
 * Builds a CoreFacade backed by M800CoreFacade from a context and provision bundle, and forwards
 * service-id checks to M800BaseManager; the factory keeps no state between calls.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.factory

import android.content.Context
import android.os.Bundle

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.facade.CoreFacade
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.facade.impl.M800CoreFacade
import com.m800.sdk.core.internal.M800BaseManager

/**
 * Factory builds {@link M800CoreFacade}.
 */
class M800CoreFacadeFactory {

    /**
     * Any failure from the M800CoreFacade constructor reaches the caller unwrapped.
     */
    @Throws(Throwable::class)
    fun createCoreFacade(context: Context, provision: Bundle): CoreFacade {
        return M800CoreFacade(context, provision)
    }

    /**
     * The callback is passed through unchanged, so its arguments are whatever M800BaseManager
     * reports.
     */
    fun isValidService(context: Context, serviceId: String, callback: (result: Boolean?, t: Throwable?) -> Unit) {
        M800BaseManager.isValidService(context, serviceId, callback)
    }
}
