/*
 * Feeds a RecyclerView with contact rows grouped under section headers, where a header is inserted
 * before each contact whose initial (or its own header text) differs from the one before. Callers
 * push data through setContactList or, in native mode, setNativeContactList, filterNativeContacts
 * and loadMoreNativeContacts; each of these rebuilds sectionList and then notifies the whole list.
 * Adapter positions interleave headers and contacts, so getItem maps a position back to either a
 * header in sectionList or a contact from getContactList. The item count, view types, stable ids
 * and binding all go through that mapping. The mode passed at construction decides which contacts
 * survive filtering and which buttons and click handlers a row gets.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcContactListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcListInitialHeaderBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.Appearance
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.formatNumberWithPlusPrefix
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getNativeContactDisplayName
import com.m800.liveconnect.mobile.sdk.uikit.utils.isContactManagementEnable
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.isInternalBot

/**
 * mode may be null, in which case every when over it falls to its else branch: the current user is
 * dropped and a row tap reports the contact to listener.
 */
class ContactListAdapter(private val mode: LiveConnectContactListFragment.Mode?, private val listener: LiveConnectContactListFragment.ContactSelectedListener?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Contacts kept by the mode filter in setContactList; this is the row source in every mode
     * except DEFAULT_NATIVE.
     */
    private var contactList: List<ContactViewModel> = mutableListOf()
    /**
     * Null means no native search is active; a non-null list, even an empty one, makes
     * getContactList show it instead of nativeContactList.
     */
    private var filteredNativeContactList: List<ContactViewModel>? = null
    /**
     * Full native list from setNativeContactList, kept so filterNativeContacts and clearing the
     * search can start from it again.
     */
    private var nativeContactList: List<ContactViewModel> = mutableListOf()
    /**
     * Cap on how many native rows are shown and sectioned; reset to 200 on each new list or query.
     */
    private var nativeContactLimit: Int = 200
    /**
     * Header rows in ascending adapter position; each headerPosition counts the headers before it,
     * which getItem relies on.
     */
    private var sectionList: MutableList<ContactViewModel> = mutableListOf()
    /**
     * eId of the contact whose check mark is drawn as selected in SINGLE_SELECT mode; null means
     * none.
     */
    private var singleSelectId: String? = null
    var contactActionListener: ContactActionListener? = null

    companion object {
        /**
         * View type ids; they also prefix the string hashed in getItemId so a header and the first
         * contact of its section get different ids.
         */
        private const val LAYOUT_HEADER = 0
        private const val LAYOUT_CHILD = 1
    }

    init {
        // Stable ids come from getItemId, which hashes the view type together with the contact id.
        this.setHasStableIds(true)
    }

    /**
     * mergeExcludeIds must be non-null for the two LINK modes, otherwise their filters keep
     * nothing; eIds listed in it are dropped from the result.
     */
    fun setContactList(contactList: List<ContactViewModel>, mergeExcludeIds: List<String>? = null) {
        val myself = getMyEid()
        this.contactList = when (mode) {
            // CALL keeps callable entries other than the current user: staff that are not bots, or
            // anyone whose first phone entry has a value.
            LiveConnectContactListFragment.Mode.CALL -> contactList.filter { it.contact.eId != myself && ((it.contact.provider == LiveConnectContactProviderType.STAFF && it.contact.role != LiveConnectRole.BOT) || it.contact.phones.firstOrNull()?.value != null) }
            LiveConnectContactListFragment.Mode.LINK_EXTERNAL -> {
                // With company contact management on, a non-admin only sees customers they own;
                // with it off, or for admins, every customer not excluded qualifies.
                val isCompanyAccess = isContactManagementEnable()
                val isAdmin = UpgradeManager.isAdmin.value == true
                contactList.filter { it.contact.provider == LiveConnectContactProviderType.CUSTOMER && mergeExcludeIds != null && !mergeExcludeIds.contains(it.contact.eId) && (!isCompanyAccess || isAdmin || myself == it.contact.ownerId) }
            }
            // LINK_SALES_FORCE keeps Salesforce contacts not in mergeExcludeIds; any other mode,
            // null included, only drops the current user.
            LiveConnectContactListFragment.Mode.LINK_SALES_FORCE -> contactList.filter { it.contact.provider == LiveConnectContactProviderType.SALES_FORCE && mergeExcludeIds != null && !mergeExcludeIds.contains(it.contact.eId) }
            else -> contactList.filter { it.contact.eId != myself }
        }
        // Sections are rebuilt from the same filtered list so headers and rows stay in step; the
        // full notify follows because positions can shift anywhere.
        generateContactListWithSections(this.contactList)
        notifyDataSetChanged()
    }

    fun setNativeContactList(nativeContactList: List<ContactViewModel>) {
        // Ignored outside DEFAULT_NATIVE, where getContactList never reads nativeContactList.
        if (!isNativeContactMode()) {
            return
        }
        // A new list starts again at the first 200 rows.
        resetNativeContactLimit()
        this.nativeContactList = nativeContactList
        generateContactListWithSections(nativeContactList)
        notifyDataSetChanged()
    }

    /**
     * Raises the limit by 200 rows and rebuilds sectionList over the rows now within the limit.
     */
    fun loadMoreNativeContacts() {
        nativeContactLimit += 200
        generateContactListWithSections(filteredNativeContactList ?: nativeContactList)
        notifyDataSetChanged()
    }

    /**
     * A null or empty query clears the filter; otherwise a row matches when its formatted name or
     * any of its phone values contains the query, ignoring case. Example: query "123" keeps a
     * contact with phone "5551234" even if the name does not match.
     */
    fun filterNativeContacts(query: String?) {
        // Each new query starts again from the first 200 matches.
        resetNativeContactLimit()

        if (query.isNullOrEmpty()) {
            filteredNativeContactList = null
            generateContactListWithSections(this.nativeContactList)
        } else {
            val filteredList = nativeContactList.filter {
                it.contactData.getFormattedNameWithRptNumber().contains(query, true) || containPhoneNumber(query, it.contactData.phones.mapNotNull { data -> data.value })
            }
            filteredNativeContactList = filteredList
            generateContactListWithSections(filteredList)
        }
        notifyDataSetChanged()
    }

    private fun resetNativeContactLimit() {
        nativeContactLimit = 200
    }

    private fun isFiltering(): Boolean {
        return filteredNativeContactList != null
    }

    private fun isNativeContactMode(): Boolean {
        return mode == LiveConnectContactListFragment.Mode.DEFAULT_NATIVE
    }

    /**
     * Case-insensitive substring test over each phone string; a null list or no hit gives false.
     */
    private fun containPhoneNumber(number: String, phoneList: List<String>?): Boolean {
        phoneList?.forEach {
            if (it.contains(number, true)) {
                return true
            }
        }

        return false
    }

    /**
     * Headers plus visible contacts; sectionList was built from the same capped list, so the two
     * agree.
     */
    override fun getItemCount(): Int {
        return sectionList.size + getContactList().size
    }

    /**
     * Finds the header at or before position: the first header whose headerPosition is at least
     * position marks it, stepping back one unless position is that header itself; if none
     * qualifies, the last header applies. A contact's index is position minus the headers up to
     * and including that one. Example: Alice, Adam, Bob give headers A at 0 and B at 3; position 2
     * stops at B, steps back to A and returns contact 2 - 1 = 1, Adam; position 4 passes both and
     * returns 4 - 2 = 2, Bob.
     */
    private fun getItem(position: Int): ContactViewModel {
        var previousOffset = 0
        var sectionIndex = sectionList.size - 1
        var targetSection: ContactViewModel = sectionList[sectionIndex]
        for (c in sectionList) {
            if(position <= c.headerPosition) {
                sectionIndex = if(position == c.headerPosition) previousOffset else previousOffset - 1
                targetSection = sectionList[sectionIndex]
                break
            }
            previousOffset++
        }

        return if(position == targetSection.headerPosition) {
            targetSection
        } else {
            getContactList()[position - (sectionIndex + 1)]
        }
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // Headers carry the first contact of their section, so the view type prefix keeps "0/id"
        // and "1/id" apart before the string hash is widened to Long.
        return "${getItemViewType(position)}/${item.contact.id}".hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).modelType == ContactViewModel.ModeType.Header) LAYOUT_HEADER
        else LAYOUT_CHILD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LAYOUT_CHILD -> {
                // The signed-in user's type is read once per holder; for a VISITOR the holder
                // shows the video call icon from creation.
                val myLiveConnectUserType = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.type
                ContactViewHolder(LcContactListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false).root, myLiveConnectUserType)
            }
            else -> ContactHeaderHolder(LcListInitialHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false).root)
        }
    }

    /**
     * Redraws every row so both the previous and the new selection update.
     */
    fun setSelectId(selectId: String?) {
        this.singleSelectId = selectId
        notifyDataSetChanged()
    }

    /**
     * Dispatches on the item's model type, which is the same test getItemViewType used to pick the
     * holder class.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item.modelType) {
            ContactViewModel.ModeType.Contact -> handleContactView(viewHolder, item)
            else -> handleHeaderView(viewHolder, item)
        }
    }

    /**
     * Fills name, presence dot, mode buttons, description, verified badge and avatar;
     * applyAppearance then tints the buttons that handleContactViewUIByMode set up, and the check
     * image is drawn last.
     */
    private fun handleContactView(viewHolder: RecyclerView.ViewHolder, contactViewModel: ContactViewModel) {
        val contactViewHolder = viewHolder as ContactViewHolder
        val contact = contactViewModel.contact
        val isStaff = contactViewModel.contact.provider == LiveConnectContactProviderType.STAFF

        setContactListDisplayName(contact, contactViewHolder)

        // Only staff show the availability dot, coloured from presence and staff availability;
        // other rows hide it so a recycled holder drops it.
        if (isStaff) {
            contactViewHolder.availabilityImageView.visibility = View.VISIBLE
            contactViewHolder.availabilityImageView.setColorFilter(getAvailabilityColor(contactViewModel.contact.presence, contactViewModel.contact.staffAvailability))
        } else {
            contactViewHolder.availabilityImageView.visibility = View.GONE
        }

        handleContactViewUIByMode(contactViewHolder, contactViewModel)

        // Description source: the staff description, a fixed local-device label in native mode,
        // nothing for Salesforce, or customer level and type otherwise; appendProviderType then
        // adds to whatever was set.
        contactViewHolder.descriptionTextView.text = if (isStaff) {
            contact.getStaffContactDescription(viewHolder.itemView.context)
        } else if (isNativeContactMode()) {
            viewHolder.itemView.context.getString(R.string.lc_native_contact_local_device)
        } else if (contact.provider == LiveConnectContactProviderType.SALES_FORCE) {
            ""
        } else {
            contact.appendCustomerLevelAndType(viewHolder.itemView.context)
        }
        contactViewHolder.descriptionTextView.appendProviderType(contactViewModel.contact.provider)
        // Hidden when the final text is blank so the row does not reserve an empty line.
        contactViewHolder.descriptionTextView.visibility = if (contactViewHolder.descriptionTextView.text.isBlank()) View.GONE else View.VISIBLE
        contactViewHolder.verifiedImageView.visibility =  if (!contact.hasVerifiedData()) View.GONE else View.VISIBLE

        // Native and customer contacts get the room-style default avatar, marked Salesforce when
        // they have any Salesforce linkage; Salesforce contacts always get that mark; the rest get
        // the bot avatar for internal bots or the name-based one.
        when (contactViewModel.contact.provider) {
            LiveConnectContactProviderType.NATIVE, LiveConnectContactProviderType.CUSTOMER -> {
                contactViewHolder.avatarView.setData(UserData(contact.firstName,
                    contact.lastName, contact.icon, AvatarDefaultType.ROOM, crmType =
                    if (contactViewModel.contact.salesforceLinkage.isNotEmpty()) MaaiiConnectCRMType.SALESFORCE else MaaiiConnectCRMType.UNKNOWN))
            }
            LiveConnectContactProviderType.SALES_FORCE -> {
                contactViewHolder.avatarView.setData(UserData(contact.firstName,
                    contact.lastName, contact.icon, AvatarDefaultType.ROOM, crmType = MaaiiConnectCRMType.SALESFORCE))
            }
            else -> {
                contactViewHolder.avatarView.setData(UserData(contact.firstName,
                    contact.lastName, contact.icon, if (contact.botType.isInternalBot()) AvatarDefaultType.BOT else AvatarDefaultType.USER_NAME))
            }
        }

        contactViewHolder.applyAppearance()

        // The contact's eId is compared with singleSelectId to choose the checked or unchecked
        // drawable.
        updateContactViewHolderSingleSelectedUI(contactViewHolder, contact.eId)
    }

    private fun setContactListDisplayName(contact: M800Contact, contactViewHolder: ContactViewHolder) {
        // Native contacts without a display name show their first phone number instead
        contactViewHolder.nameTextView.text = if (contact.provider == LiveConnectContactProviderType.NATIVE) {
            // A null or blank display name falls back to the first phone formatted with a plus
            // prefix, then to an empty string.
            getNativeContactDisplayName(contact, false)
                .takeIf { !it.isNullOrBlank() } ?: contact.phones.firstOrNull()?.value?.formatNumberWithPlusPrefix() ?: ""
        } else {
            // Other providers show the formatted name with its suffix, followed by the
            // agent-status text from AgentStatusUtils.
            val statusDisplayNameExtension = AgentStatusUtils.genAgentStatusDisplayName(contactViewHolder.itemView.context, contact)
            "${contact.getFormattedNameWithRptNumber()}$statusDisplayNameExtension"
        }
    }

    /**
     * Wires the row's buttons and click handlers for the current mode; the lambdas capture this
     * row's contact and each bind replaces them, so a recycled holder reports the contact it now
     * shows.
     */
    private fun handleContactViewUIByMode(contactViewHolder: ContactViewHolder, contactViewModel: ContactViewModel) {
        val contact = contactViewModel.contact
        val isStaff = contactViewModel.contact.provider == LiveConnectContactProviderType.STAFF
        when (mode) {
            LiveConnectContactListFragment.Mode.CALL -> {
                contactViewHolder.callImageView.visibility = View.VISIBLE
                contactViewHolder.callImageView.setOnClickListener {
                    contactActionListener?.onCallClicked(contactViewModel.contact)
                }
                // In CALL mode video calls are offered to staff only.
                contactViewHolder.videoCallImageView.visibility = if(isStaff) View.VISIBLE else View.GONE
                contactViewHolder.videoCallImageView.setOnClickListener {
                    contactActionListener?.onVideoCallClicked(contactViewModel.contact)
                }
                contactViewHolder.itemView.setOnClickListener {
                    listener?.onContactSelected(contactViewModel.contact)
                }
            }

            // Only the check image takes clicks here: tapping the selected contact clears the
            // selection and reports null, tapping another selects it. singleSelectId changes
            // without a notify, so the drawables change on the next bind.
            LiveConnectContactListFragment.Mode.SINGLE_SELECT -> {
                contactViewHolder.selectCheckImage.visibility = View.VISIBLE
                contactViewHolder.selectCheckImage.setOnClickListener {
                    if (singleSelectId.equals(contact.eId)) {
                        this.singleSelectId = null
                        listener?.onContactSelected(null)
                    } else {
                        this.singleSelectId = contact.eId
                        listener?.onContactSelected(contact)
                    }
                }
            }

            else -> {
                // Other modes hide the check, select on row tap and show the conflict marker only
                // when isConflict is true; null counts as false.
                contactViewHolder.selectCheckImage.visibility = View.GONE
                contactViewHolder.itemView.setOnClickListener {
                    listener?.onContactSelected(contactViewModel.contact)
                }
                contactViewHolder.conflictImageView.visibility = if (contact.isConflict == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Shows the checked drawable tinted with the secondary colour when key equals singleSelectId,
     * otherwise the unchecked one in light grey; setLayerList is applied to each newly loaded
     * LayerDrawable before it is shown.
     */
    private fun updateContactViewHolderSingleSelectedUI(contactViewHolder: ContactViewHolder, key: String?) {
        if (singleSelectId == key) {
            val layerList = contactViewHolder.itemView.resources.getDrawable(R.drawable.lc_circle_checked) as LayerDrawable
            layerList.setLayerList()
            contactViewHolder.selectCheckImage.setImageDrawable(layerList)
            contactViewHolder.selectCheckImage.setColorFilter(CustomManager.getColorSecondary())
        } else {
            val layerList = contactViewHolder.itemView.resources.getDrawable(R.drawable.lc_circle_uncheck) as LayerDrawable
            layerList.setLayerList()
            contactViewHolder.selectCheckImage.setImageDrawable(layerList)
            contactViewHolder.selectCheckImage.setColorFilter(CustomManager.getColorLightGrey())
        }
    }

    /**
     * Shows the section label and tints it.
     */
    private fun handleHeaderView(viewHolder: RecyclerView.ViewHolder, contactViewModel: ContactViewModel) {
        val contactHeaderHolder = viewHolder as ContactHeaderHolder
        contactHeaderHolder.headerTextView.text = contactViewModel.header
        contactHeaderHolder.applyAppearance()
    }

    /**
     * Rows shown: in native mode the filtered list while a search is active, else the full native
     * list, both capped at nativeContactLimit; in other modes the mode-filtered contactList. A
     * null result becomes an empty list.
     */
    private fun getContactList(): List<ContactViewModel> {
        return if (isNativeContactMode()) {
            if (isFiltering()) {
                this.filteredNativeContactList?.take(nativeContactLimit)
            } else {
                this.nativeContactList.take(nativeContactLimit)
            }
        } else {
            contactList
        } ?: listOf()
    }

    /**
     * A header is added before a contact when its lowercased initial differs from the current
     * section key, unless the contact carries its own header equal to that key. The key then
     * becomes the contact's header if it has one, else the initial. In native mode only the first
     * nativeContactLimit rows are scanned, matching getContactList.
     */
    private fun generateContactListWithSections(contactList: List<ContactViewModel>) {
        sectionList.clear()
        // Section key before any contact has been seen.
        var lastInitials = "\u0000"

        val list = if (isNativeContactMode()) {
            contactList.take(nativeContactLimit)
        } else {
            contactList
        }

        list.forEachIndexed { index, contactViewModel ->
            val contact = contactViewModel.contact
            val initials = contact.getInitialText().lowercase()

            if (lastInitials == initials || contactViewModel.header?.equals(lastInitials) == true) return@forEachIndexed

            // headerPosition is index plus the headers already added, which is the header's own
            // adapter position; the label is the uppercased initial or the contact's header text,
            // and the header keeps the contact so getItemId has an id for it.
            sectionList.add(
                    if(contactViewModel.header.isNullOrEmpty())
                        ContactViewModel(ContactViewModel.ModeType.Header, initials.uppercase(), index + sectionList.size, contact=contact)
                    else
                        ContactViewModel(ContactViewModel.ModeType.Header, contactViewModel.header, index + sectionList.size, contact=contact)
                )

            lastInitials = if (contactViewModel.header.isNullOrEmpty()) initials else contactViewModel.header.orEmpty()
        }

    }

    /**
     * Holder for a section header row; its label is tinted through AppearanceManager.
     */
    class ContactHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Appearance {
        val headerTextView: TextView = itemView.findViewById(R.id.initial_header_text)

        override fun applyAppearance() {
            AppearanceManager.tint(headerTextView)
        }
    }

    /**
     * Looks up all row views once per holder so binding does not repeat findViewById.
     */
    class ContactViewHolder(itemView: View, userType: LiveConnectUserType?) : RecyclerView.ViewHolder(itemView),
        Appearance {
        val avatarFrameLayout: FrameLayout = itemView.findViewById(R.id.contact_avatar_container)
        val nameTextView: TextView = itemView.findViewById(R.id.tv_contact_name)
        val verifiedImageView: ImageView = itemView.findViewById(R.id.iv_verified)
        val descriptionTextView: TextView = itemView.findViewById(R.id.tv_contact_description)
        val avatarView: LiveConnectAvatar = itemView.findViewById(R.id.iv_contact_avatar)
        val availabilityImageView: ImageView = itemView.findViewById(R.id.iv_contact_availability)
        val callImageView: ImageView = itemView.findViewById(R.id.iv_contact_call)
        val videoCallImageView: ImageView = itemView.findViewById(R.id.iv_contact_video_call)
        val nativeCallImageView: ImageView = itemView.findViewById(R.id.iv_native_contact_call)
        val nativeSMSImageView: ImageView = itemView.findViewById(R.id.iv_native_contact_sms)
        val conflictImageView: ImageView = itemView.findViewById(R.id.iv_conflict)
        val selectCheckImage: ImageView = itemView.findViewById(R.id.iv_check_btn)
        val btnLayout: ConstraintLayout = itemView.findViewById(R.id.cl_contact_btn)

        init {
            if(userType == LiveConnectUserType.VISITOR) {
                videoCallImageView.visibility = View.VISIBLE
            }
        }

        /**
         * Only the call and video call icons are tinted.
         */
        override fun applyAppearance() {
            AppearanceManager.tint(callImageView)
            AppearanceManager.tint(videoCallImageView)
        }
    }

    /**
     * Callbacks for a row's call buttons; the CALL mode handlers invoke onCallClicked and
     * onVideoCallClicked with that row's contact.
     */
    interface ContactActionListener {
        fun onCallClicked(contact: M800Contact)
        fun onVideoCallClicked(contact: M800Contact)
        fun onNativeCallClicked(contact: M800Contact)
        fun onNativeSmsClicked(contact: M800Contact)
    }
}
