package app.sms.inject;

/**
 * Creates its instance on first use from the creator and hands it out after. A new argument (a new
 * application Context, so a new process) gets a new instance.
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
