/*
 * Every setContentView call keeps the layout's title view in titleText and then adds a new
 * HeaderFragment to the screen.
 */
package app.sms.base;

import android.widget.TextView;

import app.sms.fragment.HeaderFragment;

import com.spinne.smsparser.parser.R;

/** A screen with a title line (R.id.title in its layout) that HeaderFragment fills. */
public class BaseActivity extends androidx.fragment.app.w_2 {
    public TextView titleText;

    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);
        // This runs after inflation, and titleText is null if the layout lacks R.id.title.
        titleText = findViewById(R.id.title);
        getFragmentManager().beginTransaction().add(new HeaderFragment(), "header").commit();
    }
}
