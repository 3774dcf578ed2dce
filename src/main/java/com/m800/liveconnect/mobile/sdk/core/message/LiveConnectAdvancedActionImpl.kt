package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage.LiveConnectAdvancedAction
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage.LiveConnectAdvancedAction.LiveConnectActionType
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectIMAdvancedActionHistory
import com.m800.sdk.core.logger.M800Logger

/**
 * The struct for the action of the advanced info.
 *
 * @constructor Create LiveConnectAdvancedActionImpl
 */

internal class LiveConnectAdvancedActionImpl(): LiveConnectAdvancedAction {

	/**
	 * valueOf matches by enum name and throws IllegalArgumentException if the facade type has no
	 * constant of the same name.
	 */
	internal constructor(advancedAction: MessageFacade.AdvancedActionFacade) : this() {
		this.mType = LiveConnectActionType.valueOf(advancedAction.type.name)
		this.mText = advancedAction.text
		this.mUrl = advancedAction.url
		this.mPhone = advancedAction.phone
	}

	internal constructor(actionHistory: LiveConnectIMAdvancedActionHistory) : this() {
		// Stored action type codes of the history entry
		this.mType = when (actionHistory.type) {
			1 -> LiveConnectActionType.POSTBACK
			2 -> LiveConnectActionType.OPEN_URL
			3 -> LiveConnectActionType.CALL_PSTN
			8 -> LiveConnectActionType.CALL_MC
			9 -> LiveConnectActionType.TRANSFER_INQUIRY
			10 -> LiveConnectActionType.CLOSE_INQUIRY
			else -> LiveConnectActionType.INVALID
		}
		this.mText = actionHistory.text
		this.mUrl = actionHistory.url
		this.mPhone = actionHistory.phone
	}

	/**
	 * Both secondary constructors set this. An instance from the no-arg constructor has it unset,
	 * so getType and toString would throw UninitializedPropertyAccessException.
	 */
	private lateinit var mType: LiveConnectActionType
	private var mText: String? = null
	private var mUrl: String? = null
	private var mPhone: String? = null

	/**
	 * The action type of the advanced action.
	 */
	override fun getType(): LiveConnectActionType {
		return this.mType
	}

	/**
	 * The text for the advanced action.
	 */
	override fun getText(): String? {
		return this.mText
	}

	/**
	 * The url for the advanced action.
	 */
	override fun getUrl(): String? {
		return this.mUrl
	}

	/**
	 * The phone number for the advanced action.
	 */
	override fun getPhone(): String? {
		return this.mPhone
	}

	override fun toString(): String = buildString {
		append("LiveConnectAdvancedActionImpl(")

		append("mType=")
		append(mType)

		// Text, url and phone are appended only when sensitive data is loggable; the type is
		// always printed.
		if (M800Logger.isSensitiveDataLoggable()) {
			append(", ")
			append("mText=")
			append(mText)
			append(", ")
			append("mUrl=")
			append(mUrl)
			append(", ")
			append("mPhone=")
			append(mPhone)
		}

		append(')')
	}

}
