/*
 * Adapts an IjkMediaPlayer to the BasePlayer contract. init creates the native player, applies the
 * options chosen by lowLatency and cacheSeconds, then attaches callbacks that forward events first
 * to listener and then to the external listeners. The callbacks also record load timing, seek
 * timing and buffer percent, which the getters read. Most methods return a neutral value or do
 * nothing while mediaPlayer is null, which is the case before init and after release.
 * IllegalStateException from playback calls is reported as listener.onError(-1). reset reapplies
 * options, decoder flags, looping and callbacks to the same native player, while release hands
 * that player to a background thread.
 */
package com.bokecc.sdk.mobile.live.player.ijk;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.player.BasePlayer;
import com.bokecc.sdk.mobile.live.util.ThreadUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayer extends BasePlayer {
  /**
   * Null before init and again once release has handed the player to ReleaseThread; the null
   * checks throughout the class rely on this.
   */
  private IjkMediaPlayer mediaPlayer;

  /* Log enable */
  private boolean logEnabled = true;

  /**
   * Created in init; release checks the calling thread against it before starting teardown.
   */
  private ThreadUtils.ThreadChecker threadChecker;

  /* AV start up time */
  private long loadStartTime = -1L;

  /* Buffer percent */
  private int bufferPercent;

  /* Seek start time */
  private long seekStartTime = -1L;

  /* Release thread */
  private ReleaseThread releaseThread;

  /* 是否开启硬解 */
  private boolean mediaCodecEnabled;

  /**
   * Kept so reset can restore looping on the reset native player.
   */
  private boolean looping;

  /**
   * Fixed by init; setOptions uses it to pick between the live low-latency option set and the
   * seek-friendly set.
   */
  private boolean lowLatency;

  /**
   * Read only by setOptions, so a new value takes effect at the next init or reset, not on the
   * running player.
   */
  private int cacheSeconds;

  @Override
  public void init(boolean lowLatency) {
    this.lowLatency = lowLatency;
    // 设置线程检查器
    threadChecker = new ThreadUtils.ThreadChecker();
    // The player must exist before setOptions and configurePlayer run, because both return early
    // while mediaPlayer is null.
    mediaPlayer = new IjkMediaPlayer();
    // Options are applied before any data source or prepare call, since the native player reads
    // them when it opens the stream.
    setOptions();
    configurePlayer();
  }

  /**
   * 配置Player参数
   */
  @SuppressWarnings("all")
  private void configurePlayer() {
    if (mediaPlayer == null) {
      return;
    }

    try {
      // The log level is process-wide (a static native call) and follows logEnabled, which is true
      // by default.
      IjkMediaPlayer.native_setLogLevel(logEnabled ? IjkMediaPlayer.IJK_LOG_INFO : IjkMediaPlayer.IJK_LOG_ERROR);
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setOnErrorListener(errorListener);
      mediaPlayer.setOnCompletionListener(completionListener);
      mediaPlayer.setOnInfoListener(infoListener);
      mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
      mediaPlayer.setOnPreparedListener(preparedListener);
      mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
      // Accepts every native invoke event by returning true without inspecting what or bundle.
      mediaPlayer.setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {
        @Override
        public boolean onNativeInvoke(int what, Bundle bundle) {
          return true;
        }
      });
      mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * IJKPlayer是否支持MediaCodec硬解
   * @return true or false
   */
  private boolean isMediaCodecAvailable() {
    try {
      // Availability is judged only by whether the MediaCodecList class can be loaded; any
      // exception during the lookup makes the method return false.
      Class<?> aClass =  Class.forName("android.media.MediaCodecList");
      String description = "aClass.getName() = " + aClass.getName();
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public int getBufferPercent() {
    return bufferPercent;
  }

  @Override
  public long getCurrentPosition() {
    if (mediaPlayer == null) {
      return 0;
    }
    return mediaPlayer.getCurrentPosition();
  }

  @Override
  public long getDuration() {
    if (mediaPlayer == null){
      return 0;
    }
    return mediaPlayer.getDuration();
  }

  @Override
  public void setDataSource(String path) {
    if (mediaPlayer == null) {
      return;
    }

    try {
      mediaPlayer.setDataSource(path);
    } catch (Exception e) {
      // Any exception from setDataSource, not only IllegalStateException, is reported as error
      // code -1.
      listener.onError(-1);
    }
  }

  @Override
  public boolean isPlaying() {
    if (mediaPlayer == null) {
      return false;
    }
    return mediaPlayer.isPlaying();
  }

  @Override
  public void pause() {
    if (mediaPlayer == null) {
      return;
    }

    try {
      mediaPlayer.pause();
    } catch (IllegalStateException e) {
      listener.onError(-1);
    }
  }

  @Override
  public void prepareAsync() {
    if (mediaPlayer == null) {
      return;
    }

    try {
      mediaPlayer.prepareAsync();
    } catch (IllegalStateException e) {
      listener.onError(-1);
    }
  }

  /**
   * 释放IJKPlayer
   */
  static class ReleaseThread extends Thread {
    /**
     * The thread keeps its own reference, so teardown still reaches the native player after the
     * owning field has been set to null.
     */
    private final IjkMediaPlayer player;
    ReleaseThread(IjkMediaPlayer player){
      this.player = player;
    }

    @Override
    public void run() {
      try {
        // Detaches the error, completion, info, buffering, prepared and size callbacks before
        // release.
        player.setOnErrorListener(null);
        player.setOnCompletionListener(null);
        player.setOnInfoListener(null);
        player.setOnBufferingUpdateListener(null);
        player.setOnPreparedListener(null);
        player.setOnVideoSizeChangedListener(null);
        player.release();
        ELog.i("IjiPlayer", "player ReleaseThread end");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void release() {
    if (mediaPlayer == null) {
      return;
    }

    ELog.i("IjkPlayer", "release start");
    threadChecker.checkIsOnValidThread();
    // While an earlier release thread is still running, this call returns early and mediaPlayer is
    // left unchanged.
    if (releaseThread != null && releaseThread.isAlive()){
      ELog.i("IjkPlayer", "release ReleaseThread is Alive");
      return;
    }
    // Release runs off the calling thread. mediaPlayer is cleared once the player has been handed
    // to the thread.
    releaseThread = new ReleaseThread(mediaPlayer);
    releaseThread.start();
    mediaPlayer = null;
  }

  @Override
  public void reset() {
    if (mediaPlayer == null){
      return;
    }
    try {
      // After the native reset, options, decoder flags, looping and callbacks are applied again in
      // that order so the reused player is configured as it was before.
      mediaPlayer.reset();
      setOptions();
      // Runs after setOptions, so the stored flag overrides the mediacodec value set there. For
      // example, with mediaCodecEnabled false, setOptions sets mediacodec to 1 and this call sets
      // it back to 0.
      setMediaCodecEnabled(mediaCodecEnabled);
      mediaPlayer.setLooping(looping);
      configurePlayer();
    } catch (Exception e) {
      ELog.e("IjkPlayer", "reset failed");
    }
  }

  @Override
  public void setOptions() {
    if (mediaPlayer == null) {
      return;
    }
    try {
      // Hardware decoding is switched on here whenever MediaCodecList loads. The two extra
      // MediaCodec options are added only in low-latency mode.
      if (isMediaCodecAvailable()) {
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1); //开启硬解
        if(lowLatency) {
          mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
          mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
        }
      }
      // 播放加速不变音调
      mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
      mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);

      if(lowLatency){
        // A cacheSeconds of 0 selects the minimal-buffering live profile: no buffering flags,
        // frame dropping, packet flushing and a short 800000 analyzeduration.
        if(cacheSeconds == 0) {
          mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
          mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 1);
          mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "sync-av-start", 0);
          mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
          mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer");
          mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1);
          mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 8);
          mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"flush_packets", 1);
          mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
          mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 800000);
        } else {
          // The cache is at least 3000 ms. For example, cacheSeconds 2 gives max(2000, 3000) =
          // 3000, and cacheSeconds 5 gives 5000.
          mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", Math.max(cacheSeconds * 1000, 3000));
          mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 2000000);
        }
      } else {
        // Without low latency the player favours seeking: accurate seek, fastseek and reconnect
        // set to 3.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 3);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void start2() {
    if (mediaPlayer == null) {
      return;
    }

    try {
      mediaPlayer.start();
    } catch (IllegalStateException e) {
      listener.onError(-1);
    }
  }

  @Override
  public void stop() {
    if (mediaPlayer == null) {
      return;
    }

    try {
      mediaPlayer.stop();
    } catch (IllegalStateException e) {
      listener.onError(-1);
    }
  }

  @Override
  public void seekTo(long msec) {
    if (mediaPlayer == null) {
      return;
    }

    try {
      // The timestamp is taken before seekTo so that seekCompleteListener can report the elapsed
      // time. It is never reset to -1, so each completion measures from the most recent seek.
      seekStartTime = System.currentTimeMillis();
      mediaPlayer.seekTo(msec);
    } catch (IllegalStateException e) {
      listener.onError(-1);
    }
  }

  /**
   * 播放加速
   * @param rate rate
   */
  @Override
  public void setSpeed(float rate) {
    try {
      mediaPlayer.setSpeed(rate);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public long getBitRate() {
    if (mediaPlayer == null) {
      return 0;
    }
    return mediaPlayer.getBitRate();
  }

  @Override
  public long getBufferedDuration() {
    if (mediaPlayer == null){
      return 0;
    }

    // Reports the audio cache duration, the same value that getAudioCachedDuration returns.
    return mediaPlayer.getAudioCachedDuration();
  }

  @Override
  public void setSurface(Surface surface) {
    if (mediaPlayer == null) {
      return;
    }

    mediaPlayer.setSurface(surface);
  }

  @Override
  public void setLoadStartTime(long startTime) {
    // Read by infoListener; -1, the initial value, turns off load-cost reporting.
    loadStartTime = startTime;
  }

  // 设置是否开启硬解
  @Override
  public void setMediaCodecEnabled(boolean hardEnabled) {
    if (mediaPlayer == null) {
      return;
    }

    // The flag is stored only when a player exists, and reset reapplies it.
    mediaCodecEnabled = hardEnabled;
    int enable = hardEnabled ? 1 : 0;
    // The same 0 or 1 value is written to all four MediaCodec options, including HEVC.
    mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", enable);
    mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", enable);
    mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", enable);
    mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", enable);
  }

  @Override
  public void setDisplay(SurfaceHolder sh) {
    if (mediaPlayer == null) {
      return;
    }

    mediaPlayer.setDisplay(sh);
  }

  @Override
  public void setVolume(float leftVolume, float rightVolume) {
    if (mediaPlayer == null) {
      return;
    }

    mediaPlayer.setVolume(leftVolume, rightVolume);
  }

  @Override
  public void setLooping(boolean isLooping) {
    if (mediaPlayer == null) {
      return;
    }

    // Stored so reset can reapply it.
    looping = isLooping;
    mediaPlayer.setLooping(isLooping);
  }

  @Override
  public void setLogEnabled(boolean enabled) {
    if (mediaPlayer == null) {
      return;
    }

    // Stored so configurePlayer, which reset also runs, applies the same level again.
    logEnabled = enabled;
    IjkMediaPlayer.native_setLogLevel(enabled? IjkMediaPlayer.IJK_LOG_INFO : IjkMediaPlayer.IJK_LOG_ERROR);
  }

  @Override
  public void setCacheSeconds(int seconds) {
    this.cacheSeconds = seconds;
  }

  @Override
  public long getAudioCachedBytes() {
    if (mediaPlayer == null) {
      return 0;
    }

    return mediaPlayer.getAudioCachedBytes();
  }

  @Override
  public long getAudioCachedDuration() {
    if (mediaPlayer == null) {
      return 0;
    }

    return mediaPlayer.getAudioCachedDuration();
  }

  @Override
  public long getTcpSpeed() {
    if (mediaPlayer == null) {
      return 0;
    }

    return mediaPlayer.getTcpSpeed();
  }

  @Override
  public long getVideoCachedBytes() {
    if (mediaPlayer == null) {
      return 0;
    }

    return mediaPlayer.getVideoCachedBytes();
  }

  @Override
  public float getVideoDecodeFps() {
    if (mediaPlayer == null) {
      return 0;
    }

    return mediaPlayer.getVideoDecodeFramesPerSecond();
  }

  @Override
  public float getVideoOutputFps() {
    if (mediaPlayer == null) {
      return 0;
    }

    return mediaPlayer.getVideoOutputFramesPerSecond();
  }

  @Override
  public int getVideoWidth() {
    if (mediaPlayer == null) {
      return 0;
    }

    return mediaPlayer.getVideoWidth();
  }

  @Override
  public int getVideoHeight() {
    if (mediaPlayer == null) {
      return 0;
    }

    return mediaPlayer.getVideoHeight();
  }

  @Override
  public float getDropFrameRate() {
    if (mediaPlayer == null) {
      return 0;
    }

    return mediaPlayer.getDropFrameRate();
  }

  @Override
  public float getSpeed(float rate) {
    if (mediaPlayer == null) {
      return 0;
    }

    return mediaPlayer.getSpeed(rate);
  }

  /**
   * Only what is forwarded and extra is dropped. Returning true marks the error as handled for the
   * native player.
   */
  private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
      if (listener != null) {
        listener.onError(what);
      }
      return true;
    }
  };

  /**
   * Notifies listener before the external completion listener.
   */
  private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
      if(listener != null) {
        listener.onCompletion();
      }
      if (externalCompletionListener != null) {
        externalCompletionListener.onCompletion(iMediaPlayer);
      }
    }
  };

  /**
   * Load cost is the time from loadStartTime to the first audio or video rendering event. For
   * example, with loadStartTime 1000 and video rendering at 1850, onLoadVideoCost receives 850.
   * Every info event is then forwarded to both listeners.
   */
  private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {

      // 音频、视频首次开始渲染时统计加载耗时
      if (what == IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START && loadStartTime != -1 && listener != null) {
        listener.onLoadAudioCost(System.currentTimeMillis() - loadStartTime);
      }
      if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && loadStartTime != -1 && listener != null) {
        listener.onLoadVideoCost(System.currentTimeMillis() - loadStartTime);
      }
      if (listener != null) {
        listener.onInfo(what, extra);
      }
      if (externalInfoListener != null) {
        externalInfoListener.onInfo(iMediaPlayer, what, extra);
      }
      return true;
    }
  };

  private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
      if (listener != null) {
        listener.onBufferUpdate(percent);
      }
      if (externalBufferingUpdateListener != null) {
        externalBufferingUpdateListener.onBufferingUpdate(iMediaPlayer, percent);
      }
      // Saved after both listeners run; getBufferPercent returns this last reported value, which
      // is 0 until the first update.
      bufferPercent = percent;
    }
  };

  private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {

      if (listener != null) {
        listener.onPrepared();
      }
      if (externalPreparedListener != null) {
        externalPreparedListener.onPrepared(iMediaPlayer);
      }
    }
  };

  private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
    @Override
      public void onSeekComplete(IMediaPlayer iMediaPlayer) {
      // Seek cost is the time from the latest seekTo to this callback. For example, a seek started
      // at 5000 that completes at 5120 reports 120.
      if (listener != null && seekStartTime != -1) {
        listener.onSeekCost(System.currentTimeMillis() - seekStartTime);
      }
      if (listener != null) {
        // No external listener receives seek completion; only listener does.
        listener.onSeekComplete(iMediaPlayer);
      }
    }
  };

  private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {

      // Size is read back from the player instead of taken from the callback arguments, and events
      // with a zero width or height are dropped.
      int videoWidth = iMediaPlayer.getVideoWidth();
      int videoHeight = iMediaPlayer.getVideoHeight();
      if (videoWidth == 0 || videoHeight == 0) {
        return;
      }
      if (listener != null) {
        listener.onVideoSizeChanged(videoWidth, videoHeight);
      }
      if (externalVideoSizeChangedListener != null) {
        // The external listener receives the raw callback arguments, including the sample aspect
        // ratio, while listener gets only the player-reported width and height.
        externalVideoSizeChangedListener.onVideoSizeChanged(iMediaPlayer, width, height, sarNum, sarDen);
      }
    }
  };

}
