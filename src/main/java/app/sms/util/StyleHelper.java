/*
 * Adds nothing to DelegateHelper; the constructor only passes kind and target up.
 */
package app.sms.util;

/** Kind 7: a DelegateHelper that reads a font family's entries. */
public class StyleHelper extends DelegateHelper {
    public StyleHelper(int kind, Object target) {
        super(kind, target);
    }
}
