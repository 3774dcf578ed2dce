/*
 * Lets the user edit an inquiry's case id on its own page. onCreate reads the page arguments,
 * seeds the view model with the inquiry, and installs a back handler that asks before leaving.
 * onViewCreated sets up the toolbar with a save menu, fills the field with the starting case id,
 * and observes the view model's updated flag. Tapping save passes the field text to the view
 * model. When the flag turns true, the fragment shows a toast and navigates back.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirycaseid

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentInquiryCaseIdEditBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding

class InquiryCaseIdEditFragment :
    LiveConnectBaseFragment(R.layout.fragment_inquiry_case_id_edit) {

    private val TAG = InquiryCaseIdEditFragment::class.java.simpleName

    private val binding: FragmentInquiryCaseIdEditBinding by viewBinding(FragmentInquiryCaseIdEditBinding::bind)

    private val viewModel: InquiryCaseIdEditViewModel by lazy {
        ViewModelProvider(this).get(InquiryCaseIdEditViewModel::class.java)
    }

    private lateinit var inquiryCaseIdEditPageArgs:  InquiryCaseIdEditPageArgs


    override fun getPage(): Page {
        return Page.INQUIRY_CASE_ID_EDIT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (pageArgs as? InquiryCaseIdEditPageArgs)?.let {
            inquiryCaseIdEditPageArgs = it
        } ?: run {
            // Reached when pageArgs is null or of another type. Returning here skips initData and
            // setupBackPressed, so the lateinit arguments field stays unset.
            logger.e("pageArgs is null")
            LiveConnectUIManager.navigator.back()
            return
        }

        viewModel.initData(inquiryCaseIdEditPageArgs.inquiry)
        setupBackPressed()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbars()
        setupViews()

    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        if(item.itemId == R.id.save){
            viewModel.updateCaseId(getCaseId())
        }
        // Returns true for every item, not only save, so every toolbar menu click counts as
        // handled.
        return true
    }

    private fun setupBackPressed(){
        // The callback is created enabled, so back always opens the discard dialog, even when the
        // text was not changed.
        setBackPressCallback(object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                showDiscardDialog()
            }
        })
    }



    private fun getCaseId(): String {
        // If et_title is not found, the safe call yields null and toString() turns it into the
        // text "null".
        return binding.layoutCaseId.etContent.findViewById<EditText>(R.id.et_title)?.text.toString()
    }

    private fun setupToolbars() {
        setHasOptionsMenu(true)
        setupToolbar(
            title = getString(R.string.title_case_id),
            menuId = R.menu.fragment_save_menu
        )

    }

    private fun setupViews() {
        // The flag starts false, so nothing happens at first. It becomes true for an unchanged id
        // or a successful update. A failed update posts false, which keeps the page open.
        viewModel.isCaseIdUpdated().observe(viewLifecycleOwner){
            logger.i(TAG, "setupViews isCaseIdUpdated: $it")
            if (it) {
                showCaseIdUpdatedToast()
                LiveConnectUIManager.navigator.back()
            }
        }

        // Receives null when the inquiry's metadata has no "caseId" entry.
        binding.layoutCaseId.setContent(viewModel.getInitCaseId())
    }

    private fun showCaseIdUpdatedToast() {
        // With no context, for example after detaching, no toast is shown, but the caller still
        // navigates back.
        context?.let { context ->
            LiveConnectToast.makeText(context, R.string.toast_message_enquiry_info_updated,
                Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun showDiscardDialog(){
        context?.let { context ->
            LiveConnectAlertDialogBuilder(
                context, R.style.LiveConnectAlertDialogTheme
            )
                .setTitle(R.string.title_field_not_saved)
                .setMessage(R.string.description_field_not_saved)
                .setPositiveButton(R.string.lc_common_text_leave) { dialog, _ ->
                    LiveConnectUIManager.navigator.back()
                    // The positive button leaves the page and then closes the dialog. The null
                    // listener on the negative button only closes the dialog.
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.lc_common_text_cancel, null)
                .show()

        }
    }
}
