/*
 * Holds the state of an inquiry transfer screen: the search text, one chosen transfer target (a
 * staff contact, a tag or a queue) and a per-room map of whether a transfer is in progress. Each
 * target setter clears the other two, and sendTransferInquiry passes the id of whichever target is
 * set to the core staff manager. When the manager's callback returns, clear resets the selections
 * and the search text, and the listener gets the error or null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import kotlinx.coroutines.launch
import com.m800.sdk.core.visitor.LiveConnectTag

private const val TAG = "LC#InquiryTransferViewModel"

// Tag used for logs written from inside the launched coroutine scope
private const val SCOPE_TAG = "LC#CoroutineScope"

class InquiryTransferViewModel(application: Application) : AndroidViewModel(application) {

    val searchTextLiveData = MutableLiveData<String?>()
    private val _selectTransferStaff = MutableLiveData<M800Contact?>()
    val selectTransferStaff = _selectTransferStaff as LiveData<M800Contact?>
    private val _selectTransferTag = MutableLiveData<LiveConnectTag?>()
    val selectTransferTag = _selectTransferTag as LiveData<LiveConnectTag?>
    private val _selectTransferQueue = MutableLiveData<Pair<String, String>?>()
    val selectTransferQueue = _selectTransferQueue as LiveData<Pair<String, String>?>
    /**
     * Maps room id to a transferring flag; setTransferringData fills it once and
     * setTransferringRoomId updates single entries.
     */
    var transferringRoomIds = MutableLiveData<MutableMap<String, Boolean>>()

    fun setTransferringRoomId(roomId: String, isTransferring: Boolean) {
        // Changes the current map in place and posts the same instance, e.g. {r1=false} with (r1,
        // true) becomes {r1=true}; a null value starts a fresh map.
        val data = transferringRoomIds.value ?: mutableMapOf()
        data[roomId] = isTransferring
        transferringRoomIds.postValue(data)
    }

    fun setTransferringData(list: List<ConnectionData>) {

//      fetch data only if list data is not set before.
        if (transferringRoomIds.value != null && transferringRoomIds.value!!.size != 0) {
            return
        }
        // Example: room r1 in TRANSFERRING and r2 in another status give {r1=true, r2=false}; an
        // empty list posts an empty map, so a later call can still fill it.
        val data = mutableMapOf<String, Boolean>()
        list.forEach {
            data[it.roomId] = it.inquiryStatus == LiveConnectInquiryStatus.TRANSFERRING
        }
        transferringRoomIds.postValue(data)
    }

    fun setSearchText(text: String?) {
        searchTextLiveData.postValue(text)
    }

    fun setSelectTransferStaff(contact: M800Contact?) {
        // Clearing the other two targets leaves at most one kind selected; setValue means these
        // setters must run on the main thread.
        _selectTransferTag.value = null
        _selectTransferQueue.value = null
        _selectTransferStaff.value = contact
    }

    fun setSelectTransferTag(tag: LiveConnectTag?) {
        _selectTransferStaff.value = null
        _selectTransferQueue.value = null
        _selectTransferTag.value = tag
    }

    fun setSelectTransferQueue(queue: Pair<String, String>?) {
        _selectTransferStaff.value = null
        _selectTransferTag.value = null
        _selectTransferQueue.value = queue
    }

    fun clear() {
        // postValue lets this run from the transfer callback on any thread, but the nulls are
        // applied later, not before the method returns.
        searchTextLiveData.postValue(null)
        _selectTransferStaff.postValue(null)
        _selectTransferTag.postValue(null)
        _selectTransferQueue.postValue(null)
    }

    fun sendTransferInquiry(inquiryID: String?, isBlindTransfer: Boolean, transferResultListener: TransferResultListener) {
        if (inquiryID == null) {
            logger.e(TAG, "sendTransferInquiry, inquiryID is null")
            return
        }
        logger.i(
            TAG,
            "sendTransferInquiry, toStaffEId = ${_selectTransferStaff.value?.eId}, " +
                "toTagId = ${_selectTransferTag.value?.id}, " +
                "toQueueID = ${_selectTransferQueue.value?.first}"
        )
        viewModelScope.launch {
            // The selections are read when the coroutine runs; if there is no default core or
            // staff manager, nothing is sent and the listener is not called.
            LiveConnectCore.defaultInstance?.staffManager?.transferInquiry(
                inquiryID,
                _selectTransferTag.value?.id,
                _selectTransferStaff.value?.eId,
                _selectTransferQueue.value?.first,
                isBlindTransfer
            ) { _, throwable ->
                if (throwable != null) {
                    logger.w(SCOPE_TAG, "transferInquiry failed, error = ${throwable.message}")
                }
                clear()
                transferResultListener.onSendFinish(throwable)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        logger.i(TAG, "onCleared")
        clear()
    }
}
