/*
 * Shows the profile of a staff member or bot as a collapsing card. A header holds the avatar,
 * name, role, availability dot and call or message buttons, and a scrolling body below holds
 * detail rows, phone and email lists and chatbot routing details. The contact from the page args
 * is posted into StaffProfileViewModel, and an observer on that LiveData rebuilds every view each
 * time the contact changes. A contact-manager listener, registered in onViewCreated and removed in
 * onDestroyView, posts profile and presence updates for the same eId back into that LiveData.
 * Chatbot language, location and transfer lookups run in background coroutines, and their results
 * are written back on the view lifecycle scope.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.sdk.core.internal.contact.LiveConnectChatbotType
import com.m800.sdk.core.contact.M800InternalContact
import android.animation.LayoutTransition
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.math.MathUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailVerifyRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcStaffProfileCardContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcStaffProfileMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewicon.LiveConnectPreviewIconPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SelectSmsNumberViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getStringId
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.isActive
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectCardFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectStaffProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.StaffProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.getRoleDisplayName
import com.m800.liveconnect.mobile.sdk.uikit.ui.template.WhatsAppTemplateManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LocationHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LocationUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.OnAutoCliFinishListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.TimezoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTagName
import com.m800.liveconnect.mobile.sdk.uikit.utils.formatNumberWithPlusPrefix
import com.m800.liveconnect.mobile.sdk.uikit.utils.localiseLanguageKey
import com.m800.liveconnect.mobile.sdk.uikit.utils.removeLinksUnderline
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.liveconnect.mobile.sdk.uikit.utils.handleOffnetCallWithCheckCli
import com.m800.liveconnect.mobile.sdk.uikit.utils.navigateToSmsInboxIfEnabled
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.LiveConnectEmailType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactManager
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.contact.M800ContactVerifiableData
import com.m800.sdk.core.internal.staff.LiveConnectBotType
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.internal.staff.isInteractive
import com.m800.sdk.core.internal.staff.isSystemBot
import com.m800.sdk.core.util.LocaleUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Extends the card fragment base class: the two inflated roots go to initialize in onViewCreated,
 * and the base class reports scrolling of the main content through onMainContentBinding's
 * onMainContentScrolled override below.
 */
class LiveConnectStaffProfileFragment : LiveConnectCardFragment() {
    /**
     * The nullable backing field exists only between onCreateView and onDestroyView; the non-null
     * accessor below throws a NullPointerException if it is read outside that window.
     */
    private var _mCardContentBinding: LcStaffProfileCardContentBinding? = null
    internal val mCardContentBinding get() = _mCardContentBinding!!

    private var _mMainContentBinding: LcStaffProfileMainContentBinding? = null
    internal val mMainContentBinding get() = _mMainContentBinding!!

    /**
     * Taken from the activity's ViewModelProvider, so the chatroom screen sees the same instance
     * and can read the number that the SMS button writes into it.
     */
    private lateinit var mSelectSmsNumberViewModel: SelectSmsNumberViewModel
    /**
     * Scoped to this fragment and assigned only when an activity is present; the contact listener
     * checks isInitialized because it can be called before or without this assignment.
     */
    internal lateinit var mViewModel: StaffProfileViewModel
    /**
     * Cast from the base class's pageArgs in onViewCreated; its mode decides how the call, message
     * and SMS buttons behave, and its contact seeds the first render.
     */
    internal var mStaffProfilePageArgs: LiveConnectStaffProfilePageArgs? = null

    /**
     * Kept so that deInit unregisters the listener from the same manager instance it was
     * registered with.
     */
    private var contactMgr: M800ContactManager? = null
    private var staffName: String = ""

    /**
     * Divisor in onMainContentScrolled, so it must hold a positive height before scroll events
     * arrive; it also caps how far the avatar can shrink.
     */
    internal var hideableHeight = 0

    /**
     * Uses postValue rather than setValue, so updates from the contact manager reach the observer
     * on the main thread whatever thread the manager calls back on.
     */
    private val contactListener = object : LiveConnectContactListener {
        override fun onProfileChange(contact: M800Contact) {
            if (!::mViewModel.isInitialized) return

            // Only the contact currently shown is refreshed; events for other eIds, or arriving
            // while the LiveData is still empty, are ignored.
            if (mViewModel.contact.value?.eId == contact.eId) {
                mViewModel.contact.postValue(contact)
            }
        }

        override fun onPresenceChanged(
            eId: String,
            presence: M800ContactPresence,
            availability: LiveConnectStaffAvailability?
        ) {
            // Bots never show presence changes, and events for other eIds are dropped here.
            if (!::mViewModel.isInitialized || eId != mViewModel.contact.value?.eId || mViewModel.contact.value?.role == LiveConnectRole.BOT) return

            // The contact object already in the LiveData is changed in place through the internal
            // setters and then reposted so the observer redraws; a null availability keeps the old
            // one, and a contact that isn't M800InternalContact is reposted unchanged. Launching
            // on the view lifecycle scope drops the work when no view exists.
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                mViewModel.contact.value?.let { contact ->
                    (contact as? M800InternalContact)?.apply {
                        setPresence(presence)
                        availability?.let { setAvailability(it) }
                    }
                    mViewModel.contact.postValue(contact)
                }
            }
        }

        override fun onStatusChanged(eId: String, status: LiveConnectStaffStatus) {
            // use presence to indicate the availability.
            // no need to handle here
        }

        override fun onNewContact() {

        }

        override fun onDeleteContacts(eIds: List<String>) {

        }
    }

    /**
     * Where the profile was opened from; makeCall, makeIm and the SMS button each branch on it.
     */
    enum class Mode {
        FROM_DIRECTORY,
        FROM_CHATROOM,
        FROM_CONTACT_LIST,
        FROM_CHATROOM_INFO
    }

    // captured once the avatar container has been laid out
    internal var originalIvIconEditSize = 0
    internal var originalIvAvailabilitySize = 0
    internal var originalTvInitialTextSize = 0f

    /**
     * Name text size in sp once the header is fully collapsed; onMainContentScrolled interpolates
     * from originalTvStaffNameTextSize toward this value.
     */
    private val targetTvStaffNameTextSize = 24F
    internal var originalTvStaffNameTextSize = 0f

    override fun getPage(): Page = Page.STAFF_PROFILE

    /**
     * Both bindings are inflated without a parent; their roots are handed to the base class's
     * initialize in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _mCardContentBinding = LcStaffProfileCardContentBinding.inflate(inflater)
        _mMainContentBinding = LcStaffProfileMainContentBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The order matters: page args are read before initDescriptionView, which posts their contact,
     * and init registers the listener only after the view model exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize(mCardContentBinding.root, mMainContentBinding.root)

        setupToolbar(getString(R.string.lc_detailProfile_title_profile))
        pageArgs?.let {
            mStaffProfilePageArgs = it as LiveConnectStaffProfilePageArgs
        }

        // For bots, the action row is hidden only when botType is present and not interactive; a
        // bot with a null botType keeps its actions visible.
        if (mStaffProfilePageArgs?.contact?.role == LiveConnectRole.BOT) {
            val isNonInteractiveBot = mStaffProfilePageArgs?.contact?.botType?.let { botType ->
                !botType.isInteractive()
            } ?: false
            mCardContentBinding.llActions.visibility = if (isNonInteractiveBot) View.GONE else View.VISIBLE
        }

        initTitleView()
        initDescriptionView()
        init()
        // post defers the measuring until after the avatar container has been laid out, so
        // StaffProfileCardMeasure reads real sizes instead of zeros.
        mCardContentBinding.flAvatarContainer.post {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                // avoid the case that fragment was destroyed but launched coroutine still execute
                StaffProfileCardMeasure(this@LiveConnectStaffProfileFragment, mCardContentBinding.flAvatarContainer).update()
            }
        }

        // Tapping the avatar opens the full-size preview only when the contact has a non-empty
        // icon.
        mCardContentBinding.flAvatarContainer.setOnClickListener {
            val icon = mViewModel.contact.value?.icon
            if (!icon.isNullOrEmpty()) {
                LiveConnectUIManager.navigator.addPage(Page.PREVIEW_ICON, LiveConnectPreviewIconPageArgs(icon))
            }
        }
    }

    /**
     * Only the titles of the fixed rows are set here; initMainContent fills in or hides their
     * values for each contact.
     */
    private fun initTitleView() {
        mMainContentBinding.timeZone.tvTitle.text = getString(R.string.lc_detailProfile_title_timeZone)
        mMainContentBinding.extensionNumber.tvTitle.text =
            getString(R.string.lc_detailProfile_title_extensionNumber)
        mMainContentBinding.department.tvTitle.text =
            getString(R.string.lc_detailProfile_title_department)
        mMainContentBinding.jobTitle.tvTitle.text = getString(R.string.lc_detailProfile_title_jobTitle)
    }

    /**
     * With no attached activity nothing is set up, mViewModel stays uninitialized and no render
     * happens. Otherwise the first render is asynchronous, because the page args contact is
     * delivered through postValue.
     */
    private fun initDescriptionView() {
        activity?.let { activity ->
            mViewModel = ViewModelProvider(this).get(StaffProfileViewModel::class.java)
            mSelectSmsNumberViewModel = ViewModelProvider(activity).get(SelectSmsNumberViewModel::class.java)
            // Bound to viewLifecycleOwner, so the observer is removed with the view. Each change
            // rebuilds the whole page in a fixed order. The layout transition is installed only at
            // the end, so the first build appears without animation and later visibility changes
            // animate.
            mViewModel.contact.observe(viewLifecycleOwner, object : Observer<M800Contact> {
                override fun onChanged(contact: M800Contact) {
                    staffName = contact.getFormattedName()
                    mCardContentBinding.tvStaffName.text = staffName
                    context?.let {
                        // UNKNOWN presence hides the availability dot entirely; any other presence
                        // tints it by presence and staff availability.
                        if (contact.presence == M800ContactPresence.UNKNOWN) {
                            mCardContentBinding.ivAvailability.visibility = View.GONE
                        } else {
                            mCardContentBinding.ivAvailability.visibility = View.VISIBLE
                            mCardContentBinding.ivAvailability.setColorFilter(
                                getAvailabilityColor(contact.presence, contact.staffAvailability)
                            )
                        }
                    }
                    // Falls back to an empty role line when the fragment has no context.
                    mCardContentBinding.tvStaffDescription.text = context?.let { getRoleDisplayName(it, contact.displayRole) } ?: ""
                    // Interactive bots get the bot placeholder when no icon loads; everyone else
                    // gets the name-based placeholder.
                    mCardContentBinding.ivStaffAvatar.setData(
                        UserData(
                            name = contact.firstName,
                            lastName = contact.lastName,
                            avatar = contact.icon,
                            defaultAvatar = if (contact.botType.isInteractive()) AvatarDefaultType.BOT else AvatarDefaultType.USER_NAME
                        )
                    )
                    initMainContent(contact)
                    initPhoneInfo(contact)
                    initEmailInfo(contact)
                    initStaffActions(contact)
                    initDescription(contact)
                    initCardContent()
                    mMainContentBinding.llContainer.layoutTransition = LayoutTransition()
                }
            })
            mViewModel.contact.postValue(mStaffProfilePageArgs?.contact)
        }
    }

    private fun initMainContent(contact: M800Contact) {
        // The extension row shows the representative number with a prefix, for example "1234"
        // becomes "# 1234"; bots always get an empty string, which hides the row.
        var number = contact.representiveNumber?.number
        if (!number.isNullOrEmpty()) {
            number = "# $number"
        }
        if (contact.role == LiveConnectRole.BOT) {
            number = ""
        }
        mMainContentBinding.apply {
            logger.i(TAG, "contact.getTimeZone() = ${contact.timeZone} ")

            // A null time zone passes null, which hides the row; otherwise TimezoneUtils supplies
            // the display name.
            timeZone.setValueOrHideIfEmpty(contact.timeZone?.let { TimezoneUtils.getDisplayName(it) })
            extensionNumber.setValueOrHideIfEmpty(number)
            department.setValueOrHideIfEmpty(contact.department)
            jobTitle.setValueOrHideIfEmpty(contact.jobTitle)
            headerPhoneInfo.tvHeader.text = getString(R.string.lc_profile_header_phone)
            // Each section header toggles its body: collapsing rotates the arrow to 180 degrees
            // and expanding rotates it back to 0. The listeners are replaced, not stacked, on
            // every rebuild.
            headerPhoneInfo.ivExpandCollapse.setOnClickListener {
                if (llPhoneInfo.visibility == View.VISIBLE) {
                    headerPhoneInfo.ivExpandCollapse.animate().rotation(180F).start()
                    llPhoneInfo.visibility = View.GONE
                } else {
                    headerPhoneInfo.ivExpandCollapse.animate().rotation(0F).start()
                    llPhoneInfo.visibility = View.VISIBLE
                }
            }
            headerEmailInfo.tvHeader.text = getString(R.string.lc_common_text_email_title)
            headerEmailInfo.ivExpandCollapse.setOnClickListener {
                if (llEmailInfo.visibility == View.VISIBLE) {
                    headerEmailInfo.ivExpandCollapse.animate().rotation(180F).start()
                    llEmailInfo.visibility = View.GONE
                } else {
                    headerEmailInfo.ivExpandCollapse.animate().rotation(0F).start()
                    llEmailInfo.visibility = View.VISIBLE
                }
            }
            headerOtherInfo.tvHeader.text = getString(R.string.lc_profile_header_otherInformation)
            headerOtherInfo.ivExpandCollapse.setOnClickListener {
                if (llOtherInfo.visibility == View.VISIBLE) {
                    headerOtherInfo.ivExpandCollapse.animate().rotation(180F).start()
                    llOtherInfo.visibility = View.GONE
                } else {
                    headerOtherInfo.ivExpandCollapse.animate().rotation(0F).start()
                    llOtherInfo.visibility = View.VISIBLE
                }
            }
            // Interactive bots and WOZTELL or WEBHOOK bots lose the Other information section,
            // header included.
            if (contact.botType.isInteractive() || contact.botType in setOf(
                    LiveConnectBotType.WOZTELL,
                    LiveConnectBotType.WEBHOOK
                )
            ) {
                headerOtherInfo.root.visibility = View.GONE
                llOtherInfo.visibility = View.GONE
            }
        }
        // Runs for every contact, but returns at once unless the contact has a chatbot
        // destination.
        initChatbotContent(contact)
    }

    private fun initChatbotContent(contact: M800Contact) {
        val destination = contact.destination ?: return

        mMainContentBinding.apply {
            supportLanguage.tvTitle.text = getString(R.string.lc_detailProfile_title_supportLanguage)
            supportLocation.tvTitle.text =
                getString(R.string.lc_detailProfile_title_supportLocation)
            thirdParty.tvTitle.text = getString(R.string.lc_detailProfile_title_thirdParty)
            transferEndpoint.tvTitle.text =
                getString(R.string.lc_detailProfile_title_transferEndpoint)
            // "*" maps to the all-languages label, and other codes go through LiveConnectLanguage;
            // unknown codes are dropped by mapNotNull. For example, ["en", "zz"] with "zz" unknown
            // yields one line. A null list or a missing context hides the row.
            supportLanguage.setValueOrHideIfEmpty(
                context?.let { context ->
                    destination.languages?.mapNotNull {
                        when (it) {
                            "*" -> getString(R.string.lc_chatbot_info_allLanguage)
                            else -> LiveConnectLanguage.fromValue(it)?.localiseLanguageKey(context)
                        }
                    }?.joinToString("\n")
                }
            )

            initChatbotLocationContent(destination.locations)

            // An unrecognised chatbot type resolves to null and hides the row.
            thirdParty.setValueOrHideIfEmpty(
                LiveConnectChatbotType.fromValue(destination.chatbotDetail?.chatbotType)?.let { getString(it.getStringId()) }
            )

            // The staff name is looked up on the IO dispatcher and written on the view lifecycle
            // scope. When both a transfer staff and a transfer tag are set, whichever lookup
            // finishes last fills the transfer endpoint row.
            destination.transferStaff?.let { transferStaff ->
                if (transferStaff.isNotEmpty()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        context?.let { context ->
                            val contact = transferStaff.let { eId ->
                                ContactUtils.getContact(context.getCurrentServiceName(), eId)
                            }
                            contact?.getFormattedName()?.let { name ->
                                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                                    transferEndpoint.setValueOrHideIfEmpty(name)
                                }
                            }
                        }
                    }
                }
            }
            // The tag is fetched through the visitor manager's callback. A tag with no name leaves
            // the row as it is, and an error is only logged.
            destination.transferTag?.let { transferTag ->
                if (transferTag.isNotEmpty()) {
                    LiveConnectCore.defaultInstance?.visitorManager?.getTag(
                        transferTag,
                        false
                    ) { tag, m800Error ->
                        tag?.let { liveconnectTag ->
                            liveconnectTag.getTagName()?.let { tagName ->
                                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                                    transferEndpoint.setValueOrHideIfEmpty(tagName)
                                }
                            }
                        }
                        m800Error?.let { error ->
                            logger.errorException(destination.TAG, "initChatbotContent getTag error", error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each location is "*", a country code, "country-state" or "country-state-city". "US-CA"
     * becomes "<state>, <country>", and a three-part value puts the city first. Any other number
     * of dash-separated parts, including a city that contains a dash, is passed whole to
     * getDisplayCountryName. State names use UIKitSettings.language, falling back to the system
     * language.
     */
    private fun initChatbotLocationContent(locations: List<String>?) {
        if (locations.isNullOrEmpty()) return
        // Computed on the IO dispatcher; a missing context abandons the work, leaving the row as
        // the layout defines it.
        CoroutineScope(Dispatchers.IO).launch {
            val context = context ?: return@launch
            val locationHelper = LocationHelper()
            val language = UIKitSettings.language ?: LocaleUtil.getSystemLanguage()
            val countryStr = locations.mapNotNull { country ->
                when (country) {
                    "*" -> getString(R.string.lc_chatbot_info_allLocation)
                    else -> {
                        val splitCountry = country.split("-")
                        when (splitCountry.size) {
                            2, 3 -> {
                                val stateName = locationHelper.getStateName(
                                    splitCountry[0],
                                    splitCountry[1],
                                    language.value
                                )
                                if (splitCountry.size == 3) {
                                    "${splitCountry[2]}, $stateName, ${
                                        LocationUtils.getDisplayCountryName(
                                            context,
                                            splitCountry[0]
                                        )
                                    }"
                                } else {
                                    "$stateName, ${LocationUtils.getDisplayCountryName(context, splitCountry[0])}"
                                }
                            }
                            else -> {
                                LocationUtils.getDisplayCountryName(context, country)
                            }
                        }
                    }
                }
            }.joinToString("\n") { it }

            // If the view has been destroyed, the lifecycle owner is null and the result is
            // dropped.
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                mMainContentBinding.supportLocation.setValueOrHideIfEmpty(countryStr)
            }
        }
    }

    /**
     * The container is cleared first, so repeated rebuilds from the observer don't duplicate rows;
     * null or blank numbers get no row.
     */
    private fun initPhoneInfo(contact: M800Contact) {
        val inflater = LayoutInflater.from(mMainContentBinding.root.context)
        mMainContentBinding.llPhoneInfo.removeAllViews()

        contact.phones.filter { !it.value.isNullOrBlank() }.forEach { contactPhone ->
            val number = contactPhone.value ?: return@forEach

            LcDetailPhoneRowBinding.inflate(inflater, mMainContentBinding.llPhoneInfo, true).apply {
                tvPhone.text = number.formatNumberWithPlusPrefix()
                // The WhatsApp engagement icon shows only when the upgrade flag is exactly true; a
                // null flag counts as off.
                ivWhatsappEngagement.visibility =
                    if (UpgradeManager.isWhatsAppEngagementEnable.value == true) View.VISIBLE else View.GONE
                ivWhatsappEngagement.setOnClickListener {
                    context?.let {
                        WhatsAppTemplateManager.goEngagementFlow(
                            it,
                            true,
                            tvPhone.text.toString()
                        )
                    }
                }

                // Off-net calling is disabled and dimmed to 0.3 alpha for contacts that are not
                // active.
                ivOffnet.isEnabled = contact.isActive()
                ivOffnet.alpha = if (contact.isActive()) 1.0F else 0.3F
                ivOffnet.setOnClickListener {
                    // The caller-line check runs first, and the off-net call starts from its
                    // completion callback with the chosen CLI and the room id, which is null
                    // outside a chatroom.
                    handleOffnetCallWithCheckCli(
                        context,
                        null,
                        false,
                        object : OnAutoCliFinishListener {
                            override fun onAutoCheckFinish(cliNumber: String?) {
                                mViewModel.callContactOffnet(context, number, contact, cliNumber, mStaffProfilePageArgs?.room?.id)
                            }
                        }
                    )
                 }

                ivSms.setOnClickListener {
                    // Opened from a chatroom, the number is handed back through the
                    // activity-scoped view model and this page is popped. Elsewhere,
                    // navigateToSmsInboxIfEnabled gets a lambda that opens an IM with the contact,
                    // and that function decides when the lambda runs.
                    if (mStaffProfilePageArgs?.mode == Mode.FROM_CHATROOM) {
                        mSelectSmsNumberViewModel.selectedNumber.postValue(number)
                        fragmentManager?.popBackStack()
                    } else {
                        navigateToSmsInboxIfEnabled(
                            mFeaturePermissionHelper,
                            number,
                            Page.STAFF_PROFILE
                        ) {
                            context?.let { context ->
                                mViewModel.imContact(context, contact)
                            }
                        }
                    }
                }
            }
        }

        // With no rows added, the whole phone section is hidden, its spacer included.
        if (mMainContentBinding.llPhoneInfo.childCount == 0) {
            mMainContentBinding.apply {
                llPhoneInfo.visibility = View.GONE
                headerPhoneInfo.root.visibility = View.GONE
                spacePhoneInfo.visibility = View.GONE
            }
        }

        // Interactive bots hide the phone header and list even when numbers exist; the spacer is
        // left as it is.
        if (contact.botType.isInteractive()) {
            mMainContentBinding.apply {
                headerPhoneInfo.root.visibility = View.GONE
                llPhoneInfo.visibility = View.GONE
            }
        }

    }

    /**
     * Booleans sort false before true, so verified emails come first, then non-empty values, then
     * alphabetical order: [b unverified, c verified, a verified] becomes a, c, b.
     */
    private fun initEmailInfo(contact: M800Contact) {
        val inflater = LayoutInflater.from(context)
        mMainContentBinding.llEmailInfo.removeAllViews()

        val emailList = contact.emails.sortedWith(
            compareBy<M800ContactVerifiableData>(
                { it.verified != true },
                { it.value.isNullOrEmpty() },
                { it.value }
            )
        )

        // Groups are visited in the enum's declaration order, so sections follow that order and
        // not the sort. Emails whose type maps to no enum value fall under the null key and are
        // never shown. Within a type, the first row gets the plain label and later ones get
        // "<label>#1", "<label>#2".
        emailList.groupBy { LiveConnectEmailType.fromValue(it.type) }
            .run {
                val listType = LiveConnectEmailType.values()
                listType.forEach { emailType ->
                    this[emailType]?.forEachIndexed { index, data ->
                        LiveConnectEmailType.fromValue(data.type)?.let {
                            // Inflated unattached; setEmailRow adds it to the list only when the
                            // address is non-empty.
                            val emailInfoBinding = LcDetailVerifyRowBinding.inflate(
                                inflater,
                                mMainContentBinding.llEmailInfo,
                                false
                            )

                            val typeLabel = if (index <= 0) {
                                getString(it.getStringId())
                            } else {
                                "${getString(it.getStringId())}#$index"
                            }

                            setEmailRow(data, emailInfoBinding, typeLabel)
                        }
                    }
                }
            }

        // The section stays visible only for contacts other than WOZTELL or WEBHOOK bots that have
        // at least one non-empty email; otherwise the list, header and spacer are hidden.
        if (contact.botType !in setOf(LiveConnectBotType.WOZTELL, LiveConnectBotType.WEBHOOK) && contact.emails.find { !it.value.isNullOrEmpty() } != null) {
            return
        }
        mMainContentBinding.llEmailInfo.visibility = View.GONE
        mMainContentBinding.headerEmailInfo.root.visibility = View.GONE
        mMainContentBinding.spaceEmailInfo.visibility = View.GONE
    }

    /**
     * Fills one email row and adds it to the list; rows with an empty address return before
     * addView, so they never occupy the list.
     */
    private fun setEmailRow(
        emailData: M800ContactVerifiableData,
        emailRow: LcDetailVerifyRowBinding,
        emailTypeText: String
    ) {
        val email = emailData.value

        if (email.isNullOrEmpty()) {
            emailRow.root.visibility = View.GONE
            return
        } else {
            // The verified badge shows only for an explicit true; null counts as unverified.
            emailRow.ivVerified.visibility = when (emailData.verified) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            emailRow.root.visibility = View.VISIBLE
            emailRow.tvType.text = emailTypeText
            emailRow.tvValue.text = email

            // The mail button is tinted with the secondary brand color each time a row is built.
            emailRow.ivBtnFirst.setImageResource(R.drawable.keepitemail)
            emailRow.ivBtnFirst.drawable.setTint(
                CustomManager.getColorSecondary()
            )
            emailRow.ivBtnFirst.visibility = View.VISIBLE
            emailRow.ivBtnFirst.setOnClickListener {
                // ACTION_SENDTO with a bare mailto: URI limits the choices to email apps, and
                // EXTRA_EMAIL carries the recipient. With no app to resolve the intent, an error
                // snack bar is shown instead.
                Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_EMAIL, arrayOf(email)).let {
                        context?.let { context ->
                            if (it.resolveActivity(context.packageManager) != null) {
                                context.startActivity(Intent.createChooser(it, null))
                            } else {
                                val snackBarMessage = context.resources.getString(R.string.lc_settings_toast_emailError)
                                // The cast requires lc_toast_delete to be a layer-list drawable.
                                val drawable = context.resources.getDrawable(R.drawable.lc_toast_delete, null) as LayerDrawable
                                drawable.setLayerList()
                                LiveConnectSnackBar.makeText(
                                    context, snackBarMessage, drawable, Color.WHITE
                                )?.show()
                            }
                        }
                    }
            }
        }
        mMainContentBinding.llEmailInfo.addView(emailRow.root)
    }

    /**
     * System bots get the fixed call-tester text with the app name. A destination description runs
     * afterwards and replaces that text. Neither branch hides the views for other contacts.
     */
    private fun initDescription(contact: M800Contact) {
        if (contact.botType.isSystemBot()) {
            mMainContentBinding.tvHeaderDescription.text =getString(
                R.string.lc_new_space_description
            )
            mMainContentBinding.tvHeaderDescription.visibility = View.VISIBLE
            mMainContentBinding.tvDescription.text = String.format(getString(R.string.lc_call_tester_description), CustomManager.getStringAppName())
            mMainContentBinding.tvDescription.visibility = View.VISIBLE
        }
        contact.destination?.let { destination ->
            destination.description?.let {
                mMainContentBinding.tvHeaderDescription.text = getString(
                    R.string.lc_new_space_description
                )
                mMainContentBinding.tvHeaderDescription.visibility = View.VISIBLE
                mMainContentBinding.tvDescription.text = it
                mMainContentBinding.tvDescription.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The click handlers go through makeCall and makeIm, which read the contact from the page args
     * rather than the observed LiveData.
     */
    private fun initCardContent() {

        mCardContentBinding.actionOnnet.ivAction.setOnClickListener{
            makeCall()
        }

        mCardContentBinding.actionIm.ivAction.setOnClickListener{
            makeIm()
        }

        mCardContentBinding.actionVideoCall.ivAction.setOnClickListener{
            makeCall(true)
        }
    }

    /**
     * On-net and video buttons are enabled with a ripple only for active contacts; otherwise they
     * get a plain image and 0.3 alpha. The message button's image and tint are set regardless of
     * state.
     */
    private fun initStaffActions(contact: M800Contact) {
        val defaultColor = ColorStateList.valueOf(resources.getColor(R.color.black))

        mCardContentBinding.actionOnnet.let {
            if (contact.isActive()) {
                it.ivAction.apply {
                    isEnabled = true
                    setImageDrawable(
                        RippleDrawable(
                            defaultColor,
                            resources.getDrawable(R.drawable.button_call),
                            null
                        )
                    )
                    alpha = 1.0F
                }
            } else {
                it.ivAction.apply {
                    isEnabled = false
                    setImageResource(R.drawable.button_call)
                    alpha = 0.3F
                }
            }
            // SRC_ATOP tints the button background with the call color while keeping the
            // background's shape.
            it.ivAction.background.apply {
                setColorFilter(CustomManager.getColorCall(), PorterDuff.Mode.SRC_ATOP)
            }
            it.tvAction.text = getString(R.string.lc_common_text_onNetCall)
        }

        mCardContentBinding.actionIm.let {
            it.ivAction.apply {
                setImageDrawable(
                    RippleDrawable(
                        defaultColor,
                        resources.getDrawable(R.drawable.button_im),
                        null
                    )
                )
                background.apply {
                    setColorFilter(CustomManager.getColorMessage(), PorterDuff.Mode.SRC_ATOP)
                }
            }
            it.tvAction.text = getString(R.string.lc_common_text_message)
        }

        mCardContentBinding.actionVideoCall.let {
            if (contact.isActive()) {
                it.ivAction.apply {
                    isEnabled = true
                    setImageDrawable(
                        RippleDrawable(
                            defaultColor,
                            resources.getDrawable(R.drawable.button_video),
                            null
                        )
                    )
                    background.apply {
                        setColorFilter(CustomManager.getColorCall(), PorterDuff.Mode.SRC_ATOP)
                    }
                    alpha = 1.0F
                }
            } else {
                it.ivAction.apply {
                    isEnabled = false
                    setImageResource(R.drawable.button_video)
                    background.apply {
                        setColorFilter(CustomManager.getColorCall(), PorterDuff.Mode.SRC_ATOP)
                    }
                    alpha = 0.3F
                }
            }
            it.tvAction.text = getString(R.string.lc_video_call)
        }
    }

    /**
     * Registration is paired with deInit in onDestroyView, so the listener lives only as long as
     * the view.
     */
    private fun init() {
        contactMgr = LiveConnectCore.defaultInstance?.contactManager
        contactMgr?.registerListener(contactListener)
    }

    private fun deInit() {
        contactMgr?.unregisterListener(contactListener)
    }

    /**
     * The listener is unregistered before the bindings are cleared.
     */
    override fun onDestroyView() {
        deInit()
        super.onDestroyView()
        _mCardContentBinding = null
        _mMainContentBinding = null
    }

    /**
     * From a chatroom, an on-net call is placed in that room, and nothing happens if the args
     * carry no room; a missing contact eId becomes an empty string. From contact lists or chatroom
     * info, the view model places the call. The simulation analytics event is sent before the call
     * in both paths.
     */
    private fun makeCall(isIncludeVideo: Boolean = false) {
        when (mStaffProfilePageArgs?.mode) {
            Mode.FROM_DIRECTORY -> {
                TODO()
            }
            Mode.FROM_CHATROOM -> {
                val contact = mStaffProfilePageArgs?.contact
                val liveConnectCallController = LiveConnectCallController.getInstance()
                val liveConnectRoom = mStaffProfilePageArgs?.room

                liveConnectRoom?.let {
                    sendCallSimulationEventLog(isIncludeVideo)
                    liveConnectCallController.makeOnnetCall(
                        toEid = contact?.eId ?: "",
                        roomId = liveConnectRoom.id,
                        includeVideo = isIncludeVideo,
                        isInquiry = false,
                        mcSource = M800AnalyticsParam.McSource.CONTACT,
                    )
                }
            }
            Mode.FROM_CHATROOM_INFO, Mode.FROM_CONTACT_LIST -> {
                context?.let { context ->
                    mStaffProfilePageArgs?.contact?.let { contact ->
                        sendCallSimulationEventLog(isIncludeVideo)
                        mViewModel.callContact(context= context, contact = contact, isIncludeVideo = isIncludeVideo)
                    }
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * From a chatroom, the chat is already behind this page, so popping the back stack returns to
     * it; from contact lists or chatroom info, the view model opens the IM.
     */
    private fun makeIm() {
        when (mStaffProfilePageArgs?.mode) {
            Mode.FROM_DIRECTORY -> {
                TODO()
            }
            Mode.FROM_CHATROOM -> {
                fragmentManager?.popBackStack()
            }
            Mode.FROM_CHATROOM_INFO, Mode.FROM_CONTACT_LIST -> {
                context?.let { context ->
                    mStaffProfilePageArgs?.contact?.let { contact ->
                        mViewModel.imContact(context, contact)
                    }
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun LcDetailRowBinding.setEmailValueOrHideIfEmpty(value: String?) {
        if (value.isNullOrEmpty()) {
            root.visibility = View.GONE
        } else {
            root.visibility = View.VISIBLE
            val escapedValue = TextUtils.htmlEncode(value)
            tvDescription.text =
                Html.fromHtml("<a href=\"mailto:" + escapedValue + "\">" + escapedValue + "</a>")
            tvDescription.movementMethod = LinkMovementMethod.getInstance()
            tvDescription.removeLinksUnderline()
        }
    }

    /**
     * Null or empty values hide the whole row; whitespace-only text is still shown.
     */
    internal fun LcDetailRowBinding.setValueOrHideIfEmpty(value: String?) {
        if (value.isNullOrEmpty()) {
            root.visibility = View.GONE
        } else {
            tvDescription.text = value
            root.visibility = View.VISIBLE
        }
    }

    /**
     * The container height plus scrollY is clamped to [0, hideableHeight], and shrinkScale is how
     * far that height falls short of the maximum. For example, with hideableHeight 200, height 200
     * and scrollY -50: 150, so shrinkScale 0.25, alpha 0.75, availability dot at 75 percent, and a
     * 32 sp name becomes 32 - 8 * 0.25 = 30 sp.
     */
    override fun onMainContentScrolled(scrollY: Float) {
        val avatarContainerOrigHeight = mCardContentBinding.flAvatarContainer.height + scrollY.toInt()
        val newAvatarContainerHeight = MathUtils.clamp(avatarContainerOrigHeight , 0, hideableHeight)

        val shrinkScale = 1-newAvatarContainerHeight.toFloat()/hideableHeight

        val newStatusIconSize = originalIvIconEditSize*(1-shrinkScale)
        val availabilitySize = (originalIvAvailabilitySize*(1-shrinkScale)).toInt()
        val newInitialTextSize = (originalTvStaffNameTextSize - (originalTvStaffNameTextSize - targetTvStaffNameTextSize) * shrinkScale)


        val newAlpha = 1-shrinkScale

        mCardContentBinding.ivStaffAvatar.let {
            it.layoutParams.height = newAvatarContainerHeight
            it.layoutParams.width = newAvatarContainerHeight
            it.alpha = newAlpha
            it.requestLayout()
        }
        mCardContentBinding.ivAvailability.let {
            it.layoutParams.height = availabilitySize
            it.layoutParams.width = availabilitySize
            it.requestLayout()
        }
        // TextView.textSize takes scaled pixels, matching the sp target above.
        mCardContentBinding.tvStaffName.textSize = newInitialTextSize
        mCardContentBinding.ivStaffAvatar.textSize = (originalTvInitialTextSize*(1-shrinkScale))
        mCardContentBinding.ivStaffAvatar.statusIconSize = newStatusIconSize.toInt()

    }


    /**
     * Only system bots log a call-simulation event, tagged as a video or voice simulation from the
     * bot profile.
     */
    private fun sendCallSimulationEventLog(isIncludeVideo: Boolean) {
        if (mStaffProfilePageArgs?.contact?.botType?.isSystemBot() == true) {
            context?.let { context ->
                LiveConnectAnalytics.sendCallSimulation(context, if (isIncludeVideo) M800AnalyticsParam.Action.VIDEO_SIMU else M800AnalyticsParam.Action.CALL_SIMU, mcSource = M800AnalyticsParam.McSource.BOT_PROFILE)
            }
        }
    }
}
