package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMergeContactBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.sdk.core.contact.M800SocialType

class MergeContactFragment : LiveConnectBaseFragment() {
    private lateinit var mBinding: LcFragmentMergeContactBinding

    /**
     * The contact kept after the merge. It is lateinit, so every setup method must run only after
     * it and mSlaveContact are assigned, or access throws.
     */
    private lateinit var mMasterContact: ContactProfileBindingData
    private lateinit var mSlaveContact: ContactProfileBindingData

    /**
     * Each social type gets its own checkbox group, filled from the social contacts of both sides
     * and filtered by that type's value. Every call passes true for the same final flag.
     */
    private fun setupSocial() {
        setupTypeCheckboxes(mBinding.groupSocialFacebook, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.FACEBOOK.value, true)
        setupTypeCheckboxes(mBinding.groupSocialWhatsapp, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.WHATSAPP.value, true)
        setupTypeCheckboxes(mBinding.groupSocialWechat, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.WECHAT.value, true)
        setupTypeCheckboxes(mBinding.groupSocialLine, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.LINE.value, true)
        setupTypeCheckboxes(mBinding.groupSocialTwitter, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.TWITTER.value, true)
        setupTypeCheckboxes(mBinding.groupSocialLinkedin, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.LINKEDIN.value, true)
        setupTypeCheckboxes(mBinding.groupSocialWoztellWhatsapp, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.WOZTELL_WHATSAPP.value, true)
        setupTypeCheckboxes(mBinding.groupSocialWoztellFacebook, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.WOZTELL_FACEBOOK.value, true)
        setupTypeCheckboxes(mBinding.groupSocialWoztellInstagram, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.WOZTELL_INSTAGRAM.value, true)
    }

    private fun setupAddress() {
        // Addresses are converted to checkbox data with the root view's context, so this needs the
        // binding to be inflated first.
        setupCheckboxes(mBinding.groupAddress,
                addressToData(mBinding.root.context, mMasterContact.addresses),
                addressToData(mBinding.root.context, mSlaveContact.addresses))
    }

    // Every source of both contacts starts out selected.
    private fun setupSource() {
        // The contact's own source is selected as well as each entry in sources, so neither side's
        // origin starts out unchecked.
        mMasterContact.source.selected.value = true
        for (data in mMasterContact.sources) {
            data.selected.value = true
        }
        mSlaveContact.source.selected.value = true
        for (data in mSlaveContact.sources) {
            data.selected.value = true
        }
    }

}
