/*
 * Shows the USSD prompt in an alert dialog and, on OK, calls onConfirm of a kind-5 ComponentHelper
 * that wraps this helper.
 */
package app.sms.base;

import android.app.AlertDialog;
import android.content.Context;

import app.sms.util.ComponentHelper;

import com.spinne.smsparser.parser.R;

public final class AccessibilityHelper {
    public final Context context;

    public AccessibilityHelper(Context context) {
        this.context = context;
    }

    public void ask() {
        // Built before the dialog so the OK lambda can capture it.
        ComponentHelper listener = new ComponentHelper(5, this);
        // There is no negative button, so dismissing the dialog runs nothing.
        new AlertDialog.Builder(context)
                .setMessage(R.string.ussd_ask)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onConfirm())
                .show();
    }
}
