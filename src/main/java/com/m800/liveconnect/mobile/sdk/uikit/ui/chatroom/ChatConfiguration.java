/*
 * Holds fixed limits for chat features as constants. They cover email subject, body and recipient
 * caps, the message page size, text lengths and audio durations. They also cover the caption
 * length, the bubble image size, a multiple-file count and per-channel limits for several
 * messaging channels. Most values are private and read through instance getters that return them
 * unchanged; getMessageMaxFileCaptionTextLength is the only static getter, and three constants are
 * public. Durations are in milliseconds, and file sizes are in bytes, computed as 1024 * 1024
 * times a megabyte count.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom;

public class ChatConfiguration {
    /**
     * Public as well as returned by a getter, so callers can use it where a compile-time constant
     * is required.
     */
    public static final int SEND_EMAIL_SUBJECT_CHAR_LIMIT = 150;
    public static final int MESSAGE_MAX_STYLED_TEXT_LENGTH = 200;
    public static final int ADVANCED_MESSAGE_BUTTON_TEXT_MAX_LENGTH = 20;

    /**
     * The megabyte count shared by the three general size caps below, so changing it changes the
     * image, video and file limits together.
     */
    public static final int MESSAGE_MAX_FILE_SIZE_MB = 200; // in MB (MESSAGE_MAX_FILE_SIZE)
    private static final int SEND_EMAIL_BODY_CHAR_LIMIT = 10000;
    private static final int SEND_EMAIL_RECIPIENT_MAX_LIMIT = 50;
    private static final int MESSAGE_PAGE_SIZE = 20;
    private static final int MESSAGE_MAX_TEXT_LENGTH = 10000;
    /**
     * 3 * 60 * 1000 = 180000 milliseconds.
     */
    private static final int MESSAGE_MAX_AUDIO_LENGTH = 3 * 60 * 1000; // 3 minutes
    /**
     * 1024 * 1024 * 200 = 209715200 bytes, which fits in an int. Any megabyte count above 2047
     * would overflow an int constant, since 2048 * 1048576 = 2^31.
     */
    private static final int MESSAGE_MAX_IMAGE_FILE_SIZE = 1024 * 1024 * MESSAGE_MAX_FILE_SIZE_MB; // 200MB
    private static final int MESSAGE_MAX_VIDEO_FILE_SIZE = 1024 * 1024 * MESSAGE_MAX_FILE_SIZE_MB; // 200MB
    private static final int MESSAGE_MAX_FILE_SIZE = 1024 * 1024 * MESSAGE_MAX_FILE_SIZE_MB; // 200MB
    private static final int MESSAGE_INSTAGRAM_MAX_TEXT_LENGTH = 1000;
    private static final int MESSAGE_INSTAGRAM_MAX_IMAGE_FILE_SIZE = 1024 * 1024 * 8; // 8MB
    private static final int MESSAGE_FACEBOOK_MAX_TEXT_LENGTH = 2000;
    private static final int MESSAGE_FACEBOOK_MAX_FILE_SIZE = 1024 * 1024 * 25; // 25 MB
    private static final int MESSAGE_FACEBOOK_MAX_IMAGE_FILE_SIZE = 1024 * 1024 * 2; // 2 mb
    private static final int MESSAGE_LINE_MAX_TEXT_LENGTH = 4999;
    private static final int MESSAGE_LINE_MAX_AUDIO_FILE_SIZE = 1024 * 1024 * 200; // 200 MB
    private static final int MESSAGE_LINE_MAX_IMAGE_FILE_SIZE = 1024 * 1024 * 10; // 10 MB
    private static final int MESSAGE_LINE_MAX_VIDEO_FILE_SIZE = 1024 * 1024 * 200; // 200 MB
    private static final int MESSAGE_WHATSAPP_MAX_TEXT_LENGTH = 3900;
    /**
     * A text cap of its own, higher than the 3900 above and returned by a separate getter.
     */
    private static final int MESSAGE_WOZTELL_WHATSAPP_MAX_TEXT_LENGTH = 4096;
    private static final int MESSAGE_WHATSAPP_MAX_AUDIO_FILE_SIZE = 1024 * 1024 * 16; // 16 mb
    private static final int MESSAGE_WHATSAPP_MAX_IMAGE_FILE_SIZE = 1024 * 1024 * 5; // 5 mb
    private static final int MESSAGE_WHATSAPP_MAX_VIDEO_FILE_SIZE = 1024 * 1024 * 16; // 16 mb
    private static final int MESSAGE_WHATSAPP_MAX_FILE_SIZE = 1024 * 1024 * 100; // 100 mb
    /**
     * 60 * 1000 = 60000 milliseconds, a third of the general 180000 limit.
     */
    private static final int MESSAGE_WECHAT_MAX_AUDIO_LENGTH = 60 * 1000; // 1 minutes
    private static final int MESSAGE_WECHAT_MAX_IMAGE_FILE_SIZE = 1024 * 1024 * 10; // 10 mb
    private static final int MESSAGE_WECHAT_MAX_AUDIO_FILE_SIZE = 1024 * 1024 * 2; // 2 mb
    private static final int MESSAGE_WECHAT_MAX_VIDEO_FILE_SIZE = 1024 * 1024 * 10; // 10mb
    private static final int MULTIPLE_FILE_MAX_LIMIT = 10;

    private static final int MESSAGE_MAX_FILE_CAPTION_TEXT_LENGTH = 300;
    private static final int MAX_BUBBLE_IMAGE_SIZE = 500;

    /**
     * The only static getter, so it can be read without an instance.
     */
    public static int getMessageMaxFileCaptionTextLength() {
        return MESSAGE_MAX_FILE_CAPTION_TEXT_LENGTH;
    }

    /**
     * An instance has no fields of its own, so every instance returns the same values from these
     * getters.
     */
    public int getMaxBubbleImageSize() {
        return MAX_BUBBLE_IMAGE_SIZE;
    }

    public int getSendEmailSubjectCharLimit() {
        return SEND_EMAIL_SUBJECT_CHAR_LIMIT;
    }
    public int getSendEmailBodyCharLimit() {
        return SEND_EMAIL_BODY_CHAR_LIMIT;
    }
    public int getSendEmailRecipientMaxLimit() {
        return SEND_EMAIL_RECIPIENT_MAX_LIMIT;
    }
    public int getMessagePageSize() {
        return MESSAGE_PAGE_SIZE;
    }
    public int getMessageMaxTextLength() {
        return MESSAGE_MAX_TEXT_LENGTH;
    }
    public int getMessageMaxAudioLength() {
        // Returned in milliseconds, 180000 here.
        return MESSAGE_MAX_AUDIO_LENGTH;
    }
    public int getMessageMaxImageFileSize() {
        // Returns bytes, 209715200 for the 200 MB setting.
        return MESSAGE_MAX_IMAGE_FILE_SIZE;
    }
    public int getMessageMaxVideoFileSize() {
        return MESSAGE_MAX_VIDEO_FILE_SIZE;
    }
    public int getMessageMaxFileSize() {
        return MESSAGE_MAX_FILE_SIZE;
    }
    public int getMessageInstagramMaxTextLength() {
        return MESSAGE_INSTAGRAM_MAX_TEXT_LENGTH;
    }
    public int getMessageInstagramMaxImageFileSize() {
        return MESSAGE_INSTAGRAM_MAX_IMAGE_FILE_SIZE;
    }
    public int getMessageFacebookMaxTextLength() {
        return MESSAGE_FACEBOOK_MAX_TEXT_LENGTH;
    }
    public int getMessageFacebookMaxFileSize() {
        return MESSAGE_FACEBOOK_MAX_FILE_SIZE;
    }
    public int getMessageFacebookMaxImageFileSize() {
        return MESSAGE_FACEBOOK_MAX_IMAGE_FILE_SIZE;
    }

    public int getMessageLineMaxTextLength() {
        return MESSAGE_LINE_MAX_TEXT_LENGTH;
    }

    public int getMessageLineMaxAudioFileSize() {
        return MESSAGE_LINE_MAX_AUDIO_FILE_SIZE;
    }

    public int getMessageLineMaxImageFileSize() {
        return MESSAGE_LINE_MAX_IMAGE_FILE_SIZE;
    }

    public int getMessageLineMaxVideoFileSize() {
        return MESSAGE_LINE_MAX_VIDEO_FILE_SIZE;
    }

    public int getMessageWhatsappMaxTextLength() {
        return MESSAGE_WHATSAPP_MAX_TEXT_LENGTH;
    }

    public int getMessageWoztellWhatsappMaxTextLength() {
        return MESSAGE_WOZTELL_WHATSAPP_MAX_TEXT_LENGTH;
    }

    public int getMessageWhatsappMaxAudioFileSize() {
        return MESSAGE_WHATSAPP_MAX_AUDIO_FILE_SIZE;
    }

    public int getMessageWhatsappMaxImageFileSize() {
        return MESSAGE_WHATSAPP_MAX_IMAGE_FILE_SIZE;
    }

    public int getMessageWhatsappMaxVideoFileSize() {
        return MESSAGE_WHATSAPP_MAX_VIDEO_FILE_SIZE;
    }

    public int getMessageWhatsappMaxFileSize() {
        return MESSAGE_WHATSAPP_MAX_FILE_SIZE;
    }

    public int getMessageWechatMaxAudioLength() {
        return MESSAGE_WECHAT_MAX_AUDIO_LENGTH;
    }

    public int getMessageWechatMaxImageFileSize() {
        return MESSAGE_WECHAT_MAX_IMAGE_FILE_SIZE;
    }

    public int getMessageWechatMaxAudioFileSize() {
        return MESSAGE_WECHAT_MAX_AUDIO_FILE_SIZE;
    }

    public int getMessageWechatMaxVideoFileSize() {
        return MESSAGE_WECHAT_MAX_VIDEO_FILE_SIZE;
    }

    /**
     * A count of files, not a size.
     */
    public int getMultipleFileMaxLimit() {
        return MULTIPLE_FILE_MAX_LIMIT;
    }
}
