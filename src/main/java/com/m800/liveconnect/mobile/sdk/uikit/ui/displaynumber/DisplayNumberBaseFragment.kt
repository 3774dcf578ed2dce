/*
 * Shares the is_global flag among the display-number screens. The flag is read from the fragment
 * arguments once the view is created, and becomes false when the arguments or the key are missing.
 * getIsGlobalBundle packs it again to pass on to the next screen.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.displaynumber

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

open class DisplayNumberBaseFragment(
    @LayoutRes contentLayoutId: Int = 0
) : LiveConnectBaseFragment(contentLayoutId) {

    companion object {
        const val KEY_IS_GLOBAL: String = "is_global"
    }

    override fun getPage(): Page? = null

    protected var isGlobal: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isGlobal = arguments?.getBoolean(KEY_IS_GLOBAL, false) ?: false
    }

    protected fun getIsGlobalBundle(): Bundle {
        return bundleOf(KEY_IS_GLOBAL to isGlobal)
    }
}
