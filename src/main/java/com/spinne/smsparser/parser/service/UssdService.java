/*
 * Works in two steps sharing the static listener. sendRequest stores the callback and dials the
 * code on the chosen SIM. The system's service instance then hands the text of the next window
 * change to that callback. A later request replaces an earlier callback that has not been
 * answered.
 */
package com.spinne.smsparser.parser.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import app.sms.base.AccessibilityHelper;
import app.sms.util.UssdListener;

/** Dials a USSD code and reads the answer from the window that the phone app then opens. */
public class UssdService extends AccessibilityService {
    static UssdListener listener;

    /** Asks to turn the service on first, when it is off. */
    public static void sendRequest(String ussdCode, Context context, int simSlot, UssdListener callback) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // Android lists enabled services as package/class entries. When this entry is absent, the
        // helper asks the user and the method returns without storing the callback or dialing.
        if (enabled == null || !enabled.contains(context.getPackageName() + "/" + UssdService.class.getName())) {
            new AccessibilityHelper(context).ask();
            return;
        }
        listener = callback;
        // Uri.encode turns # into %23, so the whole code stays in the number. The extra picks the
        // SIM slot.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(ussdCode)))
                .putExtra("com.android.phone.extra.slot", simSlot).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (listener != null && event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            listener.onResponse(TextUtils.join("\n", event.getText()));
            // Clearing the listener means only the first window change after dialing is taken as
            // the answer.
            listener = null;
        }
    }

    @Override
    public void onInterrupt() {}
}
