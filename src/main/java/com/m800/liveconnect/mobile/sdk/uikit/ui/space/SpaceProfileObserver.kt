/*
 * Turns a list of selectable entries into single-select transfer-ownership page arguments, titled
 * from the fragment's strings. The arguments carry a ProfileSelectListener that holds this
 * observer. They are then passed to setupObservableBlock inside a coroutine on the main
 * dispatcher.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import androidx.lifecycle.Observer

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SpaceProfileObserver(
    private val fragment: LiveConnectSpaceProfileFragment
): Observer<List<SelectableData>>{

    override fun onChanged(newData: List<SelectableData>?) {
        // A null list is ignored, so nothing is built or launched.
        newData?.let { data ->
            val selectListPageArgs = LiveConnectSelectPageArgs(
                mode = LiveConnectSelectListFragment.Mode.SINGLE_SELECT,
                data = data,
                title = fragment.getString(R.string.lc_cellButton_title_transfer_ownership),
                feature = LiveConnectSelectListFragment.Feature.TRANSFER_OWNERSHIP,
                selectListener = ProfileSelectListener(this)
            )
            // Each change creates a new scope and launches its own coroutine, so repeated
            // emissions lead to repeated calls.
            CoroutineScope(Dispatchers.Main).launch {
                setupObservableBlock(selectListPageArgs)
            }
        }
    }
}
