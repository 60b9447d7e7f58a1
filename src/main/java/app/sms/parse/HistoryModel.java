/*
 * Holds one history screen's data: the chosen parser, its entries, and in extras one display line
 * per entry in the same order.
 */
package app.sms.parse;

import com.spinne.smsparser.parser.entities.models.Parser;
import com.spinne.smsparser.parser.entities.models.ParserHistory;

import java.util.ArrayList;

public class HistoryModel {
    public Parser current;
    public final ArrayList<ParserHistory> entries = new ArrayList<>();
    public final ArrayList<String> extras = new ArrayList<>();
}
