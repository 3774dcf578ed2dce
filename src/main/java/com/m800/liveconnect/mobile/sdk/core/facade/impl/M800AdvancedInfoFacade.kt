/*
 * Adapts an SDK message advanced info block to the facade interface. Nested actions and child
 * infos are wrapped on demand, so a tree of infos is exposed as a tree of facades. No state is
 * kept beyond the wrapped object.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

internal class M800AdvancedInfoFacade(
        private val advancedInfo: M800Message.AdvancedInfo
): MessageFacade.AdvancedInfoFacade {

    /**
     * A null action stays null; otherwise a fresh wrapper is built per call.
     */
    override fun getAction(): MessageFacade.AdvancedActionFacade? {
        return advancedInfo.action?.let { M800AdvancedActionFacade(it) }
    }

    /**
     * Recursive: each child gets its own info facade, which wraps its own children when asked. A
     * new list is built on every call.
     */
    override fun getAdvancedList(): List<MessageFacade.AdvancedInfoFacade>? {
        return advancedInfo.advancedList?.map { M800AdvancedInfoFacade(it) }
    }

    override fun getFileUrl(): String {
        return advancedInfo.fileUrl
    }

    override fun getText(): String {
        return advancedInfo.text
    }

    override fun getTitle(): String {
        return advancedInfo.title
    }

    /**
     * Name-based enum mapping; a type name missing from the facade enum throws
     * IllegalArgumentException.
     */
    override fun getType(): MessageFacade.AdvancedInfoFacade.AdvancedTypeFacade {
        return MessageFacade.AdvancedInfoFacade.AdvancedTypeFacade.valueOf(advancedInfo.type.name)
    }
}
