package com.m800.msme.api;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import javax.annotation.Nullable;

/**
 * Utility class for helping to parse M800 call related notifications.
 */
public class M800CallNotification
{
    /**
     * Gets CallID from a Bundle which contains details of a incoming call notification
     *
     * @param aBundle A Bundle which may contain details of a incoming/missed call notification
     * @return CallID if found. Null if {@param aBundle} does not contain the corresponding data. Or
     * {@param aBundle} is null.
     */
    @Nullable
    public static String getCallID(Bundle aBundle)
    {
        if (aBundle == null)
        {
            return null;
        }

        // Call ID is stored under the short key "c".
        return aBundle.getString("c");
    }

    /**
     * Gets From from a Bundle which contains details of a incoming call notification
     *
     * @param aBundle A Bundle which may contain details of a incoming/missed call notification
     * @return From if found. Null if {@param aBundle} does not contain the
     * corresponding data. Or {@param aBundle} is null.
     */
    @Nullable
    public static String getFrom(Bundle aBundle)
    {
        if (aBundle == null)
        {
            return null;
        }

        // Caller is stored under the short key "f".
        return aBundle.getString("f");
    }

    /**
     * Gets a IntentFilter for setting up a BroadcastReceiver to receive incoming or missed call
     * notifications.
     *
     * @param context a Context to get package name of the application
     * @return a IntentFilter of which Actions for receiving incoming/missed call notifications.
     */
    public static IntentFilter getIntentFilterForM800CallNotifications(Context context)
    {
        // Actions are package-prefixed, so a receiver only matches broadcasts meant for this
        // application; social call variants are not included.
        IntentFilter notificationIntentFilter = new IntentFilter();
        notificationIntentFilter.addAction(MaaiiPushNotificationType.IncomingCall.getBroadCastAction(context));
        notificationIntentFilter.addAction(MaaiiPushNotificationType.MissedCall.getBroadCastAction(context));

        return notificationIntentFilter;
    }

    /**
     * Gets message from a Bundle which contains details of a incoming call notification
     *
     * @param aBundle A Bundle which may contain details of a incoming/missed call notification
     * @return Text message if found. Null if {@param aBundle} does not contain the corresponding data.
     * Or {@param aBundle} is null.
     */
    @Nullable
    public static String getMessage(Bundle aBundle)
    {
        if (aBundle == null)
        {
            return null;
        }

        return aBundle.getString("message");
    }

    /**
     * Gets type of notification from a Bundle which contains details of a incoming call notification
     *
     * @param aBundle A Bundle which may contain details of a incoming/missed call notification
     * @return a {@link String} representation of the notification type
     */
    @Nullable
    public static String getType(Bundle aBundle)
    {
        if (aBundle == null)
        {
            return null;
        }

        // The short key "t" is preferred; "type" is a fallback used only when "t" is missing or
        // empty.
        String type = aBundle.getString("t");

        if (TextUtils.isEmpty(type))
        {
            type = aBundle.getString("type");
        }

        return type;
    }

    /**
     * Checks if a Bundle which contains details of a incoming call notification is a incoming call
     * notification
     *
     * @param aBundle A notification bundle to be checked
     * @return true if {@param aBundle} contains details of a incoming call notification. Otherwise
     * false. This method will return false if {@param aBundle} is null.
     */
    public static boolean isIncomingCallNotification(Bundle aBundle)
    {
        if (aBundle == null)
        {
            return false;
        }

        String value = getType(aBundle);

        // Matches either the short name or the full alias, e.g. "c.m.n.i.c" or
        // "com.maaii.notification.incoming.call".
        return value != null && MaaiiPushNotificationType.IncomingCall.equalsByName(value);
    }

    /**
     * Checks if a Bundle which contains details of a incoming call notification is a missed call notification
     * @param aBundle A notification bundle to be checked
     * @return true if {@param aBundle} contains details of a missed call notification. Otherwise false.
     * This method will return false if {@param aBundle} is null.
     */
    public static boolean isMissedCallNotification(Bundle aBundle)
    {
        if (aBundle == null)
        {
            return false;
        }

        String value = getType(aBundle);

        return value != null && MaaiiPushNotificationType.MissedCall.equalsByName(value);
    }

    /**
     * Checks if the given notification Bundle is pushed by M800
     *
     * @param aBundle a notification bundle
     * @return true if the bundle is pushed by M800. Otherwise false. This method will return false if
     * {@param aBundle} is null.
     */
    public static boolean isPushedByM800(Bundle aBundle)
    {
        if (aBundle == null)
        {
            return false;
        }

        // TextUtils.equals tolerates a missing sender, giving false instead of throwing.
        return TextUtils.equals("M800PushService", aBundle.getString("sender"));
    }

    /**
     * Each type has a short name used in payloads and a long alias used to build broadcast
     * actions.
     */
    private enum MaaiiPushNotificationType
    {
        IncomingCall("c.m.n.i.c", "com.maaii.notification.incoming.call"),
        IncomingCallSocial("c.m.n.i.s.c", "com.maaii.notification.incoming.social.call"),
        MissedCall("c.m.n.m.c", "com.maaii.notification.missed.call"),
        MisssedCallSocial("c.m.n.m.s.c", "com.maaii.notification.missed.social.call");

        private String type = null;
        private String alias = null;

        private MaaiiPushNotificationType(String aType, String anAlias)
        {
            type = aType;
            alias = anAlias;
        }

        public boolean equalsByName(String otherName)
        {
            // otherName must not be null only if both fields were null; callers check null before
            // calling.
            return getName().equals(otherName) || getAlias().equals(otherName);
        }

        public String getAlias()
        {
            return alias;
        }

        /**
         * With a context the action is "<package>.<alias>"; without one only the bare alias is
         * returned.
         */
        public String getBroadCastAction(Context context)
        {
            if (context != null)
            {
                return context.getPackageName() + "." + alias;
            }

            return alias;
        }

        public String getName()
        {
            return type;
        }
    }
}
