package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager (not served): keeps the live players so they can
 * all be stopped at once.
 */
public class GSYVideoManager {
  private static final Set<StandardGSYVideoPlayer> PLAYERS =
      Collections.newSetFromMap(new WeakHashMap<>());

  public static void register(StandardGSYVideoPlayer player) {
    PLAYERS.add(player);
  }

  /** Stops and releases every player started so far. */
  public static void releaseAllVideos() {
    for (StandardGSYVideoPlayer player : PLAYERS.toArray(new StandardGSYVideoPlayer[0])) {
      player.release();
    }
    PLAYERS.clear();
  }
}
