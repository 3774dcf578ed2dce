/*
 * Holds the visitor widget appearance from the core SDK in observable LiveData and colors standard
 * Android views with its master color. loadAppearance asks the visitor manager for widget info and
 * publishes the appearance for the system language on the main thread; a failure is only logged.
 * Each tint overload reads the current value once and does nothing while it is null. Calls made
 * before loading finishes therefore leave views unchanged, and callers that want later updates
 * must observe appearance and tint again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.appearance




import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor
import com.m800.sdk.core.util.LocaleUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.visitor.LiveConnectVisitorAppearance

object AppearanceManager {

    /**
     * Null until loadAppearance succeeds; written only from the main thread, as LiveData.value
     * requires.
     */
    val appearance = MutableLiveData<LiveConnectVisitorAppearance?>()
    private const val STATUS_BAR_DARKEN_FACTOR = 0.15f

    fun loadAppearance() {
        // With no default core instance or visitor manager, no request is made and appearance
        // keeps its previous value.
        LiveConnectCore.getDefaultInstance()?.visitorManager?.getWidgetInfo(true) { widgetInfo, failure ->
            widgetInfo?.let {
                // The callback's thread is not assumed, so the LiveData write is dispatched to the
                // main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    appearance.value =
                        widgetInfo.getAppearance(LocaleUtil.getSystemLanguage())
                }
            }
            failure?.let {
                getLogger().errorException("LC#AppearanceManager", "Failed to load appearance", it)
            }
        }
    }

    fun tint(toolbar: Toolbar, window: Window) {
        appearance.value?.also { appearance ->
            val primary = appearance.masterColor
            // The toolbar is colored only outside visitor sessions, but the status bar is darkened
            // in both cases.
            if (!isVisitor()) {
                toolbar.setBackgroundColor(primary)
            }
            // Mixes 15% black into the master color; for example, red 0xFFFF0000 becomes
            // 0xFFD80000, since 255 × 0.85 = 216.75 truncates to 216.
            window.statusBarColor =
                ColorUtils.blendARGB(primary, Color.BLACK, STATUS_BAR_DARKEN_FACTOR)
        }
    }

    fun tint(textView: TextView) {
        appearance.value?.also { appearance ->
            val primary = appearance.masterColor
            textView.setTextColor(primary)
        }
    }

    fun tint(editText: EditText) {
        appearance.value?.also { appearance ->
            val primary = appearance.masterColor
            // mutate() keeps the filter from reaching other views that share this drawable's
            // state; a null background is skipped.
            editText.background?.mutate()?.also {
                it.setColorFilter(primary, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    fun tint(imageView: ImageView) {
        appearance.value?.also { appearance ->
            val primary = appearance.masterColor
            imageView.setColorFilter(primary)
        }
    }

    fun tint(button: Button) {
        appearance.value?.also { appearance ->
            val primary = appearance.masterColor
            button.background?.mutate()?.also {
                it.setColorFilter(primary, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    fun tint(progressBar: ProgressBar) {
        appearance.value?.also { appearance ->
            val primary = appearance.masterColor
            // Tints whichever drawable the bar is currently drawing, based on its mode.
            val icon: Drawable? = if (progressBar.isIndeterminate) {
                progressBar.indeterminateDrawable
            } else {
                progressBar.progressDrawable
            }
            icon?.setColorFilter(primary, PorterDuff.Mode.SRC_ATOP)
        }
    }
}
