package com.arthenica.ffmpegkit;

/** Stand-in for FFmpegKit's statistics callback (see FFmpegKit). */
public interface StatisticsCallback {
  void apply(Statistics statistics);
}
