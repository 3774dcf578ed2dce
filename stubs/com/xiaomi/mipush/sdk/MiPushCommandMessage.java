// Stand-in for Xiaomi's MiPush command result (a vendor jar with no Maven coordinates).
package com.xiaomi.mipush.sdk;

import java.util.List;

/**
 * Nothing sets these fields here, so each getter returns null or zero.
 */
public class MiPushCommandMessage {
    private String command;
    private List<String> commandArguments;
    private long resultCode;
    private String reason;

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", resultCode=" + resultCode + ", reason=" + reason
                + ", commandArguments=" + commandArguments + "}";
    }
}
