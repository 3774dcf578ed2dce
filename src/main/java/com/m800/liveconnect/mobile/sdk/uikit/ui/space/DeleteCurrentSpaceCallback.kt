/*
 * Handles the outcome of deleting the current space. It logs any error, and logs success only when
 * result is exactly true, so null counts as failure. It then posts result to the view model.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import kotlinx.coroutines.CoroutineScope

class DeleteCurrentSpaceCallback(private val scope: CoroutineScope,
                                 private val viewModel: LiveConnectSpaceProfileCardViewModel) :
    (Boolean?, Throwable?) -> Unit {
    private val tag = "LC#" + CoroutineScope::class.java.simpleName

    override fun invoke(result: Boolean?, error: Throwable?) {

        error?.let {
            getLogger().errorException(tag, "deleteCurrentSpace error ", it)
        }

        if (result == true) {
            getLogger().i(tag, "deleteCurrentSpace, deleteCurrentSpace succeed")
        } else {
            getLogger().i(tag, "deleteCurrentSpace, deleteCurrentSpace failed")
        }

        // postValue passes the result on to the main thread, so this callback may run on any
        // thread. Null and false are posted as they are.
        viewModel.deleteCurrentSpaceSuccessful.postValue(result)

    }
}
