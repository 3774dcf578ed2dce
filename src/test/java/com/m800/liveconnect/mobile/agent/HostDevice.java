package com.m800.liveconnect.mobile.agent;

import com.m800.devicestub.AndroidKeyStoreStandIn;
import java.security.Security;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * What the device gives every app process and Robolectric does not: the Android Keystore (the app keeps its database
 * passphrase in EncryptedSharedPreferences). Robolectric calls it before each test's application is set up.
 */
public class HostDevice implements TestEnvironmentLifecyclePlugin {
  @Override
  public void onSetupApplicationState() {
    AndroidKeyStoreStandIn.install();
    // Each test's application is a new process on a device; the JVM keeps the security provider that the previous
    // test's MainApplication installed, and installing it again fails.
    Security.removeProvider("CertificateTransparencyProvider");
  }
}
