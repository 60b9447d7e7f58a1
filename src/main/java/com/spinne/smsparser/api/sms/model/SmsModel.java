/*
 * An immutable record of one message, filled from the address, body and date columns that
 * BaseSmsManager reads.
 */
package com.spinne.smsparser.api.sms.model;

/** One message of the SMS store; `data` is its date in epoch milliseconds. */
public final class SmsModel {
    private final String address, body;
    /**
     * A long, so it compares directly with the from and to bounds of a period query.
     */
    private final long data;

    public SmsModel(String address, String body, long data) {
        this.address = address;
        this.body = body;
        this.data = data;
    }

    public String getAddress() { return address; }
    public String getBody() { return body; }
    public long getData() { return data; }
}
