package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.loge
import com.m800.liveconnect.mobile.sdk.uikit.utils.logI
import kotlinx.coroutines.CoroutineScope

/**
 * A helper class for the `transferOwnership` method.
 */
internal class TransferOwnershipCallback(
    private val viewModel: LiveConnectSpaceProfileCardViewModel,
    private val scope: CoroutineScope
) : (Boolean?, Throwable?) -> Unit {
    /**
     * The callback function that is called when the transfer ownership operation is completed.
     * @param b The boolean value of the transfer ownership operation.
     * @param e The error of the operation, if any.
     */
    override fun invoke(b: Boolean?, e: Throwable?) {
        if (e != null) {
            // The error is only logged; the result is still reported below.
            getLogger().loge(scope, "transferOwnership error ", e)
        }
        // A null result counts as failure, as does false.
        if (b == true) {
            viewModel.updateRoomData()
            getLogger().logI(scope, "transferOwnership, transferOwnership succeed")
        } else {
            getLogger().logI(scope, "transferOwnership, transferOwnership failed")
        }
        // Posted on every outcome, including null, so observers can tell success from failure and
        // leave any waiting state; postValue allows calls from a background thread.
        viewModel.transferOwnershipSuccessful.postValue(b)
    }
}
