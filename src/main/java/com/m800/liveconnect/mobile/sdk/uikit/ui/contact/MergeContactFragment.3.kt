package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMergeContactBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.sdk.core.internal.contact.LiveConnectEmailType
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType

/**
 * Lays out the group, phone and email sections of the merge screen by binding the
 * master and slave contact data to their matching checkbox containers.
 */
class MergeContactFragment : LiveConnectBaseFragment() {
    private lateinit var mBinding: LcFragmentMergeContactBinding
    /**
     * Both contacts are lateinit, so they must be assigned before any setup method runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mMasterContact: ContactProfileBindingData
    private lateinit var mSlaveContact: ContactProfileBindingData


    private fun setupGroup() {
        //If master of slave is a SF contact, group is not mergered and will not shown
        if (hasSFContact()) {
            // Hiding the container, rather than leaving it empty, also removes its space from the
            // layout.
            mBinding.groupGroup.visibility = View.GONE
        } else {
            // The primary group goes first, ahead of the extra groups, so each side offers its
            // single group plus its group list as one set of choices.
            setupCheckboxes(
                    mBinding.groupGroup,
                    listOf(mMasterContact.group) + mMasterContact.groups,
                    listOf(mSlaveContact.group) + mSlaveContact.groups)
        }
    }

    private fun setupPhone() {
        // Every call gets the full master and slave phone lists. Only the type value changes, and
        // it ties each container to one phone type.
        setupTypeCheckboxes(
                mBinding.groupPhoneMobile,
                master = mMasterContact.phones,
                slave = mSlaveContact.phones,
                type = LiveConnectPhoneType.MOBILE.value)

        setupTypeCheckboxes(
                mBinding.groupPhoneWork,
                master = mMasterContact.phones,
                slave = mSlaveContact.phones,
                type = LiveConnectPhoneType.WORK.value)

        setupTypeCheckboxes(
                mBinding.groupPhoneHome,
                master = mMasterContact.phones,
                slave = mSlaveContact.phones,
                type = LiveConnectPhoneType.HOME.value)

        setupTypeCheckboxes(
                mBinding.groupPhoneOther,
                master = mMasterContact.phones,
                slave = mSlaveContact.phones,
                type = LiveConnectPhoneType.OTHER.value)
    }

    private fun setupEmail() {
        // As with phones, the full email lists go to each call, and the email type value picks
        // which container is filled.
        setupTypeCheckboxes(
                mBinding.groupEmailWork,
                master = mMasterContact.emails,
                slave = mSlaveContact.emails,
                type = LiveConnectEmailType.WORK.value)

        setupTypeCheckboxes(
                mBinding.groupEmailPersonal,
                master = mMasterContact.emails,
                slave = mSlaveContact.emails,
                type = LiveConnectEmailType.PERSONAL.value)

        setupTypeCheckboxes(
                mBinding.groupEmailOther,
                master = mMasterContact.emails,
                slave = mSlaveContact.emails,
                type = LiveConnectEmailType.OTHER.value)
    }

}
