/*
 * Holds the log tag helper and the post-chat result handler the fragment uses. On success the
 * listener hears of it, and then a business card app finishes the activity while any other app
 * opens the directory with a cleared back stack. On failure the handler logs and shows the general
 * error without notifying the listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

/**
 * Log tag name of a class: the outer name for anonymous classes, the enclosing
 * class name for companions, otherwise the simple name.
 */
internal fun KClass<*>.getCompanionLogTag(): String? {
  val javaClass = java
  return when {
    javaClass.isAnonymousClass -> {
      val name = javaClass.name
      // For "a.b.Outer$1" this takes the text after the last dot up to the first dollar sign,
      // giving "Outer".
      name.substring(name.lastIndexOf('.') + 1, name.indexOf('$'))
    }
    isCompanion -> javaClass.enclosingClass?.simpleName
    else -> javaClass.simpleName
  }
}

fun PreChatPostChatFragment.onPostChatSurveyResultBusinessCard(
  throwable: Throwable?,
  fragment: PreChatPostChatFragment
) {
  if (throwable != null) {
    getLogger().e(
      "LC#" + CoroutineScope::class.getCompanionLogTag(),
      "setPostChatSurvey fail"
    )
    fragment.showGeneralErrorDialog(null)
  } else {
    fragment.listener?.onPreChatPostChatComplete(true)
    if (fragment.isBusinessCard) {
      fragment.activity?.finish()
    } else {
      LiveConnectUIManager.getNavigator().closeAndPresentPage(
        Page.DIRECTORY,
        clearBackStack = true,
        addToBackStack = false
      )
    }
  }
}
