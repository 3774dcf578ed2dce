/*
 * Lets the user pick people to add to a call or conference. The choices are a tabbed contact
 * pager, a search field that also shows each pick as a chip, the device contact picker, a keypad
 * and, for on-net invites, members of the inquiry room. All picks live in the view model's
 * selectContactListLiveData: the search field's callbacks, the keypad and the contact picker write
 * into it, and an observer copies it back into the field's chips and the toolbar buttons. A
 * toolbar click runs a quota check and then a confirm dialog. From there it either invites the
 * whole selection and navigates back, or, in conference mode, sends a call-out invite and pops the
 * back stack on success. onViewCreated must find InviteParticipantPageArgs before initUI wires any
 * of this.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.invite

import com.m800.sdk.call.internal.api.SwitchConferenceTarget
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.InviteParticipantFragmentBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.LiveConnectCallBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferError
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.VideoControlViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ShareSMSContact
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ShareSMSEditText
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.CountryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.LiveConnectKeypadFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.LiveConnectKeypadPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.showRolePermissionDeniedDialog
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.checkAndShowBlockCnWarningDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.showInsufficientBalanceNormalDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.showNoCallerIdDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog
import com.m800.sdk.core.internal.error.M800ApiErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class InviteParticipantFragment: LiveConnectCallBaseFragment(R.layout.invite_participant_fragment) {

    companion object{
        /**
         * Request code passed to startActivityForResult in showContactsChooser; onActivityResult
         * matches it to recognise the contact picker's result.
         */
        const val PICK_CONTACT = 801
    }

    /**
     * Assigned in onCreate and again in onViewCreated. ViewModelProviders.of(this) returns the
     * instance scoped to this fragment, so both assignments hold the same object.
     */
    lateinit var mViewModel: InviteParticipantViewModel
    /**
     * Set only in onViewCreated. Every click handler and limit check reads it, so none of them can
     * run on a page whose args failed that check, because initUI is then skipped.
     */
    lateinit var mInviteParticipantPageArgs: InviteParticipantPageArgs

    private val mBinding: InviteParticipantFragmentBinding by viewBinding(InviteParticipantFragmentBinding::bind)

    private var countryViewModel: CountryViewModel? = null

    /**
     * Country whose id matches the device locale, or a fallback Country when none matches. It is
     * handed to the search field and to sendConferenceCallOutInvite.
     */
    var currentCountry: CountryProvider.Country? = null

    /**
     * Last debounced search text. An empty key means no search; it decides which "no result" texts
     * show and whether a selection change reloads the full list.
     */
    private var currentSearchKey: String = ""

    /**
     * Collects each loaded batch for the current tab and search key and is cleared on tab change
     * or a new search. It is only read for emptiness, to tell whether anything has arrived for the
     * current query.
     */
    private var paginationDataList: MutableList<ShareSMSContact> = arrayListOf()

    private lateinit var mAudioCallViewModel: AudioCallViewModel

    /**
     * Registered as a property initialiser so the launcher exists before the fragment is created,
     * as the Activity Result API requires. A granted permission opens the picker; a denial is only
     * logged.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            getLogger().i(TAG, "request contact permission result, isGranted=$isGranted")
            if (isGranted) {
                showContactsChooser()
            }
        }

    override fun getPage() = Page.INVITE_PARTICIPANT

    override fun getColorMode(): ColorMode {
        return ColorMode.DARK.LIGHT
    }

    /**
     * Builds the invite view model and, when the args have the right type, initialises it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewModel = ViewModelProviders.of(this).get(InviteParticipantViewModel::class.java)

        (pageArgs as? InviteParticipantPageArgs)?.let {
            mViewModel.init(it)
        }

        mAudioCallViewModel = ViewModelProvider(this).get(AudioCallViewModel::class.java)
        // The audio and video view models each get the other in init, so both are obtained first
        // and then linked in both directions.
        val videoControlViewModel = ViewModelProvider(this).get(VideoControlViewModel::class.java)
        videoControlViewModel.init(mAudioCallViewModel)
        mAudioCallViewModel.init(videoControlViewModel)
    }



    /**
     * Hides the floating call button while this page is showing.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            LiveConnectUIManager.floatingCallButton.hide()
        }
    }

    /**
     * Without InviteParticipantPageArgs the page logs, pops itself and returns before initUI,
     * leaving no listeners or observers attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (pageArgs as? InviteParticipantPageArgs)?.let {
            mInviteParticipantPageArgs = it
        } ?: run {
            getLogger().e(TAG, "No PageArgs!!")
            fragmentManager?.popBackStack()
            return
        }

        mViewModel =
            ViewModelProviders.of(this).get(InviteParticipantViewModel::class.java)
        mViewModel.init(mInviteParticipantPageArgs)

        initUI()
        mViewModel.callTerminated.observe(viewLifecycleOwner) {
        }
    }

    /**
     * dial_out and confirm are the only ids handled, one from each of the two menus initUI may
     * inflate. A click with an empty or null selection does nothing. Conference mode uses the
     * conference-specific quota check. Returning true consumes every menu click, even unmatched
     * ones.
     */
    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.dial_out, R.id.confirm -> {
                if (mViewModel.selectContactListLiveData.value != null
                    && mViewModel.selectContactListLiveData.value?.isNotEmpty() == true
                ) {
                    if (mInviteParticipantPageArgs.mode == InviteParticipantMode.SELECT_CONTACT_LIST_FROM_CONFERENCE) {
                        checkInviteLimitFromConference()
                    } else {
                        checkInviteLimit()
                    }
                }
            }
        }
        return true
    }

    /**
     * The invite type picks the title and the menu. On-net gets the confirm menu; any other type
     * gets the dial-out menu. Both ids lead to onToolbarMenuClick. The contact pager is set up
     * only while an activity is attached.
     */
    private fun initUI() {
        setupToolbar(
            title =
            if (mViewModel.currentInviteType == InviteParticipantType.INTERNAL_CONTACT_ON_NET) {
                resources.getString(R.string.lc_conference_add_participant_title)
            } else {
                resources.getString(R.string.lc_phonebook_filter_header)
            },
            menuId =
                if (mViewModel.currentInviteType == InviteParticipantType.INTERNAL_CONTACT_ON_NET) {
                    R.menu.fragment_confirm_menu
                } else {
                    R.menu.fragment_invite_conference_dailout
                })

        activity?.let {
            initStaffListUI(it)
        }
        initSearchInputUI()
        initTopInviteBtnUI()
        initAddParticipantPanelUI()
        initDialpadButton()
    }

    private fun initTopInviteBtnUI() {
        mBinding.ivInviteBtn.setOnClickListener {
            showBottomSheet()
        }
    }

    /**
     * The add-participant panel, with its dial-out and inquiry-member buttons, shows only for
     * on-net invites.
     */
    private fun initAddParticipantPanelUI() {
        mBinding.llAddParticipantPanel.visibility =
            if (mViewModel.currentInviteType == InviteParticipantType.INTERNAL_CONTACT_ON_NET) {
                View.VISIBLE
            } else {
                View.GONE
            }

        mBinding.buttonDialOut.setOnClickListener {
            // A null helper gives a null result, which is not Pass, so a missing helper shows the
            // denied dialog just as a refusal would.
            val featurePermission = mFeaturePermissionHelper?.checkOffNetCallPermission()
            if (featurePermission !is FeaturePermissionHelper.Pass) {
                showRolePermissionDeniedDialog()
                return@setOnClickListener
            }

            // Opens a second invite page in SELECT_CONTACT_LIST mode with the same filter list,
            // call id and listener, so picks made there go to the same listener.
            val pageArgs = InviteParticipantPageArgs(
                mode = InviteParticipantMode.SELECT_CONTACT_LIST,
                filterEidList = mInviteParticipantPageArgs.filterEidList,
                currentCallId = mInviteParticipantPageArgs.currentCallId,
                listener = mInviteParticipantPageArgs.listener
            )
            (LiveConnectUIManager.getNavigator() as Navigation).presentPage(Page.INVITE_PARTICIPANT, pageArgs)
        }

        // The member list is loaded on the IO dispatcher and shown on Main. The job is tied to the
        // view lifecycle, so it is cancelled if the view goes away first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val members = mAudioCallViewModel.getInquiryRoomMemberList()
            withContext(Dispatchers.Main) {
                filterAndShowMembers(members)
            }
        }
    }

    /**
     * Offers the inquiry room's members that are not in the conference yet; the button hides when
     * there is none and hands them to the page's listener when clicked.
     */
    private fun filterAndShowMembers(members: List<SwitchConferenceTarget>) {
        // Example: members with eids A, B and C and a filterEidList of [B] leave A and C, so the
        // button shows and a click passes [A, C] to onConfirmedList.
        val invitableMembers = members.filter { it.eid !in mInviteParticipantPageArgs.filterEidList }
        mBinding.buttonAddEnquiryParticipants.visibility =
            if (invitableMembers.isEmpty()) View.GONE else View.VISIBLE
        mBinding.buttonAddEnquiryParticipants.setOnClickListener {
            mInviteParticipantPageArgs.listener?.onConfirmedList(invitableMembers)
        }
    }

    private fun initDialpadButton() {
        // The keypad is offered to every invite type except on-net.
        mBinding.cvDialpad.visibility = if (mViewModel.currentInviteType == InviteParticipantType.INTERNAL_CONTACT_ON_NET) {
            View.GONE
        } else {
            View.VISIBLE
        }

        mBinding.cvDialpad.setOnClickListener {
            (LiveConnectUIManager.getNavigator() as Navigation).presentPage(Page.KEYPAD, LiveConnectKeypadPageArgs(
                LiveConnectKeypadFragment.Mode.INVITE_TO_CONFERENCE,
                object : LiveConnectKeypadFragment.NumberDialedListener {
                    // A dialed number only joins the selection; the invite still waits for the
                    // toolbar action. The analytics event is sent with the keypad flag set.
                    override fun onNumberDialed(number: String, eid: String?) {
                        mViewModel.setSelectContactListLiveData(number)
                        sendConferenceInviteGA(true)
                    }
                },
                currentCallId = mViewModel.getCurrentCallId()
                ))
        }
    }

    /**
     * Sends two analytics actions, a call-direction one and an invite one. The keypad flag wins
     * over the invite type. Otherwise on-net invites report the staff actions and all other types
     * report the dial-out-contact actions.
     */
    fun sendConferenceInviteGA(isFromKeypad: Boolean) {
        if (isFromKeypad) {
            mViewModel.handleConferenceInviteCallDirectionGA(context, M800AnalyticsParam.Action.CONF_DIAL_OUT_KEYPAD)
            mViewModel.handleConferenceInviteGA(context, M800AnalyticsParam.Action.DIAL_OUT_KEYPAD)
        } else {
            if (mViewModel.currentInviteType == InviteParticipantType.INTERNAL_CONTACT_ON_NET) {
                mViewModel.handleConferenceInviteCallDirectionGA(context, M800AnalyticsParam.Action.CONF_INVITE_STAFF)
                mViewModel.handleConferenceInviteGA(context, M800AnalyticsParam.Action.INVITE_STAFF_PRE_CALL_TO_CONF)
            } else {
                mViewModel.handleConferenceInviteCallDirectionGA(context, M800AnalyticsParam.Action.CONF_DIAL_OUT_CONTACT)
                mViewModel.handleConferenceInviteGA(context, M800AnalyticsParam.Action.DIAL_OUT_CONTACT_PRE_CALL_TO_CONF)
            }
        }
    }

    /**
     * Connects the pager adapter to the tabs. On each tab switch the page type is set on the view
     * model, accumulated results are dropped, the search text is cleared and the hint is renamed
     * after the new tab.
     */
    private fun initStaffListUI(activity: FragmentActivity) {
        val adapter = InviteParticipantViewPagerAdapter(activity.baseContext, activity, mViewModel)
        mBinding.viewPager.adapter = adapter
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text = adapter.getPageTitle(position)
        }.attach()

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mViewModel.setCurrentType(adapter.getPageType(tab.position))
                val tabPageTitle = adapter.getPageTitle(tab.position)
                paginationDataList.clear()
                getLogger().i(TAG, "$tabPageTitle selected")
                this@InviteParticipantFragment.mBinding.etSearchInput.text?.clear()
                mBinding.etSearchInput.hint = "${resources.getString(R.string.lc_common_text_search)} $tabPageTitle"
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        // Initial hint uses page 0's title, the tab shown before any selection event fires.
        mBinding.etSearchInput.hint = "${resources.getString(R.string.lc_common_text_search)} ${adapter.getPageTitle(0)}"

        // On-net invites hide the tab strip, so the user cannot switch tabs and only the starting
        // page is reachable.
        if (mViewModel.currentInviteType == InviteParticipantType.INTERNAL_CONTACT_ON_NET) {
            mBinding.tabLayout.visibility = View.GONE
        }

        mViewModel.contactListLiveData.observe(
            viewLifecycleOwner,
        ) {
            getLogger().i(TAG, "observe search key $currentSearchKey, size = ${it?.size}")
            // Three cases. An empty batch with nothing loaded yet and a non-empty key shows both
            // texts. The same with an empty key shows only the no-result text. Anything else hides
            // both. Example: searching "xyz" with no matches shows "try other" as well.
            if (it != null && it.isEmpty() && paginationDataList.isEmpty() && currentSearchKey != "") {
                this@InviteParticipantFragment.mBinding.tvNoResultInfo.visibility = View.VISIBLE
                this@InviteParticipantFragment.mBinding.tvTryOtherInfo.visibility = View.VISIBLE
            } else if (it != null && it.isEmpty() && paginationDataList.isEmpty() && currentSearchKey == "") {
                this@InviteParticipantFragment.mBinding.tvNoResultInfo.visibility = View.VISIBLE
                this@InviteParticipantFragment.mBinding.tvTryOtherInfo.visibility = View.GONE
            } else {
                this@InviteParticipantFragment.mBinding.tvNoResultInfo.visibility = View.GONE
                this@InviteParticipantFragment.mBinding.tvTryOtherInfo.visibility = View.GONE
            }
            // Appended after the checks, so the checks see only what was loaded before this batch.
            paginationDataList.addAll(it.orEmpty())
            adapter.setDataList()
        }

        mViewModel.selectContactListLiveData.observe(
            viewLifecycleOwner,
        ) {
            checkConfirmButtonDisable()
            // If a search is active when the selection changes, the paging offset is reset and the
            // unfiltered list is fetched with an empty key. currentSearchKey itself is left as it
            // was.
            if (currentSearchKey != "") {
                mViewModel.resetContactOffset()
                mViewModel.fetchContactListBySearchKey("")
            }
            // Keeps the field's chips in step with the list. When the field shows more chips, the
            // extra ones are removed; otherwise the list items not yet shown are added. Example:
            // chips [A, B, C] with list [A, C] removes B; chips [A] with list [A, D] adds D.
            if (mBinding.etSearchInput.getSelectedList().size > it.size) {
                val difference = mBinding.etSearchInput.getSelectedList().minus(it)
                difference.forEach {
                    mBinding.etSearchInput.removeFromSpan(it)
                }
            } else {
                val difference2 = it.minus(mBinding.etSearchInput.getSelectedList())
                difference2.forEach {
                    mBinding.etSearchInput.updateSpan(it)
                }
            }
        }

        // First load, unfiltered, for the starting tab.
        mViewModel.fetchContactListBySearchKey("")
    }

    private fun initSearchInputUI() {
        getLogger().i(TAG, "initSearchInputUI ")
        activity?.let {
            // Reads the first locale on API 24 and later, and the older single locale before that,
            // to get the region code used to find the default country.
            val currentCountryId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.resources.configuration.locales[0].country
            } else {
                it.resources.configuration.locale.country
            }
            getLogger().i(TAG, "initSearchInputUI currentCountryId = $currentCountryId")
            countryViewModel = ViewModelProviders.of(it).get(CountryViewModel::class.java)
            countryViewModel?.countries?.observe(viewLifecycleOwner) { list ->
                currentCountry = list.find {
                    it.countryId == currentCountryId
                } ?: CountryProvider.Country("", "", 0)
                mBinding.etSearchInput.setCountry(currentCountry)
            }
        }
        mBinding.etSearchInput.debounce(object : ShareSMSEditText.DebounceCallback {
            override fun onFinished(result: String) {
                // A repeated debounce result with unchanged text returns early, so it does not
                // reset paging or refetch.
                if (currentSearchKey == result) return
                this@InviteParticipantFragment.currentSearchKey = result
                paginationDataList.clear()
                mViewModel.resetContactOffset()
                getLogger().i(TAG, "EditTextDebounce search = $result")
                mViewModel.fetchContactListBySearchKey(currentSearchKey)
            }
        })

        mBinding.etSearchInput.setOnUpdateContactCallback(object: ShareSMSEditText.OnUpdateContactCallback {
            override fun onAddPhoneContact(contact: ShareSMSContact) {
                getLogger().i(TAG, "onAddPhoneContact contact = ${contact.displayPhoneNumber}")
                // Changes the list object in place and then posts it. postValue delivers later on
                // the main thread, where the observer updates the chips and the toolbar.
                val shareSMSContactList = mViewModel.selectContactListLiveData.value
                shareSMSContactList?.add(contact)
                mViewModel.selectContactListLiveData.postValue(shareSMSContactList)
            }

            override fun onDeleteContact(contact: ShareSMSContact) {
                getLogger().i(TAG, "onDeleteContact contact = ${contact.displayName}")
                // Matches on both eid and displayed number, so two entries that share a number but
                // differ in eid are treated as separate.
                val contactIndex =  mViewModel.selectContactListLiveData.value?.find {
                    it.contactEId == contact.contactEId && it.displayPhoneNumber == contact.displayPhoneNumber
                }
                val shareSMSContactList = mViewModel.selectContactListLiveData.value
                shareSMSContactList?.remove(contactIndex)
                mViewModel.selectContactListLiveData.postValue(shareSMSContactList)
            }
        })

        mBinding.etSearchInput.setMode(ShareSMSEditText.Mode.ONE_ON_ONE_TO_CONFERENCE)

        if (mViewModel.currentInviteType == InviteParticipantType.INTERNAL_CONTACT_ON_NET) {
            mBinding.ivInviteBtn.visibility = View.GONE
        }
    }

    /**
     * On-net invites skip the confirmation and call startInvite directly, even in conference mode.
     * Other types invite only after the user confirms, and the page mode picks the conference path
     * or startInvite.
     */
    private fun showPSTNCallInviteConfirmDialog() {
        if (mViewModel.currentInviteType == InviteParticipantType.INTERNAL_CONTACT_ON_NET) {
            startInvite()
            return
        }
        context?.let {
            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
                .setTitle(resources.getString(R.string.lc_pstn_call_out_confirm_title))
                .setMessage(resources.getString(R.string.lc_pstn_call_out_confirm_description))
                .setNegativeButton(getString(R.string.lc_common_text_cancel), null)
                .setPositiveButton(getString(R.string.lc_common_text_confirm)) { _, _ ->
                    if (mInviteParticipantPageArgs.mode == InviteParticipantMode.SELECT_CONTACT_LIST_FROM_CONFERENCE) {
                        sendAndCheckInviteFromConference()
                    } else {
                        startInvite()
                    }
                }
                .show()
        }
    }

    /**
     * Gates before inviting. An empty selection shows the general error. If any pick has a phone
     * number, off-net calling must be enabled and a caller id must be stored under
     * "pref_key_selected_caller_id". Picks without numbers skip both checks. On success it
     * invites, logs analytics and navigates back.
     */
    private fun startInvite() {
        val selectContactList = mViewModel.selectContactListLiveData.value
        if (selectContactList.isNullOrEmpty()) {
            getLogger().w(TAG, "startInvite, no selected contact")
            showGeneralErrorDialog()
            return
        }

        val hasPhoneNumber = selectContactList.any { it.displayPhoneNumber.isNotEmpty() }
        if (hasPhoneNumber) {
            if (UpgradeManager.isOffnetCallEnabled.value != true) {
                getLogger().w(TAG, "startInvite, OffnetCall is not enabled")
                showGeneralErrorDialog()
                return
            }

            val selectedCallerId = context?.let { getPreferences(it) }
                ?.getString("pref_key_selected_caller_id", null)

            if (selectedCallerId.isNullOrEmpty()) {
                getLogger().w(TAG, "startInvite, no caller ID")
                showNoCallerIdDialog(context)
                return
            }
        }

        mViewModel.inviteWithSelectedList()
        sendConferenceInviteGA(false)
        LiveConnectUIManager.getNavigator().back()
    }


    /**
     * Analytics are sent first, whatever happens next. Disabled off-net calling shows the upgrade
     * dialog. A conference without a roomId stops here silently. The caller id is read from
     * preferences of LiveConnectCore's context, not this fragment's context.
     */
    private fun sendAndCheckInviteFromConference(isFromDialpad: Boolean = false) {
        mViewModel.sendInviteGA(context)
        if (UpgradeManager.isOffnetCallEnabled.value == true) {
            mInviteParticipantPageArgs.conferenceInfo?.roomId?.let { roomId ->
                fun showPSTNExtendedErrorMessage() {
                    context?.let { context ->
                        LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                            .setTitle(R.string.lc_conference_invite_pstn_error_title)
                            .setMessage(R.string.lc_conference_invite_pstn_error_title)
                            .setPositiveButton(R.string.lc_common_text_OK, null)
                            .show()
                    }
                }

                val selectedCallerId = LiveConnectCore.getDefaultInstance()?.context
                    ?.let { getPreferences(it) }
                    ?.getString("pref_key_selected_caller_id", null)
                getLogger().i(TAG, "sendAndCheckInviteFromConference selectedCallerId = $selectedCallerId ")
                if (!selectedCallerId.isNullOrEmpty()) {
                    mViewModel.sendConferenceCallOutInvite(isFromDialpad, roomId, currentCountry, selectedCallerId, ::showPSTNExtendedErrorMessage) { inviteResult, throwable ->
                        if (throwable is M800ApiErrorException) {
                            if (throwable.code == TransferError.CALL_INSUFFICIENT_BALANCE.errorCode) {
                                showInsufficientBalanceNormalDialog()
                            } else {
                                checkAndShowBlockCnWarningDialog(context, inviteResult, throwable)
                            }
                            getLogger().errorException(TAG, "sendAndCheckInviteFromConference error", throwable)
                        }
                        getLogger().i(TAG, "sendAndCheckInviteFromConference, success=$inviteResult")
                        // The page is popped only on a successful result, so after any failure the
                        // selection stays in place for another try.
                        if (inviteResult?.success == true) {
                            fragmentManager?.popBackStack()
                        }
                    }
                } else {
                    context?.let { context -> showNoCallerIdDialog(context) }
                }
            }
        } else {
            UpgradeManager.showUpgradeDialog(Upgrade.OFFNET_CALL)
        }
    }

    /**
     * Allows at most the quota minus two picks. Example: a quota of 5 allows 3; selecting 4 shows
     * the limit dialog. With no quota value the upgrade dialog appears instead.
     */
    private fun checkInviteLimit() {
        val inviteCount = mViewModel.selectContactListLiveData.value?.size ?: 0
        val limit = UpgradeManager.conferenceCallQuota.value
        getLogger().i(TAG, "checkInviteLimit limit = $limit, invite count = $inviteCount")
        if (limit != null) {
            if (inviteCount > limit.toInt() - 2) {
                ConferenceUtils.showInviteFitLimitDialog()
            } else {
                showPSTNCallInviteConfirmDialog()
            }
        } else {
            getLogger().i(TAG, " can not get offnet plan")
            UpgradeManager.showUpgradeDialog(Upgrade.OFFNET_CALL)
        }
    }

    /**
     * Passes when the joined participant count is below the quota and the invite count is at most
     * the quota. Example: quota 5, 4 joined and 3 selected passes; 5 joined fails. A dialpad
     * invite counts as 1 and skips the confirmation dialog.
     */
    fun checkInviteLimitFromConference(isFromDialpad: Boolean = false) {
        val cycleStartTime = mViewModel.getParticipantJoinedCount()
        val inviteCount = if (isFromDialpad) 1 else mViewModel.selectContactListLiveData.value?.size ?: 0
        val limit = UpgradeManager.conferenceCallQuota.value
        getLogger().i(TAG, "checkInviteLimitFromConference limit = $limit, invite count = $inviteCount, joined participant count = $cycleStartTime ")
        limit?.let {
            if (cycleStartTime < it.toInt() && inviteCount <= it.toInt()) {
                if (isFromDialpad) {
                    sendAndCheckInviteFromConference(isFromDialpad = true)
                } else{
                    showPSTNCallInviteConfirmDialog()
                }
            } else {
                ConferenceUtils.showInviteFitLimitDialog()
            }
        } ?: run {
            getLogger().i(TAG, " can not get offnet plan")
            UpgradeManager.showUpgradeDialog(Upgrade.OFFNET_CALL)
        }
    }

    /**
     * Bottom sheet with one entry, device contacts, which checks READ_CONTACTS and either opens
     * the picker or asks for the permission.
     */
    private fun showBottomSheet() {
        context?.let { context ->
            val builder = M800BottomSheetDialog.Builder(context)
            builder.addButton(
                null,
                null,
                context.resources.getString(R.string.lc_native_contact_title),
                null,
                {
                    // Ask for the contacts permission before opening the picker
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                        showContactsChooser()
                    } else {
                        requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                    }
                },
                null,
                R.id.id_invite_bottom_sheet_device_contacts
            )
            builder.show()
        }
    }

    /**
     * Handles only PICK_CONTACT with RESULT_OK and a data URI. It reads the picked contact's id,
     * then queries that contact's phone rows. A contact with no phone row adds nothing. Both
     * cursors are closed after use.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_CONTACT && resultCode == Activity.RESULT_OK) {
            val contactData = data?.data
            if (contactData == null) {
                return
            }

            context?.contentResolver?.query(contactData, null, null, null, null)
                ?.also { cursor ->
                    if (cursor.moveToFirst()) {
                        val id: String = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))

                        context?.contentResolver?.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
                            arrayOf(id),
                            null
                        )?.also { phoneCursor ->
                            if (phoneCursor.moveToFirst()) {
                                // Only the first phone row is used when the contact has several
                                // numbers.
                                val number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                val contactName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))


                                getLogger().i(TAG, "native contact name = $contactName, $number")
                                // Spaces are stripped so the number compares equal to earlier
                                // picks of it. The eid is null because the contact comes from the
                                // device.
                                val shareSMSContact =
                                    ShareSMSContact(
                                        null, number.replace(" ", ""), contactName
                                    )
                                val selectContactList = mViewModel.selectContactListLiveData.value
                                val findContact = selectContactList?.find {
                                    it.displayPhoneNumber == shareSMSContact.displayPhoneNumber
                                            && it.displayName == shareSMSContact.displayName
                                }
                                // A pick is skipped only when both number and name match an
                                // existing entry; the same number under a different name is added.
                                if (findContact == null) {
                                    selectContactList?.add(shareSMSContact)
                                    mViewModel.selectContactListLiveData.postValue(selectContactList)
                                }
                            }
                            phoneCursor.close()
                        }
                    }
                    cursor.close()
                }
        }
    }

    /**
     * The picker result comes back through onActivityResult under PICK_CONTACT.
     */
    fun showContactsChooser() {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        startActivityForResult(intent, PICK_CONTACT)
    }

    /**
     * Only one of the two items exists, depending on the menu inflated, so each lookup may be
     * null. A non-empty selection enables them at full colour; an empty or null selection disables
     * them at 0.4.
     */
    private fun checkConfirmButtonDisable() {
        val menuItem = toolbar?.menu?.findItem(R.id.dial_out)
        val confirmMenuItem = toolbar?.menu?.findItem(R.id.confirm)
        val inputValue = mViewModel.selectContactListLiveData.value?.size
        if (inputValue != null && inputValue > 0) {
            menuItem?.icon?.setTint(CustomManager.getColorWhite(1.0))
            menuItem?.isEnabled = true
            confirmMenuItem?.icon?.setColorFilter(CustomManager.getColorSecondary(1.0), android.graphics.PorterDuff.Mode.SRC_ATOP)
            confirmMenuItem?.isEnabled = true
        } else {
            menuItem?.icon?.setTint(CustomManager.getColorWhite(0.4))
            menuItem?.isEnabled = false
            confirmMenuItem?.icon?.setColorFilter(CustomManager.getColorSecondary(0.4), android.graphics.PorterDuff.Mode.SRC_ATOP)
            confirmMenuItem?.isEnabled = false
        }
    }
}
