/*
 * Demo screen that inflates a layout of five button variants and wires each one to write a debug
 * log line naming the variant clicked. onCreateView inflates the binding, attaches every click
 * listener inside apply, then returns the root view, and each listener logs under the tag that
 * logTag builds.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentComponentButtonBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

class M800ButtonDemoFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself. The apply block sets the listeners before the view is handed back.
        val binding =
            LcFragmentComponentButtonBinding.inflate(inflater, container, false).apply {
                this.buttonSolid.setOnClickListener {
                    // logTag is called on every click rather than cached, so each log call
                    // rebuilds the tag string.
                    getLogger().d(logTag(), "Solid Button Click")
                }

                this.buttonSolidWithIcon.setOnClickListener {
                    getLogger().d(logTag(), "Solid With Icon Button Click")
                }

                this.buttonOutline.setOnClickListener {
                    getLogger().d(logTag(), "Outline Button Click")
                }

                this.buttonText.setOnClickListener {
                    getLogger().d(logTag(), "Text Button Click")
                }

                this.buttonTextWithIcon.setOnClickListener {
                    getLogger().d(logTag(), "Text With Icon Button Click")
                }
            }

        return binding.root
    }

    // Log tag built from the class name: anonymous classes use the part between
    // the last '.' and the first '$', companions use the enclosing class name.
    private fun logTag(): String {
        val clazz = M800ButtonDemoFragment::class.java
        val name = if (clazz.isAnonymousClass) {
            clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
        } else if (M800ButtonDemoFragment::class.isCompanion) {
            clazz.enclosingClass?.simpleName
        } else {
            "M800ButtonDemoFragment"
        }
        // For this named class neither the anonymous nor the companion branch applies, so the tag
        // comes out as LC#M800ButtonDemoFragment.
        return "LC#$name"
    }
}
