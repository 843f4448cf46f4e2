/*
 * Fills a progress bar from 0 to 1 on its own thread in 100 ms steps. start resets the count and
 * launches a thread that loops in run while running is true; stop clears that flag and the thread
 * exits at its next check. The static paused flag is shared by every timer, so pausing holds them
 * all.
 */
package com.belsara.util;

import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;

public final class CountdownTimer implements Runnable{
    public static int totalTime = 30 * 1000;
    private ProgressBar progressBar;
    private int duration;
    private int elapsed = 0;
    private volatile boolean running;
    public static volatile boolean paused = false;
    public CountdownTimer(ProgressBar bar,int duration){
        this.progressBar = bar;
        this.duration = duration;
        this.running = true;
    }

    public static boolean setPaused(boolean paused) {
        CountdownTimer.paused = paused;
        return paused;
    }

    public final void start(){
        running = true;
        elapsed = 0; // 重置已经过去的时间
        paused = false;
        // The constructor's duration is replaced here, so every started timer runs for totalTime.
        this.duration = totalTime;
        new Thread(this).start();
    }
    public void stop(){
        running = false;
    }

    public int getElapsed(){
        return this.elapsed;
    }

    public boolean isRunning() {
        return this.running;
    }
    @Override
    public void run() {
        while (running){
            // While paused the loop keeps cycling without sleeping or advancing elapsed.
            if (!paused){
                // The float cast avoids integer division: with 30000 ms, elapsed 15000 gives 0.5,
                // the last value set is 30000/30000 = 1.0, then elapsed becomes 30100 and the loop
                // ends.
                float progress = (float)this.elapsed/this.duration;
                progressBar.setValue(progress);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.elapsed +=100;
                if (this.elapsed > this.duration){
                    running = false;
                }
            }
        }
    }

}
