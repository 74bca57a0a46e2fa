package com.torlano.android.web;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public class LearnpediaWebChromeClient extends WebChromeClient {
    // The message is built but not logged; console output is swallowed.
    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        new StringBuilder()
                .append(cm.message())
                .append(" -- From line ")
                .append(cm.lineNumber())
                .append(" of ")
                .append(cm.sourceId());

        // Returning true marks the message as handled, so the WebView does not log it itself.
        return true;
    }
}
