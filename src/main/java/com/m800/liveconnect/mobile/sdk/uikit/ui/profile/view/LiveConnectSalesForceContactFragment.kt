/*
 * Shows a Salesforce-sourced contact as a collapsible profile card above a tabbed pager, with
 * suggestion cards and a notes section. onCreate gets an activity-scoped view model and starts
 * loading with the page args and current service name. onViewCreated wires the views and observes
 * the view model's contact: each non-null emission refreshes the header, the Salesforce cards and
 * the notes, while a null emission raises a blocking dialog that navigates back. Changes to
 * SalesForceManager.status re-run the card setup for the current contact. Scrolling the main
 * content shrinks the avatar and text, using sizes measured after the first layout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.math.MathUtils
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEdittextNoteBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSalesforceContactMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileCardContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewicon.LiveConnectPreviewIconPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactAndSalesforceSuggestionListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.appendProviderType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameWithSalutation
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getNoteDisplayTitle
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectCardFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.note.DividerItemDecorator
import com.m800.liveconnect.mobile.sdk.uikit.ui.note.MaxHeightRecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.ui.note.NoteAdapter
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectSalesForceContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.linkedSalesforce.LiveConnectLinkedSalesForcePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.LiveConnectNoteData
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.contact.M800Note
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment for Page.SALES_FORCE_CONTACT; it must be opened with
 * LiveConnectSalesForceContactPageArgs, because onCreate casts pageArgs to that type.
 */
class LiveConnectSalesForceContactFragment : LiveConnectCardFragment() {

    /**
     * Height of the avatar container, read once after the first layout pass, and used as the upper
     * bound when the card folds. It stays 0 until that posted read runs.
     */
    private var hideableHeight = 0
    private lateinit var mViewModel: LiveConnectSalesForceContactViewModel
    /**
     * Assigned only in setupInfo, from the contact's display name with salutation.
     */
    private lateinit var mVisitorName: String
    private lateinit var mCardContentBinding: LcVisitorProfileCardContentBinding
    private lateinit var mMainContentBinding: LcSalesforceContactMainContentBinding
    /**
     * Stays null until initViewPager runs with a non-null context.
     */
    private var mPagerAdapter: SalesForceProfilePagerAdapter? = null
    private lateinit var mPageArgs: LiveConnectSalesForceContactPageArgs
    /**
     * Kept in sp, not px: the measured px text size is divided by scaledDensity so it can be
     * passed back to the textSize setter, which takes sp. For example, 48px at scaledDensity 2
     * gives 24.
     */
    private var originalTvVisitorNameTextSize = 0f
    private var originalTvInitialTextSize = 0f
    /**
     * Name text size, in sp, reached when the card is fully folded (foldProgress 1).
     */
    private val targetTvVisitorNameTextSize = 24f

    override fun getPage() = Page.SALES_FORCE_CONTACT

    /**
     * Both bindings are created here so their roots exist when onViewCreated passes them to
     * initialize.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mCardContentBinding = LcVisitorProfileCardContentBinding.inflate(inflater)
        mMainContentBinding = LcSalesforceContactMainContentBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * mViewModel and mPageArgs are assigned only inside the activity block. Every later method
     * reads them, so they rely on this having run with an attached activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoped to the activity, so other fragments in the same activity that request this
            // class get the same instance and the same contact data.
            mViewModel = ViewModelProviders.of(it).get(LiveConnectSalesForceContactViewModel::class.java)
            mPageArgs = pageArgs as LiveConnectSalesForceContactPageArgs
            mViewModel.initData(mPageArgs, getCurrentServiceName(it))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return

        // initialize must run before the toolbar and pager setup, since those work on the views it
        // places into the card layout.
        initialize(mCardContentBinding.root, mMainContentBinding.root)
        setupToolbar(getString(R.string.lc_inquiry_room_title_contact_profile), menuId = R.menu.visitor_profile_menu)
        // The contact is usually not loaded yet, so this first call hides the edit item; setupInfo
        // calls it again once a contact arrives.
        updateToolBarMenu()
        initViewPager()
        setupCardContent()

        mCardContentBinding.flAvatarContainer.let {
            // post defers the reads until after layout, when the container's height and the
            // laid-out text sizes are real values instead of 0.
            it.post {
                hideableHeight = it.height
                originalTvVisitorNameTextSize =
                    mCardContentBinding.tvVisitorName.textSize / it.resources.displayMetrics.scaledDensity
                originalTvInitialTextSize =
                    mCardContentBinding.tvInitial.textSize / it.resources.displayMetrics.scaledDensity
            }
        }

        mCardContentBinding.flAvatarContainer.setOnClickListener {
            val avatarUrl = mViewModel.contact.value?.icon
            // A null or empty icon URL makes the tap do nothing.
            if (!avatarUrl.isNullOrEmpty()) {
                LiveConnectUIManager.getNavigator().addPage(
                    Page.PREVIEW_ICON,
                    LiveConnectPreviewIconPageArgs(avatarUrl)
                )
            }
        }
        // A null value means the contact is gone, so the user is told and sent back instead of
        // seeing stale fields.
        mViewModel.contact.observe(viewLifecycleOwner) {
            if (it != null) {
                setupInfo(it)
                initSuggestionCards(it)
                initNoteContent(it)
            } else {
                showNoContactDialog()
            }
        }
        // Starts hidden; nothing in this fragment makes it visible again.
        mMainContentBinding.salesforceContainer.visibility = View.GONE
        // The status value itself is ignored; any change re-runs the card setup for the loaded
        // contact, and nothing happens while the contact is still null.
        SalesForceManager.status.observe(viewLifecycleOwner) {
            mViewModel.contact.value?.let {
                initSuggestionCards(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the observers that initSuggestionCards registered on suggestionList.
        mViewModel.suggestionList.removeObservers(viewLifecycleOwner)
    }

    /**
     * Maps scroll to a fold state. For example, with container height 200, hideableHeight 200 and
     * scrollY -50: currentY 150, clampedY 150, foldProgress 0.25, expandProgress 0.75. The avatar
     * becomes 150x150 at alpha 0.75, a 32sp name becomes 32 - 8 * 0.25 = 30sp, and the initial
     * text drops to 75% of its size.
     */
    override fun onMainContentScrolled(scrollY: Float) {
        val currentY = mCardContentBinding.flAvatarContainer.height + scrollY.toInt()
        val maxY = hideableHeight

        // Clamping keeps the avatar size between 0 and the measured height, however far the
        // content scrolls.
        val clampedY = MathUtils.clamp(currentY, 0, maxY)
        val foldProgress = 1 - clampedY / maxY.toFloat()
        val expandProgress = 1 - foldProgress

        mCardContentBinding.ivAvatar.let {
            it.layoutParams.height = clampedY
            it.layoutParams.width = clampedY
            it.alpha = expandProgress
            it.requestLayout()
        }
        mCardContentBinding.tvVisitorName.let {
            it.textSize =
                originalTvVisitorNameTextSize - (originalTvVisitorNameTextSize - targetTvVisitorNameTextSize) * foldProgress
        }
        mCardContentBinding.tvInitial.textSize = originalTvInitialTextSize * expandProgress
    }

    /**
     * Every menu click is reported as handled, because the method always returns true.
     */
    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.contact_edit -> {
                // While Salesforce is disconnected, the edit item starts a reconnect with an empty
                // callback and opens no edit page. Otherwise editing proceeds only when a contact
                // is loaded.
                if (SalesForceManager.status.value == SalesForceManager.Status.DISCONNECT) {
                    SalesForceManager.connectAndOpenCard {}
                } else if (mViewModel.contact.value != null) {
                    showProfileEditPage()
                }
            }
        }
        return true
    }

    private fun updateToolBarMenu() {
        // The edit item is visible exactly when the contact value is non-null.
        toolbar?.menu?.findItem(R.id.contact_edit)?.isVisible = mViewModel.contact.value?.let { true } ?: false
    }

    /**
     * An unlinked contact gets the save-as-new dialog. A linked one is fetched from
     * ContactCacheManager by its linkedCustomerEid, then routed to the conflict dialog or the full
     * edit page. A lookup error, a null result or an empty list ends silently.
     */
    private fun showProfileEditPage() {
        if (mViewModel.contact.value?.linkedCustomerEid.isNullOrEmpty()) {
            showSaveAndEditDialog()
        } else {
            mViewModel.contact.value?.linkedCustomerEid?.let { linkedCustomerEid ->
                ContactCacheManager.getContacts(getCurrentServiceName(context), listOf(linkedCustomerEid)) { contacts, error ->
                    if (error == null && contacts != null) {
                        contacts.firstOrNull()?.let { linkedContact ->
                            if (linkedContact.isConflict == true) {
                                showContactConflictDialog(linkedContact)
                            } else {
                                val args = LiveConnectVisitorContactEditPageArgs(
                                    contact = linkedContact,
                                    mode = LiveConnectVisitorContactEditFragment.Mode.FULL_MODE
                                )
                                LiveConnectUIManager.getNavigator().addPage(Page.VISITOR_CONTACT_EDIT, args)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Header text and avatar come from the contact; null first or last names become empty strings
     * for the avatar's initials data.
     */
    private fun setupInfo(contact: M800Contact) {
        mVisitorName = contact.getDisplayNameWithSalutation()
        mCardContentBinding.let {
            it.tvVisitorName.text = mVisitorName
            // The description is reset to empty before appendProviderType runs on it, so a
            // repeated contact emission starts from a blank description.
            it.tvVisitorDescription.text = ""
            it.tvVisitorDescription.appendProviderType(contact.provider)
            it.tvInitial.visibility = View.GONE
            it.ivAvatar.setData(
                UserData(
                    name = contact.firstName ?: "",
                    lastName = contact.lastName ?: "",
                    defaultAvatar = AvatarDefaultType.ROOM,
                    avatar = contact.icon,
                    crmType = MaaiiConnectCRMType.SALESFORCE
                )
            )
            updateToolBarMenu()
        }
    }

    /**
     * Returns at once unless the feature flag is exactly true, so null counts as disabled.
     * Otherwise it requests associated detail data, then picks the cards by status: READY or
     * SYNCING shows save and suggestion cards for an unlinked contact, or a go-to-external card
     * for a linked one. DISCONNECT shows a reconnect card, and any other status changes nothing.
     */
    private fun initSuggestionCards(contact: M800Contact) {
        if (SalesForceManager.isFeatureEnabled.value != true) return
        mViewModel.getAssociatedDetailData()
        when (SalesForceManager.status.value) {
            SalesForceManager.Status.READY,
            SalesForceManager.Status.SYNCING -> {
                if (contact.linkedCustomerEid.isNullOrEmpty()) {
                    context?.let {
                        // The save card's callback opens the visitor contact page only when a
                        // saved contact comes back.
                        mMainContentBinding.cardFirst.setSaveContact(it, contact) { saveContact ->
                            if (saveContact != null) {
                                LiveConnectUIManager.getNavigator().presentPage(
                                    Page.VISITOR_CONTACT,
                                    LiveConnectVisitorContactPageArgs(contact = saveContact)
                                )
                            }
                        }
                    }
                    // Returning here skips the suggestion observer, while the save card set up
                    // above is kept.
                    if (!contact.isShowSuggestionCard) return
                    mViewModel.suggestionList.observe(viewLifecycleOwner) { list ->
                        if (!list.isNullOrEmpty()) {
                            mMainContentBinding.cardSecond.setSalesForce(
                                contact,
                                list,
                                object : ContactAndSalesforceSuggestionListener {
                                    override fun onLink(linked: M800Contact?) {
                                        if (linked != null) {
                                            LiveConnectUIManager.getNavigator().presentPage(
                                                Page.VISITOR_CONTACT,
                                                LiveConnectVisitorContactPageArgs(contact = linked)
                                            )
                                        }
                                    }

                                    // Cancelling a suggestion needs no handling on this page.
                                    override fun onCancelled(
                                        linked: M800Contact?,
                                        throwable: Throwable?
                                    ) {

                                    }
                                }
                            )
                        }
                    }
                } else {
                    // The linked contact is fetched on the IO dispatcher. The scope is not tied to
                    // the fragment, so the lookup is not cancelled when the view goes away. The
                    // card is updated on Main.
                    CoroutineScope(Dispatchers.IO).launch {
                        // A null eid is passed as an empty string. If no contact comes back, the
                        // first card is left unchanged.
                        ContactUtils.getContact(
                            getCurrentServiceName(context),
                            contact.linkedCustomerEid ?: ""
                        )?.let {
                            withContext(Dispatchers.Main) {
                                mMainContentBinding.cardFirst.setGoToExternalContact(it)
                            }
                        }
                    }
                }
            }
            // A disconnected status shows a reconnect prompt no matter whether the contact is
            // linked.
            SalesForceManager.Status.DISCONNECT -> mMainContentBinding.cardFirst.setReconnectSalesforce()
            else -> {}
        }
    }

    private fun initViewPager() {
        context?.let {
            // The application context is handed to the adapter, and the tab layout takes its tabs
            // from the pager's pages.
            mPagerAdapter = SalesForceProfilePagerAdapter(it.applicationContext, childFragmentManager)
            mMainContentBinding.viewPager.adapter = mPagerAdapter
            mMainContentBinding.tabLayout.setupWithViewPager(mMainContentBinding.viewPager)
        }
    }

    private fun initNoteContent(contact: M800Contact) {
        // Without an eId, the note listeners are never attached and the note views keep their
        // current state.
        val contactId = contact.eId ?: run {
            getLogger().e("LC#${LcVisitorProfileCardContentBinding::class.java.simpleName}", "initNoteContent, no contact id")
            return
        }
        mCardContentBinding.tvNoteTitle.setOnClickListener {
            showNoteInDialog(contactId)
        }
        mCardContentBinding.tvNoteDescription.setOnClickListener {
            showNoteInDialog(contactId)
        }
        mCardContentBinding.ivAddNote.setOnClickListener {
            showAddNoteDialog(contactId)
        }
        // The card opens showing the contact's latestNote field, lastestNote.
        showNote(mCardContentBinding, contact.lastestNote)
    }

    /**
     * Opens an add-note dialog whose Add button stays disabled and dimmed to 0.3 alpha while the
     * text is empty. A counter shows the current length against 200.
     */
    private fun showAddNoteDialog(contactId: String) {
        context?.let { context ->
            val layout = LcEdittextNoteBinding.inflate(LayoutInflater.from(context)).root
            val editText = layout.findViewById<EditText>(R.id.et_note)
            val textCount = layout.findViewById<TextView>(R.id.tv_count)
            val dialog = LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_note_title_addANote)
                .setPositiveButton(R.string.lc_common_text_add) { _, _ ->
                    createNote(contactId, editText)
                }
                .setNegativeButton(R.string.lc_common_text_cancel, null)
                .setView(layout)
                .show()
            // These lines come after show(), since AlertDialog only has its buttons once it has
            // been shown.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).alpha = 0.3f
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).alpha = 0.3f
                        // Clearing the text resets the counter and disables Add again.
                        textCount.text = "0/200"
                    } else {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = true
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).alpha = 1f
                        textCount.text = "${s.length}/200"
                    }

                }
            })
        }
    }

    /**
     * The note is sent only when the text is non-empty. The snackbar appears only when the result
     * has a non-empty noteId, but showNote runs either way, so a null result hides the note title
     * and description.
     */
    private fun createNote(contactId: String, editText: EditText) {
        val liveConnectNoteData = LiveConnectNoteData().apply {
            this.contactId = contactId
            note = editText.text.toString()
        }
        if (editText.text.isNotEmpty()) {
            mViewModel.createNote(liveConnectNoteData) {
                if (!it?.noteId.isNullOrEmpty()) {
                    context?.let { context ->
                        LiveConnectSnackBar.makeText(
                            context, R.string.lc_note_add_success_notify, Snackbar.LENGTH_SHORT
                        )?.show()
                    }
                }
                showNote(mCardContentBinding, it)
            }
        }
    }

    /**
     * The notes load starts before the dialog opens; each displayNoteList emission replaces the
     * adapter's list. Each call registers another observer tied to the view lifecycle.
     */
    private fun showNoteInDialog(contactId: String) {
        context?.let { context ->
            mViewModel.loadNotes(context, contactId)
            val noteAdapter = NoteAdapter()
            val layout = LayoutInflater.from(context).inflate(R.layout.note_recycle_view, null)
            val rvNote = layout.findViewById<MaxHeightRecyclerView>(R.id.rv_note)
            rvNote.adapter = noteAdapter
            // A vertical, non-reversed list with a divider between items, inside a
            // MaxHeightRecyclerView.
            val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            rvNote.addItemDecoration(DividerItemDecorator(CustomManager.getInsetDrawable(R.drawable.note_list_divider)))
            rvNote.layoutManager = linearLayoutManager

            LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .setView(layout)
                .show()
            mViewModel.displayNoteList.observe(viewLifecycleOwner) {
                noteAdapter.setNoteList(it)
            }
        }
    }

    /**
     * Both note views are shown only when the note text is non-empty. The title is built off the
     * main thread by getNoteDisplayTitle, then title and description are set together on Main.
     */
    private fun showNote(
        binding: LcVisitorProfileCardContentBinding,
        liveConnectNote: M800Note?
    ) {
        val noteText = liveConnectNote?.note
        binding.tvNoteTitle.visibility = if (noteText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvNoteDescription.visibility =
            if (noteText.isNullOrEmpty()) View.GONE else View.VISIBLE

        if (!noteText.isNullOrEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                val title = getNoteDisplayTitle(context, liveConnectNote)
                withContext(Dispatchers.Main) {
                    binding.tvNoteTitle.text = title
                    binding.tvNoteDescription.text = liveConnectNote?.note
                }
            }
        }
    }

    /**
     * The on-net and IM action rows of the shared card layout are hidden on this page.
     */
    private fun setupCardContent() {
        mCardContentBinding.let {
            it.actionOnnet.root.visibility = View.GONE
            it.actionIm.root.visibility = View.GONE
        }
    }

    /**
     * The dialog can't be dismissed by back or outside taps; its only button navigates back, so
     * the user never stays on a deleted contact.
     */
    private fun showNoContactDialog() {
        context?.let {
            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(R.string.lc_contact_deleted_alert_title)
                .setMessage(R.string.lc_contact_deleted_alert_message)
                .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                    LiveConnectUIManager.getNavigator().back()
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Confirming clones the current contact, passing true as the second argument. Nothing happens
     * if the contact became null in the meantime.
     */
    private fun showSaveAndEditDialog() {
        context?.let {
            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_contact_save_as_new_contact)
                .setMessage(R.string.lc_sf_edit_sf_contact_save_as_dialog_message)
                .setPositiveButton(R.string.lc_sf_edit_sf_contact_save_as_dialog_save_button_title) { _, _ ->
                    mViewModel.contact.value?.let {
                        mViewModel.cloneContact(it, true)
                    }
                }
                .setNegativeButton(R.string.lc_common_text_cancel, null)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Shown when the linked contact is in conflict; OK opens the linked Salesforce page for it,
     * and Cancel closes the dialog.
     */
    private fun showContactConflictDialog(linkedContact: M800Contact) {
        context?.let {
            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_salesforce_contact_edit_confilct_title)
                .setMessage(R.string.lc_salesforce_contact_edit_confilct_body)
                .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                    showLinkedSfPage(linkedContact)
                }
                .setNegativeButton(R.string.lc_common_text_cancel, null)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Presents the linked Salesforce page with a merge listener that does nothing after a merge.
     */
    private fun showLinkedSfPage(linkedContact: M800Contact) {
        LiveConnectUIManager.getNavigator().presentPage(
            Page.LINKED_SALES_FORCE,
            LiveConnectLinkedSalesForcePageArgs(
                linkedContact,
                object : MergeContactFragment.ContactMergeListener {
                    override fun onContactMerged(contact: M800Contact?) {

                    }
                }
            )
        )
    }
}
