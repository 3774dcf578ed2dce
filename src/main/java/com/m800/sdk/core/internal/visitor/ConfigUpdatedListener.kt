/*
 * Serves as a configuration callback that ignores the delivered configuration and only logs a
 * failure under the manager's TAG.
 */
package com.m800.sdk.core.internal.visitor


import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration
internal class ConfigUpdatedListener(
    private val manager: LiveConnectVisitorManagerImpl
) : (LiveConnectVisitorConfiguration?, Throwable?) -> Unit {

    override operator fun invoke(configuration: LiveConnectVisitorConfiguration?, e: Throwable?) {
        if (e != null) {
            manager.logger.errorException(manager.TAG, "getConfiguration error", e)
        }
    }
}
