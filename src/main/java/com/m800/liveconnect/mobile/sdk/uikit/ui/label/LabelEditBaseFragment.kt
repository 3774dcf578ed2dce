/*
 * Provides a base screen for editing a selection of labels, with subclasses supplying page
 * arguments, title, starting labels, label type, the dialogs and the save action. Page arguments
 * are read in onCreate, before any view exists, and onViewCreated then builds the toolbar and back
 * handling and seeds the EditLabelViewModel. The view model reports back through two LiveData
 * flags. isLabelExist set to false shows the not-exist dialog, while isContainNotExistLabel either
 * shows an error dialog or, on success, shows a toast, refetches the live connection and navigates
 * back. Both flags are reset to null after handling so that a redelivered value is not acted on
 * twice.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.label

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentLabelBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.editlabel.EditLabelView
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.editlabel.EditLabelViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.label.M800LabelType
import kotlinx.coroutines.launch

abstract class LabelEditBaseFragment : LiveConnectBaseFragment(R.layout.lc_fragment_label) {

    protected val mBinding: LcFragmentLabelBinding by viewBinding(LcFragmentLabelBinding::bind)
    /**
     * Scoped to this fragment, so the selection survives configuration changes but is not shared
     * with other screens.
     */
    protected val mEditLabelViewModel by lazy {
        ViewModelProvider(this).get(EditLabelViewModel::class.java)
    }
    /**
     * Also fragment-scoped; here it is used to refetch the live connection after a successful
     * save.
     */
    protected val mConnectionViewModel by lazy {
        ViewModelProvider(this).get(ConnectionViewModel::class.java)
    }

    protected abstract fun handlePageArgs()
    protected abstract fun getToolbarTitleRes(): Int
    protected abstract fun getInitLabels(): List<M800Label>
    protected abstract fun getLabelType(): M800LabelType
    protected abstract fun showLabelNotExistDialog()
    protected abstract fun showContainNotExistLabelDialog()
    protected abstract fun showUpdateSuccessToast()
    protected abstract fun onSaveButtonClick()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view is created, so values that getInitLabels and getLabelType depend on
        // are ready when setupViews runs.
        handlePageArgs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbars()
        setupViews()
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                onSaveButtonClick()
            }
        }
        // Every menu item is reported as handled, including ones other than save.
        return true
    }

    private fun setupToolbars() {
        setHasOptionsMenu(true)
        setupToolbar(
            title = getString(getToolbarTitleRes()),
            menuId = R.menu.fragment_save_menu,
            showBackButton = true
        )

        // press phone back button
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            // Registered with viewLifecycleOwner, so the callback is removed with the view; it
            // leaves at once when nothing changed and otherwise asks before discarding.
            override fun handleOnBackPressed() {
                if (mEditLabelViewModel.isInitAndSelectedLabelsEqual()) {
                    LiveConnectUIManager.navigator.back()
                } else {
                    showDiscardDialog()
                }
            }
        })
    }

    private fun setupViews() {
        // Both lists are cleared first so a recreated view does not append the starting labels
        // again onto the surviving view model; starting them equal lets back exit without a prompt
        // until the selection changes.
        mEditLabelViewModel.initLabels.apply {
            clear()
            addAll(getInitLabels())
        }

        mEditLabelViewModel.selectedLabels.apply {
            clear()
            addAll(getInitLabels())
        }

        mEditLabelViewModel.isLabelExist.observe(viewLifecycleOwner) {
            logger.i(TAG, "initView isLabelExist: $it")
            // Only an explicit false acts, and null or true are ignored; posting null stops the
            // dialog from reappearing when the observer is re-attached and receives the last value
            // again.
            if (it == false) {
                showLabelNotExistDialog()
                mEditLabelViewModel.isLabelExist.postValue(null)
            }
        }

        mEditLabelViewModel.isContainNotExistLabel.observe(viewLifecycleOwner) {
            logger.i(TAG, "initView isContainNotExistLabel: $it")

            // Skips the null posted after a previous result was handled.
            if (it == null) return@observe

            if (it) {
                showContainNotExistLabelDialog()
            } else {
                showUpdateSuccessToast()
                // The connection is refetched before navigating back, after a save reported no
                // missing labels.
                mConnectionViewModel.fetchLiveConnection()
                LiveConnectUIManager.navigator.back()
            }
            mEditLabelViewModel.isContainNotExistLabel.postValue(null)
        }

        mBinding.viewLabel.initView(
            EditLabelView.Mode.UPDATE_LABEL,
            mEditLabelViewModel,
            viewLifecycleOwner
        )

        // Deferred with post until the view is attached; the scope is taken from
        // viewLifecycleOwnerLiveData, so nothing is launched if the view has already been
        // destroyed.
        mBinding.viewLabel.post {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                mBinding.viewLabel.showKeyboard()
            }
        }

        // Starts the existence check for this label type once both observers are attached; the
        // result comes back through isLabelExist.
        mEditLabelViewModel.isLabelExist(type = getLabelType())
    }

    private fun showDiscardDialog() {
        // If the fragment has no context, no dialog is shown and the back press only logs, leaving
        // the user on the page.
        context?.let {
            LiveConnectAlertDialogBuilder(context = it, style = R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_alert_discard_changes_title)
                .setMessage(R.string.lc_alert_email_discard_changes_body)
                .setPositiveButton(R.string.lc_common_text_discard) { dialog, _ ->
                    LiveConnectUIManager.navigator.back()
                    // The dialog is dismissed after navigation has already been requested.
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.lc_common_text_cancel, null)
        }?.show() ?: run {
            logger.i(TAG, "showDiscardDialog, context is null")
        }
    }

    companion object {
        private const val TAG = "LabelEditBaseFragment"
    }
}
