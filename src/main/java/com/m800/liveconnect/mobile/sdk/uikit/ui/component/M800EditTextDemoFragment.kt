/*
 * A demo screen that inflates a view binding and attaches click handlers that exercise several
 * custom edit text widgets: dropping focus, flipping the enabled state and toggling an error
 * message, plus date and time fields that report picks through toasts. The binding lives in a
 * nullable field that is set in onCreateView and cleared in onDestroyView, so every access uses
 * safe calls. onViewCreated runs after onCreateView, so the binding is present when the listeners
 * are attached. Each error toggle keeps its state in a local variable captured by its click
 * lambda, so that state starts empty again whenever the view is recreated.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentComponentEdittextBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ToastUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.get24HrTimeString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDateStringWithUSLocale
import com.m800.liveconnect.mobile.sdk.uikit.widget.OnDateTimeChangedListener
import java.util.Date

class M800EditTextDemoFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and the lambdas read it at click time
     * rather than capturing one binding instance.
     */
    var bind: LcFragmentComponentEdittextBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        bind = LcFragmentComponentEdittextBinding.inflate(inflater, container, false)
        return bind?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Outline Edittext With Counter
        bind?.buttonUnfocusForOutlineWithCounter?.setOnClickListener {
            // Lets the unfocused look of the widget be checked without tapping elsewhere on the
            // screen.
            bind?.edittextOutlineWithCounter?.clearFocus()
        }
        bind?.buttonDisableForOutlineWithCounter?.setOnClickListener {
            bind?.edittextOutlineWithCounter?.apply {
                // Flips the widget's own enabled flag, and the label below is then derived from
                // the new value: after disabling, isEnabled is false and the button reads
                // "Enable", naming what the next click will do.
                isEnabled = !isEnabled
                bind?.buttonDisableForOutlineWithCounter?.text = if (this.isEnabled) "Disable" else "Enable"
            }
        }
        var outlineWithCounterErrorMessage = ""
        bind?.buttonErrorForOutlineWithCounter?.setOnClickListener {
            bind?.edittextOutlineWithCounter?.apply {
                outlineWithCounterErrorMessage = if (outlineWithCounterErrorMessage.isNotBlank()) "" else "I'm Error Message"
                setErrorMessage(outlineWithCounterErrorMessage)
                bind?.buttonErrorForOutlineWithCounter?.text = if (outlineWithCounterErrorMessage.isNotBlank()) "Clear Error" else "Show Error"
            }
        }

        // Outline Edittext Without Counter
        bind?.buttonUnfocusForOutlineWithoutCounter?.setOnClickListener {
            bind?.edittextOutlineWithoutCounter?.clearFocus()
        }
        bind?.buttonDisableForOutlineWithoutCounter?.setOnClickListener {
            bind?.edittextOutlineWithoutCounter?.apply {
                isEnabled = !isEnabled
                bind?.buttonDisableForOutlineWithoutCounter?.text = if (this.isEnabled) "Disable" else "Enable"
            }
        }
        // Each widget has its own captured message, so toggling the error on one field never
        // changes the state of another.
        var outlineWithoutCounterErrorMessage = ""
        bind?.buttonErrorForOutlineWithoutCounter?.setOnClickListener {
            bind?.edittextOutlineWithoutCounter?.apply {
                outlineWithoutCounterErrorMessage = if (outlineWithoutCounterErrorMessage.isNotBlank()) "" else "I'm Error Message"
                setErrorMessage(outlineWithoutCounterErrorMessage)
                bind?.buttonErrorForOutlineWithoutCounter?.text = if (outlineWithoutCounterErrorMessage.isNotBlank()) "Clear Error" else "Show Error"
            }
        }

        // Baseline Edittext With Counter
        bind?.buttonUnfocusForBaselineWithCounter?.setOnClickListener {
            bind?.edittextBaselineWithCounter?.clearFocus()
        }
        bind?.buttonDisableForBaselineWithCounter?.setOnClickListener {
            bind?.edittextBaselineWithCounter?.apply {
                isEnabled = !isEnabled
                bind?.buttonDisableForBaselineWithCounter?.text = if (this.isEnabled) "Disable" else "Enable"
            }
        }
        var baselineWithCounterErrorMessage = ""
        bind?.buttonErrorForBaselineWithCounter?.setOnClickListener {
            bind?.edittextBaselineWithCounter?.apply {
                baselineWithCounterErrorMessage = if (baselineWithCounterErrorMessage.isNotBlank()) "" else "I'm Error Message"
                setErrorMessage(baselineWithCounterErrorMessage)
                bind?.buttonErrorForBaselineWithCounter?.text = if (baselineWithCounterErrorMessage.isNotBlank()) "Clear Error" else "Show Error"
            }
        }

        // Baseline Edittext Without Counter
        bind?.buttonUnfocusForBaselineWithoutCounter?.setOnClickListener {
            bind?.edittextBaselineWithoutCounter?.clearFocus()
        }
        bind?.buttonDisableForBaselineWithoutCounter?.setOnClickListener {
            bind?.edittextBaselineWithoutCounter?.apply {
                isEnabled = !isEnabled
                bind?.buttonDisableForBaselineWithoutCounter?.text = if (this.isEnabled) "Disable" else "Enable"
            }
        }
        var baselineWithoutCounterErrorMessage = ""
        bind?.buttonErrorForBaselineWithoutCounter?.setOnClickListener {
            bind?.edittextBaselineWithoutCounter?.apply {
                baselineWithoutCounterErrorMessage = if (baselineWithoutCounterErrorMessage.isNotBlank()) "" else "I'm Error Message"
                setErrorMessage(baselineWithoutCounterErrorMessage)
                bind?.buttonErrorForBaselineWithoutCounter?.text = if (baselineWithoutCounterErrorMessage.isNotBlank()) "Clear Error" else "Show Error"
            }
        }

        // Date Edittext
        bind?.edittextDate?.apply {
            // The callback receives a Date, and its time value in epoch milliseconds is handed to
            // the date formatting helper for the toast text.
            setDateTimeChangedListener(object : OnDateTimeChangedListener {
                override fun onDateTimeChanged(newDate: Date) {
                    // The qualified this is needed because a bare this inside the anonymous object
                    // is the listener.
                    ToastUtils(this@M800EditTextDemoFragment.requireContext()).showToast("newDate = ${newDate.time.getDateStringWithUSLocale()}")
                }

                // Called when the field's value is removed rather than changed, so it shows a
                // fixed message with no date.
                override fun onDateTimeCleared() {
                    ToastUtils(this@M800EditTextDemoFragment.requireContext()).showToast("Cleared")
                }
            })
        }
        // The date and time fields get only an enable toggle here, with no unfocus or error
        // buttons.
        bind?.buttonDisableForDate?.setOnClickListener {
            bind?.edittextDate?.apply {
                isEnabled = !isEnabled
                bind?.buttonDisableForDate?.text = if (this.isEnabled) "Disable" else "Enable"
            }
        }

        // Time Edittext
        bind?.edittextTime?.apply {
            setDateTimeChangedListener(object : OnDateTimeChangedListener {
                override fun onDateTimeChanged(newTime: Date) {
                    // Uses the 24-hour helper on the epoch milliseconds, unlike the date field
                    // above, which formats a calendar date.
                    ToastUtils(this@M800EditTextDemoFragment.requireContext()).showToast("newTime = ${newTime.time.get24HrTimeString()}")
                }

                override fun onDateTimeCleared() {
                    ToastUtils(this@M800EditTextDemoFragment.requireContext()).showToast("Cleared")
                }
            })
        }
        // Same label rule as the other enable toggles: the text names the action the next click
        // will perform.
        bind?.buttonDisableForTime?.setOnClickListener {
            bind?.edittextTime?.apply {
                isEnabled = !isEnabled
                bind?.buttonDisableForTime?.text = if (this.isEnabled) "Disable" else "Enable"
            }
        }

        // Password Edittext
        bind?.buttonUnfocusForPassword?.setOnClickListener {
            bind?.edittextPassword?.clearFocus()
        }
        // Password and phone number fields get unfocus and error toggles but no enable toggle.
        var passwordErrorMessage = ""
        bind?.buttonErrorForPassword?.setOnClickListener {
            bind?.edittextPassword?.apply {
                passwordErrorMessage = if (passwordErrorMessage.isNotBlank()) "" else "I'm Error Message"
                setErrorMessage(passwordErrorMessage)
                bind?.buttonErrorForPassword?.text = if (passwordErrorMessage.isNotBlank()) "Clear Error" else "Show Error"
            }
        }

        // Phonenumber Edittext
        bind?.buttonUnfocusForPhonenumber?.setOnClickListener {
            bind?.edittextPhonenumber?.clearFocus()
        }
        // Like the other error toggles, this value is lost when the view is recreated, while the
        // widget itself may restore its own state.
        var phoneNumberErrorMessage = ""
        bind?.buttonErrorForPhonenumber?.setOnClickListener {
            bind?.edittextPhonenumber?.apply {
                phoneNumberErrorMessage = if (phoneNumberErrorMessage.isNotBlank()) "" else "I'm Error Message"
                setErrorMessage(phoneNumberErrorMessage)
                bind?.buttonErrorForPhonenumber?.text = if (phoneNumberErrorMessage.isNotBlank()) "Clear Error" else "Show Error"
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the field before super releases the view hierarchy while the fragment instance
        // may still be alive, for example on the back stack; onCreateView sets it again when the
        // view is rebuilt.
        bind = null
        super.onDestroyView()
    }
}
