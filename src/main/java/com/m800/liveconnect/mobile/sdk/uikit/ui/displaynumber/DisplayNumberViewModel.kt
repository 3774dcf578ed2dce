/*
 * Loads, deletes and renames caller-id numbers, sending each request to the admin manager for
 * global numbers or to the staff manager for personal ones. Fetches post a filtered, number-sorted
 * list into one of two LiveData lists. Delete and rename report success through a Boolean
 * callback, with errors logged and turned into false. If there is no default core instance or
 * manager, a call does nothing and its callback never runs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.displaynumber

import com.m800.liveconnect.mobile.sdk.uikit.utils.getSimpleTagName
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.call.CinnoxCli
import com.m800.sdk.core.call.CinnoxCliImpl
import com.m800.sdk.core.call.CinnoxCliType
import com.m800.sdk.core.internal.call.CinnoxCallerId

/**
 * Rebuilt on every read because the getter is inline.
 */
private inline val TAG: String
  get() = "LC#" + DisplayNumberViewModel::class.java.getSimpleTagName()

internal class DisplayNumberViewModel : ViewModel() {

  companion object {
    const val EID_BOSS: String = ""
  }

  // Starts as an empty list so observers see a non-null value before the first fetch.
  val globalNumberList: MutableLiveData<List<CinnoxCli>> =
    MutableLiveData<List<CinnoxCli>>().apply { value = emptyList() }

  val personalNumberList: MutableLiveData<List<CinnoxCli>> =
    MutableLiveData<List<CinnoxCli>>().apply { value = emptyList() }

  // Within this class, only a successful rename changes this value, and only by editing the held
  // object in place.
  val selectedNumberData: MutableLiveData<CinnoxCli> = MutableLiveData()

  // The global path keeps entries flagged isGlobal and wraps each in CinnoxCliImpl. The personal
  // path keeps entries flagged isPersonalNumber. postValue lets the results arrive from any
  // thread.
  fun fetchDisplayNumberList(isGlobal: Boolean) {
    if (isGlobal) {
      LiveConnectCore.getDefaultInstance()?.adminManager?.getCli(EID_BOSS) { list, maybeThrowable ->
        maybeThrowable?.also {
          // The error is only logged. A non-null list that arrives with it is still posted.
          getLogger().errorException(
            TAG, "Failed to load caller id list", it
          )
        }
        // A null list leaves the previous value in place.
        list?.let { cliList: List<CinnoxCallerId> ->
          globalNumberList.postValue(cliList.filter { it.isGlobal }.sortedBy { it.number }
                                       .map { CinnoxCliImpl(it) })
        }
      }
    } else {
      LiveConnectCore.getDefaultInstance()?.staffManager?.fetchCliList(CinnoxCliType.CALL) { list, maybeThrowable ->
        maybeThrowable?.also {
          getLogger().errorException(
            TAG, "Failed to load caller id list", it
          )
        }
        list?.let { cliList: List<CinnoxCli> ->
          personalNumberList.postValue(cliList.filter { it.isPersonalNumber }
                                         .sortedBy { it.number })
        }
      }
    }
  }

  // The isGlobal flag chooses the manager. Both branches share one result handler.
  fun deleteDisplayNumber(
    isGlobal: Boolean, id: String, callback: (Boolean) -> Unit
  ) {
    if (isGlobal) {
      LiveConnectCore.getDefaultInstance()?.adminManager?.deleteCli(id) { result: Boolean?, maybeThrowable: Throwable? ->
        handleDeleteCliResult(result, maybeThrowable, callback)
      }
    } else {
      LiveConnectCore.getDefaultInstance()?.staffManager?.deleteStaffDisplayNumber(id) { result: Boolean?, maybeThrowable: Throwable? ->
        handleDeleteCliResult(result, maybeThrowable, callback)
      }
    }
  }

  private fun handleDeleteCliResult(
    result: Boolean?, maybeThrowable: Throwable?, callback: (Boolean) -> Unit
  ) {
    // A throwable means failure even when result is true.
    maybeThrowable?.let {
      getLogger().errorException(TAG, "deleteCli error", it)
      callback(false)
      return
    }
    // A null result counts as failure.
    callback(result ?: false)
  }

  fun updateCliDisplayName(
    isGlobal: Boolean, id: String, displayName: String, callback: (Boolean) -> Unit
  ) {
    if (isGlobal) {
      LiveConnectCore.getDefaultInstance()?.adminManager?.updateCliAlias(id, displayName) { result: Boolean?, maybeThrowable: Throwable? ->
        handleUpdateCliNameResult(
          displayName, result, maybeThrowable, callback
        )
      }
    } else {
      LiveConnectCore.getDefaultInstance()?.staffManager?.updateDisplayNumberAlias(
        id, displayName
      ) { result: Boolean?, maybeThrowable: Throwable? ->
        handleUpdateCliNameResult(displayName, result, maybeThrowable, callback)
      }
    }

  }

  private fun handleUpdateCliNameResult(
    displayName: String, result: Boolean?, maybeThrowable: Throwable?,
    callback: (Boolean) -> Unit
  ) {
    maybeThrowable?.let {
      getLogger().errorException(TAG, "updateCliName error", it)
      callback(false)
      return
    }

    // A null or false result skips the local update but still reaches the callback.
    if (result == true) {
      // With nothing selected, no local update happens. A non-CinnoxCliImpl value keeps its old
      // name but is still reposted.
      selectedNumberData.value?.apply {
        (this as? CinnoxCliImpl)?.updateDisplayName(displayName)
        // Reposts the same object so observers see the new name.
        selectedNumberData.postValue(this)
      }

    }
    callback(result ?: false)
  }
}
