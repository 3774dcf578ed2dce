/*
 * Helpers that launch activities without letting failures escape: viewUri wraps a link in an
 * ACTION_VIEW intent and passes it to startActivity, which logs any exception instead of throwing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

class PackageUtils {

    companion object {
        fun startActivity(context: Context, intent: Intent) {
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                logger.e(Companion::class.logTag, e.toString())
            }
        }

        fun viewUri(context: Context, link: String?) {

            if (link.isNullOrEmpty()) {
                return
            }

            // A parse failure becomes null, and the check below then returns without launching
            // anything.
            val uri: Uri? = try {
                Uri.parse(link)
            } catch (e: Exception) {
                null
            }

            uri?:return

            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = uri
            }

            startActivity(context, intent)
        }
    }
}
