package app.sms.util;

import android.content.Context;

/**
 * Builds an SmsRepository bound to the given Context. The argument must be non-null and is checked
 * under the name "p0".
 */
public final class SmsRepositoryFactory extends q2.h_2 implements p2.l_2 {
    public static final SmsRepositoryFactory FACTORY = new SmsRepositoryFactory(SmsRepository.class);

    @Override
    public final Object f(Object o) {
        Context context = (Context) o;
        i2.i_2.s(context, "p0");
        SmsRepository repository = new SmsRepository();
        repository.context = context;
        return repository;
    }

    public SmsRepositoryFactory(Class cls) {
        super(cls);
    }
}
