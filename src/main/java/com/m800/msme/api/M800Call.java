/*
 * Declares a call's public contract. Four nested enums give its type, direction, state and media
 * kind, and type and direction map to numeric codes. Listeners are added through the call delegate
 * methods. Accessors expose identity, timing and status. Control methods hang up, send DTMF, hold
 * and unhold, and edit custom SIP headers.
 */
package com.m800.msme.api;

import java.util.Date;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface M800Call
{
    enum M800CallType
    {
        Onnet(0),
        Offnet(1);

        /**
         * Set once per constant by the constructor; fromCode reverses this mapping.
         */
        private int code;

        M800CallType(int code)
        {
            this.code = code;
        }

        public int code()
        {
            return code;
        }

        /**
         * Reverses code(): 0 gives Onnet and 1 gives Offnet. Any other value, such as 2, returns
         * null, so callers must check the result.
         */
        public static M800CallType fromCode(int c)
        {
            if(c == 0)
            {
                return M800CallType.Onnet;
            }
            else if(c == 1)
            {
                return M800CallType.Offnet;
            }

            return null;
        }
    }

    enum M800CallDirection
    {
        Incoming(0),
        Outgoing(1);

        private int code;

        M800CallDirection(int code)
        {
            this.code = code;
        }

        public int code()
        {
            return code;
        }

        /**
         * Same scheme as M800CallType.fromCode: 0 is Incoming, 1 is Outgoing, and any other value
         * returns null.
         */
        public static M800CallDirection fromCode(int c)
        {
            if(c == 0)
            {
                return M800CallDirection.Incoming;
            }
            else if(c == 1)
            {
                return M800CallDirection.Outgoing;
            }

            return null;
        }
    }

    enum M800CallState
    {
        Idle,
        Outgoing,
        Incoming,
        Answering,
        Talking,
        LocalHeld,
        RemoteHeld,
        Terminated,
        Reconnecting
    }

    enum M800CallMediaType
    {
        M800_CALL_MEDIA_TYPE_AUDIO,
        M800_CALL_MEDIA_TYPE_VIDEO
    }

    void addCallDelegate(M800CallDelegate aDelegate);

    void removeCallDelegate(M800CallDelegate aDelegate);

    @Nonnull
    String callID();

    @Nonnull
    String myId();

    /**
     * Marked nullable, unlike the other identity accessors, so callers must handle a null carrier.
     */
    @Nullable
    String remoteCarrier();

    @Nonnull
    String remotePhoneNumber();

    String getDisplayName();

    @Nonnull
    M800CallDirection direction();

    @Nonnull
    M800CallType callType();

    @Nonnull
    M800CallState callState();

    /**
     * Returns a boxed Boolean, so the value can be null; unboxing it without a check would throw
     * NullPointerException.
     */
    Boolean isDisconnectByNetwork();

    @Nonnull
    Date startTime();

    @Nonnull
    Date establishedTime();

    @Nonnull
    Date endTime();

    boolean hasOtherActiveCalls();

    int statusCode();

    void hangup();

    void sendDTMF(String aDigits);

    void hold();

    void unhold();

    boolean isEnded();

    /**
     * Overload of hangup() that also passes a reason string and a busy flag.
     */
    void hangup(String reason, boolean isBusy);

    void addCustomSIPHeader(@Nonnull String aHeader, @Nonnull String aValue);

    /**
     * Unlike the single-header methods, this one accepts a null map.
     */
    void addCustomSIPHeaders(@Nullable Map<String, String> aCustomParams);

    void removeCustomSIPHeader(@Nonnull String aHeader);

    String getRemoteDisplayName();
}
