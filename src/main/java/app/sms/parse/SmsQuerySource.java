package app.sms.parse;

/** Where a parse reads its messages: SmsRepository. */
public interface SmsQuerySource {}
