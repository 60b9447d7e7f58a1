/*
 * A Kotlin function-reference object that, given a Context, returns a new SmsRepository with that
 * context assigned. FACTORY is the shared instance, described to Kotlin reflection as
 * SmsRepository's one-argument constructor.
 */
package app.sms.util;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SmsRepositoryFactory extends FunctionReferenceImpl implements Function1 {
    public static final SmsRepositoryFactory FACTORY = new SmsRepositoryFactory(SmsRepository.class);

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        // A null argument throws through Intrinsics, under the parameter name p0.
        Intrinsics.checkNotNullParameter(context, "p0");
        SmsRepository repository = new SmsRepository();
        repository.context = context;
        return repository;
    }

    public SmsRepositoryFactory(Class cls) {
        // The arguments are: arity 1, the owner class, the name "<init>", and the JVM signature of
        // a constructor taking a Context and returning void.
        super(1, cls, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }
}
