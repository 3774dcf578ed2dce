/*
 * An empty ViewModel that the link suggestion fragment obtains through ViewModelProvider.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion

import androidx.lifecycle.ViewModel

class LinkSuggestionViewModel : ViewModel() {

}
