/*
 * Inflates the linked-list header layout and sets its title text. LinkedContactHeaderHolder wraps
 * it, and a null title clears the text view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.linkedSalesforce

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.m800.liveconnect.mobile.sdk.uikit.R

internal class LinkedHeaderItem(layoutInflater: LayoutInflater, container: ViewGroup?) {

    val view: View = layoutInflater.inflate(R.layout.lc_linked_sf_header, container, false)

    private val textTitle = view.findViewById<TextView>(R.id.tv_title)

    fun bind(message: String?) {
        textTitle.text = message
    }
}
