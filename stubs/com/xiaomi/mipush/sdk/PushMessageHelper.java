// Stand-in for Xiaomi's MiPush helper (a vendor jar with no Maven coordinates): the intent extra under which a clicked notification's message is passed.
package com.xiaomi.mipush.sdk;

public class PushMessageHelper {
    public static final String KEY_MESSAGE = "key_message";
}
