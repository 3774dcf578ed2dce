package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import kotlinx.coroutines.CoroutineScope

internal class TransferOwnershipCallback(
    private val viewModel: ChatroomInfoViewModel,
    private val scope: CoroutineScope
) :
    (Boolean?, Throwable?) -> Unit {

    /**
     * Handles the result of transferring ownership of the room.
     * @param b true if the ownership has been transferred successfully.
     * @param e the error that occurred, if any.
     */
    override fun invoke(b: Boolean?, e: Throwable?) {
        // The error is only logged; the outcome still follows b, so an error with b true counts as
        // success.
        e?.let {
            logger.errorException(
                "LC#" + CoroutineScope::class.java.simpleName,
                "transferOwnership error ",
                e
            )
        }

        if (b == true) {
            // Room data is refreshed only on success so the new owner shows up.
            viewModel.updateRoomData()
            logger.i(
                "LC#" + CoroutineScope::class.java.simpleName,
                "transferOwnership, transferOwnership succeed"
            )
        } else {
            logger.i(
                "LC#" + CoroutineScope::class.java.simpleName,
                "transferOwnership, transferOwnership failed"
            )
        }
        // A null result is reported as failure, so observers always receive a non-null value.
        viewModel.transferOwnershipSuccessful.postValue(b ?: false)
    }
}
