package com.m800.sdk.common.eventbus;

/**
 * This class defines various shared events that will be broadcasted among components within the
 * same process.
 */
public final class M800SharedEvents {

    /**
     * Event is posted when the application is switching from foreground to background and vice
     * versa.
     */
    public static final String EVENT_IS_APP_IN_FOREGROUND = "com.m800.base.event.is.app.in.foreground";

    /**
     * Event is posted when application state changed to idle or active.
     */
    public static final String EVENT_APP_IN_IDLE_STATE = "com.m800.base.event.app.in.idle.state";

    /**
     * Event to indicate the state of the SDK authentication datas have been updated.
     */
    public static final String EVENT_AUTHENTICATION_STATE_UPDATED = "com.m800.base.event.authentication.state.updated";

    /**
     * Event is posted when the SDK licence has been updated.
     */
    public static final String EVENT_LICENSE_UPDATED = "com.m800.base.event.license.state.updated";

    /**
     * Event is posted when the network availability has been changed.
     */
    public static final String EVENT_NETWORK_AVAILABILITY_UPDATED = "com.m800.base.event.network.availability.updated";

    /**
     * Holds constants only and is never instantiated.
     */
    private M800SharedEvents() {

    }
}
