/*
 * Drives a dial-pad screen. Key buttons inject key events into a display field, and updateDisplay
 * then derives the country from a leading "+" code, validates the length and refreshes the
 * number-type label and extension mode. Country and caller ID choices pass through two
 * activity-scoped view models whose LiveData observers set the country label, prefix the display
 * with "+code" and pick a caller ID; the chosen caller ID is saved in shared preferences under
 * "pref_key_selected_caller_id". The call button routes by the page args' mode and transfer action
 * to a dialed-number callback, a conference invite, a blind or warm transfer, or an outgoing call.
 * setupViewModel must run before anything reads the lateinit view models, and onDestroyView hands
 * the typed number back to the keypad view model so the next view can show it again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import androidx.fragment.app.FragmentManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentKeypadBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.CallFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferAction
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getStringId
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.CountryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.showRolePermissionDeniedDialog
import com.m800.liveconnect.mobile.sdk.uikit.ui.template.WhatsAppTemplateManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.LocationUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.TimezoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.callEngagementNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.callNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.formatNumberWithPlusPrefix
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDefaultCountryFromIsoCode
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.navigateToPersonalNumberSetting
import com.m800.liveconnect.mobile.sdk.uikit.utils.navigateToSmsInboxIfEnabled
import com.m800.liveconnect.mobile.sdk.uikit.utils.showCallerIdWarningDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.unformatNumber
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.widget.OnButtonClickListener
import com.m800.sdk.core.call.CinnoxCli
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.getStringRes
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.plan.LiveConnectAccountType
import com.m800.sdk.core.internal.plan.LiveConnectRateOffnet
import java.util.Currency
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.m800.sdk.core.util.deferize

/**
 * validateUserInput accepts unformatted input up to this many characters: 21 passes, 22 fails.
 */
private const val MAXIMUM_PHONE_NUMBER_LENGTH = 21

private const val MINIMUM_PHONE_NUMBER_LENGTH = 7

private const val GET_CONTACT_DEBOUNCE_MS = 500L

private const val BACKSPACE_REPEAT_DELAY = 50L

private const val US_COUNTRY_ID = "US"

/**
 * pageArgs is cast to LiveConnectKeypadPageArgs and every read goes through a null-safe call, so a
 * missing args object acts like DEFAULT mode with no transfer action and no intent number.
 */
class LiveConnectKeypadFragment : LiveConnectBaseFragment() {

    /**
     * Internal so the extension functions in the sibling files can reach the keypad views.
     */
    internal lateinit var mBinding: LcFragmentKeypadBinding
    /**
     * Country used for the label and by getInputtedNumber; null until the first setKeypadCountry,
     * and reset to null on back press so the next entry derives a default again in the countries
     * observer.
     */
    private var currentCountry: CountryProvider.Country? = null
    private lateinit var mCountryViewModel: CountryViewModel
    internal lateinit var mKeypadViewModel: KeypadViewModel
    private var mKeypadPageArgs: LiveConnectKeypadPageArgs? = null
    /**
     * Latches once a "+" prefix has resolved to a country, so later keystrokes don't re-parse it.
     * For example, "+44" (length 3, not "+1") clears it and then parses and sets it; "+447" keeps
     * it set and skips parsing.
     */
    private var isCountrySet = false
    /**
     * Set when the page args carry a number from an intent; makeCall reads it to tag the call
     * source as other apps, then clears it after one call.
     */
    private var isCalledByPhoneIntent = false
    private var timezone: String? = null
    /**
     * The backspace click removes every callback and message queued on this handler before
     * deleting one character.
     */
    internal val mHandler = Handler()

    /**
     * Clears both the fragment's and the keypad view model's country before popping, so a later
     * keypad entry doesn't start from this country.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            currentCountry = null
            mKeypadViewModel.selectedCountry.value = null
            fragmentManager?.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered before inflation so back presses are intercepted from the start of the view's
        // life.
        setBackPressCallback(onBackPressedCallback)
        mBinding = LcFragmentKeypadBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * The first three setup calls only attach listeners. setupViewModel initializes the lateinit
     * view models, whose observers may fire at once. The conference listener reads
     * mKeypadViewModel, so it must come after.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timezone = TimezoneUtils.getMyStaffTimezone();
        mKeypadPageArgs = pageArgs as? LiveConnectKeypadPageArgs
        // A null args object or a null or empty number leaves the flag false.
        if (!mKeypadPageArgs?.phoneNumFromIntent.isNullOrEmpty()) {
            isCalledByPhoneIntent = true
        }
        setupControlBar()
        setupKeypad()
        setupCallerId()
        setupViewModel()
        setupInviteToConferenceCallListener()
    }


    /**
     * Clears the country view model's selection so the next view re-derives it in the countries
     * observer. The current number, as built by getInputtedNumber, is then posted into userInput
     * for that view's userInput observer to redisplay.
     */
    override fun onDestroyView() {
        mCountryViewModel.selectedCountry.removeObservers(this)
        mCountryViewModel.selectedCountry.value = null
        mCountryViewModel.countries.removeObservers(this)
        mKeypadViewModel.selectedCallerId.removeObservers(this)
        mKeypadViewModel.selectedCountryCallerIdList.removeObservers(this)
        mKeypadViewModel.userInput.removeObservers(this)
        mKeypadViewModel.userInput.postValue(getInputtedNumber())
        super.onDestroyView()
    }

    /**
     * Clears the saved input so a new fragment starts empty. In conference mode it also detaches
     * the call listener set up by setupInviteToConferenceCallListener.
     */
    override fun onDestroy() {
        super.onDestroy()
        isCalledByPhoneIntent = false
        mKeypadViewModel.userInput.postValue(null)

        if (mKeypadPageArgs?.mode == Mode.INVITE_TO_CONFERENCE) {
            mKeypadViewModel.unRegisterCallSessionListener()
            mKeypadViewModel.resetCallTerminateTag()
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the system keyboard hidden while the keypad is shown; onPause switches back to
        // adjust-pan.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        context?.let { LiveConnectAnalytics.sendPageView(it, M800AnalyticsParam.PageName.KEYPAD) }
        // Reloads the country list off the main thread on every resume.
        CoroutineScope(Dispatchers.IO).launch { updateCountryList() }
    }

    /**
     * Turns resetCountryList into an awaitable value through deferize. It then empties the held
     * list in place, posts the new one (the countries observer sees it on the main thread) and
     * refreshes the label. It returns early when detached.
     */
    private suspend fun updateCountryList() {
        val context = context ?: return
        val countries = deferize<CopyOnWriteArrayList<CountryProvider.Country>> {
            val resetData = mCountryViewModel.resetCountryList(context)
            it.complete(resetData)
        }.await()

        mCountryViewModel.countries.value?.let {
            it.clear()
        }
        mCountryViewModel.countries.postValue(countries)

        updateCurrentCountryName(countries)
    }

    /**
     * Looks the current country up by id in the fresh list so the label uses the reloaded entry.
     * The label is set on Main because this runs on an IO coroutine. It does nothing when
     * currentCountry is null or its id isn't in the list.
     */
    private fun updateCurrentCountryName(countries: List<CountryProvider.Country>) {
        var selectedCountry = currentCountry?.countryId?.let { currentCountryId ->
            countries.find { it.countryId == currentCountryId }
        }

        val countryLayout = mBinding.keypad.countryLayout

        if (selectedCountry != null) {
            val countryName = context?.run {
                LocationUtils.isoCode2String(selectedCountry.countryId, this)
            }
            CoroutineScope(Dispatchers.Main).launch {
                showCountryName(selectedCountry, countryLayout, countryName)
            }
        }
    }

    override fun onPause() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mKeypadPageArgs?.phoneNumFromIntent = null
        super.onPause()
    }

    /**
     * An empty country-specific list falls back to the full caller ID list. When both are empty,
     * the selection is cleared; otherwise the first entry is picked only if no caller ID is saved.
     * For example, country list [], full list [A, B] and saved "" give A.
     */
    private fun handleSelectedCountryListChanged(context: Context, callerIds: List<CinnoxCli>) {
        var availableCallerIdList = callerIds
        if (availableCallerIdList.isEmpty()) {
            availableCallerIdList = mKeypadViewModel.callerIdList.value ?: emptyList()
        }

        if (availableCallerIdList.isEmpty()) {
            setCallerId(context, null)
        } else {
            val selectedCallerId = PreferenceUtils.getString(context, "pref_key_selected_caller_id")
            if (selectedCallerId.isNullOrEmpty()) {
                setCallerId(context, availableCallerIdList[0])
            }
        }
    }

    /**
     * The label prefers the localized name from the ISO code and falls back to the country's own
     * name. An empty-named placeholder, as set by handleCountryCodeNotFound for -1, shows the
     * unknown-country text.
     */
    private fun setKeypadCountry(country: CountryProvider.Country) {
        val countryLayout = mBinding.keypad.countryLayout

        val countryName = context?.run {
            LocationUtils.isoCode2String(country.countryId, this)
        }
        currentCountry = country
        currentCountry?.let {
            if (it.countryName.isNotEmpty()) {
                countryLayout.tvCountryCode.text = countryName ?: it.countryName
            } else {
                countryLayout.tvCountryCode.text = getString(R.string.lc_keypad_text_unknownContryCode)
            }
        }
        mKeypadViewModel.selectedCountry.postValue(country)
    }

    private fun setupViewModel() {
        // Both view models come from the activity, so selections outlive this fragment's views;
        // with no activity the method returns before either is assigned.
        mKeypadViewModel = activity?.run {
            val model: KeypadViewModel = ViewModelProviders.of(this).get(KeypadViewModel::class.java)
            model.init(this)

            model.selectedCallerId.observe(
                viewLifecycleOwner,
                Observer { callerId ->
                    if (callerId != null)                         setCallerIdUI(callerId.number)
                }
            )
            model.selectedCountryCallerIdList.observe(
                viewLifecycleOwner,
                Observer { callerId ->
                    context?.let {
                        // Emissions are ignored until caller IDs finish loading, so an empty
                        // interim list doesn't clear the selection.
                        if (!model.isCallerIdsLoaded) return@Observer
                        handleSelectedCountryListChanged(it, callerId)
                    }
                }
            )

            model.loadSelectedCallerId()
            model.loadCallerIdList(this)
            model.loadSelectedCallerId()
            model.loadSmsInboxSenderIdList()
            model
        } ?: return

        // Set defaultCountry and caller ID when country list is initiated
        mCountryViewModel = activity?.run {
            val model: CountryViewModel = ViewModelProviders.of(this).get(CountryViewModel::class.java)
            // Skips null and the country already shown. A new country prefixes the display with
            // its code, picks a caller ID for it and updates the label.
            model.selectedCountry.observe(
                viewLifecycleOwner,
                Observer { country ->
                    if(country != null && country != currentCountry) {
                        updateKeypadWithCountry(country)
                        updateCallerIdWithCountry(country)
                        setKeypadCountry(country)
                    }
                }
            )

            model.countries.observe(
                viewLifecycleOwner,
                Observer{
                    val context = context ?: return@Observer
                    // With no current country, the default country is used. A caller ID is
                    // auto-picked only when none is saved, and the display is either prefixed with
                    // the default code or filled with the intent number, which is prefixed only if
                    // it lacks "+" or "#".
                    if (currentCountry?.countryId.isNullOrEmpty()) {
                        val defaultCountry = getDefaultCountry()
                        val selectedCallerId = PreferenceUtils.getString(context, "pref_key_selected_caller_id")
                        if ( selectedCallerId.isNullOrEmpty()) {
                            updateCallerIdWithCountry(defaultCountry)
                        }

                        if (mKeypadPageArgs?.phoneNumFromIntent.isNullOrEmpty()) {
                            updateKeypadWithCountry(defaultCountry)
                            setKeypadCountry(defaultCountry)
                        } else {
                            updateKeypadWithPhoneIntentNumber()
                            updateCountryWhenAutoFillPhoneNumber(defaultCountry)
                        }
                    } else if (!mKeypadPageArgs?.phoneNumFromIntent.isNullOrEmpty()) {
                        updateKeypadWithPhoneIntentNumber()
                        currentCountry?.let { updateCountryWhenAutoFillPhoneNumber(it) }
                    } else {
                        // Re-posts the country when the selection was cleared, as in
                        // onDestroyView; the selectedCountry observer ignores it because it equals
                        // currentCountry, so the display is not prefixed again.
                        if (currentCountry != null && mCountryViewModel.selectedCountry.value == null) {
                            mCountryViewModel.selectedCountry.postValue(currentCountry)
                        } else if (mCountryViewModel.selectedCountry.value != null && mBinding.keypad.keypadDisplay.text.isNullOrEmpty()) {
                            getLogger().i("LC#LiveConnectKeypadFragment", "getInputtedNumber() = ${getInputtedNumber()}")
                            val selectedCountry = mCountryViewModel.selectedCountry.value
                            selectedCountry?.let { updateKeypadWithCountry(it) }
                        }
                    }
                }
            )
            // The value is checked for null just above, so the non-null assertion reads the same
            // value.
            if(mKeypadViewModel.selectedCountry.value != null) {
                setKeypadCountry(mKeypadViewModel.selectedCountry.value!!)
            }
            // Registered after the country observers so caller ID restoration can fall back to
            // currentCountry or the default country.
            checkPreviousSelectedCallerId()

            model
        } ?: return

        mKeypadViewModel.userInput.observe(viewLifecycleOwner,
            Observer { userInput ->
                if (userInput != null) {
                    // Posted to the view so the text lands after pending view work; the cursor
                    // goes to the end of the new text.
                    mBinding.keypad.keypadDisplay.post {
                        mBinding.keypad.keypadDisplay.setText(userInput)
                        mBinding.keypad.keypadDisplay.setSelection(userInput.length)
                    }
                }
            })
    }

    /**
     * When auto-select is off and the saved number is still in the list, that number is shown and
     * nothing else changes. Otherwise auto-select is turned back on, and if the saved number
     * differs from the view model's selection, a caller ID is re-picked for the current or default
     * country.
     */
    private fun checkPreviousSelectedCallerId() {
        mKeypadViewModel.callerIdList.observe(viewLifecycleOwner, Observer {
            val context = context ?: return@Observer
            if (!mKeypadViewModel.isCallerIdsLoaded) return@Observer

            val previousSelectedCallerId = getPreferences(context).getString(
                "pref_key_selected_caller_id",
                null
            )
            if (!getPreferences(context).getBoolean("preference_key_caller_id_auto_select_on", true)) {
                val selectedCallerId = it.firstOrNull { it.number == previousSelectedCallerId }
                if (selectedCallerId != null) {
                    setCallerIdUI(previousSelectedCallerId)
                    return@Observer
                }

            }
            PreferenceUtils.setBoolean(context, "preference_key_caller_id_auto_select_on", true)
            val viewModelCallerIdNumber = mKeypadViewModel.selectedCallerId.value?.number
            if (previousSelectedCallerId != null && previousSelectedCallerId != viewModelCallerIdNumber) {
                updateCallerIdWithCountry(currentCountry
                    ?: getDefaultCountry())
            }
        })


    }

    /**
     * The engagement flag is read once here, not on each tap. With no caller IDs and engagement
     * off, a tap opens personal number setup instead of the caller ID page.
     */
    private fun setupCallerId() {
        val isEngagementOn = context?.run {
            getPreferences(this)
                .getBoolean("preference_key_engagement_on", false)
        } ?: false
        mBinding.keypad.llCallerId.setOnClickListener {
            if ((mKeypadViewModel.callerIdList.value?.size ?: 0) <= 0 && !isEngagementOn) {
                navigateToPersonalNumberSetting(context)
            } else {
                LiveConnectUIManager.getNavigator().presentPage(Page.CALLER_ID)
            }
        }
    }

    private fun setupControlBar() {
        mBinding.keypad.ibClose.setOnClickListener {
            activity?.onBackPressed()
        }

        mBinding.keypad.countryLayout.root.setOnClickListener {
            LiveConnectUIManager.getNavigator().presentPage(Page.COUNTRY)
        }

        mBinding.keypad.ibSettings.setOnClickListener {
            LiveConnectUIManager.getNavigator().presentPage(Page.CALL_SETTING)
        }
    }

    /**
     * Buttons inject key events into the display instead of editing text, so the field inserts at
     * its cursor and its text listeners run. keypad11 types 0 on a tap and "+" on a long press.
     */
    private fun setupKeypad() {
        mBinding.keypad.apply {
            keypad1.setOnClickListener { sendKeyCode(KeyEvent.KEYCODE_1) }
            keypad2.setOnClickListener { sendKeyCode(KeyEvent.KEYCODE_2) }
            keypad3.setOnClickListener { sendKeyCode(KeyEvent.KEYCODE_3) }
            keypad4.setOnClickListener { sendKeyCode(KeyEvent.KEYCODE_4) }
            keypad5.setOnClickListener { sendKeyCode(KeyEvent.KEYCODE_5) }
            keypad6.setOnClickListener { sendKeyCode(KeyEvent.KEYCODE_6) }
            keypad7.setOnClickListener { sendKeyCode(KeyEvent.KEYCODE_7) }
            keypad8.setOnClickListener { sendKeyCode(KeyEvent.KEYCODE_8) }
            keypad9.setOnClickListener { sendKeyCode(KeyEvent.KEYCODE_9) }
            keypad10.setOnClickListener { sendKeyCode(KeyEvent.KEYCODE_STAR) }
            keypad11.setOnClickListener { sendKeyCode(KeyEvent.KEYCODE_0) }
            keypad11.setOnLongClickListener {
                sendKeyCode(KeyEvent.KEYCODE_PLUS)
                true
            }

            keypad12.setOnClickListener { sendKeyCode(KeyEvent.KEYCODE_POUND) }
        }

        mBinding.keypadBackspace.setOnClickListener {
            // Empties the handler queue first, then deletes one character.
            mHandler.removeCallbacksAndMessages(null)
            backspace()
        }
        // Returning false leaves the long press unconsumed, so Android also performs the click on
        // release, which empties the handler queue and deletes one more character.
        mBinding.keypadBackspace.setOnLongClickListener {
            KeypadBackspaceRepeater(this).run()
            false
        }

        mBinding.apply {
            // 0.4 alpha
            keypad.apply {
                keypad1.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
                keypad2.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
                keypad3.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
                keypad4.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
                keypad5.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
                keypad6.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
                keypad7.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
                keypad8.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
                keypad9.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
                keypad10.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
                keypad11.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
                keypad12.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
            }
            keypadBackspace.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
        }

        // The call button and backspace start disabled because the display starts empty.
        mBinding.ibCall.setEnabled(false)
        updateBackKeyDisplay(false)

        setupKeypadDisplay()

        setupCallClickListener()

        setupMessageDisplay()
    }

    /**
     * The icon shows chat only when both SMS and WhatsApp engagement are enabled. Both flags are
     * read once here and passed into MessageDisplayAction with the fragment.
     */
    private fun setupMessageDisplay() {
        val isSmsEnable =
            mFeaturePermissionHelper?.checkSmsPermission() is FeaturePermissionHelper.Pass
        val isWaEnable = UpgradeManager.isWhatsAppEngagementEnable.value == true

        getLogger().i("LC#LiveConnectKeypadFragment", "setupMessageDisplay ->\nsmsEnable = $isSmsEnable\nwaEnable = $isWaEnable")

        val smsIconRes = if (isSmsEnable && isWaEnable) R.drawable.chat else R.drawable.sms
        mBinding.ibMessage.setImageResource(smsIconRes)
        mBinding.ibMessage.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
        mBinding.ibMessage.setEnabled(false)

        mBinding.ibMessage.setOnClickListener {
            navigateToSmsInboxIfEnabled(
                mFeaturePermissionHelper, getInputtedNumber(), Page.KEYPAD,
                MessageDisplayAction(isSmsEnable, isWaEnable, this)
            )
        }
    }

    /**
     * Two-option bottom sheet. The WhatsApp choice also logs an engagement analytics event with
     * the dial-pad source.
     */
    internal fun showMessageActionDialog() {
        val context = context ?: return
        M800BottomSheetDialog.Builder(context)
            .addButton(null, null, getString(R.string.lc_common_text_sms), null,
                object : OnButtonClickListener {
                    override fun invoke() {
                        goSmsFlow()
                    }
                })
            .addButton(null, null, getString(R.string.lc_common_text_whatsapp), null,
                object : OnButtonClickListener {
                    override fun invoke() {
                        goWhatsAppEngagementFlow()
                        LiveConnectAnalytics.sendWhatsAppEngagementEventLog(context,
                            "mc_source", M800AnalyticsParam.McSource.DIALPAD_WHATSAPPENGAGE)
                    }
                })
            .show()
    }

    /**
     * When the SMS check passes and a caller ID is saved, it opens an SMS chatroom for the current
     * number. A pass with no caller ID opens personal number setup. A role denial shows a dialog,
     * a billing denial shows the SMS upgrade dialog, and any other result does nothing.
     */
    internal fun goSmsFlow() {
        val activity = activity ?: return
        val smsPermissionCheckResult = mFeaturePermissionHelper?.checkSmsPermission()
        if (smsPermissionCheckResult is FeaturePermissionHelper.Pass) {
            val selectedCallerId =
                getPreferences(activity).getString("pref_key_selected_caller_id", null)
            if (!selectedCallerId.isNullOrEmpty()) {
                val applicationContext = activity.applicationContext
                mKeypadViewModel.switchToSmsChatroom(applicationContext, getInputtedNumber())
                return
            } else {
                navigateToPersonalNumberSetting(context)
            }
        } else if (smsPermissionCheckResult is FeaturePermissionHelper.RoleDeny) {
            showRolePermissionDeniedDialog()
        } else if (smsPermissionCheckResult is FeaturePermissionHelper.BillingDeny) {
            UpgradeManager.showUpgradeDialog(Upgrade.SMS)
        }
    }

    /**
     * A matched staff contact is sent to staff with no eid. Any other match passes the contact's
     * eid, and no match passes null.
     */
    private fun goWhatsAppEngagementFlow() {
        val context = context ?: return
        val isSendToStaff = mKeypadViewModel.matchedContact?.provider == LiveConnectContactProviderType.STAFF
        WhatsAppTemplateManager.goEngagementFlow(context, isSendToStaff, getInputtedNumber(),
            visitorEid = if (!isSendToStaff) mKeypadViewModel.matchedContact?.eId else null)
    }

    private fun updateKeypadWithPhoneIntentNumber() {
        if (!mKeypadPageArgs?.phoneNumFromIntent.isNullOrEmpty()) {
            mBinding.keypad.keypadDisplay.setText(mKeypadPageArgs?.phoneNumFromIntent)
            mBinding.keypad.keypadDisplay.setSelection(mKeypadPageArgs?.phoneNumFromIntent?.length ?: 0)
        }
    }

    /**
     * Disabled backspace is tinted body black; enabled uses the icon color.
     */
    internal fun updateBackKeyDisplay(isEnable: Boolean) {
        mBinding.keypadBackspace.isEnabled = isEnable
        mBinding.keypadBackspace.setColorFilter(if (isEnable) CustomManager.getColorIcon() else CustomManager.getColorBodyBlack())
    }

    private fun setupKeypadDisplay() {
        with(mBinding.keypad.keypadDisplay) {
            // Stops the soft keyboard from rising when sendKeyCode focuses the field.
            showSoftInputOnFocus = false
            setOnClickListener {
                // The cursor appears only after a tap on non-empty text or a long press; backspace
                // reads its visibility to decide where to delete.
                if (length() > 0) {
                    isCursorVisible = true
                }
            }
            setOnLongClickListener {
                isCursorVisible = true
                false
            }
        }

        setupKeypadDisplayTextListener()
    }

    private fun setupKeypadDisplayTextListener() {
        with(mBinding.keypad.keypadDisplay) {
            addTextChangedListener(KeypadDisplayTextWatcher(this, this@LiveConnectKeypadFragment))
        }
    }

    /**
     * Each new input cancels the previous lookup job, so only the latest input's lookup keeps
     * running.
     */
    private var getContactDebounceJob: Job? = null

    internal fun updateContactDisplay(input: String) {
        val context = context

        // Empty input or a detached fragment starts no lookup and leaves any running job alone.
        if (input.isNotEmpty() && context != null) {
            getContactDebounceJob?.cancel()
            getContactDebounceJob = CoroutineScope(Dispatchers.IO).launch {
                refreshContactDisplay(this@LiveConnectKeypadFragment, input, context)
            }
        }
    }

    /**
     * Only customer contacts qualify. It finds the phone entry whose value equals the input
     * exactly and maps its stored type to a localized label. The result is null for other
     * providers, no match, an unknown type or a detached fragment.
     */
    internal fun getContactNumberPstnType(contact: M800Contact?, input: String?): String? {
        contact ?: return null

        if (contact.provider == LiveConnectContactProviderType.CUSTOMER) {
            return contact.phones.find { it.value == input }?.type?.let { type ->
                LiveConnectPhoneType.fromValue(type)?.let { phoneType ->
                    context?.getString(phoneType.getStringRes())
                }
            }
        }

        return null
    }

    /**
     * The display is read without formatting; a "#" prefix marks an extension, which disables the
     * caller ID row and the country picker.
     */
    internal fun updateDisplay() {
        val userInput = mBinding.keypad.keypadDisplay.text.toString().unformatNumber()
        updateCountryCodeAndRate(userInput)
        updateKeypadNumberType(userInput)
        enableExtensionMode(userInput.startsWith("#"))
    }

    private fun updateCountryCodeAndRate(userInput: String) {
        // Starts from the keypad view model's country code, or 0 when nothing is selected.
        var countryCode = mKeypadViewModel.selectedCountry.value?.countryCode ?: 0
        // A bare "+", or input shorter than 4 characters that doesn't start with "+1", lets the
        // next "+" input be parsed again.
        if (userInput.equals("+") || (!userInput.startsWith("+1") && userInput.length < 4)) {
            isCountrySet = false
        }
        if (userInput.startsWith("+") && !isCountrySet) {
            countryCode = parseAndSetCountryCode(userInput)
            if (countryCode > 0) {
                isCountrySet = true
            }
        }
        // Only when the country view model has no selection: a parse result of -1 sets the unknown
        // placeholder and 0 falls back to the default country.
        if (mCountryViewModel.selectedCountry.value == null) {
            handleCountryCodeNotFound(countryCode)
        }

        CoroutineScope(Dispatchers.IO).launch {
            val userInputValidation = validateUserInput(userInput, countryCode)
            // In transfer or conference mode the call button stays disabled whatever the
            // validation result.
            val shouldEnableCallBtn =
                if (mKeypadPageArgs?.transferAction == null && mKeypadPageArgs?.mode != Mode.INVITE_TO_CONFERENCE) {
                    userInputValidation
                } else {
                    false
                }
            withContext(Dispatchers.Main) {
                applyCountryCodeAndRate(
                    this@LiveConnectKeypadFragment,
                    userInputValidation,
                    shouldEnableCallBtn
                )
            }
        }
    }

    private fun updateRate(userInput: String, countryCode: Int) {
        if (UpgradeManager.accountType
                .value == LiveConnectAccountType.PREPAID
        ) {
            if (isCountrySet) {
                if (!UpgradeManager.isRateTableCached()) {
                    mBinding.keypad.tvPrepaidRate.visibility = View.GONE
                    mBinding.keypad.pbPrepaidRate.visibility = View.VISIBLE
                }
                CoroutineScope(Dispatchers.IO).launch {
                    val rateTable = UpgradeManager.getRateTable()
                    withContext(Dispatchers.Main) {
                        updatePrepaidRate(rateTable, countryCode, userInput)
                    }
                }

            } else {
                mBinding.keypad.tvPrepaidRate.visibility = View.GONE
                mBinding.keypad.pbPrepaidRate.visibility = View.GONE
            }
        } else {
            mBinding.keypad.tvPrepaidRate.visibility = View.GONE
            mBinding.keypad.pbPrepaidRate.visibility = View.GONE
        }


    }

    /**
     * Fixed-line numbers use the fixed rate, others the mobile rate. The text is the currency
     * symbol, the rate to three decimals (0.05 becomes 0.050), a slash and the minute string. No
     * rates, or a detached fragment, hides the view.
     */
    internal fun setPrepaidRate(userInput: String, offnetRate: LiveConnectRateOffnet, currency: String?) {
        val prepaidRate = offnetRate.rates
        if (prepaidRate != null) {
            mBinding.keypad.tvPrepaidRate.visibility = View.VISIBLE
            val currencySymbol = Currency.getInstance(currency).symbol
            val rate = if (PhoneUtils.isFixedLineNumber(userInput)) {
                prepaidRate.fix
            } else {
                prepaidRate.mobile
            }
            context?.let {
                mBinding.keypad.tvPrepaidRate.text = "$currencySymbol${String.format(
                    "%.3f",
                    rate
                )}/${it.getString(R.string.lc_common_text_minute)}"
                return
            }
        }

        mBinding.keypad.tvPrepaidRate.visibility = View.GONE
    }

    /**
     * Only the length is checked, so empty input passes as well.
     */
    private fun validateUserInput(userInput: String, countryCode: Int): Boolean {
        return userInput.length <= MAXIMUM_PHONE_NUMBER_LENGTH
    }

    /**
     * Returns 0 when the list isn't loaded or the input is "+" alone. Input starting with "+1"
     * resolves to the "US" entry first. Otherwise the first country in list order whose code
     * prefixes the digits wins. A match also picks a caller ID and sets the label.
     */
    private fun parseAndSetCountryCode(number: String): Int {
        val countries = mCountryViewModel.countries.value ?: return 0;
        val numberWithoutPlusSign = number.substring(1)
        if (numberWithoutPlusSign.isEmpty()) {
            return 0;
        }

        if (numberWithoutPlusSign.startsWith("1")) {
            countries.find { it.countryId.equals("US") }?.run {
                updateCallerIdWithCountry(this)
                setKeypadCountry(this)
                // Inside run, countryCode is the matched country's own code.
                return countryCode
            }
        }

        countries.find { numberWithoutPlusSign.startsWith(it.countryCode.toString()) }
            ?.run {
            updateCallerIdWithCountry(this)
            setKeypadCountry(this)
            return countryCode
        }

        // For example, "+999" with no country whose code prefixes "999" gives -1.
        return -1 // Number doesn't start with any known country code
    }

    /**
     * The code saved by makeCall is matched against each country's code as a string; for example,
     * "44" matches the country whose code is 44. With no saved code, no match or no loaded list,
     * it falls back to the ISO-code default for the context.
     */
    private fun getDefaultCountry(): CountryProvider.Country {
        return context?.let {
            getPreferences(it)
                .getString("preference_key_keypad_saved_country_code", null)
        }.run {
            mCountryViewModel.countries.value?.let { countryList ->
                var country = countryList.find { it.countryCode.toString() == this }

                if (country == null) {
                    country = getDefaultCountryFromIsoCode(context)
                }

                country
            }
        } ?: getDefaultCountryFromIsoCode(context)
    }

    /**
     * Posted so it runs after pending UI work. Focus is requested so the event reaches the field;
     * only ACTION_DOWN is sent.
     */
    private fun sendKeyCode(keyCode: Int) {
        with(mBinding.keypad.keypadDisplay) {
            post {
                requestFocus()
                dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            }
        }
    }

    /**
     * With the cursor hidden, the selection jumps to the end so the last character is deleted;
     * with it visible, deletion happens at the cursor.
     */
    internal fun backspace() {
        with(mBinding.keypad.keypadDisplay) {
            if (!isCursorVisible) {
                setSelection(length())
            }
        }
        sendKeyCode(KeyEvent.KEYCODE_DEL)
    }

    /**
     * Null clears both saved ids to "" and the selection. A caller ID is written only when its
     * number differs from the current selection, so re-picking the same number posts nothing. The
     * label is set at once while the LiveData update is posted.
     */
    private fun setCallerId(context: Context, callerId: CinnoxCli?) {
        if (callerId == null) {
            PreferenceUtils.setString(context, "pref_key_selected_caller_id", "")
            PreferenceUtils.setString(context, "preference_key_selected_access_number_id", "")
            mKeypadViewModel.selectedCallerId.postValue(null)
            setCallerIdUI(null);
        } else if (callerId.number != mKeypadViewModel.selectedCallerId.value?.number) {
            PreferenceUtils.setString(context, "pref_key_selected_caller_id", callerId.number)
            PreferenceUtils.setString(context, "preference_key_selected_access_number_id", callerId.id ?: "")
            mKeypadViewModel.selectedCallerId.postValue(callerId)
            setCallerIdUI(callerId.number)
        }
    }

    /**
     * isDefault shows the select-caller-ID title. A null number shows the setup prompt on the
     * secondary color. Otherwise the number is formatted with a "+" into the engagement or caller
     * ID "using" template.
     */
    private fun setCallerIdUI(callerId: String?, isDefault: Boolean = false) {
        if(isDefault) {
            mBinding.keypad.tvCallerId.setText(R.string.lc_select_caller_id_title)
            return
        }

        val displayNumber = callerId?.run {
            formatNumberWithPlusPrefix(this)
        }

        if(displayNumber != null ) {
            val isEngagementOn = context?.run {
                getPreferences(this)
                    .getBoolean("preference_key_engagement_on", false)
            } ?: false
            val usingText = getString(if (isEngagementOn) R.string.lc_engagement_keypad_usingEngagement else R.string.lc_engagement_keypad_usingCallerId)
            mBinding.keypad.tvCallerId.text = String.format(usingText, displayNumber)
            mBinding.keypad.llCallerId.setBackgroundColor(CustomManager.getColorLightGrey())
        } else {
            mBinding.keypad.tvCallerId.text = getString(R.string.lc_cli_setup_caller_id_text)
            mBinding.keypad.llCallerId.setBackgroundColor(CustomManager.getColorSecondary())
        }
    }

    private fun setupCallClickListener() {
        mBinding.ibCall.setOnClickListener {
            if (activity != null) {
                // DIAL_NUMBER_FOR_RESULT returns the number and matched eid to the listener and
                // goes back. A null or DEFAULT mode falls through to transfer and call handling.
                when (mKeypadPageArgs?.mode) {
                    Mode.DIAL_NUMBER_FOR_RESULT -> {
                        mKeypadPageArgs?.listener?.onNumberDialed(getInputtedNumber(), mKeypadViewModel.matchedContact?.eId)
                        LiveConnectUIManager.getNavigator().back()
                    }
                    Mode.INVITE_TO_CONFERENCE -> checkInviteToConferenceCall()
                    else -> checkTransferActionAndHandleOffnetCallClick()
                }
            }
        }
    }

    /**
     * Requires client CLI to be enabled and a saved caller ID before handing the number to the
     * listener; without CLI it shows the caller ID warning.
     */
    private fun checkInviteToConferenceCall() {
        if (UpgradeManager.isClientCliEnabled.value == true) {
            val selectedCallerId =
                context?.run { getPreferences(this).getString("pref_key_selected_caller_id", null) }
            getLogger().i("LC#LiveConnectKeypadFragment", "checkInviteToConferenceCall, selectedCallerId = $selectedCallerId ")
            if (!selectedCallerId.isNullOrEmpty()) {
                mKeypadPageArgs?.listener?.onNumberDialed(getInputtedNumber(), mKeypadViewModel.matchedContact?.eId)
                LiveConnectUIManager.getNavigator().back()
            } else {
                navigateToPersonalNumberSetting(context)
            }
        } else {
            showCallerIdWarningDialog()
        }
    }

    /**
     * The display name is read from the name field, so it is whatever the contact lookup last
     * shown there.
     */
    private fun setRecentTransferInfo() {
        val displayName = mBinding.keypad.keypadNumberName.text.toString()
        val phoneNumber = getInputtedNumber()
        mKeypadViewModel.setRecentTransferInfo(displayName, phoneNumber)
    }

    private fun checkTransferActionAndHandleOffnetCallClick() {
        val context = context ?: return
        val userInput = getInputtedNumber()

        // "#"-prefixed extension input is dialed at once with no caller ID and skips the saved
        // caller ID check.
        if (userInput.startsWith("#")) {
            callNumber(context, getInputtedNumber(), null, false, mcSource = M800AnalyticsParam.McSource.KEYPAD)
        } else {
            val selectedCallerId =
                getPreferences(context).getString("pref_key_selected_caller_id", null)
            if (selectedCallerId.isNullOrEmpty()) {
                navigateToPersonalNumberSetting(context)
                return
            }

            when (mKeypadPageArgs?.transferAction) {
                TransferAction.BlindTransfer -> {
                    LiveConnectAnalytics.sendMcSourceWithEventName(context, "transfer_call", M800AnalyticsParam.McSource.DIAL_PAD)
                    setRecentTransferInfo()
                    sendBlindTransferCall(selectedCallerId)
                }
                TransferAction.WarmTransfer -> {
                    LiveConnectAnalytics.sendMcSourceWithEventName(context, "transfer_call", M800AnalyticsParam.McSource.DIAL_PAD)
                    setRecentTransferInfo()
                    sendWarmTransferCall(selectedCallerId)
                }
                else -> {
                    handleOffnetCallClick(selectedCallerId)
                }
            }
        }
    }

    /**
     * Requires client CLI. While call handling is in the video state, CallFragment and every entry
     * above it are popped from the back stack before dialing.
     */
    private fun sendWarmTransferCall(selectedCallerId: String) {
        val activity = activity ?: return

        if (UpgradeManager.isClientCliEnabled.value != true) {
            showCallerIdWarningDialog()
            return
        }

        if (LiveConnectCallController.getInstance().callHandlingState ==
            LiveConnectCallController.CallHandlingState.VIDEO
        ){
            activity.supportFragmentManager.popBackStack(
                CallFragment::class.simpleName,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
        callNumber(
            activity, getInputtedNumber(),
            selectedCallerId, true, mcSource = M800AnalyticsParam.McSource.KEYPAD
        )
    }

    /**
     * The transfer and inquiry call ids come straight from the page args and may be null.
     */
    private fun sendBlindTransferCall(selectedCallerId: String) {
        val isCliEnable = UpgradeManager.isClientCliEnabled.value == true
        getLogger().i("LC#LiveConnectKeypadFragment", "sendBlindTransferCall isCliEnable = $isCliEnable")
        if (!isCliEnable) {
            showCallerIdWarningDialog()
            return
        }

        val transferCallId = mKeypadPageArgs?.transferFromCallId
        val inquiryCallId = mKeypadPageArgs?.transferCallInquiryId
        val targetPhoneNumber = getInputtedNumber()
        mKeypadViewModel.blindTransferCall(transferCallId, inquiryCallId, selectedCallerId, targetPhoneNumber)
    }

    private fun handleOffnetCallClick(selectedCallerId: String) {
        val activity = activity ?: return

        // Offnet calling must be enabled; otherwise the upgrade dialog is shown and no call is
        // made.
        if (UpgradeManager.isOffnetCallEnabled.value != true) {
            UpgradeManager.showUpgradeDialog(Upgrade.OFFNET_CALL)
        } else {
            makeCall(activity, selectedCallerId)
        }
    }

    private fun makeCall(context: Context, selectedCallerId: String?) {
        // Saves the parsed country code so getDefaultCountry chooses this country next time.
        PhoneUtils.parseNumber(getInputtedNumber())?.first?.let {
            getPreferences(context).edit {
                putString("preference_key_keypad_saved_country_code", it)
            }
        }

        // Engagement mode needs both a caller ID and an access number id; if either is missing it
        // shows a general error and logs both values.
        if (getPreferences(context).getBoolean("preference_key_engagement_on", false)) {
            val accessNumberId =
                getPreferences(context).getString("preference_key_selected_access_number_id", "")
            if (!selectedCallerId.isNullOrEmpty() && !accessNumberId.isNullOrEmpty()) {
                callEngagementNumber(getInputtedNumber(), selectedCallerId, accessNumberId, mcSource = M800AnalyticsParam.McSource.KEYPAD)
            } else {
                showGeneralErrorDialog()
                getLogger().e(
                    "LC#LiveConnectKeypadFragment",
                    "handleOffnetCallClick, no available callerId=$selectedCallerId or accessNumberId=$accessNumberId")
            }
        } else {
            // The number is formatted as E.164. The intent source tag applies to one call only,
            // since the flag is cleared right after.
            callNumber(context, PhoneUtils.formatNumberE164(getInputtedNumber()), selectedCallerId, false, mcSource = if (isCalledByPhoneIntent) M800AnalyticsParam.McSource.OTHER_APPS else M800AnalyticsParam.McSource.KEYPAD)
            isCalledByPhoneIntent = false
        }
    }

    /**
     * Unformats the display, then combines the result with currentCountry through PhoneUtils.
     */
    private fun getInputtedNumber(): String {
        val userInput = mBinding.keypad.keypadDisplay.text.toString().unformatNumber()
        getLogger().i("LC#LiveConnectKeypadFragment", "getInputtedNumber userInput = $userInput ")
        return PhoneUtils.getPhoneNumberWithCountryCode(userInput, currentCountry)
    }

    /**
     * Extension mode disables and dims (0.3 alpha) the caller ID row and greys the country picker;
     * normal mode restores full alpha and black.
     */
    private fun enableExtensionMode(isEnable: Boolean) {
        mBinding.keypad.llCallerId.setEnabled(!isEnable)
        mBinding.keypad.llCallerId.alpha = if (isEnable) 0.3f else 1.0f
        val countryLayout = mBinding.keypad.countryLayout
        countryLayout.root.setEnabled(!isEnable)
        val color = if (isEnable) CustomManager.getColorOffline() else resources.getColor(R.color.black)
        countryLayout.tvCountryCode.setTextColor(color)
        countryLayout.ivCountryDropdown.setColorFilter(color)
    }

    /**
     * Plain digits get the code prefixed; for example, "5551234" with code 1 becomes "+15551234".
     * Input already starting with "+" or "#" is replaced by "+code" alone. The text arrives
     * through userInput, whose observer moves the cursor again once it is set.
     */
    private fun updateKeypadWithCountry(selectedCountry: CountryProvider.Country) {
        val displayTextView = mBinding.keypad.keypadDisplay
        val userInput = displayTextView.text.toString()
        val countryCode = "+${selectedCountry.countryCode}"
        if (!userInput.startsWith("#") && !userInput.startsWith("+")) {
            mKeypadViewModel.userInput.postValue("$countryCode$userInput")
        } else {
            mKeypadViewModel.userInput.postValue(countryCode)
        }
        displayTextView.setSelection(displayTextView.length())
    }

    /**
     * Unlike updateKeypadWithCountry, "+" or "#" input is left as it is, and the country is set
     * only when the prefix is added.
     */
    private fun updateCountryWhenAutoFillPhoneNumber(selectedCountry: CountryProvider.Country) {
        val displayTextView = mBinding.keypad.keypadDisplay
        val userInput = displayTextView.text.toString()
        getLogger().i("LC#LiveConnectKeypadFragment", "updateCountryWhenAutoFillPhoneNumber, selectedCountry: ${selectedCountry.countryName}, userInput: $userInput")

        val countryCode = "+${selectedCountry.countryCode}"

        if (!userInput.startsWith("#") && !userInput.startsWith("+")) {
            mKeypadViewModel.userInput.postValue("$countryCode$userInput")
            setKeypadCountry(selectedCountry)
        }
        displayTextView.setSelection(displayTextView.length())
    }

    /**
     * Does nothing when auto-select is off or the list isn't loaded. It picks at random among
     * caller IDs whose countryCode equals the country's id, or among all of them when none match.
     * An empty list changes nothing.
     */
    private fun updateCallerIdWithCountry(country: CountryProvider.Country) {
        val context = context ?: return

        if (!getPreferences(context).getBoolean("preference_key_caller_id_auto_select_on", true))
            return;

        mKeypadViewModel.callerIdList.value?.let {
            val countryCallerIdList = it.filter { cli -> cli.countryCode == country.countryId }
            when {
                countryCallerIdList.isNotEmpty() -> {
                    // get random countryCallerId
                    setCallerId(context, countryCallerIdList[Random().nextInt(countryCallerIdList.size)])
                }
                mKeypadViewModel.callerIdList.value?.isNotEmpty() == true -> {
                    mKeypadViewModel.callerIdList.value?.let {
                        setCallerId(context, it[Random().nextInt(it.size)])
                    }
                }
            }
        }
    }

    /**
     * -1 sets an empty placeholder country with code 0, so the label shows the unknown text. 0
     * falls back to the default country and its caller ID. Positive codes change nothing here.
     */
    private fun handleCountryCodeNotFound(countryCode: Int) {
        when (countryCode) {
            -1 -> {
                setKeypadCountry(CountryProvider.Country("", "", 0))
            }
            0 -> {
                val defaultCountry = getDefaultCountry()
                updateCallerIdWithCountry(defaultCountry)
                setKeypadCountry(defaultCountry)
            }
        }
    }

    private fun updateKeypadNumberType(userInput: String) {
        // The lookup runs on IO; resolveKeypadNumberType switches to Main to set the label.
        CoroutineScope(Dispatchers.IO).launch {
            resolveKeypadNumberType(userInput)
        }
    }

    /**
     * The digits after "#" are looked up as a representative number; true when detached or when no
     * contact is found.
     */
    internal suspend fun String.isUnknownExtensionNumber(): Boolean {
        val ctx = context ?: return true
        return mKeypadViewModel
            .getContactFromRepresentiveNumber(ctx, substringAfter("#")) == null
    }

    override fun getPage() = Page.KEYPAD

    /**
     * DEFAULT places calls or transfers. DIAL_NUMBER_FOR_RESULT returns the number to the
     * listener. INVITE_TO_CONFERENCE also checks CLI and watches the current call for termination.
     */
    enum class Mode {
        DEFAULT,
        DIAL_NUMBER_FOR_RESULT,
        INVITE_TO_CONFERENCE
    }

    /**
     * Receives the number built by getInputtedNumber and the matched contact's eid, or null when
     * no contact matched.
     */
    interface NumberDialedListener {
        fun onNumberDialed(number: String, eid: String?)
    }

    /**
     * The call listener is registered only when a current call id is present; onDestroy
     * unregisters it and resets the terminate tag.
     */
    private fun setupInviteToConferenceCallListener() {
        if (mKeypadPageArgs?.mode == Mode.INVITE_TO_CONFERENCE) {
            mKeypadPageArgs?.currentCallId?.let { mKeypadViewModel.setupCallListener(it) }
            mKeypadViewModel.callTerminated.observe(
                viewLifecycleOwner,
                InviteToConferenceCallObserver
            )
        }
    }
}
