// Stand-in for emoji2's metadata loader.
package androidx.emoji2.text;

public interface k_2 {
    void d(y0.a_2 callback);
}
