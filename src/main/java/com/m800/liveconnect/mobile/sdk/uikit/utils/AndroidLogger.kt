/*
 * Sends LiveConnect SDK log calls to Android's Log API. Each call first writes a fixed "not
 * initialized" line at error level under the same tag, then formats the caller's message and
 * writes it at the method's own level. Methods that take a tag use it as given. error, warn, info,
 * debug, verbose and custom build their tag with classLogTag, and the tagless e and i use the
 * interface's logTag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.util.Log
import com.m800.sdk.core.internal.logger.LiveConnectLogger

/**
 * Holds no fields, so every method works only from its arguments and the tag it picks.
 */
class AndroidLogger : LiveConnectLogger {

    // Tag built from this class's simple name (or the enclosing class for companions)
    private fun classLogTag(): String {
        // A new lazy holder is made on each call, so nothing is cached between calls, and its
        // value is read once, at the return.
        val tag = lazy {
            if (javaClass.isAnonymousClass) {
                val name = javaClass.name
                // For a name such as a.b.Outer$1, this takes the text after the last dot up to the
                // first dollar sign, giving Outer.
                name.substring(name.lastIndexOf('.') + 1, name.indexOf('$'))
            }
            else if (javaClass.kotlin.isCompanion){
                // If there is no enclosing class this yields null, which the template below prints
                // as "null".
                javaClass.enclosingClass?.simpleName
            }
            else{
                javaClass.simpleName
            }
        }
        // This class is final and is neither a companion nor anonymous, so the simple-name branch
        // applies and the result is LC#AndroidLogger.
        return  "LC#${tag.value}"
    }

    override fun e(tag: String, formattedMessage: String, vararg params: Any?) {
        Log.e(tag, "liveConnect SDK is not initialized")
        // String.format uses the default locale and throws IllegalFormatException when pattern and
        // params don't match, for example "%d" given a string. The fixed error line above has
        // already been written by then.
        val msg = String.format(formattedMessage, *params)
        Log.e(tag, msg)
    }

    override fun w(tag: String, formattedMessage: String, vararg params: Any?) {
        Log.e(tag, "liveConnect SDK is not initialized")
        val msg = String.format(formattedMessage, *params)
        Log.w(tag, msg)
    }

    override fun i(tag: String, formattedMessage: String, vararg params: Any?) {
        Log.e(tag, "liveConnect SDK is not initialized")
        val msg = String.format(formattedMessage, *params)
        Log.i(tag, msg)
    }

    override fun d(tag: String, formattedMessage: String, vararg params: Any?) {
        Log.e(tag, "liveConnect SDK is not initialized")
        val msg = String.format(formattedMessage, *params)
        Log.d(tag, msg)
    }

    override fun v(tag: String, formattedMessage: String, vararg params: Any?) {
        Log.e(tag, "liveConnect SDK is not initialized")
        val msg = String.format(formattedMessage, *params)
        Log.v(tag, msg)
    }

    override fun c(tag: String, extraData: Map<String, String>?, formattedMessage: String, vararg params: Any?) {
        Log.e(tag, "liveConnect SDK is not initialized")
        val msg = String.format(formattedMessage, *params)
        // Written at info level, the same level custom uses.
        Log.i(tag, msg)
    }

    override fun errorException(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, "liveConnect SDK is not initialized")
        // Passing the throwable lets Log append its stack trace after the message.
        Log.e(tag, message, throwable)
    }

    override fun warnException(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, "liveConnect SDK is not initialized")
        Log.w(tag, message, throwable)
    }

    override fun error(formattedMessage: String, vararg params: Any?) {
        // TAG is local here, and each call recomputes it through classLogTag.
        val TAG = classLogTag()
        Log.e(TAG, "liveConnect SDK is not initialized")
        val msg = String.format(formattedMessage, *params)
        Log.e(TAG, msg)
    }

    override fun warn(formattedMessage: String, vararg params: Any?) {
        val TAG = classLogTag()
        Log.e(TAG, "liveConnect SDK is not initialized")
        val msg = String.format(formattedMessage, *params)
        Log.w(TAG, msg)
    }

    override fun info(formattedMessage: String, vararg params: Any?) {
        val TAG = classLogTag()
        Log.e(TAG, "liveConnect SDK is not initialized")
        val msg = String.format(formattedMessage, *params)
        Log.i(TAG, msg)
    }

    override fun debug(formattedMessage: String, vararg params: Any?) {
        val TAG = classLogTag()
        Log.e(TAG, "liveConnect SDK is not initialized")
        val msg = String.format(formattedMessage, *params)
        Log.d(TAG, msg)
    }

    override fun verbose(formattedMessage: String, vararg params: Any?) {
        val TAG = classLogTag()
        Log.e(TAG, "liveConnect SDK is not initialized")
        val msg = String.format(formattedMessage, *params)
        Log.v(TAG, msg)
    }

    // Uses the interface's default log tag
    override fun e(formattedMessage: String, vararg params: Any?) {
        Log.e(logTag, "liveConnect SDK is not initialized")
        val TAG = logTag
        val msg = String.format(formattedMessage, *params)
        Log.e(TAG, msg)
    }

    // Uses the interface's default log tag
    override fun i(formattedMessage: String, vararg params: Any?) {
        Log.e(logTag, "liveConnect SDK is not initialized")
        val TAG = logTag
        val msg = String.format(formattedMessage, *params)
        Log.i(TAG, msg)
    }


    override fun custom(extraData: Map<String, String>?, formattedMessage: String, vararg params: Any?) {
        val TAG = classLogTag()
        Log.e(TAG, "liveConnect SDK is not initialized")
        val msg = String.format(formattedMessage, *params)
        Log.i(TAG, msg)
    }
}
