/*
 * Caches one object built by creator and rebuilds it whenever getInstance receives a different
 * argument. getInstance is synchronized, so two threads never build at once.
 */
package app.sms.inject;

import kotlin.jvm.functions.Function1;

/**
 * One instance per argument, made on first use: a new app Context (a new process) gets a new one.
 */
public class SingletonHolder {
    public final Function1 creator;
    public Object argument;
    public Object instance;

    public SingletonHolder(Function1 creator) {
        this.creator = creator;
    }

    public synchronized Object getInstance(Object argument) {
        // Arguments are compared by identity: calls with A, A, B, A build three objects, since
        // only the last argument is kept.
        if (this.instance == null || this.argument != argument) {
            this.instance = this.creator.invoke(argument);
            this.argument = argument;
        }
        return this.instance;
    }
}
