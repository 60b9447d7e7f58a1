// Stand-in for androidx's fragment request record: fragment id a, code b.
package androidx.fragment.app;

public class G_2 {
    public final String a;
    public final int b;

    public G_2(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
