/*
 * When the automatic CLI check finishes, places an off-net call to the stored phone number and
 * contact through the fragment's view model.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.utils.OnAutoCliFinishListener
import com.m800.sdk.core.internal.contact.M800Contact

class PhoneOffnetCallback internal constructor(
    private val fragment: LiveConnectStaffProfileFragment,
    private val phoneNumber: String,
    private val contact: M800Contact
) : OnAutoCliFinishListener {

    override fun onAutoCheckFinish(cliNumber: String?) {
        // A null cliNumber is forwarded as is, and the room id is null when the page args or their
        // room are absent.
        fragment.mViewModel.callContactOffnet(
            fragment.context,
            phoneNumber,
            contact,
            cliNumber,
            fragment.mStaffProfilePageArgs?.room?.id
        )
    }
}
