/*
 * Wraps a SoundPool for short effects. init creates the pool and schedules loading of eight sound
 * slots 100 ms later, playSound plays a loaded slot, and release stops and frees the pool on a
 * background thread. Slots start at -1, so playing before loading is done is skipped. With
 * adjustVolume on, sounds 2 and 3 briefly raise the music stream, and a delayed runnable restores
 * the saved volume.
 */
package kr.dradavan.measure;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;

//--- Make and release the sound pool ---
public class SoundHelper {
    Context context;
    SoundPool soundPool;
    /**
     * Each slot holds a SoundPool id filled by SoundLoadRunnable; -1 means not loaded, and
     * playSound skips it.
     */
    int[] soundIds = {-1, -1, -1, -1, -1, -1, -1, -1 };
    private int targetVolume = 8;
    int originalVolume = 8;
    int streamId = 0;
    AudioManager audioManager = null;

    private boolean adjustVolume = false; //--- Turn up the music volume for sounds 2 and 3 ---

    // sound resources
    int[] beepResIds = { R.raw.beep1, R.raw.beep2, R.raw.beep3, R.raw.beep4 };



    public SoundHelper(Context context) {
        this.context = context;

    }



    // 1. initialize
    public void init() {
        // check to adjust the sound volume
        if (adjustVolume) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            // The target is half the maximum plus one; for example, a maximum of 15 gives 15/2+1 =
            // 8.
            targetVolume = (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2) + 1;

            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }

        // create the sound pool and load the sound resources
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attr = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder().setAudioAttributes(attr).build();

        } else { //--- Deprecated constructor for older versions ---
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }

        if (soundPool != null) {
            // new Handler() binds to the calling thread's Looper, so init must run on a looper
            // thread such as the main thread.
            new Handler().postDelayed(new SoundLoadRunnable(this, 0), 100);
        }
    }

    /**
     * A soundID outside 0 to 7 throws an index exception, which the catch below prints.
     */
    public void playSound(int soundID) {
        try {
            // raise the sound volume and set the stream for the sound
            if (adjustVolume && audioManager != null && (soundID == 2 || soundID == 3)) {
                int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                if (streamVolume < targetVolume) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                }

                // Start the sound
                if (soundPool != null && soundIds[soundID] >= 0)
                    streamId = soundPool.play(soundIds[soundID], 1.0f, 1.0f, 0, 0, 1.0f);

                // The restore is scheduled only if the volume was actually raised.
                if (streamVolume < targetVolume)
                    new Handler().postDelayed(new RestoreVolumeRunnable(this), 1000);

            } else { // Start the sound at the current volume
                if (soundPool != null && soundIds[soundID] >= 0)
                    streamId = soundPool.play(soundIds[soundID], 1.0f, 1.0f, 0, 0, 1.0f);
            }

        } catch (Exception e) { e.printStackTrace(); }
    }


    // 2. release
    public void release() {
        new Thread(new SoundReleaseRunnable(this)).start();
    }

}
