/*
 * Builds the room-picking step of sharing into the app: a room list fed by ConnectionViewModel and
 * a share button below it, both added in code to the layout's root LinearLayout. The adapter
 * reports every check-box change, so the button is enabled only while at least one room is
 * checked. Pressing the button wraps the shared data, the main intent and the checked rooms into
 * preview args. It then swaps the preview page into the same container with a back-stack entry.
 * setPageArgs must have been called before the press, or openPreview returns without opening
 * anything.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.share

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

/**
 * The first share page: the recent rooms with a check box each; the share button opens the preview
 * of what goes to the checked rooms.
 */
class LiveConnectShareFragment : LiveConnectBaseFragment(R.layout.fragment_share) {

    /**
     * Lazy, so the ViewModel is first requested in onViewCreated; it is scoped to this fragment
     * and outlives its view.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this).get(ConnectionViewModel::class.java)
    }

    /**
     * Set only between onViewCreated and onDestroyView; openPreview reads the checked rooms from
     * it.
     */
    private var mAdapter: ShareTargetAdapter? = null
    private var mShareButton: Button? = null

    fun setPageArgs(args: LiveConnectSharePageArgs) {
        pageArgs = args
    }

    override fun getPage(): Page = Page.SHARE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's root must be a LinearLayout; the cast throws otherwise.
        val root = view as LinearLayout
        val adapter = ShareTargetAdapter { selected ->
            mShareButton?.isEnabled = selected.isNotEmpty()
        }
        mAdapter = adapter
        // Zero height with weight 1 lets the list take all the space the button leaves.
        root.addView(
            RecyclerView(root.context).apply {
                layoutManager = LinearLayoutManager(root.context)
                this.adapter = adapter
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        )
        mShareButton = Button(root.context).apply {
            setText(R.string.lc_im_shareText_share)
            // Disabled at first because nothing is checked; the adapter callback above turns it
            // on.
            isEnabled = false
            setOnClickListener { openPreview() }
        }
        root.addView(
            mShareButton,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        mViewModel.liveConnections.observe(viewLifecycleOwner) {
            adapter.setData(it)
        }
        // The cached rooms are requested before the fresh fetch, so stored rooms can show before
        // the network answers.
        mViewModel.fetchLiveConnectionFromCache()
        mViewModel.fetchLiveConnection()
    }

    private fun openPreview() {
        val args = pageArgs as? LiveConnectSharePageArgs ?: return
        val targets = mAdapter?.getSelected().orEmpty()
        // Nothing opens when the view is gone or every room was unchecked.
        if (targets.isEmpty()) return
        val preview = LiveConnectSharePreviewFragment().apply {
            pageArgs = LiveConnectSharePreviewPageArgs(args.data, args.mainIntent, targets)
        }
        // Uses the id of the view this page sits in, so the preview replaces it in place; falls
        // back to the activity's content frame when the parent is not a View.
        val containerId = (view?.parent as? View)?.id ?: android.R.id.content
        parentFragmentManager.beginTransaction()
            .replace(containerId, preview)
            .addToBackStack(null)
            .commit()
    }

    override fun onDestroyView() {
        // Drops the view references so they do not outlive the destroyed view.
        mAdapter = null
        mShareButton = null
        super.onDestroyView()
    }
}
