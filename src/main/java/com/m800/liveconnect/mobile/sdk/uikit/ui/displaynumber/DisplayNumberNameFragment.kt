/*
 * Lets the user edit and save the display name of the number selected in a shared view model. Once
 * the view exists, it takes the view model from the host activity, sets the toolbar title, fills
 * the text field and wires the save button. Saving sends the typed name with the number's id and
 * isGlobal. On success it pops the back stack, and on failure it shows an error dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.displaynumber

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentDisplayNumberNameBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding

class DisplayNumberNameFragment : DisplayNumberBaseFragment(R.layout.lc_fragment_display_number_name) {

    companion object {
        private const val TAG = "LC#DisplayNumberNameFragment"
    }

    private val mBinding: LcFragmentDisplayNumberNameBinding by viewBinding()

    private lateinit var mViewModel: DisplayNumberViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { act ->
            mViewModel = ViewModelProvider(act).get(DisplayNumberViewModel::class.java)
            setupToolbar(getString(R.string.lc_common_text_name))
            setupEditText()
            setupSaveButton()
        }
    }

    private fun setupEditText() {
        val selectedNumberData = mViewModel.selectedNumberData.value

        // If no number is selected or it has no name, the field keeps its layout text.
        if (selectedNumberData?.displayName != null) {
            mBinding.etName.setText(selectedNumberData.displayName)
        }
    }

    private fun setupSaveButton() {
        mBinding.btnSave.setOnClickListener {
            val selectedNumberData = mViewModel.selectedNumberData.value
            // If no number is selected, the click does nothing.
            val cliId = selectedNumberData?.id ?: return@setOnClickListener
            val displayName = mBinding.etName.text.toString()
            mViewModel.updateCliDisplayName(isGlobal, cliId, displayName) { isSuccess ->
                logger.i(TAG, "Set display name success=$isSuccess")
                if (isSuccess) {
                    fragmentManager?.popBackStack()
                } else {
                    logger.w(TAG, "updateDisplayNameAlias failed")
                    showGeneralErrorDialog()
                }
            }
        }
    }
}
