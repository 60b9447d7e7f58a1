/*
 * Receives the outcome of a USSD request: either the reply text or a failure code.
 */
package app.sms.util;

public interface UssdListener {
    void onResponse(CharSequence response);

    void onFailure(int failureCode);
}
