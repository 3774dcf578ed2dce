/*
 * Shows a list of spaces grouped under letter headers, loaded a page at a time. Each call to
 * addLoadMoreData adds to or replaces the raw list and then rebuilds a flat display list where
 * header rows come before the space rows. Every position-based override reads that display list.
 * Row type comes from the model's mode, and item ids are built from the type and the room id.
 * Space rows pass taps to the callback given to the constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcListInitialHeaderBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.Appearance
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getChar
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.M800RoomType

import java.util.Locale

class SpaceListAdapter(
        private var spaceClickCallback: (view: View, spaceModel: SpaceDataViewModel) -> Unit

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val LAYOUT_HEADER = 0
        private const val LAYOUT_CHILD = 1
    }

    /**
     * Display list of header and space rows. Every position from RecyclerView indexes this list,
     * not dataList.
     */
    private var dataListWithHeader: List<SpaceDataViewModel> = listOf()
    /**
     * Raw pages gathered across loads. Header rows are never stored here.
     */
    private var dataList: MutableList<ConnectionData> = mutableListOf()

    init {
        // Stable ids only work if getItemId gives the same value for the same row across reloads,
        // which it does by using the room id instead of the position.
        setHasStableIds(true)
    }

    fun addLoadMoreData(data: List<ConnectionData>, offset: Int) {
        logger.i(TAG, "addLoadMoreData offset = $offset")
        // An offset of zero means a fresh first page, so earlier results are dropped. Any other
        // offset appends.
        if (offset == 0) {
            dataList.clear()
        }
        dataList.addAll(data)
        // The headers are rebuilt from all gathered data. So if a new page starts with the same
        // initial as the last item before it, no second header is added for that initial.
        dataListWithHeader = generateSpaceListWithHeader(dataList)
        notifyDataSetChanged()
    }

    /**
     * Counts space entries only, leaving out headers, so it can be lower than getItemCount.
     */
    fun getDataListItemCount(): Int {
        return dataList.size
    }

    private fun generateSpaceListWithHeader(spaceList: List<ConnectionData>): MutableList<SpaceDataViewModel> {
        val spaceListWithHeader = mutableListOf<SpaceDataViewModel>()

        // Starts as a sentinel, so the first item normally opens a new group.
        var firstChar = "\u0000"
        spaceList.forEach {
            val name = it.userName.lowercase(Locale.getDefault())
            val name0 = name.getChar(0, 1)
            // A header is added only when name0 differs from the previous item's value. Adjacent
            // items with the same value share one header, but the same value appearing again later
            // gets another header.
            if (name0 != firstChar) {
                // The header keeps the group's first connection data so that getItemId can read a
                // roomId for it. Its text is the upper-cased name0.
                spaceListWithHeader.add(SpaceDataViewModel(SpaceDataViewModel.ModeType.Header, name0.toString().uppercase(Locale.getDefault()), connectionData = it))
                firstChar = name0
            }
            spaceListWithHeader.add(SpaceDataViewModel(SpaceDataViewModel.ModeType.Space, connectionData = it))
        }
        return spaceListWithHeader
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than LAYOUT_CHILD gets a header holder.
        return if (viewType == LAYOUT_CHILD)
            ConnectionViewHolder(DataBindingUtil.inflate(inflater, R.layout.lc_space_list_item, parent, false),
                    spaceClickCallback)
        else HeaderHolder(LcListInitialHeaderBinding.inflate(inflater, parent, false).root)
    }


    override fun getItemCount(): Int {
        return dataListWithHeader.size
    }

    override fun getItemId(position: Int): Long {
        // The view type prefix keeps a header apart from the first space row of its group, even
        // though both have the same roomId. For example, "0/r1" and "1/r1" hash to separate ids.
        val str = "${getItemViewType(position)}/${dataListWithHeader[position].space.roomId}"
        return str.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val spaceModel = dataListWithHeader[position]
        // Any mode other than Space is bound as a header.
        if (spaceModel.modelType == SpaceDataViewModel.ModeType.Space)
            handleDataViewHolder(holder, spaceModel)
        else
            handleHeaderView(holder, spaceModel)
    }

    override fun getItemViewType(position: Int): Int {
        return when (dataListWithHeader[position].modelType) {
            SpaceDataViewModel.ModeType.Header -> LAYOUT_HEADER
            else -> LAYOUT_CHILD
        }
    }

    private fun handleDataViewHolder(viewHolder: RecyclerView.ViewHolder, spaceDataViewModel: SpaceDataViewModel) {
        // This cast holds because Space rows map to LAYOUT_CHILD, and onCreateViewHolder always
        // builds a ConnectionViewHolder for that type.
        val connectionViewHolder = viewHolder as ConnectionViewHolder
        connectionViewHolder.bind(spaceDataViewModel)
    }

    private fun handleHeaderView(viewHolder: RecyclerView.ViewHolder, spaceDataViewModel: SpaceDataViewModel) {
        val holder = viewHolder as HeaderHolder
        holder.headerTextView.text = spaceDataViewModel.header
        holder.applyAppearance()
    }

    class ConnectionViewHolder constructor(
            val binding: ViewDataBinding,
            val clickCallback: (view: View, spaceModel: SpaceDataViewModel) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: SpaceDataViewModel) {
            // Only LcSpaceListItemBinding is handled. Any other binding leaves the row unbound.
            when (binding) {
                is LcSpaceListItemBinding -> {
                    // The listener is reset on each bind so that a recycled holder reports its
                    // current row and not an old one.
                    binding.roomItem.setOnClickListener {
                        clickCallback(it, data)
                    }
                    binding.spaceAvatar.setData(UserData("", "", data.space.avatarUrl, AvatarDefaultType.ROOM, M800RoomType.GROUP))
                    binding.setVariable(BR.data, data.space)

                    // Join status is worked out again on every bind from the room's current
                    // participants.
                    updateJoinStatusText(binding, data.isJoined())
                }
            }
        }

        private fun updateJoinStatusText(binding: LcSpaceListItemBinding, isJoined: Boolean) {
            val context = binding.roomItem.context
            // Both the label and the button color change with isJoined.
            binding.tvJoinedStatus.text = context.resources.getString(if (isJoined) R.string.lc_common_joined else R.string.lc_common_join)
            binding.tvJoinedStatus.setButtonColor(if (isJoined) CustomManager.getColorBodyBlack() else CustomManager.getColorSecondary())
        }
    }

    class HeaderHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView), Appearance {
        /**
         * The view is looked up once per holder and reused on every bind.
         */
        val headerTextView: TextView = itemView.findViewById(R.id.initial_header_text)

        override fun applyAppearance() {
            // Applied on every header bind, so recycled headers also get the current appearance.
            AppearanceManager.tint(headerTextView)
        }
    }
}
