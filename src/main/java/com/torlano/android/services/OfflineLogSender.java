/*
 * Runs as an Android service that appends the string form of each tracker object to a log file in
 * app-private storage, one file per tracker class. Senders use local broadcasts on
 * "logsBroadcast": a "writeLog" action with a "tracker" extra prints one line, and "flushWriters"
 * pushes buffered text to disk. Writers open on first use and stay cached in a shared map until a
 * "closeAllWriters" start command closes and drops them.
 */
package com.torlano.android.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.HashMap;

import static com.torlano.android.utils.tracking.UserTracking.ACTION;

public class OfflineLogSender extends Service {
    private final HashMap<String, PrintWriter> writers = new HashMap<>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Object tracker = intent.getSerializableExtra("tracker");
            if ("writeLog".equals(intent.getStringExtra(ACTION)) && tracker != null) {
                // A Visit tracker goes to Visit.log whatever its package, so classes with the same
                // simple name share one file.
                String name = tracker.getClass().getSimpleName() + ".log";
                if (!writers.containsKey(name)) {
                    try {
                        // MODE_APPEND keeps earlier lines when a file is reopened after close; the
                        // writer has no autoflush, so lines wait in memory until flush or close.
                        writers.put(name, new PrintWriter(openFileOutput(name, MODE_APPEND)));
                    } catch (FileNotFoundException e) {
                        throw new RuntimeException(e);
                    }
                }
                writers.get(name).println(tracker);
            } else if ("flushWriters".equals(intent.getStringExtra(ACTION))) {
                for (PrintWriter writer : writers.values()) writer.flush();
            }
        }
    };

    @Override
    public void onCreate() {
        // Broadcasts sent before the service is created are not received.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver, new IntentFilter("logsBroadcast"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Closing flushes each writer; clearing the map makes the next writeLog reopen the file in
        // append mode.
        if ("closeAllWriters".equals(intent.getAction())) {
            for (PrintWriter writer : writers.values()) writer.close();
            writers.clear();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
