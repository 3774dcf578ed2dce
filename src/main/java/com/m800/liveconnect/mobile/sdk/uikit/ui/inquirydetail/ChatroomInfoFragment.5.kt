package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.StringUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorJourneyPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.isContactManagementEnable
import com.m800.sdk.core.internal.contact.M800Contact

class ChatroomInfoFragment : LiveConnectBaseFragment() {

    private var mInquiryData: InquiryData? = null

    private lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding

    private lateinit var mViewModel: ChatroomInfoViewModel

    private fun setupJourney() {
        mMainContentBinding.journey.root.visibility = View.VISIBLE

        with(mMainContentBinding.journey) {
            tvSpaceTitle.text = getString(R.string.lc_common_text_journey)
            ivIcon.setImageResource(R.drawable.visitor_journey)

            llSpaceSettingContainer.setOnClickListener {
                LiveConnectUIManager.navigator.presentPage(
                    Page.VISITOR_JOURNEY,
                    args = LiveConnectVisitorJourneyPageArgs(
                        mViewModel.visitorProfile.value?.visitorJourneys.orEmpty(),
                        mInquiryData?.inquiry?.omniType
                    ),
                )
            }
        }

    }

    private fun setupContactSetting() {
        // When contact management is off, the section stays hidden and the contact is never
        // observed.
        if (!isContactManagementEnable()) {
            mMainContentBinding.contactSetting.root.visibility = View.GONE
            return
        }

        mViewModel.contact.observe(viewLifecycleOwner, object : Observer<M800Contact?> {
            override fun onChanged(contact: M800Contact?) {
                // The section is shown only while the view model holds a contact; a null contact
                // hides it.
                mMainContentBinding.contactSetting.root.visibility =
                    if (contact != null) View.VISIBLE else View.GONE

                with(mMainContentBinding.contactSetting) {
                    tvSpaceTitle.text = getString(R.string.lc_chatroomInfo_text_contactSetting)
                    ivIcon.setImageResource(R.drawable.settings)
                    llSpaceSettingContainer.setOnClickListener {
                        // The contact is read again at click time, because the listener set by an
                        // earlier change would otherwise hold a stale or cleared contact.
                        val curContact = mViewModel.contact.value

                        if (curContact != null) {
                            LiveConnectUIManager.navigator.presentPage(
                                Page.CONTACT_SETTING,
                                args = ContactSettingPageArgs(curContact)
                            )
                        } else {
                            getLogger().w(
                                "LC#" + ChatroomInfoFragment::class.java.simpleName,
                                "setupContactSetting, no contact"
                            )
                        }
                    }
                }
            }
        })
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.contact_edit -> mViewModel.isEditing.value = true
            R.id.save -> {

                activity?.let { ViewHelper.hideKeyboard(it) }

                // The current icon is compared as a string, so a null room or null icon becomes
                // the text "null" and counts as changed against any view-model value.
                val oldIconUrl = (pageArgs as ChatroomInfoPageArgs).room?.icon.toString()

                // A changed icon is uploaded first; the subject is saved once the upload returns
                if (oldIconUrl != mViewModel.iconUrl.value) {
                    val fileName =
                        StringUtils.getFileNameFromUrl(mViewModel.iconUrl.value.orEmpty())
                    val fileUri = Uri.parse(mViewModel.iconUrl.value)
                    // Saving waits for the upload callback so the subject is saved with the
                    // uploaded file's URL rather than the local URI; postValue may apply after
                    // saveBasicSubject runs.
                    mViewModel.uploadAvatar(fileUri, fileName) { fileInfo, _ ->
                        val url = this.getFileUrl(fileInfo)
                        mViewModel.iconUrl.postValue(url)
                        mViewModel.saveBasicSubject()
                    }
                } else {
                    // With the icon unchanged there is nothing to upload, so the subject is saved
                    // straight away.
                    mViewModel.saveBasicSubject()
                }
            }
        }
        // Every menu item counts as handled, including ids not matched above.
        return true
    }
}
