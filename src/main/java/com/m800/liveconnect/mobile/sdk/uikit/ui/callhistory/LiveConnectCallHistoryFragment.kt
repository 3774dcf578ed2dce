/*
 * Hosts the call history screen: a toolbar with an add menu, a tabbed pager of child pages, and a
 * button that opens the keypad. The activity-scoped view model is fetched in onCreate and asked to
 * load the call log once the tabs are set up. The add menu opens a bottom sheet with two routes.
 * One leads to the in-app contact list, which sends the chosen contact to a profile page by
 * provider. The other leads to the device contact picker, whose result is turned into a phone
 * number in onActivityResult, validated, and called through the off-net path, which checks the
 * caller id first and then places either an engagement call or a direct call.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallNumberErrorDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCallHistoryBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.LiveConnectContactListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.LiveConnectContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.PermissionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectSalesForceContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectStaffProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectStaffProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.OnAutoCliFinishListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.bindImage
import com.m800.liveconnect.mobile.sdk.uikit.utils.callEngagementNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.callNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.formatNumberWithPlusPrefix
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDefaultCountry
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.handleOffnetCallWithCheckCli
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact

private const val PICK_CONTACT = 801

class LiveConnectCallHistoryFragment : LiveConnectBaseFragment(R.layout.lc_fragment_call_history) {

    override fun getPage(): Page = Page.CALL_HISTORY

    /**
     * Scoped to the activity, so other fragments of this activity that ask for this class receive
     * this same instance.
     */
    private lateinit var mViewModel: LiveConnectCallHistoryViewModel

    private val mBinding: LcFragmentCallHistoryBinding by viewBindingFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.i("onCreate, this=$this")
        super.onCreate(savedInstanceState)
        activity?.let {
            mViewModel = ViewModelProvider(it)[LiveConnectCallHistoryViewModel::class.java]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logger.i("onViewCreated, view=$view")
        setupToolbar()
        setupTabs()
        setupKeypadButton()
    }

    private fun setupToolbar() {
        // The back button is hidden, and the menu's add item is handled in onToolbarMenuClick.
        setupToolbar(
            getString(R.string.lc_personal_callog_title),
            menuId = R.menu.call_history_menu,
            showBackButton = false
        )
    }

    private fun setupKeypadButton() {
        mBinding.cvDialpad.setOnClickListener {
            LiveConnectUIManager.navigator.presentPage(Page.KEYPAD)
        }
    }

    private fun setupTabs() {
        // Pages live in childFragmentManager, so their lifecycle nests inside this fragment; the
        // adapter gets only the application context.
        val pagerAdapter = CallHistoryPagerAdapter(mBinding.root.context.applicationContext, childFragmentManager)
        mBinding.viewPager.adapter = pagerAdapter
        // Tabs are built from the adapter's pages and follow the pager's selection.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        // The load starts each time the view is created, so the shared view model is refreshed
        // whenever this screen is rebuilt.
        mViewModel.fetchCallLogList()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results of the picker started by showContactsChooser are handled; a cancelled pick
        // or a missing data URI does nothing.
        if (requestCode == CONTACT_PICKER_REQUEST && resultCode == Activity.RESULT_OK) {
            val uri = data?.data
            if (uri != null) {
                val contactCursor = context?.contentResolver?.query(uri, null, null, null, null)
                if (contactCursor != null && contactCursor.moveToFirst()) {
                    // The picked contact's _ID is read from the first row and used to find its
                    // phone rows.
                    val id = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID))
                    val phoneCursor = context?.contentResolver?.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                        null,
                        null
                    )
                    // Only the first phone row is used, so a contact with several numbers is
                    // called on whichever row comes first, and a contact with no phone rows leads
                    // to nothing but closing the cursors.
                    if (phoneCursor != null && phoneCursor.moveToFirst()) {
                        val nativeContactNumber =
                            phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        // Name and photo come from the contact cursor, not the phone cursor; the
                        // name is read with getColumnIndexOrThrow, so a missing column fails here
                        // instead of yielding -1.
                        val nativeContactName =
                            contactCursor.getString(contactCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))

                        val nativeContactIcon =
                            contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                        logger.i("native contact name, number, icon = $nativeContactName, $nativeContactNumber $nativeContactIcon")

                        // The plus-prefixed form is used only for validation, while the call is
                        // placed with the raw number as stored on the device.
                        val parsedNumber = formatNumberWithPlusPrefix(nativeContactNumber)
                        if (PhoneUtils.isValidNumber(parsedNumber)) {
                            handleOffnetCallClick(nativeContactNumber, nativeContactName, nativeContactIcon);
                        } else {
                            //invalid number
                            context?.let {
                                // An unreachable-number dialog with a single OK button is shown,
                                // and nothing is dialled.
                                val invalidNumberErrorDialog =
                                    LayoutCallNumberErrorDialogBinding.inflate(LayoutInflater.from(it))
                                bindImage(invalidNumberErrorDialog.ivBanner, R.drawable.called_number_not_reachable)
                                invalidNumberErrorDialog.tvDailogTitle.setText(R.string.lc_call_unreachable_title_404)
                                invalidNumberErrorDialog.tvDailogMsg.setText(R.string.lc_call_unreachable_reason_404)

                                LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                                    .setView(invalidNumberErrorDialog.root)
                                    .setPositiveButton(R.string.lc_common_text_OK, null)
                                    .show()
                            }
                        }
                    }
                    // The phone cursor is closed whether or not it had a row, and the contact
                    // cursor below is closed even when it held none.
                    phoneCursor?.close()
                }
                contactCursor?.close()
            }
        }

    }

    private fun handleOffnetCallClick(number: String, name: String?, icon: String?) {
        activity?.let {
            // A null value counts as disabled, so until the feature state is known the upgrade
            // dialog appears instead of a call.
            if (UpgradeManager.isOffnetCallEnabled.value == true) {
                val preferences = it.getPreferences()
                // The stored caller id may be null; it is passed to the check and also kept as the
                // fallback in the callback.
                val selectedCallerId =
                    preferences.getString("pref_key_selected_caller_id", null)

                // The call is placed only after the caller-id check finishes. The callback uses
                // the cliNumber it receives, falling back to the stored selectedCallerId.
                handleOffnetCallWithCheckCli(context, selectedCallerId, false, object: OnAutoCliFinishListener {
                    override fun onAutoCheckFinish(cliNumber: String?) {
                        // Uses the fragment's current context, so no call is made if the fragment
                        // is detached when the check finishes.
                        context?.let { makeCall(it, cliNumber ?: selectedCallerId, number, name, icon) }
                    }

                })
            } else {
                UpgradeManager.showUpgradeDialog(Upgrade.OFFNET_CALL)
            }
        }
    }

    private fun makeCall(context: Context, callerId: String?, contactNumber: String, name: String?, icon: String?) {
        // parseNumber yields a pair whose first element, when present, is saved as the keypad's
        // country code before dialling.
        val parsedNumber = PhoneUtils.parseNumber(contactNumber)
        if (parsedNumber?.first != null) {
            //Save country code
            val preferences = context.getPreferences()
            val preferenceEditor = preferences.edit()
            preferenceEditor.putString("preference_key_keypad_saved_country_code", parsedNumber.first)
            preferenceEditor.apply()
        }

        // Engagement mode is off unless this preference has been set to true.
        if (context.getPreferences()
                .getBoolean("preference_key_engagement_on", false)
        ) {
            val accessNumberId = context.getPreferences()
                .getString("preference_key_selected_access_number_id", "")
            // Engagement calls need both ids; the access number id defaults to empty, so an unset
            // preference ends here with the general error dialog.
            if (callerId.isNullOrEmpty() || accessNumberId.isNullOrEmpty()) {
                showGeneralErrorDialog()
                logger.e("handleOffnetCallClick, no available callerId=$callerId or accessNumberId=$accessNumberId")
                return
            }
            // Both branches expand the number with the device's default country. The engagement
            // path also needs the access number id, while the direct path passes the caller id
            // even when it is null.
            callEngagementNumber(
                PhoneUtils.getPhoneNumberWithCountryCode(
                    contactNumber,
                    getDefaultCountry(context)
                ), callerId, accessNumberId, M800AnalyticsParam.McSource.KEYPAD, name, icon
            )
        } else {
            callNumber(
                context, PhoneUtils.getPhoneNumberWithCountryCode(
                    contactNumber,
                    getDefaultCountry(context)
                ), callerId, false, mcSource = M800AnalyticsParam.McSource.KEYPAD, customName = name, customAvatar = icon
            )
        }
    }

    private fun showContactsChooser() {
        val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        // Uses the request code that onActivityResult checks for.
        startActivityForResult(contactPickerIntent, CONTACT_PICKER_REQUEST)
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        // Only the add item opens the contact sheet, but true is returned for every item, so any
        // menu click counts as handled.
        if (item.itemId == R.id.add) {
            navigateContactPage(LiveConnectContactListFragment.Mode.CALL)
        }
        return true
    }

    private fun navigateContactPage(mode: LiveConnectContactListFragment.Mode) {
        // No sheet is shown when the fragment has no context.
        val context = context ?: return

        val builder = M800BottomSheetDialog.Builder(context)
        builder.addButton(
            text = context.resources.getString(R.string.lc_contact_title_allPhoneBook),
            onButtonClickListener = {
                LiveConnectUIManager.navigator.presentPage(Page.CONTACT, LiveConnectContactPageArgs(mode, null, object: LiveConnectContactListFragment.ContactSelectedListener {
                    override fun onContactSelected(contact: M800Contact?) {
                        // A null contact gives a null provider and falls to the else branch, where
                        // it is only logged.
                        when(contact?.provider) {
                            LiveConnectContactProviderType.STAFF -> {
                                LiveConnectUIManager.navigator.presentPage(Page.STAFF_PROFILE,
                                    LiveConnectStaffProfilePageArgs(LiveConnectStaffProfileFragment.Mode.FROM_CONTACT_LIST, contact))
                            }

                            LiveConnectContactProviderType.SALES_FORCE -> {
                                LiveConnectUIManager.navigator.presentPage(Page.SALES_FORCE_CONTACT,
                                    LiveConnectSalesForceContactPageArgs(contact = contact))
                            }
                            else -> {
                                if (contact != null) {
                                    LiveConnectUIManager.navigator.presentPage(Page.VISITOR_CONTACT,
                                        LiveConnectVisitorContactPageArgs(contact = contact))
                                } else {
                                    logger.warn("Contact is null")
                                }
                            }
                        }
                    }
                }))
            },
            viewId = R.id.id_call_history_bottom_sheet_contacts
        )

        builder.addButton(
            text = context.resources.getString(R.string.lc_native_contact_title),
            onButtonClickListener = {
                val hasContactPermission = PermissionUtils.hasContactPermission(context)
                if(hasContactPermission) {
                    showContactsChooser()
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                }
            },
            viewId = R.id.id_conference_bottom_sheet_device_contacts
        )

        builder.show()
    }

    /**
     * Registered in a property initializer, which meets the rule that activity result launchers be
     * registered before the fragment is created; a denied request is only logged.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            logger.i("request contact permission result, isGranted=$isGranted")
            if (isGranted) {
                showContactsChooser()
            }
        }

    companion object {
        /**
         * Request code shared by showContactsChooser and onActivityResult.
         */
        private const val CONTACT_PICKER_REQUEST = 801
    }
}
