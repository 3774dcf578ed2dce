/*
 * Adapts an advanced action, taken from a live message or a stored history record, to the
 * LiveConnect action interface by copying its type, text, URL and phone at construction. The live
 * path converts the type by enum constant name, while the history path maps integer codes. No
 * method changes the fields afterwards. toString hides text, URL and phone unless the logger
 * allows sensitive data.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.room.history.M800IMAdvancedActionHistory

internal class LiveConnectAdvancedActionImpl() : LiveConnectMessage.LiveConnectAdvancedAction {
    /**
     * Only the two secondary constructors assign this, so getType on an instance made with the
     * empty constructor throws because the property was never initialised.
     */
    private lateinit var mType: LiveConnectMessage.LiveConnectAdvancedAction.LiveConnectActionType
    private var mText: String? = null
    private var mUrl: String? = null
    private var mPhone: String? = null

    constructor(advancedAction: M800Message.AdvancedAction): this() {
        // Matches by constant name, so every source type name must also exist in
        // LiveConnectActionType, or valueOf throws IllegalArgumentException.
        mType = LiveConnectMessage.LiveConnectAdvancedAction.LiveConnectActionType.valueOf(advancedAction.type.name)
        mText = advancedAction.text
        mUrl = advancedAction.url
        mPhone = advancedAction.phone
    }

    constructor(actionHistory: M800IMAdvancedActionHistory): this() {
        // History type codes mapped to action types
        mType = when (actionHistory.type) {
            // Codes not listed here, for example 0 or 4 through 7, become INVALID instead of
            // throwing, unlike the name-based constructor.
            1 -> LiveConnectMessage.LiveConnectAdvancedAction.LiveConnectActionType.POSTBACK
            2 -> LiveConnectMessage.LiveConnectAdvancedAction.LiveConnectActionType.OPEN_URL
            3 -> LiveConnectMessage.LiveConnectAdvancedAction.LiveConnectActionType.CALL_PSTN
            8 -> LiveConnectMessage.LiveConnectAdvancedAction.LiveConnectActionType.CALL_MC
            9 -> LiveConnectMessage.LiveConnectAdvancedAction.LiveConnectActionType.TRANSFER_INQUIRY
            10 -> LiveConnectMessage.LiveConnectAdvancedAction.LiveConnectActionType.CLOSE_INQUIRY
            else -> LiveConnectMessage.LiveConnectAdvancedAction.LiveConnectActionType.INVALID
        }
        mText = actionHistory.text
        mUrl = actionHistory.url
        mPhone = actionHistory.phone
    }

    override fun getPhone(): String? {
        return mPhone
    }

    override fun getText(): String? {
        return mText
    }

    override fun getType(): LiveConnectMessage.LiveConnectAdvancedAction.LiveConnectActionType {
        return mType
    }

    override fun getUrl(): String? {
        return mUrl
    }

    override fun toString(): String {

        val builder = StringBuilder()

        if (M800Logger.isSensitiveDataLoggable()) {
            builder.append("LiveConnectAdvancedActionImpl(mType=")
                    .append(mType)
                    .append(", mText=")
                    .append(mText)
                    .append(", mUrl=")
                    .append(mUrl)
                    .append(", mPhone=")
                    .append(mPhone)
        } else {
            // Without the sensitive-data flag only the type is printed, for example
            // LiveConnectAdvancedActionImpl(mType=OPEN_URL).
            builder.append("LiveConnectAdvancedActionImpl(mType=")
                    .append(mType)
        }

        return builder.append(')')
                .toString()
    }
}
