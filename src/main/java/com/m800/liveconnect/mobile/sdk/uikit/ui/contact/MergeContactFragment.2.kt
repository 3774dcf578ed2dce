package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMergeContactBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType

class MergeContactFragment : LiveConnectBaseFragment() {

    private lateinit var mBinding: LcFragmentMergeContactBinding
    /**
     * Every setup method reads both contacts, so they must be assigned before any setup runs, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mMasterContact: ContactProfileBindingData
    private lateinit var mSlaveContact: ContactProfileBindingData

    private fun setupAvatar() {
        setupRadioButtons(
            mBinding.groupAvatar,
            mMasterContact.icon,
            mSlaveContact.icon,
            true
        )
    }

    private fun setupFirstName() {
        // The primary value comes first, then the extra values, on each side. For example,
        // firstName "Ann" with firstNames ["Anna", "Annie"] gives ["Ann", "Anna", "Annie"].
        // Duplicates are not removed here.
        setupCheckboxes(
            mBinding.groupFirstName,
            listOf(mMasterContact.firstName).plus(mMasterContact.firstNames),
            listOf(mSlaveContact.firstName).plus(mSlaveContact.firstNames)
        )
    }

    private fun setupLastName() {
        setupCheckboxes(
            mBinding.groupLastName,
            listOf(mMasterContact.lastName).plus(mMasterContact.lastNames),
            listOf(mSlaveContact.lastName).plus(mSlaveContact.lastNames)
        )
    }

    // Salesforce contacts don't carry type, level, company or language rows, so those are hidden.
    private fun hasSFContact(): Boolean {
        // One Salesforce contact on either side is enough, so swapping master and slave never
        // changes the result.
        return mMasterContact.provider == LiveConnectContactProviderType.SALES_FORCE || mSlaveContact.provider == LiveConnectContactProviderType.SALES_FORCE
    }

    private fun setupType() {
        // This branch only hides the row. The other branch never sets it visible again, so its
        // visibility there is whatever the layout or an earlier call left.
        if (hasSFContact()) {
            mBinding.groupType.visibility = View.GONE
        } else {
            setupRadioButtons(
                mBinding.groupType,
                mMasterContact.customerType,
                mSlaveContact.customerType
            )
        }
    }

    private fun setupLevel() {
        if (hasSFContact()) {
            mBinding.groupLevel.visibility = View.GONE
        } else {
            setupRadioButtons(
                mBinding.groupLevel,
                mMasterContact.customerLevel,
                mSlaveContact.customerLevel
            )
        }
    }

    private fun setupCompany() {
        if (hasSFContact()) {
            mBinding.groupCompany.visibility = View.GONE
        } else {
            // Company uses the same primary-then-extras order as the name rows, so the master's
            // primary company is always the first entry.
            setupCheckboxes(
                mBinding.groupCompany,
                listOf(mMasterContact.companyName).plus(mMasterContact.companyNames),
                listOf(mSlaveContact.companyName).plus(mSlaveContact.companyNames)
            )
        }
    }

    private fun setupJobTitle() {
        setupCheckboxes(
            mBinding.groupJobTitle,
            listOf(mMasterContact.jobTitle).plus(mMasterContact.jobTitles),
            listOf(mSlaveContact.jobTitle).plus(mSlaveContact.jobTitles)
        )
    }

    private fun setupDepartment() {
        setupCheckboxes(
            mBinding.groupDepartment,
            listOf(mMasterContact.department).plus(mMasterContact.departments),
            listOf(mSlaveContact.department).plus(mSlaveContact.departments)
        )
    }

    private fun setupBirthday() {
        // Birthday takes a single value per side, not a list, so each contact offers at most one
        // choice.
        setupRadioButtons(
            mBinding.groupBirthday,
            mMasterContact.birthday,
            mSlaveContact.birthday
        )
    }

    private fun setupLanguage() {
        if (hasSFContact()) {
            mBinding.groupLanguage.visibility = View.GONE
        } else {
            setupCheckboxes(
                mBinding.groupLanguage,
                listOf(mMasterContact.language).plus(mMasterContact.languages),
                listOf(mSlaveContact.language).plus(mSlaveContact.languages),
                true
            )
        }
    }

}
