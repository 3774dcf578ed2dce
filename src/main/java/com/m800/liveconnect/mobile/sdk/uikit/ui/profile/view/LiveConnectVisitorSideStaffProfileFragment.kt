/*
 * Shows a staff member's profile to a visitor as a collapsing card: a header with avatar, name,
 * availability dot and call or message buttons, above a list of detail rows. The contact starts
 * from the page args and is pushed into StaffProfileViewModel's contact LiveData. Each emission of
 * that LiveData rebuilds the header, the detail rows and the action buttons. A contact-manager
 * listener is registered in onViewCreated and removed in onDestroyView. It feeds profile changes
 * back into that LiveData and recolours the availability dot on presence changes. Scrolling
 * shrinks the header using sizes captured after the first layout, and the buttons route by page
 * mode either to the chatroom or through StaffListViewModel.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view



import android.animation.LayoutTransition
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.math.MathUtils
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcStaffProfileCardContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorSideStaffProfileMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SelectSmsNumberViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameForVisitor
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.isActive
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectCardFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectStaffProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.StaffProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory.StaffListViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.localiseLanguageKey
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showCallOrChatFailGeneralErrorDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.showVisitorNoNetworkErrorDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.TimezoneUtils
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactManager
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import com.m800.sdk.core.internal.staff.isInteractive
import com.m800.sdk.core.internal.staff.isInternalBot
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.util.NetworkQuality
import com.m800.sdk.core.visitor.LiveConnectChannelType

class LiveConnectVisitorSideStaffProfileFragment : LiveConnectCardFragment() {

    /**
     * Set by the cast in onViewCreated; makeCall, makeIm and onRoomPreferenceUpdated read it and
     * rely on that cast having run.
     */
    private lateinit var mStaffProfilePageArgs: LiveConnectStaffProfilePageArgs
    private lateinit var mViewModel: StaffProfileViewModel
    /**
     * Taken from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity rather than scoped to this one.
     */
    private var mSelectSmsNumberViewModel: SelectSmsNumberViewModel? = null
    private lateinit var mCardContentBinding: LcStaffProfileCardContentBinding
    private lateinit var mMainContentBinding: LcVisitorSideStaffProfileMainContentBinding
    /**
     * Height of the avatar container after the first layout; it is the upper bound of the clamp in
     * onMainContentScrolled and stays 0 until the posted block in onViewCreated runs.
     */
    private var hideableHeight = 0
    /**
     * This and the next three fields hold the fully expanded sizes; onMainContentScrolled scales
     * each of them by the same factor instead of reading the current view sizes.
     */
    private var originalIvAvailabilitySize = 0
    private var originalTvStaffNameTextSize = 0f
    private var originalTvInitialTextSize = 0f
    private var originalIvIconEditSize = 0
    private var staffName = ""
    /**
     * Only the rows added by initContactInfoItem, so each rebuild can remove exactly those and
     * leave the other children of llContainer in place.
     */
    private val contactInfoRows = mutableListOf<View>()


    /**
     * Name size in sp once the header is fully collapsed; the same unit as
     * originalTvStaffNameTextSize.
     */
    private val targetTvStaffNameTextSize = 24f

    /**
     * Changed only by onRoomPreferenceUpdated, and only for the room carried in the page args.
     */
    private var currentNotificationPreference = M800RoomNotificationPreference.ALL

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both bindings are inflated without a parent; their roots are handed to initialize in
        // onViewCreated.
        mCardContentBinding = LcStaffProfileCardContentBinding.inflate(inflater)
        mMainContentBinding = LcVisitorSideStaffProfileMainContentBinding.inflate(inflater)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize(mCardContentBinding.root, mMainContentBinding.root)

        setupToolbar(getString(R.string.lc_detailProfile_title_profile))

        // This cast must come before initDescriptionView, which seeds the LiveData from these
        // args.
        mStaffProfilePageArgs = pageArgs as LiveConnectStaffProfilePageArgs
        // Only bots change the actions row here, and it stays visible only for interactive bot
        // types; for other roles the row keeps its layout visibility.
        if(mStaffProfilePageArgs.contact.role == LiveConnectRole.BOT) {
            mCardContentBinding.llActions.isVisible = mStaffProfilePageArgs.contact.botType.isInteractive()
        }


        // Creates mViewModel before init registers the listener; the listener still checks
        // isInitialized, because mViewModel is never set when activity is null.
        initDescriptionView()
        init()

        val flAvatarContainer = mCardContentBinding.flAvatarContainer
        // Deferred with post so the heights are measured values rather than 0 before layout.
        flAvatarContainer.post {
            hideableHeight = flAvatarContainer.height
            originalIvAvailabilitySize = mCardContentBinding.ivAvailability.height
            // Dividing px by scaledDensity gives sp, the unit the textSize setter in
            // onMainContentScrolled expects; for example 64 px at scaledDensity 2 is stored as 32
            // sp.
            originalTvStaffNameTextSize = mCardContentBinding.tvStaffName.textSize /
                flAvatarContainer.resources.displayMetrics.scaledDensity
            originalTvInitialTextSize = mCardContentBinding.ivStaffAvatar.textSize /
                flAvatarContainer.resources.displayMetrics.scaledDensity
            originalIvIconEditSize = mCardContentBinding.ivStaffAvatar.statusIconSize
        }
        // Bound to viewLifecycleOwner so the callback goes away with the view; back presses go
        // through the navigator instead of the activity's default handling.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    LiveConnectUIManager.navigator.back()
                }

            })


    }

    private fun initDescriptionView() {
        // If the fragment has no activity, nothing is observed and mViewModel stays uninitialized.
        activity?.let {activity->
            mViewModel = ViewModelProvider(this).get(StaffProfileViewModel::class.java)
            mSelectSmsNumberViewModel =
                ViewModelProvider(activity).get(SelectSmsNumberViewModel::class.java)
            mViewModel.contact.observe(viewLifecycleOwner) {
                staffName = it.getDisplayNameForVisitor()
                mCardContentBinding.tvStaffName.text = staffName
                // The availability colour is only set while the fragment is attached to a context.
                if (context!= null) {
                    mCardContentBinding.ivAvailability.setColorFilter(
                        getAvailabilityColor(it.presence, it.staffAvailability)
                    )
                }
                mCardContentBinding.tvStaffDescription.text = it.displayRole
                // Internal bots get the bot default avatar; any other contact gets the name-based
                // default.
                mCardContentBinding.ivStaffAvatar.setData(
                    UserData(
                        it.firstName,
                        it.lastName,
                        it.icon,
                        if (it.botType.isInternalBot()) AvatarDefaultType.BOT else AvatarDefaultType.USER_NAME
                    )
                )

                // This runs on every contact emission, including profile changes. Each pass
                // replaces the detail rows added to llContainer by the previous pass.
                initMainContent(it)
                // Button state is recomputed on each emission, so a contact that becomes inactive
                // gets its call button disabled.
                initStaffActions(it)
                // Click listeners are set again on each pass, replacing the previous ones.
                initCardContent()

                // A fresh LayoutTransition is installed after the rows have been rebuilt, so later
                // row changes animate.
                mMainContentBinding.llContainer.layoutTransition = LayoutTransition()


            }

            // postValue delivers asynchronously on the main thread. Until it lands, contact.value
            // is null, so onProfileChange ignores any update that arrives before then.
            mViewModel.contact.postValue(mStaffProfilePageArgs.contact)
        }
    }

    /**
     * Rows are added in a fixed order: the first email, then each non-blank phone, time zone, job
     * title and languages. For example, phones "" and "555" give a single Mobile row.
     */
    private fun initMainContent(contact: M800Contact) {
        logger.i("LC#" + LiveConnectVisitorSideStaffProfileFragment::class.java.simpleName, "contact.getTimeZone() = ${contact.timeZone} ")
        // Removes the previous pass's rows before adding new ones, so repeated emissions do not
        // duplicate rows.
        contactInfoRows.forEach { mMainContentBinding.llContainer.removeView(it) }
        contactInfoRows.clear()
        // Only the first email is shown; a null value adds no row, but an empty string still adds
        // one.
        contact.emails.firstOrNull()?.apply {
            value?.apply {
                initContactInfoItem(
                    getString(R.string.lc_common_text_email),
                    this
                )
            }
        }

        // Blank or null phone values are dropped, so each remaining phone gets its own row.
        contact.phones.filter { !it.value.isNullOrBlank() }.apply {
            forEach {
                it.value?.apply {
                    initContactInfoItem(
                        getString(R.string.lc_common_text_mobile),
                        this
                    )
                }

            }
        }

        // No row is added when the time zone is null or its display name is empty.
        contact.timeZone?.let { TimezoneUtils.getDisplayName(it) }
            ?.apply {
                if (isNotEmpty()) {
                    initContactInfoItem(
                        getString(R.string.lc_detailProfile_title_timeZone),
                        this
                    )

                }
            }

        // Only a non-empty job title gets a row.
        contact.jobTitle?.apply {
            if (isNotEmpty()) {
                initContactInfoItem(
                    getString(R.string.lc_detailProfile_title_jobTitle),
                    this
                )
            }
        }


        // Localising needs a context; when the fragment is detached, no language row is added.
        // Keys "en" and "fr" give one row holding two lines.
        context?.let { context ->
            if (contact.supportedLanguages.keys.isNotEmpty()) {
                initContactInfoItem(
                    getString(R.string.lc_language_text_title),
                    contact.supportedLanguages.keys.map { it.localiseLanguageKey(context) }
                        .joinToString("\n")
                )

            }
        }
        // The header text is set on every rebuild from CustomManager.
        mMainContentBinding.tvHeaderDescription.text = CustomManager.getPowerByTitleAppName()
    }

    /**
     * Inflated with attachToParent false and then added explicitly, so the root can be recorded in
     * contactInfoRows for later removal.
     */
    private fun initContactInfoItem(title: String, description: String) {
        LcDetailRowBinding.inflate(
            LayoutInflater.from(context),
            mMainContentBinding.llContainer, false
        ).apply {
            tvTitle.text = title
            tvDescription.text = description
            mMainContentBinding.llContainer.addView(root)
            contactInfoRows.add(root)
        }
    }


    /**
     * No mode check here; makeCall and makeIm decide what each tap does.
     */
    private fun initCardContent() {
        mCardContentBinding.actionOnnet.ivAction.setOnClickListener {
            makeCall()
        }
        mCardContentBinding.actionIm.ivAction.setOnClickListener {
            makeIm()
        }
        mCardContentBinding.actionVideoCall.ivAction.setOnClickListener {
            makeCall(true)
        }
    }

    private fun initStaffActions(contact: M800Contact) {

        // Black is the ripple colour for both the call and the message button.
        val colorStateList =
            resources.getColor(R.color.black)
                .let(ColorStateList::valueOf)


        mCardContentBinding.actionOnnet.let {
            // An active contact gets an enabled button with a ripple; otherwise the button is
            // disabled, shows the plain drawable and is dimmed to 30% alpha.
            if (contact.isActive()) {
                it.ivAction.isEnabled = true
                resources.getDrawable(R.drawable.button_call).run {
                    RippleDrawable(colorStateList, this, null).let { ripple ->
                        it.ivAction.setImageDrawable(ripple)
                    }
                }
                it.ivAction.alpha = 1f
            } else {
                it.ivAction.isEnabled = false
                it.ivAction.setImageResource(R.drawable.button_call)
                it.ivAction.alpha = 0.3f
            }

            // SRC_ATOP tints the background with the brand call colour while keeping the
            // drawable's shape.
            it.ivAction.background.setColorFilter(
                CustomManager.getColorCall(),
                PorterDuff.Mode.SRC_ATOP
            )
            it.tvAction.text = getString(R.string.lc_common_text_onNetCall)
        }

        mCardContentBinding.actionIm.let {
            // The message button always gets a ripple and is never disabled here, whatever the
            // contact's state.
            resources.getDrawable(R.drawable.button_im).run {
                RippleDrawable(colorStateList, this, null).let { ripple ->
                    it.ivAction.setImageDrawable(ripple)
                }
            }
            it.ivAction.background.setColorFilter(
                CustomManager.getColorMessage(),
                PorterDuff.Mode.SRC_ATOP
            )
            it.tvAction.text = getString(R.string.lc_common_text_message)
        }

        mCardContentBinding.actionVideoCall.apply {
            // The video call action is hidden on every emission.
            root.visibility = View.GONE
        }
    }


    private fun init() {
        // If there is no default LiveConnectCore instance, contactMgr stays null and no listener
        // is registered.
        contactMgr = LiveConnectCore.getDefaultInstance()?.contactManager
        contactMgr?.registerListener(contactListener)
    }

    private var contactMgr: M800ContactManager? = null

    /**
     * Only profile and presence changes are handled; the other callbacks do nothing.
     */
    private val contactListener = object : LiveConnectContactListener {
        override fun onDeleteContacts(eIds: List<String>) {
            //no-op
        }

        override fun onNewContact() {
            //no-op
        }

        override fun onProfileChange(contact: M800Contact) {
            if (::mViewModel.isInitialized) {
                mViewModel.apply {
                    // Only updates for the contact on screen are forwarded. postValue can be
                    // called from any thread and triggers the full rebuild in the observer.
                    if (this.contact.value?.eId == contact.eId) {
                        this.contact.postValue(contact)
                    }
                }
            }
        }

        override fun onPresenceChanged(
            eId: String,
            presence: M800ContactPresence,
            availability: LiveConnectStaffAvailability?
        ) {
            // Bots are skipped. The colour comes from the callback arguments and the stored
            // contact is not updated, so the next profile emission recolours from the contact's
            // own fields.
            if (::mViewModel.isInitialized && mViewModel.contact.value?.eId == eId && mViewModel.contact.value?.role != LiveConnectRole.BOT) {
                context?.run {
                    mCardContentBinding.ivAvailability.setColorFilter(
                        getAvailabilityColor(presence, availability)
                    )
                }
            }
        }

        override fun onStatusChanged(eId: String, status: LiveConnectStaffStatus) {
            //no-op
        }
    }

    private fun deInit() {
        // Paired with the registration in init; a null contactMgr makes this a no-op.
        contactMgr?.unregisterListener(contactListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops callbacks from touching bindings that belong to a destroyed
        // view.
        deInit()
    }

    /**
     * From a chatroom, an on-net call is placed in the page's room, and that mode requires a
     * non-null room. From the directory, the call goes through callStaffByContact. Any other mode
     * does nothing.
     */
    private fun makeCall(isIncludeVideo: Boolean = false) {
        when (mStaffProfilePageArgs.mode) {
            LiveConnectStaffProfileFragment.Mode.FROM_CHATROOM -> {
                // A null eId is passed as an empty string rather than stopping the call.
                LiveConnectCallController.getInstance().makeOnnetCall(
                    mStaffProfilePageArgs.contact.eId ?: "",
                    mStaffProfilePageArgs.room!!.id,
                    isIncludeVideo,
                    false,
                    false,
                    false,
                    M800AnalyticsParam.McSource.CHATROOM
                )
            }

            LiveConnectStaffProfileFragment.Mode.FROM_DIRECTORY -> {
                context?.let {
                    callStaffByContact(mStaffProfilePageArgs.contact)
                }

            }

            else -> {}
        }
    }

    private fun makeIm() {
        when (mStaffProfilePageArgs.mode) {
            LiveConnectStaffProfileFragment.Mode.FROM_CHATROOM -> {
                // Pops this fragment's back stack instead of opening a new chat.
                fragmentManager?.popBackStack()
            }

            LiveConnectStaffProfileFragment.Mode.FROM_DIRECTORY -> {
                imStaffByContact(mStaffProfilePageArgs.contact)
            }

            else -> {}
        }
    }

    /**
     * Shows the value and makes the row visible, or hides the row when the value is null or empty.
     */
    private fun LcDetailRowBinding.setValueOrHideIfEmpty(value: String?) {
        if (!value.isNullOrEmpty()) {
            tvDescription.text = value
            root.visibility = View.VISIBLE
        } else {
            root.visibility = View.GONE
        }
    }

    /**
     * Worked example: with hideableHeight 200, a container height of 200 and scrollY -50,
     * avatarSize is 150, scrollRatio 0.25 and scale 0.75; the clamp keeps avatarSize between 0 and
     * hideableHeight.
     */
    override fun onMainContentScrolled(scrollY: Float) {
        // Shrink and fade the avatar header as the content scrolls over it
        val avatarSize = MathUtils.clamp(
            mCardContentBinding.flAvatarContainer.height + scrollY.toInt(),
            0,
            hideableHeight
        )
        // The ratio is 0 when fully expanded and 1 when collapsed; scale is its complement and is
        // used for both size and alpha.
        val scrollRatio = 1 - avatarSize.div(hideableHeight.toFloat())
        val scale = 1 - scrollRatio
        val availabilitySize = (originalIvAvailabilitySize * scale).toInt()

        mCardContentBinding.ivStaffAvatar.apply {
            layoutParams.height = avatarSize
            layoutParams.width = avatarSize
            alpha = scale
            requestLayout()
        }

        mCardContentBinding.ivAvailability.apply {
            layoutParams.height = availabilitySize
            layoutParams.width = availabilitySize
            requestLayout()
        }

        // Linear interpolation from the original size toward 24 sp; with an original of 32 sp and
        // a ratio of 0.25, the result is 30 sp.
        mCardContentBinding.tvStaffName.textSize =
            originalTvStaffNameTextSize - ((originalTvStaffNameTextSize - targetTvStaffNameTextSize) * scrollRatio)
        mCardContentBinding.ivStaffAvatar.apply {
            textSize = originalTvInitialTextSize * scale
            statusIconSize = (originalIvIconEditSize * scale).toInt()
        }
    }

    override fun getPage(): Page {
        return Page.VISITOR_STAFF_PROFILE
    }

    override fun onRoomPreferenceUpdated(
        roomId: String,
        preference: M800RoomNotificationPreference
    ) {
        // A page without a room never matches, so the preference is then left unchanged.
        if (roomId == mStaffProfilePageArgs.room?.id) currentNotificationPreference = preference
    }

    private fun callStaffByContact(pickupStaff: M800Contact) {

        // Without a connection, a dialog is shown and no request is made.
        if (!NetworkQuality.isConnected()) {
            showVisitorNoNetworkErrorDialog(activity)
            return
        }

        activity?.let {
            ViewModelProviders.of(it).get(StaffListViewModel::class.java).callStaff(
                (pickupStaff.eId ?: return), {
                    // A non-null callback argument is treated as failure and shows the general
                    // call error dialog.
                    it?.apply {
                        showCallOrChatFailGeneralErrorDialog(
                            activity,
                            LiveConnectChannelType.CALL
                        )
                    }
                }
            )
        }
    }

    private fun imStaffByContact(pickupStaff: M800Contact) {

        if (!NetworkQuality.isConnected()) {
            showVisitorNoNetworkErrorDialog(activity)
            return
        }

        activity?.let {
            ViewModelProviders.of(it).get(StaffListViewModel::class.java).imStaff(
                (pickupStaff.eId ?: return), context.getCurrentServiceName(), {
                    it?.apply {
                        showCallOrChatFailGeneralErrorDialog(
                            activity, LiveConnectChannelType.IM
                        )
                    }
                }
            )
        }
    }
}
