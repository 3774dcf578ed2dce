/*
 * Shows a read-only list of DebugInfo entries taken from the page args. onCreate reads the args,
 * and onViewCreated builds a RecyclerView at run time, fills it through DetailAdapter and adds it
 * to the fragment's root view. Each row shows one entry's time and value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.CallDebugDetailListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

/**
 * Lists every value recorded for one row of the call debug page, in the order they came.
 */
class CallDebugDetailListFragment : LiveConnectBaseFragment(R.layout.fragment_call_debug_detail_list_view) {

    private var mArgs: CallDebugDetailListArgs? = null

    override fun getPage(): Page {
        return Page.CALL_DEBUG_DETAIL_LIST
    }

    override fun getColorMode(): ColorMode {
        return ColorMode.DARK.LIGHT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the page args are missing or of another type, and the list
        // then shows no rows.
        mArgs = pageArgs as? CallDebugDetailListArgs
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            title = "Call Debug Detail",
            enableBack = true
        )
        // The layout is an empty container; the list is added to it here.
        val list = RecyclerView(view.context).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter keeps this list and never posts change notifications, so it shows the
            // entries that are present when the view is created.
            adapter = DetailAdapter(mArgs?.valueList ?: emptyList())
        }
        (view as ViewGroup).addView(
            list,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    private class DetailAdapter(private val items: List<DebugInfo>) :
        RecyclerView.Adapter<DetailAdapter.ViewHolder>() {

        class ViewHolder(val binding: CallDebugDetailListItemBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Rows are inflated with attachToRoot false, because RecyclerView attaches them itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(CallDebugDetailListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Positions come from getItemCount, so they always index within items.
            val item = items[position]
            holder.binding.time.text = item.time
            holder.binding.content.text = item.value
        }
    }
}
