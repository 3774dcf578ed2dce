package com.m800.liveconnect.mobile.sdk.core.facade.factory

import android.content.Context
import android.os.Bundle
import com.m800.liveconnect.mobile.sdk.core.facade.CoreFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800CoreFacade
import com.m800.sdk.core.M800BaseManager

/**
 * Creates [M800CoreFacade] instance and operate service id validation check
 */
class M800CoreFacadeFactory {

    /**
     * Create [M800CoreFacade] instance
     *
     * @param context Android context
     * @param provision Provision data bundle
     */
    fun createCoreFacade(context: Context, provision: Bundle): CoreFacade = M800CoreFacade(context, provision)

    /**
     * Validate provided service ID
     *
     * @param context Android context
     * @param serviceId Service ID
     * @param callback Callback when the operation is complete.
     *   - result: whether the service ID is valid
     *   - throwable: error information when something goes wrong
     */
    fun isValidService(
        context: Context,
        serviceId: String,
        callback: (result: Boolean?, throwable: Throwable?) -> Unit
    ) {
        // The callback is handed straight through, so its thread and its result/throwable pairing
        // are whatever M800BaseManager delivers; this method adds no checks of its own.
        M800BaseManager.isValidService(context, serviceId, callback)
    }
}
