/*
 * Loads seven fixed effect sounds into slots 0 to 6 of the helper's SoundPool and one beep from
 * beepResIds into slot 7. SoundPool loads asynchronously, so a stored id may not be playable yet.
 */
package kr.dradavan.measure;

class SoundLoadRunnable implements Runnable {
    final SoundHelper soundPlayer;
    final int index;

    SoundLoadRunnable(SoundHelper player, int index) {
        soundPlayer = player;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            soundPlayer.soundIds[0] = soundPlayer.soundPool.load(soundPlayer.context, R.raw.tick3, 1);
            soundPlayer.soundIds[1] = soundPlayer.soundPool.load(soundPlayer.context, R.raw.tick4, 1);
            soundPlayer.soundIds[2] = soundPlayer.soundPool.load(soundPlayer.context, R.raw.chak, 1);
            soundPlayer.soundIds[3] = soundPlayer.soundPool.load(soundPlayer.context, R.raw.capture, 1);
            soundPlayer.soundIds[4] = soundPlayer.soundPool.load(soundPlayer.context, R.raw.focus_ok, 1);
            soundPlayer.soundIds[5] = soundPlayer.soundPool.load(soundPlayer.context, R.raw.focus_ng, 1);
            soundPlayer.soundIds[6] = soundPlayer.soundPool.load(soundPlayer.context, R.raw.reset, 1);
            // index must be 0 to 3; any other value throws and is printed, and slot 7 stays -1
            // while slots 0 to 6 are already filled.
            soundPlayer.soundIds[7] = soundPlayer.soundPool.load(soundPlayer.context, soundPlayer.beepResIds[index], 1);

        } catch (Exception e) { e.printStackTrace(); }
    }
}
