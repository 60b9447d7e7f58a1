// Stand-in for androidx's Fragment, on the framework's Fragment.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import java.util.UUID;

public class s_2 extends Fragment {
    public final String f = UUID.randomUUID().toString();
    // The host while attached, else null.
    public Context t;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        t = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        t = null;
    }

    public Activity q() { return getActivity(); }

    public J_2 u() { return ((w_2) t).k; }
}
