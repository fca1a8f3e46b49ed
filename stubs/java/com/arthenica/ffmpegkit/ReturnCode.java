package com.arthenica.ffmpegkit;

/** Stand-in for FFmpegKit's ReturnCode (see FFmpegKit): ffmpeg's exit value. */
public class ReturnCode {
  public static final int SUCCESS = 0;
  public static final int CANCEL = 255;

  private final int value;

  ReturnCode(int value) {
    this.value = value;
  }

  public boolean isValueSuccess() {
    return value == SUCCESS;
  }
}
