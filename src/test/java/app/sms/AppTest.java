/*
 * Drives the app's screens and helpers under Robolectric against a fake phone. setUp fills an SMS
 * inbox and contacts through registered content providers, adds an SMS binder service and stores
 * one parser for +100. Tests build MainActivity with main(), set its controls, call its handlers
 * directly and read results back from the history database, toasts or views. Posted work only runs
 * when the main looper idles, so toast() follows most actions and run() polls until the count
 * appears. Permissions start ungranted, so whether grant() comes before or after main() changes
 * what a test sees.
 */
package app.sms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.Settings;
import android.telephony.*;
import android.view.*;
import android.view.accessibility.AccessibilityEvent;
import android.widget.*;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.sms.fragment.PickFileFragment;
import app.sms.history.ParserHistoryDb;
import app.sms.image.CropFragment;
import app.sms.locator.RepositoryLocator;
import app.sms.parse.*;
import app.sms.settings.Preferences;
import app.sms.util.*;

import com.android.internal.telephony.ISms;
import com.google.gson.JsonIOException;
import com.android.internal.telephony.ITelephony;
import com.spinne.smsparser.parser.R;
import com.spinne.smsparser.parser.activity.*;
import com.spinne.smsparser.parser.entities.SmsParameters;
import com.spinne.smsparser.parser.entities.models.*;
import com.spinne.smsparser.parser.service.UssdService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;

/** The jobs from the start, on a phone with a few messages and a contact. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * NOW is fixed once when the class loads, so every date inserted or compared uses the same
     * instant.
     */
    static final long DAY = 86_400_000L, NOW = System.currentTimeMillis();
    Context app = RuntimeEnvironment.getApplication();
    /**
     * setUp moves these to hour 0 of the month's first day and of this week's Monday. Minutes and
     * seconds keep their current values.
     */
    Calendar monthStart = Calendar.getInstance(), weekStart = Calendar.getInstance();
    MainActivity main;
    Parser parser;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(phone.PhoneStore.class, "sms");
        Robolectric.setupContentProvider(phone.PhoneStore.class, "com.android.contacts");
        // The phone's SMS service; Robolectric's shadow records what is sent.
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
            @Override
            public IBinder asBinder() { return new Binder(); }
        });
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        monthStart.set(Calendar.HOUR_OF_DAY, 0);
        // Walks back a day at a time until Monday, whatever the locale's first weekday. On a
        // Monday it moves nothing.
        weekStart.set(Calendar.HOUR_OF_DAY, 0);
        while (weekStart.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) weekStart.add(Calendar.DATE, -1);
        // The dates fall in different ranges. Message 1 is a minute ago, 2 is an hour before the
        // week's start, 3 is a day before the month's start, and 4 and 5 are two minutes ago from
        // other numbers. Newest first, the +100 values read 1, 2, 3.
        insert("+100", "Balance 1", NOW - 60_000);
        insert("+100", "Balance 2", weekStart.getTimeInMillis() - 3_600_000);
        insert("+100", "Balance 3", monthStart.getTimeInMillis() - DAY);
        insert("+200", "Balance 4", NOW - 120_000);
        insert("+300", "Balance 5", NOW - 120_000);
        // Two values make this a contact row, so +200 gets the display name Bank while +100 and
        // +300 have no contact.
        insert("+200", "Bank");
        // run() always selects the parser stored last, so a test that calls parser() again
        // switches to the new one and its history.
        parser = parser("+100", 1, "Balance (\\d+)");
    }

    void insert(Object... row) {
        // The row length picks the table: three values are an inbox message, two a contact data
        // row. Every value is stored as its toString, so dates go in as millisecond strings.
        String[] columns = row.length == 3 ? new String[]{"address", "body", "date"} : new String[]{"data1", "display_name"};
        ContentValues values = new ContentValues();
        for (int i = 0; i < row.length; i++) values.put(columns[i], row[i].toString());
        app.getContentResolver().insert(Uri.parse(row.length == 3 ? "content://sms/inbox" : "content://com.android.contacts/data"), values);
    }

    void grant(String permission) {
        // Takes the short name, e.g. grant("READ_SMS") grants android.permission.READ_SMS.
        shadowOf((Application) app).grantPermissions("android.permission." + permission);
    }

    static String toast() {
        // Runs what is queued on the main looper first, so toasts and results posted by handlers
        // exist before reading. It gives null when no toast was shown, as the send test relies on.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static Parser parser(String phone, int type, String pattern) {
        Parser parser = new Parser();
        // Every test parser is named Bank, so they are told apart by spinner position.
        parser.name = "Bank";
        parser.pattern = pattern;
        parser.phones = List.of(new Phone(phone, null, type));
        ParserHistoryDb.getInstance().insertParser(parser);
        return parser;
    }

    MainActivity main() {
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Parses with the newest parser from the main screen; returns its history, newest first. */
    List<String> run(int mode, int action, long from, long to, boolean strict) throws Exception {
        main.refresh();
        Spinner parsers = main.findViewById(R.id.parsers);
        // Picks the last spinner entry, the newest parser. Modes are numbered from 1 while spinner
        // positions start at 0. A date of 0 leaves its field empty; otherwise %tF writes only the
        // day.
        parsers.setSelection(parsers.getCount() - 1);
        ((Spinner) main.findViewById(R.id.mode)).setSelection(mode - 1);
        ((Spinner) main.findViewById(R.id.action)).setSelection(action);
        ((CheckBox) main.findViewById(R.id.strict)).setChecked(strict);
        ((TextView) main.findViewById(R.id.from)).setText(from == 0 ? "" : String.format("%tF", from));
        ((TextView) main.findViewById(R.id.to)).setText(to == 0 ? "" : String.format("%tF", to));
        TextView progress = main.findViewById(R.id.progress);
        // Clearing the progress keeps the "Messages" text left by an earlier run from ending the
        // wait at once.
        progress.setText("");
        main.parse(null);
        // Polls up to 500 times 10 ms, about five seconds, idling the looper so the posted result
        // can update the progress text.
        for (int i = 0; i < 500 && !progress.getText().toString().startsWith("Messages"); i++) {
            Thread.sleep(10);
            toast();
        }
        List<String> values = new ArrayList<>();
        // Reads the stored history, not the screen, so what the action deleted and saved is what
        // gets checked.
        for (ParserHistory history : ParserHistoryDb.getInstance().getByParser(parser.id)) values.add(history.value);
        return values;
    }

    List<String> run(int mode, int action) throws Exception {
        return run(mode, action, 0, 0, false);
    }

    /** The README's example: prints what the main screen shows. */
    @Test
    public void start() {
        // innerText joins the texts of all views, so this checks the order of the first labels
        // shown.
        String screen = ShadowView.innerText(main().getWindow().getDecorView());
        System.out.println(screen);
        assertTrue(screen, screen.startsWith("SMS Parser Bank All messages"));
        // Nothing is granted yet, so opening the screen asks for READ_SMS.
        assertEquals("android.permission.READ_SMS", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void eachModeReadsItsRangeAndTheCountShows() throws Exception {
        grant("READ_SMS");
        main();
        // Mode 1 reads all three +100 messages.
        assertEquals(List.of("1", "2", "3"), run(1, 1));
        assertEquals("Messages with values: 3", ((TextView) main.findViewById(R.id.progress)).getText().toString());
        // Message 2 is an hour before the week's start. Mode 2 keeps it only when that is still
        // this month: e.g. a Monday the 10th keeps it, but a Monday the 1st does not.
        boolean weekInMonth = weekStart.getTimeInMillis() - 3_600_000 >= monthStart.getTimeInMillis();
        // With action 1 the history holds only this run's values, so the "3" from the mode 1 run
        // is gone.
        assertEquals(weekInMonth ? List.of("1", "2") : List.of("1"), run(2, 1));
        // Modes 3 and 4 both leave out message 2 and keep message 1 from a minute ago.
        assertEquals(List.of("1"), run(3, 1));
        assertEquals(List.of("1"), run(4, 1));
        // Mode 5 uses the typed days, from two days before the month's start up to its first day.
        // Only message 3, dated the day before, lies there.
        assertEquals(List.of("3"), run(5, 1, monthStart.getTimeInMillis() - 2 * DAY, monthStart.getTimeInMillis(), false));
    }

    @Test
    public void eachActionDeletesWhatItSaysAndTheCacheSavesOnce() throws Exception {
        grant("READ_SMS");
        main();
        // Action 0 stores the three values. The last run repeats it on the same messages and
        // expects no duplicates.
        assertEquals(List.of("1", "2", "3"), run(1, 0));
        for (int mode = 1; mode <= 5; mode++) {
            // An entry that no message gives, newest and in every mode's range: action 2 drops it.
            ParserHistoryDb.getInstance().insert(new ParserHistory(parser.id, new Date(NOW - 30_000), "+100", "old"));
            // Every mode keeps 1, 2, 3 after action 2 with a range of now plus or minus a day. So
            // values of messages outside a mode's range survive, e.g. 2 and 3 in mode 5.
            assertEquals("mode " + mode, List.of("1", "2", "3"), run(mode, 2, NOW - DAY, NOW + DAY, false));
        }
        // Dated at the epoch, this entry is the oldest. Action 0 keeps it at the end of the list.
        ParserHistoryDb.getInstance().insert(new ParserHistory(parser.id, new Date(0), "+100", "old"));
        assertEquals(List.of("1", "2", "3", "old"), run(1, 0));
    }

    @Test
    public void expressionPhonesStrictMissingDatesAndPermission() throws Exception {
        // The expression matches +100 and +200, and the group takes a single digit.
        parser = parser("\\+[12]00", 2, "Balance (\\d)");
        main();
        // Without READ_SMS nothing is read or saved.
        assertEquals(List.of(), run(1, 0));
        grant("READ_SMS");
        // Mode 5 with both dates empty saves nothing.
        assertEquals(List.of(), run(5, 0));
        // Both numbers' messages merge newest first: 1 and 4 from the last minutes, then 2 and 3.
        // Message 5 from +300 does not match the expression.
        assertEquals(List.of("1", "4", "2", "3"), run(1, 0));
        // With strict on, "Balance" gives nothing, while "Balance \d" covers "Balance 1" entirely
        // and its whole match is saved. So strict needs the pattern to cover the whole body.
        parser = parser("+100", 1, "Balance");
        assertEquals(List.of(), run(1, 0, 0, 0, true));
        parser = parser("+100", 1, "Balance \\d");
        assertEquals(List.of("Balance 1", "Balance 2", "Balance 3"), run(1, 0, 0, 0, true));
    }

    @Test
    public void readsMessagesAndPhonesOnlyWithPermission() {
        SmsRepository sms = RepositoryLocator.smsRepository();
        // Before READ_SMS both reads come back empty and a toast explains why.
        assertTrue(sms.getSmsSince(List.of("+100"), 0).isEmpty() && RepositoryLocator.phoneRepository().getPhones().isEmpty());
        assertEquals("Reading messages needs the SMS permission. Allow it in the app's settings.", toast());
        grant("READ_SMS");
        // Since a day ago the messages come newest first: Balance 1 a minute ago, then Balance 4
        // two minutes ago at index 1.
        assertEquals("Balance 4", sms.getSmsSince(List.of("+100", "+200"), NOW - DAY).get(1).body);
        assertEquals(2, sms.getLastSms(new ArrayList<>(List.of("+100", "+300")), 1).size());
        List<Phone> phones = RepositoryLocator.phoneRepository().getPhones();
        // The phones list numbers from the SMS log. Index 1 is +200 with its contact name, and
        // index 0 has no contact and is named "Not in contacts".
        assertEquals("+200 Bank, Not in contacts", phones.get(1).value + " " + phones.get(1).name + ", " + phones.get(0).name);
    }

    void twoSims() {
        // Listing subscriptions needs READ_PHONE_STATE. The two SIMs get subscription ids 10 and
        // 11 in slots 0 and 1.
        grant("READ_PHONE_STATE");
        List<SubscriptionInfo> sims = new ArrayList<>();
        for (int slot = 0; slot < 2; slot++) sims.add(ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(10 + slot).setSimSlotIndex(slot).setDisplayName("SIM").buildSubscriptionInfo());
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(sims);
    }

    @Test
    public void sendsOnTheSlotsSimAndToastsByTheRules() {
        grant("SEND_SMS");
        twoSims();
        SmsRepository sms = RepositoryLocator.smsRepository();
        // Slot 1 maps to subscription 11, so the message goes through that subscription's
        // SmsManager.
        sms.sendSms("+100", "on two", 1);
        assertEquals("on two", shadowOf(SmsManager.getSmsManagerForSubscriptionId(11)).getLastSentMultipartTextMessageParams().getParts().get(0));
        // No SIM sits in slot 5, so sending falls back to the default SmsManager.
        sms.sendSms("+100", "no such slot", 5);
        assertEquals("no such slot", shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts().get(0));
        // With notify_on_send unset, neither send shows a toast.
        assertNull(toast());
        Preferences.getInstance().set("notify_on_send", true);
        sms.sendSms("+100", "hi", 0);
        assertEquals("The SMS was sent.", toast());
        // With SEND_SMS withdrawn the send fails and the toast says so.
        shadowOf((Application) app).denyPermissions("android.permission.SEND_SMS");
        sms.sendSms("+100", "hi", 0);
        assertEquals("The SMS was not sent.", toast());
    }

    @Test
    public void ussdByTelephonyManagerShowsAnswerOrFailure() {
        // The network answers *100# with the subscription and fails other codes.
        ShadowServiceManager.addBinderService("phone", ITelephony.class, new ITelephony.Default() {
            @Override
            public void handleUssdRequest(int subId, String request, ResultReceiver receiver) {
                Bundle answer = new Bundle();
                answer.putParcelable("USSD_RESPONSE", new UssdResponse(request, "Balance " + subId));
                // TelephonyManager reports 100 as USSD success and -1 as failure. The screen shows
                // the failure code in its text.
                receiver.send(request.equals("*100#") ? 100 : -1, answer);
            }

            @Override
            public IBinder asBinder() { return new Binder(); }
        });
        twoSims();
        // createForSubscriptionId(11) then returns a manager bound to subscription 11, so the fake
        // receives subId 11.
        shadowOf(app.getSystemService(TelephonyManager.class)).setTelephonyManagerForSubscriptionId(11, new TelephonyManager(app, 11));
        TextView code = main().findViewById(R.id.ussd), answer = main.findViewById(R.id.answer);
        code.setText("*100#");
        ((TextView) main.findViewById(R.id.sim)).setText("1");
        // SIM field 1 picks slot 1, subscription 11, so the answer reads Balance 11.
        main.ussd(null);
        // Idling lets the result receiver's answer reach the view.
        toast();
        assertEquals("Balance 11", answer.getText().toString());
        code.setText("*1#");
        main.ussd(null);
        toast();
        assertEquals("USSD failed: -1", answer.getText().toString());
    }

    @Test
    public void ussdByServiceAsksToEnableItThenDialsAndReadsTheAnswer() {
        ((CheckBox) main().findViewById(R.id.service)).performClick();
        ((TextView) main.findViewById(R.id.ussd)).setText("*100#");
        // The service is not enabled yet, so ussd shows the asking dialog instead of dialing.
        main.ussd(null);
        toast();
        // Clears earlier starts so the next started activity is the one the dialog's button opens.
        shadowOf(main).clearNextStartedActivities();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // Enables the service in the package/class form sendRequest looks for.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + UssdService.class.getName());
        main.ussd(null);
        // Uri.encode turned # into %23 and left * as is.
        assertEquals("tel:*100%23", shadowOf(main).getNextStartedActivity().getDataString());
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.getText().add("Balance 5");
        // The listener is static, so this new service instance still reaches the callback
        // sendRequest stored.
        Robolectric.setupService(UssdService.class).onAccessibilityEvent(event);
        assertEquals("Balance 5", ((TextView) main.findViewById(R.id.answer)).getText().toString());
    }

    /** Clicks the fragment's picker button and answers the picker. */
    void pick(int fragment, int result, Uri uri) {
        // The picker's view is a Button or a group whose first child is clicked.
        View view = main.getFragmentManager().findFragmentById(fragment).getView();
        shadowOf(main).clearNextStartedActivities();
        (view instanceof Button ? view : ((ViewGroup) view).getChildAt(0)).performClick();
        // Answers the activity the click started. A null uri gives a result without data.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), result, new Intent().setData(uri));
        toast();
    }

    @Test
    public void importHistoryWidgetAndClose() throws IOException {
        File file = new File(main().getCacheDir(), "parsers.json");
        // Four backslashes in Java become two in the file and one after JSON reading. So Shop's
        // pattern is Paid (\d+) and Taxi's phone expression is \+2.*.
        Files.writeString(file.toPath(), "[{name: Shop, pattern: 'Paid (\\\\d+)', phones: [{value: '+100', type: 1}]},"
                + " {name: Taxi, pattern: Ride, phones: [{value: '\\\\+2.*', type: 2}]}]");
        pick(R.id.importer, Activity.RESULT_OK, Uri.fromFile(file));
        assertEquals("Parsers imported: 2", ShadowToast.getTextOfLatestToast());
        // Position 0 is setUp's Bank parser, so the imported Shop and Taxi follow at 1 and 2.
        assertEquals("Taxi", ((Spinner) main.findViewById(R.id.parsers)).getItemAtPosition(2).toString());
        // Gives Bank one history value for the history screen and the widget lists.
        ParserHistoryDb.getInstance().insert(new ParserHistory(parser.id, new Date(5000), "+100", "12"));
        main.history(null);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Bank", history.titleText.getText().toString());
        assertTrue(((ListView) history.findViewById(R.id.list)).getItemAtPosition(0).toString().endsWith("+100: 12"));
        history.close(null);
        // Closing finishes the activity and empties its model's current parser and entries.
        assertTrue(history.isFinishing() && history.model.current == null && history.model.entries.isEmpty());

        WidgetActivity widget = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        ComponentHelper items = new ComponentHelper(22, widget);
        assertEquals(List.of("Bank", "Shop", "Taxi"), items.collectItems(2));
        assertEquals(List.of("Bank: 12"), items.collectItems(3));
        assertEquals(List.of("Bank: +100", "Shop: +100", "Taxi: \\+2.*"), items.collectItems(6));
        assertEquals(List.of(), items.collectItems(4));
        ((ListView) widget.findViewById(R.id.list)).performItemClick(null, 1, 0);
        // Clicking position 1 picks Shop.
        assertEquals(List.of("Shop"), items.collectItems(9));
        widget.close(null);
        // A fresh widget activity still shows Shop, so the selection outlives close.
        assertEquals(List.of("Shop"), Robolectric.buildActivity(WidgetActivity.class).setup().get().selection.items);
        main.close(null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pickersAndFragmentPermissions() throws Exception {
        File file = new File(main().getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 30 by 20 PNG serves both pickers.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PickFileFragment picker = (PickFileFragment) main.getFragmentManager().findFragmentById(R.id.file);
        // A cancelled result and an OK result without data both leave the uri unset.
        pick(R.id.file, Activity.RESULT_CANCELED, Uri.fromFile(file));
        pick(R.id.file, Activity.RESULT_OK, null);
        assertNull(picker.uri);
        pick(R.id.file, Activity.RESULT_OK, Uri.fromFile(file));
        assertEquals("File: a.png", picker.button.getText());
        CropFragment crop = (CropFragment) main.getFragmentManager().findFragmentById(R.id.crop);
        pick(R.id.crop, Activity.RESULT_OK, Uri.fromFile(file));
        // The image arrives after asynchronous work, so this waits up to two seconds, idling the
        // looper each time.
        for (int i = 0; i < 200 && crop.cropImageView.getDrawable() == null; i++) {
            Thread.sleep(10);
            toast();
        }
        assertEquals(30, ((BitmapDrawable) crop.cropImageView.getDrawable()).getBitmap().getWidth());

        ComponentHelper helper = ComponentHelper.getInstance();
        // SEND_SMS is not granted, so the call returns false and asks the hosting activity for it.
        assertFalse(helper.requestFragmentPermission(picker, "android.permission.SEND_SMS"));
        assertEquals("android.permission.SEND_SMS", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // A fragment never attached to an activity makes the request throw.
        assertThrows(IllegalStateException.class, () -> helper.requestFragmentPermission(new PickFileFragment(), "android.permission.SEND_SMS"));
    }

    /**
     * Only these fields' generic types are read, by reflection in the EnumSet test. They are never
     * assigned.
     */
    static EnumSet<TimeUnit> units;
    static EnumSet<?> any;

    @Test
    public void fontsPickTheNearestStyleAndLoad() {
        String font = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";
        A.h_2 regular = new A.h_2(font, R.xml.ussd_service, 400, false), bold = new A.h_2(font, 0, 700, false);
        StyleHelper style = new StyleHelper(7, null);
        // 700 italic asked: weight counts before italic, and a tie keeps the first.
        assertSame(bold, ComponentHelper.selectBest(new Object[]{new A.h_2(font, 0, 600, true), bold, new A.h_2(font, 0, 700, false)}, 3, style));
        // An empty candidate array gives null.
        assertNull(ComponentHelper.selectBest(new Object[0], 0, style));
        ComponentHelper fonts = new ComponentHelper(7);
        assertNotNull(fonts.createTypeface(app, new A.g_2(regular), app.getResources(), 0));
        // Loading one font adds one entry to the helper's map and one to the shared typeface
        // cache.
        assertEquals("1 1", ((Map) fonts.target).size() + " " + B.k_2.b.size());
        F.j_2 missing = new F.j_2(Uri.parse("file:///none"), 700, false);
        // A missing file is skipped as long as another in the array loads. The DejaVu path must
        // exist on the machine running the test.
        assertNotNull(fonts.createFromFontFiles(app, new F.j_2[]{missing, new F.j_2(Uri.parse("file://" + font), 400, false)}, 0));
        assertNull(fonts.createFromFontFiles(app, new F.j_2[]{missing}, 0));
    }

    @Test
    public void enumSetNeedsAnEnumArgumentAndEmojiLoaderCallsBack() throws Exception {
        // EnumSet<TimeUnit> yields an empty TimeUnit set. Raw EnumSet and EnumSet<?> name no
        // element class, so construction throws JsonIOException.
        assertEquals(EnumSet.noneOf(TimeUnit.class), new ComponentHelper(19, getClass().getDeclaredField("units").getGenericType()).construct());
        assertThrows(JsonIOException.class, () -> new ComponentHelper(19, EnumSet.class).construct());
        assertThrows(JsonIOException.class, () -> new ComponentHelper(19, getClass().getDeclaredField("any").getGenericType()).construct());
        // The string passed in becomes the exception's message.
        assertEquals("no way", assertThrows(JsonIOException.class, () -> new ComponentHelper(3, "no way").construct()).getMessage());
        // The callback runs on a thread named EmojiCompatInitializer, so the test waits on a
        // future for up to five seconds.
        CompletableFuture<String> heard = new CompletableFuture<>();
        new ComponentHelper(4, "metadata").d(new y0.a_2() {
            @Override
            public void a(Object loaded) { heard.complete(loaded + " on " + Thread.currentThread().getName()); }
        });
        assertEquals("metadata on EmojiCompatInitializer", heard.get(5, TimeUnit.SECONDS));
    }

    /**
     * Records the item the activity is asked to handle and returns true for any non-null item.
     */
    public static class Menus extends Activity {
        MenuItem picked;

        @Override
        public boolean onOptionsItemSelected(MenuItem item) { return (picked = item) != null; }
    }

    @Test
    public void menuAndHoverCallbacksReachTheirTargets() {
        Menus activity = Robolectric.buildActivity(Menus.class).setup().get();
        Toolbar toolbar = new Toolbar();
        toolbar.I_3 = new DelegateHelper(2, new d.d0_2(activity));
        ActionMenuView menuView = new ActionMenuView();
        ComponentHelper menu = new ComponentHelper(2, menuView);
        MenuItem item = new RoboMenuItem();
        assertFalse(menu.s(null, item));
        menuView.A = new ComponentHelper(2, toolbar);
        assertTrue(menu.s(null, item) && activity.picked == item);
        toolbar.G_3.b.add("provider");
        assertThrows(IllegalStateException.class, () -> menu.s(null, item));
        i.o_2 changed = new i.o_2();
        menuView.v = new i.m_2() {
            public boolean s(i.o_2 m, MenuItem it) { return false; }

            public void c(i.o_2 m) { m.performed = new i.q_2(); }
        };
        menu.c(changed);
        assertNotNull(changed.performed);

        i.o_2 first = new i.o_2();
        i.i_2 popup = new i.i_2();
        popup.i_3.add(new i.h_2(first));
        ComponentHelper hover = new ComponentHelper(2, popup);
        i.q_2 hovered = new i.q_2();
        hover.e(first, hovered);
        hover.j(first, null);
        // Idling 300 ms lets delayed posted work run before each check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(first.performed);
        hover.e(first, hovered);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertSame(hovered, first.performed);
    }

    @Test
    public void insetsDrawerAndButtonCallbacks() {
        DrawerLayout drawer = new DrawerLayout(app);
        View start = new View(app), content = new View(app);
        drawer.addView(start, new FrameLayout.LayoutParams(10, 10, Gravity.START));
        drawer.addView(content, new FrameLayout.LayoutParams(10, 10));
        ComponentHelper dismiss = new ComponentHelper(2, drawer);
        drawer.lockMode = 2;
        assertFalse(dismiss.a(content) || dismiss.a(start));
        drawer.lockMode = 0;
        // Only after lockMode returns to 0 does the start-gravity child end up GONE. The content
        // child is never hidden.
        assertTrue(dismiss.a(start) && start.getVisibility() == View.GONE);

        L0.g_2 bar = new L0.g_2(app);
        bar.j0 = bar.k0 = true;
        (bar.a0 = ValueAnimator.ofInt(0, 1)).start();
        ComponentHelper barInsets = new ComponentHelper(2, bar);
        barInsets.b(bar, new I.L0_2(5, 0, 9), null);
        assertTrue("a left change only", bar.q0 == 5 && bar.r0 == 0 && bar.a0.isStarted());
        barInsets.b(bar, new I.L0_2(5, 7, 9), null);
        assertTrue("a bottom change", bar.s0 == 7 && !bar.a0.isStarted());

        J0.e_2 appBar = new J0.e_2(app);
        I.L0_2 insets = new I.L0_2(0, 0, 24);
        appBar.setFitsSystemWindows(true);
        // With fitsSystemWindows set, the same insets object comes back and the 24 passed in
        // becomes the top inset.
        assertSame(insets, new ComponentHelper(2, appBar).onApplyWindowInsets(appBar, insets));
        assertTrue(appBar.getTopInset() == 24 && appBar.willNotDraw());

        Y0.h_2 button = new Y0.h_2(app);
        button.setPadding(16, 0, 16, 0);
        button.z = 10;
        button.A = 12;
        // Measures exactly 200 by 50 before the sizes are read.
        button.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        ComponentHelper size = new ComponentHelper(2, button);
        assertEquals("190 50 10 12 -2", size.getWidth() + " " + size.getHeight() + " " + size.r() + " " + size.n() + " " + size.t().width);

        assertSame(start, ((I.C_2) new ComponentHelper(start).target).f);
        WindowInsetsController controller = Robolectric.buildActivity(Menus.class).setup().get().getWindow().getInsetsController();
        assertSame(controller, ((I.C_2) new ComponentHelper(controller).target).g);
    }
}
