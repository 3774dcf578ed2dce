/*
 * Shows one contact tab of the invite screen, using a view model shared with the pager adapter and
 * the other tabs. Tapping a row toggles that contact in the view model's selected-contact list and
 * posts the list back. The observer then rebinds every row. Scrolling near the end asks the view
 * model for more contacts. refreshData pushes the view model's current contact list into the
 * adapter, so it has an effect only after onViewCreated has built the adapter.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.invite

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentConferenceParticipantListBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.logI
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InviteParticipantListFragment(
    private val type: InviteParticipantType,
    private val mViewModel: InviteParticipantViewModel,
) : LiveConnectBaseFragment(R.layout.fragment_conference_participant_list) {

    private val mBinding by viewBinding(FragmentConferenceParticipantListBinding::bind)

    /**
     * Stays null until setupUI runs from onViewCreated, so refreshData and the observer do nothing
     * before the view exists.
     */
    private var mAdapter: InviteParticipantListAdapter? = null

    /**
     * Read by the pager adapter to find the tab whose type matches the view model's
     * currentInviteType.
     */
    val fragmentType
        get() = type

    override fun getPage(): Page? = null

    override fun getColorMode(): ColorMode {
        return ColorMode.LIGHT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        // A contact counts as already selected only if both contactEId and displayPhoneNumber
        // match, so two entries with the same eid but different numbers are toggled separately.
        mAdapter = InviteParticipantListAdapter(type, mViewModel) { v, data ->
            val existingContact =
                mViewModel.selectContactListLiveData.value?.let { selectContactList ->
                    selectContactList.firstOrNull { contact ->
                        contact.contactEId == data.contactEId
                                && contact.displayPhoneNumber == data.displayPhoneNumber
                    }
                }
            // Toggle the contact's selection
            if (existingContact == null) {
                // If the list's value is null, nothing is added and null is posted back unchanged.
                val selectContactList = mViewModel.selectContactListLiveData.value
                selectContactList?.add(data)
                // The same list object is changed in place and re-posted, which still wakes the
                // observer below even though the reference is unchanged.
                mViewModel.selectContactListLiveData.postValue(selectContactList)
            } else {
                val selectContactList = mViewModel.selectContactListLiveData.value
                // Removes the instance found in the list rather than the tapped item, so the match
                // rule above decides what is removed.
                selectContactList?.remove(existingContact)
                mViewModel.selectContactListLiveData.postValue(selectContactList)
            }
        }
        mBinding.rvParticipantsList.adapter = mAdapter
        mBinding.rvParticipantsList.setHasFixedSize(true)
        mBinding.rvParticipantsList.layoutManager = LinearLayoutManager(context)
        mBinding.rvParticipantsList.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun loadMore() {
                logI("InviteParticipantListFragment loadMore")
                // Every load-more signal asks for another fetch with a null search key.
                mViewModel.fetchContactListBySearchKey(null)
            }
        })
        mViewModel.selectContactListLiveData.observe(viewLifecycleOwner, {
            // Any selection change rebinds the whole list rather than only the tapped row.
            mAdapter?.notifyDataSetChanged()
        })
    }

    fun refreshData() {
        // Runs on the main dispatcher, so the adapter is updated on the UI thread whichever thread
        // calls refreshData.
        CoroutineScope(Dispatchers.Main).launch {
            mViewModel.contactListLiveData.value?.let { mAdapter?.submitList(it) }
        }
    }
}
