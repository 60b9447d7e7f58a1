/*
 * Two static helpers: one throws IllegalStateException naming the value, the other joins three
 * parts into one string.
 */
package app.sms.base;

public final class CommonUtils {
    /** For a value that this app never makes, such as a toolbar menu provider. */
    public static void fail(Object unexpected) {
        throw new IllegalStateException("Unexpected " + unexpected);
    }

    public static String concat(String start, Object value, String end) {
        // A null value becomes "null" in the result.
        return start + value + end;
    }
}
