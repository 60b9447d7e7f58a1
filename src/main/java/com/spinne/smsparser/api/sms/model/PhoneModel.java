/*
 * An immutable pair of a phone number and its contact name; BasePhoneManager leaves the name null
 * when no contact matches.
 */
package com.spinne.smsparser.api.sms.model;

public final class PhoneModel {
    private final String phone, contactName;

    public PhoneModel(String phone, String contactName) {
        this.phone = phone;
        this.contactName = contactName;
    }

    public String getPhone() { return phone; }
    public String getContactName() { return contactName; }
}
