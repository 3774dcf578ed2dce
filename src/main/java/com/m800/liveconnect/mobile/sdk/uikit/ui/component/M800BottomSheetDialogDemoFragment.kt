/*
 * Shows two demo buttons that each build and display a bottom sheet dialog through a builder, one
 * with icons and one text-only, each offering three entries with one marked isEnabled = false. The
 * fragment inflates its layout binding, attaches a click listener to each button and returns the
 * root view. Every click builds a fresh dialog, so nothing carries over between clicks except the
 * log tag. Each entry's listener logs and shows a toast naming that entry.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentComponentBottomSheetDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ToastUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog

class M800BottomSheetDialogDemoFragment : Fragment() {

    /** @suppress */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment framework adds the returned root
        // to the container itself, and attaching here would add it twice.
        val binding =
            LcFragmentComponentBottomSheetDialogBinding.inflate(inflater, container, false)

        // The builder gets the clicked view's context, and each entry's toast reuses that same
        // context.
        binding.btn1.setOnClickListener { view ->
            M800BottomSheetDialog.Builder(view.context)
                .addButton(
                    icon = R.drawable.inquiry_line,
                    text = "item 1, enable",
                    onButtonClickListener = {
                        logger.d(TAG, "item 1 clicked")
                        ToastUtils(view.context).showToast("item 1 clicked")
                    }
                )
                .addButton(
                    icon = R.drawable.ic_save_contact_reach_limit_dialog,
                    text = "item 2, disable",
                    isEnabled = false,
                    onButtonClickListener = {
                        logger.d(TAG, "item 2 clicked")
                        ToastUtils(view.context).showToast("item 2 clicked")
                    }
                )
                .addButton(
                    icon = R.drawable.ic_salesforce,
                    text = "item 3, enable",
                    onButtonClickListener = {
                        logger.d(TAG, "item 3 clicked")
                        ToastUtils(view.context).showToast("item 3 clicked")
                    }
                )
                .show()

            // Logged right after show() returns, so this marks the dialog being requested, not any
            // entry being clicked.
            logger.d(TAG, "create bottom sheet dialog, with icon")
        }

        // Same three entries without icons, but here the third entry rather than the second is the
        // disabled one.
        binding.btn2.setOnClickListener { view ->
            M800BottomSheetDialog.Builder(view.context)
                .addButton(
                    text = "item 1, enable",
                    onButtonClickListener = {
                        logger.d(TAG, "item 1 clicked")
                        ToastUtils(view.context).showToast("item 1 clicked")
                    }
                )
                .addButton(
                    text = "item 2, enable",
                    onButtonClickListener = {
                        logger.d(TAG, "item 2 clicked")
                        ToastUtils(view.context).showToast("item 2 clicked")
                    }
                )
                .addButton(
                    text = "item 3, disable",
                    isEnabled = false,
                    onButtonClickListener = {
                        logger.d(TAG, "item 3 clicked")
                        ToastUtils(view.context).showToast("item 3 clicked")
                    }
                )
                .show()

            logger.d(TAG, "create bottom sheet dialog, without icon")
        }

        // The binding is local, so no reference to it outlives this call, and the listeners reach
        // a context only through their view parameter.
        return binding.root
    }

    private companion object {
        /**
         * Built from the class's simple name, giving "LC#M800BottomSheetDialogDemoFragment".
         */
        val TAG = "LC#${M800BottomSheetDialogDemoFragment::class.java.simpleName}"
    }
}
