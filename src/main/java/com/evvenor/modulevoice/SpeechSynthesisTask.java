/*
 * Synthesizes one text into speech and plays it. The callback passes each PCM chunk from the
 * synthesizer to this task's PcmAudioPlayer. A playback marker on the player's track starts or
 * resets a repeating counter, and after two ticks with no new marker the callback's onFinishPlay
 * is called. release shuts down the counter, the player and the synthesizer.
 */
package com.evvenor.modulevoice;

import android.media.AudioTrack;

import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechSynthesizer;
import com.alibaba.idst.util.SpeechSynthesizerCallback;

import java.lang.ref.WeakReference;

import tv.aniu.dzlc.common.util.TimeCount;

public class SpeechSynthesisTask {
    /**
     * One static client is shared by every task and creates each synthesizer request.
     */
    private static final NlsClient nlsClient = new NlsClient();
    private PcmAudioPlayer player = new PcmAudioPlayer();
    private int tickCount;
    private TimeCount countTimer;

    /**
     * The callback holds weak references, so it does not keep the synthesizer or the player alive.
     * setSynthesizer must run before any callback uses them.
     */
    public static class SynthesisCallback implements SpeechSynthesizerCallback {
        private WeakReference<SpeechSynthesizer> synthesizerRef;
        private WeakReference<PcmAudioPlayer> playerRef;
        // 语音合成的语音二进制数据
        @Override
        public void onBinaryReceived(byte[] data, int i) {
            // Audio that arrives after the player has been collected is dropped.
            if(playerRef.get() != null) {
                playerRef.get().enqueue(data);
            }
        }

        @Override
        public void onChannelClosed(String s, int i) {
        }
        @Override
        public void onMetaInfo(String s, int i) {
        }

        @Override
        public void onSynthesisCompleted(String s, int i) {
            try {
                // Completion and failure both stop the synthesizer. Chunks already queued keep
                // playing.
                if (synthesizerRef != null) {
                    synthesizerRef.get().stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onSynthesisStarted(String s, int i) {
        }
        @Override
        public void onTaskFailed(String s, int i) {
            try {
                if (synthesizerRef != null) {
                    synthesizerRef.get().stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setSynthesizer(SpeechSynthesizer synthesizer, PcmAudioPlayer player) {
            this.synthesizerRef = new WeakReference<>(synthesizer);
            this.playerRef = new WeakReference<>(player);
        }

        public void onFinishPlay() {
            throw null;
        }
    }

    private SpeechSynthesizer synthesizer;

    public SpeechSynthesisTask(String text, SynthesisCallback synthesizerCallback, String token) {
        // The marker is the text length times the playback rate in frames. For example, 10
        // characters at 16000 Hz gives 160000 frames, or 10 s of audio.
        player.audioTrack.setNotificationMarkerPosition(text.length() * player.audioTrack.getPlaybackRate());
        player.audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack audioTrack) {
                // Only the first marker creates the counter, with Integer.MAX_VALUE and 1000.
                // Later markers just reset tickCount to zero.
                if (countTimer == null) {
                    countTimer = new TimeCount(Integer.MAX_VALUE, 1000);
                    countTimer.start();
                    tickCount = 0;
                } else {
                    tickCount = 0;
                }

                // A new listener replaces the old one on each marker. With tickCount > 1,
                // onFinishPlay fires on the second tick after the last reset and on every tick
                // after that.
                countTimer.setOnCountOverListener(new TimeCount.SimpleCountOverListener() {
                    @Override
                    public void onCountTick(long l) {
                        tickCount++;
                        if (tickCount > 1) {
                            if (synthesizerCallback != null) {
                                synthesizerCallback.onFinishPlay();
                            }
                        }
                    }
                });
            }

            @Override
            public void onPeriodicNotification(AudioTrack audioTrack) {

            }
        });

        // The callback is linked to the synthesizer and player before start, because start can
        // trigger its callbacks.
        synthesizer = nlsClient.createSynthesizerRequest(synthesizerCallback);
        synthesizerCallback.setSynthesizer(synthesizer, player);
        synthesizer.setToken(token);
        synthesizer.setAppkey("YOUR_APP_KEY");
        synthesizer.setFormat("pcm");
        synthesizer.setSampleRate("16000");
        synthesizer.setVoice("aida");
        synthesizer.setMethod(0);
        synthesizer.setSpeechRate(100);
        synthesizer.setEnableSubtitle(true);
        synthesizer.setText(text);

        // A negative result from start is treated as failure, and the request is stopped at once.
        if (synthesizer.start() < 0) {
            synthesizer.stop();
        }

    }


    public void release() {
        try {
            //清空倒计时，停止播放
            if (countTimer != null) {
                countTimer.onFinish();
                // Clearing the field makes the next marker build a fresh counter.
                countTimer = null;
            }

            // Pause halts output. flushBuffer discards the queued chunks and the track's unplayed
            // data. stop ends the play thread, which then releases the track.
            player.pause();
            player.flushBuffer();
            player.stop();

        } catch (Exception e) {
            e.printStackTrace();
        }

        synthesizer.cancel();
        synthesizer.stop();

    }
}
