/*
 * Scans all stored parsers for the id given in the "parser" extra, then reads that parser's
 * history. It formats one line per entry into the model, and an ArrayAdapter shows those lines.
 * The close button hands off to a kind-21 ComponentHelper.
 */
package com.spinne.smsparser.parser.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.sms.base.BaseActivity;
import app.sms.history.ParserHistoryDb;
import app.sms.parse.HistoryModel;
import app.sms.util.ComponentHelper;

import com.spinne.smsparser.parser.R;
import com.spinne.smsparser.parser.entities.models.Parser;
import com.spinne.smsparser.parser.entities.models.ParserHistory;

/** One parser's history, newest first; the parser's name is the title. Extra "parser" is its id. */
public class HistoryActivity extends BaseActivity {
    public final HistoryModel model = new HistoryModel();

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // A missing extra gives 0; if no parser has the id, current stays null and the title is
        // left as it was.
        long id = getIntent().getLongExtra("parser", 0);
        for (Parser parser : ParserHistoryDb.getInstance().getParsers()) {
            if (parser.id == id) {
                model.current = parser;
                setTitle(parser.name);
            }
        }
        // getByParser returns newest first, so entries and extras keep that order.
        model.entries.addAll(ParserHistoryDb.getInstance().getByParser(id));
        for (ParserHistory history : model.entries) {
            // %tF prints the entry's date as year-month-day, and %<tR reuses the same argument for
            // hour and minute; address and value follow.
            model.extras.add(String.format("%tF %<tR  %s: %s", history.date, history.address, history.value));
        }
        // The list is filled before the view is set up; the adapter uses extras as is, so later
        // changes would need notifyDataSetChanged.
        setContentView(R.layout.history);
        ((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, model.extras));
    }

    public void close(View view) {
        new ComponentHelper(21, this).onCloseRequested();
    }
}
