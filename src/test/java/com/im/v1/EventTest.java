/*
 * Encodes an Event built from the protoc-generated builders to bytes, parses it back and checks
 * the two are equal. It also checks that a header map entry inside a nested file survives the
 * round trip, and that ImProto's file descriptor resolves "Message" to the generated class's
 * descriptor.
 */
package com.im.v1;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The given Event, From and To work with the messages that protoc made from im.proto. */
public class EventTest {
  @Test
  public void roundTripsAnEventWithAMessage() throws Exception {
    Message.File file = Message.File.newBuilder().setName("a.png").putDownloadHeaders("Authorization", "token").build();
    Event event = Event.newBuilder()
        .setId("e1")
        .setType(Event.Type.TYPE_MESSAGE)
        .setFrom(From.newBuilder().setEid("agent"))
        .setTo(To.newBuilder().setRoom("room"))
        .setMsg(Message.newBuilder().setType(Message.Type.TYPE_FILE).addFile(file))
        .putContext("k", "v")
        .build();

    // Equality holds only if every field set above, the map entries included, survives encoding
    // and parsing.
    Event parsed = Event.parseFrom(event.toByteArray());

    assertEquals(event, parsed);
    assertEquals("token", parsed.getMsg().getFile(0).getDownloadHeadersOrThrow("Authorization"));
    assertEquals(Message.getDescriptor(), ImProto.getDescriptor().findMessageTypeByName("Message"));
  }
}
