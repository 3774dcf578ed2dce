package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewicon.LiveConnectPreviewIconPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.avatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.genInquirySubTitle
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.isInInquiryRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEnquiryAvatar
import com.m800.liveconnect.mobile.sdk.uikit.utils.showTakeOverEnquiryRoomDialog
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.staff.PermissionAction
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Chatroom info page: handles the leave-inquiry button, the take-over button,
 * visitor info display, avatar click, and personal actions.
 */
class ChatroomInfoFragment : LiveConnectBaseFragment() {

    private lateinit var mViewModel: ChatroomInfoViewModel

    private var mIsMonitorMode: Boolean = false
    private var mInquiryData: InquiryData? = null
    private var mCurrentRoom: LiveConnectRoom? = null
    private var mCurrentUser: LiveConnectUserBase<*>? = null
    private lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding

    /**
     * Curried so the view, fragment and inquiry are bound when the dialog opens; the dialog later
     * supplies an optional message and then the success flag. A snackbar is shown only when
     * success is true.
     */
    private val takeOverCallback: (View, ChatroomInfoFragment, InquiryData) -> ((String?) -> ((Boolean) -> Unit)) =
        fun(
            rootView: View,
            fragment: ChatroomInfoFragment,
            inquiryData: InquiryData
        ): (String?) -> ((Boolean) -> Unit) {
            return { message ->
                { success ->
                    if (success) {
                        showTakeOverSuccessSnackbar(rootView, fragment, message)
                    }
                }
            }
        }

    private fun showTakeOverSuccessSnackbar(
        rootView: View,
        fragment: ChatroomInfoFragment,
        message: String?
    ) {
        // The success text is followed by a space and the dialog message only when a message was
        // given, e.g. "<success> <message>".
        var text = fragment.getString(R.string.lc_inquiry_detail_snackbar_takeover_success)
        message?.let {
            text = text.plus(" ").plus(it)
        }
        val msgSnackbar = SystemMessageSnackbar(rootView)
        // Passes false to setDuration; its effect depends on SystemMessageSnackbar.
        msgSnackbar.setDuration(false)
        msgSnackbar.setup(text)
        // set person icon
        msgSnackbar.leftIcon.setBackgroundResource(R.drawable.lc_icon_round)
        ViewCompat.setBackgroundTintList(
            msgSnackbar.leftIcon,
            ContextCompat.getColorStateList(rootView.context, R.color.lc_navy)
        )
        msgSnackbar.leftIcon.setImageResource(R.drawable.lc_icon_access_avatar)
        // set system text color
        msgSnackbar.message.setTextColor(ContextCompat.getColor(rootView.context, R.color.lc_blue))
        msgSnackbar.show()
    }

    private fun setupLeaveInquiry() {
        mInquiryData?.inquiry?.apply {
            val isInThisInquiry = when (mCurrentRoom) {
                null -> false
                else -> mCurrentRoom?.isInInquiryRoom() ?: false
            }
            // Hidden when any holds: the inquiry is an email, the user is the owner or ownership
            // is not yet known (isOwner is null), the current room is not this inquiry, the
            // inquiry is closed, the user is not in activeJoinedStaffList (a null list counts as
            // not joined), or monitor mode is on.
            val shouldNotShowLeaveButton =
                omniType == LiveConnectOmniType.EMAIL ||
                        mViewModel.isOwner.value != false ||
                        !isInThisInquiry ||
                        status == LiveConnectInquiryStatus.CLOSED || mInquiryData?.inquiry?.activeJoinedStaffList?.contains(
                    mCurrentUser?.eId
                ) ?: false == false ||
                        mIsMonitorMode

            if (shouldNotShowLeaveButton) {
                mMainContentBinding.leaveInquiry.root.visibility = View.GONE
            } else {
                mMainContentBinding.leaveInquiry.root.visibility = View.VISIBLE
            }
            // The listener is set even when the button is hidden; a GONE view never receives the
            // click.
            mMainContentBinding.leaveInquiry.root.setOnClickListener {
                leaveInquiryDialog()
            }
        }
        // The observer is registered even when there is no inquiry to configure the button for.
        initLeaveSpaceObserver()
    }
    private fun setupTakeOver() {
        // Both the inquiry data and its inquiry are required; without them the take-over button
        // keeps its current visibility and gets no click listener.
        if (mInquiryData == null || mInquiryData?.inquiry == null) {
            return
        }
        if (checkTakeOverIsShow()) {
            mMainContentBinding.inquiryAction.inquiryTakeover.root.visibility = View.VISIBLE

        } else {
            mMainContentBinding.inquiryAction.inquiryTakeover.root.visibility = View.GONE
        }

        mMainContentBinding.inquiryAction.inquiryTakeover.root.setOnClickListener {
            mInquiryData?.let { inquiryData ->
                val visitorName = inquiryData.visitorName
                    ?: getVisitorNameFromVisitorProfile(mViewModel.visitorProfile.value)
                showTakeOverEnquiryRoomDialog(
                    it.context,
                    visitorName,
                    inquiryData.inquiry.displayCaseNumber,
                    takeOverCallback(it, this, inquiryData)
                )
            }
        }
    }
    private fun setupVisitorInfo() {
        mViewModel.visitorProfile.observe(
            viewLifecycleOwner,
            object : Observer<LiveConnectVisitorProfile> {
                override fun onChanged(visitorProfile: LiveConnectVisitorProfile) {
                    var crmType: MaaiiConnectCRMType? = null
                    // profile info
                    if (visitorProfile.contactAccessible()) {
                        // get from contact
                        mMainContentBinding.tvName.text =
                            getUserNameFromContact(visitorProfile.contact)
                        // Contact-backed profiles use the contact's CRM type, defaulting to
                        // UNKNOWN; profile-only visitors are always UNKNOWN.
                        crmType = visitorProfile.contact?.avatarCrmType ?: MaaiiConnectCRMType.UNKNOWN
                    } else {
                        // get from profile
                        mMainContentBinding.tvName.text =
                            getVisitorNameFromVisitorProfile(visitorProfile)
                        crmType = MaaiiConnectCRMType.UNKNOWN
                    }

                    // Omni inquiry rooms take the avatar from the prechat URI and other rooms from
                    // avatarUri. Either may be null.
                    val isOmni = mCurrentRoom?.type == M800RoomType.OMNI_INQUIRY

                    val avatarUrl = when (isOmni) {
                        true -> visitorProfile.prechatAvatarUri?.toString()
                        else -> visitorProfile.avatarUri?.toString()
                    }

                    // The contact lookup here only fills locals that are never read. The avatar
                    // below comes from the inquiry instead.
                    if (visitorProfile.contactAccessible()) {
                        val service = getCurrentServiceName(context)
                        val contact = visitorProfile.eid?.let { eid ->
                            ContactUtils.getContact(service, eid)
                        }
                        val icon = contact?.icon
                        val hasContactIcon = !icon.isNullOrBlank()
                    }

                    // avatar
                    mInquiryData?.inquiry?.let { inquiry ->
                        mMainContentBinding.ivAvatar.showEnquiryAvatar(inquiry, false)
                    }

                    setupVisitorProfileInfo(visitorProfile)
                }
            })
    }

    private fun setupAvatarClick() {
        mMainContentBinding.ivAvatar.setOnClickListener {
            // Opens the icon preview only for a non-empty icon, so clicking an avatar with no
            // contact or no icon does nothing.
            val iconUri = mViewModel.contact.value?.icon
            if (!iconUri.isNullOrEmpty()) {
                LiveConnectUIManager.navigator.addPage(
                    Page.PREVIEW_ICON,
                    LiveConnectPreviewIconPageArgs(
                        iconUri,
                    )
                )
            }
        }
    }

    private fun setupVisitorProfileInfo(visitorProfile: LiveConnectVisitorProfile) {
        // Falls back to the generic inquiry label when the fragment is detached (context is null)
        // or when genInquirySubTitle returns null.
        mMainContentBinding.tvDescription.text = context?.let {
            genInquirySubTitle(it, mInquiryData?.inquiry)
        }
            ?: getString(R.string.lc_common_text_inquiry)
    }

    override fun getPage(): Page {
        return Page.CHATROOM_INFO
    }

    private fun handleContactOnChange() {
        // Header and save-contact action both depend on whether a contact exists, so they are
        // refreshed together.
        setInquiryInfoHeader()
        setPersonalActionContent()
    }

    private fun setInquiryInfoHeader() {
        // The header reads contact information when a contact exists, otherwise customer
        // information.
        if (mViewModel.contact.value != null) {
            mMainContentBinding.tvInquiryInfoHeader.text =
                getString(R.string.lc_contact_information_title)
        } else {
            mMainContentBinding.tvInquiryInfoHeader.text =
                getString(R.string.lc_inquiry_title_customer_information)
        }
    }

    private fun setPersonalActionContent() {
        // Save-contact is offered only when there is no contact yet, the inquiry is not
        // transferring, and the external-contact EDIT check returns Pass. A null helper also hides
        // it.
        mMainContentBinding.saveContactActionGroup.visibility =
            if (mViewModel.contact.value != null) {
                View.GONE
            } else if (mInquiryData?.inquiry?.status == LiveConnectInquiryStatus.TRANSFERRING) {
                View.GONE
            } else if (mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT) is FeaturePermissionHelper.Pass) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
    private fun setPersonalAction() {
        mMainContentBinding.tvSaveContact.setOnClickListener {
            val visitorProfile = mViewModel.visitorProfile.value ?: return@setOnClickListener
            // Runs savePersonalAction on an IO scope that is not tied to the fragment, so the work
            // continues after the view is destroyed and is never cancelled with it.
            CoroutineScope(Dispatchers.IO).launch {
                savePersonalAction(visitorProfile, this@ChatroomInfoFragment)
            }
        }
    }
}
