/*
 * A query listener that handles nothing: both methods return false, so the SearchView keeps its
 * default behavior.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import androidx.appcompat.widget.SearchView

class DummyQueryTextListener : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }
}
