/*
 * Exposes the recent transfer targets as LiveData and records a chosen target through the core's
 * staff manager. Both methods silently do nothing when the default core instance or its staff
 * manager is absent. Results arrive in callbacks and are published with postValue, so they can be
 * delivered from any thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.staff.CinnoxRecentTransferInfo

class TransferRecentListViewModel(application: Application) : AndroidViewModel(application) {

        private val _recentList = MutableLiveData<List<CinnoxRecentTransferInfo>>()
        val recentList: LiveData<List<CinnoxRecentTransferInfo>> = _recentList

        /**
         * The log tag is the runtime class's simple name, so a subclass would log under its own
         * name.
         */
        private fun tag() = this::class.java.simpleName
        fun loadRecentList() {
                val core = LiveConnectCore.defaultInstance ?: return
                val manager = core.staffManager ?: return
                // Each callback outcome posts a list. A failure and a null list both become an
                // empty list, so observers tell the empty state only by list size.
                manager.getRecentTransferInfoList { list, exception ->
                        if (exception != null) {
                                logger.errorException(
                                        "LC#${tag()}",
                                        "loadRecentList fail.",
                                        exception
                                )
                                // The error is logged, not rethrown, so observers see the same
                                // empty list as a successful empty result.
                                _recentList.postValue(emptyList())
                        } else if (list != null) {
                                logger.i(
                                        "LC#${tag()}",
                                        "loadRecentList success, size = %d.",
                                        list.size
                                )
                                _recentList.postValue(list)
                        } else {
                                logger.i("LC#${tag()}", "loadRecentList success, but is empty.")
                                _recentList.postValue(emptyList())
                        }
                }
        }

        /**
         * Only the entry's number and name are sent. The result is just logged, so neither
         * recentList nor the caller learns whether the call succeeded.
         */
        fun setRecentTransferInfo(recent: CinnoxRecentTransferInfo) {
                val core = LiveConnectCore.defaultInstance ?: return
                val manager = core.staffManager ?: return
                manager.setRecentTransferInfo(recent.number, recent.name) { response, exception ->
                        if (exception != null) {
                                logger.errorException(
                                        "LC#${tag()}",
                                        "setRecentTransferInfo fail.",
                                        exception
                                )
                        } else if (response != null) {
                                logger.i("LC#${tag()}", "setRecentTransferInfo success.")
                        } else {
                                logger.i(
                                        "LC#${tag()}",
                                        "setRecentTransferInfo success, but response data is null."
                                )
                        }
                }
        }
}
