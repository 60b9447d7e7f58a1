/*
 * A SingletonHolder whose creator is picked by kind. Kind 11 uses SmsRepositoryFactory.FACTORY,
 * and any other kind builds a PhoneListProvider whose context is the argument.
 */
package app.sms.notify;

import android.content.Context;

import app.sms.inject.SingletonHolder;
import app.sms.util.PhoneListProvider;
import app.sms.util.SmsRepositoryFactory;

/** The repositories' holders: kind 10 creates a PhoneListProvider, kind 11 an SmsRepository. */
public final class SingletonFactory extends SingletonHolder {
    public SingletonFactory(int kind, int flags) {
        super(kind == 11 ? SmsRepositoryFactory.FACTORY : context -> {
            PhoneListProvider provider = new PhoneListProvider();
            provider.context = (Context) context;
            return provider;
        });
    }
}
