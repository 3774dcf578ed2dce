package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor;

/**
 * Unchecked wrapper for a cause raised inside onExecute; as an IllegalStateException it needs no
 * throws clause at call sites.
 */
public class InteractorExecuteException extends IllegalStateException {

    private static final long serialVersionUID = -7093013231183459407L;

    public InteractorExecuteException(Throwable throwable) {
        super(throwable);
    }
}
