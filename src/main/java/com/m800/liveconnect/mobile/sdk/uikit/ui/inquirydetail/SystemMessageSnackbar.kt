package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSnackbarBinding

/**
 * A system-message snackbar over the given view: an icon on the left and the message text, in the
 * lc_snackbar layout. Callers style leftIcon and message after setup, then show it.
 */
internal class SystemMessageSnackbar(private val anchor: View) {

    private val binding = LcSnackbarBinding.inflate(LayoutInflater.from(anchor.context))

    val leftIcon: AppCompatImageView
        get() = binding.snackbarIcon

    val message: TextView
        get() = binding.snackbarMessage

    private var duration = Snackbar.LENGTH_SHORT

    // A long message stays for Snackbar.LENGTH_LONG, any other for LENGTH_SHORT.
    fun setDuration(isLong: Boolean) {
        duration = if (isLong) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT
    }

    fun setup(text: CharSequence) {
        message.text = text
        leftIcon.visibility = View.VISIBLE
    }

    fun show() {
        val snackbar = Snackbar.make(anchor, "", duration)
        (snackbar.view as Snackbar.SnackbarLayout).addView(binding.root)
        snackbar.show()
    }
}
