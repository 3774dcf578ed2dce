package com.m800.liveconnect.mobile.sdk.uikit.ui.view

/**
 * Keeps the open or closed state of the SwipeRevealLayout rows of a list by item id, so a recycled
 * row shows the state of the item it now binds. With openOnlyOne, opening a row closes the others.
 */
class ViewBinderHelper {

    private val layouts = mutableMapOf<String, SwipeRevealLayout>()
    private val openIds = mutableSetOf<String>()
    private var openOnlyOne = false

    val openCount: Int
        get() = openIds.size

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    /**
     * Call from onBindViewHolder with the row's layout and the id of the item it shows.
     */
    fun bind(layout: SwipeRevealLayout, id: String) {
        // A recycled layout no longer belongs to the item it showed before.
        layouts.entries.removeAll { it.value == layout && it.key != id }
        layouts[id] = layout
        layout.onStateChanged = null
        if (id in openIds) layout.open(false) else layout.close(false)
        layout.onStateChanged = { _, opened ->
            if (opened) {
                if (openOnlyOne) {
                    openIds.filter { it != id }.forEach { closeLayout(it) }
                }
                openIds.add(id)
            } else {
                openIds.remove(id)
            }
        }
    }

    fun closeLayout(id: String) {
        openIds.remove(id)
        layouts[id]?.close(true)
    }

    fun closeAll() {
        openIds.toList().forEach { closeLayout(it) }
    }
}
