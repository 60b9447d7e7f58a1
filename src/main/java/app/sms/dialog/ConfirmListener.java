/*
 * A single callback, run when the user confirms a dialog.
 */
package app.sms.dialog;

public interface ConfirmListener {
    void onConfirm();
}
