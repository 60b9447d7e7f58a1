/*
 * On each onStart it turns the title into a String and passes it to setText of a kind-12
 * ComponentHelper wrapped around this fragment.
 */
package app.sms.fragment;

import app.sms.util.ComponentHelper;

/** Headless: shows its activity's title in the screen's title line. */
public class HeaderFragment extends androidx.fragment.app.s_2 {
    @Override
    public void onStart() {
        super.onStart();
        new ComponentHelper(12, this).setText(String.valueOf(q().getTitle()));
    }
}
