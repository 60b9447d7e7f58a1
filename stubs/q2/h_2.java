// Stand-in for Kotlin's function reference base.
package q2;

public class h_2 {
    public h_2(Class owner) {}
}
