/*
 * Shows selectable entries in a RecyclerView as item rows, plus initial-letter header rows in the
 * non-simple modes, and tracks the chosen IDs in a LiveData list. setData replaces the master
 * list, records which entries are already selected and reapplies the stored search text.
 * filterBySearch builds a filtered, re-sorted list; while it is non-null, that list drives the
 * item count, stable IDs, view types and binding instead of the master list. Row clicks go through
 * internalClickCallback, which updates selection state before forwarding to the caller. Selection
 * is kept both in selectedList and in each entry's status, and bind reads these to set checkboxes
 * and enablement.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcListInitialHeaderBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSelectListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.Appearance
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectMiddleEllipsizedTextView
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getChar
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import java.util.Locale

/**
 * maxSelectedCount is a var because setData replaces it on every call; null or a value of zero or
 * below means no limit.
 */
internal class SelectListAdapter(
    private val mode: LiveConnectSelectListFragment.Mode,
    private var maxSelectedCount: Int? = null,
    private val clickCallback: ItemClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and read by onCreateViewHolder.
     */
    companion object {
        private const val LAYOUT_HEADER = 0
        private const val LAYOUT_ITEM = 1
    }

    /**
     * dataList is the full list, already sorted and given headers when setData asked for sorting;
     * filteredDataList is non-null only while a non-empty search is active.
     */
    private var dataList = listOf<ListItemData>()
    private var filteredDataList: List<ListItemData>? = null
    private var searchText: String? = null
    /**
     * Holds the IDs of the chosen entries; updateDataSelected and bind read its current value to
     * enforce the single-select rule and the maximum count.
     */
    private val selectedList = MutableLiveData<List<String>>()

    /**
     * Row holders get this wrapper rather than the caller's callback, so selection state changes
     * before the caller is told about the click.
     */
    private val internalClickCallback =
        object : ItemClickCallback {
            override fun onClick(view: View, data: SelectableData) {
                updateDataSelected(data.id)
                clickCallback.onClick(view, data)
            }
        }

    init {
        // Stable IDs require getItemId to give the same value for the same row across data
        // changes.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return (filteredDataList ?: dataList).size
    }

    /**
     * Builds the ID from the view type and the entry ID, or the header text for header rows; an
     * entry "abc" gives "1/abc".hashCode() and header "A" gives "0/A".hashCode().
     */
    override fun getItemId(position: Int): Long {
        val itemViewType = getItemViewType(position)
        val data = (filteredDataList ?: dataList)[position]
        val id = data.selectData?.id ?: data.header
        return "$itemViewType/$id".hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if ((filteredDataList ?: dataList)[position].modelType == ListItemData.ModeType.Header) {
            LAYOUT_HEADER
        } else {
            LAYOUT_ITEM
        }
    }

    /**
     * Any view type other than LAYOUT_ITEM is inflated as a header row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == LAYOUT_ITEM) {
            val binding =
                LcSelectListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ListItemViewHolder(binding, mode, internalClickCallback)
        }
        val rootView =
            LcListInitialHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        return ListHeaderViewHolder(rootView)
    }

    /**
     * Chooses the binder from modelType directly; this matches getItemViewType because both read
     * the same list entry.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val listItemData = (filteredDataList ?: dataList)[position]
        when (listItemData.modelType) {
            ListItemData.ModeType.Item -> handleItemView(viewHolder, listItemData)
            else -> handleHeaderView(viewHolder, listItemData)
        }
    }

    /**
     * Sorting, which adds headers in the non-simple modes, happens only when sort is true;
     * otherwise the list is shown as given.
     */
    fun setData(list: List<ListItemData>, sort: Boolean, newCount: Int?) {
        getLogger().i("LC#${this::class.java.simpleName}", "setData, list.size=${list.size}")
        maxSelectedCount = newCount
        dataList = if (sort) generateListWithHeader(list) else list
        // update selected list
        val selectedItems = list.filter {
            it.selectData?.status == SelectedStatus.SELECTED || it.selectData?.status == SelectedStatus.PRESELECTED_INCLUDE
        }
        selectedList.postValue(selectedItems.map { it.selectData?.id ?: return })
        // Reapplies the last search so the filtered view reflects the new data and not the
        // previous list.
        filterBySearch(searchText)
        notifyDataSetChanged()
    }

    /**
     * Toggles one entry: an ID already in selectedList is deselected, otherwise it is selected,
     * subject to the maximum count and the single-select rule.
     */
    fun updateDataSelected(dataId: String) {
        var selectedStatus = SelectedStatus.SELECTED
        val isUnSelect = selectedList.value?.contains(dataId) ?: false
        if (isUnSelect) {
            selectedStatus = SelectedStatus.NONE
        }
        // With a maximum of 2 and [a, b] selected, a click on c stops at the check below, while a
        // click on a still deselects it.
        val isMaxSelect =
            maxSelectedCount?.let { it > 0 && selectedList.value?.size == it } == true
        if (selectedStatus == SelectedStatus.SELECTED &&
            isMaxSelect
        ) {
            getLogger().i(
                "LC#${this::class.java.simpleName}",
                "Reach max selected count = $maxSelectedCount"
            )
            return
        }

        // Holds the ID that must be unchecked as a result of this click: null when deselecting,
        // and the previous choice in single-select modes.
        val unSelectedId: String? = if (isUnSelect) {
            // unselected currently
            selectedList.value?.filter { it != dataId }.apply {
                selectedList.postValue(this)
            }
            null
        } else {
            var oldSelectedId: String? = null
            val newList: MutableList<String> = if (mode == LiveConnectSelectListFragment.Mode.MULTIPLE_SELECT ||
                mode == LiveConnectSelectListFragment.Mode.SIMPLE_MULTIPLE_SELECT
            ) {
                // multiple select: can choose multiple item
                selectedList.value?.toMutableList() ?: mutableListOf()
            } else {
                // single select: can only choose 1 item
                oldSelectedId = selectedList.value?.firstOrNull()
                mutableListOf()
            }
            newList.add(dataId)
            selectedList.postValue(newList)
            oldSelectedId
        }

        // The status is written on matching entries in both lists so that whichever list is
        // currently displayed shows the change.
        dataList.find { it.selectData?.id == dataId }?.selectData?.status = selectedStatus
        (filteredDataList)?.find { it.selectData?.id == dataId }?.selectData?.status =
            selectedStatus
        // single select, need to uncheck the old one
        if (mode != LiveConnectSelectListFragment.Mode.MULTIPLE_SELECT &&
            mode != LiveConnectSelectListFragment.Mode.SIMPLE_MULTIPLE_SELECT
        ) {
            unSelectedId?.let {
                dataList.find { it.selectData?.id == unSelectedId }?.selectData?.status =
                    SelectedStatus.NONE
                (filteredDataList)?.find { it.selectData?.id == unSelectedId }?.selectData?.status =
                    SelectedStatus.NONE
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Sorts by title ignoring case, with a missing title treated as empty so it sorts first. The
     * simple modes get no headers. In the other modes, existing header rows are dropped and a new
     * header is inserted wherever the uppercased value from getChar(0, 1) changes; titles "bob",
     * "Alice" and "ann" become A, Alice, ann, B, bob.
     */
    private fun generateListWithHeader(dataList: List<ListItemData>): List<ListItemData> {
        val sortedList = dataList.sortedWith(
            Comparator { o1, o2 ->
                String.CASE_INSENSITIVE_ORDER.compare(
                    o1.selectData?.title ?: "",
                    o2.selectData?.title ?: ""
                )
            }
        )
        when (mode) {
            LiveConnectSelectListFragment.Mode.SIMPLE,
            LiveConnectSelectListFragment.Mode.SIMPLE_MULTIPLE_SELECT,
            LiveConnectSelectListFragment.Mode.SIMPLE_ICON -> {
                return sortedList
            }

            else -> {
                val sortedListWithHeader = mutableListOf<ListItemData>()
                // Starting from the same value that empty titles map to means untitled entries at
                // the start get no header row.
                var lastFirstChar: String = Char.MIN_VALUE.toString()
                sortedList.filter { it.modelType == ListItemData.ModeType.Item }.forEach {
                    val curFirstChar =
                        (it.selectData?.title?.takeIf { title -> title.isNotEmpty() }
                            ?: Char.MIN_VALUE.toString()).getChar(0, 1).uppercase(Locale.getDefault())
                    if (curFirstChar != lastFirstChar) {
                        lastFirstChar = curFirstChar
                        sortedListWithHeader.add(ListItemData(ListItemData.ModeType.Header, lastFirstChar.uppercase(Locale.getDefault())))
                    }
                    sortedListWithHeader.add(it)
                }
                return sortedListWithHeader
            }
        }
    }

    /**
     * Returns null when the query is null or empty; otherwise it returns the size of the filtered
     * list, header rows included.
     */
    fun filterBySearch(query: String?): Int? {
        searchText = query
        if (query.isNullOrEmpty()) {
            filteredDataList = null
        } else {
            // Header rows have no selectData, so they fail the predicate and are rebuilt by
            // generateListWithHeader.
            val filteredList = dataList.filter {
                predicateSearch(it.selectData, query)
            }
            filteredDataList = generateListWithHeader(filteredList)
        }
        notifyDataSetChanged()
        return filteredDataList?.size
    }

    /**
     * Matches when the title contains the query, ignoring case; an entry without data is searched
     * as an empty title.
     */
    private fun predicateSearch(data: SelectableData?, query: String?): Boolean {
        return if (query.isNullOrEmpty()) {
            true
        } else {
            val title = data?.title ?: ""
            title.contains(query, true)
        }
    }

    /**
     * Inactive entries show their title with a suspended suffix; active entries show the title
     * followed by the agent status text.
     */
    private fun handleItemView(viewHolder: RecyclerView.ViewHolder, listItemData: ListItemData) {
        (viewHolder as ListItemViewHolder).apply {
            val data = listItemData.selectData ?: return
            if (!data.isActive) {
                nameTextView.frontEllipsizedText = data.title
                nameTextView.endSuffixText = " (${nameTextView.resources.getString(R.string.lc_common_text_suspended)})"
            } else {
                val agentStatusDisplayName = AgentStatusUtils.genAgentStatusDisplayName(
                    itemView.context,
                    data.presence,
                    data.availability
                )
                nameTextView.text = data.title + agentStatusDisplayName
            }
            // A colour of 0 hides the availability dot, and an icon ID of 0 leaves the icon
            // unchanged.
            if (data.availableColor != 0) {
                availabilityImageView.visibility = View.VISIBLE
                availabilityImageView.setColorFilter(data.availableColor)
            } else {
                availabilityImageView.visibility = View.GONE
            }
            if (data.iconResId != 0) {
                icon.setImageResource(data.iconResId)
            }
            if (data.subTitle.isNullOrBlank()) {
                descriptionTextView.visibility = View.GONE
            } else {
                descriptionTextView.visibility = View.VISIBLE
                descriptionTextView.text = data.subTitle
            }
            bind(listItemData)
        }
    }

    private fun handleHeaderView(viewHolder: RecyclerView.ViewHolder, listItemData: ListItemData) {
        (viewHolder as ListHeaderViewHolder).apply {
            headerTextView.text = listItemData.header
            applyAppearance()
        }
    }

    /**
     * This is an inner class so that bind can read maxSelectedCount and selectedList from the
     * adapter.
     */
    inner class ListItemViewHolder(
        val binding: LcSelectListItemBinding,
        val mode: LiveConnectSelectListFragment.Mode,
        val clickCallback: ItemClickCallback
    ) : RecyclerView.ViewHolder(binding.root) {
        val nameTextView: LiveConnectMiddleEllipsizedTextView =
            itemView.findViewById(R.id.tv_name)
        val descriptionTextView: TextView = itemView.findViewById(R.id.tv_description)
        val availabilityImageView: ImageView = itemView.findViewById(R.id.iv_availability)
        val icon: ImageView = itemView.findViewById(R.id.lc_icon)

        /**
         * Mode settings are applied once per holder, because each adapter instance has a fixed
         * mode.
         */
        init {
            // Hide the unnecessary ui
            if (mode == LiveConnectSelectListFragment.Mode.SIMPLE ||
                mode == LiveConnectSelectListFragment.Mode.SIMPLE_MULTIPLE_SELECT ||
                mode == LiveConnectSelectListFragment.Mode.SIMPLE_WITH_SEARCHBAR
            ) {
                binding.lcAvatar.visibility = View.GONE
                binding.ivAvailability.visibility = View.GONE
            } else if (mode == LiveConnectSelectListFragment.Mode.SIMPLE_ICON) {
                binding.lcAvatar.visibility = View.GONE
                binding.ivAvailability.visibility = View.GONE
                binding.lcIcon.visibility = View.VISIBLE
                val param: ViewGroup.LayoutParams = binding.lcIcon.layoutParams
                val size = binding.lcIcon.resources.getDimensionPixelSize(R.dimen.spacing_XL)
                param.width = size
                param.height = size
                binding.lcIcon.layoutParams = param
            }
            binding.executePendingBindings()
            // The SIMPLE, SIMPLE_ICON and SIMPLE_WITH_SEARCHBAR modes get the single-colour
            // checkbox background; every other mode gets the other selector.
            when (mode) {
                LiveConnectSelectListFragment.Mode.SIMPLE,
                LiveConnectSelectListFragment.Mode.SIMPLE_ICON,
                LiveConnectSelectListFragment.Mode.SIMPLE_WITH_SEARCHBAR -> binding.cbTick.background =
                    CustomManager.getSingleColorSelectorLcBgSelect()
                else -> binding.cbTick.background = CustomManager.getColorSelectorLcBgSelect()
            }
        }

        fun bind(data: ListItemData) {
            binding.lcAvatar.setData(
                UserData(
                    data.selectData?.title ?: "",
                    data.selectData?.lastName ?: "",
                    data.selectData?.iconUrl,
                    AvatarDefaultType.USER_NAME,
                    crmType = data.selectData?.avatarCrmType ?: MaaiiConnectCRMType.UNKNOWN
                )
            )
            // In SINGLE_SELECT the checkbox is hidden. In other modes it is checked for any status
            // except NONE, so preselected entries of either kind appear checked.
            if (mode == LiveConnectSelectListFragment.Mode.SINGLE_SELECT) {
                binding.cbTick.visibility = View.GONE
            } else {
                binding.cbTick.visibility = View.VISIBLE
                binding.cbTick.isChecked =
                    data.selectData?.status != SelectedStatus.NONE
            }
            // An entry is disabled when it is preselected, or when a positive maximum is reached
            // and the entry is not among those chosen. For example, with a maximum of 3 and three
            // IDs selected, an unselected entry is dimmed and not clickable.
            val selectData = data.selectData ?: return
            var canSelect = true
            if (selectData.status == SelectedStatus.PRESELECTED_INCLUDE ||
                selectData.status == SelectedStatus.PRESELECTED_EXCLUDE
            ) {
                canSelect = false
            } else if (maxSelectedCount?.let {
                    it > 0 && it <= (selectedList.value?.size ?: 0) &&
                        selectedList.value?.contains(selectData.id) == false
                } == true
            ) {
                canSelect = false
            }
            if (!canSelect) {
                setItemEnable(binding, false)
            } else {
                setItemEnable(binding, true)
                binding.root.setOnClickListener {
                    clickCallback.onClick(this.itemView, selectData)
                }
            }
        }

        /**
         * Disabled rows stay visible but are dimmed to 0.3 alpha and stop accepting clicks.
         */
        private fun setItemEnable(binding: LcSelectListItemBinding, enable: Boolean) {
            binding.apply {
                root.isClickable = enable
                val alpha = if (enable) 1.0f else 0.3f
                lcAvatar.alpha = alpha
                ivAvailability.alpha = alpha
                tvName.alpha = alpha
                tvDescription.alpha = alpha
                cbTick.alpha = alpha
            }
        }
    }

    /**
     * Header rows reapply the appearance tint on every bind, through applyAppearance called from
     * handleHeaderView.
     */
    internal class ListHeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView),
        Appearance {
        val headerTextView: TextView = itemView.findViewById(R.id.initial_header_text)

        override fun applyAppearance() {
            AppearanceManager.tint(headerTextView)
        }
    }
}
