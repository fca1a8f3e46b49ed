package com.arthenica.ffmpegkit;

/** Stand-in for FFmpegKitConfig (see FFmpegKit): one global statistics callback for all sessions. */
public class FFmpegKitConfig {
  static volatile StatisticsCallback statisticsCallback;

  public static void enableStatisticsCallback(StatisticsCallback callback) {
    statisticsCallback = callback;
  }
}
