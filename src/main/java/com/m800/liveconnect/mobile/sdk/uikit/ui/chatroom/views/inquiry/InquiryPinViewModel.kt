/*
 * Declares an empty ViewModel with no state or methods of its own.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inquiry

import androidx.lifecycle.ViewModel

class InquiryPinViewModel : ViewModel()
