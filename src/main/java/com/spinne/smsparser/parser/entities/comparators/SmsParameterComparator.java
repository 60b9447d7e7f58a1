/*
 * Orders messages by their date alone. A null date throws, and equal dates compare as 0.
 */
package com.spinne.smsparser.parser.entities.comparators;

import com.spinne.smsparser.parser.entities.SmsParameters;

import java.util.Comparator;

/** Oldest first, so history is saved in the order the messages came. */
public class SmsParameterComparator implements Comparator<SmsParameters> {
    @Override
    public int compare(SmsParameters a, SmsParameters b) {
        return a.date.compareTo(b.date);
    }
}
