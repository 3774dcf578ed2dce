/*
 * Reacts to the call view model's request to add an engagement contact. If the call has ended, it
 * shows the fragment's dialog; otherwise it reveals an inline prompt on the call screen. Whether
 * the contact already exists is read from the visitor profile. That flag picks the prompt title
 * and is passed on to the fragment's dialog or room-creation method. All UI work runs in a
 * coroutine on the main dispatcher.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveConnectCallFragmentEngagementAddContactListener(
    private val fragment: LiveConnectCallFragment
) : LiveConnectCallViewModel.EngagementAddContactListener {
    override fun onNeedToAddEngagementContact(isCallEnd: Boolean, args: LiveConnectVisitorContactEditPageArgs) {
        // A missing visitor profile counts as no existing contact.
        val contactExists = args.visitorProfile?.contactExists() ?: false
        // Log tag is "LC#" followed by the class's short name
        val clazz = LiveConnectCallFragmentEngagementAddContactListener::class.java
        val tagName = when {
            // For an anonymous class named like "a.b.Outer$1", this keeps only "Outer". For this
            // named class the else branch applies.
            clazz.isAnonymousClass -> clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
            clazz.kotlin.isCompanion -> clazz.enclosingClass?.simpleName
            else -> clazz.simpleName
        }
        getLogger().i(
            "LC#$tagName", "onNeedToAddEngagementContact, isCallEnd=${isCallEnd}, " +
                "args=$args, contactExists=${contactExists}"
        )

        CoroutineScope(Dispatchers.Main).launch {
            if(isCallEnd){
                fragment.showCreateEngagementContactRoomDialog(contactExists, args)
            }else {
                val title = if(contactExists) {
                    fragment.getString(R.string.lc_click_to_create_engagement_room_title)
                } else {
                    fragment.getString(R.string.lc_engagement_title_createContact)
                }
                fragment.mBinding.llEngagementContact.visibility = View.VISIBLE
                fragment.mBinding.tvCreateContactRoom.text = title

                // Each call replaces the previous click listener, so the button always acts on the
                // most recent args and flag.
                fragment.mBinding.btnCreateContactRoom.setOnClickListener {

                    fragment.createEngagementContactRoom(contactExists, args)
                }
            }
        }
    }

}
