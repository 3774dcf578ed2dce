package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reports the text of an EditText once typing has paused for DEBOUNCE_MILLIS, instead of on every
 * keystroke; each new change restarts the wait. With a scope the wait runs in it, so it ends with
 * the scope (for example a fragment's lifecycleScope); otherwise it runs on the main looper until
 * unwatch.
 */
class EditTextDebounce private constructor(private val editText: EditText) {

    interface DebounceCallback {
        fun onFinished(result: String)
    }

    private var textWatcher: TextWatcher? = null
    private var job: Job? = null
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun watch(callback: DebounceCallback) {
        watch(null) { callback.onFinished(it) }
    }

    fun watch(scope: CoroutineScope? = null, callback: (String) -> Unit) {
        unwatch()
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                cancelPending()
                if (scope != null) {
                    job = scope.launch {
                        delay(DEBOUNCE_MILLIS)
                        callback(text)
                    }
                } else {
                    val runnable = Runnable { callback(text) }
                    pending = runnable
                    handler.postDelayed(runnable, DEBOUNCE_MILLIS)
                }
            }
        }
        textWatcher = watcher
        editText.addTextChangedListener(watcher)
    }

    /**
     * Stops watching; a result still waiting is dropped.
     */
    fun unwatch() {
        textWatcher?.let { editText.removeTextChangedListener(it) }
        textWatcher = null
        cancelPending()
    }

    private fun cancelPending() {
        job?.cancel()
        job = null
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }

    companion object {
        const val DEBOUNCE_MILLIS = 500L

        fun create(editText: EditText): EditTextDebounce = EditTextDebounce(editText)
    }
}
