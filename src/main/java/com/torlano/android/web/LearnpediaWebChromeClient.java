/*
 * Sends each JavaScript console message from a web view to the Android debug log, as the message
 * text followed by its line number and source id.
 */
package com.torlano.android.web;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public class LearnpediaWebChromeClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        Log.d("LearnpediaWebChromeClient", new StringBuilder()
                .append(cm.message())
                .append(" -- From line ")
                .append(cm.lineNumber())
                .append(" of ")
                .append(cm.sourceId()).toString());

        // Returning true tells the web view that this client has handled the message.
        return true;
    }
}
