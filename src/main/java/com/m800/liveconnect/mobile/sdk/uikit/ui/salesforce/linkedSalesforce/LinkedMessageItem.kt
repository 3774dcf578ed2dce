/*
 * Inflates the sub-message layout shown under each linked or conflict group and sets its text.
 * LinkedContactMessageHolder wraps it and forwards the message.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.linkedSalesforce

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.m800.liveconnect.mobile.sdk.uikit.R

internal class LinkedMessageItem(layoutInflater: LayoutInflater, container: ViewGroup?) {

    val view: View = layoutInflater.inflate(R.layout.lc_linked_sf_submessage, container, false)
    private val textMessage = view.findViewById<TextView>(R.id.tv_message)

    fun bind(message: String?) {
        textMessage.text = message
    }
}
