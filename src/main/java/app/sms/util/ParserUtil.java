/*
 * Applies a parser's regular expression to one message body and returns the captured values. With
 * save 1, a match is joined with spaces and stored once per date-address key. The rows go through
 * the cache from App.component, which updates both the database and its in-memory lists.
 */
package app.sms.util;

import app.sms.history.ParserHistoryDb;

import com.spinne.smsparser.parser.domain.App;
import com.spinne.smsparser.parser.entities.SmsParameters;
import com.spinne.smsparser.parser.entities.models.Parser;
import com.spinne.smsparser.parser.entities.models.ParserHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ParserUtil {
    /** An expression phone is a regular expression that the whole number must match. */
    public static boolean matches(String value, String pattern) {
        // String.matches anchors both ends, so "123" against "12" is false.
        return value.matches(pattern);
    }

    /** The pattern's groups in the body (strict: in all of it); save 1 stores them once a message. */
    public List<String> parse(SmsParameters sms, Parser parser, int save, boolean strict) {
        List<String> values = new ArrayList<>();
        // The pattern is compiled on every call, and an invalid pattern throws
        // PatternSyntaxException.
        Matcher matcher = Pattern.compile(parser.pattern).matcher(sms.body);
        if (strict ? matcher.matches() : matcher.find()) {
            // With no groups the whole match, group 0, is the only value; with groups, group 0 is
            // skipped. Pattern (\d+) on "sum 42" gives ["42"], and an optional group that took no
            // part adds null.
            for (int i = matcher.groupCount() == 0 ? 0 : 1; i <= matcher.groupCount(); i++) {
                values.add(matcher.group(i));
            }
        }
        ParserHistoryDb cache = App.component.cache();
        // Nothing is stored on no match or when the key is already present, so parsing the same
        // message again adds no second row.
        if (save == 1 && !values.isEmpty() && !cache.first.contains(ParserHistoryDb.key(sms.date.getTime(), sms.address))) {
            ParserHistory history = new ParserHistory(parser.id, sms.date, sms.address, String.join(" ", values));
            cache.insert(history);
            // This keeps first current, so a later message in the same run with this date and
            // address is skipped.
            cache.add(history);
        }
        return values;
    }
}
