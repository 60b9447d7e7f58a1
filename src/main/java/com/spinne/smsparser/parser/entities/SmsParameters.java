/*
 * Holds one message's date, body and sender address, fixed when it is built.
 */
package com.spinne.smsparser.parser.entities;

import java.util.Date;

public class SmsParameters {
    public final Date date;
    public final String body;
    public final String address;

    public SmsParameters(Date date, String body, String address) {
        this.date = date;
        this.body = body;
        this.address = address;
    }
}
