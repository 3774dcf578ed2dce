package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.graphics.drawable.LayerDrawable
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectNativeContactProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectStaffProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectNativeContactProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectStaffProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCode
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MergeContactFragment : LiveConnectBaseFragment() {
    private var mPageArgs: MergeContactPageArgs? = null

    /**
     * Handles the outcome of a merge call: a non-null error ends the method early, so no
     * navigation, listener call or success snackbar happens on failure.
     */
    private fun handleMergeResult(contact: M800Contact?, error: Throwable?, isLcApi: Boolean, slaveContact: ContactProfileBindingData?) {
        if (error != null) {
            getLogger().errorException(
                "LC#" + MergeContactFragment::class.java.simpleName,
                "startMerge, mergeCustomerContact error",
                error
            )
            val code = error.getCode()
            // 4030000: role permission denied
            if (code != null && code == 4030000) {
                // A permission-denied error shows the dialog only for LC API calls; otherwise it
                // is logged and nothing is shown.
                if (isLcApi) {
                    com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.showRolePermissionDeniedDialog()
                }
            } else {
                val code2 = error.getCode()
                // 6020914: merge conflict, handled through the conflict dialog
                if (code2 == null || code2 != 6020914) {
                    val sfError = SalesForceManager.handleSfGeneralError(error)
                    if (sfError != null) {
                        context?.let {
                            LiveConnectSnackBar.makeText(
                                it,
                                it.resources.getString(R.string.lc_link_contact_fail),
                                (it.resources.getDrawable(R.drawable.lc_toast_delete, null) as LayerDrawable).apply {
                                    setLayerList(this)
                                },
                                Snackbar.LENGTH_SHORT
                            )?.show()
                        }
                    }
                } else {
                    // On conflict the user decides in the dialog; the conflict merge is retried on
                    // the main dispatcher from the dialog callback, not here.
                    SalesForceManager.showConflictDialog {
                        CoroutineScope(Dispatchers.Main).launch {
                            mergeConflictContacts(this@MergeContactFragment)
                        }
                    }
                }
            }
            return
        }
        // The safe call makes this false when slaveContact is null, so the smart cast lets the
        // next line use it directly.
        if (slaveContact?.getProvider() == LiveConnectContactProviderType.NATIVE) {
            // Null phone values become empty strings, so the list keeps one entry per phone.
            val phones = slaveContact.getPhones().map { (it.value.value as String?).orEmpty() }
            mViewModel.addLinkedPhoneNumber(context, phones)
        }
        // Navigating back before notifying the listener means the listener runs after this page is
        // popped.
        CoroutineScope(Dispatchers.Main).launch {
            LiveConnectUIManager.getNavigator().back()
            mPageArgs?.listener?.onContactMerged(contact)
        }
        context?.let {
            LiveConnectSnackBar.makeText(
                it,
                getString(R.string.lc_link_contact_success),
                Snackbar.LENGTH_SHORT
            )?.show()
        }
        // The profile page is presented only when the page args mark a native contact and the
        // merged contact is non-null; the contact's provider picks the page, and any provider
        // other than STAFF or NATIVE opens the visitor page.
        if (mPageArgs?.isNativeContact() == true && contact != null) {
            if (contact.getProvider() == LiveConnectContactProviderType.STAFF) {
                LiveConnectUIManager.getNavigator().presentPage(
                    Page.STAFF_PROFILE, LiveConnectStaffProfilePageArgs(
                        LiveConnectStaffProfileFragment.Mode.FROM_CONTACT_LIST, contact
                    )
                )
            } else if (contact.getProvider() == LiveConnectContactProviderType.NATIVE) {
                LiveConnectUIManager.getNavigator().presentPage(
                    Page.NATIVE_CONTACT_PROFILE, LiveConnectNativeContactProfilePageArgs(
                        LiveConnectNativeContactProfileFragment.Mode.FROM_CONTACT_LIST, contact
                    )
                )
            } else {
                LiveConnectUIManager.getNavigator().presentPage(
                    Page.VISITOR_CONTACT,
                    LiveConnectVisitorContactPageArgs(contact)
                )
            }
        }
    }

    /**
     * Valid only when lastName is non-null and non-empty; a blank string of spaces still passes.
     */
    private fun isDataValid(data: LiveConnectCustomerContactProfileData): Boolean {
        val lastName = data.lastName
        return lastName != null && lastName.length > 0
    }

    /**
     * Implemented by the caller through the page args to receive the merged contact, which may be
     * null.
     */
    interface ContactMergeListener {
        fun onContactMerged(contact: M800Contact?)
    }
}
