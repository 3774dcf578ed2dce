/*
 * Drives the add-participants screen of a conference: a searchable staff list to invite from, plus
 * share actions for the conference web link (SMS, system share sheet, PSTN call-out and link
 * settings). onCreate reads LiveConnectConferenceArgs and initialises ParticipantViewModel with
 * the conference info. onViewCreated binds the share buttons to the view model's share-settings
 * LiveData, and binds the staff list to its contact and participant LiveData. A successful invite
 * records the contact as invited, so its row updates. The share screens replace
 * android.R.id.content and add a back-stack entry.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentConferenceAddParticipantBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.LiveConnectCallBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.invite.InviteParticipantMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.invite.InviteParticipantPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.LiveConnectShareLinkBySMSArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.LiveConnectShareLinkBySMSFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.LiveConnectShareLinkSettingsFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.EditTextDebounce
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.checkAndShowBlockCnWarningDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus


// Log tag for this screen
private const val TAG = "LC#LiveConnectConferenceAddParticipantFragment"

class LiveConnectConferenceAddParticipantFragment :
    LiveConnectCallBaseFragment(R.layout.lc_fragment_conference_add_participant) {

    private val mBinding by viewBinding(LcFragmentConferenceAddParticipantBinding::bind)

    /**
     * Assigned only in onCreate, and only when pageArgs is a LiveConnectConferenceArgs. Without
     * such args, any later use throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: ParticipantViewModel

    private lateinit var conferenceInfo: LiveConnectConferenceInfo

    /**
     * Kept nullable. It is read only for the current call id passed to the PSTN invite page.
     */
    private var args: LiveConnectConferenceArgs? = null

    override fun getPage(): Page = Page.CONFERENCE_ADD_PARTICIPANTS

    override fun getColorMode(): ColorMode? = ColorMode.DARK.LIGHT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A safe cast: args of any other type give null and skip the setup below.
        val pageArgs: LiveConnectConferenceArgs? =
            pageArgs as? LiveConnectConferenceArgs
        this.args = pageArgs
        pageArgs?.let {
            conferenceInfo = it.conferenceInfo
            // Scoped to this fragment, so the same view model instance survives configuration
            // changes while the fragment lives.
            mViewModel = ViewModelProviders.of(this).get(ParticipantViewModel::class.java)
            mViewModel.init(it.conferenceInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the floating call button each time this screen resumes, provided the fragment is
        // attached to an activity.
        if (activity != null) {
            LiveConnectUIManager.floatingCallButton.hide()
        }
    }

    override fun onDestroyView() {
        mViewModel.getContactListLiveData().removeObservers(this)
        mViewModel.getConferenceShareSettingsInfoLiveData().removeObservers(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both setups use mViewModel, so onCreate must have received conference args.
        initShareConferenceUI()
        initStaffListUI()
    }

    private fun initStaffListUI() {
        val toolbarTitle = resources.getString(R.string.lc_conference_add_participant_title)
        setupToolbar(toolbarTitle, null, 0, true, true)
        // On a click, the adapter logs the tap, sends the INVITE_STAFF action and then invites by
        // eId. Contacts without an eId are logged but never invited.
        val adapter = ConferenceInviteParticipantAdapter { _, participant ->
            getLogger().i(
                TAG,
                "InviteParticipantItemClickCallback click ${participant.getFormattedName()}"
            )
            sendConferenceActionEventLog(M800AnalyticsParam.Action.INVITE_STAFF)
            participant.eId?.let { eId ->
                mViewModel.inviteParticipant(context, eId) { result, backendError ->
                    checkAndShowBlockCnWarningDialog(context, result, backendError)
                    // Errors are only logged here. checkAndShowBlockCnWarningDialog has already
                    // been given the result and the error.
                    backendError?.let {
                        getLogger().e(TAG, " inviteParticipantBack error,${backendError.message}")
                    }
                    // Only a non-null successful result updates local state: the contact is
                    // inserted as a participant, marked INVITED, and an invite analytics event is
                    // sent. A failure leaves the list unchanged.
                    if (result != null && result.success) {
                        mViewModel.insertParticipantForInvite(participant)
                        mViewModel.updateParticipantJoinStatus(
                            eId,
                            LiveConnectParticipantJoinStatus.INVITED
                        )
                        mViewModel.sendConferenceInviteGA(context)
                    }
                }
            }
        }
        mBinding.rvStaffList.adapter = adapter
        mBinding.rvStaffList.layoutManager = LinearLayoutManager(context)
        // Tells RecyclerView that adapter changes do not alter the list view's own size.
        mBinding.rvStaffList.setHasFixedSize(true)

        mViewModel.fetchConferenceDetail()

        // Each contact update is paired with the latest participant list value. A null or empty
        // contact list shows the no-result text instead of the list.
        mViewModel.getContactListLiveData().observe(viewLifecycleOwner) {
            adapter.setDataList(it.orEmpty(), mViewModel.participantListLiveData.value)
            setNoResultVisibility(it.isNullOrEmpty())
        }

        // Participant changes redraw the list only when a contact list is already loaded, because
        // the rows are driven by contacts.
        mViewModel.participantListLiveData.observe(viewLifecycleOwner) {
            mViewModel.getContactListLiveData().value?.let { contacts ->
                adapter.setDataList(contacts, it)
            }
        }

        mViewModel.getStaffListCache()
        mBinding.lySearchBar.etSearch.setTextColor(
            resources.getColor(R.color.white)
        )
        // Search text changes are debounced within the fragment's lifecycleScope. Each settled
        // query filters the staff list in the view model.
        val editTextDebounce = EditTextDebounce.create(mBinding.lySearchBar.etSearch)
        editTextDebounce.watch(lifecycleScope) { query ->
            getLogger().i(TAG, " search key = $query ")
            mViewModel.filterStaffListBySearchKey(query)
        }
    }

    private fun initShareConferenceUI() {
        // Each emission of share settings re-runs the permission checks and rebinds every share
        // button, variable and listener.
        mViewModel.getConferenceShareSettingsInfoLiveData().observe(viewLifecycleOwner) {
            // This launches in the view lifecycle scope, because the permission checks are
            // suspending. The block is cancelled when the view is destroyed, so it does not
            // touch mBinding after the view is gone.
            viewLifecycleOwner.lifecycleScope.launch {
                val smsPermission = mFeaturePermissionHelper?.checkSmsPermission()
                // A null helper gives a null result, so SMS counts as not enabled but stays
                // visible. Only RoleDeny hides the SMS button and its label.
                val smsEnable = smsPermission is FeaturePermissionHelper.Pass
                if (smsPermission is FeaturePermissionHelper.RoleDeny) {
                    mBinding.ivShareConferenceSms.visibility = View.GONE
                    mBinding.tvSms.visibility = View.GONE
                }

                val offNetCallPermission = mFeaturePermissionHelper?.checkOffNetCallPermission()
                // Stricter than the SMS check: call-out is hidden for any result other than Pass,
                // including a null helper.
                if (offNetCallPermission !is FeaturePermissionHelper.Pass) {
                    mBinding.tvCallout.visibility = View.GONE
                    mBinding.ivShareConferenceCallout.visibility = View.GONE
                }

                mBinding.setVariable(BR.smsEnable, smsEnable)
                // Settings values may be null. The listeners then see a null enable flag and
                // disable their buttons.
                setSMSShareClickListener(it?.isEnable, it?.link)
                getLogger().i(
                    "LC#CoroutineScope",
                    " webLink = ${it?.link}, isSettingsEnable = ${it?.isEnable}, smsEnable = $smsEnable, current role = ${mViewModel.getCurrentUser()?.role}, can setting = ${mViewModel.getCurrentUser()?.canSettingWebLink()}"
                )
                mBinding.setVariable(BR.conferenceSettingsInfo, it)
                mBinding.setVariable(BR.currentRole, mViewModel.getCurrentUser()?.role)
                // These binding variables let the layout show the link and the current role, and
                // whether this user may change link settings.
                mBinding.setVariable(BR.canSetting, mViewModel.getCurrentUser()?.canSettingWebLink())
                setNativeShareClickListener(it?.isEnable, it?.link)
                setPSTNCallOutClickListener()
                // Click listeners are set again on every emission, replacing the previous ones.
                setWebLinkSettingsClickListener()
            }
        }
    }

    @VisibleForTesting
    internal fun setPSTNCallOutClickListener() {
        // Opens the invite-participant page in conference contact mode with an empty eId filter,
        // passing the current call id when args carry one.
        mBinding.ivShareConferenceCallout.setOnClickListener {
            sendConferenceActionEventLog(M800AnalyticsParam.Action.INVITE_CALL_OUT)
            (LiveConnectUIManager.getNavigator() as Navigation).presentPage(
                page = Page.INVITE_PARTICIPANT,
                args = InviteParticipantPageArgs(
                    mode = InviteParticipantMode.SELECT_CONTACT_LIST_FROM_CONFERENCE,
                    filterEidList = listOf(),
                    currentCallId = args?.callInfo?.callId,
                    conferenceInfo = conferenceInfo
                )
            )
        }
    }

    @VisibleForTesting
    internal fun setNativeShareClickListener(isSettingsEnable: Boolean?, webLink: String?) {
        // The button is enabled only when isSettingsEnable is exactly true; false or null disables
        // it.
        mBinding.ivShareConferenceMore.isEnabled = isSettingsEnable == true
        mBinding.ivShareConferenceMore.setOnClickListener {
            sendConferenceActionEventLog(M800AnalyticsParam.Action.INVITE_COPY)
            // Builds a plain-text ACTION_SEND carrying the web link and wraps it in a chooser, so
            // the user picks the target app.
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, webLink)
            }
            val shareIntent = Intent.createChooser(sendIntent, null)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(shareIntent)
        }
    }

    @VisibleForTesting
    internal fun setWebLinkSettingsClickListener() {
        mBinding.ivShareConferenceSetting.setOnClickListener {
            val fragment = LiveConnectShareLinkSettingsFragment()
            fragment.pageArgs = LiveConnectConferenceArgs(
                conferenceInfo = conferenceInfo
            )

            // Replaces the whole activity content with the settings screen and pushes a back-stack
            // entry named after this class, so Back returns here.
            fragmentManager?.beginTransaction()?.replace(android.R.id.content, fragment)
                ?.addToBackStack(this::class.simpleName)
                ?.commit()
        }
    }

    @VisibleForTesting
    internal fun setSMSShareClickListener(isSettingsEnable: Boolean?, webLink: String?) {
        // Same enable rule as the native share button.
        mBinding.ivShareConferenceSms.isEnabled = isSettingsEnable == true
        mBinding.ivShareConferenceSms.setOnClickListener {
            sendConferenceActionEventLog(M800AnalyticsParam.Action.INVITE_SMS)
            // SMS sharing needs the plan flag to be exactly true. False or an unset value shows
            // the SMS upgrade dialog instead.
            if (UpgradeManager.isSmsEnabled.value == true) {
                val fragment = LiveConnectShareLinkBySMSFragment()
                fragment.pageArgs = LiveConnectShareLinkBySMSArgs(
                    conferenceInfo = conferenceInfo,
                    webLink = webLink
                )

                fragmentManager?.beginTransaction()?.replace(android.R.id.content, fragment)
                    ?.addToBackStack(this::class.simpleName)
                    ?.commit()
            } else {
                UpgradeManager.showUpgradeDialog(Upgrade.SMS)
            }
        }
    }

    @VisibleForTesting
    internal fun setNoResultVisibility(visibility: Boolean) {
        // True shows the no-result text and hides the list; false does the reverse.
        if (visibility) {
            mBinding.tvNoResult.visibility = View.VISIBLE
            mBinding.rvStaffList.visibility = View.GONE
        } else {
            mBinding.tvNoResult.visibility = View.GONE
            mBinding.rvStaffList.visibility = View.VISIBLE
        }
    }

    @VisibleForTesting
    internal fun sendConferenceActionEventLog(action: M800AnalyticsParam.Action) {
        // Skipped when the fragment has no context. Events are sent under the conferenceCall event
        // name.
        context?.let { LiveConnectAnalytics.sendActionEventLogWithEventName(it, "conferenceCall", action) }
    }
}
