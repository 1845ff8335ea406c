/*
 * Sets the music stream back to the volume SoundHelper saved in init, without showing volume UI;
 * playSound posts this one second after raising the volume.
 */
package kr.dradavan.measure;

import android.media.AudioManager;

class RestoreVolumeRunnable implements Runnable {
    final SoundHelper soundPlayer;

    RestoreVolumeRunnable(SoundHelper player) {
        soundPlayer = player;
    }

    @Override
    public void run() {
        // restore the sound volume
        soundPlayer.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, soundPlayer.originalVolume, 0);
    }

}
