/*
 * Reads a JSON array of parsers from a content Uri with Gson. It inserts each one into
 * ParserHistoryDb and then hands the number inserted to the ImportCallback.
 */
package app.sms.files;

import android.content.Context;
import android.net.Uri;

import app.sms.history.ParserHistoryDb;
import app.sms.inject.AppContext;

import com.google.gson.Gson;
import com.spinne.smsparser.parser.entities.models.Parser;

import java.io.InputStreamReader;
import java.io.Reader;

/** Stores the parsers of a JSON array (name, pattern, phones: value, name, type). */
public final class ParserImporter {
    /** A null context reads with the app's. */
    public void loadFile(Context context, Uri uri, L.ImportCallback done) {
        if (context == null) {
            context = AppContext.context;
        }
        int count = 0;
        try (Reader reader = new InputStreamReader(context.getContentResolver().openInputStream(uri))) {
            for (Parser parser : new Gson().fromJson(reader, Parser[].class)) {
                // insertParser also sets parser.id to the new row id.
                ParserHistoryDb.getInstance().insertParser(parser);
                count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after a failure too, so the callback gets the number inserted before the
        // error. Rows already stored stay, and an unreadable file gives 0.
        done.onImported(count);
    }
}
