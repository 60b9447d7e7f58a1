/*
 * Builds the widget's item list. The saved selection is loaded from the "widget_items" preference,
 * and the list view shows the item set for the current request number. A kind-22 ComponentHelper
 * supplies each set, while the three static methods build sets from the stored parsers. Closing
 * saves the selection as newline-joined text.
 */
package com.spinne.smsparser.parser.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.sms.base.BaseActivity;
import app.sms.history.ParserHistoryDb;
import app.sms.settings.Preferences;
import app.sms.util.ComponentHelper;

import com.spinne.smsparser.parser.R;
import com.spinne.smsparser.parser.entities.models.Parser;
import com.spinne.smsparser.parser.entities.models.ParserHistory;
import com.spinne.smsparser.parser.entities.models.Phone;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the widget's items from the parsers' names (request 2), last values (3) and phones (6);
 * request 9 lists the chosen ones, where picking one drops it.
 */
public class WidgetActivity extends BaseActivity {
    /**
     * Static, so the last request shown is reused the next time this screen opens in the same
     * process; it starts at 2.
     */
    public static int lastRequest = 2;
    public final Selection selection = new Selection();
    /**
     * Loaded once in onCreate and read by the three item builders.
     */
    public List<Parser> parsers;
    ListView list;

    public static class Selection {
        public final ArrayList<String> items = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.widget);
        parsers = ParserHistoryDb.getInstance().getParsers();
        String saved = Preferences.getInstance().prefs.getString("widget_items", "");
        // An empty value means nothing has been saved yet; saved items are newline-joined, so they
        // are split on newlines.
        if (!saved.isEmpty()) {
            selection.items.addAll(List.of(saved.split("\n")));
        }
        list = findViewById(R.id.list);
        // The tapped text itself is the item, so equal texts count as one.
        list.setOnItemClickListener((parent, view, position, id) -> pick((String) parent.getItemAtPosition(position)));
        show(lastRequest);
    }

    public void show(View button) {
        // Each button's tag holds its request number as text, such as "3".
        show(Integer.parseInt((String) button.getTag()));
    }

    void show(int request) {
        // Recorded first, so pick knows which list was tapped.
        lastRequest = request;
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ComponentHelper(22, this).collectItems(request)));
    }

    void pick(String item) {
        // Removing before adding moves a picked item to the end and never duplicates it; in
        // request 9 the item is only removed.
        selection.items.remove(item);
        if (lastRequest != 9) {
            selection.items.add(item);
        }
        // Redraws the same list so the change appears.
        show(lastRequest);
    }

    public void close(View view) {
        new ComponentHelper(22, this).onCloseRequested();
    }

    /** Keeps the chosen items for the widget and for the next time this screen opens. */
    public void onCloseRequested() {
        // Saved with apply before finish, so the next onCreate reads it back.
        Preferences.getInstance().prefs.edit().putString("widget_items", String.join("\n", selection.items)).apply();
        finish();
    }

    public static ArrayList primaryItems(WidgetActivity activity) {
        ArrayList<String> items = new ArrayList<>();
        // One name per parser, in stored order.
        for (Parser parser : activity.parsers) {
            items.add(parser.name);
        }
        return items;
    }

    public static ArrayList secondaryItems(WidgetActivity activity) {
        ArrayList<String> items = new ArrayList<>();
        for (Parser parser : activity.parsers) {
            // One history query per parser; get(0) is the newest because getByParser orders by
            // date descending, and parsers with no history are left out.
            List<ParserHistory> history = ParserHistoryDb.getInstance().getByParser(parser.id);
            if (!history.isEmpty()) {
                items.add(parser.name + ": " + history.get(0).value);
            }
        }
        return items;
    }

    public static ArrayList extraItems(WidgetActivity activity) {
        ArrayList<String> items = new ArrayList<>();
        for (Parser parser : activity.parsers) {
            for (Phone phone : parser.phones) {
                // One item per phone, so a parser with two phones gives two items.
                items.add(parser.name + ": " + phone.value);
            }
        }
        return items;
    }
}
