/*
 * Shows a screen with two text fields, one for the link text and one for the URL, and a confirm
 * button that is enabled only while both fields are non-empty. On confirm it passes both strings
 * to the listener taken from the page arguments, then navigates back. onCreateView must run before
 * onViewCreated and checkButtonEnable, because both read the binding it assigns.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentEmailInsetWebLinkBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

class EmailInsetWebLinkFragment : LiveConnectBaseFragment() {

    /**
     * Set in onViewCreated by a safe cast, so it stays null when pageArgs is absent or of another
     * type; in that case confirm only navigates back.
     */
    private var mArgs: EmailInsertWebLinkPageArgs? = null

    /**
     * Assigned in onCreateView; any access before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentEmailInsetWebLinkBinding

    /**
     * Receives the link text first and the URL second, exactly as typed and without trimming.
     */
    interface WebLinkInsertListener {
        fun onUrlInsert(text: String, url: String)
    }

    override fun getPage(): Page = Page.ADD_EMAIL_WEB_LINK

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentEmailInsetWebLinkBinding.inflate(
            inflater, container, false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mArgs = pageArgs as? EmailInsertWebLinkPageArgs
        // setupView calls checkButtonEnable before attaching the watchers, so the button state
        // matches the fields before any typing.
        setupView()

        setupToolBar()
    }

    private fun setupToolBar() {
        setupToolbar(
            getString(R.string.lc_email_editor_insert_link_title),
            showBackButton = true
        )
    }

    private fun setupView() {
        checkButtonEnable()
        mBinding.btnConfirm.setOnClickListener {
            // Both fields are read when the button is clicked. An enabled button only means both
            // were non-empty at the last check.
            val name = mBinding.etInputText.text.toString()
            val address = mBinding.etInputLink.text.toString()
            mArgs?.listener?.onUrlInsert(name, address)
            // Back is called even when no listener was found, so the screen closes after every
            // confirm.
            LiveConnectUIManager.getNavigator().back()
        }
        mBinding.etInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each watcher fires only for its own field, but the check reads both fields, so an
            // edit in either one re-evaluates the button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkButtonEnable()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mBinding.etInputLink.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkButtonEnable()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * A field holding only spaces counts as non-empty and enables the button. The disabled state
     * is also shown by dimming the button to 30% alpha.
     */
    fun checkButtonEnable() {
        if (mBinding.etInputText.text.isNullOrEmpty() || mBinding.etInputLink.text.isNullOrEmpty()) {
            mBinding.btnConfirm.isEnabled = false
            mBinding.btnConfirm.alpha = 0.3f
        } else {
            mBinding.btnConfirm.isEnabled = true
            mBinding.btnConfirm.alpha = 1.0f
        }
    }
}
