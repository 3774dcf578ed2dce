package com.m800.liveconnect.mobile.sdk.uikit.ui.navigation

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment

/**
 * Moves between the UI kit pages inside the activity given to setRoot. Each page is a fragment
 * from the PageCreator; its PageArgs are handed to the fragment before it is shown.
 */
interface Navigation {

    /**
     * Pages are placed in the container with the given id of this activity.
     */
    fun setRoot(activity: FragmentActivity, @IdRes containerId: Int)

    /**
     * Shows the page in place of the current one. With clearBackStack every page added before is
     * dropped first; with addToBackStack, back returns to the page shown before.
     */
    fun presentPage(
        page: Page,
        args: PageArgs? = null,
        @AnimRes enterAnim: Int = 0,
        @AnimRes exitAnim: Int = 0,
        @AnimRes popEnterAnim: Int = 0,
        @AnimRes popExitAnim: Int = 0,
        clearBackStack: Boolean = false,
        addToBackStack: Boolean = true
    )

    /**
     * Puts the page on top of the current one, which stays underneath, hidden.
     */
    fun addPage(
        page: Page,
        args: PageArgs? = null,
        @AnimRes enterAnim: Int = 0,
        @AnimRes exitAnim: Int = 0,
        @AnimRes popEnterAnim: Int = 0,
        @AnimRes popExitAnim: Int = 0,
        addToBackStack: Boolean = true
    )

    /**
     * Closes the current page, then presents the given one.
     */
    fun closeAndPresentPage(
        page: Page,
        args: PageArgs? = null,
        @AnimRes enterAnim: Int = 0,
        @AnimRes exitAnim: Int = 0,
        @AnimRes popEnterAnim: Int = 0,
        @AnimRes popExitAnim: Int = 0,
        clearBackStack: Boolean = false,
        addToBackStack: Boolean = true
    )

    /**
     * Returns to the previous page; on the first page the activity finishes.
     */
    fun back()

    /**
     * Returns to the latest page of this kind still in the back stack, closing the pages above it.
     */
    fun backToExistingPage(page: Page)

    /**
     * Closes every page added to the back stack, leaving the first page.
     */
    fun backToRootPage()

    /**
     * Closes the latest count pages of this kind, with the pages above them.
     */
    fun popBackPage(page: Page, count: Int)

    /**
     * The page shown now, or null before any page is shown.
     */
    fun getCurrentPage(): Page?

    fun getFragmentForPage(page: Page): LiveConnectBaseFragment
}
