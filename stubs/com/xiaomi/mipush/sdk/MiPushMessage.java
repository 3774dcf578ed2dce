// Stand-in for Xiaomi's MiPush message (a vendor jar with no Maven coordinates).
package com.xiaomi.mipush.sdk;

import java.util.Map;

/**
 * Nothing here sets a field, so each getter returns null, zero or false, unlike the SDK, whose
 * messages carry the pushed content.
 */
public class MiPushMessage implements java.io.Serializable {
    private String messageId;
    private int passThrough;
    private String alias;
    private String topic;
    private String userAccount;
    private String description;
    private String title;
    private boolean isNotified;
    private int notifyId;
    private int notifyType;
    private String category;
    private Map<String, String> extra;

    public String getMessageId() {
        return messageId;
    }

    public int getPassThrough() {
        return passThrough;
    }

    public String getAlias() {
        return alias;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNotified() {
        return isNotified;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public String getCategory() {
        return category;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
