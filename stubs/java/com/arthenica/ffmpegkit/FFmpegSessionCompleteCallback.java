package com.arthenica.ffmpegkit;

/** Stand-in for FFmpegKit's completion callback (see FFmpegKit). */
public interface FFmpegSessionCompleteCallback {
  void apply(FFmpegSession session);
}
