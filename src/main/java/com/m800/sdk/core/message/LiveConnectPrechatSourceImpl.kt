/*
 * Adapts a prechat source, either a live M800Message.PrechatSource or a stored
 * M800IMPrechatSourceHistory record, into the LiveConnectMessage.LiveConnectPrechatSource view.
 * Each secondary constructor sets the source type and wraps every non-null sub-source in the
 * matching Impl class from this package, leaving absent ones null. The fields are filled only by
 * the secondary constructors and are not reassigned anywhere else in the class.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.room.history.M800IMPrechatSourceHistory

internal class LiveConnectPrechatSourceImpl() : LiveConnectMessage.LiveConnectPrechatSource {

    /**
     * Stays unassigned with the no-argument constructor, so reading sourceType throws
     * UninitializedPropertyAccessException until a secondary constructor assigns it.
     */
    private lateinit var mSourceType: LiveConnectMessage.LiveConnectPrechatSourceType
    private var mWeblink: LiveConnectMessage.LiveConnectPrechatSourceWeblink? = null
    private var mCampaign: LiveConnectMessage.LiveConnectPrechatSourceCampaign? = null
    private var mTag: LiveConnectMessage.LiveConnectPrechatSourceTag? = null
    private var mTollFree: LiveConnectMessage.LiveConnectPrechatSourceTollFree? = null
    private var mOmni: LiveConnectMessage.LiveConnectPrechatSourceOmni? = null

    override val sourceType: LiveConnectMessage.LiveConnectPrechatSourceType
        get() = mSourceType
    override val weblink: LiveConnectMessage.LiveConnectPrechatSourceWeblink?
        get() = mWeblink
    override val campaign: LiveConnectMessage.LiveConnectPrechatSourceCampaign?
        get() = mCampaign
    override val tag: LiveConnectMessage.LiveConnectPrechatSourceTag?
        get() = mTag
    override val tollFree: LiveConnectMessage.LiveConnectPrechatSourceTollFree?
        get() = mTollFree
    override val omni: LiveConnectMessage.LiveConnectPrechatSourceOmni?
        get() = mOmni

    constructor(source: M800Message.PrechatSource) : this() {
        // Maps by enum constant name, so a name with no matching constant throws
        // IllegalArgumentException; for example, a sourceType named TAG becomes
        // LiveConnectPrechatSourceType.TAG.
        this.mSourceType = LiveConnectMessage.LiveConnectPrechatSourceType.valueOf(source.sourceType.name)
        this.mWeblink = source.weblink?.let { LiveConnectPrechatSourceWeblinkImpl(it) }
        this.mCampaign = source.campaign?.let { LiveConnectPrechatSourceCampaignImpl(it) }
        this.mTag = source.tag?.let { LiveConnectPrechatSourceTagImpl(it) }
        this.mTollFree = source.tollFree?.let { LiveConnectPrechatSourceTollFreeImpl(it) }
        this.mOmni = source.omni?.let { LiveConnectPrechatSourceOmniImpl(it) }
    }

    constructor(sourceHistory: M800IMPrechatSourceHistory) : this() {
        // Stored records keep the type as an integer code; for example, 4 gives TOLLFREE, and any
        // code outside 1 to 6, such as 0, falls back to INVALID instead of throwing.
        this.mSourceType = when (sourceHistory.sourceType) {
            1 -> LiveConnectMessage.LiveConnectPrechatSourceType.CAMPAIGN
            2 -> LiveConnectMessage.LiveConnectPrechatSourceType.TAG
            3 -> LiveConnectMessage.LiveConnectPrechatSourceType.DIRECT
            4 -> LiveConnectMessage.LiveConnectPrechatSourceType.TOLLFREE
            5 -> LiveConnectMessage.LiveConnectPrechatSourceType.WEBLINK
            6 -> LiveConnectMessage.LiveConnectPrechatSourceType.OMNI
            else -> LiveConnectMessage.LiveConnectPrechatSourceType.INVALID
        }
        // Sub-sources are wrapped independently of the type code, so a record may carry any
        // combination of them whatever mSourceType is.
        this.mWeblink = sourceHistory.weblink?.let { LiveConnectPrechatSourceWeblinkImpl(it) }
        this.mCampaign = sourceHistory.campaign?.let { LiveConnectPrechatSourceCampaignImpl(it) }
        this.mTag = sourceHistory.tag?.let { LiveConnectPrechatSourceTagImpl(it) }
        this.mTollFree = sourceHistory.tollFree?.let { LiveConnectPrechatSourceTollFreeImpl(it) }
        this.mOmni = sourceHistory.omni?.let { LiveConnectPrechatSourceOmniImpl(it) }
    }

    /**
     * Each sub-source prints through its own toString; the weblink, tag, toll-free and omni
     * wrappers leave out their values unless M800Logger allows sensitive data.
     */
    override fun toString(): String {
        return "LiveConnectPrechatSourceImpl(mSourceType=$mSourceType, mWeblink=$mWeblink, " +
                "mCampaign=$mCampaign, mTag=$mTag, mTollFree=$mTollFree, mOmni=$mOmni)"
    }
}
