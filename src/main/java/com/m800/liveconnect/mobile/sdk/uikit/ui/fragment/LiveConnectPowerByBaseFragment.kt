package com.m800.liveconnect.mobile.sdk.uikit.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.m800.liveconnect.mobile.sdk.uikit.R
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.lc_powerby_title)?.apply {
            text = CustomManager.getPowerByTitleAppName()
            setTextColor(
                if (colorType == ColorType.Bright) CustomManager.getColorBody() else CustomManager.getColorWhite()
            )
        }
    }
}
