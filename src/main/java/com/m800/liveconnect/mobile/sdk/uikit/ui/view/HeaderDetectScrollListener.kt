package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells, on every scroll of a list with a LinearLayoutManager, whether the header row at
 * getHeaderPosition() is still on screen or scrolled above it.
 */
abstract class HeaderDetectScrollListener : RecyclerView.OnScrollListener() {

    abstract fun showHeader(visible: Boolean)

    abstract fun getHeaderPosition(): Int

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        showHeader(layoutManager.findFirstVisibleItemPosition() <= getHeaderPosition())
    }
}
