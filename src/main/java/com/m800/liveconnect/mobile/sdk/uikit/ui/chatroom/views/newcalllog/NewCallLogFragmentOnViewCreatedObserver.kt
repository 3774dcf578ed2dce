/*
 * Keeps the fragment's description text in step with the conference flag: the title is built on
 * the Default dispatcher, then written to the view on Main.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NewCallLogFragmentOnViewCreatedObserver(
    private val fragment: NewCallLogFragment
) : Observer<Boolean> {

    override fun onChanged(isConference: Boolean) {
        CoroutineScope(Dispatchers.Default).launch {
            val title = fragment.getTitle(isConference)
            // Views may only be changed on the main thread, so the write is posted there.
            CoroutineScope(Dispatchers.Main).launch {
                fragment.mBinding.infoTitle.tvDescription.text = title
            }
        }
    }

}
