/*
 * Builds the screen for calling out to phone numbers from a conference. Numbers can come from a
 * debounced, paged contact search, the device's contact picker, or an in-app contacts screen, and
 * they gather in the view model's selectContactList, which the input's chips mirror. The toolbar
 * call button runs a quota check, then a confirm dialog, then sends the invite. The view model is
 * scoped to the activity, so the selection outlives this fragment's view while another screen
 * covers it. onCreate must get the view model and args first, onCreateView then inflates both
 * bindings, and onViewCreated wires the UI, fetches participants and redraws the selected chips.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.callout

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Contacts
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider.Country
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcConferencePstnCallOutBottomSheetDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentConferencePstnBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.LiveConnectCallBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.LiveConnectShareLinkBySMSContactAdapter
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.OnInviteStaffItemClickCallback
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.PermissionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ShareSMSContact
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ShareSMSEditText
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.CountryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

/**
 * Holds the selection only through the view model, so any state that must survive view recreation
 * lives there and not in the fragment's fields.
 */
class LiveConnectConferencePSTNFragment : LiveConnectCallBaseFragment() {
    /**
     * Obtained from the activity's ViewModelProviders in onCreate, so it is shared across view
     * recreations and is cleared only in onDestroy.
     */
    private lateinit var mViewModel: LiveConnectConferencePSTNViewModel
    private var conferenceInfo: LiveConnectConferenceInfo? = null
    private var args: LiveConnectConferenceArgs? = null
    private lateinit var mBinding: LcFragmentConferencePstnBinding
    private lateinit var mBottomSheetBinding: LcConferencePstnCallOutBottomSheetDialogBinding
    private lateinit var bottomSheetDialog: BottomSheetDialog

    private var countryViewModel: CountryViewModel? = null
    /**
     * The empty string means no search is active, and the list observer then shows the placeholder
     * text instead of results.
     */
    private var currentSearchKey: String = ""
    /**
     * Pages for the current search key are appended here, and each new debounced key clears it
     * before the first page arrives.
     */
    private var paginationDataList: MutableList<ShareSMSContact> = mutableListOf()
    /**
     * Compared by identity, so a page that LiveData delivers again to an observer on a recreated
     * view is not appended twice.
     */
    private var lastAppendedPage: Any? = null
    /**
     * Set from the countries list to the entry matching the device locale and passed to the invite
     * call, falling back to a blank Country with 0 when no entry matches.
     */
    var currentCountry: Country? = null

    companion object {
        /**
         * Request code that onActivityResult matches to handle the device contact picker's result.
         */
        const val PICK_CONTACT = 801
    }

    /**
     * Registered as a field initializer, so the launcher exists before the fragment starts; a
     * denial only logs and opens nothing.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            logger.i(
                "LC#" + javaClass.simpleName,
                "request contact permission result, isGranted=$isGranted"
            )
            if (isGranted) {
                showContactsChooser()
            }
        }

    // check invite contact list size
    private fun checkInviteLimit() {
        // Compares the quota with the joined count and with the selection size separately, so both
        // must pass on their own.
        val currentInvitedParticipant = mViewModel.participantJoinedCount
        val contactListSize = mViewModel.selectContactList.size
        val currentLimit = UpgradeManager.getConferenceCallQuota().value
        logger.i(
            "LC#" + javaClass.simpleName,
            "checkInviteLimit limit = $currentLimit, invite count = $contactListSize, joined participant count = $currentInvitedParticipant "
        )
        if (currentLimit != null) {
            // With a quota of 5, 4 joined and 5 selected gives 4 < 5 and 5 <= 5, so the confirm
            // dialog opens; with 5 joined the limit dialog shows instead.
            if (currentInvitedParticipant < currentLimit && contactListSize <= currentLimit) {
                this.showPSTNCallInviteConfirmDialog()
            } else context?.let {
                ConferenceUtils.showInviteFitLimitDialog(it)
            }
        } else context?.let {
            logger.i("LC#" + javaClass.simpleName, " can not get offnet plan")
            UpgradeManager.showUpgradeDialog(it, Upgrade.OFFNET_CALL)
        }
    }

    /**
     * Uses the bottom-sheet binding inflated in onCreateView, so it must run after that call; the
     * sheet offers the device contact source and the in-app contact source.
     */
    private fun initBottomSheet() {
        context?.let { ctx ->
            bottomSheetDialog =
                BottomSheetDialog(ctx, R.style.TransparentBottomSheetDialog)

            // With the permission granted the picker opens at once; otherwise the launcher asks
            // first and opens it only on grant. The sheet closes in both cases.
            mBottomSheetBinding.tvNativeContact.setOnClickListener {
                if (PermissionUtils.hasContactPermission(ctx)) {
                    showContactsChooser()
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                }
                bottomSheetDialog.dismiss()
            }

            mBottomSheetBinding.tvLcContact.setOnClickListener {
                // Replaces the whole activity content and adds a back-stack entry, so Back returns
                // here with a new view, and onViewCreated redraws the selection from the view
                // model.
                fragmentManager?.beginTransaction()?.replace(
                    android.R.id.content,
                    LiveConnectConferencePSTNContactsFragment()
                )?.addToBackStack(this.javaClass.simpleName)?.commit()
                bottomSheetDialog.dismiss()
            }

            bottomSheetDialog.setContentView(mBottomSheetBinding.root)
        }
    }

    private fun initSearchInputUI() {
        logger.i("LC#" + javaClass.simpleName, "initSearchInputUI ")
        activity?.let {
            // Takes the country code of the primary locale, reading the locales list on API 24 and
            // up and the older single locale below that.
            var currentCountryId = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                it.resources.configuration.locales[0].country
            } else {
                it.resources.configuration.locale.country
            }
            logger.i("LC#" + javaClass.simpleName, "initSearchInputUI currentCountryId = $currentCountryId")

            countryViewModel = ViewModelProviders.of(it).get(CountryViewModel::class.java)
            // Runs on each countries emission and pushes the matched country into the input, which
            // is also the country later sent with the invite.
            countryViewModel?.countries?.observe(viewLifecycleOwner, Observer {
                currentCountry =
                    it.find { country -> country.countryId == currentCountryId } ?: Country(
                        "",
                        "",
                        0
                    )
                mBinding.etSearchInput.setCountry(currentCountry)
            })
        }

        // Each settled query starts pagination over: the accumulated pages are cleared and the
        // offset is reset before fetching, so old results never mix with the new key.
        mBinding.etSearchInput.debounce(object : ShareSMSEditText.DebounceCallback {
            override fun onFinished(result: String) {
                currentSearchKey = result
                paginationDataList.clear()
                mViewModel.resetContactOffset()
                logger.i(
                    "LC#" + this@LiveConnectConferencePSTNFragment.javaClass.simpleName,
                    "EditTextDebounce search = $result"
                )
                mViewModel.fetchContactListBySearchKey(currentSearchKey)
            }
        })

        mBinding.etSearchInput.setOnUpdateContactCallback(object :
            ShareSMSEditText.OnUpdateContactCallback {
            // These callbacks keep selectContactList in step with the chips the input adds or
            // removes, and null contacts are ignored.
            override fun onAddPhoneContact(shareSMSContact: ShareSMSContact?) {
                shareSMSContact?.let { contact ->
                    logger.i(
                        "LC#" + this@LiveConnectConferencePSTNFragment.javaClass.simpleName,
                        "onAddPhoneContact contact = ${contact.displayPhoneNumber}"
                    )
                    mViewModel.selectContactList.add(contact)
                }
            }

            override fun onDeleteContact(shareSMSContact: ShareSMSContact?) {
                shareSMSContact?.let { contact ->
                    logger.i(
                        "LC#" + this@LiveConnectConferencePSTNFragment.javaClass.simpleName,
                        "onDeleteContact contact = ${contact.displayName}"
                    )
                    mViewModel.selectContactList.remove(contact)
                }
            }
        })
    }

    private fun initStaffListUI() {
        // The adapter gets the same selectContactList instance that the chips update, in
        // single-select mode.
        val adapter = LiveConnectShareLinkBySMSContactAdapter(
            mViewModel.selectContactList, LiveConnectShareLinkBySMSContactAdapter.SelectType.Single,
            object :
                OnInviteStaffItemClickCallback {
                // Adds a chip for the tapped contact, then refreshes every row so the selected
                // state redraws.
                override fun onAddContact(contact: ShareSMSContact) {
                    mBinding.etSearchInput.updateSpan(contact)
                    this@LiveConnectConferencePSTNFragment.mBinding.rvSearchContactList.adapter?.notifyDataSetChanged()
                }

                // A row never removes a selection; removal comes only through the input's
                // onDeleteContact.
                override fun onDeleteContact(contact: ShareSMSContact) {
                    // do nothing
                }
            })

        mBinding.rvSearchContactList.adapter = adapter
        mBinding.rvSearchContactList.layoutManager = LinearLayoutManager(context)
        mBinding.rvSearchContactList.setHasFixedSize(true)

        // Fetches with the same key without resetting the offset, unlike the debounce path, so
        // each call continues from the view model's current offset.
        mBinding.rvSearchContactList.addOnScrollListener(object :
            LoadMoreScrollListener() {
            override fun loadMore() {
                logger.i(
                    "LC#" + this@LiveConnectConferencePSTNFragment.javaClass.simpleName,
                    " loadMore"
                )
                mViewModel.fetchContactListBySearchKey(currentSearchKey)
            }
        })

        mViewModel.contactListLiveData.observe(viewLifecycleOwner) { dataList ->
            logger.i(
                "LC#" + javaClass.simpleName,
                "observe search key $currentSearchKey, size = ${dataList.size}"
            )
            // The placeholder shows when no key is set, or when the first page (offset still
            // default) comes back empty; an empty later page keeps the results list visible.
            if ((dataList.isEmpty() && mViewModel.isContactOffsetDefault) || currentSearchKey == "") {
                mBinding.tvPstnContent.visibility = View.VISIBLE
                mBinding.rvSearchContactList.visibility = View.GONE
            } else {
                mBinding.tvPstnContent.visibility = View.GONE
                mBinding.rvSearchContactList.visibility = View.VISIBLE
            }
            // Each emission is one page appended to the accumulated list, so the adapter receives
            // all pages loaded so far for the current key. A page delivered again to a new view's
            // observer is not appended a second time.
            if (dataList !== lastAppendedPage) {
                lastAppendedPage = dataList
                paginationDataList.addAll(dataList)
            }
            // The adapter always receives the same accumulated list instance, which holds every
            // page loaded so far.
            adapter.setDataList(paginationDataList)
        }
    }

    /**
     * Resets the view model's contact offset before toggling the source sheet.
     */
    private fun initTopInviteBtnUI() {
        mBinding.ivInviteBtn.setOnClickListener {
            mViewModel.resetContactOffset()
            showBottomSheet()
        }
    }

    /**
     * Every init step reads mBinding, so this runs from onViewCreated; the list observer is
     * registered first and the bottom sheet is built last.
     */
    private fun initUI() {
        setupToolbar(
            resources.getString(R.string.lc_conference_call_out),
            null,
            R.menu.fragment_conference_pstn_callout, true
        )

        initStaffListUI()
        initSearchInputUI()
        initTopInviteBtnUI()
        initBottomSheet()
    }

    /**
     * Redraws one chip per contact already held in the activity-scoped selection, so chips come
     * back after the view is recreated. An empty list leaves the input untouched.
     */
    private fun refreshSelectionList() {
        val currentList = mViewModel.selectContactList
        logger.i(
            "LC#" + javaClass.simpleName,
            " refreshSelectionList size = ${currentList.size}"
        )
        if (currentList.isNotEmpty()) {
            mBinding.etSearchInput.requestFocus()
            for (contact in currentList) {
                logger.i("LC#" + javaClass.simpleName, " refreshSelectionList contact = ${contact.displayName}")
                mBinding.etSearchInput.updateSpan(contact)
            }
        }
    }

    /**
     * Checks a second gate, offnet calling, apart from the quota; a false or null value shows the
     * upgrade dialog, and a missing originalRoomId sends nothing.
     */
    private fun sendAndCheckInvite() {
        if (UpgradeManager.isOffnetCallEnabled.value == true) {
            this.args?.conferenceInfo?.originalRoomId?.let { originalRoomId ->
                mViewModel.sendConferenceCallOutInvite(originalRoomId, currentCountry, {
                    // Failure callback from the view model: shows a single-button error alert.
                    LiveConnectAlertDialogBuilder(
                        requireContext(),
                        R.style.LiveConnectAlertDialogSingleButtonTheme
                    )
                        .setTitle(R.string.lc_conference_invite_pstn_error_title)
                        .setMessage(R.string.lc_conference_invite_pstn_error_title)
                        .setPositiveButton(R.string.lc_common_text_OK, null)
                        .show()
                }, { success, e ->
                    if (e != null) {
                        logger.errorException(
                            "LC#" + javaClass.simpleName,
                            "sendAndCheckInvite error",
                            e
                        )
                    }
                    logger.i(
                        "LC#" + javaClass.simpleName,
                        "sendAndCheckInvite, success=$success"
                    )
                    // Only an explicit true closes this screen by popping the back stack; errors
                    // are logged and the screen stays open.
                    if (success == true) {
                        this@LiveConnectConferencePSTNFragment.fragmentManager?.popBackStack()
                    }
                })
            }
        } else {
            context?.let {
                UpgradeManager.showUpgradeDialog(it, Upgrade.OFFNET_CALL)
            }
        }
    }

    /**
     * Toggles the sheet: shows it when hidden and dismisses it when already showing.
     */
    private fun showBottomSheet() {
        if (!bottomSheetDialog.isShowing) {
            bottomSheetDialog.show()
        } else {
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * Opens the system contact picker, and onActivityResult handles the result by PICK_CONTACT.
     */
    fun showContactsChooser() {
        startActivityForResult(
            Intent(
                Intent.ACTION_PICK,
                Contacts.CONTENT_URI
            ), PICK_CONTACT
        )
    }

    /**
     * Confirm runs sendAndCheckInvite, and cancel closes the dialog with no other effect.
     */
    private fun showPSTNCallInviteConfirmDialog() {
        context?.let {
            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
                .setTitle(resources.getString(R.string.lc_pstn_call_out_confirm_title))
                .setMessage(resources.getString(R.string.lc_pstn_call_out_confirm_description))
                .setNegativeButton(
                    getString(R.string.lc_common_text_cancel),
                    null
                )
                .setPositiveButton(
                    getString(R.string.lc_common_text_confirm)
                ) { _, _ ->
                    sendAndCheckInvite()
                }
                .show()
        }
    }

    override fun getPage(): Page? {
        return null
    }

    /**
     * Always uses the dark color mode.
     */
    override fun getColorMode(): ColorMode {
        return ColorMode.DARK
    }

    /**
     * Reads the picked contact in two queries: its own row for the ID and display name, then the
     * Phone table filtered by that ID for its first number.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == PICK_CONTACT && resultCode == Activity.RESULT_OK -> {
                data?.let {
                    it.data?.let { uri ->
                        context?.let {
                            val cursor = it.contentResolver.query(uri, null, null, null, null)
                            // A cancelled pick or an empty cursor skips everything, so nothing is
                            // added.
                            if (null != cursor && cursor.moveToFirst()) {

                                val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                                val phoneCursor: Cursor? = context?.contentResolver?.query(
                                    CommonDataKinds.Phone.CONTENT_URI, null,
                                    CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(id), null
                                )
                                // A contact with no phone number gives an empty phone cursor and
                                // adds no selection.
                                if (null != phoneCursor && phoneCursor.moveToFirst()) {
                                    val number = phoneCursor.getString(phoneCursor.getColumnIndex(CommonDataKinds.Phone.NUMBER))
                                    val name =
                                        cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME))
                                    logger.i("LC#" + javaClass.simpleName, "native contact name = $name, $number")
                                    // Only spaces are stripped, so "+852 1234 5678" becomes
                                    // "+85212345678" while dashes or brackets stay.
                                    val contact = ShareSMSContact(null, number.replace(" ", ""), name)
                                    mViewModel.selectContactList.add(
                                        contact
                                    )
                                    // The contact goes both into the shared selection and into the
                                    // input as a chip, matching what the other sources produce.
                                    mBinding.etSearchInput.updateSpan(contact)
                                }
                                // Both cursors are closed after use, whether or not a number was
                                // found.
                                phoneCursor?.close()
                            }
                            cursor?.close()
                        }
                    }
                }
            }
        }
    }


    /**
     * The view model and args are set before any view exists, because initUI and the listeners
     * read mViewModel straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            mViewModel = ViewModelProviders.of(it).get(LiveConnectConferencePSTNViewModel::class.java)
            args = this.pageArgs as? LiveConnectConferenceArgs
            this.conferenceInfo = args?.conferenceInfo
            mViewModel.setConferenceInfo(conferenceInfo)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Both bindings are inflated without attaching; the bottom-sheet root is later set as the
        // dialog's content, not added to this layout.
        mBinding = LcFragmentConferencePstnBinding.inflate(inflater, container, false)
        mBottomSheetBinding =
            LcConferencePstnCallOutBottomSheetDialogBinding.inflate(inflater, container, false)
        mBottomSheetBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing here, not in onDestroyView, keeps the selection while this fragment sits on the
        // back stack behind the contacts screen.
        mViewModel.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.contactListLiveData.removeObservers(this)
        countryViewModel?.countries?.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // Hides the floating call button each time the screen resumes, including on return
            // from the picker or contacts screen.
            LiveConnectUIManager.getFloatingCallButton(it).hide()
        }
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.pstn_call -> {
                // With nothing selected the call item does nothing; the handler returns true
                // either way, so the click counts as handled.
                if (mViewModel.selectContactList.isNotEmpty()) {
                    this.checkInviteLimit()
                }
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The UI is wired first, so the chips redrawn by refreshSelectionList land in an input
        // that already has its callbacks and country.
        initUI()
        mViewModel.fetchParticipantList()
        refreshSelectionList()
    }
}
