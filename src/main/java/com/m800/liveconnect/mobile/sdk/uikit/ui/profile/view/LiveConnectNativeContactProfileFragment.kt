/*
 * Shows a profile page for a contact passed in page arguments, built from collapsible sections for
 * phones, emails, social media, addresses and other information, plus optional chat room settings.
 * onViewCreated reads the page args, sets fixed labels and view models, then posts the args'
 * contact into the view model's LiveData. Its observer rebuilds every section from that contact:
 * each section clears its container, inflates one row per entry and hides its header and spacer
 * when nothing was added. Row buttons lead to calls, SMS, WhatsApp engagement, email apps and
 * saving or merging the contact through the shared navigator. While the body scrolls, the header
 * avatar and name scale between their measured sizes and smaller ones. The mute switch changes at
 * once and is put back through a dialog when the room rejects the change, with
 * currentNotificationPreference holding the last confirmed value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.math.MathUtils
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallNumberErrorDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcClickableDetailRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailSocialMediaRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailVerifyRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNativeContactProfileCardContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNativeContactProfileMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.LiveConnectPreviewGalleryPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewicon.LiveConnectPreviewIconPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SelectSmsNumberViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactListViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.concateStreetContent
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getStringId
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.isActive
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectCardFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectNativeContactProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.NativeContactProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.LiveConnectManualLinkContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.ManualMergeOrLinkContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.template.WhatsAppTemplateManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.OnAutoCliFinishListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.bindImage
import com.m800.liveconnect.mobile.sdk.uikit.utils.callEngagementNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.callNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.formatNumberWithPlusPrefix
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonDateString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDefaultCountry
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getNativeContactDisplayName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.handleOffnetCallWithCheckCli
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.SwitchToSmsChatroomSuspendLambda
import com.m800.liveconnect.mobile.sdk.uikit.utils.navigateToSmsInboxIfEnabled
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.LiveConnectEmailType
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.isInteractive
import com.m800.sdk.core.internal.staff.isSystemBot
import com.m800.sdk.core.contact.M800ContactVerifiableData
import com.m800.sdk.core.contact.M800SocialType
import com.m800.sdk.core.staff.PermissionAction

/**
 * Sets the mute switch from a room notification preference and makes it visible. ALL and MENTION
 * leave it unchecked and MUTE checks it, while any other value leaves the switch as it is. Inside
 * the fragment, a call with these two arguments resolves to the private member of the same name,
 * because Kotlin prefers members over extensions. This version launches on the fragment's
 * lifecycleScope, not the view's.
 */
private fun LiveConnectNativeContactProfileFragment.updateNotiPreferenceStatusUI(notiPreference: M800RoomNotificationPreference, skipAnimation: Boolean) {
    // The switch is updated on the main thread from a coroutine
    lifecycleScope.launch(Dispatchers.Main) {
        when(notiPreference) {
            M800RoomNotificationPreference.ALL -> {
                mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.isChecked = false
                mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.visibility = View.VISIBLE
            }
            M800RoomNotificationPreference.MENTION -> {
                mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.isChecked = false
                mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.visibility = View.VISIBLE
            }
            M800RoomNotificationPreference.MUTE -> {
                mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.isChecked = true
                mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.visibility = View.VISIBLE
            }
            else -> {
            }
        }

        // jumpDrawablesToCurrentState snaps the thumb to its new position with no animation.
        // Callers use it when restoring a stored state rather than when reacting to a tap.
        if (skipAnimation){
            mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.jumpDrawablesToCurrentState()
        }
    }
}

const val KEY_CACHE_LINKED_NATIVE_CONTACT_NUMBER = "native_contact_linked_number"

/**
 * A card page. mCardContentBinding is the header with the avatar, name and availability dot, and
 * mMainContentBinding is the scrolling body with the detail sections. Both roots go to the base
 * class through initialize.
 */
class LiveConnectNativeContactProfileFragment : LiveConnectCardFragment() {

    /**
     * Backing field, non-null only between onCreateView and onDestroyView. It is internal so the
     * top-level extension above can reach the switch. The non-null accessor throws a
     * NullPointerException when read outside that window, for example from a callback that arrives
     * after the view is destroyed.
     */
    private var _mMainContentBinding: LcNativeContactProfileMainContentBinding? = null
    internal val mMainContentBinding get() = _mMainContentBinding!!

    private var _mCardContentBinding: LcNativeContactProfileCardContentBinding? = null
    internal val mCardContentBinding get() = _mCardContentBinding!!

    internal lateinit var mViewModel: NativeContactProfileViewModel
    private lateinit var mVisitorProfileViewModel: VisitorProfileViewModel
    private lateinit var mStaffProfilePageArgs: LiveConnectNativeContactProfilePageArgs
    private lateinit var mContactListViewModel: ContactListViewModel
    private lateinit var mSelectSmsNumberViewModel: SelectSmsNumberViewModel

    /**
     * Name shown in the header. It is recomputed on each contact emission and reused as the format
     * argument of the mute-failure message.
     */
    private var staffName = ""
    /**
     * Size in sp that the name reaches when the header is fully collapsed (progress 0).
     * originalTvStaffNameTextSize is the size when fully expanded (progress 1).
     */
    private val targetTvStaffNameTextSize = 24f

    /**
     * Measured in the posted block of onViewCreated after the first layout. They stay 0 until that
     * block runs, and onMainContentScrolled scales each of them by the scroll progress.
     */
    internal var originalIvAvailabilitySize: Int = 0
    internal var originalTvStaffNameTextSize: Float = 0f
    internal var originalTvInitialTextSize: Float = 0f
    internal var originalIvIconEditSize: Int = 0

    /**
     * Full height of the avatar container after the first layout. onMainContentScrolled never lets
     * the container grow past it and divides by it to get progress.
     */
    internal var hideableHeight: Int = 0

    /**
     * Last preference the room confirmed, from the cursor read, a successful update or
     * onRoomPreferenceUpdated. A tap does not change it until the room reports success, so the
     * failure dialog can use it to pick its text and restore the switch.
     */
    internal var currentNotificationPreference: M800RoomNotificationPreference = M800RoomNotificationPreference.ALL
    /**
     * Kept so that a second failure while this dialog is still showing does not open another one.
     */
    private var changeNotificationPreferenceFailDialog: AlertDialog? = null

    enum class Mode {
        FROM_DIRECTORY, FROM_CHATROOM, FROM_CONTACT_LIST, FROM_CHATROOM_INFO
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both bindings are inflated without a parent. super.onCreateView returns the page view,
        // and onViewCreated places the two roots into it through initialize.
        _mCardContentBinding = LcNativeContactProfileCardContentBinding.inflate(inflater)
        _mMainContentBinding = LcNativeContactProfileMainContentBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize(mCardContentBinding.root, mMainContentBinding.root)

        setupToolbar(getString(R.string.lc_inquiry_room_title_contact_profile))
        // The cast throws ClassCastException if the page was opened with another args type. This
        // must be set before initDescriptionView, because that method posts the args' contact and
        // the observer reads the room from it.
        mStaffProfilePageArgs = pageArgs as LiveConnectNativeContactProfilePageArgs

        initTitleView()
        initDescriptionView()
        mCardContentBinding.flAvatarContainer.run {
            // post waits until the container has been laid out, so the height and sizes read below
            // are real values rather than 0. The launch on the view lifecycle scope does nothing
            // if the view is already gone by then.
            post {
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    // Remember the laid-out sizes so the header can shrink while scrolling
                    hideableHeight = height
                    originalIvAvailabilitySize = mCardContentBinding.ivAvailability.height
                    // textSize is read in pixels. Dividing by scaledDensity turns it into sp, the
                    // unit onMainContentScrolled writes back. For example, 72 px at a
                    // scaledDensity of 3 gives 24 sp.
                    originalTvStaffNameTextSize =
                        mCardContentBinding.tvStaffName.textSize / resources.displayMetrics.scaledDensity
                    originalTvInitialTextSize =
                        mCardContentBinding.ivStaffAvatar.textSize / resources.displayMetrics.scaledDensity
                    originalIvIconEditSize = mCardContentBinding.ivStaffAvatar.statusIconSize
                }
            }
        }

        // Tapping the avatar opens the icon preview only when the current contact has a non-empty
        // icon URL. With no contact value or an empty icon, the tap does nothing.
        mCardContentBinding.flAvatarContainer.setOnClickListener {
            mViewModel.contact.value?.icon?.takeIf(String::isNotEmpty)
                    ?.let { iconUrl ->
                        LiveConnectUIManager.navigator.addPage(
                            Page.PREVIEW_ICON,
                            LiveConnectPreviewIconPageArgs(iconUrl)
                        )
                    }
        }
    }

    override fun onDestroyView() {
        // The bindings are dropped after super so the destroyed view is not held. Any later read
        // through mMainContentBinding or mCardContentBinding throws.
        super.onDestroyView()

        _mMainContentBinding = null
        _mCardContentBinding = null
    }

    /**
     * Fills the fixed labels of the other-information rows. The values and row visibility come
     * later from initMainContent.
     */
    private fun initTitleView() {
        mMainContentBinding.firstName.tvTitle.text = this.getString(R.string.lc_detailProfile_title_firstName)
        mMainContentBinding.lastName.tvTitle.text = this.getString(R.string.lc_detailProfile_title_lastName)
        mMainContentBinding.company.tvTitle.text = this.getString(R.string.lc_detailProfile_title_company)
        mMainContentBinding.department.tvTitle.text = this.getString(R.string.lc_detailProfile_title_department)
        mMainContentBinding.jobTitle.tvTitle.text = this.getString(R.string.lc_detailProfile_title_jobTitle)
        mMainContentBinding.birthday.tvTitle.text = this.getString(R.string.lc_common_text_birthday)
        mMainContentBinding.anniversary.tvTitle.text = this.getString(R.string.lc_common_text_anniversary)
    }

    private fun initDescriptionView() {
        // Nothing is set up when the fragment has no activity. NativeContactProfileViewModel is
        // scoped to this fragment. The visitor, SMS and contact list view models are scoped to the
        // activity, so they are shared with other pages of that activity.
        activity?.run {

            mViewModel = ViewModelProvider(this@LiveConnectNativeContactProfileFragment)[NativeContactProfileViewModel::class.java]
            mVisitorProfileViewModel = ViewModelProviders.of(this)[VisitorProfileViewModel::class.java]
            mSelectSmsNumberViewModel = ViewModelProvider(this)[SelectSmsNumberViewModel::class.java]
            mContactListViewModel = ViewModelProvider(this)[ContactListViewModel::class.java]
            // checkDuplicateContact later reads customerList and linkedPhoneNumberList from this
            // view model. Whatever these loads have delivered by the time the save button is
            // tapped decides whether a duplicate is found.
            mContactListViewModel.setup()
            mContactListViewModel.loadExternalContactList()
            mContactListViewModel.loadLinkedPhoneNumber()

            // Each emission rebuilds the whole body from the contact. Every init step clears its
            // container first, so a repeated emission replaces rows instead of adding to them.
            mViewModel.contact.observe(
                viewLifecycleOwner
            ) { contact ->
                staffName =
                    if (contact.provider == LiveConnectContactProviderType.NATIVE) {
                        getNativeContactDisplayName(contact, false).ifBlank {
                            contact.phones.firstOrNull()?.value.orEmpty()
                        }
                    } else {
                        contact.getFormattedName()
                    }
                mCardContentBinding.tvStaffName.text = staffName

                // Tints the availability dot from the contact's presence and staff availability.
                // This is skipped when the fragment has no context.
                context?.let {
                    mCardContentBinding.ivAvailability.setColorFilter(
                            getAvailabilityColor(
                                    contact.presence,
                                    contact.staffAvailability
                            )
                    )
                }

                // Only the contact icon is passed to the avatar, with AvatarDefaultType.ROOM for
                // its default look.
                mCardContentBinding.ivStaffAvatar.setData(
                        UserData("", "", contact.icon, AvatarDefaultType.ROOM)
                )

                // Order matters. initMainContent reads the URL, relation and custom social
                // containers it fills itself. Both initMainContent and initDescription set the
                // other-information toggle, and the one set later by initDescription is the
                // listener that stays. setChatRoomSetting runs last and may hide its whole group.
                initMainContent(contact)
                initPhoneInfo(contact)
                initEmailInfo(contact)
                initDefaultSocailMediaInfo(contact)
                initAddressInfo(contact)
                initDescription(contact)

                setChatRoomSetting(contact)

                /*
                       Init Layout
                       */
                mMainContentBinding.llContainer.layoutTransition = LayoutTransition()

            }

            // postValue delivers on the main thread after this method returns. The observer then
            // runs once the view lifecycle is at least started, which triggers the first build of
            // the page.
            mViewModel.contact.postValue(mStaffProfilePageArgs.contact)

        }

    }

    /**
     * Fills the other-information rows, wires the save and update buttons, and builds the URL,
     * relation and custom social rows. It then decides whether the other-information section is
     * shown at all.
     */
    private fun initMainContent(contact: M800Contact) {
        val size =
                contact.representiveNumber?.number?.length ?: Int.MIN_VALUE
        val role = contact.role

        val isBot: Boolean = role == LiveConnectRole.BOT

        // Each row is hidden when its value is null or empty. The anniversary is read from the
        // contact's optional map under the Android contact event MIME type key.
        setValueOrHideIfEmpty(mMainContentBinding.firstName, contact.firstName)
        setValueOrHideIfEmpty(mMainContentBinding.lastName, contact.lastName)
        setValueOrHideIfEmpty(mMainContentBinding.company, contact.company)
        setValueOrHideIfEmpty(mMainContentBinding.department, contact.department)
        setValueOrHideIfEmpty(mMainContentBinding.jobTitle, contact.jobTitle)
        setValueOrHideIfEmpty(mMainContentBinding.birthday, contact.birthday?.getCommonDateString())
        setValueOrHideIfEmpty(
                mMainContentBinding.anniversary,
                contact.optional["vnd.android.cursor.item/contact_event"]?.toString()
        )

        mMainContentBinding.headerOtherInfo.tvHeader.text =
                getString(R.string.lc_profile_header_otherInformation)
        // Collapsing rotates the arrow to 180 degrees and hides the list, and expanding rotates it
        // back to 0. initDescription sets a listener on the same view afterwards, and that one
        // replaces this one.
        mMainContentBinding.headerOtherInfo.ivExpandCollapse.setOnClickListener {
            if (mMainContentBinding.llOtherInfo.isVisible) {
                mMainContentBinding.headerOtherInfo.ivExpandCollapse.animate().rotation(180f).start()
                mMainContentBinding.llOtherInfo.isVisible = false
            } else {
                mMainContentBinding.headerOtherInfo.ivExpandCollapse.animate().rotation(0f).start()
                mMainContentBinding.llOtherInfo.isVisible = true
            }
        }

        // The save and update buttons are hidden unless the external-contact EDIT permission check
        // returns Pass. With no permission helper the check yields null, which is not Pass, so the
        // buttons are hidden then too. Their click listeners are still attached either way.
        var saveContactButtonHidden = (mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT) !is FeaturePermissionHelper.Pass)

        if (saveContactButtonHidden) {
            mMainContentBinding.tvSaveNewContact.isVisible = false
        }

        mMainContentBinding.tvSaveNewContact.setOnClickListener {
            checkDuplicateContact(contact, it.context)
        }

        if (saveContactButtonHidden) {
            mMainContentBinding.tvUpdateExistingContact.isVisible = false
        }

        mMainContentBinding.tvUpdateExistingContact.setOnClickListener {
            handleMergeContact(contact)
        }

        // These three must run before the check below, because that check reads the child counts
        // of the containers they fill.
        initWebsiteUrls(contact)
        initRelation(contact)
        initCustomSocailMediaInfo(contact)

        /**
         * 1.contact.firstName, lastName, company, department, jobTitle, birthday, anniversary 都為空值。
         * 2.relation, url, 自訂 socialMedia 都是空值
         * 此時必須隱藏 other information 整個 section
         */
        if (
                contact.firstName.isEmpty() &&
                contact.lastName.isEmpty() &&
                contact.company.isEmpty() &&
                contact.department.isEmpty() &&
                contact.jobTitle.isEmpty() &&
                contact.birthday == null &&
                !contact.optional.containsKey("vnd.android.cursor.item/contact_event") &&

                mMainContentBinding.llRelationInfo.childCount == 0 &&
                mMainContentBinding.llWebsiteUrlInfo.childCount == 0 &&
                mMainContentBinding.llCustomSocialMediaInfo.childCount == 0
        ) {
            // The list, header and spacer are hidden together so that no empty gap is left where
            // the section was.
            mMainContentBinding.llOtherInfo.isVisible = false
            mMainContentBinding.headerOtherInfo.root.isVisible = false
            mMainContentBinding.spaceOtherInfo.isVisible = false
        }

        // This check is separate from the one above. Interactive bots never show this section. It
        // is also hidden when llOtherInfo has no child views at all, and hidden rows still count
        // as children here.
        if (contact.botType.isInteractive() || mMainContentBinding.llOtherInfo.childCount == 0) {
            mMainContentBinding.headerOtherInfo.root.isVisible = false
            mMainContentBinding.llOtherInfo.isVisible = false
        }
    }

    /**
     * Before saving, looks for an existing customer of the current tenant who has a verified phone
     * that contains one of this contact's numbers and is not already linked. A contact with no
     * phones goes straight to saving. When the phone list is not empty but nothing matches, the
     * contact is also saved directly at the end.
     */
    private fun checkDuplicateContact(contact: M800Contact, context: Context) {
        if (contact.phones.isEmpty()) {
            saveNewMcContact(contact)
            return
        }
        val tenantId = LiveConnectCore.defaultInstance?.authenticationManager?.currentUser?.eId
        var duplicateContact: ContactViewModel? = null
        for (contactNumber in contact.phones) {
            val contactNumberValue = contactNumber.value
            if (contactNumberValue.isNullOrEmpty()) {
                continue
            }
            // Keeps the first part returned by extractNumberAndCountryCode and removes all
            // whitespace. For example, a first part of '9123 4567' becomes '91234567', which a
            // stored verified '+85291234567' contains.
            val number = PhoneUtils.extractNumberAndCountryCode(contactNumberValue).first.replace("\\s".toRegex(), "")
            // Only customers whose owner id equals the signed-in user's eId are compared. If
            // customerList has no value yet, nothing matches.
            mContactListViewModel.customerList.value?.filter {
                it.contact.ownerId == tenantId
            }?.forEach { contactViewModel ->
                for (phone in contactViewModel.contactData.phones) {
                    // A phone matches only when verified is true, its value contains the number,
                    // and linkedPhoneNumberList has a value that does not include it. When that
                    // list is null, the test becomes null == false, which fails. break leaves only
                    // the inner loop, so a later matching customer replaces an earlier one.
                    if (phone.verified == true && phone.value?.contains(number) == true && mContactListViewModel.linkedPhoneNumberList.value?.contains(phone.value) == false) {
                        duplicateContact = contactViewModel
                        break
                    }
                }
            }
        }

        // With a match, the user has three choices. They can update the existing contact through
        // the merge page (existing data on the left, this contact on the right, update only), save
        // this contact as new anyway, or cancel and stay on the page.
        val dialog = duplicateContact?.let { duplicateContactViewModel ->
            val builder: AlertDialog.Builder = LiveConnectAlertDialogBuilder(
                    context, R.style.LiveConnectAlertDialogTheme
            )
                    .setTitle(getString(R.string.lc_native_contact_duplicate_detected_dialog_title))
                    .setMessage(getString(R.string.lc_native_contact_duplicate_detected_dialog_desc))
                    .setPositiveButton(
                            R.string.lc_native_contact_duplicate_update_existing_contact
                    ) { _, _ ->
                        val leftData = duplicateContactViewModel.contactData.toProfileBindingData()

                        // The native contact's phone values are rewritten with a plus prefix
                        // before being passed as the right-hand side of the merge.
                        val rightData = contact.toProfileBindingData().apply {
                            phones.forEach { contactVerifiableData ->
                                contactVerifiableData.value.value = contactVerifiableData.value.value?.formatNumberWithPlusPrefix()
                            }
                        }
                        LiveConnectUIManager.navigator.closeAndPresentPage(
                                Page.CONTACT_MERGE,
                                MergeContactPageArgs(
                                        leftData,
                                        rightData,
                                        null,
                                        isUpdateOnly = true,
                                        listener = object : MergeContactFragment.ContactMergeListener {},
                                        isNativeContact = true,
                                )
                        )
                    }.setNeutralButton(R.string.lc_contact_save_as_new_contact) { _, _ ->
                        saveNewMcContact(contact)
                    }.setNegativeButton(R.string.lc_common_text_cancel, null)
            return@let builder.show()
        }
        // dialog is null only when no duplicate was found, and in that case the contact is saved
        // directly.
        if (dialog == null) {
            saveNewMcContact(contact)
        }
    }

    /**
     * Records every phone of the contact as a linked number, with null values becoming empty
     * strings. It then closes this page and presents the visitor edit page in simple mode, flagged
     * as a native contact.
     */
    private fun saveNewMcContact(contact: M800Contact) {
        mVisitorProfileViewModel.addLinkedPhoneNumber(
                context,
                contact.phones.map {
                    it.value.orEmpty()
                }
        )
        LiveConnectUIManager.navigator.closeAndPresentPage(
                Page.VISITOR_CONTACT_EDIT,
                LiveConnectVisitorContactEditPageArgs(
                        contact = contact,
                        mode = LiveConnectVisitorContactEditFragment.Mode.SIMPLE_MODE,
                        isNativeContact = true
                )
        )
    }

    /**
     * Opens the manual link page limited to external contacts, passing this contact's data and a
     * listener that overrides nothing. presentPage keeps this page open, unlike the save paths,
     * which use closeAndPresentPage.
     */
    private fun handleMergeContact(contact: M800Contact) {
        val args =
            LiveConnectManualLinkContactPageArgs(
                contact.toProfileBindingData(),
                ManualMergeOrLinkContactFragment.Mode.ONLY_EXTERNAL_CONTACT,
                false,
                isNativeContact = true,
                listener = object : MergeContactFragment.ContactMergeListener {}
            )
        LiveConnectUIManager.navigator.presentPage(Page.MANUAL_LINK_CONTACT, args)
    }

    /**
     * Builds one phone row per non-blank number, each with WhatsApp engagement, offnet call and
     * SMS actions, then decides whether the phone section is shown.
     */
    private fun initPhoneInfo(contact: M800Contact) {
        mMainContentBinding.headerPhoneInfo.let { phoneHeader ->
            phoneHeader.tvHeader.text = getString(R.string.lc_profile_header_phone)
            phoneHeader.ivExpandCollapse.setOnClickListener {
                if (mMainContentBinding.llPhoneInfo.isVisible) {
                    phoneHeader.ivExpandCollapse.animate().rotation(180f).start()
                    mMainContentBinding.llPhoneInfo.isVisible = false
                } else {
                    phoneHeader.ivExpandCollapse.animate().rotation(0f).start()
                    mMainContentBinding.llPhoneInfo.isVisible = true
                }
            }
        }

        val inflater = LayoutInflater.from(mMainContentBinding.root.context)

        // Clearing first lets a repeated contact emission rebuild the list rather than append to
        // it.
        mMainContentBinding.llPhoneInfo.removeAllViews()

        // Numbers are grouped by type, blank values are dropped, and the rest are numbered within
        // their group. For example, two mobile numbers and one work number give the mobile label,
        // the mobile label followed by ' #1', and the work label.
        contact.phones.groupBy {
            it.type
        }.forEach { (type, contactVerifiableDataList) ->
            contactVerifiableDataList.filter { contactVerifiableData ->
                !contactVerifiableData.value.isNullOrBlank()
            }.forEachIndexed { index, contactData ->
                contactData.value?.let {
                    val detailRowBinding = LcDetailPhoneRowBinding.inflate(
                            inflater, mMainContentBinding.llPhoneInfo, true
                    )

                    // Type values that LiveConnectPhoneType does not map to MOBILE, WORK or HOME
                    // fall back to the Other label.
                    val typeStr = contactData.type?.let { type ->
                        when (LiveConnectPhoneType.fromValue(type)) {
                            LiveConnectPhoneType.MOBILE -> {
                                resources.getString(R.string.lc_common_text_mobile)
                            }
                            LiveConnectPhoneType.WORK -> {
                                resources.getString(R.string.lc_detailProfile_title_phoneNumberWork)
                            }
                            LiveConnectPhoneType.HOME -> {
                                resources.getString(R.string.lc_detailProfile_title_phoneNumberHome)
                            }
                            else -> {
                                resources.getString(R.string.lc_detailProfile_title_phoneNumberOther)
                            }
                        }
                    }

                    if (index == 0) {
                        detailRowBinding.tvTitle.text = typeStr
                    } else {
                        detailRowBinding.tvTitle.text = "$typeStr #$index"
                    }

                    // The plus-prefixed form is shown in the row and used by its call and SMS
                    // actions. The WhatsApp action reads the same text back from tvPhone.
                    val formatNumberWithPlusPrefix = it.formatNumberWithPlusPrefix()
                    detailRowBinding.tvPhone.text = formatNumberWithPlusPrefix

                    // The WhatsApp engagement button shows only when the upgrade flag is exactly
                    // true, so a null flag hides it. Its click needs a context and passes the
                    // contact's eId.
                    detailRowBinding.ivWhatsappEngagement.isVisible = UpgradeManager.isWhatsAppEngagementEnable.value == true
                    detailRowBinding.ivWhatsappEngagement.setOnClickListener {
                        val context = context ?: return@setOnClickListener
                        WhatsAppTemplateManager.goEngagementFlow(context, false, detailRowBinding.tvPhone.text.toString(), contact.eId)
                    }

                    // Calls are possible only for active contacts. Inactive contacts get a
                    // disabled call button drawn at 30% opacity.
                    detailRowBinding.ivOffnet.isEnabled = contact.isActive()
                    detailRowBinding.ivOffnet.alpha = if (contact.isActive()) 1f else 0.3f
                    detailRowBinding.ivOffnet.setOnClickListener {
                        // An invalid number shows the unreachable-number dialog instead of
                        // starting the call flow.
                        if (PhoneUtils.isValidNumber(formatNumberWithPlusPrefix)) {
                            handleOffnetCallClick(formatNumberWithPlusPrefix, contact.id ?: "", contact.getFormattedName(), contact.icon)
                        } else {
                            showNumberNotAssignAlertDialog()
                        }
                    }

                    detailRowBinding.ivSms.setOnClickListener {
                        navigateToSmsInboxIfEnabled(
                                mFeaturePermissionHelper,
                                formatNumberWithPlusPrefix,
                                Page.NATIVE_CONTACT_PROFILE
                        ) {
                            // The SMS switch runs in a new CoroutineScope on Dispatchers.IO. That
                            // scope is not bound to the fragment or view lifecycle, so the work is
                            // not cancelled when this page closes.
                            kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {
                                SwitchToSmsChatroomSuspendLambda(mContactListViewModel, contact, formatNumberWithPlusPrefix).invoke(this)
                            }
                        }
                    }
                }
            }
        }

        // Section visibility is decided only after all rows have been inflated, because it depends
        // on the row count.
        initPhoneContentVisibility(contact)
    }

    /**
     * Shows a single-button dialog with the unreachable banner, title and reason. It does nothing
     * when the fragment has no context.
     */
    private fun showNumberNotAssignAlertDialog() {
        context?.let { ctx ->
            val dialogBinding = LayoutCallNumberErrorDialogBinding.inflate(LayoutInflater.from(ctx))
            val ivBanner = dialogBinding.ivBanner
            ivBanner.bindImage(R.drawable.called_number_not_reachable)
            dialogBinding.tvDailogTitle.setText(R.string.lc_call_unreachable_title_404)
            dialogBinding.tvDailogMsg.setText(R.string.lc_call_unreachable_reason_404)
            LiveConnectAlertDialogBuilder(ctx, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setView(dialogBinding.root)
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .show()
        }
    }

    /**
     * Hides the phone header, list and spacer when no rows were added. Interactive bots lose the
     * header and list even when they have numbers.
     */
    private fun initPhoneContentVisibility(contact: M800Contact) {
        if (mMainContentBinding.llPhoneInfo.childCount == 0) {
            mMainContentBinding.llPhoneInfo.isVisible = false
            mMainContentBinding.headerPhoneInfo.root.isVisible = false
            mMainContentBinding.spacePhoneInfo.isVisible = false
        }

        if (contact.botType.isInteractive()) {
            mMainContentBinding.headerPhoneInfo.root.isVisible = false
            mMainContentBinding.llPhoneInfo.isVisible = false
        }
    }

    /**
     * With offnet calling enabled, the caller-ID check runs first, and the call starts from its
     * callback with the chosen CLI, which may be null. Without offnet calling, the upgrade dialog
     * is shown instead. The callback drops the call if the fragment has lost its context in the
     * meantime.
     */
    private fun handleOffnetCallClick(
        number: String,
        id: String,
        nativeContactDisplayName: String,
        nativeContactDisplayAvatar: String
    ) {
        if (UpgradeManager.isOffnetCallEnabled.value == true) {
            handleOffnetCallWithCheckCli(context, null, false,
                object : OnAutoCliFinishListener{
                    override fun onAutoCheckFinish(cliNumber: String?) {
                        context?.let { context ->
                            makeCall(context, cliNumber, number, id, nativeContactDisplayName, nativeContactDisplayAvatar)
                        }
                    }
                })
        } else {
            UpgradeManager.showUpgradeDialog(Upgrade.OFFNET_CALL)
        }
    }

    private fun makeCall(
        context: Context,
        callerId: String?,
        contactNumber: String,
        id: String,
        customName: String,
        customAvatar: String
    ) {
        // Saves the country code part of the parsed number for the keypad. A number that does not
        // parse leaves the stored value as it was.
        PhoneUtils.parseNumber(contactNumber)?.first?.let {
            getPreferences(context)
                .edit {
                    putString(
                        "preference_key_keypad_saved_country_code",
                        it
                    )
                }
        }
        // In engagement mode, both a caller ID and a selected access number id are required. If
        // either is null or empty, an error dialog is shown, the attempt is logged and no call is
        // made.
        if (getPreferences(context).getBoolean("preference_key_engagement_on", false)) {
            val accessNumberId =
                getPreferences(context).getString("preference_key_selected_access_number_id", "")
            if (callerId.isNullOrEmpty() || accessNumberId.isNullOrEmpty()) {
                showGeneralErrorDialog()
                getLogger().e(
                    "LC#LiveConnectNativeContactProfileFragment",
                    "handleOffnetCallClick, no available callerId=$callerId or accessNumberId=$accessNumberId"
                )
            } else {
                // The number is combined with the device's default country, so a number without a
                // country code is given one before dialing.
                val calledNumberWithCountryCode = PhoneUtils.getPhoneNumberWithCountryCode(
                    contactNumber,
                    getDefaultCountry(context)
                )
                callEngagementNumber(
                    calledNumberWithCountryCode, callerId, accessNumberId, M800AnalyticsParam.McSource.CONTACT,
                    customName, customAvatar, context
                )
            }
        } else {
            val calledNumberWithCountryCode = PhoneUtils.getPhoneNumberWithCountryCode(
                contactNumber,
                getDefaultCountry(context)
            )
            // Outside engagement mode, the call goes through callNumber with the caller ID passed
            // on as given, even when it is null.
            callNumber(context, calledNumberWithCountryCode, callerId, false,
                id, M800AnalyticsParam.McSource.CONTACT,
                customName, customAvatar)
        }
    }

    /**
     * Adds one row per website URL. The first is titled with the URL label and later ones with the
     * label plus ' #1', ' #2' and so on. The list is hidden when empty, and its child count feeds
     * the section check in initMainContent.
     */
    private fun initWebsiteUrls(contact: M800Contact) {
        val inflater = LayoutInflater.from(mMainContentBinding.root.context)
        mMainContentBinding.llWebsiteUrlInfo.removeAllViews()

        contact.websiteUrls.forEachIndexed { index, url ->
            val detailRowBinding = LcClickableDetailRowBinding.inflate(
                    inflater, mMainContentBinding.llWebsiteUrlInfo, true
            )

            if (index == 0) {
                detailRowBinding.tvTitle.text = getString(R.string.lc_contact_profile_url)
            } else {
                detailRowBinding.tvTitle.text = getString(R.string.lc_contact_profile_url) + " #$index"
            }
            detailRowBinding.tvDescription.text = url
        }

        if (mMainContentBinding.llWebsiteUrlInfo.childCount == 0) {
            mMainContentBinding.llWebsiteUrlInfo.isVisible = false
        }
    }

    private fun initRelation(contact: M800Contact) {
        val inflater = LayoutInflater.from(mMainContentBinding.root.context)
        mMainContentBinding.llRelationInfo.removeAllViews()

        var index = 0

        // Relations come from the optional keys 'vnd.android.cursor.item/relation0',
        // '...relation1' and so on, read in order until the first missing index. With keys 0, 1
        // and 3, only 0 and 1 are shown.
        while (contact.optional.containsKey("vnd.android.cursor.item/relation$index")) {

            val detailRowBinding = LcClickableDetailRowBinding.inflate(
                    inflater, mMainContentBinding.llRelationInfo, true
            )

            if (index == 0) {
                detailRowBinding.tvTitle.text = getString(R.string.lc_contact_profile_relatedName)
            } else {
                detailRowBinding.tvTitle.text = getString(R.string.lc_contact_profile_relatedName) + " #$index"
            }
            detailRowBinding.tvDescription.text = "${contact.optional["vnd.android.cursor.item/relation$index"]}"

            index ++
        }

        if (mMainContentBinding.llRelationInfo.childCount == 0) {
            mMainContentBinding.llRelationInfo.isVisible = false
        }
    }

    /**
     * Shows the non-blank social contacts whose type is not one of the nine handled in
     * initDefaultSocailMediaInfo, using the raw type string as the row title. Between the two
     * methods, every non-blank social contact is shown exactly once.
     */
    private fun initCustomSocailMediaInfo(contact: M800Contact) {
        val inflater = LayoutInflater.from(mMainContentBinding.root.context)
        mMainContentBinding.llCustomSocialMediaInfo.removeAllViews()

        val supportedTypes = arrayOf(
            M800SocialType.WHATSAPP.value,
            M800SocialType.FACEBOOK.value,
            M800SocialType.WECHAT.value,
            M800SocialType.LINE.value,
            M800SocialType.TWITTER.value,
            M800SocialType.LINKEDIN.value,
            M800SocialType.WOZTELL_WHATSAPP.value,
            M800SocialType.WOZTELL_FACEBOOK.value,
            M800SocialType.WOZTELL_INSTAGRAM.value,
        )

        contact.socialContacts.filter {
            // supportedTypes must list the same nine types as the when branches in
            // initDefaultSocailMediaInfo. Otherwise a type would be shown twice or not at all.
            !it.value.isNullOrBlank() && !supportedTypes.contains(it.type)
        }.forEach { socialContact ->
            val detailRowBinding = LcDetailRowBinding.inflate(
                    inflater, mMainContentBinding.llCustomSocialMediaInfo, true
            )
            detailRowBinding.tvTitle.text = socialContact.type
            detailRowBinding.tvDescription.text = socialContact.value
        }

        if (mMainContentBinding.llCustomSocialMediaInfo.childCount == 0) {
            mMainContentBinding.llCustomSocialMediaInfo.isVisible = false
        }
    }

    /**
     * Builds one row per email, each with a verified badge and a button that opens an email app
     * addressed to that email, then decides whether the email section is shown.
     */
    private fun initEmailInfo(contact: M800Contact) {
        mMainContentBinding.headerEmailInfo.let { headerEmailInfo ->
            headerEmailInfo.tvHeader.text = getString(R.string.lc_native_contact_profile_email)
            headerEmailInfo.ivExpandCollapse.setOnClickListener {
                if (mMainContentBinding.llEmailInfo.isVisible) {
                    mMainContentBinding.headerEmailInfo.ivExpandCollapse.animate().rotation(180f).start()
                    mMainContentBinding.llEmailInfo.isVisible = false
                } else {
                    mMainContentBinding.headerEmailInfo.ivExpandCollapse.animate().rotation(0f).start()
                    mMainContentBinding.llEmailInfo.isVisible = true
                }
            }
        }

        val inflater = LayoutInflater.from(mMainContentBinding.root.context)
        mMainContentBinding.llEmailInfo.removeAllViews()
        // Sorting by type, then value, then verified (nulls first) fixes the order inside each
        // group. Grouping uses the parsed email type.
        val emailsGroupByType = contact.emails.sortedWith(
                compareBy(
                        M800ContactVerifiableData::type, M800ContactVerifiableData::value,
                        M800ContactVerifiableData::verified
                )
        ).groupBy {
            LiveConnectEmailType.fromValue(it.type)
        }
        // Groups are emitted in the declaration order of LiveConnectEmailType, so the order does
        // not depend on the input. Emails whose type fromValue turns into null form a null group,
        // which this loop never visits, so they are not shown.
        LiveConnectEmailType.values().forEach { emailType ->
            emailsGroupByType.get(emailType)?.forEachIndexed { index, contactData ->
                val detailRowBinding = LcDetailVerifyRowBinding.inflate(
                        inflater, mMainContentBinding.llEmailInfo, true
                )

                LiveConnectEmailType.fromValue(contactData.type)?.let {
                    // Titles run label, label#1, label#2 within one type. Unlike the other
                    // sections, there is no space before the number.
                    var displayName =
                            if (index <= 0) {
                                getString(it.getStringId())
                            } else {
                                getString(it.getStringId()) + "#" + index
                            }

                    detailRowBinding.tvType.isVisible = true
                    detailRowBinding.tvType.text = displayName
                }

                detailRowBinding.tvValue.text = contactData.value
                // The verified badge shows only when verified is exactly true, so both false and
                // null hide it.
                detailRowBinding.ivVerified.isVisible = contactData.verified == true
                detailRowBinding.ivBtnFirst.setImageResource(R.drawable.keepitemail)
                detailRowBinding.ivBtnFirst.drawable.setTint(CustomManager.getColorSecondary())
                detailRowBinding.ivBtnFirst.isVisible = true

                detailRowBinding.ivBtnFirst.setOnClickListener {

                    // ACTION_SENDTO with a mailto: URI limits handlers to email apps, and the
                    // address goes in EXTRA_EMAIL as a one-item array. Without a context the click
                    // does nothing.
                    val sendIntent: Intent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:")) // only email apps should handle this
                            .putExtra(Intent.EXTRA_EMAIL, arrayOf(contactData.value))

                    // When no app resolves the intent, a short error snackbar is shown instead of
                    // the chooser.
                    if (sendIntent.resolveActivity(context?.packageManager ?: return@setOnClickListener) != null) {
                        context?.startActivity(Intent.createChooser(sendIntent, null))
                    } else {
                        context?.also {
                            val toastIcon = it.resources.getDrawable(R.drawable.lc_toast_delete,
                                    null) as LayerDrawable
                            toastIcon.setLayerList()
                            LiveConnectSnackBar.makeText(
                                    it, it.resources.getString(R.string.lc_settings_toast_emailError),
                                    toastIcon,
                                    Snackbar.LENGTH_SHORT
                            )?.show()
                        }
                    }
                }
            }
        }

        // The list, header and spacer are hidden together when no email row was added.
        if (mMainContentBinding.llEmailInfo.childCount == 0) {
            mMainContentBinding.llEmailInfo.isVisible = false
            mMainContentBinding.headerEmailInfo.root.isVisible = false
            mMainContentBinding.spaceEmailInfo.isVisible = false
        }

    }

    /**
     * Shows only the nine known social types, each with its own icon and label. The three Woztell
     * types share one icon but have separate labels. Any other type is skipped here and shown by
     * initCustomSocailMediaInfo.
     */
    private fun initDefaultSocailMediaInfo(contact: M800Contact) {
        mMainContentBinding.headerSocialMediaInfo.let { headerSocialMediaInfo ->
            headerSocialMediaInfo.tvHeader.text = getString(R.string.lc_native_contact_social_media)
            headerSocialMediaInfo.ivExpandCollapse.setOnClickListener {
                // This header also folds the custom social list, so the default and custom lists
                // open and close together.
                if (mMainContentBinding.llDefaultSocialMediaInfo.isVisible) {
                    mMainContentBinding.headerSocialMediaInfo.ivExpandCollapse.animate().rotation(180f).start()
                    mMainContentBinding.llDefaultSocialMediaInfo.isVisible = false
                    mMainContentBinding.llCustomSocialMediaInfo.isVisible = false
                } else {
                    mMainContentBinding.headerSocialMediaInfo.ivExpandCollapse.animate().rotation(0f).start()
                    mMainContentBinding.llDefaultSocialMediaInfo.isVisible = true
                    mMainContentBinding.llCustomSocialMediaInfo.isVisible = true
                }
            }
        }

        val context = mMainContentBinding.root.context
        val inflater = LayoutInflater.from(context)
        mMainContentBinding.llDefaultSocialMediaInfo.removeAllViews()

        contact.socialContacts.filter {
            !it.value.isNullOrBlank()
        }.forEach { socialContact ->
            when (socialContact.type) {
                M800SocialType.WHATSAPP.value -> {
                    val detailRowBinding = LcDetailSocialMediaRowBinding.inflate(
                            inflater, mMainContentBinding.llDefaultSocialMediaInfo, true
                    )
                    detailRowBinding.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.inquiry_whats_app))
                    detailRowBinding.tvTitle.text = getString(R.string.lc_common_text_whatsapp)
                    detailRowBinding.tvDescription.text = socialContact.value
                }

                M800SocialType.FACEBOOK.value -> {
                    val detailRowBinding = LcDetailSocialMediaRowBinding.inflate(
                            inflater, mMainContentBinding.llDefaultSocialMediaInfo, true
                    )
                    detailRowBinding.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.inquiry_messenger))
                    detailRowBinding.tvTitle.text = getString(R.string.lc_common_text_facebook)
                    detailRowBinding.tvDescription.text = socialContact.value
                }

                M800SocialType.WECHAT.value -> {
                    val detailRowBinding = LcDetailSocialMediaRowBinding.inflate(
                            inflater, mMainContentBinding.llDefaultSocialMediaInfo, true
                    )
                    detailRowBinding.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.inquiry_we_chat))
                    detailRowBinding.tvTitle.text = getString(R.string.lc_common_text_wechat)
                    detailRowBinding.tvDescription.text = socialContact.value
                }

                M800SocialType.LINE.value -> {
                    val detailRowBinding = LcDetailSocialMediaRowBinding.inflate(
                            inflater, mMainContentBinding.llDefaultSocialMediaInfo, true
                    )
                    detailRowBinding.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.inquiry_line))
                    detailRowBinding.tvTitle.text = getString(R.string.lc_common_text_line)
                    detailRowBinding.tvDescription.text = socialContact.value
                }

                M800SocialType.TWITTER.value -> {
                    val detailRowBinding = LcDetailSocialMediaRowBinding.inflate(
                            inflater, mMainContentBinding.llDefaultSocialMediaInfo, true
                    )
                    detailRowBinding.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_twitter))
                    detailRowBinding.tvTitle.text = getString(R.string.lc_common_text_twitter)
                    detailRowBinding.tvDescription.text = socialContact.value
                }

                M800SocialType.LINKEDIN.value -> {
                    val detailRowBinding = LcDetailSocialMediaRowBinding.inflate(
                            inflater, mMainContentBinding.llDefaultSocialMediaInfo, true
                    )
                    detailRowBinding.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_linkedin))
                    detailRowBinding.tvTitle.text = getString(R.string.lc_common_text_linkedin)
                    detailRowBinding.tvDescription.text = socialContact.value
                }

                M800SocialType.WOZTELL_WHATSAPP.value -> {
                    val detailRowBinding = LcDetailSocialMediaRowBinding.inflate(
                            inflater, mMainContentBinding.llDefaultSocialMediaInfo, true
                    )
                    detailRowBinding.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.inquiry_woztell))
                    detailRowBinding.tvTitle.text = getString(R.string.common_woztell_whatsapp_cloud)
                    detailRowBinding.tvDescription.text = socialContact.value
                }

                M800SocialType.WOZTELL_FACEBOOK.value -> {
                    val detailRowBinding = LcDetailSocialMediaRowBinding.inflate(
                            inflater, mMainContentBinding.llDefaultSocialMediaInfo, true
                    )
                    detailRowBinding.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.inquiry_woztell))
                    detailRowBinding.tvTitle.text = getString(R.string.common_woztell_facebook)
                    detailRowBinding.tvDescription.text = socialContact.value
                }

                M800SocialType.WOZTELL_INSTAGRAM.value -> {
                    val detailRowBinding = LcDetailSocialMediaRowBinding.inflate(
                            inflater, mMainContentBinding.llDefaultSocialMediaInfo, true
                    )
                    detailRowBinding.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.inquiry_woztell))
                    detailRowBinding.tvTitle.text = getString(R.string.common_woztell_instagram)
                    detailRowBinding.tvDescription.text = socialContact.value
                }
            }
        }

        // The header and spacer are hidden based on the default list alone, even if custom social
        // rows exist.
        if (mMainContentBinding.llDefaultSocialMediaInfo.childCount == 0) {
            mMainContentBinding.llDefaultSocialMediaInfo.isVisible = false
            mMainContentBinding.headerSocialMediaInfo.root.isVisible = false
            mMainContentBinding.spaceSocialMediaInfo.isVisible = false
        }

    }

    /**
     * Builds one row per address, then hides the section when there are none.
     */
    private fun initAddressInfo(contact: M800Contact) {
        mMainContentBinding.headerAddressInfo.let { headerAddressInfo ->
            headerAddressInfo.tvHeader.text = getString(R.string.lc_common_text_address)
            headerAddressInfo.ivExpandCollapse.setOnClickListener {
                if (mMainContentBinding.llAddressInfo.isVisible) {
                    mMainContentBinding.headerAddressInfo.ivExpandCollapse.animate().rotation(180f).start()
                    mMainContentBinding.llAddressInfo.isVisible = false
                } else {
                    mMainContentBinding.headerAddressInfo.ivExpandCollapse.animate().rotation(0f).start()
                    mMainContentBinding.llAddressInfo.isVisible = true
                }
            }
        }

        val inflater = LayoutInflater.from(mMainContentBinding.root.context)
        mMainContentBinding.llAddressInfo.removeAllViews()

        // Each address joins street, city, state, zipcode and country through concateStreetContent
        // in that order. Titles are the address label, then the label plus ' 1', ' 2' and so on,
        // with no '#'.
        contact.addresses.forEachIndexed { index, address ->
            var concateStreetString = ""
            concateStreetString = concateStreetContent(concateStreetString, address.street)
            concateStreetString = concateStreetContent(concateStreetString, address.city)
            concateStreetString = concateStreetContent(concateStreetString, address.state)
            concateStreetString = concateStreetContent(concateStreetString, address.zipcode)
            concateStreetString = concateStreetContent(concateStreetString, address.country)

            val detailRowBinding = LcDetailRowBinding.inflate(
                    inflater, mMainContentBinding.llAddressInfo, true
            )

            if (index == 0) {
                detailRowBinding.tvTitle.text = getString(R.string.lc_common_text_address)
            } else {
                detailRowBinding.tvTitle.text = getString(R.string.lc_common_text_address) + " $index"
            }
            detailRowBinding.tvDescription.text = concateStreetString
        }

        if (mMainContentBinding.llAddressInfo.childCount == 0) {
            mMainContentBinding.llAddressInfo.isVisible = false
            mMainContentBinding.headerAddressInfo.root.isVisible = false
            mMainContentBinding.spaceAddressInfo.isVisible = false
        }

    }

    /**
     * Sets the other-information header again and replaces the toggle listener set in
     * initMainContent. For system bots, it also shows a fixed description header and text.
     */
    private fun initDescription(contact: M800Contact) {
        mMainContentBinding.headerOtherInfo.tvHeader.text =
                getString(R.string.lc_profile_header_otherInformation)
        mMainContentBinding.headerOtherInfo.ivExpandCollapse.setOnClickListener {
            if (mMainContentBinding.llOtherInfo.isVisible) {
                mMainContentBinding.headerOtherInfo.ivExpandCollapse.animate().rotation(180f).start()
                mMainContentBinding.llOtherInfo.isVisible = false
            } else {
                mMainContentBinding.headerOtherInfo.ivExpandCollapse.animate().rotation(0f).start()
                mMainContentBinding.llOtherInfo.isVisible = true
            }
        }

        // For other contacts these two views are left untouched here.
        if (contact.botType.isSystemBot()) {
            mMainContentBinding.tvHeaderDescription.text = getString(R.string.lc_new_space_description)
            mMainContentBinding.tvHeaderDescription.isVisible = true
            mMainContentBinding.tvDescription.text = getString(R.string.lc_call_tester_description)
            mMainContentBinding.tvDescription.isVisible = true
        }
    }

    /**
     * Shows the row with the value when the value is non-empty, and hides the whole row when it is
     * null or empty.
     */
    private fun setValueOrHideIfEmpty(row: LcDetailRowBinding, value: String?) {
        if (!value.isNullOrEmpty()) {
            row.tvDescription.text = value
            row.root.isVisible = true
        } else {
            row.root.isVisible = false
        }
    }

    /**
     * Shrinks or grows the header as the body scrolls, deriving one progress value in [0, 1] and
     * scaling the avatar container, availability dot, name, initials and status icon from it.
     */
    override fun onMainContentScrolled(scrollY: Float) {
        // Uses the container's current height, which earlier calls have already set through
        // layoutParams. So scrollY moves the size relative to where the last call left it, and a
        // negative value shrinks the header.
        val scrollingY = mCardContentBinding.flAvatarContainer.height + scrollY.toInt()
        // The size is clamped to 0..hideableHeight, and progress runs from 0 (collapsed) to 1
        // (full size). For example, hideableHeight 300, a current height of 300 and scrollY -120
        // give 180 and a progress of 0.6.
        val targetY = MathUtils.clamp(scrollingY, 0, hideableHeight)
        val progress = targetY.toFloat() / hideableHeight

        // (1f - (1 - progress)) equals progress, so the dot, the alpha, the initials and the
        // status icon all scale linearly. At progress 0.6, a 30 px dot becomes 18 px.
        val availabilitySize = (originalIvAvailabilitySize * (1f - (1 - progress)))
            .toInt()
        // The container stays square at targetY on both sides and fades with progress.
        // requestLayout makes the new size take effect.
        mCardContentBinding.flAvatarContainer.run {
            layoutParams.height = targetY
            layoutParams.width = targetY
            alpha = 1f - (1 - progress)
            requestLayout()
        }
        mCardContentBinding.ivAvailability.run {
            layoutParams.height = availabilitySize
            layoutParams.width = availabilitySize
            requestLayout()
        }
        // The name moves between its original size and 24 sp. An original of 32 sp at progress 0.6
        // gives 32 - 8 × 0.4 = 28.8 sp, and progress 0 gives exactly 24 sp.
        mCardContentBinding.tvStaffName.textSize = originalTvStaffNameTextSize -
            ((originalTvStaffNameTextSize - targetTvStaffNameTextSize) * (1 - progress))

        // originalTvInitialTextSize and originalIvIconEditSize are read in onViewCreated, so the
        // avatar initials and status icon scale with progress from their measured sizes.
        mCardContentBinding.ivStaffAvatar.textSize = originalTvInitialTextSize * (1f - (1 - progress))
        mCardContentBinding.ivStaffAvatar.statusIconSize =
            (originalIvIconEditSize * (1f - (1 - progress))).toInt()

    }

    override fun getPage(): Page = Page.NATIVE_CONTACT_PROFILE

    /**
     * Shows the mute switch and the shared-media entry only when the page was opened with a room.
     * The switch is synced from the room, and taps on it are sent back to the room.
     */
    private fun setChatRoomSetting(contact: M800Contact) {
        if (mStaffProfilePageArgs.room == null) {
            return
        }

        mMainContentBinding.chatRoomSettingGroup.isVisible = true
        mMainContentBinding.staffChatroomSettingMute.tvSpaceTitle.text = getString(R.string.lc_setting_mute_chatroom)
        mMainContentBinding.staffChatroomSettingMute.ivIcon.setImageResource(R.drawable.mute)
        mMainContentBinding.staffChatroomSettingMute.ivArrow.isVisible = false
        mMainContentBinding.staffChatroomSettingMute.llSpaceSettingContainer.isClickable = false

        // Reads the room's current preference once and sets the switch with no animation. A null
        // cursor or null preference leaves the switch and currentNotificationPreference as they
        // were.
        mStaffProfilePageArgs.room?.getCursor({ cursor, exception ->
            cursor?.notificationPreference?.let {
                updateNotiPreferenceStatusUI(it, true)
                currentNotificationPreference = it
            }
        })

        mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.setOnClickListener {
            // When the click listener runs, the switch has already toggled, so isChecked is the
            // requested state. Checked asks for MUTE and unchecked for ALL, never MENTION.
            val muted = (it as Switch).isChecked
            val preference = if (muted) M800RoomNotificationPreference.MUTE else M800RoomNotificationPreference.ALL
            // The switch is set before the room call returns. On error, the dialog restores the
            // last confirmed preference. On success, the requested preference becomes the
            // confirmed one.
            updateNotiPreferenceStatusUI(preference)
            mStaffProfilePageArgs.room?.updateNotificationPreference(preference) { _, error ->
                if (error != null) {
                    showChangeNotificationPreferenceFailDialog()
                } else {
                    currentNotificationPreference = preference
                }
            }
        }

        mMainContentBinding.staffChatroomSettingShareMedia.tvSpaceTitle.text = getString(R.string.mc_share_media_title)
        mMainContentBinding.staffChatroomSettingShareMedia.ivIcon.setImageResource(R.drawable.photo)
        mMainContentBinding.staffChatroomSettingShareMedia.llSpaceSettingContainer.setOnClickListener {
            // Opens the gallery on its first tab for this room. The early return at the top means
            // room was non-null when this listener was set.
            LiveConnectUIManager.navigator.addPage(
                Page.PREVIEW_GALLERY,
                LiveConnectPreviewGalleryPageArgs(
                    tabIndex = 0,
                    room = mStaffProfilePageArgs.room!!,
                    focusedData = null,
                    mediaDataList = null
                )
            )
        }

        // Interactive bots hide the whole settings group after it has been configured.
        if (contact.botType.isInteractive()) {
            mMainContentBinding.chatRoomSettingGroup.isVisible = false
        }
    }

    /**
     * Checks the switch only for MUTE, so both ALL and MENTION show it unchecked. The update runs
     * in the view's lifecycle scope, so a call made when no view exists does nothing.
     * skipAnimation snaps the thumb to its state.
     */
    private fun updateNotiPreferenceStatusUI(
            notiPreference: M800RoomNotificationPreference,
            skipAnimation: Boolean = false,
    ) {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.isChecked =
                notiPreference == M800RoomNotificationPreference.MUTE
            if (skipAnimation) {
                mMainContentBinding.staffChatroomSettingMute.switchSpaceMute.jumpDrawablesToCurrentState()
            }
        }
    }

    /**
     * Applies preference changes made elsewhere for this same room and stores them as confirmed.
     * Other room ids are ignored.
     */
    override fun onRoomPreferenceUpdated(roomId: String, preference: M800RoomNotificationPreference) {
        if (roomId == mStaffProfilePageArgs.room?.id ) {
            updateNotiPreferenceStatusUI(preference)
            currentNotificationPreference = preference
        }
    }

    /**
     * Tells the user that muting or unmuting failed and, on OK or cancel, puts the switch back to
     * the confirmed preference.
     */
    internal fun showChangeNotificationPreferenceFailDialog() {
        context?.run {
            changeNotificationPreferenceFailDialog?.run {
                // The return inside run exits the whole method, because run is inline. So a
                // failure while the dialog is already showing adds nothing.
                if (isShowing) {
                    return
                }
            }
            // currentNotificationPreference still holds the state from before the failed attempt.
            // If it is MUTE, the attempt was an unmute; otherwise it was a mute.
            val titleRes = if (currentNotificationPreference == M800RoomNotificationPreference.MUTE) {
                R.string.lc_title_unmute_failed
            } else {
                R.string.lc_title_mute_failed
            }
            val msgRes = if (currentNotificationPreference == M800RoomNotificationPreference.MUTE) {
                R.string.lc_msg_unmute_failed
            } else {
                R.string.lc_msg_mute_failed
            }
            // staffName fills the message's format placeholder. Both the OK button and cancelling
            // put the switch back to the confirmed preference.
            changeNotificationPreferenceFailDialog = LiveConnectAlertDialogBuilder(
                this, R.style.LiveConnectAlertDialogSingleButtonTheme
            )
                .setTitle(titleRes)
                .setMessage(
                    String.format(
                        getString(msgRes),
                        staffName
                    )
                )
                .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                    updateNotiPreferenceStatusUI(currentNotificationPreference)
                }
                .setOnCancelListener {
                    updateNotiPreferenceStatusUI(currentNotificationPreference)
                }
                .show()
        }
    }
}
