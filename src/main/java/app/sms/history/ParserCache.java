package app.sms.history;

import com.spinne.smsparser.parser.entities.models.ParserHistory;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One parser's stored history: `first` holds the keys of the messages it was saved from, `second`
 * the entries, so that a re-run does not save a message twice.
 */
public final class ParserCache {
    public final HashSet<String> first = new HashSet<>();
    public final ArrayList<ParserHistory> second = new ArrayList<>();
    public long parserId;

    public void setParserId(long parserId) {
        this.parserId = parserId;
    }

    public void load() {
        first.clear();
        second.clear();
        for (ParserHistory history : ParserHistoryDb.getInstance().getByParser(parserId)) {
            add(history);
        }
    }

    public void add(ParserHistory history) {
        first.add(key(history.date.getTime(), history.address));
        second.add(history);
    }

    public static String key(long date, String address) {
        return date + " " + address;
    }
}
