package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.graphics.drawable.LayerDrawable
import android.net.Uri
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMergeContactBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.LiveConnectSpaceProfileCardViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.addNotEmpty
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.internal.file.M800FileInfo
import com.m800.sdk.core.internal.file.M800FileResourceType
import java.io.File
import java.util.Date

/**
 * Merges a slave contact's selected fields into a master contact, then sends the result through
 * one of four paths: update, Salesforce link, phonebook merge or LiveConnect merge.
 */
class MergeContactFragment : LiveConnectBaseFragment() {
    lateinit var mBinding: LcFragmentMergeContactBinding

    private var mInquiryId: String? = null
    private var mIsLinkSalesForce = false
    private var mIsUpdateOnly = false

    private lateinit var mCardViewModel: LiveConnectSpaceProfileCardViewModel

    lateinit var mSlaveContact: ContactProfileBindingData
    lateinit var mMasterContact: ContactProfileBindingData


    /**
     * Joins only the non-empty first and last names with a space. The master gets a suffix, e.g.
     * "Ann Lee (Master)"; with no context it becomes "Ann Lee ()".
     */
    private fun getDisplayName(data: ContactProfileBindingData, isMaster: Boolean): String {
        val nameList = ArrayList<String>()
        nameList.addNotEmpty(data.firstName.value.value as String?, data.lastName.value.value as String?)

        val name = nameList.joinToString(separator = " ")
        if (!isMaster) return name

        val master = context?.resources?.getString(R.string.lc_contact_common_master) ?: ""
        return "$name ($master)"
    }

    /**
     * The avatar is uploaded first so the merged data carries the remote URL rather than a local
     * file path. Upload happens only for a native contact whose icon is selected and non-empty;
     * otherwise the merge runs at once.
     */
    private fun startMerge() {
        val icon = mSlaveContact.icon.value.value as String?

        // 1. Upload avatar
        if (mSlaveContact.provider == LiveConnectContactProviderType.NATIVE &&
            mSlaveContact.icon.selected.value == true &&
            !icon.isNullOrEmpty()) {
            mCardViewModel.showLoading.value = true
            mCardViewModel.uploadAvatar(Uri.fromFile(File(icon)), null) { fileInfo, throwable ->
                val url = fileInfo.getFileUrl()
                // Overwrites the local path with the uploaded URL before mergeData reads it.
                mSlaveContact.icon.value.value = url
                mergeData()
            }

        // 2. Merge data
        } else {
            mergeData()
        }
    }

    private fun mergeData() {
        val mergedData = genMergedContactProfileData(mMasterContact, mSlaveContact)


        // On invalid data nothing is sent. The last-name error is scrolled to roughly the middle
        // of the scroll view.
        if (!isDataValid(mergedData)) {
            mBinding.tvErrorLastName.isVisible = true
            mBinding.svMain.smoothScrollTo(0, mBinding.tvErrorLastName.bottom - mBinding.svMain.height / 2)
            return
        }

        getLogger().i(TAG, "startMerge, inquiryId=${mInquiryId}, mIsUpdateOnly=$mIsUpdateOnly")

        // Order matters: update-only wins over a Salesforce link, and only then does the inquiry
        // id pick a phonebook or LiveConnect merge.
        if (mIsUpdateOnly) {
            updateContact(mergedData, mSlaveContact)
        } else if (mIsLinkSalesForce) {
            linkSf(mergedData)
        } else if (mInquiryId == null) {
            phonebookMerge(mergedData)
        } else if (mInquiryId != null) {
            lcMerge(mergedData)
        } else {
            showGeneralErrorDialog()
        }
    }

    private fun M800FileInfo.getFileUrl(): String {
        val fileUrl = this.fileUrls[M800FileResourceType.ORIGIN]

        // Append a timestamp so the URL changes on every upload.
        val dateTime = Date().time
        return "$fileUrl?t=$dateTime"
    }

    private fun phonebookMerge(mergedData: LiveConnectCustomerContactProfileData) {
        mViewModel.phonebookMergeContact(mergedData) { result, throwable ->
            handleMergeResult(result, throwable, false)
        }
    }

    private fun lcMerge(mergedData: LiveConnectCustomerContactProfileData) {
        // A local copy lets the null check smart-cast, since the mutable property could change.
        val inquiryId = mInquiryId

        if (inquiryId == null) {
            return
        }

        mViewModel.lcMergeContact(inquiryId, mergedData) { result, throwable ->
            handleMergeResult(result, throwable, true)
        }
    }

    private fun linkSf(mergedData: LiveConnectCustomerContactProfileData) {
        // Without a master external id the link is silently skipped.
        val eId = mMasterContact.eId ?: return

        mViewModel.linkExternalContact(eId, mergedData) { contact, throwable ->
            handleMergeResult(contact, throwable, true)
        }
    }

    private fun updateContact(mergedData: LiveConnectCustomerContactProfileData, slaveContact: ContactProfileBindingData) {
        mViewModel.editContact(mergedData) { result, validationErrors, errorCode ->
            if (errorCode != null) {
                // Salesforce update conflict
                if (errorCode == 6020914) {
                    // Retrying reruns mergeData, so the data is rebuilt and validated again rather
                    // than resending the old payload.
                    SalesForceManager.showConflictDialog { mergeData() }
                } else {
                    context?.let { context ->
                        val layerDrawable = context.resources.getDrawable(R.drawable.lc_toast_delete, null) as LayerDrawable
                        layerDrawable.setLayerList()
                        LiveConnectSnackBar
                            .makeText(context, context.resources.getString(R.string.lc_link_contact_fail), layerDrawable, Snackbar.LENGTH_SHORT)
                            ?.show()
                    }
                }
            } else {
                // The slave contact is passed only on this update path; the other paths call
                // handleMergeResult without it.
                handleMergeResult(result, null, false, slaveContact)
            }
        }
    }

}
