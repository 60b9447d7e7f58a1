/*
 * Every message read ends in query. It asks the inbox for the given addresses within an inclusive
 * date range, newest first, stopping at a row limit. The SIM helpers ask SubscriptionManager for
 * the active subscriptions.
 */
package com.spinne.smsparser.core.sms.manager;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.spinne.smsparser.api.sms.model.SmsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the inbox of the SMS store and the phone's SIM cards. The callers check the permissions.
 */
public class BaseSmsManager {
    public final Context context;

    public BaseSmsManager(Context context) {
        this.context = context;
    }

    public List<SmsModel> getSms(List<String> numbers, long since) {
        // Long.MAX_VALUE as the upper bound means no end date.
        return getSmsByPeriod(numbers, since, Long.MAX_VALUE);
    }

    public List<SmsModel> getSmsByPeriod(List<String> numbers, long from, long to) {
        // Integer.MAX_VALUE as the limit means every matching row.
        return query(numbers, from, to, Integer.MAX_VALUE);
    }

    public List<SmsModel> getLastSms(List<String> numbers) {
        // At most one message per number: each one's newest.
        return getLastSms(numbers, 1);
    }

    /** The newest `limit` messages of each number. */
    public List<SmsModel> getLastSms(List<String> numbers, int limit) {
        List<SmsModel> list = new ArrayList<>();
        for (String number : numbers) {
            // Results are grouped by number in the order given, not sorted by date across numbers.
            list.addAll(query(List.of(number), 0, Long.MAX_VALUE, limit));
        }
        return list;
    }

    /** Newest first. */
    List<SmsModel> query(List<String> numbers, long from, long to, int limit) {
        List<SmsModel> list = new ArrayList<>();
        // An empty number list returns at once, without a query.
        if (numbers.isEmpty()) {
            return list;
        }
        List<String> args = new ArrayList<>(numbers);
        Collections.addAll(args, String.valueOf(from), String.valueOf(to));
        // One ? per number, then two for the dates. For two numbers this gives address IN (?,?)
        // AND date BETWEEN ? AND ?, with args [n1, n2, from, to].
        String selection = "address IN (" + String.join(",", Collections.nCopies(numbers.size(), "?")) + ") AND date BETWEEN ? AND ?";
        try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"), new String[]{"address", "body", "date"},
                selection, args.toArray(new String[0]), "date DESC")) {
            // The limit is checked before each move, so at most limit rows are read; a limit of 0
            // or less gives an empty list.
            while (cursor != null && list.size() < limit && cursor.moveToNext()) {
                list.add(new SmsModel(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
        }
        return list;
    }

    public List<SubscriptionInfo> getActiveSubscriptions() {
        List<SubscriptionInfo> list = context.getSystemService(SubscriptionManager.class).getActiveSubscriptionInfoList();
        // A null list from the platform becomes an empty one.
        return list != null ? list : new ArrayList<>();
    }

    public boolean isDualSim() {
        // True with two or more active subscriptions.
        return getActiveSubscriptions().size() > 1;
    }
}
