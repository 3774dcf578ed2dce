/*
 * Builds the list of rooms and contacts a message can be forwarded to, as sections that each start
 * with a made-up header row. setData keeps contacts and rooms in separate lists and joins them
 * into mDataList with contacts first. When mFilteredList is not null, it takes the place of
 * mDataList for the count, ids, view types and binding. Whether an item is selected lives in each
 * item's status. Item clicks go through mInternalClickCallback to the caller's callback, and
 * removeSelectId clears an item's status. clearData resets both lists, the filter and the posted
 * selection.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcForwardSelectRoomHeaderBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSelectListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEnquiryAvatar
import com.m800.sdk.core.internal.room.M800RoomType

internal class SelectListAdapter(
    private val clickCallback: ItemClickCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only changes header titles, as a room header while searching. There is no notify on set, so
     * the caller must refresh.
     */
    private var mSearchKeyword: String? = null
    private var mDataList: List<ForwardableData> = mutableListOf()
    private var mRoomList: List<ForwardableData> = mutableListOf()
    private var mContactList: List<ForwardableData> = mutableListOf()
    private var mFilteredList: List<ForwardableData>? = null

    val mSelectedList = MutableLiveData<List<String>>()

    init {
        setHasStableIds(true)
    }

    /**
     * Only the list for the given source is replaced; the other keeps its last value. For example,
     * 3 rooms and then 2 contacts give 7 rows: contact header, 2 contacts, room header, 3 rooms.
     */
    internal fun setData(list: List<ForwardableData>, sourceType: SourceType) {
        when (sourceType) {
            SourceType.ROOM -> {
                mRoomList = generateSelectionListWithHeader(list)
            }

            SourceType.CONTACTS -> {
                mContactList = generateSelectionListWithHeader(list)
            }

            else -> {}
        }

        val totalList = mContactList.toMutableList()
        totalList.addAll(mRoomList)

        mDataList = totalList
        notifyDataSetChanged()
    }

    /**
     * Clears all data lists, the filtered list and the selection
     */
    fun clearData() {
        mDataList = mutableListOf()
        mRoomList = mutableListOf()
        mContactList = mutableListOf()
        // postValue delivers on the main thread later, so observers may see the empty selection
        // after this method returns.
        mSelectedList.postValue(listOf())
        mFilteredList = null
        notifyDataSetChanged()
    }

    fun setKeyword(keyword: String?) {
        mSearchKeyword = keyword
    }

    override fun getItemCount() = (mFilteredList ?: mDataList).size

    override fun getItemId(position: Int) = (mFilteredList ?: mDataList)[position].id.hashCode().toLong()

    /**
     * Maps the header flag and the source to four view types; any source that is not ROOM is
     * treated as a contact.
     */
    override fun getItemViewType(position: Int): Int {
        val data = (mFilteredList ?: mDataList)[position]
        return if (data.modeType == ModeType.LAYOUT_HEADER) {
            if (data.sourceType == SourceType.ROOM) {
                LAYOUT_ROOM_HEADER
            } else {
                LAYOUT_CONTACT_HEADER
            }
        } else {
            if (data.sourceType == SourceType.ROOM) {
                LAYOUT_ROOM_ITEM
            } else {
                LAYOUT_CONTACT_ITEM
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LAYOUT_CONTACT_HEADER, LAYOUT_ROOM_HEADER -> {
                val binding = LcForwardSelectRoomHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }

            LAYOUT_ROOM_ITEM, LAYOUT_CONTACT_ITEM -> {
                val binding = LcSelectListItemBinding.inflate(inflater, parent, false)
                ListItemViewHolder(binding, mInternalClickCallback)
            }

            else -> {
                // Unknown types fall back to a header holder, so a holder is always returned.
                val binding = LcForwardSelectRoomHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            LAYOUT_ROOM_HEADER -> {
                (viewHolder as HeaderViewHolder).bind(SourceType.ROOM, !mSearchKeyword.isNullOrEmpty())
            }

            LAYOUT_CONTACT_HEADER -> {
                (viewHolder as HeaderViewHolder).bind(SourceType.CONTACTS, !mSearchKeyword.isNullOrEmpty())
            }

            LAYOUT_ROOM_ITEM -> {
                handleItemView(viewHolder, (mFilteredList ?: mDataList)[position], SourceType.ROOM)
            }

            LAYOUT_CONTACT_ITEM -> {
                handleItemView(viewHolder, (mFilteredList ?: mDataList)[position], SourceType.CONTACTS)
            }
        }
    }

    /**
     * Property initializers run at construction, so this wrapper exists before any view holder is
     * created, even though it is declared later.
     */
    private val mInternalClickCallback = object : ItemClickCallback {
        override fun onClick(view: View, data: ForwardableData) {
            clickCallback.onClick(view, data)
        }
    }

    /**
     * Searches only the source lists. mDataList holds the same item objects, so the status change
     * shows there after the full refresh. An unknown id changes nothing but still redraws.
     */
    fun removeSelectId(dataId: String, sourceType: SourceType) {
        val data = if (sourceType == SourceType.ROOM) {
            mRoomList.firstOrNull { it.id == dataId }
        } else if (sourceType == SourceType.CONTACTS) {
            mContactList.firstOrNull { it.id == dataId }
        } else {
            null
        }

        data?.status = SelectedStatus.NONE

        notifyDataSetChanged()
    }

    private fun handleItemView(viewHolder: RecyclerView.ViewHolder, data: ForwardableData, sourceType: SourceType) {
        val holder = viewHolder as ListItemViewHolder
        holder.nameTextView.text = data.title
        // Description is always hidden in this list.
        holder.descriptionTextView.visibility = View.GONE
        holder.bind(data, sourceType)
    }

    /**
     * An empty list comes back unchanged with no header. Otherwise the header's source is taken
     * from the first element, and it gets an empty id.
     */
    private fun generateSelectionListWithHeader(list: List<ForwardableData>): List<ForwardableData> {
        if (list.isNotEmpty()) {
            val header = if (list[0].sourceType == SourceType.ROOM) {
                ForwardItemData(
                    id = "",
                    room = null,
                    user = null,
                    status = SelectedStatus.NONE,
                    title = null,
                    iconUrl = null,
                    sourceType = SourceType.ROOM,
                    modeType = ModeType.LAYOUT_HEADER,
                    isContact = false,
                    isStaff = false,
                    staffAvailabilityColor = 0,
                )
            } else {
                ForwardItemData(
                    id = "",
                    room = null,
                    user = null,
                    status = SelectedStatus.NONE,
                    title = null,
                    iconUrl = null,
                    sourceType = SourceType.CONTACTS,
                    modeType = ModeType.LAYOUT_HEADER,
                    isContact = false,
                    isStaff = false,
                    staffAvailabilityColor = 0,
                )
            }

            val newList = list.toMutableList()
            newList.add(0, header)

            return newList
        }
        return list
    }

    /**
     * Section header for rooms or contacts
     */
    class HeaderViewHolder(val binding: LcForwardSelectRoomHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(sourceType: SourceType, isSearching: Boolean) {
            // Rooms read as a plain chatroom section while searching and as recent rooms
            // otherwise; the contact title does not depend on search.
            @StringRes val headerTitle = when (sourceType) {
                SourceType.ROOM -> {
                    if (isSearching) {
                        R.string.lc_common_chatroom
                    } else {
                        R.string.lc_forward_recent_room_title
                    }
                }

                SourceType.CONTACTS -> {
                    R.string.lc_common_text_contact
                }
            }
            binding.tvForwardOption.text = binding.tvForwardOption.context.getString(headerTitle)
        }
    }

    /**
     * Selectable room or contact item
     */
    internal class ListItemViewHolder(val binding: LcSelectListItemBinding, val clickCallback: ItemClickCallback) : RecyclerView.ViewHolder(binding.root) {
        val nameTextView = itemView.findViewById<TextView>(R.id.tv_name)
        val descriptionTextView = itemView.findViewById<TextView>(R.id.tv_description)
        private val availabilityImageView = itemView.findViewById<ImageView>(R.id.iv_availability)
        internal fun bind(data: ForwardableData, sourceType: SourceType) {
            if (sourceType == SourceType.ROOM) {
                // Inquiry rooms use the enquiry avatar, and only when activeInquiry is present;
                // otherwise nothing is set on the avatar.
                if (setOf(M800RoomType.INQUIRY, M800RoomType.OMNI_INQUIRY)
                        .contains(data.room?.type)
                ) {
                    data.room?.activeInquiry?.let {
                        binding.lcAvatar.showEnquiryAvatar(it, false)
                    }
                } else {
                    binding.lcAvatar.setData(data.user, data.room, false, isContact = data.isContact ?: false)
                }
            } else {
                // Staff contacts get an avatar built from the title and icon URL; other contacts
                // get a null user.
                if (data.isStaff == true) {
                    binding.lcAvatar.setData(
                        user = UserData(
                            name = data.title ?: "",
                            lastName = "",
                            avatar = data.iconUrl,
                            defaultAvatar = AvatarDefaultType.USER_NAME,
                        )
                    )
                } else {
                    binding.lcAvatar.setData(null)
                }

            }

            binding.cbTick.visibility = View.VISIBLE
            // Any status other than NONE shows as ticked.
            binding.cbTick.isChecked = data.status != SelectedStatus.NONE

            val availabilityColor = data.staffAvailabilityColor
            // The indicator is hidden for the transparent-color resource id and for white. A null
            // color still shows the indicator but leaves its filter unchanged.
            if (availabilityColor != android.R.color.transparent && availabilityColor != Color.WHITE) {
                availabilityImageView.visibility = View.VISIBLE
                availabilityColor?.let {
                    availabilityImageView.setColorFilter(it)
                }
            } else {
                availabilityImageView.visibility = View.GONE
            }

            // SELECTED items are dimmed and made not clickable, with no new listener. Any other
            // status, including ticked ones, stays enabled and clickable.
            if (data.status == SelectedStatus.SELECTED) {
                setItemEnable(binding, false)
            } else {
                setItemEnable(binding, true)
                binding.root.setOnClickListener {
                    clickCallback.onClick(itemView, data)
                }
            }
        }

        private fun setItemEnable(binding: LcSelectListItemBinding, enable: Boolean) {
            binding.root.isClickable = enable

            // Disabled rows fade to 30% opacity on every child view.
            val alpha = if (enable) 1.0f else 0.3f

            binding.lcAvatar.alpha = alpha
            binding.ivAvailability.alpha = alpha
            binding.tvName.alpha = alpha
            binding.tvDescription.alpha = alpha
            binding.cbTick.alpha = alpha
        }
    }

    companion object {
        private const val LAYOUT_ROOM_HEADER = 0
        private const val LAYOUT_CONTACT_HEADER = 1
        private const val LAYOUT_ROOM_ITEM = 2
        private const val LAYOUT_CONTACT_ITEM = 3
    }
}
