package app.sms.util;

/**
 * Hears the answer to a USSD request, on the thread that got it.
 */
public interface UssdListener {
    void onResponse(CharSequence response);

    void onFailure(int failureCode);
}
