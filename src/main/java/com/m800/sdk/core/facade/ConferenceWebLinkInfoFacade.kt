package com.m800.sdk.core.facade

/**
 * Class wrapper for the information of Conference.
 */
interface ConferenceWebLinkInfoFacade {
    /**
     * Whether Web link of the conference call is enable.
     *
     * @return **true** : Web link of the conference call is enable. User can open the web link.
     * **false** : For Web link of the conference call is disable. User can't open the web link.
     * **null** : The status is undetermined
     */
    val isEnable: Boolean?

    /**
     * Whether SMS verification is required to open Web link.
     *
     * @return **true** : the conference call is needed.
     * **false** : the conference call is not needed
     * **null** : the status is undetermined
     */
    val isSMSVerifyRequired: Boolean?

    /**
     * Web link
     */
    val webLink: String?

}
