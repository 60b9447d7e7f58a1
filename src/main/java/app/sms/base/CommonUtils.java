package app.sms.base;

public final class CommonUtils {
    /** For a value that may not be there, such as a toolbar menu provider, which this app never adds. */
    public static void fail(Object unexpected) {
        throw new IllegalStateException("Unexpected " + unexpected);
    }

    public static String concat(String start, Object value, String end) {
        return start + value + end;
    }
}
