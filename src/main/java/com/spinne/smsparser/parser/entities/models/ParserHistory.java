/*
 * Holds one value a parser found, with the message's date and sender. The constructor leaves id at
 * 0.
 */
package com.spinne.smsparser.parser.entities.models;

import java.util.Date;

public class ParserHistory {
    public long id;
    public long parserId;
    public Date date;
    public String address;
    public String value;

    public ParserHistory(long parserId, Date date, String address, String value) {
        this.parserId = parserId;
        this.date = date;
        this.address = address;
        this.value = value;
    }
}
