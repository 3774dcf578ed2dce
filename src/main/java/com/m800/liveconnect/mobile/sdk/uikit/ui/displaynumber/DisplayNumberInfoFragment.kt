/*
 * Shows the display number currently selected in a ViewModel held by the host activity, opens a
 * screen to edit its name, and deletes it after the user confirms in a dialog. onViewCreated gets
 * the ViewModel and rebinds the layout whenever the selection changes, then sets up the name and
 * delete controls. On a successful delete, a stored caller-id preference equal to the deleted
 * number is cleared and the back stack is popped; on failure an error dialog is shown.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.displaynumber

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentDisplayNumberInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.staff.PermissionAction

class DisplayNumberInfoFragment : DisplayNumberBaseFragment(R.layout.lc_fragment_display_number_info) {
    private lateinit var mViewModel: DisplayNumberViewModel

    private val mBinding: LcFragmentDisplayNumberInfoBinding by viewBindingFragment(
        LcFragmentDisplayNumberInfoBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity nothing is set up and mViewModel stays uninitialised.
        activity?.let {
            // Scoping to the activity means fragments that ask the same activity for this
            // ViewModel share one instance and its selection.
            mViewModel = ViewModelProvider(it).get(DisplayNumberViewModel::class.java)
            setupToolbar(
                getString(if (isGlobal) R.string.lc_cli_title_serviceNumberInfo else R.string.lc_cli_title_myNumberInfo)
            )
            mViewModel.selectedNumberData.observe(viewLifecycleOwner, Observer {
                mBinding.data = it
            })
            setupNameClick()
            setupDeleteButton()
        }
    }

    private fun setupNameClick() {
        mBinding.nameSection.setOnClickListener { v ->
            val fragment = DisplayNumberNameFragment().apply {
                // Passes on the same global flag so the name screen handles the same kind of
                // number.
                arguments = this@DisplayNumberInfoFragment.getIsGlobalBundle()
            }
            // Replacing the whole content view and adding to the back stack lets Back return here.
            fragmentManager?.beginTransaction()
                ?.replace(android.R.id.content, fragment)
                ?.addToBackStack(this::class.simpleName)
                ?.commit()
        }
    }

    private fun setupDeleteButton() {
        if (isGlobal) {
            // A null helper also yields a non-Pass result, so the button is hidden then too.
            if (mFeaturePermissionHelper?.checkManageServiceNumberPermission(PermissionAction.DELETE) !is FeaturePermissionHelper.Pass) {
                mBinding.deleteNumberBtn.visibility = View.GONE
                return
            }
        }

        // Read once at setup: a null selection gives null != "", so the button is enabled, and
        // later changes to eid do not update it.
        mBinding.deleteNumberBtn.isEnabled = mViewModel.selectedNumberData.value?.eid != ""

        mBinding.deleteNumberBtn.setOnClickListener { v ->
            val number = mViewModel.selectedNumberData.value?.number ?: return@setOnClickListener
            val id = mViewModel.selectedNumberData.value?.id ?: return@setOnClickListener

            val context = v.context
            LiveConnectAlertDialogBuilder(context,
                R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_cli_button_deleteNumber)
                .setMessage(R.string.lc_cli_message_deleteNumber)
                .setPositiveButton(R.string.lc_common_text_delete) { _, _ ->
                    mViewModel.deleteDisplayNumber(isGlobal, id) { success ->
                        getLogger().i("LC#DisplayNumberInfoFragment", "Delete display number success=$success")
                        if (success) {
                            activity?.let {
                                // Only a stored caller id equal to the deleted number is removed;
                                // any other selection is kept.
                                if (PreferenceUtils.getString(it, "pref_key_selected_caller_id") == number) {
                                    getLogger().i("LC#DisplayNumberInfoFragment", "Clear selected CallerId")
                                    PreferenceUtils.remove(it, "pref_key_selected_caller_id")
                                }
                            }
                            fragmentManager?.popBackStack()
                        } else {
                            getLogger().w("LC#DisplayNumberInfoFragment", "deleteDisplayNumber failed")
                            showGeneralErrorDialog()
                        }
                    }
                }
                .setNegativeButton(R.string.lc_common_text_cancel, null)
                .show()
        }
    }
}
