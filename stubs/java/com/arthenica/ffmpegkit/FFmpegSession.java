package com.arthenica.ffmpegkit;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for FFmpegKit's FFmpegSession (see FFmpegKit): one run of the machine's ffmpeg with
 * "-progress pipe:1" added, whose out_time_ms lines (microseconds) feed the statistics callback.
 */
public class FFmpegSession {
  static final Map<Long, FFmpegSession> SESSIONS = new ConcurrentHashMap<>();
  private static final AtomicLong NEXT_ID = new AtomicLong(1);

  private final long sessionId = NEXT_ID.getAndIncrement();
  private final String[] arguments;
  private final FFmpegSessionCompleteCallback completeCallback;
  private Process process;
  private boolean cancelled;
  private volatile ReturnCode returnCode;

  FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
    this.arguments = arguments;
    this.completeCallback = completeCallback;
    SESSIONS.put(sessionId, this);
  }

  public long getSessionId() {
    return sessionId;
  }

  /** null until the session has finished. */
  public ReturnCode getReturnCode() {
    return returnCode;
  }

  synchronized void cancel() {
    cancelled = true;
    if (process != null) {
      process.destroy();
    }
  }

  void run() {
    // Unlike FFmpegKit, which runs ffmpeg inside the app through its native library, this stub
    // starts an ffmpeg executable found on the machine and puts progress options ahead of the
    // caller's arguments.
    List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin", "-nostats", "-progress", "pipe:1"));
    command.addAll(Arrays.asList(arguments));
    ArrayDeque<String> log = new ArrayDeque<>();
    int code;
    try {
      Process p;
      synchronized (this) {
        if (cancelled) {
          throw new InterruptedException();
        }
        p = process = new ProcessBuilder(command).redirectErrorStream(true).start();
      }
      p.getOutputStream().close();
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
        for (String line; (line = reader.readLine()) != null; ) {
          if (line.startsWith("out_time_ms=")) {
            statistics(line.substring(12));
          } else if (line.indexOf('=') < 0 || line.contains(" ")) {
            log.addLast(line);
            if (log.size() > 20) {
              log.removeFirst();
            }
          }
        }
      }
      code = p.waitFor();
    } catch (IOException e) {
      log.addLast(String.valueOf(e));
      code = 1;
    } catch (InterruptedException e) {
      code = ReturnCode.CANCEL;
    }
    synchronized (this) {
      if (cancelled) {
        code = ReturnCode.CANCEL;
      }
    }
    SESSIONS.remove(sessionId);
    returnCode = new ReturnCode(code);
    if (code != ReturnCode.SUCCESS && code != ReturnCode.CANCEL) {
      // A failed run is only written to Log here, with the last 20 output lines, whereas FFmpegKit
      // sessions keep their logs and output for the caller to read.
      Log.w("ffmpeg-kit", command + " returned " + code + "\n" + String.join("\n", log));
    }
    if (completeCallback != null) {
      completeCallback.apply(this);
    }
  }

  private void statistics(String microseconds) {
    StatisticsCallback callback = FFmpegKitConfig.statisticsCallback;
    if (callback == null) {
      return;
    }
    try {
      callback.apply(new Statistics(Long.parseLong(microseconds.trim()) / 1000.0));
    } catch (NumberFormatException ignored) {
      // "N/A" before the first frame
    }
  }
}
