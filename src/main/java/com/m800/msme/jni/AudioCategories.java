/*
 * Fixed set of audio-category constants, each pairing a name with an int code. swigToEnum maps an
 * int back to its constant, and toString gives the name. The one-argument constructor assigns
 * codes in declaration order, so AMBIENT_SOUND is 0 and UNKNOWN is 6.
 */
package com.m800.msme.jni;

public final class AudioCategories {
  public final static AudioCategories AMBIENT_SOUND = new AudioCategories("AMBIENT_SOUND");
  public final static AudioCategories SOLO_AMBIENT_SOUND = new AudioCategories("SOLO_AMBIENT_SOUND");
  public final static AudioCategories MEDIA_PLAYBACK = new AudioCategories("MEDIA_PLAYBACK");
  public final static AudioCategories RECORD_AUDIO = new AudioCategories("RECORD_AUDIO");
  public final static AudioCategories PLAY_AND_RECORD = new AudioCategories("PLAY_AND_RECORD");
  public final static AudioCategories AUDIO_PROCESSING = new AudioCategories("AUDIO_PROCESSING");
  public final static AudioCategories UNKNOWN = new AudioCategories("UNKNOWN");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * First tries the array slot equal to the code, which hits whenever codes match positions, as
   * they do here. Otherwise it scans every constant, and an unmatched code such as 7 or -1 throws
   * IllegalArgumentException.
   */
  public static AudioCategories swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + AudioCategories.class + " with value " + swigValue);
  }

  private AudioCategories(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private AudioCategories(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private AudioCategories(String swigName, AudioCategories swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static AudioCategories[] swigValues = { AMBIENT_SOUND, SOLO_AMBIENT_SOUND, MEDIA_PLAYBACK, RECORD_AUDIO, PLAY_AND_RECORD, AUDIO_PROCESSING, UNKNOWN };
  /**
   * The constants above are built before this initializer runs, so they count up from the default
   * 0. This assignment then resets the counter after all of them exist.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
