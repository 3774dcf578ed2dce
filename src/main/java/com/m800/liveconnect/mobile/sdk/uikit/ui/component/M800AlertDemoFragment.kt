/*
 * Shows a demo alert built from the user's choices of alert type (success, error or warning), icon
 * and action button. A click on the show button reads the switches and the checked radio button,
 * then calls that type's helper. Each helper takes one colour from CustomManager, uses it both as
 * the alert background and to tint the fill layer of the shared lc_alert drawable, and passes both
 * to showAlert with a long repeated message. showAlert sets up the alert view, shows it and
 * disables the show button until the action or close button hides it again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.component

import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentComponentAlertBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ToastUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList

class M800AlertDemoFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; every access uses safe calls, so a handler
     * that runs after it is cleared does nothing.
     */
    var bind: LcFragmentComponentAlertBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = LcFragmentComponentAlertBinding.inflate(inflater, container, false).also {
            it.btnShow?.setOnClickListener {
                // Inside this lambda `it` is the clicked view, so the switches are read through
                // bind at click time.
                val includeIcon = bind?.swIcon?.isChecked == true
                val includeAction = bind?.swAction?.isChecked == true
                // Branches are checked in order and the first checked radio button wins; if none
                // is checked, the click does nothing.
                when {
                    bind?.rbtnSuccess?.isChecked == true -> showSuccessAlert(includeIcon, includeAction)
                    bind?.rbtnError?.isChecked == true -> showErrorAlert(includeIcon, includeAction)
                    bind?.rbtnWarning?.isChecked == true -> showWarningAlert(includeIcon, includeAction)
                }
            }
        }

        return bind?.root
    }

    override fun onDestroy() {
        bind = null
        super.onDestroy()
    }

    private fun showSuccessAlert(includeIcon: Boolean, includeAction: Boolean) {
        context?.let {
            val bgColor = CustomManager.getColorSecondary()
            // The cast assumes lc_alert inflates to a LayerDrawable; the map passed to
            // setLayerList pairs a layer id with a colour, here tinting only the icon_alert_fill
            // layer.
            val icon = ContextCompat.getDrawable(it, R.drawable.lc_alert) as LayerDrawable
            icon.setLayerList(hashMapOf(R.id.icon_alert_fill to CustomManager.getColorSecondary()))
            val msg =
                "success alert message... success alert message... success alert message... success alert message... success alert message... success alert message... success alert message... success alert message..."
            showAlert(bgColor, icon, includeIcon, msg, includeAction)
        }
    }

    private fun showErrorAlert(includeIcon: Boolean, includeAction: Boolean) {
        context?.let {
            val bgColor = CustomManager.getColorAlert()
            val icon = ContextCompat.getDrawable(it, R.drawable.lc_alert) as LayerDrawable
            icon.setLayerList(hashMapOf(R.id.icon_alert_fill to CustomManager.getColorAlert()))
            val msg =
                "error alert message... error alert message... error alert message... error alert message... error alert message... error alert message... error alert message... error alert message... error alert message..."
            showAlert(bgColor, icon, includeIcon, msg, includeAction)
        }
    }

    private fun showWarningAlert(includeIcon: Boolean, includeAction: Boolean) {
        context?.let {
            val bgColor = CustomManager.getColorWarning()
            val icon = ContextCompat.getDrawable(it, R.drawable.lc_alert) as LayerDrawable
            icon.setLayerList(hashMapOf(R.id.icon_alert_fill to CustomManager.getColorWarning()))
            val msg =
                "warning alert message... warning alert message... warning alert message... warning alert message... warning alert message... warning alert message... warning alert message... warning alert message... warning alert message..."
            showAlert(bgColor, icon, includeIcon, msg, includeAction)
        }
    }

    private fun showAlert(
        color: Int,
        iconDrawable: LayerDrawable,
        includeIcon: Boolean,
        msg: String,
        includeAction: Boolean
    ) {
        // Every property is set again on each call, so one alert type's colours and text replace
        // the previous one's; GONE also removes the icon or action from the layout.
        bind?.alert?.apply {
            setAlertBackgroundColor(color)
            setIconDrawable(iconDrawable)
            setIconVisibility(if (includeIcon) View.VISIBLE else View.GONE)
            setMessageText(msg)
            setMessageTextColor(CustomManager.getColorWhite())
            setActionText("Detail")
            setActionTextColor(CustomManager.getColorWhite())
            setActionVisibility(if (includeAction) View.VISIBLE else View.GONE)
            // Both ways of dismissing hide the alert and re-enable the show button, which undoes
            // the disabling done when the alert is shown.
            setActionClickListener {
                ToastUtils(it.context).showToast("Action Button Clicked")
                this.visibility = View.GONE
                bind?.btnShow?.isEnabled = true
            }
            setCloseIconResource(R.drawable.close)
            setCloseIconColor(CustomManager.getColorWhite())
            setCloseClickListener {
                this.visibility = View.GONE
                bind?.btnShow?.isEnabled = true
            }
            // Made visible only after it is fully set up, and the show button stays disabled while
            // this alert is on screen.
            this.visibility = View.VISIBLE
            bind?.btnShow?.isEnabled = false
        }

    }
}
