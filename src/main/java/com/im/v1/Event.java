/*
 * Holds a protocol buffer message of twenty-one fields as an immutable Event: strings, int64 and
 * bool scalars, nine nested messages, a string-to-string map and a packed int64 list. Data enters
 * a Builder in one of three ways: setters, mergeFrom of another Event, or mergeFrom of a
 * CodedInputStream, which dispatches on each wire tag. buildPartial then copies every field whose
 * builder presence bit is set into a fresh Event. The Builder keeps one bit per field, while the
 * Event keeps bits only for its nested messages, so buildPartial0 remaps between the two layouts.
 * writeTo must run after getSerializedSize, because it reuses the packed-list length that the size
 * pass stores; both size and hash are cached once computed.
 */
package com.im.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.MapFieldReflectionAccessor;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

/**
 * Protobuf type {@code com.im.v1.Event}
 */
public final class Event extends GeneratedMessageV3
        implements
        // @@protoc_insertion_point(message_implements:com.im.v1.Event)
        EventOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use Event.newBuilder() to construct.
    private Event(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // Used only by Builder.buildPartial. The superclass constructor takes over the builder's
        // unknown fields, and buildPartial0 fills the declared fields afterwards.
        super(builder);
    }

    /**
     * Backs DEFAULT_INSTANCE and newInstance. Strings are empty, type is 0 (TYPE_INVALID) and the
     * reply list is the shared empty list. Nested messages stay null, so their getters fall back
     * to each nested type's default instance.
     */
    private Event() {
        version_ = "";
        id_ = "";
        type_ = 0;
        plainText_ = "";
        service_ = "";
        replySeqs_ = emptyLongList();
    }

    /**
     * Lets the protobuf runtime create a blank instance reflectively; each call returns a fresh
     * default object rather than DEFAULT_INSTANCE.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new Event();
    }

    /**
     * Read from ImProto's static table; Builder.getDescriptor and Builder.getDescriptorForType
     * return this same object, and Type.getDescriptor is derived from it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return ImProto.internal_static_im_v1_Event_descriptor;
    }

    /**
     * Reflection hook for map fields. Field 15 (context) is the only map in this message, so any
     * other number is a caller error and throws RuntimeException.
     */
    @Override
    @SuppressWarnings({"rawtypes"})
    protected MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
        switch (number) {
            case 15:
                return internalGetContext();
            default:
                throw new RuntimeException("Invalid map field number: " + number);
        }
    }

    /**
     * Binds the reflective accessor table to Event and Builder on first use; reflective reads and
     * writes through the descriptor go through this table.
     */
    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ImProto.internal_static_im_v1_Event_fieldAccessorTable.ensureFieldAccessorsInitialized(
                Event.class, Builder.class);
    }

    /**
     * Presence bits for the nine nested message fields only, in field order: 0x1 from, 0x2 to, 0x4
     * msg, 0x8 response, 0x10 login, 0x20 notification, 0x40 volatile, 0x80 ogp, 0x100
     * display_info. Strings, scalars, the map and the list have no bit here and count as present
     * when they differ from their defaults.
     */
    private int bitField0_;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString of UTF-8 bytes. Each getter converts lazily and stores
     * the converted form back, and volatile makes that swap visible across threads reading the
     * same Event.
     */
    @SuppressWarnings("serial")
    private volatile Object version_ = "";

    /**
     * <code>string version = 1;</code>
     *
     * @return The version.
     */
    @Override
    public String getVersion() {
        // Reads the field once into ref so that a concurrent swap between the instanceof check and
        // the cast cannot hand back the wrong type.
        Object ref = version_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            // Decodes once and caches the String, so later calls take the fast branch. Example: a
            // value stored as the bytes of "v1" returns "v1", and from then on version_ holds the
            // String.
            String s = bs.toStringUtf8();
            version_ = s;
            return s;
        }
    }

    /**
     * <code>string version = 1;</code>
     *
     * @return The bytes for version.
     */
    @Override
    public ByteString getVersionBytes() {
        // Encodes and caches the bytes, so version_ flips to a ByteString; the next getVersion
        // decodes again and flips it back, and both views always carry the same text.
        Object ref = version_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            version_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int ID_FIELD_NUMBER = 2;
    /**
     * Same String-or-ByteString scheme as version_, with the same lazy conversion in both getters.
     */
    @SuppressWarnings("serial")
    private volatile Object id_ = "";

    /**
     * <code>string id = 2;</code>
     *
     * @return The id.
     */
    @Override
    public String getId() {
        Object ref = id_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // The ByteString branch runs only when the value arrived as bytes or getIdBytes cached
            // bytes since the last string read.
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            id_ = s;
            return s;
        }
    }

    /**
     * <code>string id = 2;</code>
     *
     * @return The bytes for id.
     */
    @Override
    public ByteString getIdBytes() {
        // Caches the UTF-8 encoding so repeated byte reads, including serialization through
        // writeString, avoid re-encoding.
        Object ref = id_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            id_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int TYPE_FIELD_NUMBER = 3;
    /**
     * Raw enum number rather than a Type, so a number without a constant is kept exactly as it
     * arrived and is written back unchanged.
     */
    private int type_ = 0;

    /**
     * <code>.im.v1.Event.Type type = 3;</code>
     *
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
        // Returns the raw stored number, including numbers that have no Type constant.
        return type_;
    }

    /**
     * <code>.im.v1.Event.Type type = 3;</code>
     *
     * @return The type.
     */
    @Override
    public Type getType() {
        // forNumber returns null for numbers outside the enum, such as 5, 9 or 10; those map to
        // UNRECOGNIZED here while getTypeValue still returns the raw 5, 9 or 10.
        Type result = Type.forNumber(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    public static final int TS_FIELD_NUMBER = 4;
    /**
     * Plain int64 with no presence bit: 0 and unset are indistinguishable both on the wire and in
     * equals.
     */
    private long ts_ = 0L;

    /**
     * <code>int64 ts = 4;</code>
     *
     * @return The ts.
     */
    @Override
    public long getTs() {
        return ts_;
    }

    public static final int FROM_FIELD_NUMBER = 5;
    /**
     * Null until buildPartial0 copies a value in. hasFrom tests bit 0x1, not this reference.
     */
    private From from_;

    /**
     * <code>.im.v1.From from = 5;</code>
     *
     * @return Whether the from field is set.
     */
    @Override
    public boolean hasFrom() {
        // Message bit 0x1, which buildPartial0 sets when the builder's bit 0x10 was set.
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>.im.v1.From from = 5;</code>
     *
     * @return The from.
     */
    @Override
    public From getFrom() {
        // Never returns null: an unset field reads as From.getDefaultInstance(), so hasFrom is the
        // only way to tell unset from a present but empty value.
        return from_ == null ? From.getDefaultInstance() : from_;
    }

    /**
     * <code>.im.v1.From from = 5;</code>
     */
    @Override
    public FromOrBuilder getFromOrBuilder() {
        // Same fallback as getFrom; an immutable message has no nested builder, so the OrBuilder
        // view is the message itself.
        return from_ == null ? From.getDefaultInstance() : from_;
    }

    public static final int TO_FIELD_NUMBER = 6;
    /**
     * Message bit 0x2, copied from the builder's bit 0x20; getTo and getToOrBuilder fall back to
     * To.getDefaultInstance() when unset.
     */
    private To to_;

    /**
     * <code>.im.v1.To to = 6;</code>
     *
     * @return Whether the to field is set.
     */
    @Override
    public boolean hasTo() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <code>.im.v1.To to = 6;</code>
     *
     * @return The to.
     */
    @Override
    public To getTo() {
        return to_ == null ? To.getDefaultInstance() : to_;
    }

    /**
     * <code>.im.v1.To to = 6;</code>
     */
    @Override
    public ToOrBuilder getToOrBuilder() {
        return to_ == null ? To.getDefaultInstance() : to_;
    }

    public static final int SEQ_FIELD_NUMBER = 7;
    /**
     * Plain int64 like ts: written only when non-zero and compared by value in equals.
     */
    private long seq_ = 0L;

    /**
     * <code>int64 seq = 7;</code>
     *
     * @return The seq.
     */
    @Override
    public long getSeq() {
        return seq_;
    }

    public static final int MSG_FIELD_NUMBER = 8;
    /**
     * This Message is the schema's own nested message type in this package, not
     * com.google.protobuf.Message; the Builder spells the library interface out in full where both
     * names are needed.
     */
    private Message msg_;

    /**
     * <code>.im.v1.Message msg = 8;</code>
     *
     * @return Whether the msg field is set.
     */
    @Override
    public boolean hasMsg() {
        // Message bit 0x4, copied from the builder's bit 0x80.
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * <code>.im.v1.Message msg = 8;</code>
     *
     * @return The msg.
     */
    @Override
    public Message getMsg() {
        return msg_ == null ? Message.getDefaultInstance() : msg_;
    }

    /**
     * <code>.im.v1.Message msg = 8;</code>
     */
    @Override
    public MessageOrBuilder getMsgOrBuilder() {
        return msg_ == null ? Message.getDefaultInstance() : msg_;
    }

    public static final int RESPONSE_FIELD_NUMBER = 9;
    /**
     * Message bit 0x8, copied from the builder's bit 0x100; unset reads as
     * Response.getDefaultInstance().
     */
    private Response response_;

    /**
     * <code>.im.v1.Response response = 9;</code>
     *
     * @return Whether the response field is set.
     */
    @Override
    public boolean hasResponse() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    /**
     * <code>.im.v1.Response response = 9;</code>
     *
     * @return The response.
     */
    @Override
    public Response getResponse() {
        return response_ == null ? Response.getDefaultInstance() : response_;
    }

    /**
     * <code>.im.v1.Response response = 9;</code>
     */
    @Override
    public ResponseOrBuilder getResponseOrBuilder() {
        return response_ == null ? Response.getDefaultInstance() : response_;
    }

    public static final int LOGIN_FIELD_NUMBER = 10;
    /**
     * Message bit 0x10, copied from the builder's bit 0x200; unset reads as
     * Login.getDefaultInstance().
     */
    private Login login_;

    /**
     * <code>.im.v1.Login login = 10;</code>
     *
     * @return Whether the login field is set.
     */
    @Override
    public boolean hasLogin() {
        return ((bitField0_ & 0x00000010) != 0);
    }

    /**
     * <code>.im.v1.Login login = 10;</code>
     *
     * @return The login.
     */
    @Override
    public Login getLogin() {
        return login_ == null ? Login.getDefaultInstance() : login_;
    }

    /**
     * <code>.im.v1.Login login = 10;</code>
     */
    @Override
    public LoginOrBuilder getLoginOrBuilder() {
        return login_ == null ? Login.getDefaultInstance() : login_;
    }

    public static final int PLAIN_TEXT_FIELD_NUMBER = 11;
    /**
     * String-or-ByteString like version_; an empty plain_text is not written and equals an unset
     * one.
     */
    @SuppressWarnings("serial")
    private volatile Object plainText_ = "";

    /**
     * <code>string plain_text = 11;</code>
     *
     * @return The plainText.
     */
    @Override
    public String getPlainText() {
        Object ref = plainText_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            plainText_ = s;
            return s;
        }
    }

    /**
     * <code>string plain_text = 11;</code>
     *
     * @return The bytes for plainText.
     */
    @Override
    public ByteString getPlainTextBytes() {
        Object ref = plainText_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            plainText_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int NOTIFICATION_FIELD_NUMBER = 12;
    /**
     * Message bit 0x20, copied from the builder's bit 0x800.
     */
    private Notification notification_;

    /**
     * <code>.im.v1.Notification notification = 12;</code>
     *
     * @return Whether the notification field is set.
     */
    @Override
    public boolean hasNotification() {
        return ((bitField0_ & 0x00000020) != 0);
    }

    /**
     * <code>.im.v1.Notification notification = 12;</code>
     *
     * @return The notification.
     */
    @Override
    public Notification getNotification() {
        return notification_ == null ? Notification.getDefaultInstance() : notification_;
    }

    /**
     * <code>.im.v1.Notification notification = 12;</code>
     */
    @Override
    public NotificationOrBuilder getNotificationOrBuilder() {
        return notification_ == null ? Notification.getDefaultInstance() : notification_;
    }

    public static final int VOLATILE_FIELD_NUMBER = 13;
    /**
     * Message bit 0x40, copied from the builder's bit 0x1000; the trailing underscore keeps the
     * name apart from the Java keyword volatile.
     */
    private Volatile volatile_;

    /**
     * <code>.im.v1.Volatile volatile = 13;</code>
     *
     * @return Whether the volatile field is set.
     */
    @Override
    public boolean hasVolatile() {
        return ((bitField0_ & 0x00000040) != 0);
    }

    /**
     * <code>.im.v1.Volatile volatile = 13;</code>
     *
     * @return The volatile.
     */
    @Override
    public Volatile getVolatile() {
        return volatile_ == null ? Volatile.getDefaultInstance() : volatile_;
    }

    /**
     * <code>.im.v1.Volatile volatile = 13;</code>
     */
    @Override
    public VolatileOrBuilder getVolatileOrBuilder() {
        return volatile_ == null ? Volatile.getDefaultInstance() : volatile_;
    }

    public static final int SERVICE_FIELD_NUMBER = 14;
    /**
     * String-or-ByteString like version_, cached the same way by getService and getServiceBytes.
     */
    @SuppressWarnings("serial")
    private volatile Object service_ = "";

    /**
     * <code>string service = 14;</code>
     *
     * @return The service.
     */
    @Override
    public String getService() {
        Object ref = service_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            service_ = s;
            return s;
        }
    }

    /**
     * <code>string service = 14;</code>
     *
     * @return The bytes for service.
     */
    @Override
    public ByteString getServiceBytes() {
        Object ref = service_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            service_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int CONTEXT_FIELD_NUMBER = 15;

    /**
     * Holder class, so the map-entry prototype is built only when the context map is first
     * touched. Its empty-string key and value defaults are what an entry missing its key or value
     * decodes to.
     */
    private static final class ContextDefaultEntryHolder {
        static final MapEntry<String, String> defaultEntry = MapEntry
                .<String, String>newDefaultInstance(
                        ImProto.internal_static_im_v1_Event_ContextEntry_descriptor,
                        WireFormat.FieldType.STRING, "",
                        WireFormat.FieldType.STRING, "");
    }

    /**
     * Null until a builder hands over its map in buildPartial0; internalGetContext substitutes a
     * shared empty map, so readers never see null.
     */
    @SuppressWarnings("serial")
    private MapField<String, String> context_;

    /**
     * Every reader and equals go through here, so a message without context behaves exactly like
     * one with an empty map.
     */
    private MapField<String, String> internalGetContext() {
        if (context_ == null) {
            return MapField.emptyMapField(ContextDefaultEntryHolder.defaultEntry);
        }
        return context_;
    }

    /**
     * Counts distinct keys; duplicate keys on the wire were already collapsed into one entry while
     * parsing.
     */
    @Override
    public int getContextCount() {
        return internalGetContext().getMap().size();
    }

    /**
     * <code>map&lt;string, string&gt; context = 15;</code>
     */
    @Override
    public boolean containsContext(
            String key) {
        // Null keys throw NullPointerException with message "map key" before any lookup; every
        // keyed accessor applies the same check.
        if (key == null) {
            throw new NullPointerException("map key");
        }
        return internalGetContext().getMap().containsKey(key);
    }

    /**
     * Use {@link #getContextMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getContext() {
        // Kept only for the older map accessor; it returns the same unmodifiable view as
        // getContextMap.
        return getContextMap();
    }

    /**
     * <code>map&lt;string, string&gt; context = 15;</code>
     */
    @Override
    public Map<String, String> getContextMap() {
        // Returns the map held by the MapField; on a built Event it was made immutable in
        // buildPartial0.
        return internalGetContext().getMap();
    }

    /**
     * <code>map&lt;string, string&gt; context = 15;</code>
     */
    @Override
    public String getContextOrDefault(
            String key,
            String defaultValue) {
        if (key == null) {
            throw new NullPointerException("map key");
        }
        Map<String, String> map =
                internalGetContext().getMap();
        // Tests containsKey first, so a present key returns its stored value. Example: with
        // {"a":"1"}, key "a" gives "1" and key "b" gives defaultValue.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * <code>map&lt;string, string&gt; context = 15;</code>
     */
    @Override
    public String getContextOrThrow(
            String key) {
        if (key == null) {
            throw new NullPointerException("map key");
        }
        Map<String, String> map =
                internalGetContext().getMap();
        if (!map.containsKey(key)) {
            // An absent key throws IllegalArgumentException with no message, unlike
            // getContextOrDefault, which returns the caller's fallback.
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    public static final int OGP_FIELD_NUMBER = 16;
    /**
     * Message bit 0x80, copied from the builder's bit 0x8000; unset reads as
     * OpenGraphProtocol.getDefaultInstance().
     */
    private OpenGraphProtocol ogp_;

    /**
     * <code>.im.v1.OpenGraphProtocol ogp = 16;</code>
     *
     * @return Whether the ogp field is set.
     */
    @Override
    public boolean hasOgp() {
        return ((bitField0_ & 0x00000080) != 0);
    }

    /**
     * <code>.im.v1.OpenGraphProtocol ogp = 16;</code>
     *
     * @return The ogp.
     */
    @Override
    public OpenGraphProtocol getOgp() {
        return ogp_ == null ? OpenGraphProtocol.getDefaultInstance() : ogp_;
    }

    /**
     * <code>.im.v1.OpenGraphProtocol ogp = 16;</code>
     */
    @Override
    public OpenGraphProtocolOrBuilder getOgpOrBuilder() {
        return ogp_ == null ? OpenGraphProtocol.getDefaultInstance() : ogp_;
    }

    public static final int REPLY_SEQS_FIELD_NUMBER = 17;
    /**
     * Frozen on any built Event. buildPartial0 freezes the builder's list before sharing it, and
     * the default instance uses the shared empty list.
     */
    @SuppressWarnings("serial")
    private Internal.LongList replySeqs_ = emptyLongList();

    /**
     * <code>repeated int64 reply_seqs = 17;</code>
     *
     * @return A list containing the replySeqs.
     */
    @Override
    public List<Long>
    getReplySeqsList() {
        // Returns the internal list itself rather than a copy; because it is frozen, callers
        // cannot change the Event through it.
        return replySeqs_;
    }

    /**
     * <code>repeated int64 reply_seqs = 17;</code>
     *
     * @return The count of replySeqs.
     */
    @Override
    public int getReplySeqsCount() {
        return replySeqs_.size();
    }

    /**
     * <code>repeated int64 reply_seqs = 17;</code>
     *
     * @param index The index of the element to return.
     * @return The replySeqs at the given index.
     */
    @Override
    public long getReplySeqs(int index) {
        // Reads the primitive long directly, avoiding the boxing that
        // getReplySeqsList().get(index) would do.
        return replySeqs_.getLong(index);
    }

    /**
     * Byte count of the packed reply_seqs payload, excluding its tag and length prefix. It is -1
     * until getSerializedSize runs, and writeTo emits it as the length prefix. Example: [1, 300]
     * stores 1 + 2 = 3.
     */
    private int replySeqsMemoizedSerializedSize = -1;

    public static final int CHECK_ID_FIELD_NUMBER = 18;
    /**
     * Bool with no presence: written only when true, so false and unset are the same.
     */
    private boolean checkId_ = false;

    /**
     * <code>bool check_id = 18;</code>
     *
     * @return The checkId.
     */
    @Override
    public boolean getCheckId() {
        return checkId_;
    }

    public static final int DISPLAY_INFO_FIELD_NUMBER = 19;
    /**
     * Message bit 0x100, the highest message bit, copied from the builder's bit 0x40000.
     */
    private DisplayInfo displayInfo_;

    /**
     * <code>.im.v1.DisplayInfo display_info = 19;</code>
     *
     * @return Whether the displayInfo field is set.
     */
    @Override
    public boolean hasDisplayInfo() {
        return ((bitField0_ & 0x00000100) != 0);
    }

    /**
     * <code>.im.v1.DisplayInfo display_info = 19;</code>
     *
     * @return The displayInfo.
     */
    @Override
    public DisplayInfo getDisplayInfo() {
        return displayInfo_ == null ? DisplayInfo.getDefaultInstance() : displayInfo_;
    }

    /**
     * <code>.im.v1.DisplayInfo display_info = 19;</code>
     */
    @Override
    public DisplayInfoOrBuilder getDisplayInfoOrBuilder() {
        return displayInfo_ == null ? DisplayInfo.getDefaultInstance() : displayInfo_;
    }

    public static final int RETRY_FIELD_NUMBER = 20;
    /**
     * Plain int64, omitted on the wire when 0, like ts and seq.
     */
    private long retry_ = 0L;

    /**
     * <code>int64 retry = 20;</code>
     *
     * @return The retry.
     */
    @Override
    public long getRetry() {
        return retry_;
    }

    public static final int HIDE_FIELD_NUMBER = 21;
    /**
     * Bool like check_id: written only when true.
     */
    private boolean hide_ = false;

    /**
     * <code>bool hide = 21;</code>
     *
     * @return The hide.
     */
    @Override
    public boolean getHide() {
        return hide_;
    }

    /**
     * Three-state cache: -1 means not checked yet, 1 initialized, 0 not initialized. Nothing in
     * this message can produce 0.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        // Tests no required fields and no nested messages, so the first call records 1 and every
        // call returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called for its side effect: it fills replySeqsMemoizedSerializedSize, which the packed
        // length prefix below depends on. On a fresh message that memo is still -1, and without
        // this call -1 would go out as the length.
        getSerializedSize();
        // Fields are written in ascending field number. A string or scalar holding its default is
        // skipped, so an all-default Event encodes to zero bytes plus any unknown fields.
        if (!GeneratedMessageV3.isStringEmpty(version_)) {
            GeneratedMessageV3.writeString(output, 1, version_);
        }
        if (!GeneratedMessageV3.isStringEmpty(id_)) {
            GeneratedMessageV3.writeString(output, 2, id_);
        }
        // TYPE_INVALID (0) is the default and is omitted; any other raw number, even one without a
        // constant, is written as is.
        if (type_ != Type.TYPE_INVALID.getNumber()) {
            output.writeEnum(3, type_);
        }
        // A negative ts is written as a ten-byte varint, because int64 uses plain two's-complement
        // varints rather than zigzag.
        if (ts_ != 0L) {
            output.writeInt64(4, ts_);
        }
        // Nested messages are written by presence bit, not by content. A present but empty From
        // still emits key 42 (field 5, wire type 2) followed by length 0.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeMessage(5, getFrom());
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            output.writeMessage(6, getTo());
        }
        if (seq_ != 0L) {
            output.writeInt64(7, seq_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            output.writeMessage(8, getMsg());
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            output.writeMessage(9, getResponse());
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            output.writeMessage(10, getLogin());
        }
        // Passes the raw String-or-ByteString object, so writeString can use cached bytes when
        // getPlainTextBytes has already encoded them.
        if (!GeneratedMessageV3.isStringEmpty(plainText_)) {
            GeneratedMessageV3.writeString(output, 11, plainText_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            output.writeMessage(12, getNotification());
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            output.writeMessage(13, getVolatile());
        }
        if (!GeneratedMessageV3.isStringEmpty(service_)) {
            GeneratedMessageV3.writeString(output, 14, service_);
        }
        // Each map entry becomes a separate field-15 message holding key as field 1 and value as
        // field 2. An empty or absent map writes nothing.
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetContext(),
                        ContextDefaultEntryHolder.defaultEntry,
                        15);
        if (((bitField0_ & 0x00000080) != 0)) {
            output.writeMessage(16, getOgp());
        }
        // 138 is the key for field 17 with wire type 2, since (17 << 3) | 2 = 138, which marks the
        // packed form. It encodes as the two bytes 0x8A 0x01 and is followed by the memoized
        // payload length.
        if (getReplySeqsList().size() > 0) {
            output.writeUInt32NoTag(138);
            output.writeUInt32NoTag(replySeqsMemoizedSerializedSize);
        }
        // Values follow with no per-element tags. For an empty list this loop writes nothing,
        // matching the skipped header above.
        for (int i = 0; i < replySeqs_.size(); i++) {
            output.writeInt64NoTag(replySeqs_.getLong(i));
        }
        // Booleans are written only when true.
        if (checkId_ != false) {
            output.writeBool(18, checkId_);
        }
        if (((bitField0_ & 0x00000100) != 0)) {
            output.writeMessage(19, getDisplayInfo());
        }
        if (retry_ != 0L) {
            output.writeInt64(20, retry_);
        }
        if (hide_ != false) {
            output.writeBool(21, hide_);
        }
        // Unknown fields kept from parsing are appended last, so fields this class has no accessor
        // for survive a parse-and-write round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is inherited and starts at -1. The Event is immutable, so the first
        // computation stays valid, and so does the packed-list memo it sets.
        int size = memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        // Each term is the tag size plus the payload size; computeStringSize accepts either a
        // String or a ByteString.
        if (!GeneratedMessageV3.isStringEmpty(version_)) {
            size += GeneratedMessageV3.computeStringSize(1, version_);
        }
        if (!GeneratedMessageV3.isStringEmpty(id_)) {
            size += GeneratedMessageV3.computeStringSize(2, id_);
        }
        // Uses the same default tests as writeTo; the two methods must skip exactly the same
        // fields, or the length prefixes written for this message would be wrong.
        if (type_ != Type.TYPE_INVALID.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(3, type_);
        }
        if (ts_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(4, ts_);
        }
        // A present nested message counts its own serialized size, plus the tag and the varint
        // length prefix.
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(5, getFrom());
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(6, getTo());
        }
        if (seq_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(7, seq_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(8, getMsg());
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(9, getResponse());
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(10, getLogin());
        }
        if (!GeneratedMessageV3.isStringEmpty(plainText_)) {
            size += GeneratedMessageV3.computeStringSize(11, plainText_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(12, getNotification());
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(13, getVolatile());
        }
        if (!GeneratedMessageV3.isStringEmpty(service_)) {
            size += GeneratedMessageV3.computeStringSize(14, service_);
        }
        // Measures each map entry by building a throwaway MapEntry. Example: one entry {"k":"v"}
        // adds 8 bytes: a one-byte tag 122, a one-byte length, and a 6-byte entry made of two
        // 3-byte string fields.
        for (Map.Entry<String, String> entry : internalGetContext().getMap().entrySet()) {
            MapEntry<String, String> context__ = ContextDefaultEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(15, context__);
        }
        if (((bitField0_ & 0x00000080) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(16, getOgp());
        }
        {
            // dataSize sums each value's varint length, which is 10 bytes for any negative value.
            // The 2-byte tag 138 and the varint length prefix are added only when the list is
            // non-empty. Example: [1, 300] adds 3 + 2 + 1 = 6 bytes.
            int dataSize = 0;
            for (int i = 0; i < replySeqs_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeInt64SizeNoTag(replySeqs_.getLong(i));
            }
            size += dataSize;
            if (!getReplySeqsList().isEmpty()) {
                size += 2;
                size += CodedOutputStream
                        .computeInt32SizeNoTag(dataSize);
            }
            // Stored even when the list is empty (then 0), because writeTo reads it back as the
            // length prefix.
            replySeqsMemoizedSerializedSize = dataSize;
        }
        if (checkId_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(18, checkId_);
        }
        if (((bitField0_ & 0x00000100) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(19, getDisplayInfo());
        }
        if (retry_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(20, retry_);
        }
        if (hide_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(21, hide_);
        }
        // Unknown fields are counted too, so the size matches exactly what writeTo emits.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity short-circuit; it also makes an Event always equal to itself without comparing
        // any fields.
        if (obj == this) {
            return true;
        }
        // Any other object falls back to the superclass comparison instead of being rejected
        // outright.
        if (!(obj instanceof Event)) {
            return super.equals(obj);
        }
        Event other = (Event) obj;

        // Strings compare through their getters, so a String on one side and equal UTF-8 bytes on
        // the other still match.
        if (!getVersion()
                .equals(other.getVersion()))
            return false;
        if (!getId()
                .equals(other.getId()))
            return false;
        // Compares raw numbers, so two Events with different unrecognized type numbers are unequal
        // even though both getType calls return UNRECOGNIZED.
        if (type_ != other.type_)
            return false;
        if (getTs() != other.getTs())
            return false;
        // For nested messages, presence must match first. An unset field and a set but empty one
        // are unequal, even though their getters return equal defaults.
        if (hasFrom() != other.hasFrom())
            return false;
        if (hasFrom()) {
            if (!getFrom()
                    .equals(other.getFrom()))
                return false;
        }
        if (hasTo() != other.hasTo())
            return false;
        if (hasTo()) {
            if (!getTo()
                    .equals(other.getTo()))
                return false;
        }
        if (getSeq() != other.getSeq())
            return false;
        if (hasMsg() != other.hasMsg())
            return false;
        if (hasMsg()) {
            if (!getMsg()
                    .equals(other.getMsg()))
                return false;
        }
        if (hasResponse() != other.hasResponse())
            return false;
        if (hasResponse()) {
            if (!getResponse()
                    .equals(other.getResponse()))
                return false;
        }
        if (hasLogin() != other.hasLogin())
            return false;
        if (hasLogin()) {
            if (!getLogin()
                    .equals(other.getLogin()))
                return false;
        }
        // An empty plain_text and an unset one compare equal, because strings carry no presence.
        if (!getPlainText()
                .equals(other.getPlainText()))
            return false;
        if (hasNotification() != other.hasNotification())
            return false;
        if (hasNotification()) {
            if (!getNotification()
                    .equals(other.getNotification()))
                return false;
        }
        if (hasVolatile() != other.hasVolatile())
            return false;
        if (hasVolatile()) {
            if (!getVolatile()
                    .equals(other.getVolatile()))
                return false;
        }
        if (!getService()
                .equals(other.getService()))
            return false;
        // Both sides go through internalGetContext, so a null map on one side compares as the
        // shared empty map.
        if (!internalGetContext().equals(
                other.internalGetContext()))
            return false;
        if (hasOgp() != other.hasOgp())
            return false;
        if (hasOgp()) {
            if (!getOgp()
                    .equals(other.getOgp()))
                return false;
        }
        // Order matters: [1, 2] and [2, 1] are unequal.
        if (!getReplySeqsList()
                .equals(other.getReplySeqsList()))
            return false;
        if (getCheckId() != other.getCheckId())
            return false;
        if (hasDisplayInfo() != other.hasDisplayInfo())
            return false;
        if (hasDisplayInfo()) {
            if (!getDisplayInfo()
                    .equals(other.getDisplayInfo()))
                return false;
        }
        if (getRetry() != other.getRetry())
            return false;
        if (getHide() != other.getHide())
            return false;
        // Unknown fields take part, so two Events parsed from bytes that differ only in
        // unrecognized fields are unequal.
        if (!getUnknownFields().equals(other.getUnknownFields()))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // memoizedHashCode is inherited and 0 means not yet computed, so a hash that truly comes
        // out as 0 is recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 41 and folds in the descriptor's hash. Each field then adds its number times
        // 37 and its value hash times 53. Example: with running hash h, an empty version gives 53
        // × (37h + 1) + 0, since "".hashCode() is 0.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + VERSION_FIELD_NUMBER;
        hash = (53 * hash) + getVersion().hashCode();
        hash = (37 * hash) + ID_FIELD_NUMBER;
        hash = (53 * hash) + getId().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + type_;
        hash = (37 * hash) + TS_FIELD_NUMBER;
        // Internal.hashLong folds the high and low 32 bits together, so longs that differ only in
        // the high half still hash differently.
        hash = (53 * hash) + Internal.hashLong(
                getTs());
        // Nested messages, the map and the list are folded in only when present or non-empty,
        // matching how equals treats them; strings and scalars are always folded in.
        if (hasFrom()) {
            hash = (37 * hash) + FROM_FIELD_NUMBER;
            hash = (53 * hash) + getFrom().hashCode();
        }
        if (hasTo()) {
            hash = (37 * hash) + TO_FIELD_NUMBER;
            hash = (53 * hash) + getTo().hashCode();
        }
        hash = (37 * hash) + SEQ_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getSeq());
        if (hasMsg()) {
            hash = (37 * hash) + MSG_FIELD_NUMBER;
            hash = (53 * hash) + getMsg().hashCode();
        }
        if (hasResponse()) {
            hash = (37 * hash) + RESPONSE_FIELD_NUMBER;
            hash = (53 * hash) + getResponse().hashCode();
        }
        if (hasLogin()) {
            hash = (37 * hash) + LOGIN_FIELD_NUMBER;
            hash = (53 * hash) + getLogin().hashCode();
        }
        hash = (37 * hash) + PLAIN_TEXT_FIELD_NUMBER;
        hash = (53 * hash) + getPlainText().hashCode();
        if (hasNotification()) {
            hash = (37 * hash) + NOTIFICATION_FIELD_NUMBER;
            hash = (53 * hash) + getNotification().hashCode();
        }
        if (hasVolatile()) {
            hash = (37 * hash) + VOLATILE_FIELD_NUMBER;
            hash = (53 * hash) + getVolatile().hashCode();
        }
        hash = (37 * hash) + SERVICE_FIELD_NUMBER;
        hash = (53 * hash) + getService().hashCode();
        if (!internalGetContext().getMap().isEmpty()) {
            hash = (37 * hash) + CONTEXT_FIELD_NUMBER;
            hash = (53 * hash) + internalGetContext().hashCode();
        }
        if (hasOgp()) {
            hash = (37 * hash) + OGP_FIELD_NUMBER;
            hash = (53 * hash) + getOgp().hashCode();
        }
        if (getReplySeqsCount() > 0) {
            hash = (37 * hash) + REPLY_SEQS_FIELD_NUMBER;
            hash = (53 * hash) + getReplySeqsList().hashCode();
        }
        hash = (37 * hash) + CHECK_ID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getCheckId());
        if (hasDisplayInfo()) {
            hash = (37 * hash) + DISPLAY_INFO_FIELD_NUMBER;
            hash = (53 * hash) + getDisplayInfo().hashCode();
        }
        hash = (37 * hash) + RETRY_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getRetry());
        hash = (37 * hash) + HIDE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getHide());
        // Unknown fields use a different multiplier, 29, keeping their contribution apart from the
        // declared fields.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parse overload delegates to PARSER. A malformed or truncated input raises
     * InvalidProtocolBufferException, which carries whatever was read before the error.
     */
    public static Event parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Event parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Event parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Event parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Event parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Event parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream variants go through parseWithIOException, so a failing stream surfaces as its
     * original IOException instead of a protobuf parse error.
     */
    public static Event parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Event parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint byte length first and then parses exactly that many bytes, so several Events
     * can be read back to back from one stream.
     */
    public static Event parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static Event parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from the stream's current position until it reaches a zero tag or an end-group tag.
     */
    public static Event parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Event parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from DEFAULT_INSTANCE, whose toBuilder short-cuts to an empty Builder without any
     * merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Equivalent to prototype.toBuilder(), except that merging the default instance returns before
     * doing any work.
     */
    public static Builder newBuilder(Event prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * A non-default Event is copied by merging every non-default string or scalar and every
     * present nested message into a fresh Builder.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder()
                : new Builder().mergeFrom(this);
    }

    /**
     * Used when this Event is a nested field of another message's builder; the parent is told of
     * later changes through onChanged.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.im.v1.Event}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.im.v1.Event)
            EventOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return ImProto.internal_static_im_v1_Event_descriptor;
        }

        @SuppressWarnings({"rawtypes"})
        @Override
        protected MapFieldReflectionAccessor internalGetMapFieldReflection(
                int number) {
            switch (number) {
                case 15:
                    return internalGetContext();
                default:
                    throw new RuntimeException("Invalid map field number: " + number);
            }
        }

        /**
         * Mutable variant for reflective writes. Requesting it copies a frozen map, sets the
         * context bit and notifies any parent builder.
         */
        @SuppressWarnings({"rawtypes"})
        @Override
        protected MapFieldReflectionAccessor internalGetMutableMapFieldReflection(
                int number) {
            switch (number) {
                case 15:
                    return internalGetMutableContext();
                default:
                    throw new RuntimeException("Invalid map field number: " + number);
            }
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ImProto.internal_static_im_v1_Event_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Event.class, Builder.class);
        }

        // Construct using Event.newBuilder()
        private Builder() {

            // Fields start at their initializer defaults with every presence bit clear.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);

            maybeForceBuilderInitialization();
        }

        /**
         * When the inherited static flag alwaysUseFieldBuilders is on, creates all nine nested
         * field builders at once, moving any current values into them.
         */
        private void maybeForceBuilderInitialization() {
            if (Event.alwaysUseFieldBuilders) {
                getFromFieldBuilder();
                getToFieldBuilder();
                getMsgFieldBuilder();
                getResponseFieldBuilder();
                getLoginFieldBuilder();
                getNotificationFieldBuilder();
                getVolatileFieldBuilder();
                getOgpFieldBuilder();
                getDisplayInfoFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            super.clear();
            // Zeroing the bits first means buildPartial copies none of the cleared fields.
            bitField0_ = 0;
            version_ = "";
            id_ = "";
            type_ = 0;
            ts_ = 0L;
            from_ = null;
            // Disposing detaches the nested builder from this parent, so edits made later through
            // a handle kept by a caller no longer reach this builder.
            if (fromBuilder_ != null) {
                fromBuilder_.dispose();
                fromBuilder_ = null;
            }
            to_ = null;
            if (toBuilder_ != null) {
                toBuilder_.dispose();
                toBuilder_ = null;
            }
            seq_ = 0L;
            msg_ = null;
            if (msgBuilder_ != null) {
                msgBuilder_.dispose();
                msgBuilder_ = null;
            }
            response_ = null;
            if (responseBuilder_ != null) {
                responseBuilder_.dispose();
                responseBuilder_ = null;
            }
            login_ = null;
            if (loginBuilder_ != null) {
                loginBuilder_.dispose();
                loginBuilder_ = null;
            }
            plainText_ = "";
            notification_ = null;
            if (notificationBuilder_ != null) {
                notificationBuilder_.dispose();
                notificationBuilder_ = null;
            }
            volatile_ = null;
            if (volatileBuilder_ != null) {
                volatileBuilder_.dispose();
                volatileBuilder_ = null;
            }
            service_ = "";
            // internalGetMutableContext sets the context bit again after the bits were zeroed. As
            // a result, a build after clear attaches an empty, frozen map rather than leaving
            // context null.
            internalGetMutableContext().clear();
            ogp_ = null;
            if (ogpBuilder_ != null) {
                ogpBuilder_.dispose();
                ogpBuilder_ = null;
            }
            // The shared empty list is immutable, so the next add copies it through
            // ensureReplySeqsIsMutable.
            replySeqs_ = emptyLongList();
            checkId_ = false;
            displayInfo_ = null;
            if (displayInfoBuilder_ != null) {
                displayInfoBuilder_.dispose();
                displayInfoBuilder_ = null;
            }
            retry_ = 0L;
            hide_ = false;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ImProto.internal_static_im_v1_Event_descriptor;
        }

        @Override
        public Event getDefaultInstanceForType() {
            return Event.getDefaultInstance();
        }

        /**
         * Would throw UninitializedMessageException if the Event reported itself uninitialized;
         * since Event.isInitialized always returns true, build returns the same result as
         * buildPartial.
         */
        @Override
        public Event build() {
            Event result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Event buildPartial() {
            // The new Event takes the unknown fields through its constructor. When no bit is set,
            // buildPartial0 is skipped and every declared field keeps its default.
            Event result = new Event(this);
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        /**
         * Copies each field whose builder bit is set and translates the builder's 21-bit layout
         * into the Event's 9-bit nested-message layout. Example: builder bits 0x10 | 0x80 (from
         * and msg) become message bits 0x1 | 0x4.
         */
        private void buildPartial0(Event result) {
            int from_bitField0_ = bitField0_;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.version_ = version_;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.id_ = id_;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.type_ = type_;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.ts_ = ts_;
            }
            // Collects message-layout bits separately, since only the nested messages have bits
            // there.
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000010) != 0)) {
                // Takes the field builder's build when one exists, because the value then lives in
                // that builder and from_ is null.
                result.from_ = fromBuilder_ == null
                        ? from_
                        : fromBuilder_.build();
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                result.to_ = toBuilder_ == null
                        ? to_
                        : toBuilder_.build();
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000040) != 0)) {
                result.seq_ = seq_;
            }
            if (((from_bitField0_ & 0x00000080) != 0)) {
                result.msg_ = msgBuilder_ == null
                        ? msg_
                        : msgBuilder_.build();
                to_bitField0_ |= 0x00000004;
            }
            if (((from_bitField0_ & 0x00000100) != 0)) {
                result.response_ = responseBuilder_ == null
                        ? response_
                        : responseBuilder_.build();
                to_bitField0_ |= 0x00000008;
            }
            if (((from_bitField0_ & 0x00000200) != 0)) {
                result.login_ = loginBuilder_ == null
                        ? login_
                        : loginBuilder_.build();
                to_bitField0_ |= 0x00000010;
            }
            if (((from_bitField0_ & 0x00000400) != 0)) {
                result.plainText_ = plainText_;
            }
            if (((from_bitField0_ & 0x00000800) != 0)) {
                result.notification_ = notificationBuilder_ == null
                        ? notification_
                        : notificationBuilder_.build();
                to_bitField0_ |= 0x00000020;
            }
            if (((from_bitField0_ & 0x00001000) != 0)) {
                result.volatile_ = volatileBuilder_ == null
                        ? volatile_
                        : volatileBuilder_.build();
                to_bitField0_ |= 0x00000040;
            }
            if (((from_bitField0_ & 0x00002000) != 0)) {
                result.service_ = service_;
            }
            if (((from_bitField0_ & 0x00004000) != 0)) {
                // Shares the map with the Event and freezes it. The builder's next change copies
                // it first through internalGetMutableContext, so the Event's map stays as built.
                result.context_ = internalGetContext();
                result.context_.makeImmutable();
            }
            if (((from_bitField0_ & 0x00008000) != 0)) {
                result.ogp_ = ogpBuilder_ == null
                        ? ogp_
                        : ogpBuilder_.build();
                to_bitField0_ |= 0x00000080;
            }
            if (((from_bitField0_ & 0x00010000) != 0)) {
                // Freezes the list before sharing it, so a later addReplySeqs on this builder
                // copies the list instead of changing the built Event.
                replySeqs_.makeImmutable();
                result.replySeqs_ = replySeqs_;
            }
            if (((from_bitField0_ & 0x00020000) != 0)) {
                result.checkId_ = checkId_;
            }
            if (((from_bitField0_ & 0x00040000) != 0)) {
                result.displayInfo_ = displayInfoBuilder_ == null
                        ? displayInfo_
                        : displayInfoBuilder_.build();
                to_bitField0_ |= 0x00000100;
            }
            if (((from_bitField0_ & 0x00080000) != 0)) {
                result.retry_ = retry_;
            }
            if (((from_bitField0_ & 0x00100000) != 0)) {
                result.hide_ = hide_;
            }
            // ORs rather than assigns, so any bit already set on result is kept; a fresh Event
            // starts with none.
            result.bitField0_ |= to_bitField0_;
        }

        /**
         * This override and the four after it only narrow the inherited return type to Builder, so
         * chained calls keep the concrete type.
         */
        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Another Event takes the typed path below. Any other message goes through the inherited
         * reflective merge, which rejects messages of a different type.
         */
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof Event) {
                return mergeFrom((Event) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(Event other) {
            // Merging the default instance changes nothing, so the method returns before touching
            // any bit or notifying a parent.
            if (other == Event.getDefaultInstance())
                return this;
            // Strings and scalars are copied only when the source holds a non-default value.
            // Example: merging an Event whose ts is 0 keeps this builder's ts, while ts 7
            // overwrites it.
            if (!other.getVersion().isEmpty()) {
                // Copies the raw String-or-ByteString reference, avoiding any re-encoding.
                version_ = other.version_;
                bitField0_ |= 0x00000001;
                onChanged();
            }
            if (!other.getId().isEmpty()) {
                id_ = other.id_;
                bitField0_ |= 0x00000002;
                onChanged();
            }
            // setTypeValue copies the raw number, so an unrecognized type survives the merge.
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            if (other.getTs() != 0L) {
                setTs(other.getTs());
            }
            // Resolves to the mergeFrom(From) overload, which merges into an existing non-default
            // value rather than replacing it.
            if (other.hasFrom()) {
                mergeFrom(other.getFrom());
            }
            if (other.hasTo()) {
                mergeTo(other.getTo());
            }
            if (other.getSeq() != 0L) {
                setSeq(other.getSeq());
            }
            if (other.hasMsg()) {
                mergeMsg(other.getMsg());
            }
            if (other.hasResponse()) {
                mergeResponse(other.getResponse());
            }
            if (other.hasLogin()) {
                mergeLogin(other.getLogin());
            }
            if (!other.getPlainText().isEmpty()) {
                plainText_ = other.plainText_;
                bitField0_ |= 0x00000400;
                onChanged();
            }
            if (other.hasNotification()) {
                mergeNotification(other.getNotification());
            }
            if (other.hasVolatile()) {
                mergeVolatile(other.getVolatile());
            }
            if (!other.getService().isEmpty()) {
                service_ = other.service_;
                bitField0_ |= 0x00002000;
                onChanged();
            }
            // Source entries overwrite equal keys here and the rest are added. The context bit is
            // set even when the source map is empty.
            internalGetMutableContext().mergeFrom(
                    other.internalGetContext());
            bitField0_ |= 0x00004000;
            if (other.hasOgp()) {
                mergeOgp(other.getOgp());
            }
            // Lists are concatenated, not replaced. Example: this [1] plus a source [2, 3] gives
            // [1, 2, 3]. When this list is empty, the source's frozen list is shared and copied on
            // the next add.
            if (!other.replySeqs_.isEmpty()) {
                if (replySeqs_.isEmpty()) {
                    replySeqs_ = other.replySeqs_;
                    replySeqs_.makeImmutable();
                    bitField0_ |= 0x00010000;
                } else {
                    ensureReplySeqsIsMutable();
                    replySeqs_.addAll(other.replySeqs_);
                }
                onChanged();
            }
            if (other.getCheckId() != false) {
                setCheckId(other.getCheckId());
            }
            if (other.hasDisplayInfo()) {
                mergeDisplayInfo(other.getDisplayInfo());
            }
            if (other.getRetry() != 0L) {
                setRetry(other.getRetry());
            }
            if (other.getHide() != false) {
                setHide(other.getHide());
            }
            // Unknown fields from the source are merged in as well, so nothing read from the wire
            // is dropped by a merge.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Nothing in this message is required, so this always returns true.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // The registry is passed on to every nested readMessage, so it must not be null.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is (fieldNumber << 3) | wireType, and 0 means end of input.
                    // Example: 10 is field 1 length-delimited, 24 is field 3 as a varint, and 42
                    // is field 5 as a nested message.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // A repeated occurrence of a singular string overwrites the earlier
                            // one, so the last value on the wire wins; invalid UTF-8 throws here.
                            version_ = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 10
                        case 18: {
                            id_ = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        case 24: {
                            // readEnum returns the raw number without checking it against Type, so
                            // unknown kinds are kept.
                            type_ = input.readEnum();
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 24
                        case 32: {
                            // 32 is field 4 as a varint; a later occurrence replaces the earlier
                            // value.
                            ts_ = input.readInt64();
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 32
                        case 42: {
                            // Reads into the field builder, so a second occurrence of field 5
                            // merges into the first instead of replacing it.
                            input.readMessage(
                                    getFromFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000010;
                            break;
                        } // case 42
                        case 50: {
                            input.readMessage(
                                    getToFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000020;
                            break;
                        } // case 50
                        case 56: {
                            seq_ = input.readInt64();
                            bitField0_ |= 0x00000040;
                            break;
                        } // case 56
                        case 66: {
                            input.readMessage(
                                    getMsgFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000080;
                            break;
                        } // case 66
                        case 74: {
                            input.readMessage(
                                    getResponseFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000100;
                            break;
                        } // case 74
                        case 82: {
                            input.readMessage(
                                    getLoginFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000200;
                            break;
                        } // case 82
                        case 90: {
                            plainText_ = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000400;
                            break;
                        } // case 90
                        case 98: {
                            input.readMessage(
                                    getNotificationFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000800;
                            break;
                        } // case 98
                        case 106: {
                            input.readMessage(
                                    getVolatileFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00001000;
                            break;
                        } // case 106
                        case 114: {
                            service_ = input.readStringRequireUtf8();
                            bitField0_ |= 0x00002000;
                            break;
                        } // case 114
                        case 122: {
                            // Each entry arrives as its own field-15 message, and a later
                            // duplicate key replaces the earlier value in the map.
                            com.google.protobuf.MapEntry<String, String> context__ = input.readMessage(
                                    ContextDefaultEntryHolder.defaultEntry.getParserForType(),
                                    extensionRegistry);
                            internalGetMutableContext().getMutableMap().put(
                                    context__.getKey(), context__.getValue());
                            bitField0_ |= 0x00004000;
                            break;
                        } // case 122
                        case 130: {
                            input.readMessage(
                                    getOgpFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00008000;
                            break;
                        } // case 130
                        // 136 is field 17 as a single unpacked varint, and 138 below is the packed
                        // form; both append to the same list, so either encoding is accepted.
                        case 136: {
                            long v = input.readInt64();
                            ensureReplySeqsIsMutable();
                            replySeqs_.addLong(v);
                            break;
                        } // case 136
                        case 138: {
                            // pushLimit fences the reader at the packed payload, the loop drains
                            // it, and popLimit restores the outer bound. Example: after the tag,
                            // bytes 03 01 AC 02 give length 3 and the values 1 and 300.
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            ensureReplySeqsIsMutable();
                            while (input.getBytesUntilLimit() > 0) {
                                replySeqs_.addLong(input.readInt64());
                            }
                            input.popLimit(limit);
                            break;
                        } // case 138
                        case 144: {
                            checkId_ = input.readBool();
                            bitField0_ |= 0x00020000;
                            break;
                        } // case 144
                        case 154: {
                            input.readMessage(
                                    getDisplayInfoFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00040000;
                            break;
                        } // case 154
                        case 160: {
                            retry_ = input.readInt64();
                            bitField0_ |= 0x00080000;
                            break;
                        } // case 160
                        case 168: {
                            hide_ = input.readBool();
                            bitField0_ |= 0x00100000;
                            break;
                        } // case 168
                        // Unrecognized tags are kept as unknown fields. parseUnknownField returns
                        // false only for an end-group tag, which ends this message.
                        default: {
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // Unwraps the parse error so that one caused by a failing stream is rethrown as
                // the underlying IOException.
                throw e.unwrapIOException();
            } finally {
                // Runs even on failure, so a parent builder learns of the fields read before the
                // error.
                onChanged();
            } // finally
            return this;
        }

        /**
         * One presence bit per field in field order, from 0x1 version to 0x100000 hide; for
         * example 0x10 is from, 0x4000 context and 0x10000 reply_seqs. Unlike the Event's bits,
         * strings and scalars have bits here, and buildPartial0 reads all of them.
         */
        private int bitField0_;

        /**
         * String-or-ByteString, converted lazily as in the Event, but without volatile.
         */
        private Object version_ = "";

        /**
         * <code>string version = 1;</code>
         *
         * @return The version.
         */
        public String getVersion() {
            // The negated test puts the decode branch first; the result matches Event.getVersion.
            Object ref = version_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                version_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string version = 1;</code>
         *
         * @return The bytes for version.
         */
        public ByteString getVersionBytes() {
            Object ref = version_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                version_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string version = 1;</code>
         *
         * @param value The version to set.
         * @return This builder for chaining.
         */
        public Builder setVersion(
                String value) {
            // Null throws. The empty string is allowed and sets the bit, although writeTo still
            // omits an empty string.
            if (value == null) {
                throw new NullPointerException();
            }
            version_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * <code>string version = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearVersion() {
            // Restores the empty default and drops the bit, so buildPartial0 leaves the Event's
            // own default in place.
            version_ = getDefaultInstance().getVersion();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }

        /**
         * <code>string version = 1;</code>
         *
         * @param value The bytes for version to set.
         * @return This builder for chaining.
         */
        public Builder setVersionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before being stored, so getVersion can
            // always decode them.
            checkByteStringIsUtf8(value);
            version_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * Same scheme as version_, using bit 0x2.
         */
        private Object id_ = "";

        /**
         * <code>string id = 2;</code>
         *
         * @return The id.
         */
        public String getId() {
            Object ref = id_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                id_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string id = 2;</code>
         *
         * @return The bytes for id.
         */
        public ByteString getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string id = 2;</code>
         *
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The bit is set even for "", so buildPartial0 copies the empty string over the Event
            // default, which has the same effect.
            id_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * <code>string id = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearId() {
            id_ = getDefaultInstance().getId();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }

        /**
         * <code>string id = 2;</code>
         *
         * @param value The bytes for id to set.
         * @return This builder for chaining.
         */
        public Builder setIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            id_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * Raw number like the Event's type_, with bit 0x4.
         */
        private int type_ = 0;

        /**
         * <code>.im.v1.Event.Type type = 3;</code>
         *
         * @return The enum numeric value on the wire for type.
         */
        @Override
        public int getTypeValue() {
            return type_;
        }

        /**
         * <code>.im.v1.Event.Type type = 3;</code>
         *
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeValue(int value) {
            // Stores any number unchecked; this is the way to keep a value that has no Type
            // constant.
            type_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Event.Type type = 3;</code>
         *
         * @return The type.
         */
        @Override
        public Type getType() {
            Type result = Type.forNumber(type_);
            return result == null ? Type.UNRECOGNIZED : result;
        }

        /**
         * <code>.im.v1.Event.Type type = 3;</code>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(Type value) {
            // UNRECOGNIZED has no number, so passing it throws IllegalArgumentException from
            // getNumber; setTypeValue stores unknown numbers instead.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            type_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Event.Type type = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearType() {
            // Resets to 0, which is TYPE_INVALID and the value writeTo omits.
            bitField0_ = (bitField0_ & ~0x00000004);
            type_ = 0;
            onChanged();
            return this;
        }

        private long ts_;

        /**
         * <code>int64 ts = 4;</code>
         *
         * @return The ts.
         */
        @Override
        public long getTs() {
            return ts_;
        }

        /**
         * <code>int64 ts = 4;</code>
         *
         * @param value The ts to set.
         * @return This builder for chaining.
         */
        public Builder setTs(long value) {

            // Any value, including 0, sets the bit, but 0 is still omitted when writing.
            ts_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * <code>int64 ts = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTs() {
            bitField0_ = (bitField0_ & ~0x00000008);
            ts_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Holds the value only until getFromFieldBuilder creates fromBuilder_. From then on
         * fromBuilder_ owns the value and from_ stays null.
         */
        private From from_;
        private SingleFieldBuilderV3<From, From.Builder, FromOrBuilder> fromBuilder_;

        /**
         * <code>.im.v1.From from = 5;</code>
         *
         * @return Whether the from field is set.
         */
        public boolean hasFrom() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        /**
         * <code>.im.v1.From from = 5;</code>
         *
         * @return The from.
         */
        public From getFrom() {
            // Reads from the field builder once it exists; otherwise falls back to from_ or the
            // default instance.
            if (fromBuilder_ == null) {
                return from_ == null ? From.getDefaultInstance() : from_;
            } else {
                return fromBuilder_.getMessage();
            }
        }

        /**
         * <code>.im.v1.From from = 5;</code>
         */
        public Builder setFrom(From value) {
            // Null is rejected here; when a field builder exists, its setMessage takes the value
            // instead.
            if (fromBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                from_ = value;
            } else {
                fromBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.From from = 5;</code>
         */
        public Builder setFrom(
                From.Builder builderForValue) {
            // Builds builderForValue immediately, so later edits to that builder do not reach this
            // field.
            if (fromBuilder_ == null) {
                from_ = builderForValue.build();
            } else {
                fromBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.From from = 5;</code>
         */
        public Builder mergeFrom(From value) {
            // Merges into the current value only when one is set and is not the shared default
            // instance; otherwise the incoming value replaces it. Example: an unset from merged
            // with X becomes X itself, without a copy.
            if (fromBuilder_ == null) {
                if (((bitField0_ & 0x00000010) != 0) &&
                        from_ != null &&
                        from_ != From.getDefaultInstance()) {
                    getFromBuilder().mergeFrom(value);
                } else {
                    from_ = value;
                }
            } else {
                fromBuilder_.mergeFrom(value);
            }
            // from_ is null whenever a field builder exists, so this sets the bit only on the
            // replace path; the merge path sets it inside getFromBuilder.
            if (from_ != null) {
                bitField0_ |= 0x00000010;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.im.v1.From from = 5;</code>
         */
        public Builder clearFrom() {
            // Clears the bit and drops both the value and the field builder, so hasFrom becomes
            // false and getFrom returns the default instance.
            bitField0_ = (bitField0_ & ~0x00000010);
            from_ = null;
            if (fromBuilder_ != null) {
                fromBuilder_.dispose();
                fromBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.From from = 5;</code>
         */
        public From.Builder getFromBuilder() {
            // Marks the field present before returning the nested builder. Merely asking for it
            // makes hasFrom true, and if nothing is set, an empty From is written.
            bitField0_ |= 0x00000010;
            onChanged();
            return getFromFieldBuilder().getBuilder();
        }

        /**
         * <code>.im.v1.From from = 5;</code>
         */
        public FromOrBuilder getFromOrBuilder() {
            // Returns the live nested builder when one exists, so the caller sees unbuilt edits
            // without a build.
            if (fromBuilder_ != null) {
                return fromBuilder_.getMessageOrBuilder();
            } else {
                return from_ == null ? From.getDefaultInstance() : from_;
            }
        }

        /**
         * <code>.im.v1.From from = 5;</code>
         */
        private SingleFieldBuilderV3<From, From.Builder, FromOrBuilder>
        getFromFieldBuilder() {
            // Created lazily from the current value, with this builder as parent, so edits to the
            // nested builder notify this one; from_ is nulled because the value now lives in the
            // field builder.
            if (fromBuilder_ == null) {
                fromBuilder_ = new SingleFieldBuilderV3<>(
                        getFrom(),
                        getParentForChildren(),
                        isClean());
                from_ = null;
            }
            return fromBuilder_;
        }

        /**
         * Same value-or-field-builder ownership as from_, with builder bit 0x20.
         */
        private To to_;
        private SingleFieldBuilderV3<To, To.Builder, ToOrBuilder> toBuilder_;

        /**
         * <code>.im.v1.To to = 6;</code>
         *
         * @return Whether the to field is set.
         */
        public boolean hasTo() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        /**
         * <code>.im.v1.To to = 6;</code>
         *
         * @return The to.
         */
        public To getTo() {
            if (toBuilder_ == null) {
                return to_ == null ? To.getDefaultInstance() : to_;
            } else {
                return toBuilder_.getMessage();
            }
        }

        /**
         * <code>.im.v1.To to = 6;</code>
         */
        public Builder setTo(To value) {
            if (toBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                to_ = value;
            } else {
                toBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.To to = 6;</code>
         */
        public Builder setTo(
                To.Builder builderForValue) {
            if (toBuilder_ == null) {
                to_ = builderForValue.build();
            } else {
                toBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.To to = 6;</code>
         */
        public Builder mergeTo(To value) {
            // Same merge rule as mergeFrom(From): it merges into a present non-default To, and
            // otherwise replaces.
            if (toBuilder_ == null) {
                if (((bitField0_ & 0x00000020) != 0) &&
                        to_ != null &&
                        to_ != To.getDefaultInstance()) {
                    getToBuilder().mergeFrom(value);
                } else {
                    to_ = value;
                }
            } else {
                toBuilder_.mergeFrom(value);
            }
            if (to_ != null) {
                bitField0_ |= 0x00000020;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.im.v1.To to = 6;</code>
         */
        public Builder clearTo() {
            bitField0_ = (bitField0_ & ~0x00000020);
            to_ = null;
            if (toBuilder_ != null) {
                toBuilder_.dispose();
                toBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.To to = 6;</code>
         */
        public To.Builder getToBuilder() {
            // Sets bit 0x20, so hasTo turns true as soon as the nested builder is handed out.
            bitField0_ |= 0x00000020;
            onChanged();
            return getToFieldBuilder().getBuilder();
        }

        /**
         * <code>.im.v1.To to = 6;</code>
         */
        public ToOrBuilder getToOrBuilder() {
            if (toBuilder_ != null) {
                return toBuilder_.getMessageOrBuilder();
            } else {
                return to_ == null ? To.getDefaultInstance() : to_;
            }
        }

        /**
         * <code>.im.v1.To to = 6;</code>
         */
        private SingleFieldBuilderV3<To, To.Builder, ToOrBuilder>
        getToFieldBuilder() {
            if (toBuilder_ == null) {
                toBuilder_ = new SingleFieldBuilderV3<>(
                        getTo(),
                        getParentForChildren(),
                        isClean());
                to_ = null;
            }
            return toBuilder_;
        }

        /**
         * Same scalar handling as ts_, with bit 0x40.
         */
        private long seq_;

        /**
         * <code>int64 seq = 7;</code>
         *
         * @return The seq.
         */
        @Override
        public long getSeq() {
            return seq_;
        }

        /**
         * <code>int64 seq = 7;</code>
         *
         * @param value The seq to set.
         * @return This builder for chaining.
         */
        public Builder setSeq(long value) {

            seq_ = value;
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }

        /**
         * <code>int64 seq = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSeq() {
            bitField0_ = (bitField0_ & ~0x00000040);
            seq_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Value-or-field-builder ownership as for from_, with bit 0x80; this is the schema's own
         * Message type.
         */
        private Message msg_;
        private SingleFieldBuilderV3<Message, Message.Builder, MessageOrBuilder> msgBuilder_;

        /**
         * <code>.im.v1.Message msg = 8;</code>
         *
         * @return Whether the msg field is set.
         */
        public boolean hasMsg() {
            return ((bitField0_ & 0x00000080) != 0);
        }

        /**
         * <code>.im.v1.Message msg = 8;</code>
         *
         * @return The msg.
         */
        public Message getMsg() {
            if (msgBuilder_ == null) {
                return msg_ == null ? Message.getDefaultInstance() : msg_;
            } else {
                return msgBuilder_.getMessage();
            }
        }

        /**
         * <code>.im.v1.Message msg = 8;</code>
         */
        public Builder setMsg(Message value) {
            if (msgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
            } else {
                msgBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000080;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Message msg = 8;</code>
         */
        public Builder setMsg(
                Message.Builder builderForValue) {
            if (msgBuilder_ == null) {
                msg_ = builderForValue.build();
            } else {
                msgBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000080;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Message msg = 8;</code>
         */
        public Builder mergeMsg(Message value) {
            // Merges into a present non-default msg_, and otherwise replaces it.
            if (msgBuilder_ == null) {
                if (((bitField0_ & 0x00000080) != 0) &&
                        msg_ != null &&
                        msg_ != Message.getDefaultInstance()) {
                    getMsgBuilder().mergeFrom(value);
                } else {
                    msg_ = value;
                }
            } else {
                msgBuilder_.mergeFrom(value);
            }
            if (msg_ != null) {
                bitField0_ |= 0x00000080;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.im.v1.Message msg = 8;</code>
         */
        public Builder clearMsg() {
            bitField0_ = (bitField0_ & ~0x00000080);
            msg_ = null;
            if (msgBuilder_ != null) {
                msgBuilder_.dispose();
                msgBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Message msg = 8;</code>
         */
        public Message.Builder getMsgBuilder() {
            // Handing out the nested builder marks msg present even if the caller sets nothing.
            bitField0_ |= 0x00000080;
            onChanged();
            return getMsgFieldBuilder().getBuilder();
        }

        /**
         * <code>.im.v1.Message msg = 8;</code>
         */
        public MessageOrBuilder getMsgOrBuilder() {
            if (msgBuilder_ != null) {
                return msgBuilder_.getMessageOrBuilder();
            } else {
                return msg_ == null ? Message.getDefaultInstance() : msg_;
            }
        }

        /**
         * <code>.im.v1.Message msg = 8;</code>
         */
        private SingleFieldBuilderV3<Message, Message.Builder, MessageOrBuilder>
        getMsgFieldBuilder() {
            if (msgBuilder_ == null) {
                msgBuilder_ = new SingleFieldBuilderV3<>(
                        getMsg(),
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            return msgBuilder_;
        }

        /**
         * Value-or-field-builder ownership with bit 0x100.
         */
        private Response response_;
        private SingleFieldBuilderV3<Response, Response.Builder, ResponseOrBuilder> responseBuilder_;

        /**
         * <code>.im.v1.Response response = 9;</code>
         *
         * @return Whether the response field is set.
         */
        public boolean hasResponse() {
            return ((bitField0_ & 0x00000100) != 0);
        }

        /**
         * <code>.im.v1.Response response = 9;</code>
         *
         * @return The response.
         */
        public Response getResponse() {
            if (responseBuilder_ == null) {
                return response_ == null ? Response.getDefaultInstance() : response_;
            } else {
                return responseBuilder_.getMessage();
            }
        }

        /**
         * <code>.im.v1.Response response = 9;</code>
         */
        public Builder setResponse(Response value) {
            if (responseBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                response_ = value;
            } else {
                responseBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000100;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Response response = 9;</code>
         */
        public Builder setResponse(
                Response.Builder builderForValue) {
            if (responseBuilder_ == null) {
                response_ = builderForValue.build();
            } else {
                responseBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000100;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Response response = 9;</code>
         */
        public Builder mergeResponse(Response value) {
            if (responseBuilder_ == null) {
                if (((bitField0_ & 0x00000100) != 0) &&
                        response_ != null &&
                        response_ != Response.getDefaultInstance()) {
                    getResponseBuilder().mergeFrom(value);
                } else {
                    response_ = value;
                }
            } else {
                responseBuilder_.mergeFrom(value);
            }
            if (response_ != null) {
                bitField0_ |= 0x00000100;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.im.v1.Response response = 9;</code>
         */
        public Builder clearResponse() {
            bitField0_ = (bitField0_ & ~0x00000100);
            response_ = null;
            if (responseBuilder_ != null) {
                responseBuilder_.dispose();
                responseBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Response response = 9;</code>
         */
        public Response.Builder getResponseBuilder() {
            bitField0_ |= 0x00000100;
            onChanged();
            return getResponseFieldBuilder().getBuilder();
        }

        /**
         * <code>.im.v1.Response response = 9;</code>
         */
        public ResponseOrBuilder getResponseOrBuilder() {
            if (responseBuilder_ != null) {
                return responseBuilder_.getMessageOrBuilder();
            } else {
                return response_ == null ? Response.getDefaultInstance() : response_;
            }
        }

        /**
         * <code>.im.v1.Response response = 9;</code>
         */
        private SingleFieldBuilderV3<Response, Response.Builder, ResponseOrBuilder>
        getResponseFieldBuilder() {
            if (responseBuilder_ == null) {
                responseBuilder_ = new SingleFieldBuilderV3<>(
                        getResponse(),
                        getParentForChildren(),
                        isClean());
                response_ = null;
            }
            return responseBuilder_;
        }

        /**
         * Value-or-field-builder ownership with bit 0x200.
         */
        private Login login_;
        private SingleFieldBuilderV3<Login, Login.Builder, LoginOrBuilder> loginBuilder_;

        /**
         * <code>.im.v1.Login login = 10;</code>
         *
         * @return Whether the login field is set.
         */
        public boolean hasLogin() {
            return ((bitField0_ & 0x00000200) != 0);
        }

        /**
         * <code>.im.v1.Login login = 10;</code>
         *
         * @return The login.
         */
        public Login getLogin() {
            if (loginBuilder_ == null) {
                return login_ == null ? Login.getDefaultInstance() : login_;
            } else {
                return loginBuilder_.getMessage();
            }
        }

        /**
         * <code>.im.v1.Login login = 10;</code>
         */
        public Builder setLogin(Login value) {
            if (loginBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                login_ = value;
            } else {
                loginBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000200;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Login login = 10;</code>
         */
        public Builder setLogin(
                Login.Builder builderForValue) {
            if (loginBuilder_ == null) {
                login_ = builderForValue.build();
            } else {
                loginBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000200;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Login login = 10;</code>
         */
        public Builder mergeLogin(Login value) {
            if (loginBuilder_ == null) {
                if (((bitField0_ & 0x00000200) != 0) &&
                        login_ != null &&
                        login_ != Login.getDefaultInstance()) {
                    getLoginBuilder().mergeFrom(value);
                } else {
                    login_ = value;
                }
            } else {
                loginBuilder_.mergeFrom(value);
            }
            if (login_ != null) {
                bitField0_ |= 0x00000200;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.im.v1.Login login = 10;</code>
         */
        public Builder clearLogin() {
            bitField0_ = (bitField0_ & ~0x00000200);
            login_ = null;
            if (loginBuilder_ != null) {
                loginBuilder_.dispose();
                loginBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Login login = 10;</code>
         */
        public Login.Builder getLoginBuilder() {
            bitField0_ |= 0x00000200;
            onChanged();
            return getLoginFieldBuilder().getBuilder();
        }

        /**
         * <code>.im.v1.Login login = 10;</code>
         */
        public LoginOrBuilder getLoginOrBuilder() {
            if (loginBuilder_ != null) {
                return loginBuilder_.getMessageOrBuilder();
            } else {
                return login_ == null ? Login.getDefaultInstance() : login_;
            }
        }

        /**
         * <code>.im.v1.Login login = 10;</code>
         */
        private SingleFieldBuilderV3<Login, Login.Builder, LoginOrBuilder>
        getLoginFieldBuilder() {
            if (loginBuilder_ == null) {
                loginBuilder_ = new SingleFieldBuilderV3<>(
                        getLogin(),
                        getParentForChildren(),
                        isClean());
                login_ = null;
            }
            return loginBuilder_;
        }

        /**
         * String-or-ByteString with bit 0x400, handled like version_.
         */
        private Object plainText_ = "";

        /**
         * <code>string plain_text = 11;</code>
         *
         * @return The plainText.
         */
        public String getPlainText() {
            Object ref = plainText_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                plainText_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string plain_text = 11;</code>
         *
         * @return The bytes for plainText.
         */
        public ByteString getPlainTextBytes() {
            Object ref = plainText_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                plainText_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string plain_text = 11;</code>
         *
         * @param value The plainText to set.
         * @return This builder for chaining.
         */
        public Builder setPlainText(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            plainText_ = value;
            bitField0_ |= 0x00000400;
            onChanged();
            return this;
        }

        /**
         * <code>string plain_text = 11;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPlainText() {
            // Restores "" from the default instance and clears bit 0x400.
            plainText_ = getDefaultInstance().getPlainText();
            bitField0_ = (bitField0_ & ~0x00000400);
            onChanged();
            return this;
        }

        /**
         * <code>string plain_text = 11;</code>
         *
         * @param value The bytes for plainText to set.
         * @return This builder for chaining.
         */
        public Builder setPlainTextBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, exactly as setVersionBytes does.
            checkByteStringIsUtf8(value);
            plainText_ = value;
            bitField0_ |= 0x00000400;
            onChanged();
            return this;
        }

        /**
         * Value-or-field-builder ownership with bit 0x800.
         */
        private Notification notification_;
        private SingleFieldBuilderV3<Notification, Notification.Builder, NotificationOrBuilder> notificationBuilder_;

        /**
         * <code>.im.v1.Notification notification = 12;</code>
         *
         * @return Whether the notification field is set.
         */
        public boolean hasNotification() {
            return ((bitField0_ & 0x00000800) != 0);
        }

        /**
         * <code>.im.v1.Notification notification = 12;</code>
         *
         * @return The notification.
         */
        public Notification getNotification() {
            if (notificationBuilder_ == null) {
                return notification_ == null ? Notification.getDefaultInstance() : notification_;
            } else {
                return notificationBuilder_.getMessage();
            }
        }

        /**
         * <code>.im.v1.Notification notification = 12;</code>
         */
        public Builder setNotification(Notification value) {
            if (notificationBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                notification_ = value;
            } else {
                notificationBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000800;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Notification notification = 12;</code>
         */
        public Builder setNotification(
                Notification.Builder builderForValue) {
            if (notificationBuilder_ == null) {
                notification_ = builderForValue.build();
            } else {
                notificationBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000800;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Notification notification = 12;</code>
         */
        public Builder mergeNotification(Notification value) {
            if (notificationBuilder_ == null) {
                if (((bitField0_ & 0x00000800) != 0) &&
                        notification_ != null &&
                        notification_ != Notification.getDefaultInstance()) {
                    getNotificationBuilder().mergeFrom(value);
                } else {
                    notification_ = value;
                }
            } else {
                notificationBuilder_.mergeFrom(value);
            }
            if (notification_ != null) {
                bitField0_ |= 0x00000800;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.im.v1.Notification notification = 12;</code>
         */
        public Builder clearNotification() {
            bitField0_ = (bitField0_ & ~0x00000800);
            notification_ = null;
            if (notificationBuilder_ != null) {
                notificationBuilder_.dispose();
                notificationBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Notification notification = 12;</code>
         */
        public Notification.Builder getNotificationBuilder() {
            bitField0_ |= 0x00000800;
            onChanged();
            return getNotificationFieldBuilder().getBuilder();
        }

        /**
         * <code>.im.v1.Notification notification = 12;</code>
         */
        public NotificationOrBuilder getNotificationOrBuilder() {
            if (notificationBuilder_ != null) {
                return notificationBuilder_.getMessageOrBuilder();
            } else {
                return notification_ == null ? Notification.getDefaultInstance() : notification_;
            }
        }

        /**
         * <code>.im.v1.Notification notification = 12;</code>
         */
        private SingleFieldBuilderV3<Notification, Notification.Builder, NotificationOrBuilder>
        getNotificationFieldBuilder() {
            if (notificationBuilder_ == null) {
                notificationBuilder_ = new SingleFieldBuilderV3<>(
                        getNotification(),
                        getParentForChildren(),
                        isClean());
                notification_ = null;
            }
            return notificationBuilder_;
        }

        /**
         * Value-or-field-builder ownership with bit 0x1000.
         */
        private Volatile volatile_;
        private SingleFieldBuilderV3<Volatile, Volatile.Builder, VolatileOrBuilder> volatileBuilder_;

        /**
         * <code>.im.v1.Volatile volatile = 13;</code>
         *
         * @return Whether the volatile field is set.
         */
        public boolean hasVolatile() {
            return ((bitField0_ & 0x00001000) != 0);
        }

        /**
         * <code>.im.v1.Volatile volatile = 13;</code>
         *
         * @return The volatile.
         */
        public Volatile getVolatile() {
            if (volatileBuilder_ == null) {
                return volatile_ == null ? Volatile.getDefaultInstance() : volatile_;
            } else {
                return volatileBuilder_.getMessage();
            }
        }

        /**
         * <code>.im.v1.Volatile volatile = 13;</code>
         */
        public Builder setVolatile(Volatile value) {
            if (volatileBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                volatile_ = value;
            } else {
                volatileBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00001000;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Volatile volatile = 13;</code>
         */
        public Builder setVolatile(
                Volatile.Builder builderForValue) {
            if (volatileBuilder_ == null) {
                volatile_ = builderForValue.build();
            } else {
                volatileBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00001000;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Volatile volatile = 13;</code>
         */
        public Builder mergeVolatile(Volatile value) {
            if (volatileBuilder_ == null) {
                if (((bitField0_ & 0x00001000) != 0) &&
                        volatile_ != null &&
                        volatile_ != Volatile.getDefaultInstance()) {
                    getVolatileBuilder().mergeFrom(value);
                } else {
                    volatile_ = value;
                }
            } else {
                volatileBuilder_.mergeFrom(value);
            }
            if (volatile_ != null) {
                bitField0_ |= 0x00001000;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.im.v1.Volatile volatile = 13;</code>
         */
        public Builder clearVolatile() {
            bitField0_ = (bitField0_ & ~0x00001000);
            volatile_ = null;
            if (volatileBuilder_ != null) {
                volatileBuilder_.dispose();
                volatileBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.Volatile volatile = 13;</code>
         */
        public Volatile.Builder getVolatileBuilder() {
            bitField0_ |= 0x00001000;
            onChanged();
            return getVolatileFieldBuilder().getBuilder();
        }

        /**
         * <code>.im.v1.Volatile volatile = 13;</code>
         */
        public VolatileOrBuilder getVolatileOrBuilder() {
            if (volatileBuilder_ != null) {
                return volatileBuilder_.getMessageOrBuilder();
            } else {
                return volatile_ == null ? Volatile.getDefaultInstance() : volatile_;
            }
        }

        /**
         * <code>.im.v1.Volatile volatile = 13;</code>
         */
        private SingleFieldBuilderV3<Volatile, Volatile.Builder, VolatileOrBuilder>
        getVolatileFieldBuilder() {
            if (volatileBuilder_ == null) {
                volatileBuilder_ = new SingleFieldBuilderV3<>(
                        getVolatile(),
                        getParentForChildren(),
                        isClean());
                volatile_ = null;
            }
            return volatileBuilder_;
        }

        /**
         * String-or-ByteString with bit 0x2000.
         */
        private Object service_ = "";

        /**
         * <code>string service = 14;</code>
         *
         * @return The service.
         */
        public String getService() {
            Object ref = service_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                service_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string service = 14;</code>
         *
         * @return The bytes for service.
         */
        public ByteString getServiceBytes() {
            Object ref = service_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                service_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string service = 14;</code>
         *
         * @param value The service to set.
         * @return This builder for chaining.
         */
        public Builder setService(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            service_ = value;
            bitField0_ |= 0x00002000;
            onChanged();
            return this;
        }

        /**
         * <code>string service = 14;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearService() {
            service_ = getDefaultInstance().getService();
            bitField0_ = (bitField0_ & ~0x00002000);
            onChanged();
            return this;
        }

        /**
         * <code>string service = 14;</code>
         *
         * @param value The bytes for service to set.
         * @return This builder for chaining.
         */
        public Builder setServiceBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            service_ = value;
            bitField0_ |= 0x00002000;
            onChanged();
            return this;
        }

        /**
         * Null until the first change. After a build it is shared and frozen, and it is copied
         * before the next change.
         */
        private MapField<String, String> context_;

        /**
         * A read-only path: it never allocates or sets the bit, so reading context leaves the
         * builder unchanged.
         */
        private MapField<String, String> internalGetContext() {
            if (context_ == null) {
                return MapField.emptyMapField(
                        ContextDefaultEntryHolder.defaultEntry);
            }
            return context_;
        }

        /**
         * Every mutating path goes through here. It allocates on first use, copies a frozen map
         * (for example, right after buildPartial0 shared it), sets the context bit and notifies
         * the parent.
         */
        private MapField<String, String> internalGetMutableContext() {
            if (context_ == null) {
                context_ = MapField.newMapField(
                        ContextDefaultEntryHolder.defaultEntry);
            }
            // The copy is what keeps an Event already built from this builder unaffected by later
            // puts and removes.
            if (!context_.isMutable()) {
                context_ = context_.copy();
            }
            bitField0_ |= 0x00004000;
            onChanged();
            return context_;
        }

        @Override
        public int getContextCount() {
            return internalGetContext().getMap().size();
        }

        /**
         * <code>map&lt;string, string&gt; context = 15;</code>
         */
        @Override
        public boolean containsContext(
                String key) {
            if (key == null) {
                throw new NullPointerException("map key");
            }
            // The builder's keyed reads behave exactly like the Event's, including the
            // NullPointerException for a null key.
            return internalGetContext().getMap().containsKey(key);
        }

        /**
         * Use {@link #getContextMap()} instead.
         */
        @Override
        @Deprecated
        public Map<String, String> getContext() {
            return getContextMap();
        }

        /**
         * <code>map&lt;string, string&gt; context = 15;</code>
         */
        @Override
        public Map<String, String> getContextMap() {
            return internalGetContext().getMap();
        }

        /**
         * <code>map&lt;string, string&gt; context = 15;</code>
         */
        @Override
        public String getContextOrDefault(
                String key,
                String defaultValue) {
            if (key == null) {
                throw new NullPointerException("map key");
            }
            Map<String, String> map =
                    internalGetContext().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * <code>map&lt;string, string&gt; context = 15;</code>
         */
        @Override
        public String getContextOrThrow(
                String key) {
            if (key == null) {
                throw new NullPointerException("map key");
            }
            Map<String, String> map =
                    internalGetContext().getMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        /**
         * The bit is cleared first, but internalGetMutableContext sets it again, so the emptied
         * map is still handed to the built Event.
         */
        public Builder clearContext() {
            bitField0_ = (bitField0_ & ~0x00004000);
            internalGetMutableContext().getMutableMap()
                    .clear();
            return this;
        }

        /**
         * <code>map&lt;string, string&gt; context = 15;</code>
         */
        public Builder removeContext(
                String key) {
            if (key == null) {
                throw new NullPointerException("map key");
            }
            // Removing a key that is absent changes nothing in the map, but still copies a frozen
            // map and sets the bit.
            internalGetMutableContext().getMutableMap()
                    .remove(key);
            return this;
        }

        /**
         * Use alternate mutation accessors instead.
         */
        @Deprecated
        public Map<String, String>
        getMutableContext() {
            // Returns the live map. Writes made through it afterwards do not call onChanged, so a
            // parent builder is not notified of them.
            bitField0_ |= 0x00004000;
            return internalGetMutableContext().getMutableMap();
        }

        /**
         * <code>map&lt;string, string&gt; context = 15;</code>
         */
        public Builder putContext(
                String key,
                String value) {
            // Null keys and values are both rejected, so the map never holds null; a put for an
            // existing key replaces its value.
            if (key == null) {
                throw new NullPointerException("map key");
            }
            if (value == null) {
                throw new NullPointerException("map value");
            }
            internalGetMutableContext().getMutableMap()
                    .put(key, value);
            bitField0_ |= 0x00004000;
            return this;
        }

        /**
         * <code>map&lt;string, string&gt; context = 15;</code>
         */
        public Builder putAllContext(
                Map<String, String> values) {
            // Entries of values overwrite equal keys and the rest are added.
            internalGetMutableContext().getMutableMap()
                    .putAll(values);
            bitField0_ |= 0x00004000;
            return this;
        }

        /**
         * Value-or-field-builder ownership with bit 0x8000.
         */
        private OpenGraphProtocol ogp_;
        private SingleFieldBuilderV3<OpenGraphProtocol, OpenGraphProtocol.Builder, OpenGraphProtocolOrBuilder> ogpBuilder_;

        /**
         * <code>.im.v1.OpenGraphProtocol ogp = 16;</code>
         *
         * @return Whether the ogp field is set.
         */
        public boolean hasOgp() {
            return ((bitField0_ & 0x00008000) != 0);
        }

        /**
         * <code>.im.v1.OpenGraphProtocol ogp = 16;</code>
         *
         * @return The ogp.
         */
        public OpenGraphProtocol getOgp() {
            if (ogpBuilder_ == null) {
                return ogp_ == null ? OpenGraphProtocol.getDefaultInstance() : ogp_;
            } else {
                return ogpBuilder_.getMessage();
            }
        }

        /**
         * <code>.im.v1.OpenGraphProtocol ogp = 16;</code>
         */
        public Builder setOgp(OpenGraphProtocol value) {
            if (ogpBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ogp_ = value;
            } else {
                ogpBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00008000;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.OpenGraphProtocol ogp = 16;</code>
         */
        public Builder setOgp(
                OpenGraphProtocol.Builder builderForValue) {
            if (ogpBuilder_ == null) {
                ogp_ = builderForValue.build();
            } else {
                ogpBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00008000;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.OpenGraphProtocol ogp = 16;</code>
         */
        public Builder mergeOgp(OpenGraphProtocol value) {
            if (ogpBuilder_ == null) {
                if (((bitField0_ & 0x00008000) != 0) &&
                        ogp_ != null &&
                        ogp_ != OpenGraphProtocol.getDefaultInstance()) {
                    getOgpBuilder().mergeFrom(value);
                } else {
                    ogp_ = value;
                }
            } else {
                ogpBuilder_.mergeFrom(value);
            }
            if (ogp_ != null) {
                bitField0_ |= 0x00008000;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.im.v1.OpenGraphProtocol ogp = 16;</code>
         */
        public Builder clearOgp() {
            bitField0_ = (bitField0_ & ~0x00008000);
            ogp_ = null;
            if (ogpBuilder_ != null) {
                ogpBuilder_.dispose();
                ogpBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.OpenGraphProtocol ogp = 16;</code>
         */
        public OpenGraphProtocol.Builder getOgpBuilder() {
            bitField0_ |= 0x00008000;
            onChanged();
            return getOgpFieldBuilder().getBuilder();
        }

        /**
         * <code>.im.v1.OpenGraphProtocol ogp = 16;</code>
         */
        public OpenGraphProtocolOrBuilder getOgpOrBuilder() {
            if (ogpBuilder_ != null) {
                return ogpBuilder_.getMessageOrBuilder();
            } else {
                return ogp_ == null ? OpenGraphProtocol.getDefaultInstance() : ogp_;
            }
        }

        /**
         * <code>.im.v1.OpenGraphProtocol ogp = 16;</code>
         */
        private SingleFieldBuilderV3<OpenGraphProtocol, OpenGraphProtocol.Builder, OpenGraphProtocolOrBuilder>
        getOgpFieldBuilder() {
            if (ogpBuilder_ == null) {
                ogpBuilder_ = new SingleFieldBuilderV3<>(
                        getOgp(),
                        getParentForChildren(),
                        isClean());
                ogp_ = null;
            }
            return ogpBuilder_;
        }

        /**
         * Starts as the shared immutable empty list; a private copy is swapped in before the first
         * write.
         */
        private Internal.LongList replySeqs_ = emptyLongList();

        private void ensureReplySeqsIsMutable() {
            // Copy-on-write: a list frozen by getReplySeqsList, by buildPartial0 or by a shared
            // merge is copied before it changes.
            if (!replySeqs_.isModifiable()) {
                replySeqs_ = makeMutableCopy(replySeqs_);
            }
            bitField0_ |= 0x00010000;
        }

        /**
         * <code>repeated int64 reply_seqs = 17;</code>
         *
         * @return A list containing the replySeqs.
         */
        public List<Long>
        getReplySeqsList() {
            // Freezes the list before returning it, so the caller's view cannot change later; the
            // next builder write makes a copy.
            replySeqs_.makeImmutable();
            return replySeqs_;
        }

        /**
         * <code>repeated int64 reply_seqs = 17;</code>
         *
         * @return The count of replySeqs.
         */
        public int getReplySeqsCount() {
            return replySeqs_.size();
        }

        /**
         * <code>repeated int64 reply_seqs = 17;</code>
         *
         * @param index The index of the element to return.
         * @return The replySeqs at the given index.
         */
        public long getReplySeqs(int index) {
            return replySeqs_.getLong(index);
        }

        /**
         * <code>repeated int64 reply_seqs = 17;</code>
         *
         * @param index The index to set the value at.
         * @param value The replySeqs to set.
         * @return This builder for chaining.
         */
        public Builder setReplySeqs(
                int index, long value) {

            // The index must lie within the current size, since setLong replaces an element and
            // does not grow the list.
            ensureReplySeqsIsMutable();
            replySeqs_.setLong(index, value);
            bitField0_ |= 0x00010000;
            onChanged();
            return this;
        }

        /**
         * <code>repeated int64 reply_seqs = 17;</code>
         *
         * @param value The replySeqs to add.
         * @return This builder for chaining.
         */
        public Builder addReplySeqs(long value) {

            // Appends after making the list mutable, which copies it when a frozen list is still
            // shared with a built Event.
            ensureReplySeqsIsMutable();
            replySeqs_.addLong(value);
            bitField0_ |= 0x00010000;
            onChanged();
            return this;
        }

        /**
         * <code>repeated int64 reply_seqs = 17;</code>
         *
         * @param values The replySeqs to add.
         * @return This builder for chaining.
         */
        public Builder addAllReplySeqs(
                Iterable<? extends Long> values) {
            // Appends each value in iteration order after making the list mutable.
            ensureReplySeqsIsMutable();
            AbstractMessageLite.Builder.addAll(
                    values, replySeqs_);
            bitField0_ |= 0x00010000;
            onChanged();
            return this;
        }

        /**
         * <code>repeated int64 reply_seqs = 17;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearReplySeqs() {
            // Swaps in the shared empty list rather than clearing in place, so a list already
            // shared with a built Event is not altered.
            replySeqs_ = emptyLongList();
            bitField0_ = (bitField0_ & ~0x00010000);
            onChanged();
            return this;
        }

        /**
         * Bool with bit 0x20000; false is never written.
         */
        private boolean checkId_;

        /**
         * <code>bool check_id = 18;</code>
         *
         * @return The checkId.
         */
        @Override
        public boolean getCheckId() {
            return checkId_;
        }

        /**
         * <code>bool check_id = 18;</code>
         *
         * @param value The checkId to set.
         * @return This builder for chaining.
         */
        public Builder setCheckId(boolean value) {

            // Setting false still sets the bit, but writeTo omits false, so the wire output
            // matches an unset field.
            checkId_ = value;
            bitField0_ |= 0x00020000;
            onChanged();
            return this;
        }

        /**
         * <code>bool check_id = 18;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCheckId() {
            bitField0_ = (bitField0_ & ~0x00020000);
            checkId_ = false;
            onChanged();
            return this;
        }

        /**
         * Value-or-field-builder ownership with bit 0x40000.
         */
        private DisplayInfo displayInfo_;
        private SingleFieldBuilderV3<DisplayInfo, DisplayInfo.Builder, DisplayInfoOrBuilder> displayInfoBuilder_;

        /**
         * <code>.im.v1.DisplayInfo display_info = 19;</code>
         *
         * @return Whether the displayInfo field is set.
         */
        public boolean hasDisplayInfo() {
            return ((bitField0_ & 0x00040000) != 0);
        }

        /**
         * <code>.im.v1.DisplayInfo display_info = 19;</code>
         *
         * @return The displayInfo.
         */
        public DisplayInfo getDisplayInfo() {
            if (displayInfoBuilder_ == null) {
                return displayInfo_ == null ? DisplayInfo.getDefaultInstance() : displayInfo_;
            } else {
                return displayInfoBuilder_.getMessage();
            }
        }

        /**
         * <code>.im.v1.DisplayInfo display_info = 19;</code>
         */
        public Builder setDisplayInfo(DisplayInfo value) {
            if (displayInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                displayInfo_ = value;
            } else {
                displayInfoBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00040000;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.DisplayInfo display_info = 19;</code>
         */
        public Builder setDisplayInfo(
                DisplayInfo.Builder builderForValue) {
            if (displayInfoBuilder_ == null) {
                displayInfo_ = builderForValue.build();
            } else {
                displayInfoBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00040000;
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.DisplayInfo display_info = 19;</code>
         */
        public Builder mergeDisplayInfo(DisplayInfo value) {
            if (displayInfoBuilder_ == null) {
                if (((bitField0_ & 0x00040000) != 0) &&
                        displayInfo_ != null &&
                        displayInfo_ != DisplayInfo.getDefaultInstance()) {
                    getDisplayInfoBuilder().mergeFrom(value);
                } else {
                    displayInfo_ = value;
                }
            } else {
                displayInfoBuilder_.mergeFrom(value);
            }
            if (displayInfo_ != null) {
                bitField0_ |= 0x00040000;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.im.v1.DisplayInfo display_info = 19;</code>
         */
        public Builder clearDisplayInfo() {
            bitField0_ = (bitField0_ & ~0x00040000);
            displayInfo_ = null;
            if (displayInfoBuilder_ != null) {
                displayInfoBuilder_.dispose();
                displayInfoBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.im.v1.DisplayInfo display_info = 19;</code>
         */
        public DisplayInfo.Builder getDisplayInfoBuilder() {
            // Sets bit 0x40000 before handing out the nested builder, making display_info present.
            bitField0_ |= 0x00040000;
            onChanged();
            return getDisplayInfoFieldBuilder().getBuilder();
        }

        /**
         * <code>.im.v1.DisplayInfo display_info = 19;</code>
         */
        public DisplayInfoOrBuilder getDisplayInfoOrBuilder() {
            if (displayInfoBuilder_ != null) {
                return displayInfoBuilder_.getMessageOrBuilder();
            } else {
                return displayInfo_ == null ? DisplayInfo.getDefaultInstance() : displayInfo_;
            }
        }

        /**
         * <code>.im.v1.DisplayInfo display_info = 19;</code>
         */
        private SingleFieldBuilderV3<DisplayInfo, DisplayInfo.Builder, DisplayInfoOrBuilder>
        getDisplayInfoFieldBuilder() {
            if (displayInfoBuilder_ == null) {
                displayInfoBuilder_ = new SingleFieldBuilderV3<>(
                        getDisplayInfo(),
                        getParentForChildren(),
                        isClean());
                displayInfo_ = null;
            }
            return displayInfoBuilder_;
        }

        /**
         * Scalar with bit 0x80000, omitted on the wire when 0.
         */
        private long retry_;

        /**
         * <code>int64 retry = 20;</code>
         *
         * @return The retry.
         */
        @Override
        public long getRetry() {
            return retry_;
        }

        /**
         * <code>int64 retry = 20;</code>
         *
         * @param value The retry to set.
         * @return This builder for chaining.
         */
        public Builder setRetry(long value) {

            retry_ = value;
            bitField0_ |= 0x00080000;
            onChanged();
            return this;
        }

        /**
         * <code>int64 retry = 20;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearRetry() {
            bitField0_ = (bitField0_ & ~0x00080000);
            retry_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Bool with bit 0x100000, the highest builder bit.
         */
        private boolean hide_;

        /**
         * <code>bool hide = 21;</code>
         *
         * @return The hide.
         */
        @Override
        public boolean getHide() {
            return hide_;
        }

        /**
         * <code>bool hide = 21;</code>
         *
         * @param value The hide to set.
         * @return This builder for chaining.
         */
        public Builder setHide(boolean value) {

            // Sets the top bit; false still ends up omitted when writing.
            hide_ = value;
            bitField0_ |= 0x00100000;
            onChanged();
            return this;
        }

        /**
         * <code>bool hide = 21;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearHide() {
            bitField0_ = (bitField0_ & ~0x00100000);
            hide_ = false;
            onChanged();
            return this;
        }

        /**
         * This override and the next narrow the return type to Builder; unknown-field handling
         * itself is inherited.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:com.im.v1.Event)
    }

    // @@protoc_insertion_point(class_scope:com.im.v1.Event)
    private static final Event DEFAULT_INSTANCE;

    static {
        // Built once at class load. toBuilder and mergeFrom(Event) compare against it by identity.
        DEFAULT_INSTANCE = new Event();
    }

    /**
     * Shared instance: every field at its default and no presence bits set.
     */
    public static Event getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<Event>
            PARSER = new AbstractParser<Event>() {
        @Override
        public Event parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Parses into a fresh builder and returns buildPartial, so no initialization check
            // runs.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure the partly read Event is attached to the exception, so callers can
                // inspect what arrived before the error.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // Turns an initialization failure into the parser's usual exception type, again
                // carrying the partial message.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Plain I/O errors are wrapped, so this method throws only
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };

    /**
     * Static access to the same PARSER that getParserForType returns, for use without an instance.
     */
    public static Parser<Event> parser() {
        return PARSER;
    }

    @Override
    public Parser<Event> getParserForType() {
        return PARSER;
    }

    @Override
    public Event getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Protobuf enum {@code com.im.v1.Event.Type}
     */
    public enum Type
            implements ProtocolMessageEnum {
        /**
         * <code>TYPE_INVALID = 0;</code>
         */
        TYPE_INVALID(0),
        /**
         * <code>TYPE_MESSAGE = 1;</code>
         */
        TYPE_MESSAGE(1),
        /**
         * <code>TYPE_UPDATE = 2;</code>
         */
        TYPE_UPDATE(2),
        /**
         * <code>TYPE_DELETE = 3;</code>
         */
        TYPE_DELETE(3),
        /**
         * <code>TYPE_REPLY = 4;</code>
         */
        TYPE_REPLY(4),
        /**
         * <code>TYPE_S_ACK = 6;</code>
         */
        TYPE_S_ACK(6),
        /**
         * <code>TYPE_R_ACK = 7;</code>
         */
        TYPE_R_ACK(7),
        /**
         * <code>TYPE_D_ACK = 8;</code>
         */
        TYPE_D_ACK(8),
        /**
         * <code>TYPE_VOLATILE = 11;</code>
         */
        TYPE_VOLATILE(11),
        /**
         * <code>TYPE_RESPONSE = 12;</code>
         */
        TYPE_RESPONSE(12),
        /**
         * <code>TYPE_CONTROL = 13;</code>
         */
        TYPE_CONTROL(13),
        /**
         * <code>TYPE_LOGIN = 14;</code>
         */
        TYPE_LOGIN(14),
        /**
         * <code>TYPE_LOGOUT = 15;</code>
         */
        TYPE_LOGOUT(15),
        /**
         * <code>TYPE_SUBSCRIBE = 16;</code>
         */
        TYPE_SUBSCRIBE(16),
        /**
         * <code>TYPE_UNSUBSCRIBE = 17;</code>
         */
        TYPE_UNSUBSCRIBE(17),
        /**
         * Stands for any wire number without a constant, for example 5, 9 or 10. forNumber never
         * returns it, and getNumber refuses it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>TYPE_INVALID = 0;</code>
         */
        public static final int TYPE_INVALID_VALUE = 0;
        /**
         * <code>TYPE_MESSAGE = 1;</code>
         */
        public static final int TYPE_MESSAGE_VALUE = 1;
        /**
         * <code>TYPE_UPDATE = 2;</code>
         */
        public static final int TYPE_UPDATE_VALUE = 2;
        /**
         * <code>TYPE_DELETE = 3;</code>
         */
        public static final int TYPE_DELETE_VALUE = 3;
        /**
         * <code>TYPE_REPLY = 4;</code>
         */
        public static final int TYPE_REPLY_VALUE = 4;
        /**
         * <code>TYPE_S_ACK = 6;</code>
         */
        public static final int TYPE_S_ACK_VALUE = 6;
        /**
         * <code>TYPE_R_ACK = 7;</code>
         */
        public static final int TYPE_R_ACK_VALUE = 7;
        /**
         * <code>TYPE_D_ACK = 8;</code>
         */
        public static final int TYPE_D_ACK_VALUE = 8;
        /**
         * <code>TYPE_VOLATILE = 11;</code>
         */
        public static final int TYPE_VOLATILE_VALUE = 11;
        /**
         * <code>TYPE_RESPONSE = 12;</code>
         */
        public static final int TYPE_RESPONSE_VALUE = 12;
        /**
         * <code>TYPE_CONTROL = 13;</code>
         */
        public static final int TYPE_CONTROL_VALUE = 13;
        /**
         * <code>TYPE_LOGIN = 14;</code>
         */
        public static final int TYPE_LOGIN_VALUE = 14;
        /**
         * <code>TYPE_LOGOUT = 15;</code>
         */
        public static final int TYPE_LOGOUT_VALUE = 15;
        /**
         * <code>TYPE_SUBSCRIBE = 16;</code>
         */
        public static final int TYPE_SUBSCRIBE_VALUE = 16;
        /**
         * <code>TYPE_UNSUBSCRIBE = 17;</code>
         */
        public static final int TYPE_UNSUBSCRIBE_VALUE = 17;

        /**
         * UNRECOGNIZED has no number of its own, so asking for one throws instead of returning -1.
         */
        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Type valueOf(int value) {
            // Kept for older callers; it behaves exactly like forNumber, including returning null.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static Type forNumber(int value) {
            // Returns null rather than UNRECOGNIZED for unknown numbers, and callers such as
            // Event.getType substitute UNRECOGNIZED. Example: 12 gives TYPE_RESPONSE, while 5
            // gives null.
            switch (value) {
                case 0:
                    return TYPE_INVALID;
                case 1:
                    return TYPE_MESSAGE;
                case 2:
                    return TYPE_UPDATE;
                case 3:
                    return TYPE_DELETE;
                case 4:
                    return TYPE_REPLY;
                case 6:
                    return TYPE_S_ACK;
                case 7:
                    return TYPE_R_ACK;
                case 8:
                    return TYPE_D_ACK;
                case 11:
                    return TYPE_VOLATILE;
                case 12:
                    return TYPE_RESPONSE;
                case 13:
                    return TYPE_CONTROL;
                case 14:
                    return TYPE_LOGIN;
                case 15:
                    return TYPE_LOGOUT;
                case 16:
                    return TYPE_SUBSCRIBE;
                case 17:
                    return TYPE_UNSUBSCRIBE;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Lookup object the protobuf runtime uses to map wire numbers to constants; it delegates
         * to forNumber.
         */
        private static final Internal.EnumLiteMap<
                Type> internalValueMap =
                new Internal.EnumLiteMap<Type>() {
                    @Override
                    public Type findValueByNumber(int number) {
                        return Type.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // UNRECOGNIZED is declared last and has no entry in the descriptor, so asking for its
            // descriptor throws IllegalStateException.
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // Indexes the descriptor's value list by ordinal, so the constants must stay in the
            // same order as the schema's values.
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Type is the first enum nested in Event's descriptor, hence index 0.
            return Event.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached because values() clones its array on every call.
         */
        private static final Type[] VALUES = values();

        /**
         * Only descriptors of this enum are accepted; one from another enum type throws
         * IllegalArgumentException.
         */
        public static Type valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // An index of -1 maps to UNRECOGNIZED; any other index equals the constant's ordinal.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        /**
         * Stores the wire number; getNumber returns it for every constant except UNRECOGNIZED.
         */
        private Type(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:com.im.v1.Event.Type)
    }

}
