package app.sms.parse;

import com.spinne.smsparser.parser.entities.models.Parser;
import com.spinne.smsparser.parser.entities.models.ParserHistory;

import java.util.ArrayList;

/**
 * What the history screen shows: the parser, its history (newest first) and a line for each entry.
 */
public class HistoryModel {
    public Parser current;
    public final ArrayList<ParserHistory> entries = new ArrayList<>();
    public final ArrayList<String> extras = new ArrayList<>();
}
