/*
 * Shows one tab of conference participants, filtered by join status and paired with CRM details
 * for display. The tab's status type lives in the fragment arguments, so fragmentType can be read
 * again after the system recreates the fragment. Once the view exists, the fragment observes the
 * shared ParticipantViewModel's filtered list. Each update is filtered to this tab's statuses,
 * sorted, and paired with CRM info before going to the adapter. Tapping a row opens a bottom sheet
 * that uses the activity-scoped ConferenceCallViewModel.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentConferenceParticipantListBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.CrmInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getCrmInfoByEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus

/**
 * The view model and inquiry are passed in the constructor, so the fragment does not recreate them
 * itself; the tab's type is kept in its arguments.
 */
class ParticipantListFragment(
    type: ParticipantStatusType? = null,
    viewModel: ParticipantViewModel? = null,
    private val inquiry: BaseInquiry? = null
) : LiveConnectBaseFragment(R.layout.fragment_conference_participant_list) {

    /**
     * Arguments are written only when a type is given; a no-argument instance depends on the
     * arguments the system restores.
     */
    init {
        type?.let { arguments = bundleOf(KEY_FRAGMENT_TYPE to it) }
    }

    /**
     * Read from the arguments on each access rather than cached, so it works both for a new
     * instance and a restored one; requireArguments throws if no arguments were ever set.
     */
    val fragmentType: ParticipantStatusType
        get() = requireArguments().getSerializable(KEY_FRAGMENT_TYPE) as ParticipantStatusType

    /**
     * The participant page's own view model, passed in; a tab the system restores without it takes
     * it from that page again. It has no inquiry then, as that page's arguments are not kept.
     */
    private val mViewModel: ParticipantViewModel by lazy {
        viewModel ?: ViewModelProviders.of(requireParentFragment()).get(ParticipantViewModel::class.java)
    }

    override fun getColorMode(): ColorMode = ColorMode.LIGHT
    override fun getPage(): Page? = null

    private val mBinding by viewBinding(FragmentConferenceParticipantListBinding::bind)

    private lateinit var mAdapter: LiveConnectConferenceParticipantAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAdapter = LiveConnectConferenceParticipantAdapter(
            clickCallback = { view1, participant ->
                activity?.let {
                    // The conference view model is scoped to the activity, so the bottom sheet
                    // acts on the same call state as the rest of the screen.
                    val model = ViewModelProviders.of(it).get(ConferenceCallViewModel::class.java)
                    ConferenceUtils.showBottomSheet(
                        it,
                        mViewModel,
                        model,
                        participant
                    )
                }
            }, inquiry
        )

        mBinding.rvParticipantsList.adapter = mAdapter
        mBinding.rvParticipantsList.layoutManager = LinearLayoutManager(context)
        mBinding.rvParticipantsList.setHasFixedSize(true)

        // Each emission reruns the filter, sort and CRM lookup over the whole list and then hands
        // the adapter the complete result; a null list is treated as empty.
        mViewModel.participantListFilterLiveData.observe(
            viewLifecycleOwner, Observer { list ->
                val list = filterListByJoinStatus(list.orEmpty())
                val crmList = getCrmTypeList(list)

                mAdapter.setDataList(crmList)
            }
        )
    }

    /**
     * The when covers every ParticipantStatusType, so adding a type forces a new branch here; a
     * status not listed in any branch shows up in no tab.
     */
    private fun filterListByJoinStatus(list: List<LiveConnectConferenceParticipant>): List<LiveConnectConferenceParticipant> {
        val filterList =
            when (fragmentType) {
                ParticipantStatusType.ONLINE -> list.filter { it.joinStatus == LiveConnectParticipantJoinStatus.JOINED }
                // The only tab that holds two statuses, so it is the only one where the ordinal
                // part of the sort changes the order.
                ParticipantStatusType.NOT_AVAILABLE -> list.filter { it.joinStatus == LiveConnectParticipantJoinStatus.INVITED || it.joinStatus == LiveConnectParticipantJoinStatus.LEAVE }
                ParticipantStatusType.BLOCK -> list.filter { it.joinStatus == LiveConnectParticipantJoinStatus.BLOCK }
            }

        // Same status orders by joinTime ascending, e.g. JOINED at 5 and at 3 gives 3 then 5;
        // different statuses order by their enum declaration order.
        return filterList
            .sortedWith(kotlin.Comparator { participant1, participant2 ->
                if (participant1.joinStatus == participant2.joinStatus) {
                    participant1.joinTime.compareTo(participant2.joinTime)
                } else {
                    participant1.joinStatus.ordinal.compareTo(participant2.joinStatus.ordinal)
                }
            })
    }

    /**
     * Looks up CRM info by eId once per participant, reading the service name from the current
     * context each time, and keeps the input order.
     */
    private fun getCrmTypeList(
        participantList: List<LiveConnectConferenceParticipant>
    ): ArrayList<kotlin.Pair<LiveConnectConferenceParticipant, CrmInfo>> {

        val crmInfoList = arrayListOf<kotlin.Pair<LiveConnectConferenceParticipant, CrmInfo>>()
        participantList
            .forEach {
                crmInfoList.add(
                    kotlin.Pair(
                        it,
                        getCrmInfoByEid(
                            getCurrentServiceName(context),
                            it.eId
                        )
                    )
                )
            }
        return crmInfoList
    }

    companion object {
        private const val KEY_FRAGMENT_TYPE = "fragmentType"
    }
}
