// Stand-in for appcompat's cascading menu entry: its menu (b).
package i;

public class h_2 {
    public final o_2 b;

    public h_2(o_2 b) { this.b = b; }
}
