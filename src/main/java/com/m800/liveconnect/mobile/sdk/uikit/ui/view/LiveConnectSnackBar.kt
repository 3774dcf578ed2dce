/*
 * Builds Snackbars with a custom layout of a message and an optional tinted icon, placed at the
 * top of the current activity's window. Each builder asks getView for the root of the current
 * activity's decor view and returns null when there is none. Otherwise it creates a Snackbar with
 * empty text, inflates LcSnackbarBinding, adds the inflated root through setBasicSetting, and
 * fills the message and icon. The string-resource overloads and the warning and alert variants
 * only delegate to the text-based builders, and every builder returns the Snackbar without showing
 * it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSnackbarBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor

internal object LiveConnectSnackBar {

    /**
     * Uses the check icon tinted with the call color; the view lookup here only gives an early
     * null, since the overload it calls looks the view up again.
     */
    fun makeText(context: Context, text: CharSequence?, duration: Int): Snackbar? {
        val view: View = getView()
            ?: return null

        return makeText(context, text, R.drawable.ic_check, CustomManager.getColorCall(), duration)
    }

    /**
     * Sets only the message; snackbar_icon is left as the layout defines it.
     */
    fun makeOnlyText(context: Context, text: CharSequence?, duration: Int): Snackbar? {
        val view: View = getView()
            ?: return null

        val customView = LcSnackbarBinding
            .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .root
        customView.setPadding(0,0,0,0)

        // Given empty text because the message is shown by the custom view added in
        // setBasicSetting.
        val snackBar = Snackbar.make(view, "", duration)
        snackBar.setBasicSetting(customView)

        customView.findViewById<TextView>(R.id.snackbar_message).text = text

        return snackBar
    }

    /**
     * Shows the given LayerDrawable as is, with no tint applied.
     */
    fun makeText(context: Context, text: CharSequence?, drawable: LayerDrawable, duration: Int): Snackbar? {
        val view: View = getView()
            ?: return null

        val customView = LcSnackbarBinding
            .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .root
        customView.setPadding(0,0,0,0)

        val snackBar = Snackbar.make(view, "", duration)
        snackBar.setBasicSetting(customView)

        customView.findViewById<TextView>(R.id.snackbar_message).text = text

        val icon = customView.findViewById<ImageView>(R.id.snackbar_icon)
        icon.setImageDrawable(drawable)
        icon.visibility = View.VISIBLE

        return snackBar
    }

    fun makeText(context: Context, text: CharSequence?, @DrawableRes iconId: Int, @ColorInt tintColor: Int, duration: Int): Snackbar? {
        val view: View = getView()
            ?: return null

        val customView = LcSnackbarBinding
            .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .root
        customView.setPadding(0,0,0,0)

        val snackBar = Snackbar.make(view, "", duration)
        snackBar.setBasicSetting(customView)

        customView.findViewById<TextView>(R.id.snackbar_message).text = text

        val icon = customView.findViewById<ImageView>(R.id.snackbar_icon)
        val innerDrawable = ContextCompat.getDrawable(context, iconId)
        // A resource drawable that is a LayerDrawable goes through setLayerList before use; the
        // tint is then applied to the whole image through setColorFilter.
        if (innerDrawable is LayerDrawable) {
            innerDrawable.setLayerList()
        }
        icon.apply {
            setImageDrawable(innerDrawable)
            setColorFilter(tintColor)
            visibility = View.VISIBLE
        }

        return snackBar
    }

    fun makeText(context: Context, text: CharSequence?, iconDrawable: Drawable, @ColorInt tintColor: Int, duration: Int): Snackbar? {
        val view: View = getView()
            ?: return null

        val customView = LcSnackbarBinding
            .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .root
        customView.setPadding(0,0,0,0)

        val snackBar = Snackbar.make(view, "", duration)
        snackBar.setBasicSetting(customView)

        customView.findViewById<TextView>(R.id.snackbar_message).text = text


        customView.findViewById<ImageView>(R.id.snackbar_icon).apply {
            setImageDrawable(iconDrawable)
            setColorFilter(tintColor)
            visibility = View.VISIBLE
        }

        return snackBar
    }

    fun makeWarningToast(context: Context, text: CharSequence?, duration: Int) =
        makeText(context, text, R.drawable.ic_warning, CustomManager.getColorWarning(), duration)

    fun makeAlertToast(context: Context, text: CharSequence?, duration: Int) =
        makeText(context, text, R.drawable.ic_alert_fill, CustomManager.getColorAlert(), duration)

    /**
     * Resolves the string before any view lookup, so an unknown id throws
     * Resources.NotFoundException even when no activity is current.
     */
    @Throws(Resources.NotFoundException::class)
    fun makeText(context: Context, @StringRes resId: Int, duration: Int): Snackbar? =
        makeText(context, context.resources.getText(resId), duration)

    @Throws(Resources.NotFoundException::class)
    fun makeText(context: Context, @StringRes resId: Int, @DrawableRes iconId: Int, @ColorInt tintColor: Int, duration: Int): Snackbar? =
        makeText(context, context.resources.getText(resId), iconId, tintColor, duration)

    @Throws(Resources.NotFoundException::class)
    fun makeText(context: Context, @StringRes resId: Int, iconDrawable: Drawable, @ColorInt tintColor: Int, duration: Int): Snackbar? =
        makeText(context, context.resources.getText(resId), iconDrawable, tintColor, duration)

    /**
     * Returns null when no activity is current or its window or decor view is missing; otherwise
     * the decor view's root becomes the Snackbar's anchor.
     */
    private fun getView(): View? {
        val rootAppCompatActivity = LiveConnectActivityStateMonitor.currentActivity
        val window = rootAppCompatActivity?.window
        val root = window?.decorView?.rootView
        if (root == null) {
            return null
        } else {
            return root
        }
    }

    /**
     * Adds the custom view inside the Snackbar's own layout and moves the bar to the top with the
     * lc_snack_bar_padding_top margin. Only CoordinatorLayout and FrameLayout params are changed,
     * and other params keep their placement. The background is swapped for the inset drawable, and
     * the fade animation mode replaces the sliding one.
     */
    private fun Snackbar.setBasicSetting(customView: View) {
        //set custom layout
        (view as Snackbar.SnackbarLayout).addView(customView)

        //set layout params
        val layoutParams = this.view.layoutParams
        when (layoutParams) {
            is CoordinatorLayout.LayoutParams -> {
                layoutParams.gravity = Gravity.TOP
                layoutParams.topMargin = this.context.resources.getDimensionPixelOffset(R.dimen.lc_snack_bar_padding_top)
            }
            is FrameLayout.LayoutParams -> {
                layoutParams.gravity = Gravity.TOP
                layoutParams.topMargin = this.context.resources.getDimensionPixelOffset(R.dimen.lc_snack_bar_padding_top)
            }
        }
        // Assigning the params back makes the view apply the changed gravity and top margin.
        this.view.layoutParams = layoutParams
        this.view.background = ContextCompat.getDrawable(context, R.drawable.toast_background_inset)
        this.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
    }
}
