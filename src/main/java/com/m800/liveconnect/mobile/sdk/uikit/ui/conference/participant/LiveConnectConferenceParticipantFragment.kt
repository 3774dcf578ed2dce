/*
 * Shows a conference's participant list with a tabbed pager, a search box and a participant count
 * in the toolbar. onCreate takes the conference args from the page arguments and starts a
 * ParticipantViewModel with their conference info. initUI then watches the view model's
 * participant list: each update refreshes the count title, the mute-all button and the filtered
 * list. The view model is shared with the pager adapter. Search text, debounced, and the
 * add-participant row feed back into the view model and the navigator.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentConferenceParticipantBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.LiveConnectCallBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.EditTextDebounce
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveConnectConferenceParticipantFragment : LiveConnectCallBaseFragment(R.layout.lc_fragment_conference_participant) {

    private val mBinding by viewBindingFragment(LcFragmentConferenceParticipantBinding::bind)

    /**
     * Stays null when the page arguments are not conference args, and is passed on unchanged to
     * the add-participants page.
     */
    private var args: LiveConnectConferenceArgs?= null
    private var conferenceInfo: LiveConnectConferenceInfo? = null

    override fun getPage(): Page {
        return Page.CONFERENCE_PARTICIPANTS
    }

    override fun getColorMode(): ColorMode {
        return ColorMode.LIGHT
    }

    /**
     * Assigned only in onCreate when args are present; initUI, the view-pager setup and
     * onDestroyView all read it.
     */
    private lateinit var mViewModel: ParticipantViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A safe cast, so arguments of another type give null instead of throwing.
        args = pageArgs as? LiveConnectConferenceArgs
        args?.let {
            conferenceInfo = it.conferenceInfo
            mViewModel = ViewModelProviders.of(this).get(ParticipantViewModel::class.java)
            mViewModel.init(it.conferenceInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        // The floating call button is hidden only while an activity is attached, each time this
        // page resumes.
        activity?.let {
            LiveConnectUIManager.floatingCallButton.hide()
        }
    }

    override fun onDestroyView() {
        mViewModel.participantListLiveData.removeObservers(this)
        mViewModel.participantListFilterLiveData.removeObservers(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        setupToolbar(
            resources.getString(R.string.lc_partcipant_title),
            true
        )
        initViewPager()

        // Re-applies the current search text on every list update, so the filtered list shown in
        // the tabs keeps matching both the new data and what the user typed.
        mViewModel.participantListLiveData.observe(viewLifecycleOwner, Observer {
            updateToolBarCount(it.orEmpty())
            updateMuteAllBtnByCurrentUser()
            mViewModel.filterParticipantListBySearchKey(mBinding.lySearchBar.etSearch.text.toString())
        })

        // Requested after the observer is registered, so the fetched list reaches the toolbar and
        // button updates.
        mViewModel.fetchConferenceDetail()

        mBinding.lySearchBar.etSearch.setTextColor(resources.getColor(R.color.white))

        mBinding.lySearchBar.etSearch.let {
            // Filtering runs on the debounced search text rather than on every keystroke, in the
            // fragment's lifecycle scope.
            EditTextDebounce.create(it)
                .watch(lifecycleScope) {result ->
                    logger.i("LC#${LiveConnectConferenceParticipantFragment::class.java.simpleName}", " search key = $result ")
                    mViewModel.filterParticipantListBySearchKey(result)
                }
        }

        // Visitors cannot open the add-participants page; the row is hidden for them.
        mBinding.lyAddParticipant.visibility = if (!isVisitor()) View.VISIBLE else View.GONE
        mBinding.lyAddParticipant.setOnClickListener {
            LiveConnectUIManager.getNavigator().presentPage(
                Page.CONFERENCE_ADD_PARTICIPANTS,
                args
            )
        }
    }

    /**
     * Visitors never see mute-all; other users see it only when the current user's canMuteAll() is
     * true, and a null current user hides it.
     */
    private fun updateMuteAllBtnByCurrentUser() {
        logger.i("LC#${LiveConnectConferenceParticipantFragment::class.java.simpleName}", "current user = ${mViewModel.currentUser?.name}, role = ${mViewModel.currentUser?.role} ")
        if (isVisitor()) {
            mBinding.btMuteAll.visibility = View.GONE
        } else {
            if (mViewModel.currentUser?.canMuteAll() == true) {
                mBinding.btMuteAll.visibility = View.VISIBLE
                // Runs on every list update, replacing the previous listener rather than adding
                // another.
                mBinding.btMuteAll.setOnClickListener {
                    mViewModel.setMuteAllParticipant()
                }
            } else {
                mBinding.btMuteAll.visibility = View.GONE
            }
        }
    }

    private fun initViewPager() {
        context?.let {
            // The adapter receives the same view model, so every tab reads the list this fragment
            // filters.
            val adapter = ConferenceParticipantViewPagerAdapter(it.applicationContext, childFragmentManager, mViewModel, args?.inquiry)
            mBinding.viewPager.adapter = adapter
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        }
    }

    private fun updateToolBarCount(list: List<LiveConnectConferenceParticipant>) {
        // The count title is built on the main dispatcher because setupToolbar touches views. This
        // scope is tied to the fragment's view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Counts only participants passing predicateParticipantToCount; with five participants
            // of whom three pass, the title is formatted with 3.
            val title = String.format(
                resources.getString(R.string.lc_participant_count_title),
                list.filter { ConferenceUtils.predicateParticipantToCount(it) }.size
            )
            setupToolbar(title, true)
        }
    }

}
