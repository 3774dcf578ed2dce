package com.m800.liveconnect.mobile.agent.ui

import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLoginBinding
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLoginServiceBinding
import com.m800.liveconnect.mobile.agent.ui.login.LoginFragment
import com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement.LoginDeviceOverViewFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.RolePermissionManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.SwipeRevealLayout
import com.m800.sdk.core.internal.staff.LiveConnectPermission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/**
 * The way in from the first screen, by touch, on a phone of 360 x 740 dp: on every page it reaches, each control the
 * page shows (a view that takes clicks) has a size, lies in the window and is what a touch at its middle lands on.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensWalkTest : AppOnBackendStub() {

    @Test
    fun fromTheServicePageToEachMainTabEveryShownControlTakesATouch() {
        // The floating call button's overlay permission is granted, so no permission page covers the tabs.
        ShadowSettings.setCanDrawOverlays(true)
        var activity: MainActivity = startMain()
        val service = currentPage()!!.binding<LcFragmentLoginServiceBinding>()
        controlsTakeATouch("the service page", activity.window.decorView)
        type(service.liveConnectLoginServiceTextFieldServiceIdLayout.editText, "demo")
        touch(service.liveConnectLoginButtonNext)
        waitUntil("the sign-in page") { currentPage() is LoginFragment }

        val login = currentPage()!!.binding<LcFragmentLoginBinding>()
        waitUntil("the organisation's sign-in button") { login.liveConnectLoginButtonOauth.isShown }
        controlsTakeATouch("the sign-in page", activity.window.decorView)
        type(login.liveConnectLoginTextFieldEmailLayout.editText, "carol@demo.com")
        type(login.liveConnectLoginTextFieldPasswordLayout.editText, "carol-pass-3")
        touch(login.liveConnectLoginButtonLogin)
        waitUntil("the licence refusal") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        controlsTakeATouch("the licence refusal", refusal.window!!.decorView)
        touch(refusal.getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil("the device page") { currentPage() is LoginDeviceOverViewFragment }
        controlsTakeATouch("the device page", activity.window.decorView)

        // Behind the licence check by the test's own calls (the stand-in refuses every licence), the app started again
        // signed in, as a staff member finds it the next time.
        grantLicenceByTest()
        val roles = RolePermissionManagerImpl.getInstance(app)!!
        waitUntil("the staff's role permissions") { roles.checkIsPermissionView(LiveConnectPermission.INQUIRY_OVERVIEW) }
        activity = startMain()
        waitUntil("the main tabs") { activity.mBinding.tabLayout.tabCount == 5 }
        for (index in 0 until 5) {
            touch(activity.mBinding.tabLayout.getTabAt(index)!!.view)
            waitUntil("tab $index's page") { activity.supportFragmentManager.findFragmentByTag("f$index")?.isResumed == true }
            assertEquals(index, activity.mBinding.viewPager.currentItem)
            controlsTakeATouch("tab $index", activity.window.decorView)
        }
    }

    /** A finger on the field gives it the focus; then the keyboard types [text]. */
    private fun type(field: EditText, text: String) {
        touch(field)
        assertTrue("a touch on ${name(field)} gives it the focus", field.hasFocus())
        field.setText(text)
        idle()
    }

    /**
     * Each shown control in [root]'s window: not 0 px, inside the window, and the view a touch at its middle lands on
     * (or a control inside it). A control that a scroll brings into view (one not wholly inside its list, scroll view
     * or pager, as the other pages of a pager are) is left out.
     */
    private fun controlsTakeATouch(page: String, root: View) {
        idle(500)
        val window = Rect(0, 0, root.width, root.height)
        val faults = controls(root).mapNotNull { control ->
            val place = placeOf(control)
            when {
                control.width == 0 || control.height == 0 -> "${name(control)} is ${control.width}x${control.height} px"
                !window.contains(place) -> "${name(control)} at $place lies outside the window $window"
                else -> hit(root, place.centerX(), place.centerY()).let { target ->
                    if (target != null && (target === control || isInside(target, control))) null
                    else "a touch at the middle of ${name(control)} lands on ${target?.let(::name)}"
                }
            }
        }
        assertTrue("on $page: $faults", faults.isEmpty())
    }

    private fun takesTouch(view: View) = view.isClickable || view.isLongClickable || view.hasOnClickListeners()

    private fun controls(view: View): List<View> = when {
        view.visibility != View.VISIBLE || scrolledAway(view) -> emptyList()
        // The actions under a closed swipe row (the conversation list's mute, pin and hide) that the row's code keeps
        // covered until a swipe opens it.
        (view.parent as? SwipeRevealLayout)?.let { !it.isOpened && it.getChildAt(0) === view } == true -> emptyList()
        else -> listOfNotNull(view.takeIf(::takesTouch)) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { controls(group.getChildAt(it)) } } ?: emptyList())
    }

    private fun scrolledAway(view: View): Boolean {
        var parent = view.parent as? View
        while (parent != null) {
            val scrolls = parent is RecyclerView || parent is ScrollView || parent is NestedScrollView ||
                parent is HorizontalScrollView || parent is AbsListView
            if (scrolls && !placeOf(parent).contains(placeOf(view))) return true
            parent = parent.parent as? View
        }
        return false
    }

    /** The view a finger at (x, y) reaches first: the topmost one there that takes touches, children before parents. */
    private fun hit(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE || !placeOf(view).contains(x, y)) return null
        if (view is ViewGroup) {
            (0 until view.childCount).reversed().map(view::getChildAt).sortedByDescending { it.z }
                .forEach { child -> hit(child, x, y)?.let { return it } }
        }
        return view.takeIf(::takesTouch)
    }

    private fun isInside(view: View, ancestor: View): Boolean {
        var parent = view.parent
        while (parent != null) {
            if (parent === ancestor) return true
            parent = parent.parent
        }
        return false
    }

    private fun placeOf(view: View): Rect {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    private fun name(view: View): String {
        val id = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
        return (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { "$id \"$it\"" } ?: id
    }
}
