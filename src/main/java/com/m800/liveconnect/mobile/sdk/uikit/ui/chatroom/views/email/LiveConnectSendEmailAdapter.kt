/*
 * Drives the send-email screen as one RecyclerView list with four kinds of rows: a single header
 * row holding the From, To, Cc and Bcc chip fields, the search results for whichever field is
 * being typed in, an optional empty-result row, and a single bottom row with the subject, a
 * rich-text body editor and the attached files. Debounced typing in a field reaches
 * onSearchKeyChanged, which records the focused field, drops the collected results and asks the
 * view model for a search. setDataList, setSearchToDataList and setSearchEmailChannelList each
 * rebuild the list from the collected pages and decide which header parts and whether the bottom
 * row are shown. Tapping a result row adds it to the focused field and to the matching view model
 * selection. The view model holds the selections, subject and body, so the cached header and
 * bottom rows can be refilled from it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailChipsEditTextBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutSendEmailBottomViewBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutSendEmailEmptyViewBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutSendEmailTopViewBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcShareLinkBySmsInviteContactItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.EmailEditorFontActions
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.widget.EmailChipsInputContainer
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.widget.EmailChipsInputContainerListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.CustomRichEditor
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.isValidEmail
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessage
import com.m800.sdk.core.internal.message.M800Message

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveConnectSendEmailAdapter(
    viewModel: SendEmailViewModel,
    listener: SendEmailAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mViewModel: SendEmailViewModel = viewModel
    private val mAdapterListener: SendEmailAdapterListener = listener

    /**
     * Set in onAttachedToRecyclerView. The body editor's resize listener and scrollForPopup both
     * scroll through it, so either of them running before the adapter is attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentRecyclerView: RecyclerView
    /**
     * The one header holder ever made. The list setters and setEngagementChannelData reach the
     * chip fields through it, and they skip their header work while it is still null.
     */
    private var headerViewHolder: HeaderViewHolder? = null
    /**
     * The one bottom holder ever made. The editor, file and visibility calls go through it and do
     * nothing while it is null.
     */
    private var bottomViewHolder: BottomViewHolder? = null
    /**
     * The field last typed in, set by onSearchKeyChanged. It decides where a tapped result goes
     * and which input gets focus back when the header is rebound.
     */
    private var currentFocusFieldType: SearchFieldType? = null
    /**
     * Whether the Cc/Bcc fields were opened, by the show-more button, by restored selections or by
     * a channel's Bcc list. It stays true across list rebuilds, so a setter that hides the fields
     * during a search can show them again afterwards.
     */
    private var isShowCcField = false;

    /**
     * Search key shared by the Cc and Bcc fields. When it is not empty, setDataList offers the
     * typed text itself as a contact if the search finds nothing.
     */
    private var currentSearchKey = ""
    private var currentToSearchKey = ""
    private var currentFromSearchKey = ""

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val ITEM_TYPE_HEADER = 1
        private const val ITEM_TYPE_CONTENT = 2
        private const val ITEM_TYPE_BOTTOM = 3
        private const val ITEM_TYPE_EMPTY_INFO = 4

    }

    /**
     * Rows in display order: one HeaderViewInfo, an optional EmptyInfo, the collected contacts,
     * then one BottomViewInfo. Each setter rebuilds the whole list.
     */
    private val dataList = arrayListOf<Any>()
    override  fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.currentRecyclerView = recyclerView
    }
    /**
     * Results of every page loaded since the last clear. Each setter appends the page it is given,
     * and onSearchKeyChanged and a result tap clear it so a new search starts from page one.
     */
    private var paginationDataList = mutableListOf<SendEmailContact>()

    /**
     * Every file passed to addFiles, kept alongside the file adapter's own list.
     */
    private val mFileList = arrayListOf<M800Message.FileInfo>()

    fun setDataList(list: List<SendEmailContact>) {
        this.dataList.clear()
        this.dataList.add(HeaderViewInfo())

        this.paginationDataList.addAll(list)

        // A non-empty key means a search is under way. The Bcc group is hidden only when Cc is the
        // focused field, so the results sit right under the Cc input.
        if (this.currentSearchKey != "") {
            if (list.isEmpty()) {
                this.paginationDataList.add(0, SendEmailContact(
                    null,
                    this.currentSearchKey,
                    this.currentSearchKey
                ));
            }
            if (this.currentFocusFieldType === SearchFieldType.Cc) {
                this.headerViewHolder?.bccGroup?.visibility = View.GONE
            }
            this.bottomViewHolder?.itemView?.visibility = View.GONE
        } else {
            if (this.currentFocusFieldType === SearchFieldType.Cc) {
                this.headerViewHolder?.bccGroup?.visibility = View.VISIBLE
            }
            this.bottomViewHolder?.itemView?.visibility = View.VISIBLE
        }

        this.dataList.addAll(this.paginationDataList)
        this.dataList.add(BottomViewInfo())

        this.notifyDataSetChanged()

    }

    /**
     * Counts the header and bottom rows as well, so even with no results there are at least two
     * rows.
     */
    override fun getItemCount(): Int {
        return this.dataList.size
    }

    /**
     * Only result rows and the bottom row get bound data. The header only gets focus restored,
     * because its chips already live in the cached holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchContactViewHolder -> {
                val item = this.dataList[position] as SendEmailContact
                holder.bind(item)
            }
            is HeaderViewHolder -> {
                // Every setter ends with notifyDataSetChanged, which rebinds the header. Asking
                // the focused field's input for focus again keeps the user typing in the field
                // being searched.
                when (this.currentFocusFieldType) {
                    SearchFieldType.Cc -> {
                        headerViewHolder?.etCcSearchInput?.textInput?.requestFocus()
                    }
                    SearchFieldType.Bcc -> {
                        headerViewHolder?.etBccSearchInput?.textInput?.requestFocus()
                    }
                    SearchFieldType.From -> {
                        headerViewHolder?.etFromSearchInput?.textInput?.requestFocus()
                    }
                    SearchFieldType.To -> {
                        headerViewHolder?.etToSearchInput?.textInput?.requestFocus()
                    }
                    else -> { }
                }
            }

            is BottomViewHolder -> {
                holder.bind()
            }
            else -> {}
        }
    }

    /**
     * Any row that is not a header, contact or EmptyInfo, which means each BottomViewInfo, maps to
     * the bottom type.
     */
    override fun getItemViewType(position: Int): Int {
        return when(this.dataList[position]) {
            is HeaderViewInfo -> ITEM_TYPE_HEADER
            is SendEmailContact -> ITEM_TYPE_CONTENT
            is EmptyInfo -> ITEM_TYPE_EMPTY_INFO
            else -> ITEM_TYPE_BOTTOM
        }
    }

    /**
     * A header or bottom request always returns the single cached holder, so the chips, subject
     * and editor content survive each rebuild, and the adapter's public methods can reach them.
     */
    override  fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_HEADER -> {
                if (this.headerViewHolder == null) {
                    val view =
                        LayoutSendEmailTopViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    headerViewHolder = HeaderViewHolder(view)
                }
                headerViewHolder as HeaderViewHolder
            }
            ITEM_TYPE_CONTENT -> {
                val view =
                    LcShareLinkBySmsInviteContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchContactViewHolder(view)
            }
            ITEM_TYPE_EMPTY_INFO ->{
                val view = LayoutSendEmailEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyResultViewHolder(view)
            }
            else -> {
                if (bottomViewHolder == null) {
                    val view =
                        LayoutSendEmailBottomViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    bottomViewHolder = BottomViewHolder(view)
                }
                bottomViewHolder as BottomViewHolder
            }
        }
    }

    /**
     * Shows a fixed layout for a search with no results. It binds no data.
     */
    inner class EmptyResultViewHolder(view: LayoutSendEmailEmptyViewBinding): RecyclerView.ViewHolder(view.root)

    /**
     * One search result row. Its click handler reads currentFocusFieldType at tap time, so the
     * same row goes into whichever field is focused then.
     */
    inner class SearchContactViewHolder(val binding: LcShareLinkBySmsInviteContactItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(sendEmailContact: SendEmailContact) {

            binding.root.setOnClickListener {view ->
                when(currentFocusFieldType) {
                    // To takes one recipient: the existing chip is replaced. Then the keys and
                    // collected results are reset, and setSearchToDataList with an empty page
                    // brings back the Cc and bottom rows, because toUserEmailInfo is now set.
                    SearchFieldType.To -> {
                        CoroutineScope(Dispatchers.IO).launch {
                            withContext(Dispatchers.Main) {
                                headerViewHolder?.toContainer?.clearSelectedData();
                                headerViewHolder?.toContainer?.addChip(sendEmailContact);
                                mViewModel.toUserEmailInfo = sendEmailContact;
                                currentSearchKey = "";
                                currentToSearchKey = "";
                                paginationDataList.clear();
                                setSearchToDataList(listOf())
                            }
                        }
                    }
                    // A Cc chip is added only for a valid email. An invalid one shows the error
                    // dialog through the listener and returns before the list refresh.
                    SearchFieldType.Cc -> {
                        if (sendEmailContact.displayEmail.isValidEmail()) {
                            headerViewHolder?.ccContainer?.addChip(sendEmailContact)
                            mViewModel.selectedCCList.add(sendEmailContact)
                        } else {
                            mAdapterListener.showErrorMessage(this.itemView.context.getString(R.string.lc_alert_title_invalid_email),
                                this.itemView.context.getString(R.string.lc_alert_email_invailde_email_address_text), this.itemView.context.getString(R.string.lc_common_text_OK))
                            return@setOnClickListener
                        }
                    }
                    // Works the same as Cc, but for the Bcc chips and selectedBCCList.
                    SearchFieldType.Bcc -> {
                        if (sendEmailContact.displayEmail.isValidEmail()) {
                            headerViewHolder?.bccContainer?.addChip(sendEmailContact)
                            mViewModel.selectedBCCList.add(sendEmailContact)
                        } else {
                            mAdapterListener.showErrorMessage(this.itemView.context.getString(R.string.lc_alert_title_invalid_email),
                                this.itemView.context.getString(R.string.lc_alert_email_invailde_email_address_text), this.itemView.context.getString(R.string.lc_common_text_OK))
                            return@setOnClickListener
                        }
                    }
                    SearchFieldType.From -> {
                        // Channels that do not allow engagement cannot be picked as sender
                        if (sendEmailContact.channelData?.isAllowToEngagement == false) {
                            // The rejection dialog has only an OK button, and the early return
                            // leaves the current sender and the list unchanged.
                            CoroutineScope(Dispatchers.Main).launch {
                                val builder: AlertDialog.Builder =
                                    AlertDialog.Builder(
                                        view.context,
                                    )

                                builder.setTitle(view.context.getString(R.string.lc_alert_title_choose_email))
                                builder.setMessage(view.context.getString(R.string.lc_alert_email_unavailable_email_address_text))
                                builder.setPositiveButton(
                                    view.context.getString(R.string.lc_common_text_OK),
                                    null
                                )
                                val dialog: AlertDialog = builder.create()
                                dialog.show()
                            }
                            return@setOnClickListener
                        } else {
                            // Picking a sender replaces the From chip and the Bcc selection with
                            // the channel's own Bcc list. Clearing the results and calling
                            // setSearchEmailChannelList with an empty page then shows the To field
                            // and bottom row again, since fromUserEmailInfo is now set.
                            headerViewHolder?.setEngagementChannelData(sendEmailContact);
                            mViewModel.fromUserEmailInfo = sendEmailContact;
                            mViewModel.selectedEmailChannel = sendEmailContact.channelData;
                            currentFromSearchKey = "";
                            paginationDataList.clear()
                            setSearchEmailChannelList(listOf());
                        }
                    }
                    else -> {}
                }
                notifyDataSetChanged()
            }

            // Missing first or last names become empty strings before they reach the avatar data.
            val displayName = sendEmailContact.displayName?: ""
            var  lastName= sendEmailContact.contactLastName?: ""
            // Email channel rows get the support icon and show the engagement info line. Other
            // rows get an avatar built from the contact, with the ROOM default for visitors and
            // USER_NAME otherwise.
            if (sendEmailContact.isEmailChannel) {
                binding.avatar.setSupportIcon();
                binding.tvEngagementInfo.visibility = View.VISIBLE;
            } else {
                val userData = UserData(
                    displayName,
                    lastName,
                    sendEmailContact.contactIcon,
                    if (sendEmailContact.isVisitor) AvatarDefaultType.ROOM else AvatarDefaultType.USER_NAME,
                    crmType = sendEmailContact.contactCrmType
                )
                binding.avatar.setData(userData);
                binding.tvEngagementInfo.visibility = View.GONE;
            }

            // A non-null salesForceDisplayName wins over displayName as the shown name.
            var name = sendEmailContact.salesForceDisplayName?: displayName;
            binding.setVariable(BR.staffName, name)

            // The row layout's phoneNumber variable is filled with the contact's email.
            binding.setVariable(BR.phoneNumber, sendEmailContact.displayEmail)

            // Result rows always bind with dark mode off.
            binding.setVariable(BR.isDarkMode, false)
        }
    }

    /**
     * The header row, built once. Its init creates the four chip containers and then refills them
     * from the view model, so a header recreated for the same view model shows the earlier
     * selections.
     */
    inner class HeaderViewHolder(val binding: LayoutSendEmailTopViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var etCcSearchInput: LayoutEmailChipsEditTextBinding = binding.etCcInput
        val etFromSearchInput: LayoutEmailChipsEditTextBinding = binding.etFromInput
        val etToSearchInput: LayoutEmailChipsEditTextBinding = binding.etToInput

        val etBccSearchInput: LayoutEmailChipsEditTextBinding = binding.etBccInput

        internal var toContainer: EmailChipsInputContainer? = null
        internal var fromContainer: EmailChipsInputContainer? = null

        internal var ccContainer: EmailChipsInputContainer? = null
        internal var bccContainer: EmailChipsInputContainer? = null

        val showMoreButton: AppCompatImageView = binding.ivShowMoreBtn;
        val tvToPrefix: TextView = binding.tvToPrefix;
        val line2: View = binding.line2;

        var ccGroup: Group = binding.ccGroup
        var bccGroup: Group = binding.bccGroup
        init {
            // The button only opens the fields. Once the Cc group is visible, tapping it again
            // does nothing, so the fields are hidden only by the list setters.
            showMoreButton.setOnClickListener {
                if(ccGroup.visibility != View.VISIBLE) {
                    isShowCcField = true;
                    setCcFieldVisible(isShowCcField);
                }
            }

            binding.setVariable(BR.isEngagement, mViewModel.getCurrentMode() == SendEmailMode.Engagement)

            // The chip containers are created here, and they must exist before the lines below add
            // chips; otherwise the null-safe calls would silently add nothing.
            initSearchInputUI()
            // In Engagement mode, To and From are restored as chips. In other modes their name and
            // email are passed to addNonChipInfo instead, and an unset recipient sends nulls.
            if (mViewModel.getCurrentMode() == SendEmailMode.Engagement) {
                mViewModel.toUserEmailInfo?.let{ it -> toContainer?.addChip(it) }
                mViewModel.fromUserEmailInfo?.let { it -> setEngagementChannelData(it) }
            } else {
                fromContainer?.addNonChipInfo(mViewModel.fromUserEmailInfo?.displayName, mViewModel.fromUserEmailInfo?.displayEmail)
                toContainer?.addNonChipInfo(mViewModel.toUserEmailInfo?.displayName, mViewModel.toUserEmailInfo?.displayEmail)
            }
            // Restored Cc and Bcc chips come from the view model lists. When
            // setEngagementChannelData ran above, it already refilled selectedBCCList, so this
            // loop adds the channel's Bcc chips too.
            for (dataInfo in mViewModel.selectedCCList) {
                ccContainer?.addChip(dataInfo)
            }
            for (dataInfo in mViewModel.selectedBCCList) {
                bccContainer?.addChip(dataInfo)
            }

            // If either list has entries, the Cc/Bcc fields are opened so the restored chips can
            // be seen.
            if (mViewModel.selectedBCCList.size > 0 || mViewModel.selectedCCList.size > 0) {
                isShowCcField = true;
                setCcFieldVisible(isShowCcField);
            }
        }

        /**
         * Cc and Bcc are always shown or hidden together.
         */
        fun setCcFieldVisible(isVisible: Boolean) {
            this.ccGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
            this.bccGroup.visibility = if (isVisible)  View.VISIBLE else View.GONE

        }

        /**
         * Each field gets its own container, with single select for To and From and multi select
         * for Cc and Bcc. Each also gets its own debounce callback, which carries the adapter so
         * typed keys can reach onSearchKeyChanged.
         */
        private fun initSearchInputUI() {
            getLogger().i("LC#${this.javaClass.simpleName}", "initSearchInputUI ")
            // One listener instance is shared by all four input fields
            val chipInputListener: EmailChipsInputContainerListener = ChipInputListener(this@LiveConnectSendEmailAdapter)
            ccContainer = EmailChipsInputContainer(
                mView = etCcSearchInput,
                currentFieldType = SearchFieldType.Cc,
                isSingleSelect = false,
                isEngagement = false,
                callback = chipInputListener
            ).also {
                it.debounce(CcDebounceCallback(this@LiveConnectSendEmailAdapter))
            }

            toContainer = EmailChipsInputContainer(
                mView = etToSearchInput,
                currentFieldType = SearchFieldType.To,
                isSingleSelect = true,
                isEngagement = mViewModel.getCurrentMode() == SendEmailMode.Engagement,
                callback = chipInputListener
            ).also {
                it.debounce(ToDebounceCallback(this@LiveConnectSendEmailAdapter))
            }

            fromContainer = EmailChipsInputContainer(
                mView = etFromSearchInput,
                currentFieldType = SearchFieldType.From,
                isSingleSelect = true,
                isEngagement = mViewModel.getCurrentMode() == SendEmailMode.Engagement,
                callback = chipInputListener
            ).also {
                it.debounce(FromDebounceCallback(this@LiveConnectSendEmailAdapter))
            }

            bccContainer = EmailChipsInputContainer(
                mView = etBccSearchInput,
                currentFieldType = SearchFieldType.Bcc,
                isSingleSelect = false,
                isEngagement = false,
                callback = chipInputListener
            ).also {
                it.debounce(BccDebounceCallback(this@LiveConnectSendEmailAdapter))
            }
        }

        /**
         * Puts the channel chip in From and replaces the Bcc selection with the channel's enabled
         * Bcc addresses, skipping entries without an address. For example, two entries with one
         * null address give one Bcc contact. Called from init, headerViewHolder is not yet
         * assigned, so these chip calls are skipped and init's later loop adds them.
         */
        fun setEngagementChannelData(emailContact: SendEmailContact) {
            fromContainer?.addChip(emailContact)

            headerViewHolder?.bccContainer?.clearSelectedData();
            mViewModel.selectedBCCList.clear();
            emailContact.channelData?.let {
                if (it.bccInfo?.enabled == true) {
                    // The fields are opened only when there is at least one Bcc entry and they are
                    // not already open.
                    if ((it.bccInfo?.bccList?.size ?: 0) > 0 && !isShowCcField) {
                        isShowCcField = true;
                        setCcFieldVisible(isShowCcField);
                    }

                    it.bccInfo?.bccList?.forEach { bccInfo ->

                        bccInfo.address?.let { bccAddress ->
                            val bccItem = SendEmailContact(
                                null,
                                bccAddress,
                                bccInfo.name
                            )
                            mViewModel.selectedBCCList.add(bccItem);
                            headerViewHolder?.bccContainer?.addChip(bccItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Text edits go to the bottom row's editor and are dropped while that row has not been
     * created.
     */
    fun insertLink(url: String, text: String) {
        bottomViewHolder?.etContentEditor?.insertLink(url, text);
    }

    fun insertCannedMessage(cannedMessage: M800CannedMessage) {
        bottomViewHolder?.etContentEditor?.insertText(cannedMessage.message);
    }

    /**
     * Each action maps to one editor command. The three font presets use HTML font sizes 3, 4 and
     * 6, and every action ends with checkTypes so the editor reports its state again.
     */
    fun fontAction(action: EmailEditorFontActions) {
        when (action) {
            EmailEditorFontActions.Bold -> {
                bottomViewHolder?.etContentEditor?.setBold();
            }
            EmailEditorFontActions.Italic -> {
                bottomViewHolder?.etContentEditor?.setItalic();
            }
            EmailEditorFontActions.UnderLine -> {
                bottomViewHolder?.etContentEditor?.setUnderline();
            }
            EmailEditorFontActions.StrikeThrough -> {
                bottomViewHolder?.etContentEditor?.setStrikeThrough();
            }
            EmailEditorFontActions.LeftAlign -> {
                bottomViewHolder?.etContentEditor?.setAlignLeft();
            }
            EmailEditorFontActions.CenterAlign -> {
                bottomViewHolder?.etContentEditor?.setAlignCenter();
            }
            EmailEditorFontActions.RightAlign -> {
                bottomViewHolder?.etContentEditor?.setAlignRight();
            }
            EmailEditorFontActions.Bullets -> {
                bottomViewHolder?.etContentEditor?.setBullets();
            }
            EmailEditorFontActions.Numbering -> {
                bottomViewHolder?.etContentEditor?.setNumbers();
            }
            EmailEditorFontActions.SetBodyFont -> {
                setSelectedTextFont(3)
            }
            EmailEditorFontActions.SetSubheadFont -> {
                setSelectedTextFont(4)
            }
            EmailEditorFontActions.SetTitleFont -> {
                setSelectedTextFont(6)
            }
            else -> {}
        }
        checkTypes()
    }

    /**
     * Runs the editor page's RE.enabledEditingItems script. The decoration listener in
     * BottomViewHolder writes the types the editor reports into currentFontTypesLiveData.
     */
    private fun checkTypes() {
        bottomViewHolder?.etContentEditor?.evaluateJavascript("javascript:RE.enabledEditingItems();", null);
    }

    // Applies the font size; size 3 (body) is kept regular, larger sizes are made bold
    private fun setSelectedTextFont(fontSize: Int) {
        // Sets the size with document.execCommand, then toggles bold to match. With size 3 and the
        // text bold, bold is turned off; with size 4 or 6 and the text not bold, bold is turned
        // on; otherwise bold is left as it is.
        val script = "(function() { document.execCommand(\"fontSize\", false," + fontSize + ");    var isBold = document.queryCommandState(\"bold\");    if (" + fontSize + "== 3 && isBold) {        document.execCommand('bold', false, null);    } else if (" + fontSize + " != 3 && !isBold) {        document.execCommand('bold', false, null);    }}) ();";
        bottomViewHolder?.etContentEditor?.evaluateJavascript("javascript:$script", null);
    }

    /**
     * Files are added both to mFileList and to the bottom row's file adapter.
     */
    fun addFiles(fileList: List<M800Message.FileInfo>) {
        mFileList.addAll(fileList);
        bottomViewHolder?.addFileList(fileList);
    }

    /**
     * The removal is passed only to the bottom row's file adapter.
     */
    fun removeFile(file: M800Message.FileInfo) {
        bottomViewHolder?.removeFile(file);
    }

    fun requestContentBodyFocus() {
        bottomViewHolder?.etContentEditor?.focusEditor();
    }

    /**
     * Both the stored body and the editor are emptied. The subject is not touched.
     */
    fun clearInput() {
        mViewModel.bodyLiveData.postValue("")
        bottomViewHolder?.etContentEditor?.setHtml("")
    }

    /**
     * Checks only the editor's HTML, not the subject. It returns false when the bottom row does
     * not exist or its HTML is null or empty.
     */
    fun hasInput(): Boolean {
        val content = bottomViewHolder?.etContentEditor?.html
        return !content.isNullOrEmpty();
    }

    /**
     * Only the view model's body is updated. The editor shows it the next time the bottom row is
     * bound.
     */
    fun setContentInput(input: String) {
        mViewModel.bodyLiveData.postValue(input);
    }

    /**
     * The bottom row, built once. It pushes each subject and body change into the view model
     * LiveData and reads them back in bind, so rebinding after a rebuild does not lose what was
     * typed.
     */
    inner class BottomViewHolder(private val view: LayoutSendEmailBottomViewBinding) : RecyclerView.ViewHolder(view.root) {
        val rvFileList: RecyclerView = view.rvFileList
        val etSubject: EditText = view.etSubject
        val etContentEditor: CustomRichEditor = view.etContentEditor
        var mFileAdapter: SendEmailFileAdapter? = null
        init {
            setupFileListAdapter(this.itemView.context)
            setContentEditor(this.itemView.context)
            etSubject.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // postValue is used, so the stored subject may update after this callback
                    // returns.
                    mViewModel.subjectLiveData.postValue(s.toString())
                }

            })

            etContentEditor.setOnTextChangeListener { text  ->
                mViewModel.bodyLiveData.postValue(text) ;
                checkTypes();
            }

            // When the editor grows or shrinks, the list scrolls by the change in its bottom edge
            // to keep it in view. For example, a bottom edge moving from 400 to 460 scrolls the
            // list by 60.
            etContentEditor.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                if(bottom != oldBottom) {
                    currentRecyclerView.smoothScrollBy(0, bottom - oldBottom);
                }
            }

            // setValue is used here, which LiveData allows only on the main thread.
            etContentEditor.setOnDecorationChangeListener { html, types ->
                mViewModel.currentFontTypesLiveData.value = types
            }
        }

        /**
         * Refills the editor and subject from the view model on every bind. Because the setters
         * rebuild the list often, this is what keeps the typed content in place.
         */
        fun bind() {
            etContentEditor.setHtml(mViewModel.bodyLiveData.value)
            etSubject.setText(mViewModel.subjectLiveData.value)
        }

        /**
         * A wrapping row flexbox lets the file items flow onto more lines as they are added. Taps
         * on a file go through FileSelectListener, which carries the adapter, to onFileSelected.
         */
        private fun setupFileListAdapter(context: Context) {
            val layoutManager = FlexboxLayoutManager(context)

            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.alignItems = AlignItems.STRETCH

            rvFileList.layoutManager = layoutManager
            mFileAdapter = SendEmailFileAdapter(FileSelectListener(this@LiveConnectSendEmailAdapter))
            rvFileList.adapter = mFileAdapter
        }

        /**
         * Focuses the editor and sets its font size, its colour from CustomManager's body colour,
         * its height and its placeholder. The placeholder is null if there is no context.
         */
        private fun setContentEditor(context: Context?) {
            etContentEditor.focusEditor()
            etContentEditor.setEditorFontSize(16)
            etContentEditor.setEditorFontColor(
                CustomManager.getColorBody()
            )
            etContentEditor.setEditorHeight(64)
            etContentEditor.setPlaceholder(context?.getString(R.string.lc_send_email_contact_placeholder))
        }

        fun addFileList(fileList: List<M800Message.FileInfo>) {
            mFileAdapter?.addData(fileList);
        }
        fun removeFile(file: M800Message.FileInfo) {
            mFileAdapter?.removeData(file);
        }
    }

    /**
     * Rebuilds the list for a To search. An empty page adds the empty-result row only while no To
     * recipient is chosen. While results are listed, or while no recipient exists, Cc/Bcc, the
     * show-more button and the bottom row are hidden. An empty page with a recipient set shows
     * them again, with Cc/Bcc following isShowCcField.
     */
    fun setSearchToDataList(list: List<SendEmailContact>) {
        this.dataList.clear()
        this.dataList.add(HeaderViewInfo())

        this.paginationDataList.addAll(list)
        if (list.isEmpty()) {
            if(this.mViewModel.toUserEmailInfo == null) {
                this.dataList.add(EmptyInfo())
            }
        }
        if (this.paginationDataList.isEmpty() || list.isEmpty() ) {
            if (this.mViewModel.toUserEmailInfo == null) {
                this.headerViewHolder?.setCcFieldVisible(false);
                this.headerViewHolder?.showMoreButton?.visibility = View.GONE;
                this.bottomViewHolder?.itemView?.visibility = View.GONE;
            } else {
                this.headerViewHolder?.setCcFieldVisible(this.isShowCcField);
                this.headerViewHolder?.showMoreButton?.visibility = View.VISIBLE;
                this.bottomViewHolder?.itemView?.visibility = View.VISIBLE;
            }
        } else {
            this.headerViewHolder?.setCcFieldVisible(false);
            this.headerViewHolder?.showMoreButton?.visibility = View.GONE;
            this.bottomViewHolder?.itemView?.visibility = View.GONE;
        }
        this.dataList.addAll(this.paginationDataList)
        this.dataList.add(BottomViewInfo())
        this.notifyDataSetChanged()
    }


    /**
     * The From counterpart of setSearchToDataList. It keys on fromUserEmailInfo and also hides or
     * shows the To input, its prefix and line2, so the To field appears only once a sender channel
     * is chosen and no channel results are listed.
     */
    fun setSearchEmailChannelList(list: List<SendEmailContact>) {
        this.dataList.clear()
        this.dataList.add(HeaderViewInfo())

        this.paginationDataList.addAll(list)
        if (list.isEmpty()) {
            if(this.mViewModel.fromUserEmailInfo == null) {
                this.dataList.add(EmptyInfo())
            }
        }
        if (this.paginationDataList.isEmpty() || list.isEmpty() ) {
            if (this.mViewModel.fromUserEmailInfo == null) {
                this.headerViewHolder?.setCcFieldVisible(false);
                this.headerViewHolder?.etToSearchInput?.root?.visibility = View.GONE;
                this.headerViewHolder?.showMoreButton?.visibility = View.GONE;
                this.headerViewHolder?.tvToPrefix?.visibility = View.GONE;
                this.headerViewHolder?.line2?.visibility = View.GONE;
                this.bottomViewHolder?.itemView?.visibility = View.GONE;
            } else {
                this.headerViewHolder?.setCcFieldVisible(this.isShowCcField);
                this.headerViewHolder?.etToSearchInput?.root?.visibility = View.VISIBLE;
                this.headerViewHolder?.showMoreButton?.visibility = View.VISIBLE;
                this.headerViewHolder?.tvToPrefix?.visibility = View.VISIBLE;
                this.headerViewHolder?.line2?.visibility = View.VISIBLE;
                this.bottomViewHolder?.itemView?.visibility = View.VISIBLE;
            }
        } else {
            this.headerViewHolder?.setCcFieldVisible(false);
            this.headerViewHolder?.etToSearchInput?.root?.visibility = View.GONE;
            this.headerViewHolder?.showMoreButton?.visibility = View.GONE;
            this.headerViewHolder?.tvToPrefix?.visibility = View.GONE;
            this.headerViewHolder?.line2?.visibility = View.GONE;
            this.bottomViewHolder?.itemView?.visibility = View.GONE;
        }
        this.dataList.addAll(this.paginationDataList)
        this.dataList.add(BottomViewInfo())
        this.notifyDataSetChanged()
    }

    /**
     * A debounced key typed into one of the chip fields: that field becomes the focused one and
     * its candidates are searched again from the first page.
     */
    internal fun onSearchKeyChanged(type: SearchFieldType, key: String) {
        currentFocusFieldType = type
        paginationDataList.clear()
        when (type) {
            SearchFieldType.Cc, SearchFieldType.Bcc -> {
                currentSearchKey = key
                mViewModel.fetchContactListBySearchLocal(key)
            }
            SearchFieldType.To -> {
                currentToSearchKey = key
                mViewModel.fetchContactEmailList(key)
            }
            SearchFieldType.From -> {
                currentFromSearchKey = key
                mViewModel.fetchEmailChannelList(key)
            }
        }
    }

    /** A chip removed from a field also leaves the view model's selection for that field. */
    internal fun onContactDeleted(type: SearchFieldType, contact: SendEmailContact) {
        when (type) {
            SearchFieldType.Cc -> mViewModel.selectedCCList.remove(contact)
            SearchFieldType.Bcc -> mViewModel.selectedBCCList.remove(contact)
            SearchFieldType.To -> mViewModel.toUserEmailInfo = null
            SearchFieldType.From -> {
                mViewModel.fromUserEmailInfo = null
                mViewModel.selectedEmailChannel = null
            }
        }
    }

    /** Scrolls the list up by the height a chip's detail popup would run past the screen. */
    internal fun scrollForPopup(overlayHeight: Int) {
        currentRecyclerView.smoothScrollBy(0, overlayHeight)
    }

    /**
     * Passes a tapped file on to the screen's listener.
     */
    internal fun onFileSelected(file: M800Message.FileInfo) {
        mAdapterListener.onFileSelect(file)
    }

    /**
     * Null until a field has been typed in.
     */
    internal fun getCurrentFieldType(): SearchFieldType? {
        return currentFocusFieldType
    }
}
