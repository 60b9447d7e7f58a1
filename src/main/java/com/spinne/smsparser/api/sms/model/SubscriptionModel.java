package com.spinne.smsparser.api.sms.model;

public final class SubscriptionModel {
    private final int simSlotIndex;
    private final String displayName;
    private final int subscriptionId;

    public SubscriptionModel(int simSlotIndex, String displayName, int subscriptionId) {
        this.simSlotIndex = simSlotIndex;
        this.displayName = displayName;
        this.subscriptionId = subscriptionId;
    }

    public int getSimSlotIndex() { return simSlotIndex; }

    public String getDisplayName() { return displayName; }

    public int getSubscriptionId() { return subscriptionId; }
}
