package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells, on every scroll of a list with a LinearLayoutManager, whether to show the header that
 * stands in for the list's header row at getHeaderPosition(): once that row has scrolled above
 * the list's top.
 */
abstract class HeaderDetectScrollListener : RecyclerView.OnScrollListener() {

    abstract fun showHeader(visible: Boolean)

    abstract fun getHeaderPosition(): Int

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        showHeader(layoutManager.findFirstVisibleItemPosition() > getHeaderPosition())
    }
}
