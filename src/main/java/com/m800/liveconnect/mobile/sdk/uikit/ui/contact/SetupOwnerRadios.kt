/*
 * Passes the master and slave contacts' owner ids to setupRadioButtons for the owner radio group.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

internal fun MergeContactFragment.setupOwnerRadios() {
    setupRadioButtons(mBinding.groupOwner, mMasterContact.ownerId, mSlaveContact.ownerId)
}
