/*
 * Lets the user choose a staff member, tag or queue to hand an inquiry over to, then confirms and
 * sends that transfer through InquiryTransferViewModel. onCreate reads the page args that pick
 * blind or inquiry wording and the routing after success, so it must run before the view is built.
 * A tabbed ViewPager and a debounced search box feed the shared view model, and its three
 * selection LiveData enable or dim the toolbar's send item. Tapping send opens a confirmation
 * dialog whose positive button calls sendTransferInquiry; the callback either navigates away or
 * passes the error to handleTransferInquiryError.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInquiryTransferBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferError
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.EditTextDebounce
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendCallTransferErrorIntent
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.internal.error.M800ApiErrorException
import kotlinx.coroutines.launch

internal class LiveConnectInquiryTransferFragment :
    LiveConnectBaseFragment(R.layout.lc_fragment_inquiry_transfer) {

    /**
     * Scoped to this fragment by ViewModelProvider(this) and handed to the pager adapter, so the
     * child pages write the selections that this fragment reads back.
     */
    private lateinit var mInquiryTransferViewModel: InquiryTransferViewModel
    private val mBinding by viewBindingFragment(LcFragmentInquiryTransferBinding::bind)
    /**
     * Stays null when the args are missing or of another type; every reader uses safe calls, so a
     * null falls back to the non-blind wording and skips the chat routing.
     */
    private var mPageArgs: LiveConnectInquiryTransferPageArgs? = null
    /**
     * Cached send item; it is null until updateToolBarMenu runs, and until then
     * setAddTextColorChange does nothing.
     */
    private var transferMenuItem: MenuItem? = null

    override fun getPage(): Page = Page.INQUIRY_TRANSFER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mInquiryTransferViewModel = ViewModelProvider(this)[InquiryTransferViewModel::class.java]
        // On a wrong or missing args type this logs, navigates back and returns early, leaving
        // mPageArgs null for the rest of the lifecycle.
        mPageArgs = (pageArgs as? LiveConnectInquiryTransferPageArgs) ?: run {
            logger.e("LC#LiveConnectInquiryTransferFragment", "No PageArgs!!")
            LiveConnectUIManager.navigator.back()
            return
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The blind-transfer title is used only when isBlindTransfer is exactly true; false or
        // null args both give the inquiry title.
        setupToolbar(
            title = getString(
                if (mPageArgs?.isBlindTransfer == true) {
                    R.string.list_item_blind_transfer
                } else {
                    R.string.lc_transfer_inquiry
                }
            ), menuId = R.menu.fragment_inquiry_transfer_menu,
            showBackButton = true
        )
        // Must follow setupToolbar so that the inflated menu already holds R.id.send; the item
        // starts disabled with a dimmed title until a selection arrives.
        updateToolBarMenu()
        initView()
    }

    /**
     * Returns true for every item, so clicks on ids other than send are consumed as well.
     */
    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.send -> {
                showTransferInquiryConfirmDialog()
            }
        }
        return true
    }

    private fun updateToolBarMenu() {
        transferMenuItem = toolbar?.menu?.findItem(R.id.send)
        transferMenuItem?.title = getAddTextSpan(false)
        transferMenuItem?.isEnabled = false
    }

    private fun initView() {
        initViewPager()
        initSearchBar()
        initTransferButton()
    }

    private fun initTransferButton() {
        // Each observer recomputes the enabled state from its own new value plus the current
        // values of the other selections it checks, and the last observer to fire decides the
        // item's state.
        mInquiryTransferViewModel.selectTransferStaff.observe(viewLifecycleOwner) {
            //Enable the send button when transfer staff or tag is selected
            var isEnable = it != null
            if (!isEnable) {
                isEnable = mInquiryTransferViewModel.selectTransferTag.value != null
            }
            setAddTextColorChange(isEnable)
        }
        mInquiryTransferViewModel.selectTransferTag.observe(viewLifecycleOwner) {
            //Enable the send button when transfer staff or tag is selected
            var isEnable = it != null
            if (!isEnable) {
                isEnable = mInquiryTransferViewModel.selectTransferStaff.value != null
            }
            setAddTextColorChange(isEnable)
        }

        // When the queue is null, the queue observer checks staff and tag, so a cleared queue keeps
        // the item enabled while staff or a tag is still selected.
        mInquiryTransferViewModel.selectTransferQueue.observe(viewLifecycleOwner) {
            var isEnable = it != null
            if (!isEnable) {
                isEnable = mInquiryTransferViewModel.selectTransferStaff.value != null ||
                    mInquiryTransferViewModel.selectTransferTag.value != null
            }
            setAddTextColorChange(isEnable)
        }
    }

    private fun initViewPager() {
        context?.let {
            // The pages are built with the application context and childFragmentManager, and the
            // nullable isNewRouting flag is passed through unchanged; with no context the pager
            // and tabs are left unset.
            mBinding.viewPager.adapter = InquiryTransferPageAdapter(
                context = it.applicationContext,
                mInquiryTransferViewModel = mInquiryTransferViewModel,
                fragmentManager = childFragmentManager,
                isNewRouting = mPageArgs?.isNewRouting
            )
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        }
    }

    private fun initSearchBar() {
        // Debounced edits go to setSearchText; the watcher is tied to the fragment's
        // lifecycleScope rather than to the view lifecycle.
        EditTextDebounce.create(mBinding.lySearchBar.etSearch).watch(lifecycleScope) {
            mInquiryTransferViewModel.setSearchText(it)
        }
    }

    /**
     * The span covers the whole label from 0 to its length; enabled uses the secondary colour, and
     * disabled calls getColorSecondary with 0.4 to dim it.
     */
    private fun getAddTextSpan(isEnable: Boolean): SpannableString {
        val spannable = SpannableString(resources.getString(R.string.lc_call_button_transfer))
        if (isEnable) {
            spannable.setSpan(
                ForegroundColorSpan(CustomManager.getColorSecondary()),
                0,
                spannable.length,
                0
            )
        } else {
            spannable.setSpan(
                ForegroundColorSpan(CustomManager.getColorSecondary(0.4)),
                0,
                spannable.length,
                0
            )
        }
        return spannable
    }

    private fun setAddTextColorChange(isEnable: Boolean) {
        transferMenuItem?.title = getAddTextSpan(isEnable)
        transferMenuItem?.isEnabled = isEnable
    }

    override fun onDestroyView() {
        mInquiryTransferViewModel.selectTransferStaff.removeObservers(this)
        mInquiryTransferViewModel.selectTransferTag.removeObservers(this)
        mInquiryTransferViewModel.selectTransferQueue.removeObservers(this)
        super.onDestroyView()
    }

    /**
     * Priority is staff, then tag, then queue; for a queue the second element of its pair is
     * shown. With nothing selected it logs a warning and returns an empty string, and each branch
     * may still yield null through its safe calls.
     */
    private fun getDisplayName(): String? {
        return if (mInquiryTransferViewModel.selectTransferStaff.value != null) {
            mInquiryTransferViewModel.selectTransferStaff.value?.getFormattedName()
        } else if (mInquiryTransferViewModel.selectTransferTag.value != null) {
            mInquiryTransferViewModel.selectTransferTag.value?.defaultSupportedLanguage?.displayName
        } else if (mInquiryTransferViewModel.selectTransferQueue.value != null) {
            mInquiryTransferViewModel.selectTransferQueue.value?.second
        } else {
            logger.w("LC#LiveConnectInquiryTransferFragment", "getDisplayName, no item selected")
            ""
        }.also { logger.d("LC#LiveConnectInquiryTransferFragment", "getDisplayName, name=$it") }
    }

    private fun showTransferInquiryConfirmDialog() {
        context?.let {
            // The name is read once, when the dialog opens, and is substituted into the message
            // through String.format.
            val staffName = getDisplayName()
            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
                .setTitle(
                    if (mPageArgs?.isBlindTransfer == true) {
                        R.string.list_item_blind_transfer
                    } else {
                        R.string.lc_transfer_inquiry
                    }
                )
                .setMessage(
                    String.format(
                        it.resources.getString(
                            if (mPageArgs?.isBlindTransfer == true) {
                                R.string.description_blind_transfer_confirmation
                            } else {
                                R.string.lc_inquiry_transfer_confirm_msg
                            }
                        ), staffName
                    )
                )
                .setNegativeButton(R.string.lc_common_text_cancel) { _, _ ->
                    mInquiryTransferViewModel.clear()
                    mBinding.lySearchBar.etSearch.setText("")
                }
                .setPositiveButton(
                    if (mPageArgs?.isBlindTransfer == true) {
                        R.string.lc_common_text_confirm
                    } else {
                        R.string.lc_common_text_OK
                    }
                ) { _, _ ->
                    val inquiryId = mPageArgs?.inquiryData?.inquiryId
                    mInquiryTransferViewModel.sendTransferInquiry(
                        inquiryID = inquiryId,
                        isBlindTransfer = mPageArgs?.isBlindTransfer ?: false,
                        object : TransferResultListener {
                            override fun onSendFinish(throwable: Throwable?) {
                                // The result is handled on the view's lifecycleScope; if the view
                                // is already gone, the owner is null and nothing runs, so no
                                // dialog or navigation is attempted on a destroyed view.
                                this@LiveConnectInquiryTransferFragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                                    if (throwable == null) {
                                        if (mPageArgs?.isBlindTransfer == true) {
                                            // A blind transfer shows a success snackbar with the
                                            // online colour and then returns to the root page.
                                            LiveConnectSnackBar.makeText(
                                                it,
                                                it.getString(R.string.toast_message_transfer_successfully),
                                                R.drawable.ic_check,
                                                CustomManager.getColorOnline(),
                                                Snackbar.LENGTH_SHORT
                                            )?.show()
                                            LiveConnectUIManager.navigator.backToRootPage()
                                        } else {
                                            // A non-blind transfer closes this page and opens the
                                            // inquiry chat when chat room args exist; otherwise it
                                            // only navigates back.
                                            mPageArgs?.chatRoomPageArgs?.let {
                                                LiveConnectUIManager.navigator.closeAndPresentPage(
                                                    Page.INQUIRY_CHAT,
                                                    it
                                                )
                                            } ?: run {
                                                LiveConnectUIManager.navigator.back()
                                            }
                                        }
                                    } else {
                                        handleTransferInquiryError(throwable)
                                    }
                                }

                            }
                        })
                }.show()
        }
    }

    /**
     * A single-button dialog whose OK navigates back, so a failed transfer also leaves this page.
     */
    private fun showTransferInquiryErrorDialog() {
        context?.let {
            LiveConnectAlertDialogBuilder(
                it,
                R.style.LiveConnectAlertDialogSingleButtonTheme
            )
                .setTitle(R.string.lc_inquiry_transfer_failed_dialog_title)
                .setMessage(R.string.lc_inquiry_transfer_failed_dialog_msg)
                .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                    LiveConnectUIManager.navigator.back()
                }.show()
        }
    }

    /**
     * When a TransferError matches, its errorCode is broadcast by sendCallTransferErrorIntent and
     * no dialog is shown, so this page stays open.
     */
    internal fun handleTransferInquiryError(throwable: Throwable) {
        if (throwable is M800ApiErrorException) {
            // Only API errors with a code known to TransferError are broadcast as an intent; any
            // other API error shows the failure dialog, and non-API throwables also show the
            // failure dialog.
            TransferError.fromValue(throwable.code)?.apply {
                sendCallTransferErrorIntent(errorCode)
            } ?: run {
                showTransferInquiryErrorDialog()
            }
        } else {
            showTransferInquiryErrorDialog()
        }
    }
}
