package com.torlano.android.utils.tracking;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.torlano.android.pojos.tracking.AbstractTracker;
import com.torlano.android.services.OfflineLogSender;

public class UserTracking {
    public static final String ACTION = "action";

    /**
     * <p>Writes logs with local broadcast</p>
     */
    public static <T extends AbstractTracker> void writeLog(T tracker, Context ctx){
        // Only receivers registered in this process for this action get the log. If none is
        // registered, the log is silently dropped.
        Intent intent = new Intent("logsBroadcast");
        intent.putExtra(ACTION, "writeLog");
        intent.putExtra("tracker", tracker);
        LocalBroadcastManager.getInstance(ctx)
                .sendBroadcast(intent);
        // A null tracker is still broadcast, but this line then throws a NullPointerException.
        Log.i("UserTracking", "Tracker is: "+tracker.getClass().getSimpleName());

    }

    /**
     * <p>Flushes the opened writers</p>
     */
    public static void flush(Context ctx){
        Intent intent = new Intent("logsBroadcast");
        // Receivers tell the commands apart by the ACTION extra, so its values must match what
        // they check for.
        intent.putExtra(ACTION, "flushWriters");
        LocalBroadcastManager.getInstance(ctx)
                .sendBroadcast(intent);

    }


    /**
     * <p>Closes writers when you know you are not going to use them anymore</p>
     * <p>Asks {@link OfflineLogSender} to close all currently open writers.</p>
     */
    public static void close(Context ctx){
        Intent intent = new Intent(ctx, OfflineLogSender.class);
        intent.setAction("closeAllWriters");
        // Unlike the broadcasts, this starts OfflineLogSender if it is not already running, so the
        // request is not lost.
        ctx.startService(intent);
    }
}
