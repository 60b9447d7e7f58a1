/*
 * The main screen. A spinner lists the stored parsers, a parse button starts a ParserSmsTask, and
 * further buttons open history or widget setup, send an SMS or run a USSD request. Every handler
 * reads its inputs straight from views by id. The screen is also its own UssdListener, and refresh
 * reloads the parser list after an import.
 */
package com.spinne.smsparser.parser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import app.sms.base.BaseActivity;
import app.sms.history.ParserHistoryDb;
import app.sms.locator.RepositoryLocator;
import app.sms.parse.ParserSmsTask;
import app.sms.parse.ParserSmsTaskKt;
import app.sms.parse.ProgressCallback;
import app.sms.settings.Preferences;
import app.sms.util.ComponentHelper;
import app.sms.util.DelegateHelper;
import app.sms.util.UssdListener;
import app.sms.util.UssdRequestTask;

import com.spinne.smsparser.parser.R;
import com.spinne.smsparser.parser.entities.models.Parser;

import java.lang.ref.WeakReference;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainActivity extends BaseActivity implements UssdListener {
    /**
     * Filled by refresh; its items are Parser objects, so each one is shown by its toString.
     */
    Spinner parsers;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.main);
        parsers = findViewById(R.id.parsers);
        // Called after setContentView, so parsers is already found.
        refresh();
        ((CheckBox) findViewById(R.id.notify)).setChecked(Preferences.getInstance().isNotifyOnSend());
        ((CheckBox) findViewById(R.id.service)).setChecked(Preferences.getInstance().useUssdService());
        // READ_SMS is requested through ComponentHelper each time the screen is created.
        ComponentHelper.getInstance().requestPermission(this, "android.permission.READ_SMS");
    }

    public void refresh() {
        // Builds a new adapter from the database each time, which also moves the selection back to
        // the first item.
        parsers.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ParserHistoryDb.getInstance().getParsers()));
    }

    String text(int id) {
        return ((TextView) findViewById(id)).getText().toString();
    }

    /** A yyyy-mm-dd field as a Calendar; null when empty or not a date. */
    Calendar date(int id) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Each call makes a new format, so its calendar is not shared. An empty field or text that
        // does not start with a date gives null; otherwise getCalendar holds the parsed day.
        // Parsing is lenient, so a month of 13 rolls into the next year.
        return format.parse(text(id), new ParsePosition(0)) == null ? null : format.getCalendar();
    }

    public void parse(View view) {
        Parser parser = (Parser) parsers.getSelectedItem();
        // With no parser stored nothing is selected, and the click does nothing.
        if (parser == null) {
            return;
        }
        // Position plus one, so the first mode is 1, while action keeps its zero-based position.
        int mode = ((Spinner) findViewById(R.id.mode)).getSelectedItemPosition() + 1;
        int action = ((Spinner) findViewById(R.id.action)).getSelectedItemPosition();
        boolean strict = ((CheckBox) findViewById(R.id.strict)).isChecked();
        // An empty or unparsable from or to field passes null to the task.
        ParserSmsTaskKt.start(new ParserSmsTask(mode, action, parser, new ProgressCallback(findViewById(R.id.progress)),
                RepositoryLocator.smsRepository(), date(R.id.from), date(R.id.to), strict));
    }

    public void history(View view) {
        Parser parser = (Parser) parsers.getSelectedItem();
        if (parser != null) {
            // HistoryActivity reads this id from the "parser" extra.
            startActivity(new Intent(this, HistoryActivity.class).putExtra("parser", parser.id));
        }
    }

    public void widget(View view) {
        startActivity(new Intent(this, WidgetActivity.class));
    }

    public void close(View view) {
        new ComponentHelper(23, this).onCloseRequested();
    }

    public static void onCloseRequested(MainActivity activity) {
        // Finishes the given activity.
        activity.finish();
    }

    public void send(View view) {
        // The SIM field must hold an integer; empty or non-numeric text throws
        // NumberFormatException in the click handler.
        RepositoryLocator.smsRepository().sendSms(text(R.id.address), text(R.id.body), Integer.parseInt(text(R.id.sim)));
    }

    /** The click runs on the main looper, where the answer comes too. */
    public void ussd(View view) {
        // The activity sits behind a WeakReference in a kind-3 DelegateHelper, so that holder does
        // not keep it alive. The reply comes back through onResponse or onFailure, and the SIM
        // field must parse as an integer.
        new UssdRequestTask(new DelegateHelper(3, new WeakReference<>(this)), text(R.id.ussd), Integer.parseInt(text(R.id.sim)), this).run();
    }

    @Override
    public void onResponse(CharSequence response) {
        ((TextView) findViewById(R.id.answer)).setText(response);
    }

    @Override
    public void onFailure(int failureCode) {
        ((TextView) findViewById(R.id.answer)).setText("USSD failed: " + failureCode);
    }

    public void setting(View view) {
        // The checkbox's tag is the preference key, such as notify_on_send or use_ussd_service,
        // and its checked state is the value.
        Preferences.getInstance().set((String) view.getTag(), ((CheckBox) view).isChecked());
    }
}
