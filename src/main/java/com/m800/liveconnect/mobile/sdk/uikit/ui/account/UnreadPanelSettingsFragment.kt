/*
 * Shows the unread panel preferences as a page of their own. The preference XML supplies the
 * entries, and onCreateView sets up the toolbar if the inflated view has one. onViewCreated makes
 * the page opaque, and each resume reports a page view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceFragmentCompat

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics

/**
 * Settings of the unread panel: whether it lists new inquiries and unread messages. The switches
 * write pref_key_unread_panel_new_inquiry and pref_key_unread_panel_unread_message in the default
 * shared preferences.
 */
class UnreadPanelSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // rootKey lets a caller open a nested screen of the same XML; null shows the whole tree.
        setPreferencesFromResource(R.xml.mc_unread_panel_settings_preferences, rootKey)
    }

    override fun onResume() {
        super.onResume()
        // Skipped when the fragment is detached and has no context.
        context?.let {
            LiveConnectAnalytics.sendPageView(it, M800AnalyticsParam.PageName.SETTINGS_UNREAD_PANEL)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // A missing toolbar is tolerated; the view is returned either way.
        view.findViewById<Toolbar?>(R.id.toolbar)?.let { toolbar ->
            toolbar.title = getString(R.string.mc_unread_panel)
            toolbar.navigationIcon = activity?.getDrawable(R.drawable.arrow_left_outline)
            // The tint is applied after the icon is assigned. If the activity is gone, the icon is
            // null and no tint is applied.
            toolbar.navigationIcon?.setTint(CustomManager.getColorIcon())
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opaque and clickable, so touches do not reach the settings page beneath.
        view.isClickable = true
        view.isFocusable = true
        view.setBackgroundColor(CustomManager.getColorWhite())
    }
}
