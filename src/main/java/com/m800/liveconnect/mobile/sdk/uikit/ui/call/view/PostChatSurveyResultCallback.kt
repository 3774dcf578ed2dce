package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

/**
 * Result callback for submitting a post-chat survey; the result is ignored.
 */
internal class PostChatSurveyResultCallback : Function2<Boolean?, Throwable?, Unit> {
    /**
     * Both success and error are ignored, so a failed submission is silent.
     */
    override fun invoke(p1: Boolean?, p2: Throwable?) {
    }

    companion object {
        /**
         * Stateless, so one shared instance serves every submission.
         */
        val INSTANCE: PostChatSurveyResultCallback = PostChatSurveyResultCallback()
    }
}
