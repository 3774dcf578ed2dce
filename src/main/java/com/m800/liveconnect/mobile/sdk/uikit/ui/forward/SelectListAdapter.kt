/*
 * Combines a contacts section and a rooms section into one selectable RecyclerView list and hands
 * row taps to the caller's callback. Each call to setData rebuilds one section and puts a header
 * row in front of it. It then concatenates contacts before rooms into mDataList, which feeds
 * count, ids, view types and binding unless mFilteredList is non-null. Header or row layouts are
 * chosen by view type, which comes from each item's modeType and sourceType. Rows whose status is
 * SELECTED are dimmed and made unclickable, and removeSelectId sets a row back to NONE.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcForwardSelectRoomHeaderBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSelectListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData

class SelectListAdapter(
    private val clickCallback: ItemClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Read only when binding headers; a non-empty keyword switches the room header title.
     */
    private var mSearchKeyword: String? = null
    /**
     * When non-null this replaces mDataList for count, ids, view types and bound data.
     */
    private var mFilteredList: List<ForwardableData>? = null
    /**
     * Contacts section followed by rooms section, each led by its header when non-empty.
     */
    private var mDataList: List<ForwardableData> = emptyList()
    private var mRoomList: List<ForwardableData> = emptyList()
    private var mContactList: List<ForwardableData> = emptyList()
    /**
     * clearData posts an empty list here; postValue allows calling it off the main thread.
     */
    val mSelectedList: MutableLiveData<List<String>> = MutableLiveData()

    /**
     * Holders receive this fixed wrapper, which only delegates to the constructor callback.
     */
    private val mInternalClickCallback: ItemClickCallback = object : ItemClickCallback {

        override fun onClick(view: View, data: ForwardableData) {
            clickCallback.onClick(view, data)
        }
    }

    init {
        // Stable ids make getItemId the identity RecyclerView uses across notifyDataSetChanged.
        setHasStableIds(true)
    }

    /**
     * No notify here, so the header text changes only when header rows are next bound.
     */
    fun setKeyword(keyword: String?) {
        mSearchKeyword = keyword
    }

    /**
     * Replaces only the named section and keeps the other. For example, with 2 contacts already
     * set, setData of 3 rooms gives [contact header, c1, c2, room header, r1, r2, r3], which is 7
     * items.
     */
    fun setData(list: List<ForwardableData>, sourceType: SourceType) {

        when(sourceType) {
            SourceType.ROOM -> mRoomList = generateSelectionListWithHeader(list)
            SourceType.CONTACTS -> mContactList = generateSelectionListWithHeader(list)
        }

        mDataList = mutableListOf<ForwardableData>().apply {
            addAll(mContactList)
            addAll(mRoomList)
        }
        notifyDataSetChanged()

    }

    /**
     * An empty list comes back unchanged, so an empty section gets no header. The header's type
     * follows the first element's sourceType, not setData's argument.
     */
    private fun generateSelectionListWithHeader(list: List<ForwardableData>): List<ForwardableData> {
        if (list.isNotEmpty()) {

            val headerObj = when (list[0].sourceType) {
                SourceType.ROOM -> ForwardItemData(
                    title = "",
                    source = null,
                    iconUrl = null,
                    status = SelectedStatus.NONE,
                    contactsForwardable = null,
                    iconRes = 0,
                    sourceType = SourceType.ROOM,
                    modeType = ModeType.LAYOUT_HEADER,
                    isStaff = false,
                    isContact = false,
                    room = null
                )

                else -> ForwardItemData(
                    title = "",
                    source = null,
                    iconUrl = null,
                    status = SelectedStatus.NONE,
                    contactsForwardable = null,
                    iconRes = 0,
                    sourceType = SourceType.CONTACTS,
                    modeType = ModeType.LAYOUT_HEADER,
                    isStaff = false,
                    isContact = false,
                    room = null
                )
            }
            // toMutableList copies, so the caller's list is not modified by inserting the header
            // at index 0.
            return (list.toMutableList().apply {
                add(0, headerObj)
            })
        }
        return list
    }


    /**
     * Resets both sections, the selection LiveData and the filter, so getItemCount becomes 0.
     */
    fun clearData() {
        this.mDataList = emptyList()
        this.mRoomList = emptyList()
        this.mContactList = emptyList()
        mSelectedList.postValue(emptyList())
        mFilteredList = null
        notifyDataSetChanged()
    }

    /**
     * The id comes from the hash of the item's id string, widened to Long.
     */
    override fun getItemId(position: Int): Long {
        val itemData = mFilteredList?.get(position) ?: mDataList[position]
        return itemData.id.hashCode().toLong()
    }

    /**
     * modeType picks header versus row, and sourceType picks room versus contact; any non-ROOM
     * source counts as contact.
     */
    override fun getItemViewType(position: Int): Int {
        val itemData = mFilteredList?.get(position) ?: mDataList[position]
        return if (itemData.modeType == ModeType.LAYOUT_HEADER) {
            when (itemData.sourceType) {
                SourceType.ROOM -> LAYOUT_ROOM_HEADER
                else -> LAYOUT_CONTACT_HEADER
            }
        } else {
            when (itemData.sourceType) {
                SourceType.ROOM -> LAYOUT_ROOM_ITEM
                else -> LAYOUT_CONTACT_ITEM
            }
        }
    }

    override fun getItemCount(): Int = mFilteredList?.size ?: mDataList.size

    /**
     * The type is computed again from position so the cast below matches the holder
     * onCreateViewHolder built for it.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)

        when (itemViewType) {

            // The header is told it is in search mode whenever the keyword is non-empty.
            LAYOUT_ROOM_HEADER, LAYOUT_CONTACT_HEADER -> {
                (viewHolder as HeaderViewHolder).bind(
                    when (itemViewType) {
                        LAYOUT_ROOM_HEADER -> SourceType.ROOM
                        else -> SourceType.CONTACTS
                    },
                    !mSearchKeyword.isNullOrEmpty()
                )
            }

            LAYOUT_ROOM_ITEM, LAYOUT_CONTACT_ITEM -> {
                handleItemView(
                    viewHolder,
                    (mFilteredList?.get(position) ?: mDataList[position]),
                    when (itemViewType) {
                        LAYOUT_ROOM_ITEM -> SourceType.ROOM
                        else -> SourceType.CONTACTS
                    }
                )
            }
        }

    }
    /**
     * Both row types share one item layout, and every other view type gets the header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LAYOUT_ROOM_ITEM, LAYOUT_CONTACT_ITEM -> {
                ListItemViewHolder(
                        LcSelectListItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ),
                        mInternalClickCallback
                )
            }
            else -> HeaderViewHolder(
                    LcForwardSelectRoomHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
            )

        }

    }

    /**
     * The description line is always hidden for these rows.
     */
    private fun handleItemView(holder: RecyclerView.ViewHolder, data: ForwardableData, source : SourceType) {

        (holder as ListItemViewHolder).apply {
            nameTextView.text = data.title
            descriptionTextView.visibility = View.GONE
            bind(data, source)
        }

    }

    /**
     * These values only need to be distinct keys shared by getItemViewType and onCreateViewHolder.
     */
    companion object {
        private const val LAYOUT_ROOM_HEADER = 0
        private const val LAYOUT_CONTACT_HEADER = 1
        private const val LAYOUT_ROOM_ITEM = 2
        private const val LAYOUT_CONTACT_ITEM = 3
    }

    class HeaderViewHolder(val binding: LcForwardSelectRoomHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Room headers show the recent-room title normally and the chatroom title while searching;
         * contact headers show the same title either way.
         */
        fun bind(sourceType: SourceType, isSearching: Boolean) {
            with(binding.tvForwardOption) {
                text = context.getString(
                    when (sourceType) {
                        SourceType.ROOM -> if (!isSearching) R.string.lc_forward_recent_room_title else R.string.lc_common_chatroom
                        SourceType.CONTACTS -> R.string.lc_common_text_contact
                    }
                )
            }
        }

    }

    class ListItemViewHolder(
        val binding: LcSelectListItemBinding,
        val clickCallback: ItemClickCallback
    ) : RecyclerView.ViewHolder(binding.root) {
        val nameTextView: TextView = itemView.findViewById(R.id.tv_name)
        val descriptionTextView: TextView = itemView.findViewById(R.id.tv_description)
        private val availabilityImageView: ImageView = itemView.findViewById(R.id.iv_availability)
        /**
         * A disabled row drops to 0.3 alpha on every child view and loses clickability.
         */
        private fun setItemEnable(binding: LcSelectListItemBinding, enable: Boolean) {
            binding.root.isClickable = enable
            val alpha = if (enable) 1.0F else 0.3F
            binding.lcAvatar.alpha = alpha
            binding.ivAvailability.alpha = alpha
            binding.tvName.alpha = alpha
            binding.tvDescription.alpha = alpha
            binding.cbTick.alpha = alpha
        }


        /**
         * Room rows pass user and room, with isContact (null as false) as the status flag. Contact
         * rows get a UserData built from title and iconUrl only when isStaff is true, otherwise a
         * null user.
         */
        fun bind(data: ForwardableData, sourceType: SourceType) {

            when (sourceType) {
                SourceType.ROOM -> {
                    binding.lcAvatar.setData(
                        data.user,
                        data.room,
                        false,
                        status = data.isContact ?: false
                    )
                }
                else -> {
                    if (data.isStaff == true) {
                        binding.lcAvatar.setData(
                            user = UserData(data.title ?: "", "", data.iconUrl, false)
                        )
                    } else {
                        binding.lcAvatar.setData(
                            user = null
                        )
                    }

                }

            }


            binding.cbTick.visibility = View.VISIBLE
            // The tick is checked for any status other than NONE.
            binding.cbTick.isChecked =  data.status != SelectedStatus.NONE

            // A transparent color resource id or -1 hides the dot. Null shows the dot without
            // applying a color filter.
            with(data.staffAvailabilityColor) {
                if (this == android.R.color.transparent || this == -1)
                    availabilityImageView.visibility = View.GONE
                else {
                    availabilityImageView.visibility = View.VISIBLE
                    if (this != null)
                        availabilityImageView.setColorFilter(this)
                }
            }

           // Already-selected rows are disabled, and only unselected rows get a click listener.
           if (data.status == SelectedStatus.SELECTED) {
                setItemEnable(binding, false)
            } else {
                setItemEnable(binding, true)
               binding.root.setOnClickListener {
                   clickCallback.onClick(itemView, data)
               }
            }
        }
    }

    /**
     * Finds the item by id in the chosen section and resets its status. mDataList holds the same
     * objects, so after the notify the row rebinds unchecked and clickable. If no id matches,
     * nothing changes but the list still refreshes.
     */
    fun removeSelectId(dataId: String, sourceType: SourceType) {
        (when (sourceType) {
            SourceType.ROOM -> mRoomList
            SourceType.CONTACTS -> mContactList
        }).find { it.id == dataId }?.apply {
        status = SelectedStatus.NONE
        }
        notifyDataSetChanged()

    }
}
