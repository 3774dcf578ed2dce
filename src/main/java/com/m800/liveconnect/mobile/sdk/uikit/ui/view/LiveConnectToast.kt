/*
 * Builds custom toasts that share one layout, a message line and an optional icon, placed at the
 * top of the screen across its full width. Every overload creates a fresh Toast, inflates the
 * layout, fills in the text, and sets position and duration. The overloads differ only in how the
 * icon is supplied, tinted or hidden. The resource-id overloads resolve the string and hand off to
 * the CharSequence versions. The returned Toast is not shown, so the caller must call show() on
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
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcToastBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList

class LiveConnectToast {

    companion object {

        /**
         * This is the default variant: it passes the check icon and the
         * CustomManager.getColorCall() color to the icon-id overload below.
         */
        fun makeText(context: Context, text: CharSequence?, duration: Int): Toast {
            return makeText(context, text, R.drawable.ic_check, CustomManager.getColorCall(), duration)
        }

        fun makeOnlyText(context: Context, text: CharSequence?, duration: Int): Toast {
            val toast = Toast(context)
            val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rootView = LcToastBinding.inflate(inflate).root

            val tvTextView = rootView.findViewById<TextView>(R.id.toast_message) as TextView
            val ivImageView = rootView.findViewById<ImageView>(R.id.toast_icon) as ImageView

            // TOP plus FILL_HORIZONTAL pins the toast to the top edge at full width, and the y
            // offset moves it down by lc_toast_padding_top, converted to whole pixels.
            toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.TOP, 0, context.resources.getDimensionPixelOffset(R.dimen.lc_toast_padding_top))
            tvTextView.setText(text)
            toast.view = rootView
            toast.duration = duration
            // GONE rather than INVISIBLE, so the icon takes no space and the message is laid out
            // as if there were no icon.
            ivImageView.visibility = View.GONE

            return toast
        }

        /**
         * The layered drawable is shown as given, with no color filter, so each layer keeps its
         * own colors.
         */
        fun makeText(context: Context, text: CharSequence?, drawable: LayerDrawable, duration: Int): Toast {
            val toast = Toast(context)
            val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rootView = LcToastBinding.inflate(inflate).root

            val tvTextView = rootView.findViewById<TextView>(R.id.toast_message) as TextView
            val ivImageView = rootView.findViewById<ImageView>(R.id.toast_icon) as ImageView

            toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.TOP, 0, context.resources.getDimensionPixelOffset(R.dimen.lc_toast_padding_top))
            tvTextView.setText(text)
            toast.view = rootView
            toast.duration = duration
            ivImageView.setImageDrawable(drawable)

            return toast
        }

        fun makeText(context: Context, text: CharSequence?, iconId: Int, tintColor: Int, duration: Int): Toast {
            val toast = Toast(context)
            val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rootView = LcToastBinding.inflate(inflate).root

            val tvTextView = rootView.findViewById<TextView>(R.id.toast_message) as TextView
            val ivImageView = rootView.findViewById<ImageView>(R.id.toast_icon) as ImageView

            toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.TOP, 0, context.resources.getDimensionPixelOffset(R.dimen.lc_toast_padding_top))
            tvTextView.setText(text)
            toast.view = rootView
            toast.duration = duration
            val drawable = context.resources.getDrawable(iconId)
            // Only a LayerDrawable goes through setLayerList before display; any other drawable
            // type is shown unchanged apart from the tint.
            if (drawable is LayerDrawable) {
                drawable.setLayerList()
            }
            ivImageView.setImageDrawable(drawable)
            // setColorFilter(int) uses SRC_ATOP mode, so every visible pixel of the icon takes
            // tintColor and a multi-colored icon becomes one color.
            ivImageView.setColorFilter(tintColor)

            return toast
        }

        /**
         * Works like the icon-id overload, but takes a drawable that is already built and skips
         * the setLayerList step.
         */
        fun makeText(context: Context, text: CharSequence?, iconDrawable: Drawable, tintColor: Int, duration: Int): Toast {
            val toast = Toast(context)
            val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rootView = LcToastBinding.inflate(inflate).root

            val tvTextView = rootView.findViewById<TextView>(R.id.toast_message) as TextView
            val ivImageView = rootView.findViewById<ImageView>(R.id.toast_icon) as ImageView

            toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.TOP, 0, context.resources.getDimensionPixelOffset(R.dimen.lc_toast_padding_top))
            tvTextView.setText(text)
            toast.view = rootView
            toast.duration = duration
            ivImageView.setImageDrawable(iconDrawable)
            ivImageView.setColorFilter(tintColor)

            return toast
        }

        /**
         * getText keeps any styled spans in the string and throws Resources.NotFoundException when
         * resId names no string; the icon and tint defaults come from the three-argument overload.
         */
        @Throws(Resources.NotFoundException::class)
        fun makeText(context: Context, resId: Int, duration: Int): Toast {
            return makeText(context, context.resources.getText(resId), duration)
        }

        @Throws(Resources.NotFoundException::class)
        fun makeText(context: Context, resId: Int, iconId: Int, tintColor: Int, duration: Int): Toast {
            return makeText(context, context.resources.getText(resId), iconId, tintColor, duration)
        }

        @Throws(Resources.NotFoundException::class)
        fun makeText(context: Context, resId: Int, iconDrawable: Drawable, tintColor: Int, duration: Int): Toast {
            return makeText(context, context.resources.getText(resId), iconDrawable, tintColor, duration)
        }
    }
}
