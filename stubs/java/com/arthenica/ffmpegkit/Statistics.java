package com.arthenica.ffmpegkit;

/** Stand-in for FFmpegKit's Statistics (see FFmpegKit): progress of one session. */
public class Statistics {
  private final double time;

  Statistics(double time) {
    this.time = time;
  }

  /** Position reached in the output, in milliseconds. */
  public double getTime() {
    return time;
  }
}
