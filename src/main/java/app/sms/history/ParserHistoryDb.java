/*
 * An SQLite store with two tables. parser keeps each Parser as Gson JSON under a generated id.
 * history keeps one row per saved result: parser id, date in epoch milliseconds, address and
 * value. The in-memory cache always belongs to the parser in parserId, so set it before any
 * delete, because remove reloads for that id. getInstance gives the shared instance for
 * AppContext.context.
 */
package app.sms.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.sms.inject.AppContext;
import app.sms.inject.SingletonHolder;

import com.google.gson.Gson;
import com.spinne.smsparser.parser.entities.models.Parser;
import com.spinne.smsparser.parser.entities.models.ParserHistory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * The stored parsers (as JSON) and their history; also one parser's parse cache: the keys of the
 * messages it saved (first) and their entries (second), reloaded on each deletion.
 */
public final class ParserHistoryDb extends SQLiteOpenHelper {
    /**
     * A new helper is built only when getInstance sees a different Context object than last time.
     */
    static final SingletonHolder holder = new SingletonHolder(context -> new ParserHistoryDb((Context) context));
    static final Gson gson = new Gson();
    public final HashSet<String> first = new HashSet<>();
    public final ArrayList<ParserHistory> second = new ArrayList<>();
    /**
     * The parser whose rows load() reads; it is 0 until setParserId is called.
     */
    public long parserId;

    public ParserHistoryDb(Context context) {
        // Version 1: onCreate runs only when parser.db does not exist yet, and onUpgrade is never
        // reached.
        super(context, "parser.db", null, 1);
    }

    public static ParserHistoryDb getInstance() {
        return (ParserHistoryDb) holder.getInstance(AppContext.context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // getParsers reads by index (id 0, json 1), so this column order must stay.
        db.execSQL("CREATE TABLE parser(id INTEGER PRIMARY KEY, json TEXT)");
        // read relies on this order too: id 0, parser 1, date 2, address 3, value 4.
        db.execSQL("CREATE TABLE history(id INTEGER PRIMARY KEY, parser INTEGER, date INTEGER, address TEXT, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    public void insertParser(Parser parser) {
        ContentValues values = new ContentValues();
        values.put("json", gson.toJson(parser));
        // insert returns the new row id, or -1 if the insert failed, and that value becomes
        // parser.id.
        parser.id = getWritableDatabase().insert("parser", null, values);
    }

    public List<Parser> getParsers() {
        List<Parser> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("parser", null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // The JSON may carry whatever id the object had when it was inserted, so the row's
                // id at 272 overrides it.
                Parser parser = gson.fromJson(cursor.getString(1), Parser.class);
                parser.id = cursor.getLong(0);
                list.add(parser);
            }
        }
        return list;
    }

    public void insert(ParserHistory history) {
        ContentValues values = new ContentValues();
        values.put("parser", history.parserId);
        // Stored as epoch milliseconds, so ordering and BETWEEN compare plain numbers.
        values.put("date", history.date.getTime());
        values.put("address", history.address);
        values.put("value", history.value);
        history.id = getWritableDatabase().insert("history", null, values);
    }

    /** Newest first. */
    public List<ParserHistory> getByParser(long parserId) {
        return read("parser=?", String.valueOf(parserId));
    }

    public List<ParserHistory> getByPeriod(long parserId, Date from, Date to) {
        // BETWEEN includes both ends; with from 1000 and to 2000, an entry dated exactly 2000 is
        // returned.
        return read("parser=? AND date BETWEEN ? AND ?", String.valueOf(parserId), String.valueOf(from.getTime()), String.valueOf(to.getTime()));
    }

    List<ParserHistory> read(String where, String... args) {
        List<ParserHistory> list = new ArrayList<>();
        // Equal dates fall back to id, so the later insert comes first and the order is stable.
        try (Cursor cursor = getReadableDatabase().query("history", null, where, args, null, null, "date DESC, id DESC")) {
            while (cursor.moveToNext()) {
                ParserHistory history = new ParserHistory(cursor.getLong(1), new Date(cursor.getLong(2)), cursor.getString(3), cursor.getString(4));
                history.id = cursor.getLong(0);
                list.add(history);
            }
        }
        return list;
    }

    public void deleteByParser(long parserId) {
        // Clears the parser's history but keeps its row in the parser table.
        remove("parser=?", String.valueOf(parserId));
    }

    public void deleteSince(Date since, long parserId) {
        // Removes the entries at or after since; entries of other parsers stay.
        remove("parser=? AND date>=?", String.valueOf(parserId), String.valueOf(since.getTime()));
    }

    /** Deletes the parser's `count` newest entries. */
    public void deleteLast(long parserId, int count) {
        // The subquery uses the same order as read, so with count 2 it removes the first two rows
        // getByParser would return. A count of 0 removes nothing.
        remove("id IN (SELECT id FROM history WHERE parser=? ORDER BY date DESC, id DESC LIMIT ?)", String.valueOf(parserId), String.valueOf(count));
    }

    public void delete(ParserHistory history) {
        // Matches by id alone, so history.id must have been set by insert or read.
        remove("id=?", String.valueOf(history.id));
    }

    void remove(String where, String... args) {
        // The reload follows every delete, even one for another parser, and always reads the full
        // history of parserId.
        getWritableDatabase().delete("history", where, args);
        load();
    }

    public void setParserId(long parserId) {
        // This does not reload; call load() afterwards to fill the cache for the new id.
        this.parserId = parserId;
    }

    public void load() {
        // Both collections are emptied first so removed rows cannot linger, then refilled through
        // add so they stay in step.
        first.clear();
        second.clear();
        getByParser(parserId).forEach(this::add);
    }

    public void add(ParserHistory history) {
        // The key ignores parser and value, so two entries with the same date and address share
        // one key.
        first.add(key(history.date.getTime(), history.address));
        // load fills this newest first, but later calls append at the end.
        second.add(history);
    }

    public static String key(long date, String address) {
        // Date 5000 with address "A" gives "5000 A"; a null address gives "5000 null".
        return date + " " + address;
    }
}
