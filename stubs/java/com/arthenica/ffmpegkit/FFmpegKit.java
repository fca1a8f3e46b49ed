package com.arthenica.ffmpegkit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for FFmpegKit (not served, and Android native code): hands the same argument arrays to
 * the machine's ffmpeg on a background thread, reports its progress to the statistics callback and
 * calls the completion callback on that thread, as FFmpegKit does.
 */
public class FFmpegKit {
  static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "ffmpegkit");
    t.setDaemon(true);
    return t;
  });

  public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
    FFmpegSession session = new FFmpegSession(arguments, completeCallback);
    EXECUTOR.execute(session::run);
    return session;
  }

  /** Stops a session still waiting or running; it completes with ReturnCode.CANCEL. */
  public static void cancel(long sessionId) {
    FFmpegSession session = FFmpegSession.SESSIONS.get(sessionId);
    if (session != null) {
      session.cancel();
    }
  }
}
