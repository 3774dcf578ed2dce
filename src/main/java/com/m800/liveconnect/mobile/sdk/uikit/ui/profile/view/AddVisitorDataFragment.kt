package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

/**
 * Intent extra keys shared by the profile input pages; KEY_MODE_TYPE is also used by the address
 * result.
 */
const val KEY_MODE_TYPE = "key_mode_type"
const val KEY_INPUT = "key_input"
const val KEY_SELECT_EMAIL_TYPE_VALUE = "key_select_email_type_value"
const val KEY_SELECT_MOBILE_TYPE_VALUE = "key_select_mobile_type_value"
const val KEY_SELECT_SOCIAL_MEDIA_VALUE = "key_select_social_media_value"
const val KEY_SELECT_MOBILE_COUNTRY_CODE_VALUE = "key_select_mobile_country_code_value"
const val KEY_PHONE_NUM = "key_phone_num"
const val KEY_EMAIL = "key_email"

/**
 * Request code for the visitor data page; it must stay different from REQUEST_VISITOR_ADDRESS_DATA
 * (101).
 */
const val REQUEST_VISITOR_DATA = 100
