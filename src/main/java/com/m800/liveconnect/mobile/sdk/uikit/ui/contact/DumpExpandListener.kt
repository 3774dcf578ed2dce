/*
 * An expand listener that lets a menu action view collapse but suppresses expansion, because
 * onMenuItemActionExpand returns false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.view.MenuItem

class DumpExpandListener : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return false
    }

}
