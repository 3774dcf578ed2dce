/*
 * Lists the inquiry sources a notification can come from as singleton objects, with third-party
 * channels grouped under the nested sealed class ThirdPartyOmni.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

sealed class LiveConnectUIInquiryNotificationType {
    object TagDirectory : LiveConnectUIInquiryNotificationType()
    object StaffDirectory : LiveConnectUIInquiryNotificationType()
    object TagDirectoryWebLink : LiveConnectUIInquiryNotificationType()
    object StaffDirectoryWebLink : LiveConnectUIInquiryNotificationType()
    object Campaign : LiveConnectUIInquiryNotificationType()
    object VirtualNumber : LiveConnectUIInquiryNotificationType()
    object UNKNOWN: LiveConnectUIInquiryNotificationType()

    /**
     * Because it is sealed and nested, a when can branch on "is ThirdPartyOmni" to cover every
     * third-party channel at once.
     */
    sealed class ThirdPartyOmni : LiveConnectUIInquiryNotificationType() {
        object Facebook: ThirdPartyOmni()
        object Line: ThirdPartyOmni()
        object WeChat: ThirdPartyOmni()
        object WhatsApp: ThirdPartyOmni()
        object Woztell: ThirdPartyOmni()
        object Email: ThirdPartyOmni()

    }
}
