/*
 * Adapts a plain function into a LiveData Observer by passing each changed value straight to it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.lifecycle.Observer

private class FunctionObserver<T>(
        private val function: (T) -> Unit
) : Observer<T> {

    override fun onChanged(value: T) {
        function(value)
    }
}
