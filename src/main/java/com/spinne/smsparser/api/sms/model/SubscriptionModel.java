/*
 * An immutable record of a SIM card: its slot index and its subscription id, each read through a
 * getter.
 */
package com.spinne.smsparser.api.sms.model;

public final class SubscriptionModel {
    private final int simSlotIndex, subscriptionId;

    public SubscriptionModel(int simSlotIndex, String displayName, int subscriptionId) {
        this.simSlotIndex = simSlotIndex;
        this.subscriptionId = subscriptionId;
    }

    public int getSimSlotIndex() { return simSlotIndex; }
    public int getSubscriptionId() { return subscriptionId; }
}
