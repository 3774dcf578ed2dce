/*
 * A screen where the user enters a new email address, with their first and last name prefilled
 * from the current profile. Each field gets a debounced watcher that only clears its error. Errors
 * are raised only when the confirm button is pressed and the three checks run. If all pass, the
 * shared view model is asked whether the email already exists, and only an unused address leads to
 * the change-email request. Every view access goes through the nullable binding, so callbacks that
 * arrive after the view is destroyed do nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.activate.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChangeEmailFragmentBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.EditTextDebounce
import com.m800.liveconnect.mobile.sdk.uikit.utils.isValidEmail
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

private const val TAG = "ChangeEmailFragment"

class ChangeEmailFragment : LiveConnectBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use below is a safe call, so late
     * profile or debounce callbacks do nothing once the view is gone.
     */
    private var mBinding: ChangeEmailFragmentBinding? = null
    /**
     * Scoped to the host activity rather than this fragment, so other fragments in the same
     * activity get the same instance.
     */
    private lateinit var mHandleEmailViewModel: HandleEmailViewModel

    override fun getPage(): Page {
        return Page.CHANGE_EMAIL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned only when the fragment is attached to an activity at creation.
        activity?.let { fragmentActivity ->
            mHandleEmailViewModel = ViewModelProviders.of(fragmentActivity).get(HandleEmailViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ChangeEmailFragmentBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    private fun initView() {
        setupToolbar(
            getString(R.string.lc_change_email_address_title),
            showBackButton = true, showCloseIconForBack = true
        )
        // Prefill the name fields from the current user's profile
        LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.getProfile(false) { liveConnectUserProfile, throwable ->
            initFirstInputView(liveConnectUserProfile?.firstName)
            // The error argument is ignored: if the profile is null, both fields get null text,
            // which a TextView shows as empty.
            initLastInputView(liveConnectUserProfile?.lastName)
        }

        // The email field is set up right away, without waiting for the profile callback, so it
        // gets focus first.
        initEmailInputView()
        initConfirmBtn()
    }

    private fun initFirstInputView(defaultFirstName: String?) {
        mBinding?.etFirstName?.etContent?.setText(defaultFirstName, TextView.BufferType.EDITABLE)
        mBinding?.etFirstName?.etContent?.let { editText ->
            EditTextDebounce.create(editText).watch(lifecycleScope) {
                // This watcher can only clear the error once the text has a non-whitespace
                // character; it never sets one, since errors are raised only by the checks on
                // confirm.
                if (it.isNotEmpty() && !it.isBlank())
                    mBinding?.etFirstName?.setIsError(false)
            }
        }
    }

    private fun initLastInputView(defaultLastName: String?) {
        mBinding?.etLastName?.etContent?.setText(defaultLastName, TextView.BufferType.EDITABLE)
        mBinding?.etLastName?.etContent?.let { editText ->
            EditTextDebounce.create(editText).watch(lifecycleScope) {
                if (it.isNotEmpty() && !it.isBlank())
                    mBinding?.etLastName?.setIsError(false)
            }
        }
    }

    private fun initEmailInputView() {
        mBinding?.etEmail?.etContent?.let { editText ->
            editText.requestFocus()
            // The field takes focus and the keyboard opens as soon as the screen appears.
            ViewHelper.showKeyboard(activity)

            EditTextDebounce.create(editText).watch(lifecycleScope) {
                if (it.isNotEmpty() && !it.isBlank())
                    mBinding?.etEmail?.setIsError(false)
            }
        }
    }

    private fun initConfirmBtn() {
        context?.let { context ->
            mBinding?.btnConfirm?.setOnClickListener {
                val newEmail = mBinding?.etEmail?.etContent?.text.toString()
                val firstName = mBinding?.etFirstName?.etContent?.text.toString()
                val lastName = mBinding?.etLastName?.etContent?.text.toString()
                // The checks run through && in this order and stop at the first failure. For
                // example, a blank first name shows only its own error, and the last name and
                // email keep whatever error state they had before.
                if (checkFirstNameValid(firstName) && checkLastNameValid(lastName) && checkEmailValid(newEmail)) {
                    logger.i(TAG, "input field all valid ")
                    checkEmailInfoAndSendChangeEmail(newEmail, firstName, lastName)
                }
            }
        }
    }

    private fun checkFirstNameValid(firstName: String) : Boolean {
        // With no context, this check is skipped and the name counts as valid.
        context?.let { context ->
            if (firstName.isBlank() || firstName.isEmpty()) {
                mBinding?.etFirstName?.setIsError(true)
                mBinding?.etFirstName?.tvError?.text = context.getString(R.string.lc_first_name_empty_error)
                return false
            } else {
                // Only the space character is tested at the ends, so " Ann" and "Ann " fail while
                // "Ann" passes. A field of only spaces was already caught by the blank check
                // above.
                if (firstName.startsWith(" ") || firstName.endsWith(" ")) {
                    mBinding?.etFirstName?.setIsError(true)
                    mBinding?.etFirstName?.tvError?.text = context.getString(R.string.lc_first_name_valid_error)
                    return false
                } else {
                    mBinding?.etFirstName?.setIsError(false)
                    return true
                }
            }
        }
        // Reached only when context is null.
        return true
    }

    private fun checkLastNameValid(lastName: String) : Boolean {
        context?.let { context ->
            if (lastName.isBlank() || lastName.isEmpty()) {
                mBinding?.etLastName?.setIsError(true)
                mBinding?.etLastName?.tvError?.text = context.getString(R.string.lc_last_name_empty_error)
                return false
            } else {
                if (lastName.startsWith(" ") || lastName.endsWith(" ")) {
                    mBinding?.etLastName?.setIsError(true)
                    mBinding?.etLastName?.tvError?.text = context.getString(R.string.lc_last_name_valid_error)
                    return false
                } else {
                    mBinding?.etLastName?.setIsError(false)
                    return true
                }
            }
        }
        return true
    }

    private fun checkEmailValid(email: String): Boolean {
        context?.let { context ->
            if (email.isBlank() || email.isEmpty()) {
                mBinding?.etEmail?.setIsError(true)
                mBinding?.etEmail?.tvError?.text = context.getString(R.string.lc_email_address_empty_error)
                return false
            } else {
                // The format rule lives in isValidEmail; this method only maps its result to the
                // error text.
                val isEmailValid = email.isValidEmail()
                if (!isEmailValid) {
                    mBinding?.etEmail?.setIsError(true)
                    mBinding?.etEmail?.tvError?.text = context.getString(R.string.lc_email_address_valid_error)
                    return false
                } else {
                    mBinding?.etEmail?.setIsError(false)
                    return true
                }
            }
        }
        return true
    }

    private fun checkEmailInfoAndSendChangeEmail(email: String, firstName: String, lastName: String) {
        // The existence check reports through a listener, and the change is sent only from inside
        // that callback.
        mHandleEmailViewModel.checkEmailExists(email, object: OnEmailExistsListener {
            override fun onResult(exists: Boolean) {
                if (exists) {
                    mBinding?.etEmail?.setIsError(true)
                    mBinding?.etEmail?.tvError?.text = context?.getString(R.string.lc_email_address_exist_error)
                } else {
                    // The names are sent together with the new email, as read when confirm was
                    // pressed.
                    mHandleEmailViewModel.sendChangeEmail(email, firstName, lastName)
                }
            }
        })
    }
}
