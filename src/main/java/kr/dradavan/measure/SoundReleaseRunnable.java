/*
 * Stops the last started stream, if any, and releases the helper's SoundPool; SoundHelper.release
 * runs it on its own thread.
 */
package kr.dradavan.measure;

class SoundReleaseRunnable implements Runnable {
    final SoundHelper soundPlayer;

    SoundReleaseRunnable(SoundHelper player) {
        soundPlayer = player;
    }

    @Override
    public void run() {

        try {
            // release the sound pool
            if (soundPlayer.soundPool == null) return;

            // A streamId of 0 means nothing was started, since SoundPool.play also returns 0 on
            // failure.
            if (soundPlayer.streamId != 0) {
                soundPlayer.soundPool.stop(soundPlayer.streamId);
            }
            soundPlayer.soundPool.release();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
