/*
 * Builds the phone list from the SMS store. It first collects each distinct address in
 * newest-message order, then looks each number up among contact phone numbers to attach a display
 * name. Every query goes through query, which asks the ContentResolver for a single column.
 */
package com.spinne.smsparser.core.sms.manager;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.spinne.smsparser.api.sms.model.PhoneModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The numbers of the SMS log, newest first, with their contacts' names or null. */
public class BasePhoneManager {
    public final Context context;

    public BasePhoneManager(Context context) {
        this.context = context;
    }

    public List<PhoneModel> getPhonesFromSMSLog() {
        // LinkedHashSet drops repeats and keeps the first one, so each number's place comes from
        // its newest message.
        Set<String> numbers = new LinkedHashSet<>();
        try (Cursor cursor = query(Uri.parse("content://sms"), "address", null, null, "date DESC")) {
            // A null cursor leaves the set empty, and try-with-resources skips close for null.
            while (cursor != null && cursor.moveToNext()) {
                numbers.add(cursor.getString(0));
            }
        }
        List<PhoneModel> list = new ArrayList<>();
        for (String number : numbers) {
            String name = null;
            // One contacts query per number, matching the stored number string exactly, so a
            // differently formatted number gets no name.
            try (Cursor cursor = query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER + "=?", new String[]{number}, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // When several contacts match, the first row's name is used.
                    name = cursor.getString(0);
                }
            }
            list.add(new PhoneModel(number, name));
        }
        return list;
    }

    Cursor query(Uri uri, String column, String selection, String[] args, String order) {
        return context.getContentResolver().query(uri, new String[]{column}, selection, args, order);
    }
}
