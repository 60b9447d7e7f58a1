// Stand-in for Gson's object constructor callback.
package r1;

public interface p_2 {
    Object u();
}
