package com.ixbevia.teamkonnect.apputil;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Wraps one MediaPlayer at a time; every call other than the loaders assumes a load method has
 * already run, since mediaPlayer starts out null.
 */
public class MusicHandler {

    private Context context;

    public MusicHandler(Context context) {
        this.context = context;
    }

    private static final int INT_VOLUME_MAX = 100;
    private static final int INT_VOLUME_MIN = 0;
    private static final float FLOAT_VOLUME_MAX = 1;
    private static final float FLOAT_VOLUME_MIN = 0;
    private MediaPlayer mediaPlayer;
    private boolean isPlaying;
    private int iVolume;
    private Timer pauseTimer;

    public void load(String path, boolean isLooping) {
        // MediaPlayer.create returns null when the source cannot be prepared, so the setLooping
        // call below would then throw.
        mediaPlayer = MediaPlayer.create(context, Uri.fromFile(new File(path)));
        mediaPlayer.setLooping(isLooping);
    }

    public void load(int address, boolean isLooping) {
        mediaPlayer = MediaPlayer.create(context, address);
        mediaPlayer.setLooping(isLooping);
    }

    /**
     * Only a player that is currently playing is stopped and released; a paused or stopped one is
     * replaced without being released.
     */
    public void loadStopExist(int address, boolean isLooping) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        }
        mediaPlayer = MediaPlayer.create(context, address);
        mediaPlayer.setLooping(isLooping);
    }

    //playing at fade-in
    public synchronized void play(int duration) {
        // isPlaying tracks the requested state at once, not whether the fade has finished or the
        // player is actually sounding.
        if (pauseTimer != null) pauseTimer.cancel();
        pauseTimer = null;
        isPlaying = true;

        //initial volume depending on fade-in or not
        if (duration > 0) iVolume = INT_VOLUME_MIN;
        else iVolume = INT_VOLUME_MAX;

        //set and change volume
        updateVolume(0);
        // updateVolume(0) applies the starting volume before start(), so a fade-in begins silent
        // instead of at full volume.
        if (!mediaPlayer.isPlaying()) mediaPlayer.start();

        //if start with 0 volume, then fade-in
        if (duration > 0) {

            // A daemon timer, so a pending fade never keeps the process alive; each call makes a
            // new timer, so overlapping fades all step iVolume.
            final Timer timer = new Timer(true);
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    updateVolume(1);
                    // The fade ends only on reaching exactly 100, which the clamp in updateVolume
                    // guarantees after at most 100 ticks.
                    if (iVolume == INT_VOLUME_MAX) {
                        timer.cancel();
                        timer.purge();
                    }
                }
            };

            //calculate delay, cannot be zero, set to 1 if zero
            int delay = duration / INT_VOLUME_MAX;
            if (delay == 0) delay = 1;

            //every delay time, increase volume by 1
            timer.schedule(timerTask, delay, delay);

        }
    }

    public void play1(int duration) {
        isPlaying = true;

        //initial volume depending on fade-in or not
        if (duration > 0) iVolume = INT_VOLUME_MIN;
        else iVolume = INT_VOLUME_MAX;

        //set and change volume
        updateVolume(0);
        // When already playing, the player is stopped and released here, yet the fade timer below
        // still calls setVolume on it.
        if (!mediaPlayer.isPlaying())
            mediaPlayer.start();
        else {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        //if start with 0 volume, then fade-in
        if (duration > 0) {

            final Timer timer = new Timer(true);
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    updateVolume(1);
                    if (iVolume == INT_VOLUME_MAX) {
                        timer.cancel();
                        timer.purge();
                    }
                }
            };

            //calculate delay, cannot be zero, set to 1 if zero
            int delay = duration / INT_VOLUME_MAX;
            if (delay == 0) delay = 1;

            //every delay time, increase volume by 1
            timer.schedule(timerTask, delay, delay);

        }
    }

    //pause at fade-out
    public synchronized void pause(int duration) {
        isPlaying = false;

        //initial volume depending on fade-out or not
        if (duration > 0) iVolume = INT_VOLUME_MAX;
        else iVolume = INT_VOLUME_MIN;

        //set and change volume
        updateVolume(0);

        //if start at max volume, then fade-out
        if (duration > 0) {

            final Timer timer = new Timer(true);
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    synchronized (MusicHandler.this) {
                        if (pauseTimer != timer) {
                            timer.cancel();
                            return;
                        }
                        updateVolume(-1);
                        if (iVolume == INT_VOLUME_MIN) {
                            // Pausing only at volume 0 keeps the fade-out audible to the end.
                            if (mediaPlayer.isPlaying()) mediaPlayer.pause();

                            //cancel and purge the Timer if the desired volume has been reached
                            timer.cancel();
                            timer.purge();
                        }
                    }
                }
            };
            pauseTimer = timer;

            //calculate delay, cannot be zero, set to 1 if zero
            int delay = duration / INT_VOLUME_MAX;
            if (delay == 0) delay = 1;

            //every delay time, decrease volume by 1
            timer.schedule(timerTask, delay, delay);

        }
    }

    /**
     * change is the step: 0 reapplies the current level, +1 and -1 move one step during a fade.
     */
    private void updateVolume(int change) {
        //increment or decrement depending on type of fade
        iVolume = iVolume + change;

        //ensure iVolume within boundaries
        if (iVolume < INT_VOLUME_MIN) iVolume = INT_VOLUME_MIN;
        else if (iVolume > INT_VOLUME_MAX) iVolume = INT_VOLUME_MAX;

        //convert to float value on a logarithmic curve
        float fVolume = 1 - (float) Math.log(INT_VOLUME_MAX - iVolume) / (float) Math.log(INT_VOLUME_MAX);

        //ensure fVolume within boundaries
        if (fVolume < FLOAT_VOLUME_MIN) fVolume = FLOAT_VOLUME_MIN;
        else if (fVolume > FLOAT_VOLUME_MAX) fVolume = FLOAT_VOLUME_MAX;

        //set volume on player
        mediaPlayer.setVolume(fVolume, fVolume);
    }

    //stopping at fade-out
    public void stop(int duration) {
        // Unlike pause, this stops the player at the end of the fade, so start() will not resume
        // it without a new prepare.
        isPlaying = false;
        try {
            //initial volume depending on fade-out or not
            if (duration > 0) iVolume = INT_VOLUME_MAX;
            else iVolume = INT_VOLUME_MIN;

            //set and change volume
            updateVolume(0);
            //if start at max volume, then fade-out
            if (duration > 0) {

                final Timer timer = new Timer(true);
                TimerTask timerTask = new TimerTask() {


                    @Override
                    public void run() {
                        updateVolume(-1);
                        if (iVolume == INT_VOLUME_MIN) {
                            mediaPlayer.stop();
                            //cancel and purge the Timer if the desired volume has been reached
                            timer.cancel();
                            timer.purge();
                        }
                    }
                };

                //calculate delay, cannot be zero, set to 1 if zero
                int delay = duration / INT_VOLUME_MAX;
                if (delay == 0) delay = 1;

                //every delay time, decrease volume by 1
                timer.schedule(timerTask, delay, delay);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The timer lowers the volume one step per tick from its current level over about duration ms,
     * then the player is stopped and released.
     */
    public void stopAndRelease(int duration) {
        isPlaying = false;
        try {
            final Timer timer = new Timer(true);
            TimerTask timerTask = new TimerTask() {


                @Override
                public void run() {
                    updateVolume(-1);
                    if (iVolume == INT_VOLUME_MIN) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        //cancel and purge the Timer if the desired volume has been reached
                        timer.cancel();
                        timer.purge();
                    }
                }
            };

            //calculate delay, cannot be zero, set to 1 if zero
            int delay = duration / INT_VOLUME_MAX;
            if (delay == 0) delay = 1;

            //every delay time, decrease volume by 1
            timer.schedule(timerTask, delay, delay);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * After this the instance needs another load call before it can play again.
     */
    public void release() {
        mediaPlayer.release();
    }

}
