/*
 * Holds an immutable message of six UTF-8 string fields (numbers 1, 2, 3, 6, 7, 8), two int64
 * fields (4 and 5) and any unknown fields, and pairs it with a mutable Builder and a static
 * PARSER. Decoding flows from the parseFrom overloads into PARSER, which fills a Builder through
 * mergeFrom(CodedInputStream) and then calls buildPartial to produce the message. Each Builder
 * setter also records a presence bit in bitField0_, and buildPartial copies only the flagged
 * fields, so every other field keeps the empty-string or zero default set by the private
 * constructor. String fields are held as an Object that is either a String or a ByteString and is
 * switched lazily on access. Encoding skips every field equal to its default, and the encoded size
 * and hash code are cached after their first computation.
 */
package com.im.v1;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * 发送至某人 or 某房间
 * </pre>
 *
 * Protobuf type {@code com.im.v1.To}
 */
public final class To extends GeneratedMessageV3 implements ToOrBuilder {

    private static final long serialVersionUID = 0L;

    // Use To.newBuilder() to construct.
    private To(GeneratedMessageV3.Builder<?> builder) {
        // The base class takes the builder's unknown fields here. Field values are assigned
        // afterwards by Builder.buildPartial0, and only for fields whose presence bit is set.
        super(builder);
    }

    /**
     * Backs DEFAULT_INSTANCE and newInstance. Every string field starts as the empty string, so
     * the getters never return null, and the two long fields keep their 0L defaults.
     */
    private To() {
        room_ = "";
        eid_ = "";
        device_ = "";
        hid_ = "";
        inquiry_ = "";
        whiteboard_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Gives the runtime a blank instance with all fields at their defaults when it needs a
        // fresh object of this type.
        return new To();
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // Links this class to its schema in ImProto, which reflective access and merging by
        // descriptor depend on.
        return ImProto.internal_static_im_v1_To_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table is initialized on first use, binding To and Builder so that the
        // reflective getField and setField calls can reach the typed accessors.
        return ImProto.internal_static_im_v1_To_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        To.class, Builder.class);
    }

    /**
     * Field 1 is length-delimited (wire type 2), so its tag is (1 << 3) | 2 = 10, which is the
     * case that Builder.mergeFrom matches.
     */
    public static final int ROOM_FIELD_NUMBER = 1;

    /**
     * Holds either a String or a ByteString, and the getters below swap one form for the other.
     * Because the field is volatile, a swap made on one thread is visible to readers on other
     * threads.
     */
    @SuppressWarnings("serial")
    private volatile Object room_ = "";

    /**
     * <pre>
     * 某房间
     * </pre>
     *
     * <code>string room = 1;</code>
     */
    @Override
    public String getRoom() {
        // The field is read once into a local, so the type check and the cast act on the same
        // reference even if another thread swaps the field between them.
        Object ref = room_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // The bytes are decoded once and the String replaces the ByteString, so later calls
            // return the cached text without decoding again.
            String s = bs.toStringUtf8();
            room_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 某房间
     * </pre>
     *
     * <code>string room = 1;</code>
     */
    @Override
    public ByteString
    getRoomBytes() {
        // This is the reverse of getRoom: the text is encoded to UTF-8 and the ByteString is
        // cached. If calls alternate between the two getters, each call converts again.
        Object ref = room_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            room_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Tag (2 << 3) | 2 = 18. The getters below use the same lazy String/ByteString swap as the
     * room accessors.
     */
    public static final int EID_FIELD_NUMBER = 2;

    @SuppressWarnings("serial")
    private volatile Object eid_ = "";

    /**
     * <pre>
     * 某个人
     * </pre>
     *
     * <code>string eid = 2;</code>
     */
    @Override
    public String getEid() {
        Object ref = eid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            eid_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 某个人
     * </pre>
     *
     * <code>string eid = 2;</code>
     */
    @Override
    public ByteString
    getEidBytes() {
        Object ref = eid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            eid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Tag (3 << 3) | 2 = 26, with the same lazy conversion as room.
     */
    public static final int DEVICE_FIELD_NUMBER = 3;

    @SuppressWarnings("serial")
    private volatile Object device_ = "";

    /**
     * <pre>
     * 设备ID
     * </pre>
     *
     * <code>string device = 3;</code>
     */
    @Override
    public String getDevice() {
        Object ref = device_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            device_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 设备ID
     * </pre>
     *
     * <code>string device = 3;</code>
     */
    @Override
    public ByteString
    getDeviceBytes() {
        Object ref = device_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            device_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * seq is a varint (wire type 0), so its tag is (4 << 3) | 0 = 32.
     */
    public static final int SEQ_FIELD_NUMBER = 4;
    /**
     * A plain long that is assigned only while the message is being built and is never changed
     * afterwards.
     */
    private long seq_ = 0L;

    /**
     * <pre>
     * 顺序号
     * </pre>
     *
     * <code>int64 seq = 4;</code>
     */
    @Override
    public long getSeq() {
        return seq_;
    }

    /**
     * Tag (5 << 3) | 0 = 40, also a varint.
     */
    public static final int TS_FIELD_NUMBER = 5;
    private long ts_ = 0L;

    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * <code>int64 ts = 5;</code>
     */
    @Override
    public long getTs() {
        return ts_;
    }

    /**
     * Tag (6 << 3) | 2 = 50, with the same lazy conversion as room.
     */
    public static final int HID_FIELD_NUMBER = 6;

    @SuppressWarnings("serial")
    private volatile Object hid_ = "";

    /**
     * <code>string hid = 6;</code>
     */
    @Override
    public String getHid() {
        Object ref = hid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            hid_ = s;
            return s;
        }
    }

    /**
     * <code>string hid = 6;</code>
     */
    @Override
    public ByteString
    getHidBytes() {
        Object ref = hid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            hid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Tag (7 << 3) | 2 = 58, with the same lazy conversion as room.
     */
    public static final int INQUIRY_FIELD_NUMBER = 7;

    @SuppressWarnings("serial")
    private volatile Object inquiry_ = "";

    /**
     * <code>string inquiry = 7;</code>
     */
    @Override
    public String getInquiry() {
        Object ref = inquiry_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            inquiry_ = s;
            return s;
        }
    }

    /**
     * <code>string inquiry = 7;</code>
     */
    @Override
    public ByteString
    getInquiryBytes() {
        Object ref = inquiry_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            inquiry_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Tag (8 << 3) | 2 = 66, with the same lazy conversion as room.
     */
    public static final int WHITEBOARD_FIELD_NUMBER = 8;

    @SuppressWarnings("serial")
    private volatile Object whiteboard_ = "";

    /**
     * <pre>
     * 白板数据
     * </pre>
     *
     * <code>string whiteboard = 8;</code>
     */
    @Override
    public String getWhiteboard() {
        Object ref = whiteboard_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            whiteboard_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 白板数据
     * </pre>
     *
     * <code>string whiteboard = 8;</code>
     */
    @Override
    public ByteString
    getWhiteboardBytes() {
        Object ref = whiteboard_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            whiteboard_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Caches the result of the initialization check: -1 means not yet checked, 0 means false and 1
     * means true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // The message has no required fields, so the only value ever stored in the cache is 1 and
        // the check always succeeds.
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field-number order. A string that is empty in either
        // form, or a long equal to 0, is skipped, so a message with every field at its default
        // writes only its unknown fields.
        if (!GeneratedMessageV3.isStringEmpty(room_)) {
            GeneratedMessageV3.writeString(output, 1, room_);
        }
        if (!GeneratedMessageV3.isStringEmpty(eid_)) {
            GeneratedMessageV3.writeString(output, 2, eid_);
        }
        if (!GeneratedMessageV3.isStringEmpty(device_)) {
            GeneratedMessageV3.writeString(output, 3, device_);
        }
        if (seq_ != 0L) {
            output.writeInt64(4, seq_);
        }
        if (ts_ != 0L) {
            output.writeInt64(5, ts_);
        }
        if (!GeneratedMessageV3.isStringEmpty(hid_)) {
            GeneratedMessageV3.writeString(output, 6, hid_);
        }
        if (!GeneratedMessageV3.isStringEmpty(inquiry_)) {
            GeneratedMessageV3.writeString(output, 7, inquiry_);
        }
        if (!GeneratedMessageV3.isStringEmpty(whiteboard_)) {
            GeneratedMessageV3.writeString(output, 8, whiteboard_);
        }
        // Unknown fields go last, so data for fields this schema does not define survives a parse
        // and re-encode.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The base class starts memoizedSize at -1. Any other value is a size computed earlier and
        // is returned as is, which relies on the message never changing after it is built.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Each condition here must match the one in writeTo. If they differ, the reported size
        // disagrees with the bytes written, and length-prefixed output breaks.
        if (!GeneratedMessageV3.isStringEmpty(room_)) {
            size += GeneratedMessageV3.computeStringSize(1, room_);
        }
        if (!GeneratedMessageV3.isStringEmpty(eid_)) {
            size += GeneratedMessageV3.computeStringSize(2, eid_);
        }
        if (!GeneratedMessageV3.isStringEmpty(device_)) {
            size += GeneratedMessageV3.computeStringSize(3, device_);
        }
        if (seq_ != 0L) {
            // Example: seq_ = 1 costs 1 tag byte plus 1 varint byte, which is 2. A negative value
            // is sign-extended to a 10-byte varint, which is 11 bytes in total.
            size += CodedOutputStream
                    .computeInt64Size(4, seq_);
        }
        if (ts_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(5, ts_);
        }
        if (!GeneratedMessageV3.isStringEmpty(hid_)) {
            size += GeneratedMessageV3.computeStringSize(6, hid_);
        }
        if (!GeneratedMessageV3.isStringEmpty(inquiry_)) {
            size += GeneratedMessageV3.computeStringSize(7, inquiry_);
        }
        if (!GeneratedMessageV3.isStringEmpty(whiteboard_)) {
            size += GeneratedMessageV3.computeStringSize(8, whiteboard_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // The identity check avoids comparing the fields when both references point to the same
        // object.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof To)) {
            // Other message types fall back to the base-class comparison.
            return super.equals(obj);
        }
        To other = (To) obj;

        // Comparing through the getters compares decoded text, so a message holding a String and
        // one holding a ByteString with the same UTF-8 content are equal.
        if (!getRoom()
                .equals(other.getRoom())) return false;
        if (!getEid()
                .equals(other.getEid())) return false;
        if (!getDevice()
                .equals(other.getDevice())) return false;
        if (getSeq()
                != other.getSeq()) return false;
        if (getTs()
                != other.getTs()) return false;
        if (!getHid()
                .equals(other.getHid())) return false;
        if (!getInquiry()
                .equals(other.getInquiry())) return false;
        if (!getWhiteboard()
                .equals(other.getWhiteboard())) return false;
        // Unknown fields also count, so two messages with identical known fields but different
        // unknown data are not equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means the hash has not been computed yet. A hash that really comes out as 0 is
        // therefore recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The descriptor is mixed in first and then, for each field, its number followed by its
        // value, which keeps values in different fields from cancelling out. Internal.hashLong
        // folds the two 32-bit halves of a long together, so a seq of 1 contributes 1.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ROOM_FIELD_NUMBER;
        hash = (53 * hash) + getRoom().hashCode();
        hash = (37 * hash) + EID_FIELD_NUMBER;
        hash = (53 * hash) + getEid().hashCode();
        hash = (37 * hash) + DEVICE_FIELD_NUMBER;
        hash = (53 * hash) + getDevice().hashCode();
        hash = (37 * hash) + SEQ_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getSeq());
        hash = (37 * hash) + TS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getTs());
        hash = (37 * hash) + HID_FIELD_NUMBER;
        hash = (53 * hash) + getHid().hashCode();
        hash = (37 * hash) + INQUIRY_FIELD_NUMBER;
        hash = (53 * hash) + getInquiry().hashCode();
        hash = (37 * hash) + WHITEBOARD_FIELD_NUMBER;
        hash = (53 * hash) + getWhiteboard().hashCode();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static To parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every byte-array, ByteBuffer and ByteString overload delegates to PARSER. Malformed
        // input surfaces as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static To parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static To parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static To parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static To parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static To parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static To parseFrom(InputStream input)
            throws IOException {
        // The stream overloads go through parseWithIOException, which rethrows an I/O failure from
        // the stream as a plain IOException instead of a protocol error.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static To parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static To parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can be read one after another from a stream written with writeDelimitedTo. If the stream
        // is already at its end, the base helper returns null instead of a message.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static To parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static To parseFrom(
            CodedInputStream input)
            throws IOException {
        // Reads straight from a CodedInputStream that the caller has already positioned.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static To parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // The default instance's toBuilder returns an empty Builder, so this is equivalent to new
        // Builder().
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(To prototype) {
        // Only the non-default fields of the prototype are copied, through Builder.mergeFrom(To).
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A Builder with a parent reports its changes upward through onChanged, which a containing
        // builder relies on.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * <pre>
     * 发送至某人 or 某房间
     * </pre>
     *
     * Protobuf type {@code com.im.v1.To}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ToOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            // Returns the same schema descriptor as To.getDescriptor.
            return ImProto.internal_static_im_v1_To_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ImProto.internal_static_im_v1_To_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            To.class, Builder.class);
        }

        // Construct using To.newBuilder()
        private Builder() {

        }

        private Builder(
                BuilderParent parent) {
            super(parent);

        }

        @Override
        public Builder clear() {
            // super.clear() drops the unknown fields. Clearing bitField0_ makes buildPartial skip
            // every field, so the fields keep their defaults.
            super.clear();
            bitField0_ = 0;
            room_ = "";
            eid_ = "";
            device_ = "";
            seq_ = 0L;
            ts_ = 0L;
            hid_ = "";
            inquiry_ = "";
            whiteboard_ = "";
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ImProto.internal_static_im_v1_To_descriptor;
        }

        @Override
        public To getDefaultInstanceForType() {
            return To.getDefaultInstance();
        }

        @Override
        public To build() {
            // To.isInitialized always returns true, so this check never throws and build behaves
            // like buildPartial.
            To result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public To buildPartial() {
            // When no bit is set, the copy step is skipped entirely and the new message keeps the
            // constructor defaults.
            To result = new To(this);
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            // Notifies the base class that a message has been built from this Builder.
            onBuilt();
            return result;
        }

        /**
         * Bits 0x01 through 0x80 follow the field numbers in order: room, eid, device, seq, ts,
         * hid, inquiry, whiteboard. Example: after setRoom and setTs, bitField0_ is 0x01 | 0x10 =
         * 0x11, so only room_ and ts_ are copied. The reference is shared, not duplicated.
         */
        private void buildPartial0(To result) {
            int from_bitField0_ = bitField0_;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.room_ = room_;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.eid_ = eid_;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.device_ = device_;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.seq_ = seq_;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                result.ts_ = ts_;
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                result.hid_ = hid_;
            }
            if (((from_bitField0_ & 0x00000040) != 0)) {
                result.inquiry_ = inquiry_;
            }
            if (((from_bitField0_ & 0x00000080) != 0)) {
                result.whiteboard_ = whiteboard_;
            }
        }

        @Override
        public Builder clone() {
            // These overrides delegate to the base class and only narrow the return type to
            // Builder, so chained calls keep the concrete type.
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

        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            // A To is routed to the typed merge below. Any other message is merged reflectively by
            // the base class, field by field through its descriptor.
            if (other instanceof To) {
                return mergeFrom((To) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(To other) {
            // Merging the default instance adds nothing, so this returns at once.
            if (other == To.getDefaultInstance()) return this;
            // A field is taken from other only when it is non-empty or non-zero, so a merge can
            // never reset a field to its default. Example: if this builder has room "a" and other
            // has room "", room stays "a".
            if (!other.getRoom().isEmpty()) {
                // The raw String or ByteString reference is copied without decoding it.
                room_ = other.room_;
                bitField0_ |= 0x00000001;
                onChanged();
            }
            if (!other.getEid().isEmpty()) {
                eid_ = other.eid_;
                bitField0_ |= 0x00000002;
                onChanged();
            }
            if (!other.getDevice().isEmpty()) {
                device_ = other.device_;
                bitField0_ |= 0x00000004;
                onChanged();
            }
            if (other.getSeq() != 0L) {
                // setSeq sets the presence bit and calls onChanged itself.
                setSeq(other.getSeq());
            }
            if (other.getTs() != 0L) {
                setTs(other.getTs());
            }
            if (!other.getHid().isEmpty()) {
                hid_ = other.hid_;
                bitField0_ |= 0x00000020;
                onChanged();
            }
            if (!other.getInquiry().isEmpty()) {
                inquiry_ = other.inquiry_;
                bitField0_ |= 0x00000040;
                onChanged();
            }
            if (!other.getWhiteboard().isEmpty()) {
                whiteboard_ = other.whiteboard_;
                bitField0_ |= 0x00000080;
                onChanged();
            }
            // Unknown fields from both sides are combined instead of replaced.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so any Builder state can be built.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected up front.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
                    // InvalidProtocolBufferException. If a field appears more than once, the last
                    // value read wins.
                    case 10: {
                        room_ = input.readStringRequireUtf8();
                        bitField0_ |= 0x00000001;
                        break;
                    } // case 10
                    case 18: {
                        eid_ = input.readStringRequireUtf8();
                        bitField0_ |= 0x00000002;
                        break;
                    } // case 18
                    case 26: {
                        device_ = input.readStringRequireUtf8();
                        bitField0_ |= 0x00000004;
                        break;
                    } // case 26
                    // Only wire type 0 matches tag 32. If field 4 arrives with another wire type,
                    // it falls to the default branch and is stored as an unknown field.
                    case 32: {
                        seq_ = input.readInt64();
                        bitField0_ |= 0x00000008;
                        break;
                    } // case 32
                    case 40: {
                        ts_ = input.readInt64();
                        bitField0_ |= 0x00000010;
                        break;
                    } // case 40
                    case 50: {
                        hid_ = input.readStringRequireUtf8();
                        bitField0_ |= 0x00000020;
                        break;
                    } // case 50
                    case 58: {
                        inquiry_ = input.readStringRequireUtf8();
                        bitField0_ |= 0x00000040;
                        break;
                    } // case 58
                    case 66: {
                        whiteboard_ = input.readStringRequireUtf8();
                        bitField0_ |= 0x00000080;
                        break;
                    } // case 66
                    default: {
                        // Unrecognized tags are kept as unknown fields. parseUnknownField returns
                        // false only for an end-group tag, which stops the loop.
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true; // was an endgroup tag
                        }
                        break;
                    } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // If the protocol error wraps an I/O failure, the underlying IOException is
                // rethrown instead.
                throw e.unwrapIOException();
            } finally {
                // Runs on success and on failure alike, so the fields already read before an error
                // are still reported as a change.
                onChanged();
            } // finally
            return this;
        }

        /**
         * Holds one presence bit per field, using the layout described at buildPartial0. Setters
         * set a bit and clear methods unset it.
         */
        private int bitField0_;

        /**
         * Unlike the message's field, this one is not volatile. It uses the same String/ByteString
         * swap in its getters below.
         */
        private Object room_ = "";

        /**
         * <pre>
         * 某房间
         * </pre>
         *
         * <code>string room = 1;</code>
         */
        public String getRoom() {
            Object ref = room_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                room_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 某房间
         * </pre>
         *
         * <code>string room = 1;</code>
         */
        public ByteString
        getRoomBytes() {
            Object ref = room_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                room_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 某房间
         * </pre>
         *
         * <code>string room = 1;</code>
         */
        public Builder setRoom(
                String value) {
            // Null is rejected. An empty string is accepted and sets the bit, but writeTo still
            // omits it.
            if (value == null) {
                throw new NullPointerException();
            }
            room_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 某房间
         * </pre>
         *
         * <code>string room = 1;</code>
         */
        public Builder clearRoom() {
            // Resets the field to the default instance's empty string and clears bit 0x01, so
            // buildPartial leaves room_ at its default.
            room_ = getDefaultInstance().getRoom();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 某房间
         * </pre>
         *
         * <code>string room = 1;</code>
         */
        public Builder setRoomBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8, so the
            // String getters can always decode what is stored.
            checkByteStringIsUtf8(value);
            room_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * Stores eid with the same String/ByteString handling, null checks and bit 0x02 as room.
         */
        private Object eid_ = "";

        /**
         * <pre>
         * 某个人
         * </pre>
         *
         * <code>string eid = 2;</code>
         */
        public String getEid() {
            Object ref = eid_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                eid_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 某个人
         * </pre>
         *
         * <code>string eid = 2;</code>
         */
        public ByteString
        getEidBytes() {
            Object ref = eid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                eid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 某个人
         * </pre>
         *
         * <code>string eid = 2;</code>
         */
        public Builder setEid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            eid_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 某个人
         * </pre>
         *
         * <code>string eid = 2;</code>
         */
        public Builder clearEid() {
            eid_ = getDefaultInstance().getEid();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 某个人
         * </pre>
         *
         * <code>string eid = 2;</code>
         */
        public Builder setEidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            eid_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * Stores device under bit 0x04, with the same rules as room.
         */
        private Object device_ = "";

        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>string device = 3;</code>
         */
        public String getDevice() {
            Object ref = device_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                device_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>string device = 3;</code>
         */
        public ByteString
        getDeviceBytes() {
            Object ref = device_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                device_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>string device = 3;</code>
         */
        public Builder setDevice(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            device_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>string device = 3;</code>
         */
        public Builder clearDevice() {
            device_ = getDefaultInstance().getDevice();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>string device = 3;</code>
         */
        public Builder setDeviceBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            device_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * There is no null case for seq, and 0 stands for unset.
         */
        private long seq_;

        /**
         * <pre>
         * 顺序号
         * </pre>
         *
         * <code>int64 seq = 4;</code>
         */
        public long getSeq() {
            return seq_;
        }

        /**
         * <pre>
         * 顺序号
         * </pre>
         *
         * <code>int64 seq = 4;</code>
         */
        public Builder setSeq(long value) {

            // Any long is accepted, including 0. Setting 0 still sets bit 0x08, but the built
            // message omits the field when it is encoded.
            seq_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 顺序号
         * </pre>
         *
         * <code>int64 seq = 4;</code>
         */
        public Builder clearSeq() {
            // Clears bit 0x08 and restores 0L, matching the message default.
            bitField0_ = (bitField0_ & ~0x00000008);
            seq_ = 0L;
            onChanged();
            return this;
        }

        private long ts_;

        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>int64 ts = 5;</code>
         */
        public long getTs() {
            return ts_;
        }

        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>int64 ts = 5;</code>
         */
        public Builder setTs(long value) {

            // ts follows the same rules as seq, using bit 0x10.
            ts_ = value;
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>int64 ts = 5;</code>
         */
        public Builder clearTs() {
            bitField0_ = (bitField0_ & ~0x00000010);
            ts_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Stores hid under bit 0x20, with the same rules as room.
         */
        private Object hid_ = "";

        /**
         * <code>string hid = 6;</code>
         */
        public String getHid() {
            Object ref = hid_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                hid_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string hid = 6;</code>
         */
        public ByteString
        getHidBytes() {
            Object ref = hid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                hid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string hid = 6;</code>
         */
        public Builder setHid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            hid_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        /**
         * <code>string hid = 6;</code>
         */
        public Builder clearHid() {
            hid_ = getDefaultInstance().getHid();
            bitField0_ = (bitField0_ & ~0x00000020);
            onChanged();
            return this;
        }

        /**
         * <code>string hid = 6;</code>
         */
        public Builder setHidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            hid_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        /**
         * Stores inquiry under bit 0x40, with the same rules as room.
         */
        private Object inquiry_ = "";

        /**
         * <code>string inquiry = 7;</code>
         */
        public String getInquiry() {
            Object ref = inquiry_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                inquiry_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string inquiry = 7;</code>
         */
        public ByteString
        getInquiryBytes() {
            Object ref = inquiry_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                inquiry_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string inquiry = 7;</code>
         */
        public Builder setInquiry(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            inquiry_ = value;
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }

        /**
         * <code>string inquiry = 7;</code>
         */
        public Builder clearInquiry() {
            inquiry_ = getDefaultInstance().getInquiry();
            bitField0_ = (bitField0_ & ~0x00000040);
            onChanged();
            return this;
        }

        /**
         * <code>string inquiry = 7;</code>
         */
        public Builder setInquiryBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            inquiry_ = value;
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }

        /**
         * Stores whiteboard under bit 0x80, with the same rules as room.
         */
        private Object whiteboard_ = "";

        /**
         * <pre>
         * 白板数据
         * </pre>
         *
         * <code>string whiteboard = 8;</code>
         */
        public String getWhiteboard() {
            Object ref = whiteboard_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                whiteboard_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 白板数据
         * </pre>
         *
         * <code>string whiteboard = 8;</code>
         */
        public ByteString
        getWhiteboardBytes() {
            Object ref = whiteboard_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                whiteboard_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 白板数据
         * </pre>
         *
         * <code>string whiteboard = 8;</code>
         */
        public Builder setWhiteboard(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            whiteboard_ = value;
            bitField0_ |= 0x00000080;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 白板数据
         * </pre>
         *
         * <code>string whiteboard = 8;</code>
         */
        public Builder clearWhiteboard() {
            whiteboard_ = getDefaultInstance().getWhiteboard();
            bitField0_ = (bitField0_ & ~0x00000080);
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 白板数据
         * </pre>
         *
         * <code>string whiteboard = 8;</code>
         */
        public Builder setWhiteboardBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            whiteboard_ = value;
            bitField0_ |= 0x00000080;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Declared final and only delegates, narrowing the return type to Builder.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    private static final To DEFAULT_INSTANCE;

    static {
        // Created once when the class loads, with every field at its default. newBuilder,
        // mergeFrom and toBuilder compare against this instance by identity.
        DEFAULT_INSTANCE = new To();
    }

    public static To getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<To>
            PARSER = new AbstractParser<To>() {
        @Override
        public To parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Parsing always starts from a fresh, empty Builder, so no state carries over between
            // parses.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Whatever was read before the error is attached as the unfinished message, and
                // callers can retrieve it from the exception.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // Initialization failures are converted to the protocol error type with the
                // partial message attached, so callers have a single exception type to handle.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // A plain I/O failure is wrapped the same way, also carrying the partial message.
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial skips the initialization check, which the base parser can apply
            // afterwards when a complete message is required.
            return builder.buildPartial();
        }
    };

    public static Parser<To> parser() {
        // Exposes the same shared parser that every parseFrom overload uses.
        return PARSER;
    }

    @Override
    public Parser<To> getParserForType() {
        // Returns the shared parser, so reflective parsing on an instance decodes exactly as the
        // static methods do.
        return PARSER;
    }

    @Override
    public To getDefaultInstanceForType() {
        // Returns the shared default instance described above.
        return DEFAULT_INSTANCE;
    }

}
