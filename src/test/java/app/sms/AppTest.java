package app.sms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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

import app.sms.fragment.PickFileFragment;
import app.sms.history.ParserHistoryDb;
import app.sms.image.CropFragment;
import app.sms.locator.RepositoryLocator;
import app.sms.parse.*;
import app.sms.settings.Preferences;
import app.sms.util.*;

import com.android.internal.telephony.ISms;
import com.android.internal.telephony.ITelephony;
import com.spinne.smsparser.parser.R;
import com.spinne.smsparser.parser.activity.*;
import com.spinne.smsparser.parser.entities.SmsParameters;
import com.spinne.smsparser.parser.entities.models.*;
import com.spinne.smsparser.parser.service.UssdService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

/** The jobs from the start, on a phone whose SMS and contacts store holds a few messages. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static final long DAY = 86_400_000L, NOW = System.currentTimeMillis();
    Context app = RuntimeEnvironment.getApplication();
    Calendar monthStart = Calendar.getInstance(), weekStart = Calendar.getInstance();
    MainActivity main;
    Parser parser;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(phone.PhoneStore.class, "sms");
        Robolectric.setupContentProvider(phone.PhoneStore.class, "com.android.contacts");
        // The phone's SMS service, which SmsManager looks up; Robolectric's shadow records what is sent.
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
            @Override
            public IBinder asBinder() { return new Binder(); }
        });
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        monthStart.set(Calendar.HOUR_OF_DAY, 0);
        weekStart.set(Calendar.HOUR_OF_DAY, 0);
        while (weekStart.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) weekStart.add(Calendar.DATE, -1);
        sms("+100", "Balance 1", NOW - 60_000);
        sms("+100", "Balance 2", weekStart.getTimeInMillis() - 3_600_000);
        sms("+100", "Balance 3", monthStart.getTimeInMillis() - DAY);
        sms("+200", "Balance 4", NOW - 120_000);
        sms("+300", "Balance 5", NOW - 120_000);
        ContentValues contact = new ContentValues();
        contact.put("data1", "+200");
        contact.put("display_name", "Bank");
        app.getContentResolver().insert(Uri.parse("content://com.android.contacts/data"), contact);
        parser = parser("+100", 1, "Balance (\\d+)");
    }

    void sms(String address, String body, long date) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", body);
        values.put("date", date);
        app.getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
    }

    void grant(String... permissions) {
        shadowOf((Application) app).grantPermissions(permissions);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Parser parser(String phone, int type, String pattern) {
        Parser parser = new Parser();
        parser.name = "Bank";
        parser.pattern = pattern;
        parser.phones = List.of(new Phone(phone, null, type));
        ParserHistoryDb.getInstance().insertParser(parser);
        return parser;
    }

    MainActivity main() {
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs a parse as MainActivity starts it and returns the parser's history, newest first. */
    List<String> run(int mode, int action, Calendar from, Calendar to, boolean strict) {
        TextView progress = new TextView(app);
        kotlinx.coroutines.Job job = ParserSmsTaskKt.start(new ParserSmsTask(mode, action, parser, new ProgressCallback(progress),
                RepositoryLocator.smsRepository(), from, to, strict));
        while (!job.isCompleted()) idle();
        idle();
        List<String> values = new ArrayList<>();
        for (ParserHistory history : ParserHistoryDb.getInstance().getByParser(parser.id)) values.add(history.value);
        return values;
    }

    List<String> run(int mode, int action) {
        return run(mode, action, null, null, false);
    }

    static Calendar at(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /** The README's example: prints what the main screen shows. */
    @Test
    public void start() {
        StringBuilder screen = new StringBuilder();
        print(main().getWindow().getDecorView(), screen);
        System.out.print(screen);
        assertTrue(screen.toString().startsWith("TextView: SMS Parser\nTextView: Bank\nTextView: All messages"));
        assertEquals("android.permission.READ_SMS", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    static void print(View view, StringBuilder out) {
        CharSequence text = view instanceof TextView ? ((TextView) view).length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint() : null;
        if (text != null) out.append(view.getClass().getSimpleName()).append(": ").append(text).append('\n');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void parseButtonSavesValuesAndShowsTheCount() throws Exception {
        grant("android.permission.READ_SMS");
        ((Spinner) main().findViewById(R.id.mode)).setSelection(2);
        TextView progress = main.findViewById(R.id.progress);
        main.parse(null);
        for (int i = 0; i < 500 && !progress.getText().toString().startsWith("Messages"); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("Messages with values: 1", progress.getText().toString());
        assertEquals(List.of("1"), run(3, 0));
    }

    @Test
    public void eachModeReadsItsRange() {
        grant("android.permission.READ_SMS");
        assertEquals(List.of("1", "2", "3"), run(1, 1));
        boolean weekInMonth = weekStart.getTimeInMillis() - 3_600_000 >= monthStart.getTimeInMillis();
        assertEquals(weekInMonth ? List.of("1", "2") : List.of("1"), run(2, 1));
        assertEquals(List.of("1"), run(3, 1));
        assertEquals(List.of("1"), run(4, 1));
        assertEquals(List.of("3"), run(5, 1, at(monthStart.getTimeInMillis() - 2 * DAY), monthStart, false));
    }

    @Test
    public void eachActionDeletesWhatItSaysAndTheCacheSavesOnce() {
        grant("android.permission.READ_SMS");
        assertEquals(List.of("1", "2", "3"), run(1, 0));
        for (int mode = 1; mode <= 5; mode++) {
            // An entry that no message gives, newest and in every mode's range: action 2 drops it.
            ParserHistoryDb.getInstance().insert(new ParserHistory(parser.id, new Date(NOW - 30_000), "+100", "old"));
            assertEquals("mode " + mode, List.of("1", "2", "3"), run(mode, 2, at(NOW - DAY), at(NOW + DAY), false));
        }
        ParserHistoryDb.getInstance().insert(new ParserHistory(parser.id, new Date(0), "+100", "old"));
        assertEquals(List.of("1", "2", "3", "old"), run(1, 0));
        assertEquals(List.of("1"), run(3, 1));
    }

    @Test
    public void expressionPhonesStrictMissingDatesAndPermission() {
        parser = parser("\\+[12]00", 2, "Balance (\\d)");
        assertEquals(List.of(), run(1, 0));
        grant("android.permission.READ_SMS");
        assertEquals(List.of(), run(5, 0));
        assertEquals(List.of("1", "4", "2", "3"), run(1, 0));
        parser = parser("+100", 1, "Balance");
        assertEquals(List.of(), run(1, 0, null, null, true));
        parser.pattern = "Balance \\d";
        assertEquals(List.of("Balance 1", "Balance 2", "Balance 3"), run(1, 0, null, null, true));
    }

    @Test
    public void readsMessagesAndPhonesOnlyWithPermission() {
        SmsRepository sms = RepositoryLocator.smsRepository();
        assertTrue(sms.getSmsSince(List.of("+100"), 0).isEmpty() && RepositoryLocator.phoneRepository().getPhones().isEmpty());
        idle();
        assertEquals("Reading messages needs the SMS permission. Allow it in the app's settings.", ShadowToast.getTextOfLatestToast());
        grant("android.permission.READ_SMS");
        StringBuilder read = new StringBuilder();
        for (SmsParameters message : sms.getSmsSince(List.of("+100", "+200"), NOW - DAY)) read.append(message.body).append(", ");
        for (Object message : sms.getLastSms(new ArrayList<>(List.of("+100", "+300")), 1)) read.append(((SmsParameters) message).body).append(", ");
        for (Phone phone : RepositoryLocator.phoneRepository().getPhones()) read.append(phone.value).append(' ').append(phone.name).append(", ");
        assertEquals("Balance 1, Balance 4, Balance 1, Balance 5, +100 Not in contacts, +200 Bank, +300 Not in contacts, ", read.toString());
    }

    static String sent(SmsManager manager) {
        return shadowOf(manager).getLastSentMultipartTextMessageParams().getParts().get(0);
    }

    @Test
    public void sendsOnTheSlotsSimAndToastsByTheRules() {
        grant("android.permission.READ_PHONE_STATE", "android.permission.SEND_SMS");
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(List.of(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(10).setSimSlotIndex(0).setDisplayName("A").buildSubscriptionInfo(),
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(1).setDisplayName("B").buildSubscriptionInfo()));
        SmsRepository sms = RepositoryLocator.smsRepository();
        sms.sendSms("+100", "on two", 1);
        assertEquals("on two", sent(SmsManager.getSmsManagerForSubscriptionId(11)));
        sms.sendSms("+100", "no such slot", 5);
        assertEquals("no such slot", sent(SmsManager.getDefault()));
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        Preferences.getInstance().set("notify_on_send", true);
        sms.sendSms("+100", "hi", 0);
        idle();
        assertEquals("The SMS was sent.", ShadowToast.getTextOfLatestToast());
        shadowOf((Application) app).denyPermissions("android.permission.SEND_SMS");
        sms.sendSms("+100", "hi", 0);
        idle();
        assertEquals("The SMS was not sent.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ussdByTelephonyManagerShowsAnswerOrFailure() {
        // The network answers *100# and fails other codes.
        ShadowServiceManager.addBinderService("phone", ITelephony.class, new ITelephony.Default() {
            @Override
            public void handleUssdRequest(int subId, String request, ResultReceiver receiver) {
                Bundle answer = new Bundle();
                answer.putParcelable("USSD_RESPONSE", new UssdResponse(request, "Balance 7"));
                receiver.send(request.equals("*100#") ? 100 : -1, answer);
            }

            @Override
            public IBinder asBinder() { return new Binder(); }
        });
        TextView code = main().findViewById(R.id.ussd), answer = main.findViewById(R.id.answer);
        code.setText("*100#");
        main.ussd(null);
        idle();
        assertEquals("Balance 7", answer.getText().toString());
        code.setText("*1#");
        main.ussd(null);
        idle();
        assertEquals("USSD failed: -1", answer.getText().toString());
    }

    @Test
    public void ussdByServiceAsksToEnableItThenDialsAndReadsTheAnswer() {
        ((CheckBox) main().findViewById(R.id.service)).performClick();
        ((TextView) main.findViewById(R.id.ussd)).setText("*100#");
        main.ussd(null);
        idle();
        shadowOf(main).clearNextStartedActivities();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + UssdService.class.getName());
        main.ussd(null);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals("tel:*100%23 0", call.getDataString() + " " + call.getIntExtra("com.android.phone.extra.slot", 9));
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.getText().add("Balance 5");
        Robolectric.setupService(UssdService.class).onAccessibilityEvent(event);
        assertEquals("Balance 5", ((TextView) main.findViewById(R.id.answer)).getText().toString());
    }

    @Test
    public void fragmentPermissionNeedsAnAttachedFragmentAndSettingsAreKept() {
        ComponentHelper helper = ComponentHelper.getInstance();
        assertFalse(helper.requestFragmentPermission((androidx.fragment.app.s_2) main().getFragmentManager().findFragmentById(R.id.file), "android.permission.SEND_SMS"));
        assertEquals("android.permission.SEND_SMS", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, main.k.y.size());
        assertThrows(IllegalStateException.class, () -> helper.requestFragmentPermission(new PickFileFragment(), "android.permission.SEND_SMS"));
        ((CheckBox) main.findViewById(R.id.notify)).performClick();
        assertTrue(Preferences.getInstance().isNotifyOnSend() && !Preferences.getInstance().useUssdService());
    }

    /** Clicks the fragment's picker button and answers the picker. */
    void pick(int fragment, int result, Uri uri) {
        View view = main.getFragmentManager().findFragmentById(fragment).getView();
        shadowOf(main).clearNextStartedActivities();
        (view instanceof TextView ? view : ((ViewGroup) view).getChildAt(0)).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), result, new Intent().setData(uri));
        idle();
    }

    void importParsers() throws IOException {
        File file = new File(main().getCacheDir(), "parsers.json");
        Files.writeString(file.toPath(), "[{name: Shop, pattern: 'Paid (\\\\d+)', phones: [{value: '+100', type: 1}]},"
                + " {name: Taxi, pattern: Ride, phones: [{value: '\\\\+2.*', type: 2}]}]");
        pick(R.id.importer, Activity.RESULT_OK, Uri.fromFile(file));
        ParserHistoryDb.getInstance().insert(new ParserHistory(parser.id, new Date(5000), "+100", "12"));
    }

    @Test
    public void importHistoryAndClose() throws IOException {
        importParsers();
        assertEquals("Parsers imported: 2", ShadowToast.getTextOfLatestToast());
        Spinner parsers = main.findViewById(R.id.parsers);
        assertEquals("Bank Shop Taxi", parsers.getItemAtPosition(0) + " " + parsers.getItemAtPosition(1) + " " + parsers.getItemAtPosition(2));
        main.history(null);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Bank", history.titleText.getText().toString());
        assertTrue(((ListView) history.findViewById(R.id.list)).getItemAtPosition(0).toString().endsWith("+100: 12"));
        history.close(null);
        assertTrue(history.isFinishing() && history.model.current == null && history.model.entries.isEmpty());
        main.close(null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void widgetListsPicksAndKeepsItems() throws IOException {
        importParsers();
        WidgetActivity widget = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        ComponentHelper items = new ComponentHelper(22, widget);
        assertEquals(List.of("Bank", "Shop", "Taxi"), items.collectItems(2));
        assertEquals(List.of("Bank: 12"), items.collectItems(3));
        assertEquals(List.of("Bank: +100", "Shop: +100", "Taxi: \\+2.*"), items.collectItems(6));
        assertEquals(List.of(), items.collectItems(4));
        ((ListView) widget.findViewById(R.id.list)).performItemClick(null, 1, 0);
        assertEquals(List.of("Shop"), items.collectItems(9));
        widget.close(null);
        assertTrue(widget.isFinishing());
        assertEquals(List.of("Shop"), Robolectric.buildActivity(WidgetActivity.class).setup().get().selection.items);
    }

    @Test
    public void pickersShowTheFileAndTheImage() throws Exception {
        File file = new File(main().getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PickFileFragment picker = (PickFileFragment) main.getFragmentManager().findFragmentById(R.id.file);
        pick(R.id.file, Activity.RESULT_CANCELED, Uri.fromFile(file));
        pick(R.id.file, Activity.RESULT_OK, null);
        assertNull(picker.uri);
        pick(R.id.file, Activity.RESULT_OK, Uri.fromFile(file));
        assertEquals("File: a.png", ((TextView) picker.getView()).getText());
        CropFragment crop = (CropFragment) main.getFragmentManager().findFragmentById(R.id.crop);
        pick(R.id.crop, Activity.RESULT_OK, Uri.fromFile(file));
        for (int i = 0; i < 200 && crop.cropImageView.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(30, ((BitmapDrawable) crop.cropImageView.getDrawable()).getBitmap().getWidth());
    }
}
