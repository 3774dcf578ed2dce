package com.m800.liveconnect.mobile.agent;

import com.m800.sdk.call.WebRtcNatives;
import java.lang.reflect.Method;
import java.security.Security;
import java.util.Arrays;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric started as Android starts the app: the manifest's content providers are installed before
 * Application.onCreate. The app's start rests on one of them (androidx.startup's InitializationProvider runs
 * M800Initializer); Robolectric leaves them out unless its test environment is told otherwise. WebRTC's native methods
 * that the app's calls reach are answered by the native library's stand-in ({@link WebRtcNatives}).
 */
public class AppTestRunner extends RobolectricTestRunner {
  public AppTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
    Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
    environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
    super.beforeTest(sandbox, method, bootstrappedMethod);
    // MainApplication has installed the certificate-transparency provider first in line; it is taken out for the
    // test: the backend stand-in's self-signed certificate is in no CT log, and off Android the provider's trust
    // manager and Conscrypt's default trust store call each other without end.
    Security.removeProvider("CertificateTransparencyProvider");
  }

  @Override
  protected Class<?>[] getExtraShadows(FrameworkMethod method) {
    Class<?>[] shadows = super.getExtraShadows(method);
    Class<?>[] natives = {WebRtcNatives.Factory.class, WebRtcNatives.Connection.class, WebRtcNatives.Sender.class,
        WebRtcNatives.Transceiver.class, WebRtcNatives.Receiver.class, WebRtcNatives.Track.class};
    Class<?>[] all = Arrays.copyOf(shadows, shadows.length + natives.length);
    System.arraycopy(natives, 0, all, shadows.length, natives.length);
    return all;
  }
}
