/*
 * Shows a full-screen dialog with a tab strip tied to a ViewPager2. Each tab's title and fragment
 * come from the same entry of pages, and TabLayoutMediator keeps tab selection and page swipes in
 * step.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDialogUiComponentBinding

/**
 * Debug-mode gallery of the UI kit's components, one demo page per tab. The pages live in the
 * same fragment manager as this dialog, so a demo can find the dialog by its tag and dismiss it.
 */
class UiComponentDialog : DialogFragment() {

    /**
     * Holds factories rather than fragments, so the adapter can build a new fragment whenever it
     * needs that page; the list order is the tab order.
     */
    private val pages: List<Pair<String, () -> Fragment>> = listOf(
        "Button" to { M800ButtonDemoFragment() },
        "EditText" to { M800EditTextDemoFragment() },
        "Dropdown" to { M800DropdownDemoFragment() },
        "Dialog" to { M800DialogDemoFragment() },
        "Alert" to { M800AlertDemoFragment() },
        "BottomSheet" to { M800BottomSheetDialogDemoFragment() },
        "Toast" to { M800ToastDemoFragment() }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LcDialogUiComponentBinding.inflate(inflater, container, false)
        // The adapter follows the view lifecycle, so it stops together with the dialog's view
        // rather than the fragment.
        binding.viewpager.adapter = object : FragmentStateAdapter(parentFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int = pages.size
            override fun createFragment(position: Int): Fragment = pages[position].second()
        }
        TabLayoutMediator(binding.tablayout, binding.viewpager) { tab, position ->
            tab.text = pages[position].first
        }.attach()
        return binding.root
    }

    /**
     * Runs in onStart, after the dialog window exists and has its default size, and stretches the
     * window to the full screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}
