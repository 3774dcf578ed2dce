package com.m800.liveconnect.mobile.sdk.uikit.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPowerbyBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

/**
 * A page whose layout carries the "powered by" footer (lc_fragment_powerby); the footer shows the
 * app name, in dark text on a bright page and in white on a dark one.
 */
abstract class LiveConnectPowerByBaseFragment(@LayoutRes contentLayoutId: Int = 0) :
    LiveConnectBaseFragment(contentLayoutId) {

    enum class ColorType {
        Bright,
        Dark
    }

    open val colorType: ColorType
        get() = ColorType.Bright

    /** The footer's own binding inside the page's layout. */
    abstract val binding: LcFragmentPowerbyBinding

    /** The navigator page this fragment stands for. */
    abstract val navigatorPage: Page

    override fun getPage(): Page? = navigatorPage

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lcPowerbyTitle.apply {
            text = CustomManager.getPowerByTitleAppName()
            setTextColor(
                if (colorType == ColorType.Bright) CustomManager.getColorBody() else CustomManager.getColorWhite()
            )
        }
    }
}
