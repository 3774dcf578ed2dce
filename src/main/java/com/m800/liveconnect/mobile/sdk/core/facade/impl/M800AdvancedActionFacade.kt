/*
 * Adapts a single SDK message advanced action to the facade interface. Each getter reads the
 * wrapped action on every call and keeps no state of its own.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

internal class M800AdvancedActionFacade(
        private val advancedAction: M800Message.AdvancedAction
): MessageFacade.AdvancedActionFacade {

    override fun getPhone(): String {
        return advancedAction.phone
    }

    override fun getText(): String {
        return advancedAction.text
    }

    /**
     * Maps enum by constant name, so both enums must share names; an SDK type with no matching
     * facade constant makes valueOf throw IllegalArgumentException.
     */
    override fun getType(): MessageFacade.AdvancedActionFacade.ActionTypeFacade {
        return MessageFacade.AdvancedActionFacade.ActionTypeFacade.valueOf(advancedAction.type.name)
    }

    override fun getUrl(): String {
        return advancedAction.url
    }
}
