/*
 * Composes and sends an email from a chat room. onCreate casts the page args and hands them to the
 * fragment-scoped SendEmailViewModel, and onViewCreated fills that model according to the mode:
 * the last email fetched in the background, a reply-all, or an engagement with a chosen contact.
 * It then builds the recycler adapter that edits recipients, subject, body and attachments. The
 * view model's selected CC, BCC and file lists and its body and subject LiveData are the state
 * shared by the adapter, the toolbar, the attachment launchers and the send path. Sending checks
 * network, content, sender and recipient, size limits and storage quota, then runs sendEmailWork
 * on the IO dispatcher, creating a room first when none was given.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import java.util.Locale
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentLiveConnectSendEmailBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatConfiguration
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.CameraHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.EmailEditorFontActions
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.cannedmessage.CannedMessageViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.InsertSmsTagFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.LiveConnectInsertSmsPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SmsTagType
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceSetupArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.PageFrom
import com.m800.liveconnect.mobile.sdk.uikit.utils.PageMode
import com.m800.liveconnect.mobile.sdk.uikit.utils.ScheduleConferenceHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showVisitorNoNetworkErrorDialog
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.staff.LiveConnectNumber
import com.m800.sdk.core.util.NetworkQuality
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.internal.visitor.LiveConnectVendorDataEmailSourceType
import com.m800.sdk.message.LiveConnectMessageManager
import com.m800.sdk.message.internal.content.M800EmailUserInfoContent
import jp.wasabeef.richeditor.RichEditor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import com.m800.sdk.core.staff.LiveConnectWeblink

class LiveConnectSendEmailFragment : LiveConnectBaseFragment() {

    /**
     * Read once when the fragment is constructed, from the default LiveConnectCore instance; it is
     * null if there is none, and then attachments cannot be converted into FileInfo entries.
     */
    internal val messageManager: LiveConnectMessageManager? = LiveConnectCore.getDefaultInstance()?.messageManager
    internal lateinit var mViewModel: SendEmailViewModel
    internal lateinit var mArgs: SendEmailPageArgs
    private lateinit var mBinding: FragmentLiveConnectSendEmailBinding
    internal lateinit var mCameraHelper: CameraHelper
    internal lateinit var mAdapter: LiveConnectSendEmailAdapter
    /**
     * Taken from the activity's ViewModelProvider, so the canned-message page, opened as a
     * separate page, posts its selection into the same instance this fragment observes.
     */
    private lateinit var mCannedMessageViewModel: CannedMessageViewModel
    internal lateinit var mEngagementEmailViewModel: SendEngagementEmailViewModel

    override fun getPage(): Page {
        return Page.SEND_EMAIL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and survives configuration changes, but init
        // runs again with the current args on every onCreate.
        mViewModel = ViewModelProvider(this).get(SendEmailViewModel::class.java)
        // This is an unchecked cast: it throws if the page was opened with arguments of another
        // type.
        mArgs = pageArgs as SendEmailPageArgs
        mViewModel.init(mArgs, context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container, because the fragment system
        // adds the returned root itself.
        mBinding = FragmentLiveConnectSendEmailBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mCameraHelper = CameraHelper(view.context)
        activity?.apply {
            mCannedMessageViewModel = ViewModelProvider(this).get(CannedMessageViewModel::class.java)
            mEngagementEmailViewModel = ViewModelProvider(this).get(SendEngagementEmailViewModel::class.java)
            if (mArgs.mode == SendEmailMode.Engagement) {
                // In engagement mode any engagement content left in the activity-scoped model is
                // cleared. postValue delivers the null later on the main thread, not immediately.
                mEngagementEmailViewModel.engagementEmailContent.postValue(null)
            }
            // The callback follows the view's lifecycle and is always enabled. Back presses never
            // leave directly; only the discard dialog's positive button navigates back.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showDiscardDialog()
                }
            })
        }
        setupUI()
        // Any change to body or subject re-evaluates whether Send is enabled. Observers also
        // receive the current value when they attach, so values set during setupUI are checked
        // too.
        mViewModel.bodyLiveData.observe(viewLifecycleOwner, {
            checkSendButton()
        })
        mViewModel.subjectLiveData.observe(viewLifecycleOwner, {
            checkSendButton()
        })
        // The selection is consumed once and then reset to null, so the same canned message is not
        // inserted again when the view is recreated. Null emissions are ignored.
        mCannedMessageViewModel.mSelectedCannedMessage.observe(viewLifecycleOwner, {
            if (it != null) {
                mAdapter.insertCannedMessage(it)
                mCannedMessageViewModel.mSelectedCannedMessage.postValue(null)
                return@observe
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.bodyLiveData.removeObservers(this)
        mViewModel.subjectLiveData.removeObservers(this)
    }

    /**
     * The toolbar is set up first so that checkSendButton can find the Send menu item. The adapter
     * is created only at the end of setReplyInfo or setEngagementInfo, so for ReplyLastEmail it
     * exists only after the fetch completes.
     */
    private fun setupUI() {
        setupToolBar()
        initContactListUI()
        checkSendButton()
        setupFontBar()
        when (mArgs.mode) {
            SendEmailMode.ReplyLastEmail -> {
                initReplyLastEmail()
            }
            SendEmailMode.ReplyAll -> {
                setReplyInfo()
            }
            SendEmailMode.Engagement -> {
                setEngagementInfo()
            }
            else -> {}
        }
    }

    /**
     * Starts with an empty list. Contact suggestions arrive later through the observers in
     * initContactListUI, which filter them before calling setDataList.
     */
    private fun setupAdapter() {
        mAdapter = LiveConnectSendEmailAdapter(mViewModel, selectListener)
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // A tap on empty space below the items moves focus to the body editor
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
                // Only ACTION_UP is examined. Returning true takes the gesture away from the
                // RecyclerView, while taps that land on an item return false and reach that item
                // as usual.
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    val itemView = recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
                    if (itemView == null) {
                        mAdapter.requestContentBodyFocus()
                        ViewHelper.showKeyboard(activity)
                        return true
                    }
                }
                return false
            }

            override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(p0: Boolean) {
            }
        })
        // Called after the listener is added, so the empty state already responds to taps.
        mAdapter.setDataList(emptyList())
    }

    /**
     * Tapping an attached file opens the removal sheet. Errors raised inside the adapter are shown
     * through the same single-button dialog the fragment uses.
     */
    private val selectListener = object : SendEmailAdapterListener{
        override fun onFileSelect(data: M800Message.FileInfo) {
            genDeleteDataBottomSheetDialog(data)
        }

        override fun showErrorMessage(title: String, message: String, buttonTitle: String) {
            showErrorMessageDialog(title, message, buttonTitle)
        }
    }

    /**
     * Fills the sender and recipient from the inquiry's vendor email data, then CC from the
     * replied message, then the subject, BCC and signature, and finally the adapter. Runs on the
     * main thread, either from setupUI or from the withContext(Main) block of initReplyLastEmail,
     * which setting LiveData.value requires.
     */
    internal fun setReplyInfo() {
        mArgs.enquiry?.let {
            when (it.vendorData?.email?.sourceType) {
                // The sender depends on the source type. OWNDOMAIN uses the external address and
                // name, FORWARDING uses the MTA address with the channel's display name, and any
                // other type leaves fromUserEmailInfo unset, which keeps Send disabled.
                LiveConnectVendorDataEmailSourceType.OWNDOMAIN -> {
                    val forwardingInfo = SendEmailContact(it.channel, it.vendorData?.email?.externalEmailAddress?: "", it.vendorData?.email?.externalEmailName)
                    mViewModel.fromUserEmailInfo = forwardingInfo
                }
                LiveConnectVendorDataEmailSourceType.FORWARDING -> {
                    val forwardingInfo = SendEmailContact(it.channel, it.vendorData?.email?.MTAEmailAddress?: "", it.channel?.displayName)
                    mViewModel.fromUserEmailInfo = forwardingInfo
                }
                else -> {}
            }
            // The return is a non-local return out of setReplyInfo. With no visitor address, CC,
            // subject, BCC, signature and setupAdapter are all skipped.
            mViewModel.toUserEmailInfo = SendEmailContact(null, it.vendorData?.email?.visitorEmailAddress?: return, it.vendorData?.email?.visitorEmailName?: "")
        }

        mArgs.emailMessage?.let { message ->
            message.emailInfo?.let {
                // Reply-all recipients go to CC, leaving out our own addresses and ones already selected
                val replyFromEmailList = listOf(
                        mArgs.enquiry?.vendorData?.email?.externalEmailAddress?.lowercase(Locale.getDefault()),
                        mArgs.enquiry?.vendorData?.email?.MTAEmailAddress?.lowercase(Locale.getDefault()),
                        mArgs.enquiry?.vendorData?.email?.visitorEmailAddress?.lowercase(Locale.getDefault())
                )
                // Seeded with the CC entries already present, and appended to as contacts are
                // added, so an address that repeats within or across the To and CC lists is added
                // once. Example: To [Visitor@x, a@y] and CC [A@y, b@z] give CC [a@y, b@z]. The
                // visitor's own address is dropped, and A@y matches a@y because every comparison
                // is lowercased.
                val selectEmailList = arrayListOf<String>()
                selectEmailList.addAll(mViewModel.selectedCCList.map { sendEmailContact ->
                    sendEmailContact.displayEmail.lowercase(Locale.getDefault())
                })
                it.to.orEmpty().filter {
                    !replyFromEmailList.contains(it.address.orEmpty().lowercase(Locale.getDefault()))
                }.filterNot {
                    selectEmailList.contains(it.address.orEmpty().lowercase(Locale.getDefault()))
                }.forEach { toUserInfo ->
                    SendEmailContact(null, toUserInfo.address.orEmpty(), toUserInfo.name).let { contactInfo ->
                        mViewModel.selectedCCList.add(contactInfo)
                        selectEmailList.add(contactInfo.displayEmail.lowercase(Locale.getDefault()))
                    }
                }
                it.cc?.filter {
                    !replyFromEmailList.contains(it.address.orEmpty().lowercase(Locale.getDefault()))
                }?.filterNot {
                    selectEmailList.contains(it.address.orEmpty().lowercase(Locale.getDefault()))
                }?.forEach { ccUserInfo ->
                    SendEmailContact(null, ccUserInfo.address.orEmpty(), ccUserInfo.name).let { contactInfo ->
                        mViewModel.selectedCCList.add(contactInfo)
                        selectEmailList.add(contactInfo.displayEmail.lowercase(Locale.getDefault()))
                    }
                }
                // The subject is cut to its first 150 characters. A 200-character subject keeps
                // characters 0 to 149, and no prefix is added here.
                val subject = if (it.subject.orEmpty().length > 150) {
                    it.subject.orEmpty().substring(0, 150)
                } else {
                    it.subject
                }
                mViewModel.subjectLiveData.value = subject
            }
        }
        // BCC and signature are applied before setupAdapter so that the adapter starts with them.
        setBccAndSignature()
        setupAdapter()
    }

    /**
     * Every non-null email of the selected contact becomes a To candidate. The sender is the first
     * channel that allows engagement; if none does, the sender has an empty address and a null
     * channel.
     */
    private fun setEngagementInfo() {
        mArgs.engagementInfo?.let{
            val toList = mutableListOf<SendEmailContact>()
            it.selectedContact.emails.orEmpty().forEach { data ->
                val email = data.value
                if (email != null) {
                    val sendEmailContact = SendEmailContact(
                            it.selectedContact,
                            email,
                            it.selectedContact.getFormattedName()
                    )
                    toList.add(sendEmailContact)
                }
            }
            val engageChannel = it.engagementChannelList.firstOrNull { channel ->
                channel.isAllowToEngagement
            }
            val fromContactInfo = SendEmailContact(
                    engageChannel,
                    engageChannel?.mailAddress ?: "",
                    engageChannel?.displayName
            )
            mViewModel.fromUserEmailInfo = fromContactInfo
            mViewModel.selectedEmailChannel = engageChannel
            mViewModel.toUserInfoList = toList
            // Prefers the first verified email and otherwise takes the first email. For emails [a
            // unverified, b verified] the default is b, and with no emails the address falls back
            // to an empty string.
            val defaultEmail = it.selectedContact.emails.orEmpty().firstOrNull { data ->
                data.verified == true
            } ?: it.selectedContact.emails.orEmpty().firstOrNull()
            // An explicit toUserEmailInfo in the engagement args takes priority over the default
            // email.
            val toContactInfo = if (it.toUserEmailInfo != null) {
                SendEmailContact(
                        it.selectedContact,
                        it.toUserEmailInfo.address,
                        it.toUserEmailInfo.name
                )
            } else {
                SendEmailContact(
                        it.selectedContact,
                        defaultEmail?.value ?.let { email -> email } ?: "",
                        it.selectedContact.getFormattedName()
                )
            }
            mViewModel.toUserEmailInfo = toContactInfo
            // Gives the adapter's sender picker the full channel list, not only the allowed
            // channel chosen above.
            mViewModel.emailChannelList = it.engagementChannelList
        }
        setBccAndSignature()
        setupAdapter()
    }

    /**
     * Awaits fetchLastEmailMessage on the IO dispatcher through deferize, then switches to Main to
     * store the message and run setReplyInfo. When the result is null nothing further happens, so
     * no adapter is built.
     */
    private fun initReplyLastEmail() {
        CoroutineScope(Dispatchers.IO).launch {
            val messageDeferred = deferize<M800Message?> {
                fetchLastEmailMessage(this)
            }
            val emailMessage = messageDeferred.await()

            withContext(Dispatchers.Main) {
                if (emailMessage != null) {
                    mArgs.emailMessage = emailMessage
                    setReplyInfo()
                }
            }
        }
    }

    private fun setBccAndSignature() {
        // BCC entries without an address are skipped.
        mArgs.bccList?.forEach {
            it.address?.let { emailAddress ->
                SendEmailContact(null, emailAddress, it.name).let { contactInfo ->
                    mViewModel.selectedBCCList.add(contactInfo)
                }
            }
        }
        mArgs.signature?.let{
            if (it.isNotEmpty()) {
                // The body is HTML, so the signature is separated by three <br> breaks and
                // appended to whatever body exists. With an empty body and signature S, the body
                // becomes "<br><br><br>S".
                mViewModel.bodyLiveData.value = (mViewModel.bodyLiveData.value ?: "") + "<br><br><br>" + mArgs.signature
            }
        }

    }

    private fun setupToolBar(){
        setupToolbar(
            getString(R.string.lc_send_email_compose_title),
            null,
            R.menu.fragment_send_email_toolbar_menu,
            true,
            true
        )
    }

    private fun setupFontBar() {
        // This button holds its own current type. Each click advances it with nextType and sends
        // the new currentType to the adapter.
        mBinding.actionSetFont.setOnClickListener {
            mBinding.actionSetFont.nextType()
            mAdapter.fontAction(mBinding.actionSetFont.currentType)
        }
        mBinding.actionBold.setOnClickListener {
            mAdapter.fontAction(EmailEditorFontActions.Bold)
        }
        mBinding.actionItalic.setOnClickListener {
            mAdapter.fontAction(EmailEditorFontActions.Italic)
        }
        mBinding.actionUnderline.setOnClickListener {
            mAdapter.fontAction(EmailEditorFontActions.UnderLine)
        }
        mBinding.actionStrikethrough.setOnClickListener {
            mAdapter.fontAction(EmailEditorFontActions.StrikeThrough)
        }
        mBinding.actionAlignLeft.setOnClickListener {
            mAdapter.fontAction(EmailEditorFontActions.LeftAlign)
        }
        mBinding.actionAlignCenter.setOnClickListener {
            mAdapter.fontAction(EmailEditorFontActions.CenterAlign)
        }
        mBinding.actionAlignRight.setOnClickListener {
            mAdapter.fontAction(EmailEditorFontActions.RightAlign)
        }
        mBinding.actionInsertBullets.setOnClickListener {
            mAdapter.fontAction(EmailEditorFontActions.Bullets)
        }
        mBinding.actionInsertNumbers.setOnClickListener {
            mAdapter.fontAction(EmailEditorFontActions.Numbering)
        }
        mBinding.actionInsertLink.setOnClickListener {
            // The link page reports back through insertWebLinkListener.
            LiveConnectUIManager.getNavigator().addPage(Page.ADD_EMAIL_WEB_LINK, EmailInsertWebLinkPageArgs(insertWebLinkListener), 0, 0, 0, 0, true)
        }
        // Left alignment is highlighted before the editor reports any state.
        mBinding.actionAlignLeft.setStyle(true)
        // Mirrors the editor's active styles onto the toolbar buttons each time the set changes.
        mViewModel.currentFontTypesLiveData.observe(viewLifecycleOwner, {
            mBinding.actionBold.setStyle(it.contains(RichEditor.Type.BOLD))
            mBinding.actionItalic.setStyle(it.contains(RichEditor.Type.ITALIC))
            mBinding.actionUnderline.setStyle(it.contains(RichEditor.Type.UNDERLINE))
            mBinding.actionStrikethrough.setStyle(it.contains(RichEditor.Type.STRIKETHROUGH))
            mBinding.actionAlignLeft.setStyle(it.contains(RichEditor.Type.JUSTIFYLEFT))
            mBinding.actionAlignCenter.setStyle(it.contains(RichEditor.Type.JUSTIFYCENTER))
            mBinding.actionAlignRight.setStyle(it.contains(RichEditor.Type.JUSTIFYRIGHT))
            // A set with both list types highlights Bullets only. ORDEREDLIST alone highlights
            // Numbers only, and any other set, including UNORDEREDLIST alone, highlights neither.
            if (it.contains(RichEditor.Type.ORDEREDLIST) && it.contains(RichEditor.Type.UNORDEREDLIST)) {
                mBinding.actionInsertBullets.setStyle(true)
                mBinding.actionInsertNumbers.setStyle(false)
            } else if (it.contains(RichEditor.Type.ORDEREDLIST)) {
                mBinding.actionInsertNumbers.setStyle(true)
                mBinding.actionInsertBullets.setStyle(false)
            } else {
                mBinding.actionInsertBullets.setStyle(false)
                mBinding.actionInsertNumbers.setStyle(false)
            }
        })
    }

    /**
     * Returns true for every item, including ids this method does not handle.
     */
    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.more -> {
                genActionsBottomSheetDialog()
            }

            R.id.send -> {
                context?.let {
                    LiveConnectAnalytics.sendActionEventLogWithEventName(it, "email", M800AnalyticsParam.Action.SEND_EMAIL)
                }
                // The replied message's email info supplies the message id and references that
                // sendEmail passes on.
                sendEmail(mArgs.room, mArgs.enquiry, mArgs.emailMessage?.emailInfo)
            }
        }
        return true
    }

    /**
     * Each observer filters out entries that are already chosen before handing the list to the
     * adapter.
     */
    private fun initContactListUI() {
        mViewModel.contactListLiveData.observe(viewLifecycleOwner, { list ->
            logger.i("LC#LiveConnectSendEmailFragment", "contactListLiveData observe size = ${list.size}")
            // Hide contacts that are already picked for the field being edited
            val selectedMap = if (mAdapter.getCurrentFieldType() == SearchFieldType.Cc) {
                mViewModel.selectedCCList.map { it.displayEmail to it.displayName }
            } else {
                mViewModel.selectedBCCList.map { it.displayEmail to it.displayName }
            }.toMap()
            // A contact is hidden only when the selected map holds its email with the same display
            // name; the same email under another name stays visible. When two selected entries
            // share an email, toMap keeps the last one.
            mAdapter.setDataList(list.filter { selectedMap[it.displayEmail] != it.displayName })
        })
        mViewModel.toListLiveData.observe(viewLifecycleOwner, { list ->
            logger.i("LC#LiveConnectSendEmailFragment", "toListLiveData observe size = ${list.size}")
            // Only an exact name-and-email match with the current To recipient is removed from the
            // suggestions.
            mAdapter.setSearchToDataList(list.filter {
                !(it.displayName == mViewModel.toUserEmailInfo?.displayName
                        && it.displayEmail == mViewModel.toUserEmailInfo?.displayEmail)
            })
        })
        mViewModel.fromListLiveData.observe(viewLifecycleOwner, { list ->
            logger.i("LC#LiveConnectSendEmailFragment", "toListLiveData observe size = ${list.size}")
            // The current sender channel is removed from the channel suggestions in the same way.
            mAdapter.setSearchEmailChannelList(list.filter {
                !(it.displayName == mViewModel.fromUserEmailInfo?.displayName
                        && it.displayEmail == mViewModel.fromUserEmailInfo?.displayEmail)
            })
        })
    }

    private val mTagSelectListener: InsertSmsTagFragment.TagSelectListener = object : InsertSmsTagFragment.TagSelectListener {
        // Entries that are neither numbers nor weblinks are ignored. Each tag is inserted in its
        // own Main-dispatched coroutine.
        override fun onTagListSelect(selectList: List<Any>) {
            selectList.forEach {
                when (it) {
                    is LiveConnectNumber -> {
                        // Insertion into the adapter runs on the main thread.
                        CoroutineScope(Dispatchers.Main).launch {
                            insertNumberTag(it)
                        }
                    }
                    is LiveConnectWeblink -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            insertWeblinkTag(it)
                        }
                    }
                }
            }
        }
    }

    private val insertWebLinkListener = object : EmailInsetWebLinkFragment.WebLinkInsertListener {
        // The callback gives text first and insertUrlLink takes the url first, so the arguments
        // are passed in reverse order.
        override fun onUrlInsert(text: String, url: String) {
            CoroutineScope(Dispatchers.Main).launch {
                insertUrlLink(url, text)
            }
        }
    }

    /**
     * Passed to the schedule-conference page so that it can write text into the email body.
     * Newlines become <br> because the body is HTML.
     */
    private val updateInputCallback: ((text: String) -> Unit) = {
        logger.i("LC#LiveConnectSendEmailFragment", "updateInputCallback, email, input = $it")
        it?.let { input ->
            mAdapter.setContentInput(input.replace("\n","<br>"))
        }
    }

    private fun genDeleteDataBottomSheetDialog(data: M800Message.FileInfo){
        context?.let {
            // Remove deletes the file from both the view model list, which sendEmail reads, and
            // the adapter's display, keeping the two in step.
            M800BottomSheetDialog.Builder(it)
                .addButton(
                    text = it.resources.getString(
                        R.string.lc_common_text_remove
                    ),
                    onButtonClickListener = {
                        mViewModel.selectedFileList.remove(data)
                        mAdapter.removeFile(data)
                    },
                    viewId = R.id.id_email_bottom_remove
                )
                .addButton(
                    text = it.resources.getString(
                        R.string.lc_common_text_cancel
                    ),
                    onButtonClickListener = {},
                    viewId = R.id.id_email_bottom_cancel
                )
                .show()
        }
    }

    /**
     * Camera and recording each pass their launcher to checkCameraPermission as a lambda with a
     * distinct request value. The remaining options open pickers or pages directly.
     */
    private fun genActionsBottomSheetDialog(){
        context?.let { ctx ->
            val builder = M800BottomSheetDialog.Builder(ctx)
                .addButton(
                    text = ctx.resources.getString(
                        R.string.lc_common_text_camera
                    ),
                    onButtonClickListener = {
                        mViewModel.checkCameraPermission(1) { onOpenCamera() }
                    },
                    viewId = R.id.id_email_bottom_sheet_camera
                )
                .addButton(
                    text = ctx.resources.getString(
                        R.string.lc_common_text_recording
                    ),
                    onButtonClickListener = {
                        mViewModel.checkCameraPermission(2) { startVideoRecord() }
                    },
                    viewId = R.id.id_email_bottom_sheet_record
                )
                .addButton(
                    text = ctx.resources.getString(
                        R.string.lc_forward_message_image
                    ),
                    onButtonClickListener = { onSelectImage() },
                    viewId = R.id.id_email_bottom_sheet_image
                )
                .addButton(
                    text = ctx.resources.getString(
                        R.string.lc_common_text_document
                    ),
                    onButtonClickListener = { onSelectDocument() },
                    viewId = R.id.id_email_bottom_sheet_document
                )
                .addButton(
                    text = ctx.resources.getString(
                        R.string.lc_common_text_weblinks
                    ),
                    onButtonClickListener = { onSelectWebLink() },
                    viewId = R.id.id_email_bottom_sheet_weblinks
                )
                .addButton(
                    text = ctx.resources.getString(R.string.lc_common_text_number),
                    onButtonClickListener = { onSelectNumber() },
                    viewId = R.id.id_email_bottom_sheet_number
                )
                .addButton(
                    text = ctx.resources.getString(R.string.title_canned_response),
                    onButtonClickListener = { onSelectCannedMessage() },
                    viewId = R.id.id_email_bottom_sheet_canned_responses
                )

            // The schedule-conference option is added only when the permission check returns Pass.
            val permission = FeaturePermissionHelper.getInstance(ctx).checkConferenceCallPermission()
            if (permission is FeaturePermissionHelper.Pass) {
                builder.addButton(
                    text = ctx.resources.getString(R.string.title_new_schedule_conference),
                    onButtonClickListener = { launchScheduleConference(ctx) },
                    viewId = R.id.id_email_bottom_sheet_schedule_conference
                )
            }
            builder.show()
        }
    }

    /**
     * The args carry updateInputCallback and the current room id.
     */
    private fun launchScheduleConference(context: Context) {
        val argus = ScheduleConferenceSetupArgs(
            mode = PageMode.CREATE,
            from = PageFrom.EMAIL,
            updateInputCallback = updateInputCallback,
            fromOriginalRoomId = mArgs.room?.id
        )

        // When the adapter already holds input, an alert is shown first, and confirming it clears
        // the input before the setup page opens. Without input the page opens at once with the
        // given context.
        if (hasUnSendMsg()) {
            activity?.let {
                ScheduleConferenceHelper.showInputAlertDialog(it, {
                    mAdapter.clearInput()
                    ScheduleConferenceHelper.openScheduleConferenceSetupPage(
                        argus,
                        it,
                        M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_EMAIL
                    )
                })
            }
        } else {
            ScheduleConferenceHelper.openScheduleConferenceSetupPage(
                argus,
                context,
                M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_EMAIL
            )
        }
    }

    private fun hasUnSendMsg(): Boolean = mAdapter.hasInput()

    private fun onSelectWebLink() {
        // Weblink and number selection share the tag page and differ only in SmsTagType. Both
        // report back through mTagSelectListener.
        LiveConnectUIManager.getNavigator().addPage(Page.INSERT_SMS_TAG, LiveConnectInsertSmsPageArgs(SmsTagType.WEBLINK, mTagSelectListener), 0, 0, 0, 0, true)
    }

    private fun onSelectNumber() {
        LiveConnectUIManager.getNavigator().addPage(Page.INSERT_SMS_TAG, LiveConnectInsertSmsPageArgs(SmsTagType.NUMBER, mTagSelectListener), 0, 0, 0, 0, true)
    }

    private fun onSelectCannedMessage() {
        // Opened with no args; the chosen message comes back through the activity-scoped
        // mSelectedCannedMessage observed in onViewCreated.
        LiveConnectUIManager.getNavigator().addPage(Page.CANNED_MESSAGE, null, 0, 0, 0, 0, true)
    }

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. It serves
     * the image picker, the document picker and video recording. Multiple picks arrive in clipData
     * and a single pick in data.
     */
    val selectFileResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val clipData = result.data?.clipData
            val uri = result.data?.data
            if (clipData != null) {
                context?.let { ctx ->
                    CoroutineScope(Dispatchers.IO).launch {
                        val fileInfoList = mutableListOf<M800Message.FileInfo>()
                        // In the multi-pick path, items that fail the size check, cannot be
                        // copied, or yield no FileInfo are skipped without any message.
                        for (index in 0 until clipData.itemCount) {
                            val itemUri = clipData.getItemAt(index).uri
                            if (mViewModel.checkIsValidFileSize(ctx, itemUri)) {
                                FileUtils().saveUriToLocalDataPath(ctx, itemUri)?.let { file ->
                                    messageManager?.getFileInfoList(listOf(file))?.firstOrNull()?.let { fileInfoList.add(it) }
                                }
                            }
                        }
                        // The limit is applied and the lists are updated on Main, after all items
                        // have been processed on IO.
                        withContext(Dispatchers.Main) {
                            val fileList = handleSelectedFileList(fileInfoList)
                            mViewModel.selectedFileList.addAll(fileList)
                            mAdapter.addFiles(fileList)
                        }
                    }
                }
            } else {
                uri?.let {
                    context?.also { ctx ->
                        if (!mViewModel.checkIsValidFileSize(ctx, uri)) {
                            showErrorMessageDialog(
                                getString(R.string.mc_share_dialog_mediaOversizeTitle),
                                String.format(
                                    getString(R.string.mc_share_dialog_mediaOversizeMessage),
                                    "200 ${getString(R.string.uikit_mb)}"
                                ),
                                getString(R.string.lc_common_text_confirm)
                            )
                        } else {
                            // In the single-item path the copy to local storage and building the
                            // file info both run on IO.
                            CoroutineScope(Dispatchers.IO).launch {
                                val targetFile = FileUtils().saveUriToLocalDataPath(ctx, uri)
                                val fileInfo = targetFile?.let { file -> messageManager?.getFileInfoList(listOf(file))?.firstOrNull() }
                                withContext(Dispatchers.Main) {
                                    val fileList = handleSelectedFileList(listOfNotNull(fileInfo))
                                    mViewModel.selectedFileList.addAll(fileList)
                                    mAdapter.addFiles(fileList)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onSelectImage() {
        val chooserIntent = Intent.createChooser(mViewModel.genImagePickerIntent(), getString(R.string.uikit_select_file))
        selectFileResult.launch(chooserIntent)
    }

    private fun onSelectDocument() {
        val chooserIntent = Intent.createChooser(mViewModel.genFilePickerIntent(), getString(R.string.uikit_select_file))
        selectFileResult.launch(chooserIntent)
    }

    internal fun onOpenCamera() {
        // The camera is launched only when a capture file could be prepared, because the result
        // handler reads capturedImageFile.
        mCameraHelper.prepareCaptureImageFile()?.let{ takePictureResult.launch(mCameraHelper.cameraIntent) }
    }

    internal fun startVideoRecord(){
        // The recorded video comes back through selectFileResult as a single data uri.
        val videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        selectFileResult.launch(videoIntent)
    }

    /**
     * Reads the file prepared by onOpenCamera and ignores the result intent.
     */
    val takePictureResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            CoroutineScope(Dispatchers.IO).launch {
                val fileInfo = mCameraHelper.capturedImageFile?.let { file -> messageManager?.getFileInfoList(listOf(file))?.firstOrNull() }
                withContext(Dispatchers.Main) {
                    val fileList = handleSelectedFileList(listOfNotNull(fileInfo))
                    mViewModel.selectedFileList.addAll(fileList)
                    mAdapter.addFiles(fileList)
                }
            }
        }
    }

    /**
     * Keeps the combined count within multipleFileMaxLimit and shows the limit dialog when
     * trimming. If the limit is 10 and 8 files are attached, 5 new files are trimmed to the first
     * 2. When the list is already full, the result is empty.
     */
    internal fun handleSelectedFileList(originalFileList: List<M800Message.FileInfo>): List<M800Message.FileInfo> {
        var selectedFileList = originalFileList
        if (mViewModel.selectedFileList.size + originalFileList.size > ChatConfiguration().multipleFileMaxLimit) {
            showErrorMessageDialog(
                getString(R.string.lc_file_reach_maximum_limitation_title),
                String.format(
                    getString(R.string.lc_file_reach_maximum_limitation_body),
                    ChatConfiguration().multipleFileMaxLimit.toString()
                ),
                getString(R.string.lc_common_text_OK)
            )
            selectedFileList = originalFileList.subList(0, ChatConfiguration().multipleFileMaxLimit - mViewModel.selectedFileList.size)
        }
        return selectedFileList
    }

    private fun sendEmail(room: LiveConnectRoom?, enquiry: LiveConnectInquiry?, emailInfo: M800Message.EmailInfo?) {
        // Checks run in order: network, display content, To, From, size limits, then quota. Each
        // failure returns before anything is sent.
        if (!NetworkQuality.isConnected()) {
            showVisitorNoNetworkErrorDialog(activity)
            return
        }
        // The plain-text body is derived by stripping the HTML. It feeds genDisplayContent and is
        // also passed along with the HTML body.
        val bodyText = Html.fromHtml(mViewModel.bodyLiveData.value).toString()
        // A null display content stops the send with only a log entry and no dialog.
        val displayContent = mViewModel.genDisplayContent(bodyText) ?: run {
            logger.e("LC#LiveConnectSendEmailFragment", "send email displayContent is null")
            return
        }

        val toUser = mViewModel.toUserEmailInfo?.let {
            M800EmailUserInfoContent(mViewModel.toUserEmailInfo?.displayName, it.displayEmail)
        } ?: run {
            logger.e("LC#LiveConnectSendEmailFragment", "send email toUser is null")
            return
        }

        val fromUser = mViewModel.fromUserEmailInfo?.let {
            M800EmailUserInfoContent(mViewModel.fromUserEmailInfo?.displayName, it.displayEmail)
        } ?: run {
            logger.e("LC#LiveConnectSendEmailFragment", "send email fromUser is null")
            return
        }

        val htmlBody = mViewModel.bodyLiveData.value ?: ""
        val subject = mViewModel.subjectLiveData.value ?: ""
        val ccList = mViewModel.selectedCCList.map {
            M800EmailUserInfoContent(it.displayName, it.displayEmail)
        }

        val bccList = mViewModel.selectedBCCList.map {
            M800EmailUserInfoContent(it.displayName, it.displayEmail)
        }

        // The single To recipient is counted as 1. With 3 CC and 2 BCC the count is 6.
        val recipientSize = ccList.size + bccList.size + 1
        logger.d("LC#LiveConnectSendEmailFragment", "recipientSize is $recipientSize")
        // The body limit is measured on the HTML string, so tags count: "<b>hi</b>" is 9
        // characters.
        if (checkCcAndBodyLimit(recipientSize, htmlBody.length).not()) {
            return
        }

        val messageId = emailInfo?.messageId
        // A file with no path becomes File(""), which contributes 0 to the quota sum.
        val selectedFileList = mViewModel.selectedFileList.map {
            File(it.path ?: "")
        }
        if (checkFilesOverQuota(selectedFileList)) {
            UpgradeManager.showUpgradeDialog(Upgrade.STORAGE)
            return
        }

        val referenceIds = emailInfo?.references ?: emptyList()
        CoroutineScope(Dispatchers.IO).launch {
            // When no room was given, one is queried or created. A null result ends the coroutine
            // without sending and without telling the user.
            val targetRoom = room ?: queryOrCreateRoom() ?: return@launch
            sendEmailWork(
                targetRoom,
                enquiry,
                displayContent,
                subject,
                fromUser,
                toUser,
                ccList,
                bccList,
                messageId,
                referenceIds,
                bodyText,
                htmlBody,
                selectedFileList
            )
        }
    }

    /**
     * Missing contact, channel or staff ids become empty strings and are passed on as they are.
     * The inner call is the four-argument overload, whose result is awaited through deferize.
     */
    internal suspend fun queryOrCreateRoom(): LiveConnectRoom? {
        val contactEId = mArgs.engagementInfo?.selectedContact?.eId ?: ""
        val channelId = mViewModel.selectedEmailChannel?.id ?: ""
        val staffEId = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId ?: ""
        return deferize {
            queryOrCreateRoom(contactEId, staffEId, channelId, this)
        }.await()
    }

    /** Opens the room of the email just sent from the recent connections, with the inquiry it answered. */
    internal fun showRecentConnection(data: ConnectionData, inquiry: LiveConnectInquiry?) {
        // A null inquiry keeps the one already in data. The ConnectionViewModel is obtained with
        // this fragment as its owner.
        ViewModelProvider(this).get(ConnectionViewModel::class.java)
            .handleRecentConnection(data.copy(inquiry = inquiry ?: data.inquiry))
    }

    private fun showDiscardDialog() {
        activity?.let {
            // Cancel only closes the dialog; Discard navigates back without saving anything.
            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_alert_discard_changes_title)
                .setMessage(R.string.lc_alert_email_discard_changes_body)
                .setNegativeButton(R.string.lc_common_text_cancel, null)
                .setPositiveButton(R.string.lc_common_text_discard) { _, _ ->
                    LiveConnectUIManager.getNavigator().back()
                }
                .show()
        }
    }

    internal fun showErrorMessageDialog(title: String, message: String, buttonTitle: String) {
        // Nothing is shown when the fragment has no activity.
        activity?.let {
            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonTitle, null)
                .show()
        }
    }

    private fun checkSendButton() {
        // Send needs a non-empty subject, a non-empty body, a sender and a recipient. The safe
        // calls below do nothing while the toolbar or its Send item is missing.
        val enable = !mViewModel.subjectLiveData.value.isNullOrEmpty()
                && !mViewModel.bodyLiveData.value.isNullOrEmpty()
                && mViewModel.fromUserEmailInfo != null
                && mViewModel.toUserEmailInfo != null

        toolbar?.menu?.findItem(R.id.send)?.isEnabled = enable
        if (enable) {
            toolbar?.menu?.findItem(R.id.send)?.icon?.setColorFilter(CustomManager.getColorSecondary(), PorterDuff.Mode.SRC_ATOP)
        } else {
            toolbar?.menu?.findItem(R.id.send)?.icon?.setColorFilter(CustomManager.getColorBlack(0.4), PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun checkCcAndBodyLimit(recipientSize: Int, bodySize: Int): Boolean {
        // The three failing cases cover every over-limit combination, and each shows exactly one
        // dialog. When both limits are exceeded, only the generic dialog appears; only the
        // recipient count over the limit shows the recipients dialog, which names the actual
        // count.
        return when {
            recipientSize > ChatConfiguration().sendEmailRecipientMaxLimit &&
                    bodySize > ChatConfiguration().sendEmailBodyCharLimit -> {
                showGenericOverSizeDialog()
                false
            }
            recipientSize > ChatConfiguration().sendEmailRecipientMaxLimit &&
                    bodySize <= ChatConfiguration().sendEmailBodyCharLimit -> {
                showCcOverSizeDialog(recipientSize)
                false
            }
            recipientSize <= ChatConfiguration().sendEmailRecipientMaxLimit &&
                    bodySize > ChatConfiguration().sendEmailBodyCharLimit -> {
                showBodyOverSizeDialog()
                false
            }
            else -> true
        }
    }

    private fun showGenericOverSizeDialog() {
        val title = getString(R.string.lc_alert_dialog_maximun_generic_title)
        val message = getString(R.string.lc_alert_dialog_maximun_generic_message)
        val buttonTitle = getString(R.string.lc_common_text_OK)
        showErrorMessageDialog(title, message, buttonTitle)
    }

    private fun showCcOverSizeDialog(size: Int) {
        val title = getString(R.string.lc_alert_dialog_maximum_recipients_title)
        // The message is formatted with the actual recipient count followed by the limit.
        val message = String.format(
                getString(R.string.lc_alert_dialog_maximum_recipients_body),
                size,
                ChatConfiguration().sendEmailRecipientMaxLimit.toString()
        )
        val buttonTitle = getString(R.string.lc_common_text_OK)
        showErrorMessageDialog(title, message, buttonTitle)
    }

    private fun showBodyOverSizeDialog() {
        val title = getString(R.string.lc_alert_dialog_maximum_characters_title)
        val message = String.format(
                getString(R.string.lc_alert_dialog_maximum_characters_message),
                ChatConfiguration().sendEmailBodyCharLimit
        )
        val buttonTitle = getString(R.string.lc_common_text_OK)

        showErrorMessageDialog(title, message, buttonTitle)
    }

    /**
     * Adds the files' total length to the current usage and compares the sum with the quota. For
     * example, usage 900, quota 1000 and files of 50 and 80 give 1030, which is over. A missing
     * quota counts as 0, so any non-empty file then triggers the upgrade dialog.
     */
    private fun checkFilesOverQuota(fileList: List<File>): Boolean {
        val originStorageUsage = (UpgradeManager.storageUsage.value ?: 0)
        val newFilesSize = fileList.fold(0L) { sizeSum, file ->  sizeSum + file.length() }
        val updateStorageUsage = originStorageUsage + newFilesSize

        val storageQuota = UpgradeManager.storageQuota.value ?: 0
        return updateStorageUsage > storageQuota
    }
}
