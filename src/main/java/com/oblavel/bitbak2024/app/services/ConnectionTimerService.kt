/*
 * Counts connection time in seconds in a started, unbound service. Each start reads an initial
 * count from the intent, and a timer task adds one every second, saves the count in preferences
 * and broadcasts it under TIMER_UPDATED with TIME_EXTRA. Destroying the service cancels the timer.
 */
package com.oblavel.bitbak2024.app.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

import com.oblavel.bitbak2024.data.local.sharepref.AppPreferences.Key

import java.util.Timer
import java.util.TimerTask

class ConnectionTimerService : Service() {

    /**
     * Null until the first start. onStartCommand and onDestroy both cancel it, so at most one
     * timer runs.
     */
    private var timer: Timer? = null

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val startTime = intent.getIntExtra(TIME_EXTRA, 0)
        // Each tick fires immediately and then every 1000 ms; a new start replaces the old task.
        timer?.cancel()
        timer = Timer().also { it.scheduleAtFixedRate(TimeTask(startTime), 0, 1000) }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    inner class TimeTask(private var time: Int) : TimerTask() {
        override fun run() {
            val intent = Intent(TIMER_UPDATED)
            // Pre-increment: a start value of 5 sends 6 on the first, immediate tick.
            intent.putExtra(TIME_EXTRA, ++time)
            Key.CONNECTION_TIMER.setInt(time)
            Log.d("timer", "ConnectionTimerService onStartCommand")
            sendBroadcast(intent)
        }
    }

    companion object {
        const val TIMER_UPDATED = "com.aysoovpn3.v2rayvpn.timerUpdated"
        const val TIME_EXTRA = "com.aysoovpn3.v2rayvpn.timeExtra"
    }
}
