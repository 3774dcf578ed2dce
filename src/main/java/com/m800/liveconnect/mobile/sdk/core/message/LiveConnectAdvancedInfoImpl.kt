/*
 * Holds a message's advanced content, built either from a live message facade or from a stored
 * history entry. Each secondary constructor sets all six fields. It wraps the action in
 * LiveConnectAdvancedActionImpl and turns each nested entry into another
 * LiveConnectAdvancedInfoImpl, so a carousel or list becomes a tree of the same type. toString
 * always prints the type, action and nested list. It prints title, text and file URL only when
 * M800Logger allows sensitive data to be logged.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage.LiveConnectAdvancedAction
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage.LiveConnectAdvancedInfo
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage.LiveConnectAdvancedInfo.LiveConnectAdvancedType
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectIMAdvancedHistory
import com.m800.sdk.core.logger.M800Logger

/**
 * Advanced info of a message, built from a message facade or a stored history entry.
 */
internal class LiveConnectAdvancedInfoImpl(): LiveConnectAdvancedInfo {

	/**
	 * The no-argument primary constructor leaves this field unset, so getType and toString work
	 * only on objects made through one of the secondary constructors.
	 */
	private lateinit var mType: LiveConnectAdvancedType
	private var mAction: LiveConnectAdvancedAction? = null
	private var mAdvancedList: List<LiveConnectAdvancedInfo>? = null
	private var mTitle: String? = null
	private var mText: String? = null
	private var mFileUrl: String? = null

	internal constructor(advancedInfo: MessageFacade.AdvancedInfoFacade) : this() {
		// The type is matched by enum name, so a facade type with no constant of the same name
		// makes valueOf throw IllegalArgumentException.
		this.mType = LiveConnectAdvancedType.valueOf(advancedInfo.type.name)
		this.mAction = advancedInfo.action?.let { act -> LiveConnectAdvancedActionImpl(act) }
		// A null list stays null and an empty list gives an empty list. Each element is converted
		// recursively, down to any depth.
		this.mAdvancedList = advancedInfo.advancedList?.map { info -> LiveConnectAdvancedInfoImpl(info) }
		this.mTitle = advancedInfo.title
		this.mText = advancedInfo.text
		this.mFileUrl = advancedInfo.fileUrl
	}

	internal constructor(advancedHistory: LiveConnectIMAdvancedHistory) : this() {
		// Stored advanced type codes of the history entry
		this.mType = when (advancedHistory.type) {
			1 -> LiveConnectAdvancedType.BUBBLE
			2 -> LiveConnectAdvancedType.CAROUSEL
			3 -> LiveConnectAdvancedType.QUICK_REPLY
			4 -> LiveConnectAdvancedType.LIST
			9 -> LiveConnectAdvancedType.TEXT
			10 -> LiveConnectAdvancedType.IMAGE
			11 -> LiveConnectAdvancedType.VIDEO
			12 -> LiveConnectAdvancedType.BUTTON
			else -> LiveConnectAdvancedType.INVALID
		}
		this.mAction = advancedHistory.action?.let { act -> LiveConnectAdvancedActionImpl(act) }
		this.mAdvancedList = advancedHistory.advancedList?.map { info -> LiveConnectAdvancedInfoImpl(info) }
		this.mTitle = advancedHistory.title
		this.mText = advancedHistory.text
		this.mFileUrl = advancedHistory.fileUrl
	}

	/**
	 * An advanced info type.
	 */
	override fun getType(): LiveConnectAdvancedType {
		return this.mType
	}

	/**
	 * An action for the advanced info.
	 */
	override fun getAction(): LiveConnectAdvancedAction? {
		return this.mAction
	}

	/**
	 * A list of the advanced info.
	 */
	override fun getAdvancedList(): List<LiveConnectAdvancedInfo>? {
		return this.mAdvancedList
	}

	/**
	 * A title text of the advanced info.
	 */
	override fun getTitle(): String? {
		return this.mTitle
	}

	/**
	 * A text info of the advanced info.
	 */
	override fun getText(): String? {
		return this.mText
	}

	/**
	 * A file url of the advanced info.
	 */
	override fun getFileUrl(): String? {
		return this.mFileUrl
	}

	override fun toString(): String = buildString {
		append("LiveConnectAdvancedInfoImpl(")

		append("mType=")
		// mType is lateinit, so this throws if the object was made with the bare constructor.
		append(mType)
		append(", ")
		append("mAction=")
		// The action and the nested list are printed through their own toString methods, which
		// apply the same sensitive-data check to their text fields.
		append(mAction)
		append(", ")
		append("mAdvancedList=")
		append(mAdvancedList)

		// The check runs on every call, so a change to the logging setting affects the next string
		// that is built.
		if (M800Logger.isSensitiveDataLoggable()) {
			append(", ")
			append("mTitle=")
			append(mTitle)

			append(", ")
			append("mText=")
			append(mText)

			append(", ")
			append("mFileUrl=")
			append(mFileUrl)
		}

		append(')')
	}
}
