/*
 * Shows a searchable, pull-to-refresh list of tags from which a visitor can start a call or a
 * chat. onCreate gets a TagListViewModel scoped to the host activity and a TagListAdapter, and
 * onViewCreated wires the list, an empty-view observer, the tags LiveData and the search bar onto
 * them. Loading starts with the refresh spinner on, and every tags emission replaces the adapter
 * data and stops the spinner. Call and chat clicks check connectivity first and show an error
 * dialog when the ViewModel reports a failure.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentDirectoryTabBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPowerbyBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.Appearance
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectPowerByBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory.TagListViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.showCallOrChatFailGeneralErrorDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.showVisitorNoNetworkErrorDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.sdk.core.util.NetworkQuality
import kotlinx.coroutines.launch
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectTag

class LiveConnectTagListFragment : LiveConnectPowerByBaseFragment(R.layout.fragment_directory_tab),
    TagListAdapter.TagActionListener, Appearance {

    /**
     * Built from requireView, so it is usable only while the fragment has a view.
     */
    private val mBinding: FragmentDirectoryTabBinding by viewBindingFragmentWithCallbacks(
        viewBindingFactory = { fragment: Fragment -> FragmentDirectoryTabBinding.bind(fragment.requireView()) },
        bindCallback = emptyVbCallback()
    )
    private lateinit var tagAdapter: TagListAdapter
    private lateinit var tagViewModel: TagListViewModel
    private lateinit var adapterDataObserver: RecyclerView.AdapterDataObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoped to the activity rather than the fragment, so the loaded tags outlive this
            // fragment's view being destroyed and recreated.
            tagViewModel = ViewModelProvider(it)[TagListViewModel::class.java]
            tagAdapter = TagListAdapter(it)
        }
    }

    /**
     * The powered-by layout handled by the base class is the one included inside this fragment's
     * own layout.
     */
    override val binding: LcFragmentPowerbyBinding
        get() = mBinding.lcPowerbyLayout

    override val colorType: ColorType
        get() = ColorType.Bright

    override val navigatorPage: Page
        get() = Page.TAG

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.rvTag.layoutManager = LinearLayoutManager(context)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.tag_list_divider))
        mBinding.rvTag.addItemDecoration(dividerItemDecoration)
        tagAdapter.tagActionListener = this
        mBinding.rvTag.adapter = tagAdapter
        // Only onChanged is overridden, so the empty view is updated on full data-set change
        // notifications but not on item-range notifications.
        adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                if (tagAdapter.itemCount == 0) {
                    mBinding.emptyView.root.visibility = View.VISIBLE
                } else {
                    mBinding.emptyView.root.visibility = View.GONE
                }
            }
        }
        tagAdapter.registerAdapterDataObserver(adapterDataObserver)

        // Tied to the view lifecycle, so emissions stop reaching the adapter and binding once the
        // view is destroyed; each emission also ends a swipe refresh.
        tagViewModel.tags.observe(viewLifecycleOwner) { tags ->
            tagAdapter.setTags(tags)
            mBinding.swipeRefresh.isRefreshing = false
        }
        // The spinner is switched on by hand for the first load, since only a swipe gesture turns
        // it on by itself.
        mBinding.swipeRefresh.isRefreshing = true
        tagViewModel.loadTags(context)
        mBinding.swipeRefresh.setOnRefreshListener {
            tagViewModel.loadTags(context)
        }
        AppearanceManager.appearance.observe(viewLifecycleOwner) { applyAppearance() }
        setupSearchBar()
    }

    //Adapter callback
    override fun onCallClicked(tag: LiveConnectTag) {
        if (!NetworkQuality.isConnected()) {
            showVisitorNoNetworkErrorDialog(activity)
            return
        }
        // The dialog is launched in the view's lifecycleScope, which runs it on the main thread
        // and drops it when there is no current view.
        tagViewModel.callTag(tag.id) { exception ->
            if (exception != null) {
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    showCallOrChatFailGeneralErrorDialog(activity,
                        LiveConnectChannelType.CALL
                    )
                }

            }
        }
    }

    override fun onChatClicked(tag: LiveConnectTag) {
        if (!NetworkQuality.isConnected()) {
            showVisitorNoNetworkErrorDialog(activity)
            return
        }
        // Same flow as onCallClicked, but for the IM channel.
        tagViewModel.imTag(tag.id) { exception ->
            if (exception != null) {
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    showCallOrChatFailGeneralErrorDialog(activity,
                        LiveConnectChannelType.IM
                    )
                }
            }
        }
    }

    /**
     * Returns the same page as navigatorPage.
     */
    override fun getPage(): Page {
        return Page.TAG
    }

    private fun setupSearchBar() {
        val etSearch = mBinding.searchBar.etSearch
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every edit refilters with the whole current text; going back to empty text swaps the
            // cancel icon for the search icon.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                val hasText = query.isNotEmpty()
                tagAdapter.filter(query)
                mBinding.searchBar.ivSearch.visibility =
                    if (hasText) View.GONE else View.VISIBLE
                mBinding.searchBar.ivCancelSearch.visibility =
                    if (hasText) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        mBinding.searchBar.ivCancelSearch.setOnClickListener {
            // Clearing the text below fires onTextChanged again with an empty query, so the
            // adapter is also filtered with "" right after this reset.
            tagAdapter.filter(null) //null for resetFilter
            mBinding.searchBar.etSearch.text.clear()
            mBinding.searchBar.ivSearch.visibility = View.VISIBLE
            mBinding.searchBar.ivCancelSearch.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives from onCreate and outlasts the view, while the observer holds the old
        // binding; unregistering here stops it from touching that dead view, and onViewCreated
        // registers a new observer.
        tagAdapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

}
