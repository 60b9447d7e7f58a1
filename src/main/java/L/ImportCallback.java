/*
 * Reports the end of a parser import. It shows a toast with the count through the shared
 * ToastHelper, then calls refresh on the MainActivity cast from fragment.q(). It reaches the
 * fragment through the ComponentHelper held in target.
 */
package L;

import app.sms.files.ImportFragment;
import app.sms.inject.AppContext;
import app.sms.notify.ToastHelper;
import app.sms.util.ComponentHelper;

import com.spinne.smsparser.parser.R;
import com.spinne.smsparser.parser.activity.MainActivity;

/**
 * Kind 17 ends an import: tells how many parsers came in and lists them. `target` is the
 * ComponentHelper of the ImportFragment.
 */
public final class ImportCallback {
    public final int kind;
    public final Object target;

    public ImportCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onImported(int count) {
        // Both casts throw ClassCastException unless target is a ComponentHelper whose target is
        // an ImportFragment.
        ImportFragment fragment = (ImportFragment) ((ComponentHelper) this.target).target;
        ((ToastHelper) ToastHelper.holder.getInstance(AppContext.context)).showText(fragment.q().getString(R.string.imported, count));
        ((MainActivity) fragment.q()).refresh();
    }
}
