/*
 * Streams 16 kHz mono 16-bit PCM chunks to an AudioTrack in stream mode. Callers hand chunks to
 * enqueue from any thread, and a background thread started by the constructor takes them off a
 * shared queue in arrival order and writes them to the track. Calling stop ends that loop, and the
 * thread then releases the track.
 */
package com.evvenor.modulevoice;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.LinkedBlockingQueue;

public class PcmAudioPlayer {
    private static String TAG = "AudioPlayer";
    private boolean playing = false;
    private LinkedBlockingQueue<byte []> chunkQueue = new LinkedBlockingQueue<byte[]>();
    private byte [] currentChunk;
    /**
     * This is the minimum buffer for the format used here; the track below is given ten times that
     * amount.
     */
    private int minBufferSize = AudioTrack.getMinBufferSize(16000,
            AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

    public AudioTrack audioTrack= new AudioTrack(
            AudioManager.STREAM_MUSIC,
            16000,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            minBufferSize*10,
            AudioTrack.MODE_STREAM);

    private Thread playThread;

    PcmAudioPlayer() {
        playing = true;
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while(playing) {
                    currentChunk = chunkQueue.poll();
                    // On an empty queue the loop sleeps 20 ms and polls again, so the playing flag
                    // is checked at least that often.
                    if(currentChunk == null)
                    {
                        try {
                            Thread.sleep(20);
                        }
                        catch(InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                        continue;
                    }

                    // The track is started on the first chunk, and started again after pause,
                    // since playback resumes only on the next write.
                    if(audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                        audioTrack.play();
                    }

                    audioTrack.write(currentChunk, 0, currentChunk.length);
                    // The notification marker is moved back to frame 1 after every write.
                    audioTrack.setNotificationMarkerPosition(1);
                }
                // Release runs on the play thread once stop clears the flag, so audioTrack must
                // not be used after stop.
                audioTrack.release();
            }
        });
        playThread.start();
    }

    public void flushBuffer() {
        chunkQueue.clear();
        audioTrack.flush();
    }

    public void stop() {
        playing = false;
    }

    public void enqueue(byte [] data){
        chunkQueue.offer(data);
    }

    public void pause() {
        audioTrack.pause();
    }
}
