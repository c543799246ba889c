package one.way.bulletbikephotoeditor.Activity;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Process;

/**
 * Reads mono 44100 Hz mic audio and writes it to a STREAM_MUSIC track until isRunning is cleared.
 */
public class RecordingThread extends Thread {

    private int bufferSize;
    /**
     * Static, so one flag stops whichever instance is looping. run sets it true on entry. Volatile,
     * so the loop sees a stop set from another thread.
     */
    public static volatile boolean isRunning = false;
    AudioRecord recorder;
    AudioTrack player;
    public RecordingThread(int audioSource,int audioEncoding)
    {
        // A negative size means the rate and encoding pair is rejected.
        bufferSize = AudioRecord.getMinBufferSize(44100,AudioFormat.CHANNEL_IN_MONO,audioEncoding);
        if (bufferSize < 0 ) {
            // Unsupported format: fall back to 16-bit PCM.
            bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            recorder = new AudioRecord(audioSource, 44100,
                    AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            player = new AudioTrack(AudioManager.STREAM_MUSIC, 44100,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                    AudioTrack.MODE_STREAM);
        }
        else
        {
            recorder = new AudioRecord(audioSource, 44100,
                    AudioFormat.CHANNEL_IN_MONO,audioEncoding, bufferSize);
            player = new AudioTrack(AudioManager.STREAM_MUSIC, 44100,
                    AudioFormat.CHANNEL_OUT_MONO,
                    audioEncoding, bufferSize,
                    AudioTrack.MODE_STREAM);
        }
    }

    public void run()
    {
        isRunning = true;
        // Audio priority keeps the read/write loop from being starved by other threads.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        // The buffer has the same byte size given to both the recorder and the track.
        byte[] buff = new byte[bufferSize];
        recorder.startRecording();
        player.play();
        // Play the microphone input straight back until stopped.
        while (isRunning)
        {
            recorder.read(buff,0,buff.length);
            player.write(buff,0,buff.length);
            player.flush();
        }
        recorder.stop();
        recorder.release();
        player.stop();
        player.release();
        isRunning = false;
    }

}
