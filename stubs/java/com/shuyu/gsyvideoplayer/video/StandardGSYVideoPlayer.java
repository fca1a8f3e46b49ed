package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served): plays through the platform's
 * VideoView under a top bar (back button, title) and a fullscreen button; a tap on the video
 * shows or hides them when touch control is on.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
  private final VideoView videoView;
  private final TextView titleTextView;
  private final ImageView backButton;
  private final ImageView fullscreenButton;
  private final LinearLayout topBar;
  private String url;
  private VideoAllCallBack callBack;
  private boolean touchWidget;
  private int pausedPosition = -1;

  public StandardGSYVideoPlayer(Context context) {
    this(context, null);
  }

  public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.BLACK);
    // Playback runs on this view's own VideoView, whereas GSYVideoPlayer drives one player shared
    // through its GSYVideoManager.
    videoView = new VideoView(context);
    addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    int size = (int) (48 * getResources().getDisplayMetrics().density);
    topBar = new LinearLayout(context);
    topBar.setGravity(Gravity.CENTER_VERTICAL);
    backButton = new ImageView(context);
    backButton.setImageResource(android.R.drawable.ic_media_previous);
    topBar.addView(backButton, new LinearLayout.LayoutParams(size, size));
    titleTextView = new TextView(context);
    titleTextView.setTextColor(Color.WHITE);
    titleTextView.setSingleLine(true);
    topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.TOP));
    fullscreenButton = new ImageView(context);
    fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
    addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));

    videoView.setOnPreparedListener(mp -> {
      if (callBack != null) {
        callBack.onPrepared(url);
      }
    });
    videoView.setOnCompletionListener(mp -> {
      if (callBack != null) {
        callBack.onAutoComplete(url);
      }
    });
    videoView.setOnErrorListener((mp, what, extra) -> {
      if (callBack != null) {
        callBack.onPlayError(url, what, extra);
      }
      return true;
    });
    // Only the top bar toggles here, and it stays until the next tap, whereas GSYVideoPlayer's
    // controls hide again by themselves after a delay.
    videoView.setOnClickListener(v -> {
      if (touchWidget) {
        int shown = topBar.getVisibility() == VISIBLE ? GONE : VISIBLE;
        topBar.setVisibility(shown);
      }
    });
  }

  /** cacheWithPlay is accepted for the caller's sake; the platform player reads the file as is. */
  public boolean setUp(String url, boolean cacheWithPlay, String title) {
    this.url = url;
    titleTextView.setText(title);
    return true;
  }

  public TextView getTitleTextView() {
    return titleTextView;
  }

  public ImageView getBackButton() {
    return backButton;
  }

  public ImageView getFullscreenButton() {
    return fullscreenButton;
  }

  public void setIsTouchWiget(boolean isTouchWiget) {
    this.touchWidget = isTouchWiget;
  }

  public void setVideoAllCallBack(VideoAllCallBack callBack) {
    this.callBack = callBack;
  }

  public void startPlayLogic() {
    GSYVideoManager.register(this);
    pausedPosition = -1;
    videoView.setVideoPath(url);
    videoView.start();
  }

  public void onVideoPause() {
    if (videoView.isPlaying()) {
      pausedPosition = videoView.getCurrentPosition();
      videoView.pause();
    }
  }

  public void onVideoResume() {
    if (pausedPosition >= 0) {
      videoView.seekTo(pausedPosition);
      videoView.start();
      pausedPosition = -1;
    }
  }

  /** Called by GSYVideoManager.releaseAllVideos. */
  public void release() {
    // Only this view's VideoView is stopped; there is no shared player to release as in
    // GSYVideoPlayer.
    videoView.stopPlayback();
  }
}
