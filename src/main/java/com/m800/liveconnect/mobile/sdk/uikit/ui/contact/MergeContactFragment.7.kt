package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMergeContactItemCheckboxBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMergeContactItemRadioBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils.ExCustomInputType
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.getCustomCheckboxValue
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.getCustomDate
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.getDisplayName
import com.m800.liveconnect.mobile.sdk.uikit.utils.DisplayLanguages
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.contact.M800SocialType

class MergeContactFragment: LiveConnectBaseFragment() {

    private lateinit var mInflater: LayoutInflater
    private var mMasterName: String? = null
    private var mSlaveName: String? = null

    private fun setupRadioButtons(
        viewGroup: ViewGroup,
        masterData: ContactVerifiableBindingData,
        slaveData: ContactVerifiableBindingData,
        showAvatar: Boolean,
        isEditable: Boolean,
        customType: ExCustomInputType? = null
    ) {
        // Master wins when it has a value; the slave is checked only as the fallback. The two
        // selections are set before the early return, so a hidden row still leaves both
        // unselected.
        masterData.selected.value = !masterData.value.value.isNullOrEmpty()
        // The slave value is preselected only when the master has nothing selected
        slaveData.selected.value = if (slaveData.value.value.isNullOrEmpty()) false else masterData.selected.value != true
        // With neither side holding a value there is nothing to choose, so the whole row is
        // hidden.
        if (masterData.value.value.isNullOrEmpty() && slaveData.value.value.isNullOrEmpty()) {
            viewGroup.visibility = View.GONE
            return
        }
        viewGroup.visibility = View.VISIBLE
        val binding = LcMergeContactItemRadioBinding.inflate(mInflater, viewGroup, false)
        binding.tvHeaderMaster.text = mMasterName
        binding.tvHeaderSlave.text = mSlaveName
        var masterValue = masterData.getDisplayName()
        var slaveValue = slaveData.getDisplayName()
        // Toggle and date fields show a formatted value instead of the raw display name; any other
        // type, including null, keeps the display name.
        when (customType) {
            ExCustomInputType.TOGGLE -> {
                masterValue = masterData.getCustomCheckboxValue(context)
                slaveValue = slaveData.getCustomCheckboxValue(context)
            }
            ExCustomInputType.DATE_PICKER -> {
                masterValue = masterData.getCustomDate()
                slaveValue = slaveData.getCustomDate()
            }
            else -> { }
        }
        binding.tvValueMaster.text = masterValue
        binding.tvValueSlave.text = slaveValue
        // With showAvatar, a side that has a value shows the avatar in place of its text. A side
        // without a value keeps its text view.
        if (showAvatar && !masterData.value.value.isNullOrEmpty()) {
            binding.avtMaster.setData(
                UserData(
                    "",
                    "",
                    masterData.value.value,
                    AvatarDefaultType.USER_NAME
                )
            )
            binding.avtMaster.visibility = View.VISIBLE
            binding.tvValueMaster.visibility = View.GONE
        }
        if (showAvatar && !slaveData.value.value.isNullOrEmpty()) {
            binding.avtSlave.setData(
                UserData(
                    "",
                    "",
                    slaveData.value.value,
                    AvatarDefaultType.USER_NAME
                )
            )
            binding.avtSlave.visibility = View.VISIBLE
            binding.tvValueSlave.visibility = View.GONE
        }
        // A side without a value cannot be chosen.
        binding.rbMaster.isEnabled = !masterData.value.value.isNullOrEmpty()
        binding.rbSlave.isEnabled = !slaveData.value.value.isNullOrEmpty()
        binding.isMasterSelected = masterData.selected
        binding.isSlaveSelected = slaveData.selected
        binding.rg.isEnabled = isEditable
        viewGroup.addView(binding.root)
    }

    private fun setupTypeCheckboxes(
        viewGroup: ViewGroup,
        masterDatas: List<ContactVerifiableBindingData>,
        slaveDatas: List<ContactVerifiableBindingData>,
        type: String,
        showSocialIcon: Boolean = false
    ) {
        // Entries are matched by exact type string. A side with no entries of this type gets a
        // placeholder row.
        val filteredMaster = masterDatas.filter { it.type.value == type }
        val filteredSlave = slaveDatas.filter { it.type.value == type }
        setupCheckboxes(viewGroup, filteredMaster, filteredSlave, showSocialIcon = showSocialIcon)
    }

    private fun setupCheckboxes(
        viewGroup: ViewGroup,
        masterDatas: List<ContactVerifiableBindingData>,
        slaveDatas: List<ContactVerifiableBindingData>,
        isLanguage: Boolean = false,
        showSocialIcon: Boolean = false
    ) {
        // The group is hidden when no entry on either side has a value, even if the lists hold
        // empty entries.
        if (masterDatas.find { !it.value.value.isNullOrEmpty() } == null &&
            slaveDatas.find { !it.value.value.isNullOrEmpty() } == null) {
            viewGroup.visibility = View.GONE
            return
        }
        viewGroup.visibility = View.VISIBLE
        var masterHasValue = false
        // An empty list still gets one placeholder row, so each side keeps its header.
        if (masterDatas.isEmpty()) {
            addEmptyCheckboxItem(viewGroup, mMasterName)
        } else {
            // Every master entry with a value is preselected. masterHasValue records whether any
            // was, and drives the slave preselection below.
            masterDatas.forEach {
                val shouldBeSelected = !it.value.value.isNullOrEmpty()
                if (shouldBeSelected) {
                    masterHasValue = true
                }
                addCheckboxItem(viewGroup, mMasterName, it, shouldBeSelected, isLanguage, showSocialIcon)
            }
        }
        if (slaveDatas.isEmpty()) {
            addEmptyCheckboxItem(viewGroup, mSlaveName)
        } else {
            slaveDatas.forEach {
                // A slave entry is preselected when the master has no value at all, or when it is
                // verified, and only if it has a value itself. A verified slave entry is therefore
                // kept even when the master has values.
                val shouldBeSelected = (!masterHasValue || it.verified.value == true) && !it.value.value.isNullOrEmpty()
                addCheckboxItem(viewGroup, mSlaveName, it, shouldBeSelected, isLanguage, showSocialIcon)
            }
        }
    }

    private fun addEmptyCheckboxItem(
        viewGroup: ViewGroup,
        displayName: String?
    ) {
        // The placeholder is a fresh, unselected entry with no value, so it shows "--" and its
        // checkbox stays disabled.
        addCheckboxItem(viewGroup, displayName, ContactVerifiableBindingData(), false)
    }

    private fun addCheckboxItem(
        viewGroup: ViewGroup,
        displayName: String?,
        data: ContactVerifiableBindingData,
        shouldBeSelected: Boolean,
        isLanguage: Boolean = false,
        showSocialIcon: Boolean = false
    ) {
        data.selected.value = shouldBeSelected
        val binding = LcMergeContactItemCheckboxBinding.inflate(mInflater, viewGroup, false)
        binding.tvHeader.text = displayName
        // Empty or null values show "--". For language entries the stored value is mapped to a
        // localized language name; it falls back to the raw value when either lookup fails.
        binding.tvValue.text = data.value.value?.takeIf { it.isNotEmpty() }?.let { value ->
            if (isLanguage) {
                LiveConnectLanguage.fromValue(value)?.let { localeKey ->
                    DisplayLanguages.fromLocaleKey(localeKey)?.displayName?.let { getString(it) }
                } ?: value
            } else value
        } ?: "--"
        binding.ivVerified.visibility = if (data.verified.value == true) View.VISIBLE else View.GONE

        if(showSocialIcon){
            // Unknown social types leave the icon hidden.
            val drawable = when(data.type.value){
                M800SocialType.FACEBOOK.value -> R.drawable.inquiry_messenger
                M800SocialType.WHATSAPP.value -> R.drawable.inquiry_whats_app
                M800SocialType.WECHAT.value -> R.drawable.inquiry_we_chat
                M800SocialType.LINE.value -> R.drawable.inquiry_line
                M800SocialType.TWITTER.value -> R.drawable.ic_twitter
                M800SocialType.LINKEDIN.value -> R.drawable.ic_linkedin
                M800SocialType.WOZTELL_WHATSAPP.value -> R.drawable.inquiry_woztell
                M800SocialType.WOZTELL_FACEBOOK.value -> R.drawable.inquiry_woztell
                M800SocialType.WOZTELL_INSTAGRAM.value -> R.drawable.inquiry_woztell
                else -> null
            }
            drawable?.let {
                binding.ivSocial.setImageResource(it)
                binding.ivSocial.visibility = View.VISIBLE
            }
        }

        // Verified entries cannot be unchecked, and entries without a value cannot be checked, so
        // both keep the state set above.
        binding.cbSelected.isEnabled = data.verified.value != true && !data.value.value.isNullOrEmpty()
        binding.isSelected = data.selected

        // Enlarge the checkbox's touch area once it has been laid out
        val parent = binding.cbSelected.parent as View
        // Posted so the hit rect is read after layout; before layout getHitRect returns an empty
        // rect. The target is the parent, which can hold only one TouchDelegate, so only the
        // checkbox inside it gets the enlarged area.
        parent.post {
            // The post can run after the fragment is detached, when resources would throw; skip it
            // then.
            if (!isAdded) return@post
            val rect = Rect()
            binding.cbSelected.getHitRect(rect)
            // The hit rect grows by this spacing on every side, so a 48x48 box with 8px spacing
            // becomes 64x64.
            val spacing = resources.getDimensionPixelSize(R.dimen.spacing_M2)
            rect.top -= spacing
            rect.bottom += spacing
            rect.left -= spacing
            rect.right += spacing

            parent.touchDelegate = TouchDelegate(rect, binding.cbSelected)
        }
        viewGroup.addView(binding.root)
    }

}
