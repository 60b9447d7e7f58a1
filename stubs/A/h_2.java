// Stand-in for androidx core's font file entry: path a, resource f, weight b, italic c.
package A;

public class h_2 {
    public final String a;
    public final int f;
    public final int b;
    public final boolean c;

    public h_2(String a, int f, int b, boolean c) {
        this.a = a;
        this.f = f;
        this.b = b;
        this.c = c;
    }
}
