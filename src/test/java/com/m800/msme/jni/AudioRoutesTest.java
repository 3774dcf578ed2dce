package com.m800.msme.jni;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class AudioRoutesTest {
  @Test
  public void mapsEngineCodesToRoutesAndRefusesUnknownOnes() {
    assertSame(AudioRoutes.SPEAKER, AudioRoutes.swigToEnum(AudioRoutes.SPEAKER.swigValue()));
    try {
      AudioRoutes.swigToEnum(99);
      throw new AssertionError("code 99 was accepted");
    } catch (IllegalArgumentException expected) {
    }
  }
}
