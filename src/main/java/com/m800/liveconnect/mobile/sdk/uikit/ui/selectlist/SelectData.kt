package com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist

import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability

/**
 * The plain SelectableData: for example SelectData(languageCode, "", languageName) for a language
 * choice.
 */
data class SelectData @JvmOverloads constructor(
    override val id: String,
    override val lastName: String? = null,
    override var title: String? = null,
    override val subTitle: String? = null,
    override val iconUrl: String? = null,
    override var status: SelectedStatus = SelectedStatus.NONE,
    override var availableColor: Int = 0,
    override val avatarCrmType: MaaiiConnectCRMType = MaaiiConnectCRMType.UNKNOWN,
    override var presence: M800ContactPresence? = null,
    override var availability: LiveConnectStaffAvailability? = null,
    override val iconResId: Int = 0,
    override val isActive: Boolean = true
) : SelectableData
