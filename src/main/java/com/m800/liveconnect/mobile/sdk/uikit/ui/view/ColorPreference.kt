/*
 * Preference row whose title and summary text colors can be set at any time: setters store the
 * color and apply it to the current views, and each bind reapplies the stored colors to the fresh
 * views.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

class ColorPreference : Preference {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)

    private var titleView: TextView? = null
    private var summaryView: TextView? = null
    /**
     * Zero means no color set, so onBindViewHolder leaves the theme's color in place.
     */
    private var titleTextColor: Int = 0
    private var summaryTextColor: Int = 0

    fun setTitleTextColor(color: Int) {
        titleTextColor = color
        // Null until the first bind; the stored value is applied then.
        titleView?.setTextColor(color)
    }

    fun setSummaryTextColor(color: Int) {
        summaryTextColor = color
        summaryView?.setTextColor(color)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        titleView = holder.findViewById(android.R.id.title) as? TextView
        summaryView = holder.findViewById(android.R.id.summary) as? TextView
        if (titleTextColor != 0) {
            titleView?.setTextColor(titleTextColor)
        }
        if (summaryTextColor != 0) {
            summaryView?.setTextColor(summaryTextColor)
        }
    }
}
