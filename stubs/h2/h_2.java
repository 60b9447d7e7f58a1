// Stand-in for Kotlin's collection helpers: hands on to kotlin-stdlib.
package h2;

import kotlin.collections.CollectionsKt;

public final class h_2 {
    /** The size to give a list built from `items`: its size when known, else 10. */
    public static int U0(Iterable items) { return CollectionsKt.collectionSizeOrDefault(items, 10); }
}
