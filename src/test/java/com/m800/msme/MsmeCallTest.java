/*
 * Runs the msme client through start, registration, one outgoing call and hang-up, checking the
 * delegate callbacks in order and the client state after each stage. Delegates are dynamic proxies
 * that append each callback's method name to a shared queue. expect takes names off that queue one
 * at a time, so a missing, extra or reordered callback makes a comparison fail.
 */
package com.m800.msme;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.m800.msme.api.M800CallDelegate;
import com.m800.msme.api.M800Client;
import com.m800.msme.api.M800ClientDelegate;
import com.m800.msme.api.M800OutgoingCall;
import com.m800.msme.impl.M800Factory;
import com.m800.msme.jni.MSMEClientConfiguration;
import com.m800.msme.jni.MSMEClientResource;
import com.m800.msme.jni.StringMap;
import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Starts a client, registers it and places a call through the msme wrappers, on the stand-in engine. */
// The manifest names MainApplication, which does not compile yet: a plain Application stands in until it does.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MsmeCallTest {
  /**
   * Callbacks may come from other threads; the blocking queue lets the test wait for them.
   */
  private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
  // The event centers hold delegates weakly, so the test keeps them.
  private M800ClientDelegate clientDelegate;
  private M800CallDelegate callDelegate;

  /**
   * Object's hashCode, equals and toString keep identity behaviour so the proxy works as a
   * registered delegate; every other method records its name and returns null, which suits only
   * void callbacks.
   */
  private <T> T recorder(Class<T> type) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      switch (method.getName()) {
        case "hashCode": return System.identityHashCode(proxy);
        case "equals": return proxy == args[0];
        case "toString": return type.getSimpleName() + " recorder";
        default:
          events.add(method.getName());
          return null;
      }
    }));
  }

  /**
   * Each name waits up to 5 seconds; poll gives null on timeout, so a missing callback fails as
   * the expected name against null.
   */
  private void expect(String... names) throws InterruptedException {
    for (String name : names) {
      assertEquals(name, events.poll(5, SECONDS));
    }
  }

  @Test
  public void placesAndHangsUpACall() throws Exception {
    assertTrue(M800Factory.isLibraryLoaded());
    M800Client client = M800Factory.createClient(RuntimeEnvironment.getApplication());
    assertNotNull(client);
    clientDelegate = recorder(M800ClientDelegate.class);
    client.addClientDelegate(clientDelegate);

    MSMEClientConfiguration config = MSMEClientConfiguration.createConfiguration();
    config.setUsername("agent");
    // The one server resource the client uses, set on the configuration before start.
    MSMEClientResource sbc = MSMEClientResource.createResource(new StringMap());
    sbc.setHost("sbc.example.com");
    sbc.setPort(5061);
    sbc.setType("com.maaii.resource.sbc");
    sbc.setProtocol("sips");
    sbc.setPriority("MAIN");
    config.setResource(sbc);
    client.start(M800Factory.createConfiguration(config));
    // Starting reports initialised then ready, and the client's state becomes Ready.
    expect("onClientInitialized", "onClientReady");
    assertEquals(M800Client.M800ClientState.Ready, client.getState());

    client.connect();
    expect("onClientRegResponse", "onClientRegistered");
    assertEquals(M800Client.M800ClientState.Registered, client.getState());

    M800OutgoingCall call = client.createCall("12345", "Agent", "", null, "");
    assertNotNull(call);
    callDelegate = recorder(M800CallDelegate.class);
    call.addCallDelegate(callDelegate);
    call.dial();
    expect("callDial");
    // The dialled call is the client's only current call, listed by its call ID.
    assertEquals(1, client.getNumOfCalls());
    assertEquals(call.callID(), client.getCurrentCalls().get(0));

    call.hangup("hangup", false);
    // Hang-up reports termination, then destruction, after which the client holds no calls.
    expect("callTerminated", "callWillDestroy");
    assertEquals(0, client.getNumOfCalls());
  }
}
