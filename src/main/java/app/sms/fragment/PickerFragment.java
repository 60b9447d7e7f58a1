/*
 * Base of the picker screens. Its view is one button that launches the picker intent with kind as
 * the request code. Every activity result, whatever its codes, goes to a new ComponentHelper of
 * that same kind.
 */
package app.sms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.sms.util.ComponentHelper;

/** A button that opens a picker; the result goes to a ComponentHelper of the given kind. */
public class PickerFragment extends androidx.fragment.app.s_2 {
    final String label;
    final Intent picker;
    /**
     * Used both as the request code and as the ComponentHelper kind, so the two always match.
     */
    final int kind;
    /**
     * Set in onCreateView, so it is null before the view exists.
     */
    public Button button;

    protected PickerFragment(String label, Intent picker, int kind) {
        this.label = label;
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        button = new Button(q());
        button.setText(label);
        button.setOnClickListener(v -> startActivityForResult(picker, kind));
        return button;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not compared here, and a cancelled pick is passed on as well; the
        // ComponentHelper receives resultCode and data together.
        new ComponentHelper(kind, this).l(new androidx.activity.result.b_2(resultCode, data));
    }
}
