/*
 * Shows a bottom sheet that describes one CRM record, which may be a task or a case, and lets the
 * user open the record's link elsewhere. The record's fields are copied into the bound text views
 * before the sheet is shown. The check button then fires a view intent for the stored link and
 * dismisses the sheet.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfCaseAndTaskBottomDialogBinding
import com.m800.sdk.core.contact.MaaiiConnectContactCrmCase
import com.m800.sdk.core.contact.MaaiiConnectContactCrmTask

class SalesForceCaseAndTaskBottomSheetDialog(val data: Any, val context: Context) {
    fun show() {
        val layoutInflater = LayoutInflater.from(context)
        val dialog = BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)
        val binding = LcSfCaseAndTaskBottomDialogBinding.inflate(layoutInflater)
        val dialogCloseButton = binding.ivClose
        val dialogCheckButton = binding.btBottomCheck
        val dialogTvId = binding.tvId
        val dialogTvCaseTitle = binding.tvCaseTitle
        val dialogTvDescription = binding.tvDescription
        val dialogTvType = binding.tvType
        // This stays null when data is neither a task nor a case.
        var url: String? = null
        // Both branches fill the same views from properties with the same names. A record of any
        // other type leaves the layout's default text.
        if (data is MaaiiConnectContactCrmTask) {
            dialogTvDescription.text = data.subject
            // The text is the localized label, a colon, then the case number, so a label L with
            // case number 42 reads "L: 42".
            dialogTvId.text = "${context.getString(R.string.lc_sf_case_id_text)}: ${data.caseNumber}"
            dialogTvCaseTitle.text = data.subject
            dialogTvDescription.text = data.description
            url = data.link
            dialogTvType.text = data.priority
        } else if (data is MaaiiConnectContactCrmCase) {
            dialogTvDescription.text = data.subject
            dialogTvId.text = "${context.getString(R.string.lc_sf_case_id_text)}: ${data.caseNumber}"
            dialogTvCaseTitle.text = data.subject
            dialogTvDescription.text = data.description
            url = data.link
            dialogTvType.text = data.priority
        }

        dialogCheckButton.setOnClickListener {
            // The intent is built at click time, so it uses whatever url the branch above
            // assigned.
            val openUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            ContextCompat.startActivity(context, openUrlIntent, null)
            dialog.dismiss()
        }

        dialogCloseButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }
}
