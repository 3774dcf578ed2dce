/*
 * Renders one linked Salesforce contact row with a formatted name, a contact id line and an
 * avatar, and reports taps through the given callback. LinkedSalesForceAdapter creates one for
 * each info holder and calls bind for each contact position.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.linkedSalesforce

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedNameWithRptNumber
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.staff.isInternalBot

internal class LinkedContactInfoItem(
    layoutInflater: LayoutInflater,
    container: ViewGroup?,
    val callback: LinkedSalesForceItemClickCallback
) {

    val view: View = layoutInflater.inflate(R.layout.lc_linked_sf_list_item, container, false)

    private val avatar = view.findViewById<LiveConnectAvatar>(R.id.avatar)
    private val subtitle = view.findViewById<TextView>(R.id.tv_description)
    private val tvName = view.findViewById<TextView>(R.id.tv_name)

    fun bind(contact: M800Contact) {
        tvName.text = contact.getFormattedNameWithRptNumber()
        subtitle.text = "${view.context.getString(R.string.lc_contact_id_title)}: ${contact.salesforceField?.id}"
        // Customer and native contacts fall back to the room-style default avatar. Every other
        // provider gets the bot avatar for internal bots and the name-based default otherwise, and
        // a null botType counts as not a bot. Both branches tag the avatar with the Salesforce CRM
        // type.
        if (contact.provider == LiveConnectContactProviderType.CUSTOMER || contact.provider == LiveConnectContactProviderType.NATIVE) {
            avatar.setData(
                UserData(
                    name = contact.firstName ?: "",
                    lastName = contact.lastName ?: "",
                    avatar = contact.icon,
                    defaultAvatar = AvatarDefaultType.ROOM,
                    crmType = MaaiiConnectCRMType.SALESFORCE
                )
            )
        } else {
            avatar.setData(
                UserData(
                    name = contact.firstName ?: "",
                    lastName = contact.lastName ?: "",
                    avatar = contact.icon,
                    defaultAvatar = if (contact.botType?.isInternalBot() == true) AvatarDefaultType.BOT else AvatarDefaultType.USER_NAME,
                    crmType = MaaiiConnectCRMType.SALESFORCE
                )
            )
        }
        // The listener is replaced on every bind, so a recycled row reports the contact it
        // currently shows rather than an earlier one.
        view.setOnClickListener {
            callback.onClick(contact)
        }
    }
}
