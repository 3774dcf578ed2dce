/*
 * Runs a directory screen with two tabs in a view pager, and shows the tab bar only when the
 * service configuration enables direct staff routing. While the fragment is resumed, it listens
 * for inquiry events. A reply event, or page arguments that carry a reply inquiry, opens a
 * follow-up dialog about the staff member who picked the inquiry up; its buttons answer the
 * inquiry with true or false. A pick-up event opens the staff chat room for IM inquiries and
 * starts a follow-up call for other channels. The shared followUpDialog field is dismissed before
 * a new dialog opens, on reject and when the view is destroyed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentDirectoryBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory.TagListViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.staff.LiveConnectCopilot
import com.m800.sdk.core.internal.staff.isInternalBot
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.visitor.LiveConnectChannelType

private const val TAG = "LC#LiveConnectDirectoryFragment"

class LiveConnectDirectoryFragment : LiveConnectBaseFragment(R.layout.fragment_directory) {
    /**
     * The binding points at the fragment's view, so it may only be used between onViewCreated and
     * onDestroyView.
     */
    private val mBinding by viewBinding(FragmentDirectoryBinding::bind)
    /**
     * Created with ViewModelProvider(this), so the view model belongs to the fragment rather than
     * its view and survives view recreation; onViewCreated hands it the meta tags each time.
     */
    private val mTagViewModel: TagListViewModel by lazy {
        ViewModelProvider(this).get(TagListViewModel::class.java)
    }
    /**
     * Keeps only the most recently created dialog; closeFollowUpDialog dismisses it but leaves the
     * reference in place.
     */
    private var followUpDialog: AlertDialog? = null

    /**
     * Registered in onResume and unregistered in onPause, so events that arrive while paused are
     * never seen here.
     */
    private val inquiryListener = object : LiveConnectInquiryListener {
        override fun onReplyInquiry(inquiry: BaseInquiry) {
            // A missing picked-up staff EId becomes an empty string; showFollowUpDialog then
            // returns early if no contact is found for it.
            val pickupStaffEId = inquiry.pickedUpStaffEid ?: ""
            showFollowUpDialog(inquiry.id, pickupStaffEId)
        }

        override fun onPickedUpInquiry(inquiry: BaseInquiry) {
            if (inquiry.channelType == LiveConnectChannelType.IM) {
                val pickupStaffEId = inquiry.pickedUpStaffEid ?: ""
                val serviceEid = getCurrentServiceName(context)
                // When the contact lookup yields null, the pick-up event is dropped and no chat
                // room opens.
                ContactUtils.getContact(serviceEid, pickupStaffEId, 1000L)?.let { contact ->
                    imStaff(contact, inquiry)
                }
            } else {
                // Every channel type other than IM goes to a follow-up call on the inquiry's room.
                LiveConnectCallController.getInstance().startFollowUpCall(inquiry.roomId)
            }
        }

        override fun onRejectInquiry(inquiry: BaseInquiry) {
            // Runs on the view lifecycle scope, so nothing is dismissed when no view exists.
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                closeFollowUpDialog()
            }
        }

        // This callback and the ones below are empty, so these inquiry events have no effect on
        // this screen.
        override fun onInquiryAiSuggestListUpdated(inquiryId: String) {
        }

        override fun onInquiryMessageNoBalance(inquiryId: String, roomId: String, userEid: String) {
        }

        override fun onMissedInquiry(inquiry: BaseInquiry) {
        }

        override fun onPendingInquiry(inquiry: BaseInquiry) {
        }

        override fun onStaffAdded(inquiry: BaseInquiry, trigger: String?) {
        }

        override fun onStaffRemoved(inquiry: BaseInquiry) {
        }

        override fun onSuggestReplyFail(inquiryId: String, errorCode: Int, errorMsg: String) {
        }

        override fun onSuggestReplyProcessing(inquiryId: String) {
        }

        override fun onSuggestReplySuccess(inquiryId: String, suggestReplies: List<LiveConnectCopilot>) {
        }

        override fun onTakeOver(inquiry: BaseInquiry) {
        }

        override fun onTerminatedInquiry(inquiry: BaseInquiry, trigger: String?) {
        }

        override fun onTransferInquiry(inquiry: BaseInquiry, isBlindTransfer: Boolean, trigger: String?) {
        }

        override fun onTransferInquiryMissed(inquiry: BaseInquiry) {
        }

        override fun onTransferInquiryPickedUp(inquiry: BaseInquiry) {
        }

        override fun onTransferInquiryTerminate(inquiry: BaseInquiry) {
        }

        override fun onVisitorFirstReplied(inquiry: BaseInquiry) {
        }

        override fun onWhatsappConversationUpdated(inquiry: BaseInquiry) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copied into a local val so the `is` check can smart-cast it.
        val pageArgs = pageArgs
        // Page arguments of this type carry a pending reply inquiry, so the follow-up prompt is
        // requested once the fragment has started and its view exists.
        if (pageArgs is LiveConnectDirectoryPageArgs) {
            lifecycleScope.launchWhenStarted {
                showFollowUpDialog(pageArgs.replyInquiryId, pageArgs.pickedUpStaffEId)
            }
        }

        // Back press finishes the whole hosting activity instead of popping this page.
        setBackPressCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        // Runs after setupTabs because the configuration callback changes the tab layout's
        // visibility.
        checkDirectStaffRouting()
        setupToolbar(getString(R.string.mc_visitor_title_connect), showBackButton = true)
        val pageArgs = pageArgs
        if (pageArgs is LiveConnectDirectoryPageArgs) {
            mTagViewModel.setMetaTags(pageArgs.metaTags)
        }
    }

    private fun setupTabs() {
        // TabLayoutMediator labels position 0 as the tag tab and gives every other position the
        // contact label.
        mBinding.viewPager.adapter = DirectoryPagerAdapter(this)
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text =
                if (position == 0) getString(R.string.lc_visitor_tab_tag_text)
                else getString(R.string.lc_common_text_contact)
        }.attach()
        // With a limit of 1, the neighbouring page stays created, so both tabs are kept alive.
        mBinding.viewPager.offscreenPageLimit = 1
    }

    override fun getPage(): Page = Page.DIRECTORY

    override fun onResume() {
        super.onResume()
        // If there is no default core instance, no listener is registered and inquiry events go
        // unhandled.
        LiveConnectCore.getDefaultInstance()?.inquiryManager?.registerInquiryListener(inquiryListener)
    }

    override fun onPause() {
        super.onPause()
        LiveConnectCore.getDefaultInstance()?.inquiryManager?.unregisterInquiryListener(inquiryListener)
    }

    override fun onDestroyView() {
        getLogger().i(TAG, "onDestroyView")
        super.onDestroyView()
        // The dialog is dismissed before the view goes away, and the adapter is cleared so the
        // pager stops holding the page fragments.
        closeFollowUpDialog()
        mBinding.viewPager.adapter = null
    }

    private fun showFollowUpDialog(inquiryId: String, pickedUpStaffEId: String) {
        getLogger().i(TAG, "showFollowUpDialog, inquiryId=$inquiryId, pickedUpStaffEId=$pickedUpStaffEId")
        // The contact lookup runs on the calling thread before any coroutine starts; if it fails,
        // the method only logs and returns.
        val pickupStaffContact = ContactUtils.getContact(getCurrentServiceName(context), pickedUpStaffEId, 1000L) ?: run {
            getLogger().e(TAG, "showFollowUpDialog, pickupStaffContact is null!!")
            return
        }

        // The dialog is built on the view lifecycle scope so that listener callbacks arriving off
        // the main thread can touch views; if no view exists, no dialog is shown.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            // Any dialog already showing is dismissed first, so at most one follow-up dialog is
            // visible.
            closeFollowUpDialog()
            context?.let {
                // Inflated with a null root, since the dialog supplies the parent through setView.
                val byeDialogView = LayoutInflater.from(it).inflate(R.layout.layout_visitor_followup_dialog, null)
                val avatar = byeDialogView.findViewById<LiveConnectAvatar>(R.id.lc_dialog_user_avatar)
                val userName = byeDialogView.findViewById<TextView>(R.id.lc_dialog_user_name)
                val tvAvailability = byeDialogView.findViewById<AppCompatImageView>(R.id.iv_availability)
                // Presence and staff availability together pick the tint of the availability dot.
                tvAvailability.setColorFilter(getAvailabilityColor(pickupStaffContact.presence, pickupStaffContact.staffAvailability))
                val staffData = UserData(
                    pickupStaffContact.firstName,
                    pickupStaffContact.lastName,
                    pickupStaffContact.icon,
                    if (pickupStaffContact.botType.isInternalBot()) AvatarDefaultType.BOT else AvatarDefaultType.USER_NAME
                )
                avatar.setData(staffData)
                userName.text = staffData.name
                followUpDialog = LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
                    .setTitle(R.string.lc_chatroom_followup_dialog_title)
                    .setView(byeDialogView)
                    .setPositiveButton(R.string.lc_chatroom_followup_dialog_confirm_but_title) { dialog, _ ->
                        confirmMissInquiry(inquiryId, true)
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.lc_chatroom_followup_dialog_cancel_but_title) { dialog, _ ->
                        confirmMissInquiry(inquiryId, false)
                        dialog.dismiss()
                    }
                    .create()

                followUpDialog?.show()
            }
        }
    }

    private fun confirmMissInquiry(inquiryId: String, isFollowUp: Boolean) {
        context?.let {
            // The `!!` throws if no core instance exists for the current service name.
            val liveConnectInstance = LiveConnectCore.getInstance(getCurrentServiceName(it))!!
            // Errors are only logged; nothing on screen reacts to success or failure.
            liveConnectInstance.visitorManager.replyInquiry(inquiryId, isFollowUp) { _, error ->
                if (error != null) {
                    getLogger().e(TAG, error.message ?: "")
                }
            }
        }
    }

    /**
     * Returns null at once in every case. The room lookup runs in a new IO scope that is not tied
     * to the fragment's lifecycle, and navigation happens only if a view still exists when the
     * room arrives.
     */
    fun imStaff(staff: M800Contact, baseInquiry: BaseInquiry): Throwable? {
        CoroutineScope(Dispatchers.IO).launch {
            // If the inquiry cannot be found by id, the coroutine ends silently.
            val inquiry = getInquiryById(baseInquiry.id) ?: return@launch
            // deferize turns the callback-based getRoom into an awaitable value, and any error
            // becomes null.
            val inquiryRoom = deferize<LiveConnectRoom?> {
                inquiry.getRoom { room, err -> if (err != null) complete(null) else complete(room) }
            }.await()
            if (inquiryRoom == null) {
                getLogger().w("LC#CoroutineScope", "inquiryRoom is null")
                return@launch
            }

            // Navigation is moved onto the view lifecycle scope; it is skipped if the view has
            // already been destroyed.
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                val roomInfo = ChatRoomInfo(inquiryRoom.id, inquiryRoom)
                val profileInfo = ChatProfileInfo(userName = staff.getFormattedName())
                val inquiryInfo = ChatInquiryInfo(inquiry)
                val pageArgs = LiveConnectChatRoomPageArgs(roomInfo, profileInfo, inquiryInfo)
                // closeAndPresentPage replaces the current page with the visitor chat page built
                // from the room, the staff name and the inquiry.
                LiveConnectUIManager.getNavigator().closeAndPresentPage(Page.VISITOR_CHAT, pageArgs)
            }
        }
        return null
    }

    private fun closeFollowUpDialog() {
        // The isShowing check means a dialog that is null or already closed is neither logged nor
        // dismissed again.
        if (followUpDialog?.isShowing == true) {
            getLogger().i(TAG, "closeFollowUpDialog, dismiss dialog")
            followUpDialog?.dismiss()
        }
    }

    private fun checkDirectStaffRouting() {
        // If there is no default core instance, the request is never made and the tab layout keeps
        // its layout-defined visibility.
        LiveConnectCore.getDefaultInstance()?.visitorManager?.getConfiguration(false) { serviceConfig, error ->
            if (serviceConfig != null) {
                // The visibility change is posted to the view lifecycle scope so that it touches
                // views only while a view exists.
                viewLifecycleOwnerLiveData.value?.let {
                    it.lifecycleScope.launch {
                        if (serviceConfig.getSettings().isDirectStaffRoutingEnabled) {
                            mBinding.tabLayout.visibility = View.VISIBLE
                        } else {
                            mBinding.tabLayout.visibility = View.GONE
                        }
                    }
                }
            }
            // The error is checked separately from the configuration, so a callback may both
            // update the tabs and log an error.
            if (error != null) {
                getLogger().errorException(TAG, "Check direct staff routing error", error)
            }
        }
    }
}
