/*
 * Lists staff contacts as call-transfer targets and starts the transfer chosen for the tapped row.
 * onCreate gets a fragment-scoped ContactListViewModel and reads the transfer action once.
 * onViewCreated then builds the list, pull-to-refresh and search. Every contact-list delivery is
 * flattened into rows by handleContactListWithPhoneNumber. A tap starts a warm or blind transfer
 * through the call view model. A blind transfer may first show a one-time warning, gated by a
 * persistent preference flag. The search text LiveData on the transfer page's view model is shared
 * state: initial load, refresh, load-more and search changes all read it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCallTransferSelectListBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactListViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.showRolePermissionDeniedDialog
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.staff.LiveConnectRole

internal class CallTransferStaffListFragment(
    featurePermissionHelper: FeaturePermissionHelper? = null,
    callTransferViewModel: CallTransferViewModel? = null,
    callViewModel: AudioCallViewModel? = null,
    private val onTransferTargetSelectActionListener: OnTransferTargetSelectActionListener? = null
) : Fragment(
    R.layout.fragment_call_transfer_select_list
) {
    /**
     * The transfer page's own view models and permission helper, passed in; a fragment the system
     * restores without them takes them from that page again. It has no listener then, as that
     * page's listener does nothing once restored (its page arguments are not kept).
     */
    private val mCallTransferViewModel: CallTransferViewModel by lazy {
        callTransferViewModel ?: ViewModelProviders.of(requireParentFragment()).get(CallTransferViewModel::class.java)
    }
    private val mCallViewModel: AudioCallViewModel by lazy {
        callViewModel ?: ViewModelProviders.of(requireParentFragment()).get(AudioCallViewModel::class.java)
    }
    private val mFeaturePermissionHelper: FeaturePermissionHelper? by lazy {
        // The cast needs the parent to be a LiveConnectBaseFragment. Being lazy, it first runs on
        // the first blind transfer to an off-net row.
        featurePermissionHelper ?: (requireParentFragment() as LiveConnectBaseFragment).mFeaturePermissionHelper
    }
    private val mBinding: FragmentCallTransferSelectListBinding by viewBindingFragment(
        bind = FragmentCallTransferSelectListBinding::bind
    )

    private lateinit var mContactListViewModel: ContactListViewModel
    private lateinit var mTransferStaffListAdapter: TransferContactAdapter
    /**
     * Read once in onCreate, so a later change of action on the transfer view model does not reach
     * this fragment's click handling.
     */
    private var transferAction: TransferAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so each instance keeps its own contact list. setup runs before
        // any of the loads started from initStaffList, refresh or search.
        mContactListViewModel = ViewModelProviders.of(this).get(ContactListViewModel::class.java)
        mContactListViewModel.setup()
        transferAction = mCallTransferViewModel.getTransferAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        initStaffList()
        setupSwipeRefresh()
        setupSearchText()
    }

    private fun initStaffList() {
        // When detached, it returns before building the adapter, loading or observing anything.
        if (context == null) {
            return
        }

        mBinding.rvList.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)

            val onTransferContactItemClickCallback = object : OnTransferContactItemClickCallback {
                override fun onClickTransferContact(transferStaff: TransferStaff) {
                    LiveConnectAnalytics.sendMcSourceWithEventName(context, "transfer_call", M800AnalyticsParam.McSource.STAFF_NAME)
                    // A warm transfer starts the attended call and falls through to notify the
                    // listener at once. A blind transfer returns early because it notifies only
                    // after sending.
                    when (transferAction) {
                        TransferAction.WarmTransfer -> {
                            mCallViewModel.makeAttendedTransferCall(transferStaff)
                        }
                        TransferAction.BlindTransfer -> {
                            // Only off-net rows need the off-net permission. With no helper, the
                            // safe call yields null, which is not Pass, so the denied dialog
                            // shows.
                            if (transferStaff.callType == TransferStaffCallType.OFFNET &&
                                mFeaturePermissionHelper?.checkOffNetCallPermission() !is FeaturePermissionHelper.Pass
                            ) {
                                showRolePermissionDeniedDialog()
                                return
                            }

                            // The listener is told once the transfer is sent (after the first-time
                            // warning dialog's OK when that shows), not here.
                            checkFirstBlindTransferAndSend(transferStaff)
                            return
                        }
                        else -> { }
                    }

                    // This runs for every other action, including a null or unmatched one.
                    onTransferTargetSelectActionListener?.onTargetActionClick()
                }
            }

            mTransferStaffListAdapter = TransferContactAdapter(context, onTransferContactItemClickCallback)
            adapter = mTransferStaffListAdapter
            // Load-more passes true and the current search text, where the initial load, refresh
            // and search changes pass false.
            addOnScrollListener(object :
                LoadMoreScrollListener() {
                override fun loadMore() {
                    mContactListViewModel.loadContactList(
                        true,
                        LiveConnectContactProviderType.STAFF,
                        getSearchText()
                    )
                }
            })

            mContactListViewModel.run {
                // The first load has no search text. The observer is tied to the view's lifecycle,
                // so rows arrive only while the view exists.
                loadContactList(false, LiveConnectContactProviderType.STAFF)
                contactList.observe(viewLifecycleOwner,
                    Observer<List<ContactViewModel>> { contactList ->
                        handleContactListWithPhoneNumber(contactList)
                    })
            }
        }
    }

    /**
     * The flag defaults to false when absent, so the first blind transfer shows the warning.
     * Without a context, the elvis yields false and the transfer is sent directly with no dialog.
     */
    fun checkFirstBlindTransferAndSend(transferStaff: TransferStaff) {
        // show blind transfer dialog for the first time.
        val needShowBlindTransferDialog = context?.getPersistentPreferences()?.run {
            !getBoolean("preference_key_blind_transfer_first_dialog", false)
        } ?: false

        if (needShowBlindTransferDialog) {
            showFirstBlindTransferWarningDialog(transferStaff)
        } else {
            mCallViewModel.blindTransferCallToStaff(transferStaff)
            onTransferTargetSelectActionListener?.onTargetActionClick()
        }
    }

    private fun showFirstBlindTransferWarningDialog(transferStaff: TransferStaff) {
        context?.let {
            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_call_transfer_blind_title)
                .setMessage(R.string.lc_blind_transfer_firsttime)
                .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                    mCallViewModel.blindTransferCallToStaff(transferStaff)
                    onTransferTargetSelectActionListener?.onTargetActionClick()
                }
                .setNegativeButton(R.string.lc_common_text_cancel, null)
                .show()

            // The flag is saved when the dialog shows, not on OK. Cancelling still counts as seen,
            // and the next blind transfer is sent without a warning.
            it.getPersistentPreferences().edit()
                .putBoolean("preference_key_blind_transfer_first_dialog", true)
                .apply()
        }
    }

    /**
     * Each kept contact becomes one row with a null number (the contact itself) plus one row per
     * phone with a non-null value. For example, a staff member with phones [a, null] gives two
     * rows: (staff, null) and (staff, a).
     */
    private fun handleContactListWithPhoneNumber(contactViewModelList: List<ContactViewModel>) {
        logger.i(
            "LC#${CallTransferStaffListFragment::class.java.simpleName}", " contactList size = ${contactViewModelList.size} "
        )
        val currentCallInfo = mCallViewModel.getCurrentCallInfo()
        val flattenStaffList = arrayListOf<TransferStaff>()
        contactViewModelList.forEach {
            val staff = it.contactData
            // Bots and the staff already on the current call (the staff here and the other party)
            // are left out; if there is no current call info, only bots and the staff here are dropped.
            if (staff.role != LiveConnectRole.BOT && staff.eId != currentCallInfo?.eId && staff.eId != getMyEid()) {
                flattenStaffList.add(TransferStaff(it.contactData, null))
                if (staff.phones.isNotEmpty()) {
                    staff.phones.forEach { phone ->
                        phone.value?.let { number ->
                            flattenStaffList.add(TransferStaff(it.contactData, number))
                        }
                    }
                }
            }
        }
        mTransferStaffListAdapter.setDataList(flattenStaffList)

        // The refresh spinner is cleared on every delivery, whether it came from pull-to-refresh,
        // search or load-more.
        mBinding.swipeRefresh.isRefreshing = false
        // Visibility follows the unfiltered list. A list holding only bots or the call's parties
        // still shows the (empty) list view rather than the no-result view.
        if (contactViewModelList.isNotEmpty()) {
            mBinding.rlNoResult.visibility = View.GONE
            mBinding.rvList.visibility = View.VISIBLE
        } else {
            mBinding.rlNoResult.visibility = View.VISIBLE
            mBinding.rvList.visibility = View.GONE
        }
    }

    private fun setupSwipeRefresh() {
        mBinding.swipeRefresh.run {
            setOnRefreshListener {
                val searchText = getSearchText()
                // Refresh reloads from the start, with false, keeping the current search text. It
                // does so only while attached.
                this@CallTransferStaffListFragment.context?.let {
                    mContactListViewModel.loadContactList(
                        false, LiveConnectContactProviderType.STAFF, searchText
                    )
                }
            }
        }
    }

    private fun setupSearchText() {
        // LiveData hands an observer its current value when it becomes active. So an already-set
        // search text triggers one more load after the initial unfiltered one. Each later change
        // reloads from the start with that text.
        mCallTransferViewModel.getSearchTextLiveData().observe(viewLifecycleOwner, Observer {
            mContactListViewModel.loadContactList(
                false, LiveConnectContactProviderType.STAFF, it
            )
        })
    }

    private fun getSearchText(): String? {
        // An empty string is mapped to null, so clearing the search loads the same as having no
        // search text.
        return mCallTransferViewModel.getSearchTextLiveData().value.let {
            if (it.isNullOrEmpty()) null else it
        }
    }

    /**
     * The observers were added with viewLifecycleOwner, which LiveData detaches by itself once
     * that owner is destroyed. These calls remove only observers owned by the fragment itself.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mContactListViewModel.run {
            contactList.removeObservers(this@CallTransferStaffListFragment)
        }
        mCallTransferViewModel.run {
            getSearchTextLiveData().removeObservers(this@CallTransferStaffListFragment)
        }
    }
}
