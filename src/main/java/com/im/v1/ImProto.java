/*
 * Builds the runtime protobuf schema for the com.im.v1 message types, once, while the JVM
 * initializes this class. A static initializer parses one serialized file descriptor. It then
 * takes each message type descriptor from it by position and pairs that descriptor with a
 * FieldAccessorTable of camel-case field names. Top-level types come from the file descriptor and
 * nested types from their parent's descriptor, so each parent must be assigned before its
 * children. Other classes in the package read the results through package-private static fields,
 * and outside callers use getDescriptor. The two registerAllExtensions overloads accept a registry
 * but add nothing to it.
 */
package com.im.v1;

/**
 * Declared final so it cannot be subclassed; with the private constructor it serves only as a
 * holder for the static schema state assigned in the static block.
 */
public final class ImProto {
  /**
   * Blocks instantiation; every member of the class is static, so no instance is ever needed.
   */
  private ImProto() {}
  /**
   * The body is empty, so the registry passed in is never touched: it comes back unchanged, and
   * even a null argument returns without an exception.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Entry point for the full ExtensionRegistry type; it forwards to the Lite overload so both
   * signatures share one body.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast makes the compiler choose the ExtensionRegistryLite overload; without it the more
    // specific ExtensionRegistry overload would be picked, the method would call itself, and every
    // call would end in StackOverflowError. ExtensionRegistry extends ExtensionRegistryLite, so
    // the cast cannot fail, and a null argument passes through it unchanged.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor for Event, top-level type index 0. Like every descriptor and table field here it is
   * a blank static final, so Java requires the static block to assign it exactly once before the
   * class finishes initializing.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Event_descriptor;
  /**
   * Accessor table for Event. The constructor used in the static block only records the descriptor
   * and the name array; the reflective getters and setters are resolved later, when the library
   * first initializes the table against a message class and its builder.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Event_fieldAccessorTable;
  /**
   * Taken from Event's own nested types rather than from the file, so it can only be resolved
   * after the Event descriptor field holds a value.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Event_ContextEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Event_ContextEntry_fieldAccessorTable;
  /**
   * DisplayInfo sits at top-level index 1; the index is its position among the parsed file's
   * message types, not anything derived from the name.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_DisplayInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_DisplayInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_To_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_To_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_From_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_From_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Response_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Response_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Login_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Login_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Notification_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Notification_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Coordinate_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Coordinate_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Volatile_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Volatile_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Coordinates_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Coordinates_fieldAccessorTable;
  /**
   * Message is top-level index 10 and is the parent whose nested list supplies the eleven
   * descriptors from Contact through Transcript below.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_Contact_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_Contact_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_File_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_File_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_File_DownloadHeadersEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_File_DownloadHeadersEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_File_PreviewHeadersEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_File_PreviewHeadersEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_Forward_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_Forward_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_Replied_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_Replied_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_IcsInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_IcsInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_IcsInfo_Participant_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_IcsInfo_Participant_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_ScheduleConfInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_ScheduleConfInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_Advanced_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_Advanced_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_Advanced_Action_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_Advanced_Action_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_PrechatInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_PrechatInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_PrechatInfo_Source_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_PrechatInfo_Source_fieldAccessorTable;
  /**
   * Campaign is nested two levels deep, under PrechatInfo and then Source, so it depends on both
   * of those descriptor fields being assigned first.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_PrechatInfo_Source_Campaign_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_PrechatInfo_Source_Campaign_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_PrechatInfo_Source_Weblink_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_PrechatInfo_Source_Weblink_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_PrechatInfo_Source_Tag_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_PrechatInfo_Source_Tag_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_PrechatInfo_Source_TollFree_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_PrechatInfo_Source_TollFree_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_PrechatInfo_Source_OMNI_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_PrechatInfo_Source_OMNI_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_PrechatInfo_Source_Journey_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_PrechatInfo_Source_Journey_fieldAccessorTable;
  /**
   * Content is the deepest type here, three levels below Message (PrechatInfo, Source, Journey),
   * and is read from the Journey descriptor.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_PrechatInfo_Source_Journey_Content_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_PrechatInfo_Source_Journey_Content_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_PrechatInfo_Prechat_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_PrechatInfo_Prechat_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_PrechatInfo_Prechat_PhoneDetail_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_PrechatInfo_Prechat_PhoneDetail_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_PrechatInfo_Prechat_EmailDetail_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_PrechatInfo_Prechat_EmailDetail_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_PrechatInfo_Prechat_CustomFieldDetail_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_PrechatInfo_Prechat_CustomFieldDetail_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_PrechatInfo_OmniProfile_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_PrechatInfo_OmniProfile_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_PrechatInfo_MetaDataFieldDetail_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_PrechatInfo_MetaDataFieldDetail_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_Email_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_Email_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_Email_UserInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_Email_UserInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_SMS_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_SMS_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Message_Transcript_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Message_Transcript_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_OpenGraphProtocol_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_OpenGraphProtocol_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_ACL_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_ACL_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Translation_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Translation_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Translation_TranslationEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Translation_TranslationEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Translation_ParticipantLanguageEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Translation_ParticipantLanguageEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_Translation_NotificationEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_Translation_NotificationEntry_fieldAccessorTable;
  /**
   * ChatSummary is the last top-level entry, index 14, after Event at 0 through Translation at 13.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_im_v1_ChatSummary_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_im_v1_ChatSummary_fieldAccessorTable;

  /**
   * Returns the file descriptor parsed in the static block. The static block itself calls this
   * right after assigning descriptor. A getMessageTypes lookup placed above that assignment would
   * get null back and throw NullPointerException during class initialization, and the compiler
   * would not catch it, because this is a method call rather than a direct field read.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, unlike the tables. It is private, so only this class can write it, and the static
   * block is the one place that does; everyone else reads it through getDescriptor.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Holds the serialized schema as Java string literals whose octal escapes stand for raw bytes;
    // the library converts each char to one byte before parsing. The pieces are joined with +
    // rather than commas, so the array has a single element. Any change to the escapes must still
    // form a valid serialized descriptor. A malformed byte makes parsing throw inside this static
    // block, which the JVM reports as ExceptionInInitializerError on first use of the class and
    // NoClassDefFoundError after that.
    String[] descriptorData = {
      "\n\010im.proto\022\005im.v1\"\342\006\n\005Event\022\017\n\007version\030" +
      "\001 \001(\t\022\n\n\002id\030\002 \001(\t\022\037\n\004type\030\003 \001(\0162\021.im.v1" +
      ".Event.Type\022\n\n\002ts\030\004 \001(\003\022\031\n\004from\030\005 \001(\0132\013." +
      "im.v1.From\022\025\n\002to\030\006 \001(\0132\t.im.v1.To\022\013\n\003seq" +
      "\030\007 \001(\003\022\033\n\003msg\030\010 \001(\0132\016.im.v1.Message\022!\n\010re" +
      "sponse\030\t \001(\0132\017.im.v1.Response\022\033\n\005login\030\n" +
      " \001(\0132\014.im.v1.Login\022\022\n\nplain_text\030\013 \001(\t\022" +
      ")\n\014notification\030\014 \001(\0132\023.im.v1.Notificati" +
      "on\022!\n\010volatile\030\r \001(\0132\017.im.v1.Volatile\022\017\n" +
      "\007service\030\016 \001(\t\022*\n\007context\030\017 \003(\0132\031.im.v1.E" +
      "vent.ContextEntry\022%\n\003ogp\030\020 \001(\0132\030.im.v1.O" +
      "penGraphProtocol\022\022\n\nreply_seqs\030\021 \003(\003\022\020\n\010" +
      "check_id\030\022 \001(\010\022(\n\014display_info\030\023 \001(\0132\022.im" +
      ".v1.DisplayInfo\022\r\n\005retry\030\024 \001(\003\022\014\n\004hide\030\025" +
      " \001(\010\032.\n\014ContextEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005val" +
      "ue\030\002 \001(\t:\0028\001\"\217\002\n\004Type\022\020\n\014TYPE_INVALID\020\000\022" +
      "\020\n\014TYPE_MESSAGE\020\001\022\017\n\013TYPE_UPDATE\020\002\022\017\n\013TYP" +
      "E_DELETE\020\003\022\016\n\nTYPE_REPLY\020\004\022\016\n\nTYPE_S_ACK\020" +
      "\006\022\016\n\nTYPE_R_ACK\020\007\022\016\n\nTYPE_D_ACK\020\010\022\021\n\rTYPE" +
      "_VOLATILE\020\013\022\021\n\rTYPE_RESPONSE\020\014\022\020\n\014TYPE_CO" +
      "NTROL\020\r\022\016\n\nTYPE_LOGIN\020\016\022\017\n\013TYPE_LOGOUT\020\017\022" +
      "\022\n\016TYPE_SUBSCRIBE\020\020\022\024\n\020TYPE_UNSUBSCRIBE\020\021" +
      "\"q\n\013DisplayInfo\022\021\n\troom_type\030\003 \001(\005\022\021\n\tro" +
      "om_name\030\004 \001(\t\022\023\n\013sender_name\030\005 \001(\t\022\022\n\nav" +
      "atar_url\030\006 \001(\t\022\023\n\013styled_text\030\007 \001(\t\"z\n\002To" +
      "\022\014\n\004room\030\001 \001(\t\022\013\n\003eid\030\002 \001(\t\022\016\n\006device\030\003 " +
      "\001(\t\022\013\n\003seq\030\004 \001(\003\022\n\n\002ts\030\005 \001(\003\022\013\n\003hid\030\006 \001(\t" +
      "\022\017\n\007inquiry\030\007 \001(\t\022\022\n\nwhiteboard\030\010 \001(\t\"\207\001" +
      "\n\004From\022\013\n\003eid\030\001 \001(\t\022\016\n\006device\030\002 \001(\t\022\017\n\007se" +
      "rvice\030\003 \001(\t\022\r\n\005entry\030\004 \001(\t\022\016\n\006region\030\005 \001" +
      "(\t\022\016\n\006system\030\006 \001(\010\022\017\n\007session\030\007 \001(\t\022\021\n\to" +
      "mni_type\030\010 \001(\t\"5\n\010Response\022\014\n\004code\030\001 \001(\005\022" +
      "\017\n\007message\030\002 \001(\t\022\n\n\002id\030\003 \001(\t\"j\n\005Login\022\024\n" +
      "\014auth_version\030\001 \001(\t\022\013\n\003eid\030\002 \001(\t\022\016\n\006devic" +
      "e\030\003 \001(\t\022\020\n\010platform\030\004 \001(\t\022\017\n\007service\030\005 \001" +
      "(\t\022\013\n\003otp\030\006 \001(\t\"R\n\014Notification\022\013\n\003eid\030\001 " +
      "\003(\t\022\014\n\004room\030\002 \001(\t\022\022\n\norigin_eid\030\003 \003(\t\022\023\n" +
      "\013origin_room\030\004 \001(\t\"\"\n\nCoordinate\022\t\n\001x\030\001 " +
      "\001(\003\022\t\n\001y\030\002 \001(\003\"\250\002\n\010Volatile\022\"\n\004type\030\001 \001(\016" +
      "2\024.im.v1.Volatile.Type\022\020\n\010duration\030\002 \001(\003\022" +
      "\014\n\004text\030\003 \001(\t\022!\n\006points\030\004 \003(\0132\021.im.v1.Coo" +
      "rdinate\022\r\n\005color\030\005 \001(\t\022\r\n\005width\030\006 \001(\003\022\017\n\007" +
      "deleted\030\007 \001(\010\022\017\n\007updated\030\010 \001(\010\022\021\n\tauto_hi" +
      "de\030\t \001(\010\"b\n\004Type\022\020\n\014TYPE_INVALID\020\000\022\017\n\013TYP" +
      "E_TYPING\020\001\022\016\n\nTYPE_PAINT\020\002\022\020\n\014TYPE_EMOTIO" +
      "N\020\003\022\025\n\021TYPE_AI_STREAMING\020\004\"(\n\013Coordinates" +
      "\022\013\n\003lat\030\001 \001(\001\022\014\n\004long\030\002 \001(\001\"\2143\n\007Message" +
      "\022!\n\004type\030\001 \001(\0162\023.im.v1.Message.Type\022\014\n\004t" +
      "ext\030\002 \001(\t\022!\n\004file\030\003 \003(\0132\023.im.v1.Message.F" +
      "ile\022\'\n\007forward\030\004 \001(\0132\026.im.v1.Message.For" +
      "ward\022\'\n\007replied\030\005 \001(\0132\026.im.v1.Message.Rep" +
      "lied\022%\n\003ogp\030\006 \001(\0132\030.im.v1.OpenGraphProtoc" +
      "ol\022\'\n\013coordinates\030\007 \003(\0132\022.im.v1.Coordinat" +
      "es\022\'\n\007channel\030\010 \001(\0162\026.im.v1.Message.Chann" +
      "el\022)\n\010advanced\030\t \003(\0132\027.im.v1.Message.Adva" +
      "nced\0220\n\014prechat_info\030\n \001(\0132\032.im.v1.Messag" +
      "e.PrechatInfo\022#\n\005email\030\013 \001(\0132\024.im.v1.Mess" +
      "age.Email\022-\n\ntranscript\030\014 \001(\0132\031.im.v1.Mes" +
      "sage.Transcript\022\'\n\007contact\030\r \001(\0132\026.im.v1." +
      "Message.Contact\022\017\n\007payload\030\016 \001(\t\022\027\n\003acl\030\017" +
      " \001(\0132\n.im.v1.ACL\022\022\n\nis_private\030\020 \001(\010\022\'\n\013" +
      "translation\030\021 \001(\0132\022.im.v1.Translation\022(\n\f" +
      "chat_summary\030\022 \001(\0132\022.im.v1.ChatSummary\022\024\n\f" +
      "is_streaming\030\023 \001(\010\022\037\n\003sms\030\024 \001(\0132\022.im.v1.M" +
      "essage.SMS\032#\n\007Contact\022\013\n\003eid\030\001 \001(\t\022\013\n\003url" +
      "\030\002 \001(\t\032\314\004\n\004File\022&\n\004type\030\001 \001(\0162\030.im.v1.Mes" +
      "sage.File.Type\022\n\n\002id\030\002 \001(\t\022\021\n\tmime_type\030" +
      "\003 \001(\t\022\014\n\004size\030\004 \001(\003\022\024\n\014download_url\030\005 \001(\t" +
      "\022\023\n\013preview_url\030\006 \001(\t\022\020\n\010duration\030\007 \001(\003\022\014" +
      "\n\004name\030\010 \001(\t\022B\n\020download_headers\030\t \003(\0132(." +
      "im.v1.Message.File.DownloadHeadersEntry\022@" +
      "\n\017preview_headers\030\n \003(\0132\'.im.v1.Message.F" +
      "ile.PreviewHeadersEntry\022 \n\030download_expir" +
      "e_milli_ts\030\013 \001(\003\022\037\n\027preview_expire_milli_" +
      "ts\030\014 \001(\003\0326\n\024DownloadHeadersEntry\022\013\n\003key\030" +
      "\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\0325\n\023PreviewHeader" +
      "sEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\"l" +
      "\n\004Type\022\020\n\014TYPE_INVALID\020\000\022\016\n\nTYPE_IMAGE\020\001\022" +
      "\016\n\nTYPE_VIDEO\020\002\022\016\n\nTYPE_AUDIO\020\003\022\016\n\nTYPE_OT" +
      "HER\020\004\022\022\n\016TYPE_VOICEMAIL\020\005\032c\n\007Forward\022\020\n\010f" +
      "rom_eid\030\001 \001(\t\022\021\n\tfrom_room\030\002 \001(\t\022\026\n\016from" +
      "_room_type\030\003 \001(\003\022\033\n\023from_room_is_public\030\004" +
      " \001(\010\032\352\002\n\007Replied\022\022\n\nsender_eid\030\001 \001(\t\022%\n\n" +
      "event_type\030\002 \001(\0162\021.im.v1.Event.Type\022%\n\010ms" +
      "g_type\030\003 \001(\0162\023.im.v1.Message.Type\022\014\n\004text" +
      "\030\004 \001(\t\022!\n\004file\030\005 \001(\0132\023.im.v1.Message.File" +
      "\022\022\n\nfile_count\030\006 \001(\003\022\017\n\007deleted\030\007 \001(\010\022\020\n\010" +
      "event_id\030\010 \001(\t\022\014\n\004hide\030\t \001(\010\022\017\n\007updated\030" +
      "\n \001(\010\022\022\n\ndeleted_at\030\013 \001(\003\022\022\n\nupdated_at\030" +
      "\014 \001(\003\022\020\n\010retained\030\r \001(\010\022\023\n\013retained_at\030\016" +
      " \001(\003\022\'\n\013translation\030\017 \001(\0132\022.im.v1.Transl" +
      "ation\032\362\001\n\007IcsInfo\022\022\n\nstart_time\030\001 \001(\003\022\020\n" +
      "\010end_time\030\002 \001(\003\022\017\n\007subject\030\003 \001(\t\022\023\n\013descr" +
      "iption\030\004 \001(\t\022\021\n\tconf_link\030\005 \001(\t\0228\n\014parti" +
      "cipants\030\006 \003(\0132\".im.v1.Message.IcsInfo.Par" +
      "ticipant\022\022\n\nalert_time\030\007 \001(\003\032:\n\013Particip" +
      "ant\022\013\n\003eid\030\001 \001(\t\022\r\n\005email\030\002 \001(\t\022\017\n\007is_hos" +
      "t\030\003 \001(\010\0328\n\020ScheduleConfInfo\022\023\n\013schedule_" +
      "id\030\001 \001(\t\022\017\n\007room_id\030\002 \001(\t\032\243\007\n\010Advanced\022*" +
      "\n\004type\030\001 \001(\0162\034.im.v1.Message.Advanced.Typ" +
      "e\022.\n\006action\030\002 \001(\0132\036.im.v1.Message.Advance" +
      "d.Action\022&\n\005items\030\003 \003(\0132\027.im.v1.Message.A" +
      "dvanced\022\r\n\005title\030\004 \001(\t\022\014\n\004text\030\005 \001(\t\022\020\n\010f" +
      "ile_url\030\006 \001(\t\022\027\n\003acl\030\007 \001(\0132\n.im.v1.ACL\022\016\n" +
      "\006footer\030\010 \001(\t\022\032\n\022accessibility_text\030\t \001(" +
      "\t\022\020\n\010synonyms\030\n \003(\t\032\330\003\n\006Action\0221\n\004type\030\001" +
      " \001(\0162#.im.v1.Message.Advanced.Action.Type" +
      "\022\014\n\004text\030\002 \001(\t\022\013\n\003url\030\003 \001(\t\022\r\n\005phone\030\004 \001(" +
      "\t\022\026\n\016transfer_staff\030\005 \001(\t\022\024\n\014transfer_ta" +
      "g\030\006 \001(\t\022\017\n\007payload\030\007 \001(\t\022(\n\010ics_info\030\010 \001" +
      "(\0132\026.im.v1.Message.IcsInfo\022;\n\022schedule_co" +
      "nf_info\030\t \001(\0132\037.im.v1.Message.ScheduleCon" +
      "fInfo\"\312\001\n\004Type\022\020\n\014TYPE_INVALID\020\000\022\021\n\rTYPE" +
      "_POSTBACK\020\001\022\021\n\rTYPE_OPEN_URL\020\002\022\022\n\016TYPE_CA" +
      "LL_PSTN\020\003\022\020\n\014TYPE_CALL_MC\020\010\022\031\n\025TYPE_TRANS" +
      "FER_INQUIRY\020\t\022\026\n\022TYPE_CLOSE_INQUIRY\020\n\022\025\n\021" +
      "TYPE_ICS_GENERATE\020\013\022\032\n\026TYPE_ADD_SCHEDULE" +
      "_CONF\020\014\"\261\001\n\004Type\022\020\n\014TYPE_INVALID\020\000\022\017\n\013TYP" +
      "E_BUBBLE\020\001\022\021\n\rTYPE_CAROUSEL\020\002\022\024\n\020TYPE_QUIC" +
      "K_REPLY\020\003\022\r\n\tTYPE_LIST\020\004\022\r\n\tTYPE_TEXT\020\t\022\016" +
      "\n\nTYPE_IMAGE\020\n\022\016\n\nTYPE_VIDEO\020\013\022\017\n\013TYPE_BUT" +
      "TON\020\014\022\016\n\nTYPE_AUDIO\020\r\032\244\021\n\013PrechatInfo\0221\n\006" +
      "source\030\001 \001(\0132!.im.v1.Message.PrechatInfo." +
      "Source\0223\n\007prechat\030\002 \001(\0132\".im.v1.Message.P" +
      "rechatInfo.Prechat\022<\n\014omni_profile\030\003 \001(\0132" +
      "&.im.v1.Message.PrechatInfo.OmniProfile\022H" +
      "\n\020meta_data_fields\030\004 \003(\0132..im.v1.Message." +
      "PrechatInfo.MetaDataFieldDetail\032\366\010\n\006Sour" +
      "ce\0224\n\004type\030\001 \001(\0162&.im.v1.Message.PrechatI" +
      "nfo.Source.Type\022:\n\007weblink\030\002 \001(\0132).im.v1" +
      ".Message.PrechatInfo.Source.Weblink\022<\n\010ca" +
      "mpaign\030\003 \001(\0132*.im.v1.Message.PrechatInfo." +
      "Source.Campaign\0222\n\003tag\030\004 \001(\0132%.im.v1.Mess" +
      "age.PrechatInfo.Source.Tag\022<\n\010tollfree\030\006 " +
      "\001(\0132*.im.v1.Message.PrechatInfo.Source.Tol" +
      "lFree\0224\n\004omni\030\007 \001(\0132&.im.v1.Message.Prech" +
      "atInfo.Source.OMNI\022:\n\007journey\030\010 \003(\0132).im" +
      ".v1.Message.PrechatInfo.Source.Journey\0329\n" +
      "\010Campaign\022\014\n\004name\030\001 \001(\t\022\014\n\004date\030\002 \001(\t\022\021\n\t" +
      "staff_eid\030\003 \001(\t\032\036\n\007Weblink\022\023\n\013weblink_ur" +
      "l\030\001 \001(\t\032\023\n\003Tag\022\014\n\004name\030\001 \001(\t\032\"\n\010TollFree\022" +
      "\026\n\016virtual_number\030\001 \001(\t\032Y\n\004OMNI\022$\n\004type\030" +
      "\001 \001(\0162\026.im.v1.Message.Channel\022\024\n\014channel" +
      "_name\030\002 \001(\t\022\025\n\rplatform_name\030\003 \001(\t\032\252\002\n\007J" +
      "ourney\022\014\n\004type\030\001 \001(\t\022\r\n\005start\030\002 \001(\003\022B\n\007co" +
      "ntent\030\003 \001(\01321.im.v1.Message.PrechatInfo.S" +
      "ource.Journey.Content\032\275\001\n\007Content\022\023\n\013tran" +
      "sfer_to\030\001 \001(\t\022\021\n\tmenu_name\030\002 \001(\t\022\020\n\010keyp" +
      "ress\030\003 \001(\t\022\033\n\023display_case_number\030\004 \001(\t\022" +
      "\025\n\rcaller_number\030\005 \001(\t\022\032\n\022access_number_" +
      "name\030\006 \001(\t\022\025\n\raccess_number\030\007 \001(\t\022\021\n\tdat" +
      "a_name\030\010 \001(\t\"\273\001\n\004Type\022\020\n\014TYPE_INVALID\020\000\022\021" +
      "\n\rTYPE_CAMPAIGN\020\001\022\014\n\010TYPE_TAG\020\002\022\017\n\013TYPE_DI" +
      "RECT\020\003\022\021\n\rTYPE_TOLLFREE\020\004\022\020\n\014TYPE_WEBLINK" +
      "\020\005\022\r\n\tTYPE_OMNI\020\006\022\024\n\020TYPE_LIVESUPPORT\020\007\022\020" +
      "\n\014TYPE_JOURNEY\020\010\022\023\n\017TYPE_SMART_CALL\020\t\032\352\004\n" +
      "\007Prechat\022\013\n\003eid\030\001 \001(\t\022\021\n\tlast_name\030\002 \001(\t\022" +
      "\024\n\014company_name\030\003 \001(\t\022\022\n\ndepartment\030\004 \001(\t" +
      "\022\022\n\nfirst_name\030\005 \001(\t\022\021\n\tjob_title\030\006 \001(\t\022\017" +
      "\n\007subject\030\007 \001(\t\022\017\n\007message\030\010 \001(\t\022\014\n\004icon\030" +
      "\t \001(\t\022>\n\006phones\030\n \003(\0132..im.v1.Message.Pre" +
      "chatInfo.Prechat.PhoneDetail\022>\n\006emails\030\013 " +
      "\003(\0132..im.v1.Message.PrechatInfo.Prechat.Em" +
      "ailDetail\022\013\n\003url\030\014 \001(\t\022\021\n\tsubdomain\030\r \001(\t" +
      "\022Q\n\023custom_field_detail\030\016 \003(\01324.im.v1.Mes" +
      "sage.PrechatInfo.Prechat.CustomFieldDetai" +
      "l\032.\n\013PhoneDetail\022\r\n\005phone\030\001 \001(\t\022\020\n\010verifi" +
      "ed\030\002 \001(\010\032.\n\013EmailDetail\022\r\n\005email\030\001 \001(\t\022\020" +
      "\n\010verified\030\002 \001(\010\032k\n\021CustomFieldDetail\022\021\n\t" +
      "field_key\030\001 \001(\t\022\022\n\nfield_type\030\002 \001(\t\022\014\n\004n" +
      "ame\030\003 \001(\t\022\r\n\005value\030\004 \001(\t\022\022\n\ncreated_at\030\005" +
      " \001(\t\032\205\001\n\013OmniProfile\022\014\n\004name\030\001 \001(\t\022\021\n\tla" +
      "st_name\030\002 \001(\t\022\022\n\nfirst_name\030\003 \001(\t\022\r\n\005phon" +
      "e\030\004 \001(\t\022\022\n\navatar_url\030\005 \001(\t\022\016\n\006locale\030\006 \001" +
      "(\t\022\016\n\006gender\030\007 \001(\t\0327\n\023MetaDataFieldDetail" +
      "\022\021\n\tfield_key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t\032\272\003\n\005Em" +
      "ail\022\017\n\007subject\030\001 \001(\t\022+\n\004from\030\002 \001(\0132\035.im.v" +
      "1.Message.Email.UserInfo\022)\n\002to\030\003 \003(\0132\035.im" +
      ".v1.Message.Email.UserInfo\022)\n\002cc\030\004 \003(\0132\035" +
      ".im.v1.Message.Email.UserInfo\022*\n\003bcc\030\005 \003" +
      "(\0132\035.im.v1.Message.Email.UserInfo\022\022\n\nmess" +
      "age_id\030\006 \001(\t\022\023\n\013in_reply_to\030\007 \001(\t\022\022\n\nrefe" +
      "rences\030\010 \003(\t\022\022\n\nplain_body\030\t \001(\t\022\021\n\thtml_" +
      "body\030\n \001(\t\022(\n\013attachments\030\013 \003(\0132\023.im.v1.M" +
      "essage.File\022\034\n\024exceed_storage_quota\030\014 \001(\010" +
      "\022\032\n\022dkim_verify_failed\030\r \001(\010\032)\n\010UserInfo\022" +
      "\014\n\004name\030\001 \001(\t\022\017\n\007address\030\002 \001(\t\032\357\001\n\003SMS\022\014\n" +
      "\004text\030\001 \001(\t\022\021\n\ttext_size\030\002 \001(\003\022\020\n\010encodin" +
      "g\030\003 \001(\t\022\017\n\007sms_ids\030\004 \003(\t\022\017\n\007segment\030\005 \001(\003" +
      "\022\016\n\006sender\030\006 \001(\t\022\021\n\trecipient\030\007 \001(\t\022\023\n\013se" +
      "nder_info\030\010 \001(\t\022\026\n\016recipient_info\030\t \001(\t\022\036" +
      "\n\026recipient_country_code\030\n \001(\t\022\016\n\006status\030" +
      "\013 \001(\t\022\023\n\013campaign_id\030\014 \001(\t\032y\n\nTranscript\022" +
      "\030\n\020is_transcripting\030\001 \001(\010\022\031\n\021transcript_r" +
      "esult\030\002 \001(\t\022\035\n\025transcript_error_code\030\003 \001(" +
      "\003\022\027\n\017transcript_code\030\004 \001(\t\"\367\001\n\004Type\022\020\n\014TY" +
      "PE_INVALID\020\000\022\r\n\tTYPE_TEXT\020\001\022\r\n\tTYPE_FILE\020" +
      "\002\022\021\n\rTYPE_LOCATION\020\003\022\024\n\020TYPE_UNSUPPORTED\020" +
      "\004\022\021\n\rTYPE_ADVANCED\020\005\022\020\n\014TYPE_PRECHAT\020\006\022\016\n" +
      "\nTYPE_EMAIL\020\007\022\025\n\021TYPE_CHANNEL_INFO\020\010\022\020\n\014T" +
      "YPE_CONTACT\020\t\022\024\n\020TYPE_TRANSLATION\020\n\022\024\n\020TY" +
      "PE_CHATSUMMARY\020\013\022\014\n\010TYPE_SMS\020\014\"\331\001\n\007Channe" +
      "l\022\023\n\017CHANNEL_INVALID\020\000\022\020\n\014CHANNEL_M800\020\001\022\024" +
      "\n\020CHANNEL_FACEBOOK\020\002\022\024\n\020CHANNEL_WHATSAPP\020" +
      "\003\022\022\n\016CHANNEL_WECHAT\020\004\022\020\n\014CHANNEL_LINE\020\005\022\025" +
      "\n\021CHANNEL_GOOGLEBIZ\020\006\022\026\n\022CHANNEL_THIRDPAR" +
      "TY\020\007\022\021\n\rCHANNEL_EMAIL\020\010\022\023\n\017CHANNEL_WOZTEL" +
      "L\020\t\"\242\001\n\021OpenGraphProtocol\022\013\n\003url\030\001 \001(\t\022\r\n" +
      "\005title\030\002 \001(\t\022\014\n\004type\030\003 \001(\t\022\021\n\tsite_name\030\004" +
      " \001(\t\022\023\n\013description\030\005 \001(\t\022\r\n\005image\030\006 \003(\t\022" +
      "\r\n\005video\030\007 \003(\t\022\r\n\005audio\030\010 \003(\t\022\016\n\006source\030\t" +
      " \001(\t\"1\n\003ACL\022\025\n\rblock_visitor\030\001 \001(\010\022\023\n\013blo" +
      "ck_staff\030\002 \001(\010\"\320\004\n\013Translation\022\030\n\020should_" +
      "translate\030\001 \001(\010\022\033\n\023translation_success\030\002 " +
      "\001(\010\0228\n\013translation\030\003 \003(\0132#.im.v1.Translat" +
      "ion.TranslationEntry\022\023\n\013visitor_eid\030\004 \001(\t" +
      "\022\030\n\020visitor_language\030\005 \001(\t\022\026\n\016room_langua" +
      "ges\030\006 \003(\t\022\031\n\021max_room_language\030\007 \001(\003\022I\n\024pa" +
      "rticipant_language\030\010 \003(\0132+.im.v1.Translat" +
      "ion.ParticipantLanguageEntry\022\020\n\010provider" +
      "\030\t \001(\t\022\031\n\021translate_seconds\030\n \001(\003\022\025\n\rerr" +
      "or_message\030\013 \001(\t\022:\n\014notification\030\014 \003(\0132$." +
      "im.v1.Translation.NotificationEntry\0322\n\020Tr" +
      "anslationEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(" +
      "\t:\0028\001\032:\n\030ParticipantLanguageEntry\022\013\n\003key" +
      "\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\0323\n\021Notificatio" +
      "nEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\"\301\002" +
      "\n\013ChatSummary\022)\n\006status\030\001 \001(\0162\031.im.v1.Ch" +
      "atSummary.Status\022\016\n\006result\030\002 \001(\t\022%\n\004type" +
      "\030\003 \001(\0162\027.im.v1.ChatSummary.Type\022\022\n\nerror" +
      "_code\030\004 \001(\003\022\025\n\rerror_message\030\005 \001(\t\"X\n\006St" +
      "atus\022\022\n\016STATUS_INVALID\020\000\022\025\n\021STATUS_PROCESS" +
      "ING\020\001\022\022\n\016STATUS_SUCCESS\020\002\022\017\n\013STATUS_FAIL\020" +
      "\003\"K\n\004Type\022\020\n\014TYPE_INVALID\020\000\022\r\n\tTYPE_TEXT" +
      "\020\001\022\r\n\tTYPE_CALL\020\002\022\023\n\017TYPE_CONFERENCE\020\003B4" +
      "\n\tcom.im.v1B\007ImProtoP\001Z\006./imv1\242\002\003IXX\252\002\005Im" +
      ".V1\312\002\005Im\\V1b\006proto3"
    };
    // Parses descriptorData into the FileDescriptor that every lookup below starts from. The
    // dependency array is empty, so every type the schema refers to must be defined in this same
    // data. An unresolved reference would make the build throw during class initialization.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Index 0 of getMessageTypes is the first message type in the parsed schema. Every top-level
    // lookup in this block uses this same position-based pattern, so the indices must follow the
    // order of the types in descriptorData, not alphabetical or field order.
    internal_static_im_v1_Event_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are matched to Event's fields by position, not by lookup. The array holds 21 names,
    // from Version to Hide; the trailing comma adds no element. Inserting, dropping or reordering
    // a name shifts every later field onto the wrong accessor. The mismatch only surfaces when the
    // library resolves the accessors.
    internal_static_im_v1_Event_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Event_descriptor,
        new String[] { "Version", "Id", "Type", "Ts", "From", "To", "Seq", "Msg", "Response", "Login", "PlainText", "Notification", "Volatile", "Service", "Context", "Ogp", "ReplySeqs", "CheckId", "DisplayInfo", "Retry", "Hide", });
    // First nested type of Event. This direct read of the blank final Event descriptor field
    // compiles only because that field is definitely assigned above; moving this statement higher
    // would be a compile error.
    internal_static_im_v1_Event_ContextEntry_descriptor =
      internal_static_im_v1_Event_descriptor.getNestedTypes().get(0);
    // A two-field Key/Value pair type; the same Key and Value names recur below for each of File's
    // header types and for the three pair types under Translation.
    internal_static_im_v1_Event_ContextEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Event_ContextEntry_descriptor,
        new String[] { "Key", "Value", });
    // DisplayInfo is top-level index 1, directly after Event.
    internal_static_im_v1_DisplayInfo_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Five names, RoomType through StyledText, one per DisplayInfo field in declaration order.
    internal_static_im_v1_DisplayInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_DisplayInfo_descriptor,
        new String[] { "RoomType", "RoomName", "SenderName", "AvatarUrl", "StyledText", });
    // To is top-level index 2.
    internal_static_im_v1_To_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Eight names for To. Several, such as Eid, Device, Seq and Ts, also appear in other tables,
    // but each table is bound to its own descriptor, so identical names in different tables never
    // interfere.
    internal_static_im_v1_To_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_To_descriptor,
        new String[] { "Room", "Eid", "Device", "Seq", "Ts", "Hid", "Inquiry", "Whiteboard", });
    // From is top-level index 3.
    internal_static_im_v1_From_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // Eight names, Eid through OmniType; the first two match To's Eid and Device by name but
    // belong to From's own fields.
    internal_static_im_v1_From_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_From_descriptor,
        new String[] { "Eid", "Device", "Service", "Entry", "Region", "System", "Session", "OmniType", });
    // Response is top-level index 4.
    internal_static_im_v1_Response_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // Three names. "Message" here names a field of Response and has nothing to do with the Message
    // type at top-level index 10.
    internal_static_im_v1_Response_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Response_descriptor,
        new String[] { "Code", "Message", "Id", });
    // Login is top-level index 5.
    internal_static_im_v1_Login_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // Six names, AuthVersion through Otp, in Login's field order.
    internal_static_im_v1_Login_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Login_descriptor,
        new String[] { "AuthVersion", "Eid", "Device", "Platform", "Service", "Otp", });
    // Notification is top-level index 6; it is a separate type from the Notification field names
    // used in Event's and Translation's tables.
    internal_static_im_v1_Notification_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // Four names; OriginEid and OriginRoom follow Eid and Room in field order.
    internal_static_im_v1_Notification_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Notification_descriptor,
        new String[] { "Eid", "Room", "OriginEid", "OriginRoom", });
    // Coordinate, top-level index 7, differs from Coordinates at index 9 by a single letter.
    // Swapping the two indices would bind each type's table to the other's fields without any
    // compile error.
    internal_static_im_v1_Coordinate_descriptor =
      getDescriptor().getMessageTypes().get(7);
    // Two names, X and Y.
    internal_static_im_v1_Coordinate_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Coordinate_descriptor,
        new String[] { "X", "Y", });
    // Volatile is top-level index 8.
    internal_static_im_v1_Volatile_descriptor =
      getDescriptor().getMessageTypes().get(8);
    // Nine names, Type through AutoHide. Points is the fourth entry, at index 3, and keeps that
    // slot only while the names stay in field order.
    internal_static_im_v1_Volatile_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Volatile_descriptor,
        new String[] { "Type", "Duration", "Text", "Points", "Color", "Width", "Deleted", "Updated", "AutoHide", });
    // Coordinates is top-level index 9, two slots after Coordinate.
    internal_static_im_v1_Coordinates_descriptor =
      getDescriptor().getMessageTypes().get(9);
    // Two names, Lat and Long; Long is used as written, and its match with the Java type name does
    // not matter because it is only a string.
    internal_static_im_v1_Coordinates_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Coordinates_descriptor,
        new String[] { "Lat", "Long", });
    // Message is top-level index 10, after which the top-level list resumes at 11 with
    // OpenGraphProtocol.
    internal_static_im_v1_Message_descriptor =
      getDescriptor().getMessageTypes().get(10);
    // Twenty names, Type through Sms, the largest top-level table here after Event's 21. Sms is
    // the last entry and the only name in this table with lower-case letters after its first.
    internal_static_im_v1_Message_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_descriptor,
        new String[] { "Type", "Text", "File", "Forward", "Replied", "Ogp", "Coordinates", "Channel", "Advanced", "PrechatInfo", "Email", "Transcript", "Contact", "Payload", "Acl", "IsPrivate", "Translation", "ChatSummary", "IsStreaming", "Sms", });
    // Contact is nested index 0 of Message; every lookup from here through Transcript reads
    // Message's nested list, so the Message descriptor must already be assigned.
    internal_static_im_v1_Message_Contact_descriptor =
      internal_static_im_v1_Message_descriptor.getNestedTypes().get(0);
    // Two names, Eid and Url.
    internal_static_im_v1_Message_Contact_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_Contact_descriptor,
        new String[] { "Eid", "Url", });
    // File is nested index 1 of Message.
    internal_static_im_v1_Message_File_descriptor =
      internal_static_im_v1_Message_descriptor.getNestedTypes().get(1);
    // Twelve names for File. DownloadHeaders and PreviewHeaders sit at positions 8 and 9, followed
    // by the two expiry fields at 10 and 11.
    internal_static_im_v1_Message_File_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_File_descriptor,
        new String[] { "Type", "Id", "MimeType", "Size", "DownloadUrl", "PreviewUrl", "Duration", "Name", "DownloadHeaders", "PreviewHeaders", "DownloadExpireMilliTs", "PreviewExpireMilliTs", });
    // First nested type of File, looked up from the File descriptor assigned just above, so it is
    // two levels below the top.
    internal_static_im_v1_Message_File_DownloadHeadersEntry_descriptor =
      internal_static_im_v1_Message_File_descriptor.getNestedTypes().get(0);
    // Key/Value pair table for the download headers.
    internal_static_im_v1_Message_File_DownloadHeadersEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_File_DownloadHeadersEntry_descriptor,
        new String[] { "Key", "Value", });
    // Second nested type of File, index 1; swapping this with the index 0 lookup above would
    // attach each header table to the other's descriptor.
    internal_static_im_v1_Message_File_PreviewHeadersEntry_descriptor =
      internal_static_im_v1_Message_File_descriptor.getNestedTypes().get(1);
    // Key/Value pair table for the preview headers; its names match the download table's, but it
    // is bound to a different descriptor.
    internal_static_im_v1_Message_File_PreviewHeadersEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_File_PreviewHeadersEntry_descriptor,
        new String[] { "Key", "Value", });
    // Forward is nested index 2 of Message.
    internal_static_im_v1_Message_Forward_descriptor =
      internal_static_im_v1_Message_descriptor.getNestedTypes().get(2);
    // Four names, FromEid through FromRoomIsPublic.
    internal_static_im_v1_Message_Forward_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_Forward_descriptor,
        new String[] { "FromEid", "FromRoom", "FromRoomType", "FromRoomIsPublic", });
    // Replied is nested index 3 of Message.
    internal_static_im_v1_Message_Replied_descriptor =
      internal_static_im_v1_Message_descriptor.getNestedTypes().get(3);
    // Fifteen names for Replied, SenderEid through Translation. Timestamp-style entries such as
    // DeletedAt and UpdatedAt each follow their flag, and RetainedAt follows Retained.
    internal_static_im_v1_Message_Replied_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_Replied_descriptor,
        new String[] { "SenderEid", "EventType", "MsgType", "Text", "File", "FileCount", "Deleted", "EventId", "Hide", "Updated", "DeletedAt", "UpdatedAt", "Retained", "RetainedAt", "Translation", });
    // IcsInfo is nested index 4 of Message and is itself the parent of Participant.
    internal_static_im_v1_Message_IcsInfo_descriptor =
      internal_static_im_v1_Message_descriptor.getNestedTypes().get(4);
    // Seven names. Participants is at position 5, before AlertTime, following field order rather
    // than grouping.
    internal_static_im_v1_Message_IcsInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_IcsInfo_descriptor,
        new String[] { "StartTime", "EndTime", "Subject", "Description", "ConfLink", "Participants", "AlertTime", });
    // Participant is nested index 0 of IcsInfo, so it resolves only after the IcsInfo descriptor
    // line above.
    internal_static_im_v1_Message_IcsInfo_Participant_descriptor =
      internal_static_im_v1_Message_IcsInfo_descriptor.getNestedTypes().get(0);
    // Three names, Eid, Email and IsHost.
    internal_static_im_v1_Message_IcsInfo_Participant_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_IcsInfo_Participant_descriptor,
        new String[] { "Eid", "Email", "IsHost", });
    // ScheduleConfInfo is nested index 5 of Message, between IcsInfo at 4 and Advanced at 6.
    internal_static_im_v1_Message_ScheduleConfInfo_descriptor =
      internal_static_im_v1_Message_descriptor.getNestedTypes().get(5);
    // Two names, ScheduleId and RoomId.
    internal_static_im_v1_Message_ScheduleConfInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_ScheduleConfInfo_descriptor,
        new String[] { "ScheduleId", "RoomId", });
    // Advanced is nested index 6 of Message.
    internal_static_im_v1_Message_Advanced_descriptor =
      internal_static_im_v1_Message_descriptor.getNestedTypes().get(6);
    // Ten names, Type through Synonyms. Items follows Action at position 2 and Acl sits at
    // position 6.
    internal_static_im_v1_Message_Advanced_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_Advanced_descriptor,
        new String[] { "Type", "Action", "Items", "Title", "Text", "FileUrl", "Acl", "Footer", "AccessibilityText", "Synonyms", });
    // Action is nested index 0 of Advanced, read from the Advanced descriptor assigned above.
    internal_static_im_v1_Message_Advanced_Action_descriptor =
      internal_static_im_v1_Message_Advanced_descriptor.getNestedTypes().get(0);
    // Nine names. IcsInfo and ScheduleConfInfo here are field names of Action, matched by position
    // 7 and 8, and are distinct from the nested descriptors of the same names under Message.
    internal_static_im_v1_Message_Advanced_Action_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_Advanced_Action_descriptor,
        new String[] { "Type", "Text", "Url", "Phone", "TransferStaff", "TransferTag", "Payload", "IcsInfo", "ScheduleConfInfo", });
    // PrechatInfo is nested index 7 of Message and is the parent of the deepest chain in this
    // block.
    internal_static_im_v1_Message_PrechatInfo_descriptor =
      internal_static_im_v1_Message_descriptor.getNestedTypes().get(7);
    // Four names, Source through MetaDataFields; MetaDataFields is a field name and differs from
    // the nested type name MetaDataFieldDetail.
    internal_static_im_v1_Message_PrechatInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_PrechatInfo_descriptor,
        new String[] { "Source", "Prechat", "OmniProfile", "MetaDataFields", });
    // Source is nested index 0 of PrechatInfo and the parent of six nested types, indices 0
    // through 5.
    internal_static_im_v1_Message_PrechatInfo_Source_descriptor =
      internal_static_im_v1_Message_PrechatInfo_descriptor.getNestedTypes().get(0);
    // Seven names. Weblink is field position 1 while Campaign is position 2, but the nested types
    // below put Campaign at index 0 and Weblink at 1. Field order and nested type order are
    // separate lists, and each lookup must follow its own. Tollfree is spelled as written here,
    // and that casing is not interchangeable with the TollFree type.
    internal_static_im_v1_Message_PrechatInfo_Source_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_PrechatInfo_Source_descriptor,
        new String[] { "Type", "Weblink", "Campaign", "Tag", "Tollfree", "Omni", "Journey", });
    // Campaign is nested index 0 of Source.
    internal_static_im_v1_Message_PrechatInfo_Source_Campaign_descriptor =
      internal_static_im_v1_Message_PrechatInfo_Source_descriptor.getNestedTypes().get(0);
    // Three names, Name, Date and StaffEid.
    internal_static_im_v1_Message_PrechatInfo_Source_Campaign_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_PrechatInfo_Source_Campaign_descriptor,
        new String[] { "Name", "Date", "StaffEid", });
    // Weblink is nested index 1 of Source.
    internal_static_im_v1_Message_PrechatInfo_Source_Weblink_descriptor =
      internal_static_im_v1_Message_PrechatInfo_Source_descriptor.getNestedTypes().get(1);
    // A single name, WeblinkUrl.
    internal_static_im_v1_Message_PrechatInfo_Source_Weblink_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_PrechatInfo_Source_Weblink_descriptor,
        new String[] { "WeblinkUrl", });
    // Tag is nested index 2 of Source.
    internal_static_im_v1_Message_PrechatInfo_Source_Tag_descriptor =
      internal_static_im_v1_Message_PrechatInfo_Source_descriptor.getNestedTypes().get(2);
    // A single name, Name.
    internal_static_im_v1_Message_PrechatInfo_Source_Tag_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_PrechatInfo_Source_Tag_descriptor,
        new String[] { "Name", });
    // TollFree is nested index 3 of Source.
    internal_static_im_v1_Message_PrechatInfo_Source_TollFree_descriptor =
      internal_static_im_v1_Message_PrechatInfo_Source_descriptor.getNestedTypes().get(3);
    // A single name, VirtualNumber.
    internal_static_im_v1_Message_PrechatInfo_Source_TollFree_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_PrechatInfo_Source_TollFree_descriptor,
        new String[] { "VirtualNumber", });
    // OMNI is nested index 4 of Source.
    internal_static_im_v1_Message_PrechatInfo_Source_OMNI_descriptor =
      internal_static_im_v1_Message_PrechatInfo_Source_descriptor.getNestedTypes().get(4);
    // Three names, Type, ChannelName and PlatformName.
    internal_static_im_v1_Message_PrechatInfo_Source_OMNI_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_PrechatInfo_Source_OMNI_descriptor,
        new String[] { "Type", "ChannelName", "PlatformName", });
    // Journey is nested index 5, the last nested type of Source.
    internal_static_im_v1_Message_PrechatInfo_Source_Journey_descriptor =
      internal_static_im_v1_Message_PrechatInfo_Source_descriptor.getNestedTypes().get(5);
    // Three names, Type, Start and Content. Content is a field here and also the name of Journey's
    // nested type below.
    internal_static_im_v1_Message_PrechatInfo_Source_Journey_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_PrechatInfo_Source_Journey_descriptor,
        new String[] { "Type", "Start", "Content", });
    // Content is nested index 0 of Journey, four levels below the file: Message, PrechatInfo,
    // Source, Journey.
    internal_static_im_v1_Message_PrechatInfo_Source_Journey_Content_descriptor =
      internal_static_im_v1_Message_PrechatInfo_Source_Journey_descriptor.getNestedTypes().get(0);
    // Eight names, TransferTo through DataName, in Content's field order.
    internal_static_im_v1_Message_PrechatInfo_Source_Journey_Content_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_PrechatInfo_Source_Journey_Content_descriptor,
        new String[] { "TransferTo", "MenuName", "Keypress", "DisplayCaseNumber", "CallerNumber", "AccessNumberName", "AccessNumber", "DataName", });
    // Prechat is nested index 1 of PrechatInfo, read again from the PrechatInfo descriptor after
    // the whole Source subtree is done.
    internal_static_im_v1_Message_PrechatInfo_Prechat_descriptor =
      internal_static_im_v1_Message_PrechatInfo_descriptor.getNestedTypes().get(1);
    // Fourteen names for Prechat. Phones and Emails are at positions 9 and 10, and
    // CustomFieldDetail closes the list at 13.
    internal_static_im_v1_Message_PrechatInfo_Prechat_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_PrechatInfo_Prechat_descriptor,
        new String[] { "Eid", "LastName", "CompanyName", "Department", "FirstName", "JobTitle", "Subject", "Message", "Icon", "Phones", "Emails", "Url", "Subdomain", "CustomFieldDetail", });
    // PhoneDetail is nested index 0 of Prechat.
    internal_static_im_v1_Message_PrechatInfo_Prechat_PhoneDetail_descriptor =
      internal_static_im_v1_Message_PrechatInfo_Prechat_descriptor.getNestedTypes().get(0);
    // Two names, Phone and Verified.
    internal_static_im_v1_Message_PrechatInfo_Prechat_PhoneDetail_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_PrechatInfo_Prechat_PhoneDetail_descriptor,
        new String[] { "Phone", "Verified", });
    // EmailDetail is nested index 1 of Prechat.
    internal_static_im_v1_Message_PrechatInfo_Prechat_EmailDetail_descriptor =
      internal_static_im_v1_Message_PrechatInfo_Prechat_descriptor.getNestedTypes().get(1);
    // Two names, Email and Verified; Verified here belongs to EmailDetail, not to PhoneDetail.
    internal_static_im_v1_Message_PrechatInfo_Prechat_EmailDetail_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_PrechatInfo_Prechat_EmailDetail_descriptor,
        new String[] { "Email", "Verified", });
    // CustomFieldDetail is nested index 2 of Prechat, the last of its three nested types.
    internal_static_im_v1_Message_PrechatInfo_Prechat_CustomFieldDetail_descriptor =
      internal_static_im_v1_Message_PrechatInfo_Prechat_descriptor.getNestedTypes().get(2);
    // Five names, FieldKey through CreatedAt.
    internal_static_im_v1_Message_PrechatInfo_Prechat_CustomFieldDetail_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_PrechatInfo_Prechat_CustomFieldDetail_descriptor,
        new String[] { "FieldKey", "FieldType", "Name", "Value", "CreatedAt", });
    // OmniProfile is nested index 2 of PrechatInfo, after Source at 0 and Prechat at 1.
    internal_static_im_v1_Message_PrechatInfo_OmniProfile_descriptor =
      internal_static_im_v1_Message_PrechatInfo_descriptor.getNestedTypes().get(2);
    // Seven names, Name through Gender.
    internal_static_im_v1_Message_PrechatInfo_OmniProfile_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_PrechatInfo_OmniProfile_descriptor,
        new String[] { "Name", "LastName", "FirstName", "Phone", "AvatarUrl", "Locale", "Gender", });
    // MetaDataFieldDetail is nested index 3, the last nested type of PrechatInfo.
    internal_static_im_v1_Message_PrechatInfo_MetaDataFieldDetail_descriptor =
      internal_static_im_v1_Message_PrechatInfo_descriptor.getNestedTypes().get(3);
    // Two names, FieldKey and Value.
    internal_static_im_v1_Message_PrechatInfo_MetaDataFieldDetail_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_PrechatInfo_MetaDataFieldDetail_descriptor,
        new String[] { "FieldKey", "Value", });
    // Email is nested index 8 of Message.
    internal_static_im_v1_Message_Email_descriptor =
      internal_static_im_v1_Message_descriptor.getNestedTypes().get(8);
    // Thirteen names for Email. From, To, Cc and Bcc occupy positions 1 to 4, and the two flags
    // ExceedStorageQuota and DkimVerifyFailed close the list.
    internal_static_im_v1_Message_Email_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_Email_descriptor,
        new String[] { "Subject", "From", "To", "Cc", "Bcc", "MessageId", "InReplyTo", "References", "PlainBody", "HtmlBody", "Attachments", "ExceedStorageQuota", "DkimVerifyFailed", });
    // UserInfo is nested index 0 of Email.
    internal_static_im_v1_Message_Email_UserInfo_descriptor =
      internal_static_im_v1_Message_Email_descriptor.getNestedTypes().get(0);
    // Two names, Name and Address.
    internal_static_im_v1_Message_Email_UserInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_Email_UserInfo_descriptor,
        new String[] { "Name", "Address", });
    // SMS is nested index 9 of Message.
    internal_static_im_v1_Message_SMS_descriptor =
      internal_static_im_v1_Message_descriptor.getNestedTypes().get(9);
    // Twelve names, Text through CampaignId; SmsIds is at position 3, between Encoding and
    // Segment.
    internal_static_im_v1_Message_SMS_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_SMS_descriptor,
        new String[] { "Text", "TextSize", "Encoding", "SmsIds", "Segment", "Sender", "Recipient", "SenderInfo", "RecipientInfo", "RecipientCountryCode", "Status", "CampaignId", });
    // Transcript is nested index 10, the last of Message's nested types read in this block.
    internal_static_im_v1_Message_Transcript_descriptor =
      internal_static_im_v1_Message_descriptor.getNestedTypes().get(10);
    // Four names, IsTranscripting through TranscriptCode.
    internal_static_im_v1_Message_Transcript_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Message_Transcript_descriptor,
        new String[] { "IsTranscripting", "TranscriptResult", "TranscriptErrorCode", "TranscriptCode", });
    // Top-level lookups resume at index 11 with OpenGraphProtocol, directly after Message at 10.
    internal_static_im_v1_OpenGraphProtocol_descriptor =
      getDescriptor().getMessageTypes().get(11);
    // Nine names, Url through Source; Image, Video and Audio sit together at positions 5 to 7.
    internal_static_im_v1_OpenGraphProtocol_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_OpenGraphProtocol_descriptor,
        new String[] { "Url", "Title", "Type", "SiteName", "Description", "Image", "Video", "Audio", "Source", });
    // ACL is top-level index 12.
    internal_static_im_v1_ACL_descriptor =
      getDescriptor().getMessageTypes().get(12);
    // Two names, BlockVisitor and BlockStaff.
    internal_static_im_v1_ACL_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_ACL_descriptor,
        new String[] { "BlockVisitor", "BlockStaff", });
    // Translation is top-level index 13 and the parent of three Key/Value pair types.
    internal_static_im_v1_Translation_descriptor =
      getDescriptor().getMessageTypes().get(13);
    // Twelve names for Translation. The field named Translation sits at position 2, and the table
    // of the same name under Message also uses Translation, but each is bound to its own
    // descriptor.
    internal_static_im_v1_Translation_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Translation_descriptor,
        new String[] { "ShouldTranslate", "TranslationSuccess", "Translation", "VisitorEid", "VisitorLanguage", "RoomLanguages", "MaxRoomLanguage", "ParticipantLanguage", "Provider", "TranslateSeconds", "ErrorMessage", "Notification", });
    // First of Translation's three nested pair types, index 0.
    internal_static_im_v1_Translation_TranslationEntry_descriptor =
      internal_static_im_v1_Translation_descriptor.getNestedTypes().get(0);
    // Key/Value table for the first pair type.
    internal_static_im_v1_Translation_TranslationEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Translation_TranslationEntry_descriptor,
        new String[] { "Key", "Value", });
    // Nested index 1 of Translation.
    internal_static_im_v1_Translation_ParticipantLanguageEntry_descriptor =
      internal_static_im_v1_Translation_descriptor.getNestedTypes().get(1);
    // Key/Value table; the names match its siblings but the descriptor differs.
    internal_static_im_v1_Translation_ParticipantLanguageEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Translation_ParticipantLanguageEntry_descriptor,
        new String[] { "Key", "Value", });
    // Nested index 2, the last nested type of Translation.
    internal_static_im_v1_Translation_NotificationEntry_descriptor =
      internal_static_im_v1_Translation_descriptor.getNestedTypes().get(2);
    // Key/Value table for the third pair type.
    internal_static_im_v1_Translation_NotificationEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_Translation_NotificationEntry_descriptor,
        new String[] { "Key", "Value", });
    // Index 14 is the last top-level lookup. A parsed schema with fewer types would make get(14)
    // throw IndexOutOfBoundsException during class initialization.
    internal_static_im_v1_ChatSummary_descriptor =
      getDescriptor().getMessageTypes().get(14);
    // Five names, Status through ErrorMessage, closing the static block; after this line every
    // descriptor and table field has been assigned once.
    internal_static_im_v1_ChatSummary_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_v1_ChatSummary_descriptor,
        new String[] { "Status", "Result", "Type", "ErrorCode", "ErrorMessage", });
  }
}
