/*
 * Builds a sectioned RecyclerView list for one change-log entry: changed field values, the
 * contacts it was shared with, and the customer contacts it affected, each section led by a
 * header. setData flattens the three input lists into one mixed list of small wrapper objects.
 * getItemViewType maps each wrapper class to a view-type constant, onCreateViewHolder inflates the
 * matching binding and holder, and onBindViewHolder casts the item back by holder class. The type
 * mapping and the holder creation must stay paired, because binding picks its cast from the holder
 * class alone.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChangeLogDetailAvatarItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChangeLogDetailHeaderItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChangeLogDetailInfoItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChangeLogItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.addNotEmpty
import com.m800.liveconnect.mobile.sdk.uikit.utils.fromIso8601
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonDateString
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactTrailDescription
import com.m800.sdk.core.contact.M800TrailCustomerContact
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.staff.isInternalBot

internal class ChangeLogDetailAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * View-type constants; header is also the fallback in both getItemViewType and
         * onCreateViewHolder, so any item that isn't one of the other four wrappers renders as a
         * header row.
         */
        private const val ITEM_TYPE_HEADER = 1
        private const val ITEM_TYPE_CHANGE_VALUE = 2
        private const val ITEM_TYPE_EFFECT_CONTACT = 3
        private const val ITEM_TYPE_SHARE_WITH = 4
        private const val ITEM_TYPE_INFO_ITEM = 5
    }

    /**
     * Rows in display order, each an instance of one of the five wrapper classes below; only
     * setData fills it, and it rebuilds it from scratch on each call.
     */
    private val dataList = ArrayList<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // getItemViewType only returns the five constants, so the else branch mirrors its header
        // fallback rather than handling a real sixth type.
        return when(viewType) {
            ITEM_TYPE_HEADER -> {
                val binding = LcChangeLogDetailHeaderItemBinding.inflate(layoutInflater, parent, false)
                HeaderHolder(binding)
            }
            ITEM_TYPE_CHANGE_VALUE -> {
                val binding = LcChangeLogItemBinding.inflate(layoutInflater, parent, false)
                ChangeLogDetailViewHolder(binding)
            }
            ITEM_TYPE_SHARE_WITH -> {
                val binding = LcChangeLogDetailAvatarItemBinding.inflate(layoutInflater, parent, false)
                ShareWithHolder(binding)
            }
            ITEM_TYPE_EFFECT_CONTACT -> {
                val binding = LcChangeLogDetailAvatarItemBinding.inflate(layoutInflater, parent, false)
                EffectContactHolder(binding)
            }
            ITEM_TYPE_INFO_ITEM -> {
                val binding = LcChangeLogDetailInfoItemBinding.inflate(layoutInflater, parent, false)
                InfoHolder(binding)
            }
            else -> {
                val binding = LcChangeLogDetailHeaderItemBinding.inflate(layoutInflater, parent, false)
                HeaderHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        val data = dataList[position]
        // Header has no branch of its own: it lands in else, which is why header is the default
        // type.
        return when (data) {
            is Info -> ITEM_TYPE_INFO_ITEM
            is ChangeValue -> ITEM_TYPE_CHANGE_VALUE
            is ShareWith -> ITEM_TYPE_SHARE_WITH
            is EffectContact -> ITEM_TYPE_EFFECT_CONTACT
            else -> ITEM_TYPE_HEADER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class decides which wrapper to cast to, so a row whose view type and wrapper
        // disagree would fail the cast here.
        when(holder) {
            is ChangeLogDetailViewHolder -> {
                val data = dataList[position] as ChangeValue
                holder.bind(data.data)
            }
            is InfoHolder -> {
                val data = dataList[position] as Info
                holder.bind(data.message)
            }
            is HeaderHolder -> {
                val data = dataList[position] as Header
                holder.bind(data.header)
            }
            is EffectContactHolder -> {
                val data = dataList[position] as EffectContact
                holder.bind(data.data)
            }
            is ShareWithHolder -> {
                val data = dataList[position] as ShareWith
                holder.bind(data.data)
            }
        }
    }

    /**
     * Sections are always added in the same order (changes, shared-with, affected), and an empty
     * input list adds neither its header nor rows. Example: 2 changes, no shares, 1
     * Salesforce-linked affected contact gives header, 2 change rows, header, 1 affected row, 1
     * info row, 6 rows in all. The context is used only to resolve section strings.
     */
    fun setData(changeValueList: List<M800ContactTrailDescription>, shareWithList: List<M800Contact>, effectList: List<M800TrailCustomerContact>, context: Context) {
        dataList.clear()
        if (changeValueList.isNotEmpty()) {
            dataList.add(Header(context.getString(R.string.lc_changelog_changedValue)))
            changeValueList.forEach {
                dataList.add(ChangeValue(it))
            }
        }

        if (shareWithList.isNotEmpty()) {
            dataList.add(Header(context.getString(R.string.lc_changelog_contactShareWith)))
            shareWithList.forEach {
                dataList.add(ShareWith(it))
            }
        }

        if (effectList.isNotEmpty()) {
            dataList.add(Header(context.getString(R.string.lc_changelog_effectedContact)))
            // Set once any affected contact's provider resolves to SALES_FORCE; the info row is
            // added only once, after all affected rows, however many such contacts there are.
            var shouldAddTip = false
            effectList.forEach {
               if(LiveConnectContactProviderType.fromValue(it.provider) == LiveConnectContactProviderType.SALES_FORCE) {
                   shouldAddTip = true
               }
               dataList.add(EffectContact(it))
            }

            if (shouldAddTip) {
                dataList.add(Info(context.getString(R.string.lc_changelog_sfContactLinked)))
            }
        }

        // The whole list was rebuilt, so every row is rebound instead of reporting per-item
        // changes.
        notifyDataSetChanged()
    }

    /**
     * Builds the avatar model for shared-with contacts: internal bots get the BOT placeholder,
     * everyone else a name-based one, and only a Salesforce provider marks the CRM badge. The
     * provider is compared to the enum directly here, while affected contacts go through
     * fromValue.
     */
    private fun getAvatarData(contact: M800Contact): UserData {
        val iconUrl = contact.icon
        val defaultType = if(contact.botType.isInternalBot()) AvatarDefaultType.BOT else AvatarDefaultType.USER_NAME
        val crmType = if (contact.provider == LiveConnectContactProviderType.SALES_FORCE) {
            MaaiiConnectCRMType.SALESFORCE
        } else {
            MaaiiConnectCRMType.UNKNOWN
        }

        return UserData(contact.displayName, contact.lastName, iconUrl, defaultType, crmType = crmType)
    }

    /**
     * These wrappers exist so getItemViewType can tell rows apart by class even when payload types
     * overlap.
     */
    inner class Header(val header: String?)
    inner class Info(val message: String?)
    inner class ChangeValue(val data: M800ContactTrailDescription)
    inner class ShareWith(val data: M800Contact)
    inner class EffectContact(val data: M800TrailCustomerContact)

    /**
     * Shows one changed field as a localized title plus a "new value" line.
     */
    private class ChangeLogDetailViewHolder(val binding: LcChangeLogItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(data: M800ContactTrailDescription) {
            binding.tvName.text = getLocalizedTitle(binding.root.context, data.fieldName)
            binding.tvDescription.text = getFormattedDescription(data.fieldName, data.newValue)

            // Change rows carry no timestamp, so the layout's time view is collapsed.
            binding.tvTime.visibility = View.GONE
        }

        /**
         * Matches the raw field key exactly and case-sensitively against the known keys below; any
         * other key goes to the Salesforce label lookup.
         */
        private fun getLocalizedTitle(context: Context, fieldName: String): String {
            return when (fieldName) {
                FIRST_NAME -> context.getString(R.string.lc_detailProfile_title_firstName)
                LAST_NAME -> context.getString(R.string.lc_detailProfile_title_lastName)
                TITLE -> context.getString(R.string.lc_detailProfile_title_jobTitle)
                MAIN_EMAIL -> context.getString(R.string.lc_detailProfile_title_email)
                OTHER_EMAIL -> context.getString(R.string.lc_detailProfile_title_otherEmail)
                MOBILE_PHONE -> context.getString(R.string.lc_detailProfile_title_mobile)
                HOME_PHONE -> context.getString(R.string.lc_detailProfile_title_phoneNumberHome)
                WORK_PHONE -> context.getString(R.string.lc_detailProfile_title_phoneNumberWork)
                OTHER_PHONE -> context.getString(R.string.lc_detailProfile_title_phoneNumberOther)
                BIRTHDAY -> context.getString(R.string.lc_common_text_birthday)
                COMPANY -> context.getString(R.string.lc_detailProfile_title_company)
                STREET -> context.getString(R.string.lc_common_text_address)
                CITY -> context.getString(R.string.lc_detailProfile_title_city)
                STATE -> context.getString(R.string.lc_detailProfile_title_state)
                COUNTRY -> context.getString(R.string.lc_common_text_country)
                ZIP_CODE -> context.getString(R.string.lc_detailProfile_title_zipcode)
                LANGUAGE -> context.getString(R.string.lc_language_text_title)
                FACEBOOK -> context.getString(R.string.lc_common_text_facebook)
                TWITTER -> context.getString(R.string.lc_common_text_twitter)
                LINKEDIN -> context.getString(R.string.lc_common_text_linkedin)
                WHATSAPP -> context.getString(R.string.lc_common_text_whatsapp)
                LINE -> context.getString(R.string.lc_common_text_line)
                WECHAT -> context.getString(R.string.lc_common_text_wechat)
                GROUP -> context.getString(R.string.lc_detailProfile_title_group)
                CONTACT_LABEL -> context.getString(R.string.field_name_contact_label)
                LEVEL -> context.getString(R.string.lc_common_text_customerLevel)
                CUSTOMER_TYPE -> context.getString(R.string.lc_common_text_type)
                else -> getSalesForceDescriptionDisplayName(fieldName)
            }
        }

        /**
         * Takes the first entry in the Salesforce contact description whose name equals the key
         * and returns its label. A null label, no match or a null description list all yield the
         * key unchanged, so a custom field with no entry is shown by its raw key.
         */
        private fun getSalesForceDescriptionDisplayName(fieldName: String): String {
            val salesForceContactDescription = SalesForceManager.salesForceContactDescription
            val customizedDescription = salesForceContactDescription?.firstOrNull { it.name == fieldName }
            if (customizedDescription != null) {
                return customizedDescription.label ?: fieldName
            }

            return fieldName
        }

        /**
         * Only birthday values are reformatted: fromIso8601 parses them and getCommonDateString
         * renders the result. If parsing returns null the raw string is kept, and other fields
         * pass through as-is.
         */
        private fun getFormattedDescription(fieldName: String, newValue: String): String {
            val newValueFormatted = if (fieldName == BIRTHDAY) {
                fromIso8601(newValue)?.let {
                    getCommonDateString(it)
                } ?: newValue
            } else {
                newValue
            }

            // Result reads as the localized "new value" label, a colon and a space, then the
            // value.
            return "${binding.root.context.getString(R.string.lc_changelog_newValue)}: $newValueFormatted"
        }

        /**
         * Field keys as they arrive in the trail description's fieldName; getLocalizedTitle
         * compares against these exact strings.
         */
        companion object {
            private const val FIRST_NAME = "firstName"
            private const val LAST_NAME = "lastName"
            private const val TITLE = "title"
            private const val MAIN_EMAIL = "mainEmail"
            private const val OTHER_EMAIL = "otherEmail"
            private const val MOBILE_PHONE = "mobilePhone"
            private const val HOME_PHONE = "homePhone"
            private const val WORK_PHONE = "workPhone"
            private const val OTHER_PHONE = "otherPhone"
            private const val BIRTHDAY = "birthday"
            private const val COMPANY = "company"
            private const val STREET = "street"
            private const val CITY = "city"
            private const val STATE = "state"
            private const val COUNTRY = "country"
            private const val ZIP_CODE = "zipcode"
            private const val LANGUAGE = "language"
            private const val FACEBOOK = "facebook"
            private const val TWITTER = "twitter"
            private const val LINKEDIN = "linkedin"
            private const val WHATSAPP = "whatsapp"
            private const val LINE = "line"
            private const val WECHAT = "wechat"
            private const val GROUP = "group"
            private const val CONTACT_LABEL = "contactLabel"
            private const val LEVEL = "level"
            private const val CUSTOMER_TYPE = "customerType"
        }
    }

    /**
     * Shows a shared-with contact's display name and avatar; the description line is hidden
     * because this row has nothing to put there.
     */
    private inner class ShareWithHolder(private val mBinding: LcChangeLogDetailAvatarItemBinding): RecyclerView.ViewHolder(mBinding.root.rootView) {
        fun bind(contact: M800Contact) {
            mBinding.tvName.text = contact.displayName
            mBinding.tvDescription.visibility = View.GONE
            mBinding.ivShareAvatar.setData(getAvatarData(contact))
        }
    }

    /**
     * Shows an affected customer contact: a composed name, an identifier line and an avatar with a
     * ROOM placeholder.
     */
    private inner class EffectContactHolder(private val mBinding: LcChangeLogDetailAvatarItemBinding): RecyclerView.ViewHolder(mBinding.root.rootView) {
        fun bind(contact: M800TrailCustomerContact) {
            val nameList = arrayListOf<String>()
            // The name parts are passed to addNotEmpty in salutation, first, last order and then
            // joined with single spaces.
            nameList.addNotEmpty(contact.salutation, contact.firstName, contact.lastName)
            val name = nameList.joinToString(" ")
            mBinding.tvName.text = name
            // Prefer the CRM id, fall back to the eid when it is empty
            val contactId = contact.crmId.let {
                // Turning an empty id into null lets the trailing elvis treat an empty string the
                // same as null: a crmId of "" displays the eid instead.
                if (it.isNullOrEmpty()) {
                    null
                } else {
                    it
                }
            } ?: contact.eid
            mBinding.tvDescription.text = contactId

            // The avatar reuses the joined name, and its CRM badge comes from resolving the
            // provider value through fromValue, matching the check that decides the Salesforce
            // info row in setData.
            val avatarData = UserData(
                name,
                contact.lastName,
                contact.avatarUrl,
                defaultAvatar =  AvatarDefaultType.ROOM,
                crmType = if (LiveConnectContactProviderType.fromValue(contact.provider) == LiveConnectContactProviderType.SALES_FORCE) {
                    MaaiiConnectCRMType.SALESFORCE
                } else {
                    MaaiiConnectCRMType.UNKNOWN
                }
            )
            mBinding.ivShareAvatar.setData(avatarData)
        }
    }

    /**
     * Binds a section title; a null string leaves the header text empty.
     */
    private class HeaderHolder(private val headerView: LcChangeLogDetailHeaderItemBinding): RecyclerView.ViewHolder(headerView.root) {
        fun bind(str: String?) {
            headerView.tvHeader.text = str
        }
    }

    /**
     * Binds the Salesforce-linked note added at the end of the affected section; a null message
     * leaves the text empty.
     */
    private class InfoHolder(private val mBinding: LcChangeLogDetailInfoItemBinding): RecyclerView.ViewHolder(mBinding.root) {
        fun bind(str: String?) {
            mBinding.tvInfo.text = str
        }
    }
}
