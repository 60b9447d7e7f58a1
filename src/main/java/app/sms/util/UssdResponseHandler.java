/*
 * Adapts TelephonyManager's USSD callback to a UssdListener. It passes on the response text or the
 * failure code and drops the request string.
 */
package app.sms.util;

import android.telephony.TelephonyManager;

public final class UssdResponseHandler extends TelephonyManager.UssdResponseCallback {
    public final UssdListener listener;

    public UssdResponseHandler(UssdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveUssdResponse(TelephonyManager telephonyManager, String request, CharSequence response) {
        this.listener.onResponse(response);
    }

    @Override
    public void onReceiveUssdResponseFailed(TelephonyManager telephonyManager, String request, int failureCode) {
        // failureCode is the platform's value, such as TelephonyManager.USSD_RETURN_FAILURE.
        this.listener.onFailure(failureCode);
    }
}
