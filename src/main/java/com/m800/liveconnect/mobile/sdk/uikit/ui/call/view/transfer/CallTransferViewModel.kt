/*
 * Holds state shared between the transfer page and its list fragments: the current search text as
 * LiveData and the chosen transfer action as a plain field. Search text is posted, so it reaches
 * observers later on the main thread, and only the last of several quick posts is delivered.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

/**
 * Class for manage live data which need to handle on different fragment
 */
class CallTransferViewModel(application: Application) : AndroidViewModel(application) {

    // region member variable
    private var currentSearchText = MutableLiveData<String>()
    private var transferAction: TransferAction? = null
    // endregion

    fun getSearchTextLiveData(): MutableLiveData<String> {
        return currentSearchText
    }

    fun setSearchText(text: String?) {
        currentSearchText.postValue(text)
    }

    fun setTransferAction(action: TransferAction?) {
        transferAction = action
    }

    fun getTransferAction(): TransferAction? {
        return transferAction
    }

    private fun clear() {
        currentSearchText.postValue(null)
    }

    override fun onCleared() {
        super.onCleared()
        logger.i("onCleared")
        clear()
    }
}
