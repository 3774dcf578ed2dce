/*
 * Holds the inquiry being edited and its starting case id, and reports through a LiveData flag
 * whether a save finished. initData must run before updateCaseId, because the inquiry is lateinit.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirycaseid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import kotlinx.coroutines.launch

class InquiryCaseIdEditViewModel: ViewModel() {
    private lateinit var inquiry: LiveConnectInquiry
    private var initCaseId: String? = null
    private val _isCaseIdUpdated = MutableLiveData(false)

    fun getInitCaseId(): String? {
        return initCaseId
    }

    fun isCaseIdUpdated(): LiveData<Boolean> {
        return _isCaseIdUpdated
    }

    fun initData(inquiry: LiveConnectInquiry) {
        this.inquiry = inquiry
        this.initCaseId = inquiry.metadata?.get("caseId")
    }

    fun updateCaseId(caseId: String) {
        // When the entered text equals the stored id, for example both "A1", success is reported
        // without calling updateCaseId on the inquiry.
        if(caseId == initCaseId){
            _isCaseIdUpdated.postValue(true)
            return
        }

        viewModelScope.launch {
            val isSuccess = inquiry.updateCaseId(caseId)
            _isCaseIdUpdated.postValue(isSuccess)
        }
    }
}
