package app.sms.parse;

/**
 * Where a parse reads its messages; SmsRepository is one.
 */
public interface SmsQuerySource {}
