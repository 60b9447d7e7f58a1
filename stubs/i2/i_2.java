// Stand-in for Kotlin's null-check intrinsics: hands on to kotlin-stdlib.
package i2;

import kotlin.jvm.internal.Intrinsics;

public final class i_2 {
    public static void n(Object value) { Intrinsics.checkNotNull(value); }

    public static void s(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void L0(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }
}
