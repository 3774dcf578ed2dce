/*
 * Handles the result of deleting the current space. It logs any error, logs success only when the
 * result is exactly true, and then posts the outcome to the view model's LiveData.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import kotlinx.coroutines.CoroutineScope

internal class DeleteCurrentSpaceCallback(
        private val scope: CoroutineScope,
        private val model: ChatroomInfoViewModel
) : (Boolean?, Throwable?) -> Unit {

    override fun invoke(deleteCurrentSpaceResult: Boolean?, e: Throwable?) {
        e?.let {
            logger.errorException(
                    "LC#CoroutineScope",
                    "deleteCurrentSpace error ",
                    it
            )
        }
        if (deleteCurrentSpaceResult == true)
            logger.i(
                    "LC#CoroutineScope",
                    "deleteCurrentSpace, deleteCurrentSpace succeed"
            )
        else
            logger.i(
                    "LC#CoroutineScope",
                    "deleteCurrentSpace, deleteCurrentSpace failed"
            )
        // A null result is posted as false, so observers always receive a non-null Boolean.
        model.deleteCurrentSpaceSuccessful.postValue(
                deleteCurrentSpaceResult ?: false
        )
    }
}
