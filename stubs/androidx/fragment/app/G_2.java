// Stand-in for androidx's record of a request sent for a fragment (its id and request code).
package androidx.fragment.app;

public class G_2 {
    public G_2(String fragmentId, int requestCode) {}
}
