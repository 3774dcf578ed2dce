/*
 * Keeps at most one loading dialog on screen through a single shared AlertDialog reference. Each
 * show dismisses and clears the current dialog, then builds a fresh one around a newly inflated
 * layout that ignores taps outside it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLoadingProgressDialogLayoutBinding

internal object ProgressDialogUtil {
    private const val TAG = "ProgressDialogUtil"
    private var mAlertDialog: AlertDialog? = null

    fun showProgressDialog(context: Context?) {
        if (context == null) {
            logger.w(TAG, "showProgressDialog, context is null")
            return
        }
        // Because this always nulls mAlertDialog, the null check below always passes and every
        // call builds a new dialog.
        dismissProgressDialog()
        if (null == mAlertDialog) {
            mAlertDialog = AlertDialog.Builder(context, R.style.LoadingProgressDialog).create()
        }
        val binding = LcLoadingProgressDialogLayoutBinding.inflate(LayoutInflater.from(context))
        mAlertDialog?.setView(binding.root, 0, 0, 0, 0)
        mAlertDialog?.setCanceledOnTouchOutside(false)
        mAlertDialog?.show()
    }

    fun dismissProgressDialog() {
        // Dismisses only a dialog that is showing, but clears the reference either way.
        if (mAlertDialog != null && mAlertDialog!!.isShowing) mAlertDialog?.dismiss()
        mAlertDialog = null
    }
}
