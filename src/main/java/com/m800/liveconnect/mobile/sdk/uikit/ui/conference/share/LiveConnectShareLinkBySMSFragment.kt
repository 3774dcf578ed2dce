/*
 * Lets the user choose SMS recipients for a conference invite and sends them the conference link
 * by SMS. Recipients come from three sources: numbers typed or searched in the chip-style search
 * field, the device contact picker, and an in-app contacts screen. All of them go into the view
 * model's selectContactList. The view model is scoped to the activity, so the selection and the
 * contact paging offset survive view recreation: onViewCreated redraws existing chips and
 * onDestroyView resets paging. A send goes through the toolbar click, the quota check, a
 * confirmation dialog, the SMS-plan check, per-recipient analytics and then the network invite,
 * and it pops the back stack on success.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.SmsMessage
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentShareLinkBySmsBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.CountryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showInsufficientBalanceSmsDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog
import com.m800.sdk.core.internal.error.M800ApiErrorException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ceil

class LiveConnectShareLinkBySMSFragment : LiveConnectBaseFragment(R.layout.lc_fragment_share_link_by_sms) {
    /**
     * Registered as a field initialiser because the Activity Result API requires launchers to be
     * registered before the fragment is created. A grant opens the contact picker at once; a
     * denial is only logged.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        getLogger().i(TAG(), "request contact permission result, isGranted=$isGranted")
        if (isGranted) {
            showContactsChooser()
        }
    }

    private val mBinding: LcFragmentShareLinkBySmsBinding by viewBindingFragment(LcFragmentShareLinkBySmsBinding::bind)
    /**
     * Obtained from the activity in onCreate, so it outlives this fragment's view and keeps the
     * selection while another screen replaces this one. It stays uninitialised if onCreate runs
     * without an activity, and every later use assumes it was set.
     */
    private lateinit var mViewModel: LiveConnectShareLinkBySMSViewModel
    private var countryViewModel: CountryViewModel? = null

    override fun getColorMode(): ColorMode {
        return ColorMode.LIGHT
    }

    private var conferenceInfo: LiveConnectConferenceInfo? = null
    /**
     * Read from pageArgs. It supplies the topic and web link for the SMS text and the room id for
     * sending, so when it is null those fields format as null and no invite is requested.
     */
    private var args: LiveConnectShareLinkBySMSArgs? = null

    /**
     * Last debounced search text. An empty value keeps the message preview visible instead of the
     * result list.
     */
    private var currentSearchKey = ""
    private var currentCountry: CountryProvider.Country? = null

    /**
     * Accumulates every page of search results delivered by the view model. It is cleared only
     * when a new search starts, so load-more pages append to it.
     */
    private var paginationDataList: MutableList<ShareSMSContact> = mutableListOf()
    /**
     * Message body built by updateSmsContent. It is also the text measured for the analytics SMS
     * count, so it must be rebuilt whenever the selection changes.
     */
    private var smsContent: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            mViewModel = ViewModelProviders.of(it)[LiveConnectShareLinkBySMSViewModel::class.java]
            args = pageArgs as? LiveConnectShareLinkBySMSArgs
            conferenceInfo = args?.conferenceInfo
            mViewModel.setConferenceInfo(conferenceInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let { LiveConnectUIManager.floatingCallButton.hide() }
        // Rebuilds the message on every resume. After the device contact picker returns,
        // onActivityResult adds the contact first and this call then relocalises the text for the
        // new selection.
        updateSmsContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        mViewModel.fetchParticipantList()
        // Re-adds chips for contacts already held in the activity-scoped selection, for example
        // when coming back here from the in-app contacts screen.
        refreshSelectionList()
    }

    override fun onDestroyView() {
        mViewModel.contactListLiveData.removeObservers(this)
        // Resetting the offset makes the next view start searching from the first page instead of
        // continuing the old paging.
        mViewModel.resetContactOffset()
        countryViewModel?.countries?.removeObservers(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is cleared only when the fragment itself is destroyed. Tearing down the
        // view while another screen sits on top leaves it intact.
        mViewModel.clear()
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.sms_send) {
            // A send with nothing selected is ignored, but the click is still reported as handled.
            if (mViewModel.selectContactList.isNotEmpty()) {
                checkInviteLimit()
            }
        }
        return true
    }

    override fun getPage(): Page? {
        return null
    }

    private fun initUI() {
        setupToolbar(
            resources.getString(R.string.lc_share_conference_with_sms_title),
            null,
            R.menu.fragment_share_link_by_sms,
            true
        )

        initStaffListUI()
        initSearchInputUI()
        initTopInviteBtnUI()
    }

    private fun initTopInviteBtnUI() {
        mBinding.ivInviteBtn.setOnClickListener {
            // The offset is reset before a source is chosen, so a later search starts from the
            // first page.
            mViewModel.resetContactOffset()
            showBottomSheet()
        }
    }

    private fun initStaffListUI() {
        val contactList = mViewModel.selectContactList
        val selectType = LiveConnectShareLinkBySMSContactAdapter.SelectType.Single
        val callback = object : OnInviteStaffItemClickCallback {
            override fun onAddContact(contact: ShareSMSContact) {
                // Adds a chip for the contact, redraws the result rows so their state matches, and
                // rebuilds the message because a newly added number can switch its language.
                mBinding.etSearchInput.updateSpan(contact)
                mBinding.rvSearchContactList.adapter?.notifyDataSetChanged()
                updateSmsContent()
            }

            override fun onDeleteContact(contact: ShareSMSContact) { }
        }
        // The adapter receives the view model's selection list itself, so the adapter's selection
        // state and the chips in the search field work on the same list.
        val adapter = LiveConnectShareLinkBySMSContactAdapter(contactList, selectType, callback)
        mBinding.rvSearchContactList.adapter = adapter
        mBinding.rvSearchContactList.layoutManager = LinearLayoutManager(context)
        mBinding.rvSearchContactList.setHasFixedSize(true)

        mBinding.rvSearchContactList.addOnScrollListener(object : LoadMoreScrollListener() {
            // Each load-more asks for the next page of the current search key. Results arrive
            // through the observer below.
            override fun loadMore() {
                getLogger().i(TAG(), "LiveConnectShareLinkBySMSFragment loadMore")
                mViewModel.fetchContactListBySearchKey(currentSearchKey)
            }
        })
        mViewModel.contactListLiveData.observe(viewLifecycleOwner, Observer { list ->
            getLogger().i(TAG(), "observe search key $currentSearchKey, size = ${list.size}")
            // An empty first page shows the message preview. Otherwise results are shown only
            // while a search key is present: a search for "ab" returning 3 contacts shows the
            // list, while results arriving with an empty key keep the preview.
            if (list.isNullOrEmpty() && mViewModel.isContactOffsetDefault()) {
                mBinding.edShareSmsContent.visibility = View.VISIBLE
                mBinding.rvSearchContactList.visibility = View.GONE
            } else {
                if (currentSearchKey != "") {
                    mBinding.edShareSmsContent.visibility = View.GONE
                    mBinding.rvSearchContactList.visibility = View.VISIBLE
                } else {
                    mBinding.edShareSmsContent.visibility = View.VISIBLE
                    mBinding.rvSearchContactList.visibility = View.GONE
                }
            }

            // Pages are appended rather than replaced, and the whole accumulated list is handed
            // back to the adapter. The debounce callback below empties it when a new search
            // starts.
            paginationDataList.addAll(list)
            adapter.setDataList(paginationDataList)
        })
    }

    private fun initSearchInputUI() {
        getLogger().i(TAG(), "initSearchInputUI ")
        activity?.let {
            // Region of the first configured locale on API 24 and later, or of the single legacy
            // locale before that. It is used to preselect the country in the search field.
            val currentCountryId: String =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    it.resources.configuration.locales[0].country
                } else {
                    it.resources.configuration.locale.country
                }

            getLogger().i(TAG(), "initSearchInputUI currentCountryId = $currentCountryId")
            countryViewModel = ViewModelProviders.of(it).get(CountryViewModel::class.java)
            countryViewModel?.countries?.observe(viewLifecycleOwner, object : Observer<CopyOnWriteArrayList<CountryProvider.Country>> {
                override fun onChanged(countryList: CopyOnWriteArrayList<CountryProvider.Country>) {
                    // Falls back to a Country built from empty fields and zero when the locale
                    // region matches no country in the list.
                    currentCountry = countryList.firstOrNull { it.countryId == currentCountryId } ?: CountryProvider.Country("", "", 0)
                    mBinding.etSearchInput.setCountry(currentCountry)
                }
            })
        }

        mBinding.etSearchInput.debounce(object : ShareSMSEditText.DebounceCallback {
            override fun onFinished(search: String) {
                currentSearchKey = search
                // Clearing the accumulated results and resetting the offset before fetching makes
                // the first page of the new key replace the old results instead of being appended
                // to them.
                paginationDataList.clear()
                mBinding.rvSearchContactList.adapter?.notifyDataSetChanged()
                mViewModel.resetContactOffset()
                getLogger().i(TAG(), "EditTextDebounce search = $search")
                mViewModel.fetchContactListBySearchKey(currentSearchKey)
            }
        })

        mBinding.etSearchInput.setOnUpdateContactCallback(object : ShareSMSEditText.OnUpdateContactCallback {
            override fun onDeleteContact(contact: ShareSMSContact) {
                getLogger().i(TAG(), "onDeleteContact contact = ${contact.displayName}")
                // Chip deletions and typed numbers keep the view model's selection in step with
                // the field, and each change rebuilds the message.
                mViewModel.selectContactList.remove(contact)
                updateSmsContent()
            }

            override fun onAddPhoneContact(contact: ShareSMSContact) {
                getLogger().i(TAG(), "onAddPhoneContact contact = ${contact.displayPhoneNumber}")
                mViewModel.selectContactList.add(contact)
                updateSmsContent()
            }
        })
    }

    private fun refreshSelectionList() {
        val selectList = mViewModel.selectContactList
        getLogger().i(TAG(), " refreshSelectionList size = ${selectList.size}")
        if (selectList.isNotEmpty()) {
            // The field takes focus before the restored chips are added to it.
            mBinding.etSearchInput.requestFocus()
            selectList.forEach {
                getLogger().i(TAG(), " refreshSelectionList contact = ${it.displayName}")
                mBinding.etSearchInput.updateSpan(it)
            }
        }
    }

    private fun showSendSMSInviteConfirmDialog() {
        context?.let {
            // The positive button is the only way into sending; cancel just dismisses the dialog.
            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
                .setTitle(resources.getString(R.string.lc_conference_send_sms_title))
                .setMessage(resources.getString(R.string.lc_conference_send_sms_description))
                .setNegativeButton(getString(R.string.lc_common_text_cancel), null)
                .setPositiveButton(getString(R.string.lc_common_text_confirm), { dialogInterface: DialogInterface, i: Int ->
                    sendAndCheckSMSInvite()
                })
                .show()
        }
    }

    private fun sendAndCheckSMSInvite() {
        fun requestSendSms() {
            // If the room id is null, analytics still fire for each recipient but no invite
            // request is made.
            val roomId = args?.conferenceInfo?.originalRoomId
            mViewModel.selectContactList.forEach {
                context?.let { context ->
                    val smsCount = getSmsCount(it.displayPhoneNumber)
                    // For each recipient, the message count for that number and the country name
                    // derived from its extracted country code are logged. This happens before the
                    // send and regardless of its outcome.
                    val phoneCountryCode = PhoneUtils.extractNumberAndCountryCode(it.displayPhoneNumber).second
                    val phoneCountryName = getCountryNameByCountryCode(context, phoneCountryCode)
                    LiveConnectAnalytics.sendSMS(context, phoneCountryName, smsCount, M800AnalyticsParam.McSource.CONFERENCE)
                }
            }
            // send sms invite
            if (roomId != null) mViewModel.sendSMSInvite(roomId, smsContent, currentCountry) { success, exception ->
                exception?.let {
                    (exception as? M800ApiErrorException)?.let { apiErrorException ->
                        // insufficient balance
                        if (apiErrorException.code == 8200999) {
                            // When the API error carries the insufficient-balance code and an
                            // error result, the dedicated dialog is shown. Every exception is
                            // logged either way, and only success == true closes this screen by
                            // popping the back stack.
                            apiErrorException.errorResult?.let {
                                showInsufficientBalanceSmsDialog(activity, it)
                            }
                        }
                    }
                    getLogger().errorException(TAG(), "sendAndCheckSMSInvite error", exception)
                }
                getLogger().i(TAG(), "sendAndCheckSMSInvite, success=$success")
                if (success == true) {
                    // finish
                    fragmentManager?.popBackStack()
                }
            }
        }

        // A disabled SMS plan, or a null value where the plan state is unknown, shows the upgrade
        // dialog instead of sending.
        if (UpgradeManager.isSmsEnabled.value == true) requestSendSms() else UpgradeManager.showUpgradeDialog(Upgrade.SMS)
    }

    private fun checkInviteLimit() {
        val currentAttendeesCount = mViewModel.participantJoinedCount
        val inviteContactListSize = mViewModel.selectContactList.size
        val limit = UpgradeManager.conferenceCallQuota.value

        getLogger().i(TAG(), "checkInviteLimit limit = $limit, invite count = $inviteContactListSize, participant count = $currentAttendeesCount ")
        limit?.let {
            // Sending is allowed only while joined participants are strictly below the quota and
            // the selection does not exceed it. With a quota of 5, 4 participants and 5 contacts
            // pass, while 5 participants or 6 contacts show the limit dialog. A null quota leads
            // to the upgrade dialog.
            if (currentAttendeesCount < limit && inviteContactListSize <= limit) {
                showSendSMSInviteConfirmDialog()
            } else {
                // reach invite limit
                ConferenceUtils.showInviteFitLimitDialog()
            }
        } ?: kotlin.run {
            getLogger().i(TAG(), " can not get sms plan")
            UpgradeManager.showUpgradeDialog(Upgrade.SMS)
        }
    }

    private fun showBottomSheet() {
        context?.let {
            val builder = M800BottomSheetDialog.Builder(it)

            val nativeContact = it.resources.getString(R.string.lc_native_contact_title)
            builder.addButton(null, null, nativeContact, null, {
                // Device contacts need READ_CONTACTS. Without it the launcher asks for the
                // permission, and its callback opens the picker when it is granted.
                if (PermissionUtils.hasContactPermission(it)) {
                    showContactsChooser()
                } else {
                    // request contact permission
                    requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                }
            }, null, R.id.id_share_link_bottom_sheet_native_contact)

            val inappContact = it.resources.getString(R.string.lc_inapp_contact_title)
            builder.addButton(null, null, inappContact, null, {
                // Replaces the whole content area and adds the transaction to the back stack. This
                // fragment's view is destroyed, but the fragment and the activity-scoped selection
                // remain for the user's return.
                fragmentManager?.beginTransaction()?.replace(android.R.id.content, LiveConnectShareLinkBySMSContactsFragment())?.addToBackStack(builder::class.simpleName)?.commit()
            }, null, R.id.id_share_link_bottom_sheet_inapp_contact)

            builder.show()
        }
    }
    private val REQUEST_SELECT_PHONE_NUMBER: Int = 801
    fun showContactsChooser() {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        // The request code is matched in onActivityResult to recognise the picker's result.
        startActivityForResult(intent, REQUEST_SELECT_PHONE_NUMBER)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick carrying this request code is handled; cancelling leaves the
        // selection unchanged.
        if(requestCode == REQUEST_SELECT_PHONE_NUMBER && resultCode == Activity.RESULT_OK) {
            val contactUri: Uri? = data?.data
            contactUri?.let {
                val contactCursor = context?.contentResolver?.query(contactUri, null, null, null, null)
                if (contactCursor!= null && contactCursor.moveToFirst()) {
                    // The picked contact's id selects its rows in the phone table. Only the first
                    // phone number found is used, with spaces stripped, and a contact without any
                    // number adds nothing.
                    val id = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID))
                    val cursorPhone = context?.contentResolver?.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            arrayOf(id),
                            null
                    )
                    if (cursorPhone != null && cursorPhone.moveToFirst()) {
                        val phoneNumberString = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.Data.DATA1))
                        val contactName = contactCursor.getString(contactCursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))

                        getLogger().i(TAG(), "native contact name = $contactName, $phoneNumberString")
                        val nativeContact = ShareSMSContact(contact = null, phoneNumber = phoneNumberString.replace(" ", ""), contactName = contactName)
                        mViewModel.selectContactList.add(nativeContact)
                        mBinding.etSearchInput.updateSpan(nativeContact)
                    }
                    // Both cursors are closed whether or not a number was found.
                    cursorPhone?.close()
                }
                contactCursor?.close()
            }
        }
    }

    private fun getSmsCount(number: String): Int {
        // Mainland China mobile numbers always use the manual estimate. Other numbers use the
        // platform's SMS length calculation, whose element 0 is the number of message parts, and
        // fall back to the estimate if that call throws.
        return if (PhoneUtils.isCNMobileNumber(number)) {
            calculateSmsLengthManually()
        } else {
            try {
                val smsLength = SmsMessage.calculateLength(smsContent, false)
                smsLength[0]
            } catch (e: Exception) {
                getLogger().e(TAG(), "getSmsCount exception: ${e.message}")
                calculateSmsLengthManually()
            }
        }
    }

    private fun calculateSmsLengthManually(): Int {
        // Estimates one message per 60 characters, rounded up. A 130-character text gives
        // ceil(2.17) = 3, and an empty text gives 0.
        return ceil(smsContent.length / 60.0).toInt()
    }

    private fun getCountryNameByCountryCode(context: Context, countryCode: String): String {
        var code = countryCode
        // A leading plus is dropped, so "+852" is compared as "852" against each country's numeric
        // code in string form. No match yields the localised unknown label.
        if (countryCode.startsWith("+")) code = countryCode.substring(1, countryCode.length)

        return CountryProvider.getCountryList(context).firstOrNull { it.countryCode.toString() == code }?.countryName
            ?: context.resources.getString(R.string.mc_unknown)
    }

    private fun updateSmsContent() {
        var context = context ?: return
        // The message switches to the Simplified Chinese resources as soon as any selected number
        // is a Mainland China mobile. Each number is checked in the form returned by
        // getFormattedPhoneNumber(null).
        val isSelectedListHasChinaNumber = mViewModel.selectContactList.firstOrNull { PhoneUtils.isCNMobileNumber(it.getFormattedPhoneNumber(null)) } != null
        getLogger().d(TAG(), "updateSmsContent, isSelectedListHasChinaNumber = $isSelectedListHasChinaNumber")
        if (isSelectedListHasChinaNumber) {
            // A copy of the configuration is changed, so only the derived context uses the Chinese
            // locale and the fragment's own resources keep theirs.
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(Locale.SIMPLIFIED_CHINESE)
            context = context.createConfigurationContext(configuration)
        }
        // The template is filled with the conference topic and then the web link, in that order,
        // and the result is shown in the preview field.
        smsContent = String.format(
            context.getString(R.string.lc_conference_invite_sms_content_text),
            args?.conferenceInfo?.topic,
            args?.webLink
        )
        mBinding.edShareSmsContent.setText(smsContent)
    }
}

private const val PICK_CONTACT = 801
