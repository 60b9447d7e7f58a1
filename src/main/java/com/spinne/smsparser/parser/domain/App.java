/*
 * Publishes the running application when it is created: in AppContext.context, weakly in the
 * ComponentHelper singleton's target, and in the static component. Code that reads any of these
 * needs onCreate to have run first.
 */
package com.spinne.smsparser.parser.domain;

import android.app.Application;

import app.sms.history.ParserHistoryDb;
import app.sms.inject.AppContext;
import app.sms.util.ComponentHelper;
import app.sms.util.ParserUtil;

import java.lang.ref.WeakReference;

/** The start: shares the app's Context and, as `component`, what parsing shares. */
public class App extends Application {
    public static App component;
    final ParserUtil parserUtil = new ParserUtil();

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.context = this;
        ComponentHelper.getInstance().target = new WeakReference<>(this);
        component = this;
    }

    public ParserHistoryDb cache() {
        return ParserHistoryDb.getInstance();
    }

    public ParserUtil parserUtil() {
        return parserUtil;
    }
}
