/*
 * Draws the global search rows in a RecyclerView, picking the layout and view holder for each row
 * from its GlobalSearchViewModel modeType. getItemViewType maps modeType to an int code,
 * onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder fills the
 * holder from the row at that position; contact rows are filled by handleContactView instead of a
 * bind method. Rows enter only through addLoadMoreData, and a Tag row at the front also feeds a
 * nested horizontal SearchTagAdapter. Every holder except the headers and the tag row passes taps
 * to the click callback given to the constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEmailListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcGlobalSearchItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcGlobalSearchMoreItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcGlobalSearchTagBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcGlobalSearchTitleActionItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLiveConnectionItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMessageListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSharedFileListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.Appearance
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MimeTypeRetriever
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.appendProviderType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedNameWithRptNumber
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getStaffContactDescription
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEnquiryAvatar
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.isInternalBot


/**
 * The main callback is shared by every holder that handles taps; tagClickCallBack is used only by
 * the nested tag list.
 */
class GlobalSearchListAdapter(
    private val globalSearchClickCallBack: (
        view: View, data: GlobalSearchViewModel
    ) -> Unit,
    tagClickCallBack: ((view: View, data: GlobalSearchViewModel) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * RecyclerView keeps a separate holder pool for each code, so each code must be unique. A code
     * with no branch in onCreateViewHolder is shown as a plain title header.
     */
    companion object {
        private const val ITEM_TYPE_UNKNOWN = 0
        private const val ITEM_TYPE_TITLE = 1
        private const val ITEM_TYPE_KEYWORD = 2
        private const val ITEM_TYPE_REGULAR = 3
        private const val ITEM_TYPE_CONNECTION = 4
        private const val ITEM_TYPE_CONTACT = 5
        private const val ITEM_TYPE_MESSAGE = 6
        private const val ITEM_TYPE_SHARED_FILE = 7
        private const val ITEM_TYPE_MORE = 8
        private const val ITEM_TYPE_TAG = 9
        private const val ITEM_TYPE_TITLE_ACTION = 10
        private const val ITEM_TYPE_PUBLIC_SPACE = 41
        private const val ITEM_TYPE_EMAIL = 11
        private const val ITEM_TYPE_TITLE_HIGH = 12
    }

    /**
     * Holds the binding of the most recently inflated tag row, so setTagData can reset that row's
     * background; it is null until a Tag row is created.
     */
    private var searchTagBinding: LcGlobalSearchTagBinding? = null

    /**
     * Backs every position; only addLoadMoreData changes it.
     */
    private val globalSearchList = mutableListOf<GlobalSearchViewModel>()

    init {
        // Stable ids come from getItemId, which returns the position, so an id belongs to a slot
        // rather than to the row's content.
        setHasStableIds(true)
    }

    /**
     * A single nested adapter shared by every tag row created; setTagData replaces its data.
     */
    private val searchTagAdapter = SearchTagAdapter(mutableListOf(), tagClickCallBack)

    /**
     * Title and high-title headers share HeaderViewHolder but use different layouts. Keyword and
     * regular rows use the same item layout but different holder classes, and the holder class is
     * what onBindViewHolder dispatches on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            ITEM_TYPE_TITLE -> {
                val headerBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.lc_global_search_title_item,
                    parent,
                    false
                )
                return HeaderViewHolder(headerBinding)
            }
            ITEM_TYPE_TITLE_HIGH -> {
                val headerBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.lc_global_search_title_high_item,
                    parent,
                    false
                )
                return HeaderViewHolder(headerBinding)
            }
            ITEM_TYPE_KEYWORD -> {
                val binding = LcGlobalSearchItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return KeywordViewHolder(binding, globalSearchClickCallBack)
            }
            ITEM_TYPE_REGULAR -> {
                val binding = LcGlobalSearchItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return RegularViewHolder(binding, globalSearchClickCallBack)
            }
            ITEM_TYPE_CONNECTION -> {
                val roomBinding = LcLiveConnectionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ConnectionViewHolder(roomBinding, globalSearchClickCallBack)
            }
            ITEM_TYPE_CONTACT -> {
                // Reads the signed-in user's type each time a contact holder is created; a visitor
                // gets the video call icon. The value is null when there is no core instance or no
                // user, and the icon is then left as the layout has it.
                val userType = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.type
                // Inflated through generic data binding and used as a plain view;
                // ContactViewHolder finds its children by id.
                val view = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),R.layout.lc_contact_list_item,parent,false).root
                return ContactViewHolder(view,userType,globalSearchClickCallBack)
            }
            ITEM_TYPE_MESSAGE -> {
                val roomBinding = LcMessageListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return MessageViewHolder(roomBinding, globalSearchClickCallBack)
            }
            ITEM_TYPE_SHARED_FILE -> {
                val roomBinding = LcSharedFileListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return SharedFileViewHolder(roomBinding, globalSearchClickCallBack)
            }
            ITEM_TYPE_MORE -> {
                val roomBinding = LcGlobalSearchMoreItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return MoreViewHolder(roomBinding, globalSearchClickCallBack)
            }
            ITEM_TYPE_TITLE_ACTION -> {
                val headerBinding = LcGlobalSearchTitleActionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return HeaderActionViewHolder(headerBinding, globalSearchClickCallBack)
            }
            ITEM_TYPE_PUBLIC_SPACE -> {
                val headerBinding = LcSpaceListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return PublicSpaceViewHolder(headerBinding, globalSearchClickCallBack)
            }
            ITEM_TYPE_TAG -> {
                val tagBinding = DataBindingUtil.inflate<LcGlobalSearchTagBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.lc_global_search_tag,
                    parent,
                    false
                )
                // Attaches the shared tag adapter with a horizontal layout. The returned holder is
                // an anonymous class with no bind, so onBindViewHolder skips it and the chips
                // change only through setTagData.
                tagBinding.rvSearchTag.adapter = searchTagAdapter
                tagBinding.rvSearchTag.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                // Replaces any earlier reference, so only the newest tag row has its background
                // reset.
                searchTagBinding = tagBinding
                return object : RecyclerView.ViewHolder(tagBinding.root) {}
            }
            ITEM_TYPE_EMAIL -> {
                val binding = LcEmailListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return EmailViewHolder(binding, globalSearchClickCallBack)
            }
            else ->{
                // Fallback for unmatched codes: a plain title header that its bind fills from the
                // row's header text.
                val headerBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.lc_global_search_title_item,
                    parent,
                    false
                )
                return HeaderViewHolder(headerBinding)
            }
        }
    }

    /**
     * Because this when is an expression, it must cover every ModeType, so a new mode will not
     * compile until it gets a code here. It also needs a branch in onCreateViewHolder; without one
     * it is shown as a plain title header.
     */
    override fun getItemViewType(position: Int): Int {
        return when (globalSearchList[position].modeType) {
            GlobalSearchViewModel.ModeType.Header -> ITEM_TYPE_TITLE
            GlobalSearchViewModel.ModeType.HeaderHigh -> ITEM_TYPE_TITLE_HIGH
            GlobalSearchViewModel.ModeType.Keyword -> ITEM_TYPE_KEYWORD
            GlobalSearchViewModel.ModeType.Regular -> ITEM_TYPE_REGULAR
            GlobalSearchViewModel.ModeType.Connection -> ITEM_TYPE_CONNECTION
            GlobalSearchViewModel.ModeType.Contact -> ITEM_TYPE_CONTACT
            GlobalSearchViewModel.ModeType.Message -> ITEM_TYPE_MESSAGE
            GlobalSearchViewModel.ModeType.SharedFile -> ITEM_TYPE_SHARED_FILE
            GlobalSearchViewModel.ModeType.More -> ITEM_TYPE_MORE
            GlobalSearchViewModel.ModeType.Tag -> ITEM_TYPE_TAG
            GlobalSearchViewModel.ModeType.HeaderAction -> ITEM_TYPE_TITLE_ACTION
            GlobalSearchViewModel.ModeType.PublicSpace -> ITEM_TYPE_PUBLIC_SPACE
            GlobalSearchViewModel.ModeType.Email -> ITEM_TYPE_EMAIL
        }
    }

    /**
     * Offset 0 replaces the list; any other offset appends to it. Example: offset 0 with three
     * rows leaves three rows, and a later call with offset 20 and two rows leaves five. When the
     * first incoming row is a Tag row, its payload is pushed into the tag adapter before the rows
     * are added. notifyDataSetChanged redraws every row.
     */
    fun addLoadMoreData(data: List<GlobalSearchViewModel>, offset: Int) {
        if (offset == 0) globalSearchList.clear()
        if (data.isNotEmpty() && data[0].modeType == GlobalSearchViewModel.ModeType.Tag) {
            // A Tag row's payload is expected to be the list of chip rows; a value that is not a
            // List throws here.
            setTagData(data[0].data as List<GlobalSearchViewModel>)
        }
        globalSearchList.addAll(data)
        notifyDataSetChanged()
    }


    /**
     * Dispatches on the holder class, not on the view type. The tag row's anonymous holder matches
     * no branch and is left as it is, and contact rows go to handleContactView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.bind(globalSearchList[position])
            }
            is RegularViewHolder -> {
                holder.bind(globalSearchList[position])
            }
            is KeywordViewHolder -> {
                holder.bind(globalSearchList[position])
            }
            is ConnectionViewHolder -> {
                holder.bind(globalSearchList[position])
            }
            is ContactViewHolder -> {
                handleContactView(holder, globalSearchList[position])
            }
            is MessageViewHolder -> {
                holder.bind(globalSearchList[position])
            }
            is SharedFileViewHolder -> {
                holder.bind(globalSearchList[position])
            }
            is MoreViewHolder -> {
                holder.bind(globalSearchList[position])
            }
            is HeaderActionViewHolder -> {
                holder.bind(globalSearchList[position])
            }
            is PublicSpaceViewHolder -> {
                holder.bind(globalSearchList[position])
            }
            is EmailViewHolder -> {
                holder.bind(globalSearchList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return globalSearchList.size
    }

    /**
     * Replaces the chips and removes the background of the tag list, if a tag row has been
     * inflated.
     */
    private fun setTagData(data: List<GlobalSearchViewModel>) {
        searchTagAdapter.setData(data)
        searchTagBinding?.rvSearchTag?.setBackgroundResource(0)
    }

    /**
     * Fills a contact row from a ContactViewModel payload: the name with agent status appended,
     * the availability dot, the description, the avatar and the icon tint. Any other payload type
     * throws at the cast.
     */
    private fun handleContactView(
        viewHolder: RecyclerView.ViewHolder,
        globalSearchViewModel: GlobalSearchViewModel
    ) {
        val headerViewHolder = viewHolder as ContactViewHolder

        val contactViewModel = globalSearchViewModel.data as ContactViewModel
        val contact = contactViewModel.contact
        // Staff status depends only on the provider; it controls the availability dot, where the
        // description comes from and which avatar is the default.
        val isStaff = contactViewModel.contact.provider == LiveConnectContactProviderType.STAFF
        val agentStatusName = AgentStatusUtils.genAgentStatusDisplayName(
            viewHolder.itemView.context,
            contact
        )
        headerViewHolder.nameTextView.text =
            contact.getFormattedNameWithRptNumber().plus(agentStatusName)
        if (isStaff) {
            headerViewHolder.availabilityImageView.visibility = View.VISIBLE
            // The dot color comes from the contact's presence combined with its staff
            // availability.
            headerViewHolder.availabilityImageView.setColorFilter(
                getAvailabilityColor(
                    contactViewModel.contact.presence,
                    contactViewModel.contact.staffAvailability
                )
            )
        } else {
            headerViewHolder.availabilityImageView.visibility = View.GONE
        }

        // The listener is set on every bind, so a recycled row reports its current contact.
        headerViewHolder.itemView.setOnClickListener {
            headerViewHolder.clickCallback(it, globalSearchViewModel)
        }

        val descriptionTextView = headerViewHolder.descriptionTextView
        // Staff get their own description, Salesforce contacts get an empty one, and every other
        // provider gets the generic customer-contact label. A blank result hides the description
        // view, so Salesforce rows never show a description line.
        val description = if (isStaff) {
            contact.getStaffContactDescription(viewHolder.itemView.context)
        } else if (contact.provider == LiveConnectContactProviderType.SALES_FORCE) {
            ""
        } else viewHolder.itemView.context.getString(R.string.lc_contact_text_customerContact)
        if (description.isBlank()) {
            descriptionTextView.visibility = View.GONE
        } else {
            descriptionTextView.text = description
            // The provider type is appended after the text is set, so it follows the description.
            descriptionTextView.appendProviderType(contact.provider)
            descriptionTextView.visibility = View.VISIBLE
        }

        // Non-staff contacts default to the room avatar, staff with an internal bot type get the
        // bot avatar, and other staff get the name-based avatar. Example: a Salesforce contact is
        // not staff, so it gets ROOM.
        val avatarType = when {
            !isStaff -> AvatarDefaultType.ROOM
            contact.botType?.isInternalBot() == true -> AvatarDefaultType.BOT
            else -> AvatarDefaultType.USER_NAME
        }

        // Null first or last names become empty strings before they reach the avatar.
        headerViewHolder.avatarView.setData(
            UserData(
                name = contact.firstName ?: "",
                lastName = contact.lastName ?: "",
                avatar = contact.icon,
                defaultAvatar = avatarType,
                crmType = contact.getAvatarCrmType()
            )
        )

        // Tints the call icons again on every bind, so recycled rows follow the current
        // appearance.
        headerViewHolder.applyAppearance()
    }

    /**
     * The id equals the position; for example, the third row always has id 2 whatever it holds.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Works on a generic binding and finds tv_title by id, so both title layouts need that id;
     * when the view is missing, the title is left unset.
     */
    class HeaderViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: GlobalSearchViewModel) {
            val tvTitle = binding.root.findViewById<TextView>(R.id.tv_title)
            tvTitle?.text = data.header
        }
    }

    class KeywordViewHolder(
        val binding: LcGlobalSearchItemBinding,
        val clickCallback: (view: View, data: GlobalSearchViewModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Binds the row's payload to the layout's data variable and sets the tap listener again on
         * each bind, so a recycled row reports its current data.
         */
        fun bind(data: GlobalSearchViewModel) {
            binding.searchItem.setOnClickListener {
                clickCallback(it, data)
            }
            binding.setVariable(BR.data, data.data)
        }
    }

    class RegularViewHolder(
        val binding: LcGlobalSearchItemBinding,
        val clickCallback: (view: View, data: GlobalSearchViewModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Binds the same way as KeywordViewHolder; GlobalSearchFragment's callback ignores these
         * taps because it acts only on Keyword rows.
         */
        fun bind(data: GlobalSearchViewModel) {
            binding.searchItem.setOnClickListener {
                clickCallback(it, data)
            }
            binding.setVariable(BR.data, data.data)
        }
    }

    /**
     * Looks its views up by id once; handleContactView fills them. The video call icon becomes
     * visible only for visitors and is never hidden again in this class; the call icon keeps its
     * layout visibility.
     */
    class ContactViewHolder(
        itemView: View,
        type: LiveConnectUserType?,
        val clickCallback: (view: View, data: GlobalSearchViewModel) -> Unit
    ) : RecyclerView.ViewHolder(itemView), Appearance {
        val nameTextView: TextView = itemView.findViewById(R.id.tv_contact_name)
        val descriptionTextView: TextView = itemView.findViewById(R.id.tv_contact_description)
        val avatarView: LiveConnectAvatar = itemView.findViewById(R.id.iv_contact_avatar)

        val availabilityImageView: ImageView =
            itemView.findViewById(R.id.iv_contact_availability)
        val callImageView: ImageView = itemView.findViewById(R.id.iv_contact_call)
        private val videoCallImageView: ImageView =
            itemView.findViewById(R.id.iv_contact_video_call)

        init {
            if (type == LiveConnectUserType.VISITOR) {
                videoCallImageView.visibility = View.VISIBLE
            }
        }

        /**
         * Tints both call icons through AppearanceManager; handleContactView calls this at the end
         * of every bind.
         */
        override fun applyAppearance() {
            AppearanceManager.tint(callImageView)
            AppearanceManager.tint(videoCallImageView)
        }
    }

    /**
     * Shows a space from a ConnectionData payload with a group-room avatar and a join button in
     * the secondary color. A payload of any other type leaves the avatar as the last bind set it,
     * while the button text and color are still set.
     */
    class PublicSpaceViewHolder(val binding: LcSpaceListItemBinding,
                                val clickCallback: (view: View, data: GlobalSearchViewModel) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: GlobalSearchViewModel) {
            binding.root.setOnClickListener {
                clickCallback(it, data)
            }
            val context = binding.root.context
            binding.setVariable(BR.data, data.data)
            (data.data as? ConnectionData)?.let {
                binding.spaceAvatar.setData(
                    UserData(
                        name = "",
                        lastName = "",
                        avatar = it.avatarUrl,
                        defaultAvatar = AvatarDefaultType.ROOM,
                        roomType = M800RoomType.GROUP
                    )
                )
            }
            binding.tvJoinedStatus.text = context.getString(R.string.lc_common_join)
            binding.tvJoinedStatus.setButtonColor(CustomManager.getColorSecondary())
        }
    }

    /**
     * Shows a conversation row from a ConnectionData payload, with dragging locked so the swipe
     * layout cannot open. Direct rooms show availability and append the agent status to the title,
     * inquiry rooms use the enquiry avatar, and Salesforce-linked rows use the CRM display name. A
     * payload of any other type only hides the availability view.
     */
    class ConnectionViewHolder(
        val binding: LcLiveConnectionItemBinding,
        val clickCallback: (view: View, data: GlobalSearchViewModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: GlobalSearchViewModel) {
            binding.roomItem.setOnClickListener {
                clickCallback(it, data)
            }
            binding.swipeLayout.setLockDrag(true)
            (data.data as? ConnectionData)?.let { connectionData ->
                val connectionType: M800RoomType? = connectionData.room?.type
                val isOneToOneChat: Boolean = connectionType == M800RoomType.DIRECT
                binding.availability.visibility = if (isOneToOneChat) View.VISIBLE else View.GONE
                val availabilityStr = if (isOneToOneChat) {
                    AgentStatusUtils.genAgentStatusDisplayName(binding.root.context, connectionData.presence, connectionData.agentStatus)
                } else {
                    ""
                }
                // Sets the CRM type on the first user object itself, which the avatar then reads.
                val userData = connectionData.users.firstOrNull()?.apply {
                    crmType = connectionData.crmInfo?.crmType
                }
                // Both inquiry room types skip the user avatar and use the enquiry avatar instead.
                if (connectionType in setOf(M800RoomType.INQUIRY, M800RoomType.OMNI_INQUIRY)) {
                    binding.avatar.showEnquiryAvatar(connectionData, false);
                } else {
                    binding.avatar.setData(
                        user = userData,
                        room = connectionData.room,
                        isPstn = connectionData.isPstn,
                        isContact = connectionData.contactAccessible
                    )
                }
                val userName = if (connectionData.crmInfo?.crmType == MaaiiConnectCRMType.SALESFORCE) {
                    connectionData.crmInfo?.displayName
                } else connectionData.userName

                binding.setVariable(BR.data, connectionData)
                // The main title is set after binding the data variable; direct rooms get the
                // status text appended and other rooms get an empty suffix.
                binding.mainTitle.text = userName + availabilityStr
            } ?: run {
                binding.availability.visibility = View.GONE
            }

            (data.data as? ConnectionData)?.let { connectionData ->
                binding.root.post {
                    // Runs in a runnable posted after bind returns; the typing text takes priority
                    // over the last message text.
                    binding.subTitle.text = if (connectionData.isTypingStatus) {
                        binding.root.context.getString(R.string.lc_im_typing)
                    } else {
                        connectionData.message?.message
                    }
                }
            }
        }
    }

    class MessageViewHolder(
        val binding: LcMessageListItemBinding,
        val clickCallback: (view: View, data: GlobalSearchViewModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Shows the header and time as given, and shows the description with the keyword
         * highlighted through generated HTML parsed in legacy mode.
         */
        fun bind(data: GlobalSearchViewModel) {
            binding.searchItem.setOnClickListener {
                clickCallback(it, data)
            }
            binding.tvMessageName.text = data.header
            binding.tvMessageDescription.text = HtmlCompat.fromHtml(GlobalSearchUtils.getHighLightTextHtml(data.description, data.keyword), HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.tvMessageTime.text = data.time
        }
    }


    class EmailViewHolder(
        val binding: LcEmailListItemBinding,
        val clickCallback: (view: View, data: GlobalSearchViewModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Highlights the keyword in the name, description and subtitle through generated HTML. The
         * payload must be an M800Message, and the preview icon shows only when its first
         * attachment has a preview URL.
         */
        fun bind(data: GlobalSearchViewModel) {
            binding.searchItem.setOnClickListener {
                clickCallback(it, data)
            }
            binding.tvEmailName.text = HtmlCompat.fromHtml(GlobalSearchUtils.getHighLightTextHtml(data.header, data.keyword), HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.tvEmailDescription.text = HtmlCompat.fromHtml(GlobalSearchUtils.getHighLightTextHtml(data.description, data.keyword), HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.tvEmailSubTitle.text = HtmlCompat.fromHtml(GlobalSearchUtils.getHighLightTextHtml(data.subTitle, data.keyword), HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.tvEmailTime.text = data.time
            (data.data as M800Message).let {
                val fileInfo = it.fileInfoList?.firstOrNull()
                if (fileInfo?.previewUrl != null){
                    binding.ivEmailPreview.visibility = View.VISIBLE
                }else binding.ivEmailPreview.visibility = View.GONE
            }
        }
    }


    class SharedFileViewHolder(
        val binding: LcSharedFileListItemBinding,
        val clickCallback: (view: View, data: GlobalSearchViewModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The payload must be an M800Message; the icon is chosen from the first attachment's MIME
         * type, and a missing type is passed to MimeTypeRetriever as null.
         */
        fun bind(data: GlobalSearchViewModel) {
            binding.searchItem.setOnClickListener {
                clickCallback(it, data)
            }
            val m800Message = data.data as M800Message
            binding.tvFileName.text = data.header
            binding.tvFileDescription.text = data.description

            val fileMimeType = m800Message.fileInfoList?.firstOrNull()?.mimeType
            val iconResId = MimeTypeRetriever.getExtensionIconResId(fileMimeType)
            binding.ivFileIcon.setImageResource(iconResId)
        }
    }

    class MoreViewHolder(
        val binding: LcGlobalSearchMoreItemBinding,
        val clickCallback: (view: View, data: GlobalSearchViewModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Binds no payload; it only forwards taps to the callback.
         */
        fun bind(data: GlobalSearchViewModel) {
            binding.searchItem.setOnClickListener {
                clickCallback(it, data)
            }
        }
    }

    class HeaderActionViewHolder(
        val binding: LcGlobalSearchTitleActionItemBinding,
        val clickCallback: (view: View, data: GlobalSearchViewModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Only the action label is clickable. The payload must be GlobalSearchHeaderActionData,
         * and after the cast the next line reads actionTitle straight from data.data.
         */
        fun bind(data: GlobalSearchViewModel) {
            binding.tvAction.setOnClickListener {
                clickCallback(it, data)
            }
            binding.tvTitle.text = (data.data as GlobalSearchHeaderActionData).title
            binding.tvAction.text = data.data.actionTitle
        }
    }
}
