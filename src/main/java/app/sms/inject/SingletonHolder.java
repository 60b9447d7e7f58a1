package app.sms.inject;

/**
 * One instance per argument, made on first use: a new app Context (a new process) gets a new one.
 */
public class SingletonHolder {
    public final p2.l_2 creator;
    public Object argument;
    public Object instance;

    public SingletonHolder(p2.l_2 creator) {
        this.creator = creator;
    }

    public synchronized Object getInstance(Object argument) {
        if (this.instance == null || this.argument != argument) {
            this.instance = this.creator.f(argument);
            this.argument = argument;
        }
        return this.instance;
    }
}
