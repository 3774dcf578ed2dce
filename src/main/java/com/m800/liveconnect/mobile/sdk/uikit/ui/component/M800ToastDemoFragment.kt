/*
 * Demo screen with three buttons that each show a styled toast (success, error or warning) through
 * LiveConnectSnackBar, then dismiss the dialog registered in the parent fragment manager under
 * "UiComponentDialog". The toast is requested first and the dialog closed after it. The three show
 * methods pass the same two-line text and short duration, and differ only in the icon and in the
 * color read from CustomManager.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.component

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentComponentToastBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

class M800ToastDemoFragment: Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = LcFragmentComponentToastBinding.inflate(inflater, container, false)

        binding.apply {
            btnSuccess.setOnClickListener {
                // The toast is skipped when the fragment has no context, but the dismiss below
                // still runs.
                context?.let {
                    showSuccessToast(it)
                }
                (parentFragmentManager.findFragmentByTag("UiComponentDialog") as DialogFragment).dismiss()
            }

            btnError.setOnClickListener {
                context?.let {
                    showErrorToast(it)
                }
                (parentFragmentManager.findFragmentByTag("UiComponentDialog") as DialogFragment).dismiss()
            }

            btnWarning.setOnClickListener {
                context?.let {
                    showWarningToast(it)
                }
                (parentFragmentManager.findFragmentByTag("UiComponentDialog") as DialogFragment).dismiss()
            }
        }

        return binding.root
    }

    private fun showSuccessToast(context:Context) {
        // makeText can return null, and then the safe call shows nothing.
        LiveConnectSnackBar.makeText(
            context,
            "Toast message\nMaximum 2 lines",
            R.drawable.ic_check,
            CustomManager.getColorSuccessful(),
            Snackbar.LENGTH_SHORT
        )?.show()
    }

    private fun showErrorToast(context:Context) {
        LiveConnectSnackBar.makeText(
            context,
            "Toast message\nMaximum 2 lines",
            R.drawable.ic_alert_fill,
            CustomManager.getColorAlert(),
            Snackbar.LENGTH_SHORT
        )?.show()
    }

    private fun showWarningToast(context:Context) {
        LiveConnectSnackBar.makeText(
            context,
            "Toast message\nMaximum 2 lines",
            R.drawable.ic_warning,
            CustomManager.getColorWarning(),
            Snackbar.LENGTH_SHORT
        )?.show()
    }
}
