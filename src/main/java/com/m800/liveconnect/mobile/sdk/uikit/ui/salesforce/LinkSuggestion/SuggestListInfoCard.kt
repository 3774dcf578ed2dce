/*
 * Builds a card view for a suggested contact and fills it from an M800Contact: name, description,
 * avatar, a vertical list of detail rows and a link button. The constructor inflates the layout
 * and looks up its child views once. bind then gathers phone rows, email rows and the remaining
 * profile fields, in that order, into one list and hands it to a fresh CardRecyclerViewAdapter.
 * Pressing the button passes the bound contact to the callback's onLink. Strings come from the
 * container's context, so a card built without a container gets null titles and labels.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.appendCustomerLevelAndType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.appendProviderType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameWithSalutation
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getStringId
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.LiveConnectEmailType
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.contact.M800ContactVerifiableData

class SuggestListInfoCard (layoutInflater: LayoutInflater,
                           container: ViewGroup?,
                           callback: LinkSuggestionAdapterCallback
                           ) {

    private val textContactName: TextView
    private val textContactDescription: TextView
    private val avatar: LiveConnectAvatar
    private val recyclerView: RecyclerView
    private val linkButton: Button
    /**
     * Null when no container is given, and every getString below then yields null instead of text.
     */
    private val mContext: Context? = container?.context
    private val mCallBack: LinkSuggestionAdapterCallback
    /**
     * Inflated without attaching to the container, so the caller must add view itself. It must
     * stay declared above the init block, because Kotlin runs initializers in textual order and
     * init reads it.
     */
    val view: View = layoutInflater.inflate(R.layout.layout_suggestion_llnk_info_card, container,  false)

    init {
        textContactName = view.findViewById(R.id.tv_contact_name)
        textContactDescription = view.findViewById(R.id.tv_contact_description)
        avatar = view.findViewById(R.id.iv_contact_avatar)
        recyclerView = view.findViewById(R.id.recycler_view)
        linkButton = view.findViewById(R.id.btn_link)
        mCallBack = callback
    }

    fun bind(contact: M800Contact?) {
        // A null contact leaves whatever the card showed before untouched.
        contact ?: return

        textContactName.text = contact.getDisplayNameWithSalutation()
        // Customer level and type are shown only for non-Salesforce contacts, and Salesforce
        // contacts start from an empty description.
        textContactDescription.text = if (contact.provider != LiveConnectContactProviderType.SALES_FORCE) {
            contact.appendCustomerLevelAndType(view.context)
        } else {
            ""
        }
        // Runs after the text is set in both branches, so it works on whichever description was
        // chosen just above.
        textContactDescription.appendProviderType(contact.provider)
        // Missing display or last names are passed as empty strings.
        avatar.setData(UserData(contact.displayName ?: "", contact.lastName ?: "", contact.icon, AvatarDefaultType.ROOM, crmType = contact.getAvatarCrmType()))

        // Rows are ordered phones first, then emails, then company, job title, department and
        // birthday.
        val list = arrayListOf<SuggestionItemInfo>()
        val phoneData = getPhoneData(contact)
        val emailData = getEmailData(contact)
        val otherData = getOtherData(contact)

        list.addAll(phoneData)
        list.addAll(emailData)
        list.addAll(otherData)

        // A new adapter and layout manager are set on every bind, so rebinding replaces the
        // previous rows entirely.
        val adapter = CardRecyclerViewAdapter()

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        adapter.setData(list)

        linkButton.text = if (contact.provider == LiveConnectContactProviderType.SALES_FORCE) {
            mContext?.getString(R.string.lc_suggestion_link_button_title)
        } else {
            mContext?.getString(R.string.lc_text_link)
        }

        // Each bind replaces the listener, so it reports the most recently bound contact.
        linkButton.setOnClickListener {
            mCallBack.onLink(contact)
        }
    }

    /**
     * Builds one row per phone whose type LiveConnectPhoneType.fromValue recognises, grouped by
     * type.
     */
    private fun getPhoneData(contact: M800Contact): ArrayList<SuggestionItemInfo> {
        val list = arrayListOf<SuggestionItemInfo>()

        // compareBy on booleans puts false before true. The enum loop below, not this sort,
        // decides the order in which groups are emitted.
        val sortedPhones = contact.phones.sortedWith(compareBy(
                { it.type == LiveConnectPhoneType.MOBILE.value },
                { it.type == LiveConnectPhoneType.WORK.value },
                { it.type == LiveConnectPhoneType.HOME.value },
                { it.type == LiveConnectPhoneType.OTHER.value }))

        // Insertion-ordered map keyed by the parsed type. A value that fromValue cannot parse is
        // stored under the null key, which the enum loop never visits.
        val groupedPhones = LinkedHashMap<LiveConnectPhoneType?, ArrayList<M800ContactVerifiableData>>()

        sortedPhones.forEach {
            val type = LiveConnectPhoneType.fromValue(it.type)
            groupedPhones.getOrPut(type, { ArrayList() }).add(it)
        }

        // Items are emitted in enum order; the last emitted one is flagged
        var index = contact.phones.size - 1
        // With three typed phones, index goes 2, 1, 0, so only the third emitted row gets true as
        // its fourth argument.
        LiveConnectPhoneType.values().forEach { type ->
            groupedPhones[type]?.forEachIndexed { i, phone ->
                val phoneType = LiveConnectPhoneType.fromValue(phone.type)
                if (phoneType != null) {
                    val title = mContext?.getString(R.string.lc_profile_header_phone)
                    // i counts within one type group, so three numbers of one type get the
                    // subtitles (label), (label #1) and (label #2).
                    val subtitle = if (i <= 0) "(" + mContext?.getString(phoneType.getStringId()) + ")" else "(" + mContext?.getString(phoneType.getStringId()) + " #" + i + ")"
                    list.add(SuggestionItemInfo(title, subtitle, phone.value, index == 0))
                    index--
                }
            }
        }

        return list
    }

    /**
     * Uses the same grouping and last-row flagging as getPhoneData, but with email types and the
     * email title.
     */
    private fun getEmailData(contact: M800Contact): ArrayList<SuggestionItemInfo> {
        val list = arrayListOf<SuggestionItemInfo>()

        val sortedEmails = contact.emails.sortedWith(compareBy(
                { it.type == LiveConnectEmailType.WORK.value },
                { it.type == LiveConnectEmailType.PERSONAL.value },
                { it.type == LiveConnectEmailType.OTHER.value }))

        val groupedEmails = LinkedHashMap<LiveConnectEmailType?, ArrayList<M800ContactVerifiableData>>()

        sortedEmails.forEach {
            val type = LiveConnectEmailType.fromValue(it.type)
            groupedEmails.getOrPut(type, { ArrayList() }).add(it)
        }

        // For example, two typed emails give index 1 and then 0, so only the second emitted row is
        // flagged.
        var index = contact.emails.size - 1
        LiveConnectEmailType.values().forEach { type ->
            groupedEmails[type]?.forEachIndexed { i, email ->
                val emailType = LiveConnectEmailType.fromValue(email.type)
                if (emailType != null) {
                    val title = mContext?.getString(R.string.lc_common_text_email_title)
                    val subtitle = if (i <= 0) "(" + mContext?.getString(emailType.getStringId()) + ")" else "(" + mContext?.getString(emailType.getStringId()) + " #" + i + ")"
                    list.add(SuggestionItemInfo(title, subtitle, email.value, index == 0))
                    index--
                }
            }
        }

        return list
    }

    /**
     * Adds rows only for a non-empty company, job title and department, each with a null subtitle,
     * plus a birthday row when one is set.
     */
    private fun getOtherData(contact: M800Contact): ArrayList<SuggestionItemInfo> {
        val list = arrayListOf<SuggestionItemInfo>()

        if (contact.company.isNotEmpty()) {
            list.add(SuggestionItemInfo(mContext?.getString(R.string.lc_detailProfile_title_company), null, contact.company))
        }

        if (contact.jobTitle.isNotEmpty()) {
            list.add(SuggestionItemInfo(mContext?.getString(R.string.lc_detailProfile_title_jobTitle), null, contact.jobTitle))
        }

        if (contact.department.isNotEmpty()) {
            list.add(SuggestionItemInfo(mContext?.getString(R.string.lc_detailProfile_title_department), null, contact.department))
        }

        val birthday = contact.birthday
        if (birthday != null) {
            // The birthday is formatted by DateUtils with the card's context, which is null when
            // the card was built without a container; the value is then left empty.
            val dateString = mContext?.let { DateUtils(it).getDefaultFormattedDate(birthday) }
            // Without a context the title is null too, but the row is still added.
            list.add(SuggestionItemInfo(mContext?.getString(R.string.lc_common_text_birthday), null, dateString))
        }

        return list
    }

}
