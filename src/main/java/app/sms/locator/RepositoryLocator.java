/*
 * Static access to the two repositories. Each comes from its holder with AppContext.context, so a
 * new Context there yields new instances.
 */
package app.sms.locator;

import app.sms.inject.AppContext;
import app.sms.util.PhoneListProvider;
import app.sms.util.SmsRepository;

public final class RepositoryLocator {
    public static PhoneListProvider phoneRepository() {
        return (PhoneListProvider) PhoneListProvider.holder.getInstance(AppContext.context);
    }

    public static SmsRepository smsRepository() {
        return (SmsRepository) SmsRepository.holder.getInstance(AppContext.context);
    }
}
