// Stand-in for androidx core's font family entry.
package A;

public class g_2 {
    public final h_2[] a;

    public g_2(h_2... files) { this.a = files; }
}
