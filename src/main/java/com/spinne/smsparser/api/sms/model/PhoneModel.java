package com.spinne.smsparser.api.sms.model;

/**
 * A number of the SMS log with its contact's name, or null when it has none.
 */
public final class PhoneModel {
    private final String phone;
    private final String contactName;

    public PhoneModel(String phone, String contactName) {
        this.phone = phone;
        this.contactName = contactName;
    }

    public String getPhone() { return phone; }

    public String getContactName() { return contactName; }
}
