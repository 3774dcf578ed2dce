/*
 * Defines an immutable message with seven string fields and one boolean, a mutable Builder that
 * collects values for it, and a parser that reads the binary protobuf wire format. Parsing flows
 * from the parseFrom overloads into PARSER, which fills a fresh Builder tag by tag and then calls
 * buildPartial to copy the fields flagged in bitField0_ into a new From. In the other direction,
 * writeTo and getSerializedSize skip any field still at its default (empty string or false), and
 * equals and hashCode compare through the getters. Each string field is stored as an Object that
 * holds either a String or a UTF-8 ByteString, and the getters convert and cache it on demand.
 * Size and hash code are memoized in inherited fields, which works only because a built From never
 * changes.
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
 * Protobuf type {@code com.im.v1.From}
 */
public final class From extends
    GeneratedMessageV3 implements
    FromOrBuilder {
private static final long serialVersionUID = 0L;
  // Use From.newBuilder() to construct.
  private From(GeneratedMessageV3.Builder<?> builder) {
    // Field initializers leave every field at "" or false; Builder.buildPartial0 then overwrites
    // only the fields whose bits are set.
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and newInstance, so an unset message reports empty strings rather
   * than null from every string getter.
   */
  private From() {
    eid_ = "";
    device_ = "";
    service_ = "";
    entry_ = "";
    region_ = "";
    session_ = "";
    omniType_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // The base class calls this when it needs a blank instance; the parameter only keeps the
    // signature distinct.
    return new From();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor is held by ImProto; hashCode mixes it in, and the Builder returns the same
    // object.
    return ImProto.internal_static_im_v1_From_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective field accessors to From and Builder the first time they are needed;
    // later calls reuse the bound table.
    return ImProto.internal_static_im_v1_From_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            From.class, Builder.class);
  }

  /**
   * Field numbers must match the numbers used in writeTo, getSerializedSize and the Builder's
   * parse switch. eid is length-delimited (wire type 2), so its tag is (1 << 3) | 2 = 10.
   */
  public static final int EID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. It is volatile so a representation cached by one thread
   * is visible to others; two threads racing on a getter may both convert, but they store equal
   * values.
   */
  @SuppressWarnings("serial")
  private volatile Object eid_ = "";
  /**
   * <code>string eid = 1;</code>
   * @return The eid.
   */
  @Override
  public String getEid() {
    // Returns the String directly when one is cached; otherwise decodes the ByteString once and
    // stores the result so later calls skip decoding.
    Object ref = eid_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      // Replaces the ByteString with the decoded String, so the field changes representation but
      // not value.
      eid_ = s;
      return s;
    }
  }
  /**
   * <code>string eid = 1;</code>
   * @return The bytes for eid.
   */
  @Override
  public ByteString
      getEidBytes() {
    // Works the other way from getEid: it encodes the String to UTF-8 and caches the bytes. Calls
    // that alternate between getEid and getEidBytes therefore convert each time.
    Object ref = eid_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      eid_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * device is field 2, length-delimited, so its tag is (2 << 3) | 2 = 18. Its getters use the same
   * lazy caching as eid.
   */
  public static final int DEVICE_FIELD_NUMBER = 2;
  @SuppressWarnings("serial")
  private volatile Object device_ = "";
  /**
   * <code>string device = 2;</code>
   * @return The device.
   */
  @Override
  public String getDevice() {
    Object ref = device_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      device_ = s;
      return s;
    }
  }
  /**
   * <code>string device = 2;</code>
   * @return The bytes for device.
   */
  @Override
  public ByteString
      getDeviceBytes() {
    Object ref = device_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      device_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * service is field 3, giving tag (3 << 3) | 2 = 26.
   */
  public static final int SERVICE_FIELD_NUMBER = 3;
  @SuppressWarnings("serial")
  private volatile Object service_ = "";
  /**
   * <code>string service = 3;</code>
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
   * <code>string service = 3;</code>
   * @return The bytes for service.
   */
  @Override
  public ByteString
      getServiceBytes() {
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
   * entry is field 4, giving tag (4 << 3) | 2 = 34.
   */
  public static final int ENTRY_FIELD_NUMBER = 4;
  @SuppressWarnings("serial")
  private volatile Object entry_ = "";
  /**
   * <code>string entry = 4;</code>
   * @return The entry.
   */
  @Override
  public String getEntry() {
    Object ref = entry_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      entry_ = s;
      return s;
    }
  }
  /**
   * <code>string entry = 4;</code>
   * @return The bytes for entry.
   */
  @Override
  public ByteString
      getEntryBytes() {
    Object ref = entry_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      entry_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * region is field 5, giving tag (5 << 3) | 2 = 42.
   */
  public static final int REGION_FIELD_NUMBER = 5;
  @SuppressWarnings("serial")
  private volatile Object region_ = "";
  /**
   * <code>string region = 5;</code>
   * @return The region.
   */
  @Override
  public String getRegion() {
    Object ref = region_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      region_ = s;
      return s;
    }
  }
  /**
   * <code>string region = 5;</code>
   * @return The bytes for region.
   */
  @Override
  public ByteString
      getRegionBytes() {
    Object ref = region_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      region_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * system is the only non-string field. It is a varint (wire type 0), so its tag is (6 << 3) | 0
   * = 48, and it is stored as a primitive with no conversion step.
   */
  public static final int SYSTEM_FIELD_NUMBER = 6;
  private boolean system_ = false;
  /**
   * <code>bool system = 6;</code>
   * @return The system.
   */
  @Override
  public boolean getSystem() {
    return system_;
  }

  /**
   * session is field 7, giving tag (7 << 3) | 2 = 58.
   */
  public static final int SESSION_FIELD_NUMBER = 7;
  @SuppressWarnings("serial")
  private volatile Object session_ = "";
  /**
   * <code>string session = 7;</code>
   * @return The session.
   */
  @Override
  public String getSession() {
    Object ref = session_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      session_ = s;
      return s;
    }
  }
  /**
   * <code>string session = 7;</code>
   * @return The bytes for session.
   */
  @Override
  public ByteString
      getSessionBytes() {
    Object ref = session_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      session_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * omniType is field 8, giving tag (8 << 3) | 2 = 66. Its accessors follow the same
   * String/ByteString caching as the other strings.
   */
  public static final int OMNI_TYPE_FIELD_NUMBER = 8;
  @SuppressWarnings("serial")
  private volatile Object omniType_ = "";
  /**
   * @return The omniType.
   */
  @Override
  public String getOmniType() {
    Object ref = omniType_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      omniType_ = s;
      return s;
    }
  }
  /**
   * @return The bytes for omniType.
   */
  @Override
  public ByteString
      getOmniTypeBytes() {
    Object ref = omniType_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      omniType_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Three-state cache: -1 means not yet checked, 1 means initialized, 0 means not initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required, so the first call records 1 and this method always returns true;
    // build() therefore never throws.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // A field equal to its default is left off the wire, so an empty string or false is never
    // written and reads back as the default. isStringEmpty accepts either representation, so a
    // ByteString value is not decoded just to test it.
    if (!GeneratedMessageV3.isStringEmpty(eid_)) {
      GeneratedMessageV3.writeString(output, 1, eid_);
    }
    if (!GeneratedMessageV3.isStringEmpty(device_)) {
      GeneratedMessageV3.writeString(output, 2, device_);
    }
    if (!GeneratedMessageV3.isStringEmpty(service_)) {
      GeneratedMessageV3.writeString(output, 3, service_);
    }
    if (!GeneratedMessageV3.isStringEmpty(entry_)) {
      GeneratedMessageV3.writeString(output, 4, entry_);
    }
    if (!GeneratedMessageV3.isStringEmpty(region_)) {
      GeneratedMessageV3.writeString(output, 5, region_);
    }
    // Only true is written; false is the default and is omitted just like an empty string.
    if (system_ != false) {
      output.writeBool(6, system_);
    }
    if (!GeneratedMessageV3.isStringEmpty(session_)) {
      GeneratedMessageV3.writeString(output, 7, session_);
    }
    if (!GeneratedMessageV3.isStringEmpty(omniType_)) {
      GeneratedMessageV3.writeString(output, 8, omniType_);
    }
    // Unknown fields kept from parsing are written after the known fields, so bytes this class
    // does not understand survive a parse and write round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1, meaning not computed; any other value is returned as is. This
    // works only because the fields never change after the message is built.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!GeneratedMessageV3.isStringEmpty(eid_)) {
      // Each term counts the tag, the length prefix and the UTF-8 bytes. For eid = "abc" that is 1
      // + 1 + 3 = 5 bytes, since the tag and a length under 128 each fit in one byte.
      size += GeneratedMessageV3.computeStringSize(1, eid_);
    }
    if (!GeneratedMessageV3.isStringEmpty(device_)) {
      size += GeneratedMessageV3.computeStringSize(2, device_);
    }
    if (!GeneratedMessageV3.isStringEmpty(service_)) {
      size += GeneratedMessageV3.computeStringSize(3, service_);
    }
    if (!GeneratedMessageV3.isStringEmpty(entry_)) {
      size += GeneratedMessageV3.computeStringSize(4, entry_);
    }
    if (!GeneratedMessageV3.isStringEmpty(region_)) {
      size += GeneratedMessageV3.computeStringSize(5, region_);
    }
    if (system_ != false) {
      // A true boolean costs 2 bytes: one for tag 48 and one for the value.
      size += CodedOutputStream
        .computeBoolSize(6, system_);
    }
    if (!GeneratedMessageV3.isStringEmpty(session_)) {
      size += GeneratedMessageV3.computeStringSize(7, session_);
    }
    if (!GeneratedMessageV3.isStringEmpty(omniType_)) {
      size += GeneratedMessageV3.computeStringSize(8, omniType_);
    }
    // Unknown fields are included so the total matches exactly what writeTo emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity short cut. A non-From argument is handed to the base class's generic comparison
    // instead of returning false at once.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof From)) {
      return super.equals(obj);
    }
    From other = (From) obj;

    // Comparing through the getters makes a String held on one side equal to the same text held as
    // a ByteString on the other; as a side effect, both messages may cache decoded Strings.
    if (!getEid()
        .equals(other.getEid())) return false;
    if (!getDevice()
        .equals(other.getDevice())) return false;
    if (!getService()
        .equals(other.getService())) return false;
    if (!getEntry()
        .equals(other.getEntry())) return false;
    if (!getRegion()
        .equals(other.getRegion())) return false;
    if (getSystem()
        != other.getSystem()) return false;
    if (!getSession()
        .equals(other.getSession())) return false;
    if (!getOmniType()
        .equals(other.getOmniType())) return false;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unparsed extras are not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed. If the real hash happens to be 0, it is recomputed on every
    // call, which is slower but still correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field number is mixed in before its value, so the same text in eid or in device changes
    // the hash in different ways. Only values that equals compares are used, which keeps hashCode
    // consistent with equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + EID_FIELD_NUMBER;
    hash = (53 * hash) + getEid().hashCode();
    hash = (37 * hash) + DEVICE_FIELD_NUMBER;
    hash = (53 * hash) + getDevice().hashCode();
    hash = (37 * hash) + SERVICE_FIELD_NUMBER;
    hash = (53 * hash) + getService().hashCode();
    hash = (37 * hash) + ENTRY_FIELD_NUMBER;
    hash = (53 * hash) + getEntry().hashCode();
    hash = (37 * hash) + REGION_FIELD_NUMBER;
    hash = (53 * hash) + getRegion().hashCode();
    hash = (37 * hash) + SYSTEM_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getSystem());
    hash = (37 * hash) + SESSION_FIELD_NUMBER;
    hash = (53 * hash) + getSession().hashCode();
    hash = (37 * hash) + OMNI_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getOmniType().hashCode();
    // Unknown fields are hashed last, which matches their role in equals.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static From parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Each byte-based overload passes straight to PARSER. Malformed input surfaces as
    // InvalidProtocolBufferException, and the initialization check after parsing cannot fail
    // because isInitialized is always true.
    return PARSER.parseFrom(data);
  }
  public static From parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static From parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static From parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static From parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static From parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static From parseFrom(InputStream input)
      throws IOException {
    // Stream-based overloads go through parseWithIOException, so a read failure reaches the caller
    // as a plain IOException rather than wrapped in a protobuf exception.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static From parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static From parseDelimitedFrom(InputStream input)
      throws IOException {
    // Expects a varint length prefix before the message bytes, so several messages can be read one
    // after another from the same stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static From parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static From parseFrom(
      CodedInputStream input)
      throws IOException {
    // Reads from an already-open CodedInputStream, so the caller controls its position and limits.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static From parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder() takes the empty-builder branch of toBuilder, so this yields a
    // builder with no bits set.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(From prototype) {
    // Only the prototype's non-default fields are copied, which is the effect of the typed
    // mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so merging from it is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent notifies that parent through onChanged whenever it is modified.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.im.v1.From}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      FromOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Returns the same descriptor as the message class.
      return ImProto.internal_static_im_v1_From_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ImProto.internal_static_im_v1_From_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              From.class, Builder.class);
    }

    // Construct using com.im.v1.From.newBuilder()
    private Builder() {

    }

    private Builder(
        BuilderParent parent) {
      // The parent given here is the one the base class notifies on each onChanged call.
      super(parent);

    }
    @Override
    public Builder clear() {
      // super.clear() drops unknown fields; the lines below reset every known field and its
      // presence bit, so a reused builder starts empty.
      super.clear();
      bitField0_ = 0;
      eid_ = "";
      device_ = "";
      service_ = "";
      entry_ = "";
      region_ = "";
      system_ = false;
      session_ = "";
      omniType_ = "";
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ImProto.internal_static_im_v1_From_descriptor;
    }

    @Override
    public From getDefaultInstanceForType() {
      // Returns the shared empty message, which is the same object the clear methods read their
      // defaults from.
      return From.getDefaultInstance();
    }

    @Override
    public From build() {
      // buildPartial does the copying. The check below always passes because isInitialized is
      // always true.
      From result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public From buildPartial() {
      // The new message starts at all defaults; values are copied in only when at least one bit is
      // set, so an untouched builder skips the copy.
      From result = new From(this);
      if (bitField0_ != 0) { buildPartial0(result); }
      // Informs the base class that a message has been built from this builder.
      onBuilt();
      return result;
    }

    /**
     * Copies only the flagged fields. For example, bitField0_ = 0x21 copies eid (bit 0x01) and
     * system (bit 0x20) and leaves the rest at "" or false. The values are immutable Strings or
     * ByteStrings, so later builder changes do not affect the built message.
     */
    private void buildPartial0(From result) {
      int from_bitField0_ = bitField0_;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.eid_ = eid_;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.device_ = device_;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.service_ = service_;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.entry_ = entry_;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.region_ = region_;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.system_ = system_;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        result.session_ = session_;
      }
      if (((from_bitField0_ & 0x00000080) != 0)) {
        result.omniType_ = omniType_;
      }
    }

    @Override
    public Builder clone() {
      // This override and the ones below delegate to the base class and only narrow the return
      // type to Builder so calls can be chained.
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
      // A From goes to the typed merge below; any other message type is merged by the base class
      // through field descriptors.
      if (other instanceof From) {
        return mergeFrom((From)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(From other) {
      // Merging the shared empty message changes nothing, so it returns at once without marking
      // the builder changed.
      if (other == From.getDefaultInstance()) return this;
      // Only non-empty values overwrite. Merging an other with eid "" into a builder holding "a"
      // keeps "a", so a merge can never clear a string field.
      if (!other.getEid().isEmpty()) {
        // The raw field is copied as it is, whether it holds a String or a ByteString, so no
        // conversion happens here.
        eid_ = other.eid_;
        bitField0_ |= 0x00000001;
        onChanged();
      }
      if (!other.getDevice().isEmpty()) {
        device_ = other.device_;
        bitField0_ |= 0x00000002;
        onChanged();
      }
      if (!other.getService().isEmpty()) {
        service_ = other.service_;
        bitField0_ |= 0x00000004;
        onChanged();
      }
      if (!other.getEntry().isEmpty()) {
        entry_ = other.entry_;
        bitField0_ |= 0x00000008;
        onChanged();
      }
      if (!other.getRegion().isEmpty()) {
        region_ = other.region_;
        bitField0_ |= 0x00000010;
        onChanged();
      }
      // Only true is carried over; a false system in other never overwrites a true already in this
      // builder.
      if (other.getSystem() != false) {
        setSystem(other.getSystem());
      }
      if (!other.getSession().isEmpty()) {
        session_ = other.session_;
        bitField0_ |= 0x00000040;
        onChanged();
      }
      if (!other.getOmniType().isEmpty()) {
        omniType_ = other.omniType_;
        bitField0_ |= 0x00000080;
        onChanged();
      }
      // Unknown fields from other are added to this builder's set rather than replacing it.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a builder is always complete.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before any input is consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, which ends the loop in case 0. A field that
          // occurs more than once is simply overwritten, so the last occurrence wins.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Tag 10 is field 1 with wire type 2. readStringRequireUtf8 rejects invalid UTF-8
              // instead of storing it.
              eid_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 18: {
              device_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            case 26: {
              service_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            case 34: {
              entry_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            case 42: {
              region_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000010;
              break;
            } // case 42
            case 48: {
              // Tag 48 is field 6 as a varint; the bit is set even when false is read, so
              // buildPartial0 copies it.
              system_ = input.readBool();
              bitField0_ |= 0x00000020;
              break;
            } // case 48
            case 58: {
              session_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000040;
              break;
            } // case 58
            case 66: {
              // Tag 66 is field 8, the last known field; any other tag falls through to default.
              omniType_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000080;
              break;
            } // case 66
            default: {
              // An unrecognised field is saved into the unknown-field set so writeTo can emit it
              // again. A false result means an end-group tag was read, which also stops this
              // message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the protobuf exception wraps an underlying IOException, that cause is rethrown
        // instead.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so a parent builder still learns about fields read before
        // the error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Presence bits: bit n-1 flags field n, so 0x01 is eid, 0x20 is system, 0x40 is session and
     * 0x80 is omniType. Setters, the parser and the typed merge set bits, the clear methods remove
     * them, and only buildPartial0 reads them.
     */
    private int bitField0_;

    /**
     * The builder's copy uses the same String-or-ByteString scheme as the message, but without
     * volatile.
     */
    private Object eid_ = "";
    /**
     * <code>string eid = 1;</code>
     * @return The eid.
     */
    public String getEid() {
      // Decodes and caches the String the first time, after a parse or a setEidBytes call has left
      // a ByteString here.
      Object ref = eid_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        eid_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string eid = 1;</code>
     * @return The bytes for eid.
     */
    public ByteString
        getEidBytes() {
      // Encodes and caches UTF-8 bytes, so repeated calls return the same ByteString without
      // encoding again.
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
     * <code>string eid = 1;</code>
     * @param value The eid to set.
     * @return This builder for chaining.
     */
    public Builder setEid(
        String value) {
      // Null is rejected, while "" is accepted and still sets the bit; the built message then gets
      // "" copied in, which equals the default.
      if (value == null) { throw new NullPointerException(); }
      eid_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>string eid = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearEid() {
      // Restores the default instance's value and clears the bit, so buildPartial0 leaves this
      // field at its default.
      eid_ = getDefaultInstance().getEid();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }
    /**
     * <code>string eid = 1;</code>
     * @param value The bytes for eid to set.
     * @return This builder for chaining.
     */
    public Builder setEidBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Bytes that are not valid UTF-8 are refused here, so only valid text reaches the field.
      checkByteStringIsUtf8(value);
      eid_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    private Object device_ = "";
    /**
     * <code>string device = 2;</code>
     * @return The device.
     */
    public String getDevice() {
      // Same decode-and-cache step as getEid, applied to device.
      Object ref = device_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        device_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string device = 2;</code>
     * @return The bytes for device.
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
     * <code>string device = 2;</code>
     * @param value The device to set.
     * @return This builder for chaining.
     */
    public Builder setDevice(
        String value) {
      // Storing the String as is defers UTF-8 encoding until writeTo or getDeviceBytes needs the
      // bytes.
      if (value == null) { throw new NullPointerException(); }
      device_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>string device = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearDevice() {
      // Clearing device removes bit 0x02, independent of every other field's bit.
      device_ = getDefaultInstance().getDevice();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }
    /**
     * <code>string device = 2;</code>
     * @param value The bytes for device to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // The UTF-8 check keeps a later getDevice decode from ever seeing invalid bytes.
      checkByteStringIsUtf8(value);
      device_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    private Object service_ = "";
    /**
     * <code>string service = 3;</code>
     * @return The service.
     */
    public String getService() {
      Object ref = service_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        service_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string service = 3;</code>
     * @return The bytes for service.
     */
    public ByteString
        getServiceBytes() {
      Object ref = service_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        service_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string service = 3;</code>
     * @param value The service to set.
     * @return This builder for chaining.
     */
    public Builder setService(
        String value) {
      // Sets bit 0x04, which buildPartial0 uses to copy service into the result.
      if (value == null) { throw new NullPointerException(); }
      service_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>string service = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearService() {
      // After this, service reads as "" and buildPartial0 skips it.
      service_ = getDefaultInstance().getService();
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
      return this;
    }
    /**
     * <code>string service = 3;</code>
     * @param value The bytes for service to set.
     * @return This builder for chaining.
     */
    public Builder setServiceBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // The same UTF-8 validation as the other byte setters, applied before the value or bit
      // changes.
      checkByteStringIsUtf8(value);
      service_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }

    private Object entry_ = "";
    /**
     * <code>string entry = 4;</code>
     * @return The entry.
     */
    public String getEntry() {
      Object ref = entry_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        entry_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string entry = 4;</code>
     * @return The bytes for entry.
     */
    public ByteString
        getEntryBytes() {
      Object ref = entry_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        entry_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string entry = 4;</code>
     * @param value The entry to set.
     * @return This builder for chaining.
     */
    public Builder setEntry(
        String value) {
      // Sets bit 0x08 for entry.
      if (value == null) { throw new NullPointerException(); }
      entry_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>string entry = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearEntry() {
      // Resets entry and removes bit 0x08.
      entry_ = getDefaultInstance().getEntry();
      bitField0_ = (bitField0_ & ~0x00000008);
      onChanged();
      return this;
    }
    /**
     * <code>string entry = 4;</code>
     * @param value The bytes for entry to set.
     * @return This builder for chaining.
     */
    public Builder setEntryBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Invalid UTF-8 is refused before entry_ or its bit is touched.
      checkByteStringIsUtf8(value);
      entry_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }

    private Object region_ = "";
    /**
     * <code>string region = 5;</code>
     * @return The region.
     */
    public String getRegion() {
      Object ref = region_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        region_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string region = 5;</code>
     * @return The bytes for region.
     */
    public ByteString
        getRegionBytes() {
      Object ref = region_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        region_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string region = 5;</code>
     * @param value The region to set.
     * @return This builder for chaining.
     */
    public Builder setRegion(
        String value) {
      // Sets bit 0x10 for region.
      if (value == null) { throw new NullPointerException(); }
      region_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>string region = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearRegion() {
      // Resets region and removes bit 0x10.
      region_ = getDefaultInstance().getRegion();
      bitField0_ = (bitField0_ & ~0x00000010);
      onChanged();
      return this;
    }
    /**
     * <code>string region = 5;</code>
     * @param value The bytes for region to set.
     * @return This builder for chaining.
     */
    public Builder setRegionBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Validation happens before assignment, so on failure the previous region stays in place.
      checkByteStringIsUtf8(value);
      region_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }

    /**
     * Defaults to false, matching the message's own default for system.
     */
    private boolean system_ ;
    /**
     * <code>bool system = 6;</code>
     * @return The system.
     */
    @Override
    public boolean getSystem() {
      return system_;
    }
    /**
     * <code>bool system = 6;</code>
     * @param value The system to set.
     * @return This builder for chaining.
     */
    public Builder setSystem(boolean value) {

      // A primitive needs no null check. Setting false still sets bit 0x20, so an explicit false
      // is copied into the built message.
      system_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>bool system = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearSystem() {
      // Removes bit 0x20 and restores false, so buildPartial0 leaves system at its default.
      bitField0_ = (bitField0_ & ~0x00000020);
      system_ = false;
      onChanged();
      return this;
    }

    private Object session_ = "";
    /**
     * <code>string session = 7;</code>
     * @return The session.
     */
    public String getSession() {
      // Same decode-and-cache step, applied to session.
      Object ref = session_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        session_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string session = 7;</code>
     * @return The bytes for session.
     */
    public ByteString
        getSessionBytes() {
      Object ref = session_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        session_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string session = 7;</code>
     * @param value The session to set.
     * @return This builder for chaining.
     */
    public Builder setSession(
        String value) {
      // Sets bit 0x40 for session.
      if (value == null) { throw new NullPointerException(); }
      session_ = value;
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <code>string session = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearSession() {
      // Resets session and removes bit 0x40.
      session_ = getDefaultInstance().getSession();
      bitField0_ = (bitField0_ & ~0x00000040);
      onChanged();
      return this;
    }
    /**
     * <code>string session = 7;</code>
     * @param value The bytes for session to set.
     * @return This builder for chaining.
     */
    public Builder setSessionBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Invalid UTF-8 is refused before session_ changes.
      checkByteStringIsUtf8(value);
      session_ = value;
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }

    private Object omniType_ = "";
    /**
     * @return The omniType.
     */
    public String getOmniType() {
      // Same decode-and-cache step, applied to omniType.
      Object ref = omniType_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        omniType_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * @return The bytes for omniType.
     */
    public ByteString
        getOmniTypeBytes() {
      Object ref = omniType_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        omniType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * @param value The omniType to set.
     * @return This builder for chaining.
     */
    public Builder setOmniType(
        String value) {
      // Sets bit 0x80, the highest bit used in bitField0_.
      if (value == null) { throw new NullPointerException(); }
      omniType_ = value;
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearOmniType() {
      // Resets omniType and removes bit 0x80.
      omniType_ = getDefaultInstance().getOmniType();
      bitField0_ = (bitField0_ & ~0x00000080);
      onChanged();
      return this;
    }
    /**
     * @param value The bytes for omniType to set.
     * @return This builder for chaining.
     */
    public Builder setOmniTypeBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Invalid UTF-8 is refused before omniType_ changes.
      checkByteStringIsUtf8(value);
      omniType_ = value;
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }

    @Override
    public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
      // Replaces the builder's unknown-field set completely, unlike mergeUnknownFields below,
      // which adds to it.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Adds entries to the existing unknown-field set; the typed mergeFrom uses this.
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Shared empty message: newBuilder, toBuilder and the typed mergeFrom test for it by identity,
   * and the clear methods read their defaults from it.
   */
  private static final From DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so every string is "" and system is false.
    DEFAULT_INSTANCE = new From();
  }

  public static From getDefaultInstance() {
    // Every caller gets the same object, so identity comparisons against it are reliable.
    return DEFAULT_INSTANCE;
  }

  private static final Parser<From>
      PARSER = new AbstractParser<From>() {
    // The base parser calls this and, for the public parseFrom entry points, checks initialization
    // afterwards; here a fresh builder is filled and built without that check.
    @Override
    public From parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception, so a caller can see what was
        // read before the failure.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        // A missing-field failure is converted into the parse exception type, again carrying the
        // partial message.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Any other I/O failure is wrapped in the same way, so this method throws only
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial is used because the base parser performs any initialization check itself.
      return builder.buildPartial();
    }
  };

  public static Parser<From> parser() {
    // Returns the same shared parser used by every parseFrom overload.
    return PARSER;
  }

  @Override
  public Parser<From> getParserForType() {
    // Lets code that holds only a message instance parse more of the same type.
    return PARSER;
  }

  @Override
  public From getDefaultInstanceForType() {
    // Same shared empty message as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
