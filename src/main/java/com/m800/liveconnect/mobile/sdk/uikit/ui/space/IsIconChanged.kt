package com.m800.liveconnect.mobile.sdk.uikit.ui.space

/**
 * Whether the given icon file path is not empty.
 */
object IsIconChanged : (String) -> Boolean {
    /**
     * An empty path counts as "not changed"; a path of only spaces still counts as changed.
     */
    override fun invoke(p1: String): Boolean {
        return p1.isNotEmpty()
    }
}
