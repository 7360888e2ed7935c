/*
 * Resets the stored daily spin count to zero near the end of each day by checking the clock every
 * 30 seconds on a Handler. onCreate builds the preference store and starts the loop. Each check
 * re-arms itself by calling scheduleTimeCheck, and onDestroy removes the pending check.
 */
package com.melrolor.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.melrolor.util.PrefsManager;

import java.sql.Time;

public class SpinHandler extends Service {

    Handler tickHandler;
    Runnable tickTask;

    private Time currentTime;
    private int hours;
    private int minutes;
    PrefsManager preferenceStore;



    private void scheduleTimeCheck() {

        // The time is captured when a check is scheduled, so each check compares the time from 30
        // seconds before it runs.
        currentTime = new Time(System.currentTimeMillis());
        tickHandler = new Handler();
        tickTask = new Runnable() {

            @Override
            public void run() {
                hours = currentTime.getHours();
                minutes = currentTime.getMinutes();

                // With checks about 30 seconds apart, the 23:55 minute usually sees two of them,
                // each writing the same zero.
                if(hours == 23 && minutes == 55)
                {
                    preferenceStore.putInt("andro_daily_spin_count", 0);
                }

                tickHandler.removeCallbacks(tickTask);

                // schedule the next check
                scheduleTimeCheck();
            }
        };
        tickHandler.postDelayed(tickTask, 30000);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and restarts the loop.
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {

        preferenceStore = new PrefsManager(getApplicationContext());

        scheduleTimeCheck();

        super.onCreate();

    }

    @Override
    public void onDestroy() {
        // Stops the checks; onCreate schedules them again when the service is started anew
        tickHandler.removeCallbacks(tickTask);
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
