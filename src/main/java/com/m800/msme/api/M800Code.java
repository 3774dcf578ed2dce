/*
 * Wraps each JNI status code from MSMEStatusCode in a public enum constant. The constants group
 * into engine and call ranges, each bounded by Base and Last markers, plus an engine-specific
 * range. getRawCode exposes the native integer, and fromValue turns an integer back into a
 * constant.
 */
package com.m800.msme.api;

import com.m800.msme.jni.MSMEStatusCode;

import static com.m800.msme.jni.MSMEStatusCode.*;

public enum M800Code
{
    M800OK(MSMEOK),

    M800EngineCodeBase(MSMEEngineCodeBase),
    M800EngineNotReady(MSMEEngineNotReady),
    M800EngineFailToRegister(MSMEEngineFailToRegister),
    M800EngineFailToConfigurate(MSMEEngineFailToConfigurate),
    M800EngineCodeLast(MSMEEngineCodeLast),

    M800CallCodeBase(MSMECallCodeBase),
    M800CallEndedCauseRecipientNotValid(MSMECallEndedCauseRecipientNotValid),
    M800CallEndedCauseEngineNotInitialized(MSMECallEndedCauseEngineNotInitialized),
    M800CallEndedCauseEngineNotReady(MSMECallEndedCauseEngineNotReady),
    M800CallEndedCauseEngineNotRegistered(MSMECallEndedCauseEngineNotRegistered),
    M800CallEndedCauseConfigurationNotSupport(MSMECallEndedCauseConfigurationNotSupport),
    M800CallEndedCauseFailedToRegister(MSMECallEndedCauseFailedToRegister),
    M800CallEndedCauseBusy(MSMECallEndedCauseBusy),
    M800CallEndedCauseMissed(MSMECallEndedCauseMissed),
    M800CallEndedCauseNoNetwork(MSMECallEndedCauseNoNetwork),
    M800CallEndedCausePoorNetwork(MSMECallEndedCausePoorNetwork),
    M800CallEndedCauseNetworkChangedToCellular(MSMECallEndedCauseNetworkChangedToCellular),
    M800CallEndedCauseNetworkChangedToWiFi(MSMECallEndedCauseNetworkChangedToWiFi),
    M800CallEndedCauseNetworkChangedToUnknown(MSMECallEndedCauseNetworkChangedToUnknown),
    M800CallEndedCauseTimeout(MSMECallEndedCauseTimeout),
    M800CallEndedCauseNotAnswered(MSMECallEndedCauseNotAnswered),
    M800CallEndedCauseCancelled(MSMECallEndedCauseCancelled),
    M800CallEndedCauseDenied(MSMECallEndedCauseDenied),
    M800CallEndedCauseHungup(MSMECallEndedCauseHungup),
    M800CallEndedCauseNetworkChanged(MSMECallEndedCauseNetworkChanged),
    M800CallEndedCauseError(MSMECallEndedCauseError),
    M800CallCodeLast(MSMECallCodeLast),

    M800_M5T_ENGINE_BASE(MSME_M5T_ENGINE_BASE),
    M800_M5T_ENGINE_LAST(MSME_M5T_ENGINE_LAST);

    /**
     * Final and set only by the constructor, so each constant keeps its one native status.
     */
    private final MSMEStatusCode mMsmeCode;

    M800Code(final MSMEStatusCode p)
    {
        mMsmeCode = p;
    }

    /**
     * Returns the integer that the generated SWIG binding gives the wrapped status, so raw numbers
     * follow the native enum.
     */
    public int getRawCode()
    {
        return mMsmeCode.swigValue();
    }

    /**
     * Scans values() in declaration order and returns the first constant whose raw code matches.
     * If two constants share a raw value, the earlier one wins.
     */
    public static M800Code fromValue(final int code)
    {
        for (final M800Code m800Code : M800Code.values())
        {
            if (m800Code.getRawCode() == code)
            {
                return m800Code;
            }
        }
        // A code that matches no constant yields M800CallCodeLast, not null, so callers never get
        // null.
        return M800CallCodeLast;
    }
}
