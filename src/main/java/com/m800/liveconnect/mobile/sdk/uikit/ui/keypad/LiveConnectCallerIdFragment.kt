/*
 * Shows a searchable list of caller IDs for the user to pick from, backed by a KeypadViewModel
 * scoped to the host activity. In onViewCreated the page args choose full or simple mode, full
 * mode sets up the engagement switch, and then the adapter is built and fed by the view model's
 * per-country list before loading starts. Picking an item saves its number and id in preferences.
 * It may also close the page and, in simple mode, notify the listener passed in the page args.
 * Finally the choice is posted to the view model.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCallerIdBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.sdk.core.call.CinnoxCli

class LiveConnectCallerIdFragment : LiveConnectBaseFragment(), CallerIdAdapter.CallerIdListener {

    /**
     * Null when no page args were given or they are of another type; isSimpleMode then returns
     * false, so full mode applies.
     */
    private var mPageArgs: LiveConnectCallerIdPageArgs? = null

    private lateinit var mBinding: LcFragmentCallerIdBinding
    private lateinit var mViewModel: KeypadViewModel
    private lateinit var mCallerIdAdapter: CallerIdAdapter

    /**
     * Stays false in simple mode, because the switch setup is skipped there; it picks the toolbar
     * title.
     */
    private var isEngagementOn: Boolean = false

    override fun getPage() = Page.CALLER_ID

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = LcFragmentCallerIdBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // Must be set before the isSimpleMode calls below, since the mode is read from these args.
        mPageArgs = pageArgs as? LiveConnectCallerIdPageArgs

        if (isSimpleMode()) {
            hideComponentForSimpleMode()
        } else {
            setupEngagementSwitch()
        }
        // Runs after the switch setup so the title reflects the stored engagement preference.
        setupToolbar(isEngagementOn)

        activity?.let { getPreferences(it) }?.getString(
            "pref_key_selected_caller_id",
            null
        )
        val recyclerView = mBinding.rvCallerIdList

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // In full mode the adapter is told to show its full feature set.
        mCallerIdAdapter = CallerIdAdapter(isFullMode = !isSimpleMode())
        mCallerIdAdapter.callerIdListener = this
        recyclerView.adapter = mCallerIdAdapter

        activity?.let {
            // Start loading the CLI list
            mViewModel = ViewModelProviders.of(it).get(KeypadViewModel::class.java).apply {
                this.init(it)
            }
            // Update adapter when getting a new selected country with its item CLI
            mViewModel.selectedCountryCallerIdList.observe(viewLifecycleOwner, Observer { callerIdList ->
                mCallerIdAdapter.setCallerIdList(it, mViewModel.callerIdList.value ?: emptyList(), callerIdList)
            })

            // Called after the observer is registered, so the loaded per-country list reaches the
            // adapter together with the current full list, or an empty list if none is loaded yet.
            mViewModel.loadCallerIdList(it)
        }
    }

    override fun onDestroyView() {
        mViewModel.selectedCountryCallerIdList.removeObservers(this)
        super.onDestroyView()
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            // The query listener is attached only once the search item is clicked; from then on
            // every text change and submit filters the adapter.
            R.id.search -> (item.actionView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    mCallerIdAdapter.filter(query)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    mCallerIdAdapter.filter(newText)
                    return true
                }
            })
        }
        // Reports every menu click as handled, whatever its id.
        return true
    }

    override fun onCallerIdSelected(callerId: CinnoxCli, isPopupCurrentPage: Boolean) {
        // The preferences are written only while attached to an activity; the post to the view
        // model below runs either way.
        activity?.let { act ->
            getPreferences(act).edit()
                .putString("pref_key_selected_caller_id", callerId.number)
                .putString("preference_key_selected_access_number_id", callerId.id)
                .apply()

            if (isPopupCurrentPage) {
                act.supportFragmentManager.popBackStack()

                if (isSimpleMode()) {

                    // With no listener, the log notes it and the safe call below does nothing.
                    if (null == mPageArgs?.listener) {
                        getLogger().i("LC#FragmentActivity", "CallerIdListener is released")
                    }
                    mPageArgs?.listener?.onCallerIdSelected(callerId)
                }
            }
        }

        // postValue hands the choice to observers asynchronously on the main thread.
        mViewModel.selectedCallerId.postValue(callerId)
    }

    private fun setupEngagementSwitch() {

        // The local copy is non-null, so the click listener below keeps a usable context.
        val context = context
        if (context == null) {
            getLogger().w("LC#LiveConnectCallerIdFragment", "setupEngagementSwitch, save failed")
            return
        }

        isEngagementOn = PreferenceUtils.getBoolean(
            context,
            "preference_key_engagement_on"
        )

        mBinding.swEngagementMode.apply {
            isChecked = isEngagementOn
        }

        // Each click saves the new switch state, reloads the caller ID list and retitles the
        // toolbar to match.
        mBinding.swEngagementMode.setOnClickListener {
            isEngagementOn = mBinding.swEngagementMode.isChecked
            PreferenceUtils.setBoolean(
                context,
                "preference_key_engagement_on",
                isEngagementOn
            )
            mViewModel.loadCallerIdList(context)
            setupToolbar(isEngagementOn)
        }
    }

    /**
     * Engagement mode shows the engagement-number title, otherwise the caller ID title; the search
     * menu and back button are shown in both cases.
     */
    private fun setupToolbar(isEngagement: Boolean) {
        setupToolbar(
            getString(
                if (isEngagement)
                    R.string.lc_call_title_engagementNumber
                else
                    R.string.lc_keypad_text_callerId
            ),
            menuId = R.menu.toolbar_search_menu,
            showBackButton = true
        )
    }

    private fun isSimpleMode(): Boolean {
        // A null args object also gives false here.
        return mPageArgs?.mode == LiveConnectCallerIdFragment.Mode.SIMPLE
    }

    private fun hideComponentForSimpleMode() {
        // GONE also frees the switch row's layout space.
        mBinding.layoutEngagement.visibility = View.GONE
    }

    enum class Mode {
        FULL,   // full feature.
        SIMPLE, // only for the function of selecting caller id
    }
}
