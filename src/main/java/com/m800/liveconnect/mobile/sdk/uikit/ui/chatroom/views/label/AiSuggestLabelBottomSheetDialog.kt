/*
 * Shows AI-suggested labels in an expanded bottom sheet and lets the user apply one to the
 * visitor's saved contact or to the current enquiry. One layout holds two pages, a label list and
 * an action page with two buttons, and visibility toggles switch between them. Tapping a label's
 * add button stores it as the selection and opens the action page. Each action button resolves the
 * label through the view model on an IO coroutine, applies it on the main thread, and then returns
 * to the list. Any dismissal of the sheet asks the listener to reload the AI list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.label




import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.AiSuggestLabelBottomDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.getSuggestLabelDisplayName
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactEditFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.showRolePermissionDeniedDialog
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.m800.sdk.core.staff.PermissionAction

class AiSuggestLabelBottomSheetDialog(
    val context: Context,
    val fragment: Fragment,
    val mViewModel: ChatroomSuggestionLabelViewModel,
    val mFeaturePermissionHelper: FeaturePermissionHelper?,
    val mcSource: M800AnalyticsParam.McSource,
    val listener: AiSuggestLabelBottomDialogListener,
) {
    companion object {
        /**
         * Colour passed to createOrUseRefLabel whenever a suggested label is resolved for the
         * contact or enquiry actions.
         */
        const val defaultColorValue = "#0390FF"
    }

    private val bottomSheetDialog =
        BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)
    /**
     * Holds a label only while the action page is showing; showListPage clears it, so a button tap
     * with no selection only logs the analytics event.
     */
    private var mSelectedLabel: M800Label? = null
    /**
     * Inflated with the fragment's inflater and set as the sheet's content in init.
     */
    private val binding = AiSuggestLabelBottomDialogBinding.inflate(fragment.layoutInflater)

    /**
     * Plays on the action page's button group, while aniSlideInLeft plays on the list when it is
     * shown.
     */
    private val aniSlideInRight: Animation =
        AnimationUtils.loadAnimation(context, R.anim.lc_slide_in_right)
    private val aniSlideInLeft: Animation =
        AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)

    private val mAiAdapterListener: AiSuggestLabelAdapterListener =
        object : AiSuggestLabelAdapterListener {
            override fun onAddButtonClick(label: M800Label) {
                showActionPage(label)
            }
        }
    private var mAdapter: AiSuggestLabelAdapter? = null

    /**
     * Skipping the collapsed state and starting expanded means the sheet never rests half-open.
     */
    init {
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.setContentView(binding.root)

        binding.btnAddToContact.setOnClickListener {
            sendGaEvent(M800AnalyticsParam.Action.ADD_TO_CONTACT)
            mSelectedLabel?.let {
                addToContact(it)
            }
        }
        binding.btnAddToEnquiry.setOnClickListener {
            sendGaEvent(M800AnalyticsParam.Action.ADD_TO_ENQUIRY)
            mSelectedLabel?.let {
                addToEnquiry(it)
            }
        }
        binding.ivClose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        binding.ivBack.setOnClickListener {
            showListPage()
        }
        mAdapter = AiSuggestLabelAdapter(mAiAdapterListener)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        // Fires on every dismissal, including the one in show() when the sheet is already visible,
        // so reloadAiList can run before the sheet reappears.
        bottomSheetDialog.setOnDismissListener {
            listener.reloadAiList()
        }
    }

    /**
     * Labels go to the view model first because showListPage reads them back through
     * getAiPartitionList to fill the adapter.
     */
    fun show(labels: List<M800Label>) {
        mViewModel.setLabelList(labels)
        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
        showListPage()
    }

    /**
     * Keeps the label for the action buttons and shows its suggested display name as the title.
     */
    private fun showActionPage(label: M800Label) {
        mSelectedLabel = label
        binding.tvTitle.text = label.getSuggestLabelDisplayName()

        binding.recyclerView.visibility = View.GONE
        binding.groupActionButtons.visibility = View.VISIBLE
        binding.groupActionButtons.startAnimation(aniSlideInRight)
        switchNaviBtn(false)
    }

    /**
     * Refreshes the adapter from the view model, clears the selection and restores the list title
     * before the list slides in.
     */
    private fun showListPage() {
        setAdapterLabels()
        mSelectedLabel = null
        setListPageTitle()

        binding.recyclerView.visibility = View.VISIBLE
        binding.groupActionButtons.visibility = View.GONE
        binding.recyclerView.startAnimation(aniSlideInLeft)
        switchNaviBtn(true)
    }

    private fun setListPageTitle() {
        binding.tvTitle.text =
            context.getString(R.string.title_ai_suggested_labels)
    }


    private fun addToContact(selectLabel: M800Label) {
        // Contact existence is read on the calling thread before the coroutine starts; a missing
        // inquiry, visitor or profile counts as no contact.
        val isContactExists = mViewModel.getCurrentInquiry()?.visitor?.profile?.contactExists ?: false
        val contact = mViewModel.getCurrentInquiry()?.visitor?.profile?.contact

        CoroutineScope(Dispatchers.IO).launch {
            // deferize turns the view model call into an awaited result; a null label is treated
            // as failure.
            val targetLabel =
                deferize<M800Label?> {
                    it.complete(
                        mViewModel.createOrUseRefLabel(
                            selectLabel,
                            defaultColorValue
                        )
                    )
                }.await()

            // Everything after resolving the label touches views or toasts, so it runs on the main
            // thread.
            withContext(Dispatchers.Main) {
                if (targetLabel == null) {
                    updateResultToast(false)
                    // Returning here skips showListPage, so after a failed lookup the sheet stays
                    // on the action page.
                    return@withContext
                }
                // Without a saved contact, the label is not applied here; the dialog offers to
                // save the contact first and passes the label along.
                if (!isContactExists) {
                    showAddContactDialog(targetLabel)
                } else {
                    val isShared =
                        mViewModel.getCurrentInquiry()?.visitor?.profile?.contactAccessible
                    // Only an explicit false blocks the update; a null sharing flag falls through
                    // to the update path.
                    if (isShared == false) {
                        updateResultToast(
                            false,
                            R.string.toast_message_failed_add_label_contact_not_shared
                        )
                    } else {
                        val targetId = mViewModel.getCurrentInquiry()?.visitor?.profile?.contact?.id
                        if (targetId != null) {
                            mViewModel.updateExternalContactLabels(
                                mViewModel.getCurrentInquiry()?.visitor?.profile?.contact,
                                targetLabel.id
                            ) { isUpdated -> updateResultToast(isUpdated) }
                            // The list is refreshed right after the request is issued, before its
                            // callback reports the result.
                            setAdapterLabels()
                        } else {
                            updateResultToast(false)
                        }
                    }
                }
                // Reached on every branch except a null label, including right after the
                // save-contact dialog opens.
                showListPage()
            }
        }
    }

    private fun addToEnquiry(selectLabel: M800Label) {
        CoroutineScope(Dispatchers.IO).launch {
            val targetLabel =
                deferize<M800Label?> {
                    it.complete(
                        mViewModel.createOrUseRefLabel(
                            selectLabel,
                            defaultColorValue
                        )
                    )
                }.await()

            withContext(Dispatchers.Main) {
                if (targetLabel == null) {
                    updateResultToast(false)
                    return@withContext
                }
                // With no current inquiry there is nothing to label, so the failure toast is shown
                // instead.
                mViewModel.getCurrentInquiry()?.let {
                    mViewModel.updateEnquiryLabels(it, targetLabel) { isUpdated ->
                        updateResultToast(isUpdated)
                    }
                } ?: let {
                    updateResultToast(false)
                }
                showListPage()
            }
        }
    }


    /**
     * Success always uses the fixed updated message; failures use errorMessage, which defaults to
     * the generic action-failed text.
     */
    private fun updateResultToast(isUpdated: Boolean, errorMessage: Int = R.string.lc_common_text_action_failed) {
        if (isUpdated) {
            LiveConnectSnackBar.makeText(
                context,
                context.getString(R.string.lc_inquiry_label_updated_toast_message),
                R.drawable.ic_check,
                CustomManager.getColorOnline(),
                Color.WHITE
            )?.show()
        } else {
            LiveConnectSnackBar.makeText(
                context,
                errorMessage,
                R.drawable.edit_cancel,
                CustomManager.getColorAlert(),
                Color.WHITE
            )
                ?.show()
        }
    }

    /**
     * The positive button opens the contact editor in simple mode with the label attached, after
     * an external-contact edit permission check.
     */
    private fun showAddContactDialog(selectedLabel: M800Label) {
        LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
            .setTitle(R.string.dialogue_action_required)
            .setMessage(R.string.dialogue_description_save_contact_before_labelling)
            .setPositiveButton(R.string.lc_contact_text_saveAsContact) { dialog, _ ->
                if (mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT) != FeaturePermissionHelper.Pass) {
                    showRolePermissionDeniedDialog()
                    return@setPositiveButton
                }
                (LiveConnectUIManager.navigator as Navigation).addPage(
                    Page.VISITOR_CONTACT_EDIT,
                    LiveConnectVisitorContactEditPageArgs(
                        visitorProfile = mViewModel.getCurrentInquiry()?.visitor?.profile,
                        mode = LiveConnectVisitorContactEditFragment.Mode.SIMPLE_MODE,
                        fromPage = Page.INQUIRY_CHAT,
                        selectLabel = selectedLabel
                    )
                )
                // Closes this sheet, which triggers reloadAiList, and then closes the alert
                // itself.
                disMiss()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.lc_common_text_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }


    /**
     * Exactly one of close and back is visible: close on the list page and back on the action
     * page.
     */
    private fun switchNaviBtn(showMainPage: Boolean) {
        if (showMainPage) {
            binding.ivClose.visibility = View.VISIBLE
            binding.ivBack.visibility = View.GONE
        } else {
            binding.ivClose.visibility = View.GONE
            binding.ivBack.visibility = View.VISIBLE
        }
    }

    private fun setAdapterLabels() {
        // The pair's first half holds group labels and its second holds single labels; the adapter
        // takes them in the opposite order.
        val (newGroupLabels, newSingleLabels) = mViewModel.getAiPartitionList()
        mAdapter?.setLabelData(newSingleLabels, newGroupLabels)
    }

    /**
     * Dismisses only when showing, so calling it on a hidden sheet does nothing and fires no
     * dismiss listener.
     */
    fun disMiss() {
        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * Every action button reports under the "add_label" event with the sheet's mcSource and the
     * given action.
     */
    private fun sendGaEvent(action: M800AnalyticsParam.Action) {
        LiveConnectAnalytics.sendMcSourceWithEventNameAndAction(
            context,
            "add_label",
            mcSource,
            action
        )
    }
}
