/*
 * Demo screen with four buttons that open sample alert dialogs built with
 * LiveConnectAlertDialogBuilder. The binding is created in onCreateView, its listeners are
 * attached in onViewCreated, and it is cleared in onDestroyView, so it is non-null only while the
 * view exists. Each listener first resolves the current context and does nothing if there is none.
 * The general and illustration dialogs share the same three buttons, each of which shows a toast.
 * The radio and input choices only toast a placeholder.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.component

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentComponentDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ToastUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder

class M800DialogDemoFragment : Fragment() {

    /**
     * Nullable so that onDestroyView can drop it. The ?. accesses below follow from that, and any
     * touch of it after the view is destroyed yields null instead of the old hierarchy.
     */
    var bind: LcFragmentComponentDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = LcFragmentComponentDialogBinding.inflate(inflater, container, false)
        return bind?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind?.btnGeneralDialog?.setOnClickListener {
            // context is null once the fragment is detached from its host, and in that case the
            // click is ignored.
            context?.let { showGeneralDialog(it) }
        }
        bind?.btnRadioDialog?.setOnClickListener {
            context?.let { showRadioDialog(it) }
        }
        bind?.btnInputDialog?.setOnClickListener {
            context?.let { showInputDialog(it) }
        }
        bind?.btnIllustrationDialog?.setOnClickListener {
            context?.let { showIllustrationDialog(it) }
        }
    }

    private fun showGeneralDialog(context: Context) {
        LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
            .apply {
                setTitle(
                    "Message Title"
                )
                setMessage(
                    "Donec accumsan purus ornare elit molestie, in eleifend sapien porttitor. Vestibulum nunc nibh, luctus et venenatis a, gravida sit amet."
                )
                // The lambda ignores the dialog and index arguments and only shows a toast, and
                // the neutral and negative handlers below do the same.
                setPositiveButton("Primary Button") { dialogInterface: DialogInterface, i: Int ->
                    ToastUtils(context).showToast("Primary Button Clicked")
                }
                setNeutralButton("Secondary Button") { dialogInterface: DialogInterface, i: Int ->
                    ToastUtils(context).showToast("Secondary Button Clicked")
                }
                setNegativeButton("Button") { dialogInterface: DialogInterface, i: Int ->
                    ToastUtils(context).showToast("Negative Button Clicked")
                }
                // Set inside apply, so it is already in place when show() builds and displays the
                // dialog.
                setCancelable(false)
            }.show()
    }

    private fun showRadioDialog(context: Context) {
        // Placeholder: no dialog is built, and the click only shows a toast.
        ToastUtils(context).showToast("coming soon")
    }

    private fun showInputDialog(context: Context) {
        ToastUtils(context).showToast("coming soon")
    }

    private fun showIllustrationDialog(context: Context) {
        LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
            .apply {
                // Takes the title, message and a drawable resource in one call, in place of the
                // separate setTitle and setMessage calls used by the general dialog.
                bindImageView(
                    "Message Title",
                    "Donec accumsan purus ornare elit molestie, in eleifend sapien porttitor. Vestibulum nunc nibh, luctus et venenatis a, gravida sit amet.",
                    R.drawable.bg_video_call_bubble_rectangle
                )

                setPositiveButton("Primary Button") { dialogInterface: DialogInterface, i: Int ->
                    ToastUtils(context).showToast("Primary Button Clicked")
                }
                setNeutralButton("Secondary Button") { dialogInterface: DialogInterface, i: Int ->
                    ToastUtils(context).showToast("Secondary Button Clicked")
                }
                setNegativeButton("Button") { dialogInterface: DialogInterface, i: Int ->
                    ToastUtils(context).showToast("Negative Button Clicked")
                }
                setCancelable(false)
            }.show()
    }

    override fun onDestroyView() {
        // The view can be destroyed while the fragment instance lives on, for example on the back
        // stack. The binding is cleared here, and the next onCreateView inflates a new one.
        bind = null
        super.onDestroyView()
    }
}
