// Stand-in for Kotlin's one-argument function type.
package p2;

public interface l_2 {
    Object f(Object argument);
}
