/*
 * A multi-role helper. Each instance carries a `kind` code and a `target` object, and each method
 * casts `target` to the type its role needs, so a method only works on an instance built with a
 * matching target. The constructors set `kind` and fill `target`; some create an empty deque or
 * map themselves. The roles shown are: dispatching activity results, reacting to window insets,
 * forwarding menu callbacks, choosing fonts and building typefaces, constructing JSON objects, and
 * checking permissions. Both font pickers share selectBest for scoring, and getInstance supplies
 * the process-wide instance that the repositories use for their permission checks.
 */
package app.sms.util;

import I.I_2;
import I.L0_2;

import Z0.K_2;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.G_2;

import app.sms.base.AccessibilityHelper;
import app.sms.base.BaseActivity;
import app.sms.base.CommonUtils;
import app.sms.dialog.ConfirmListener;
import app.sms.files.ImportFragment;
import app.sms.fragment.HeaderFragment;
import app.sms.fragment.PickFileFragment;
import app.sms.image.CropFragment;
import app.sms.inject.AppContext;
import app.sms.notify.ToastHelper;
import app.sms.parse.HistoryModel;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.spinne.smsparser.parser.activity.HistoryActivity;
import com.spinne.smsparser.parser.activity.MainActivity;
import com.spinne.smsparser.parser.activity.WidgetActivity;

import d.d0_2;

import d0.M_2;

import j.L1_2;
import j.U0_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public class ComponentHelper implements U0_2, i.m_2, j.q_2, J.D_2, androidx.emoji2.text.k_2, I.u_2,
        K_2, Y0.g_2, ObjectConstructor, ConfirmListener, androidx.activity.result.c_2 {

    /**
     * Created lazily by getInstance. It is volatile so that the double-checked locking there hands
     * other threads a fully constructed object.
     */
    public static volatile ComponentHelper instance;
    // Selects which of the merged roles this instance plays.
    public final int kind;
    /**
     * The object the current role works on. Its expected type depends on the method called, and a
     * mismatched target fails with ClassCastException at that method's cast.
     */
    public Object target;

    /**
     * Returns the candidate with the lowest score for the requested style, or null when
     * `candidates` is empty. Bit 0 of style (bold in Typeface terms) sets the target weight to
     * 700, otherwise 400. Bit 1 sets the wanted value of extractor.x.
     */
    public static Object selectBest(Object[] candidates, int style, B.q_2 extractor) {
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object candidate : candidates) {
            // The weight distance is doubled and an italic mismatch adds only 1, so weight
            // dominates. For style 3 (target 700, italic wanted), a candidate with w = 700 and x =
            // false scores 1, while one with w = 400 and x = true scores 600.
            int score = (Math.abs(extractor.w(candidate) - targetWeight) * 2) + (extractor.x(candidate) == italic ? 0 : 1);
            // Only a strictly lower score replaces the current best, so on a tie the earlier
            // candidate wins.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check inside stops two racing threads from both creating one. The instance is built with
     * kind 0.
     */
    public static ComponentHelper getInstance() {
        if (instance == null) {
            synchronized (ComponentHelper.class) {
                if (instance == null) {
                    instance = new ComponentHelper(0);
                }
            }
        }
        return instance;
    }

    /**
     * Generic form: stores any kind and target as given.
     */
    public ComponentHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 10. It keeps the application context rather than the context passed in, so the helper
     * does not hold a shorter-lived context.
     */
    public ComponentHelper(Context context) {
        this.kind = 10;
        this.target = context.getApplicationContext();
    }

    /**
     * Kind 1 starts with an empty ArrayDeque, kind 7 with a ConcurrentHashMap (the map
     * createTypeface writes to), and kind 11 with a HashMap. Every other kind leaves target null.
     */
    public ComponentHelper(int kind) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 7) {
                if (kind == 11) {
                    this.target = new HashMap();
                    return;
                }
                return;
            }
            this.target = new ConcurrentHashMap();
            return;
        }
        this.target = new ArrayDeque();
    }

    public ComponentHelper(A0.g_2 target) {
        this.kind = 6;
        this.target = target;
    }

    /**
     * Kind 8. On API 30 (R) and later it wraps the view in I.C_2 and also stores the view in that
     * object's f field; older releases get I.z_2.
     */
    public ComponentHelper(View view) {
        this.kind = 8;
        I.z_2 controller;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            I.C_2 compat = new I.C_2(view);
            controller = compat;
            compat.f = view;
        } else {
            controller = new I.z_2(view);
        }
        this.target = controller;
    }

    /**
     * Also kind 8, but built from a platform WindowInsetsController. The controller is kept in the
     * compat object's g field, and no view is given.
     */
    public ComponentHelper(WindowInsetsController windowInsetsController) {
        this.kind = 8;
        I.C_2 compat = new I.C_2(null);
        compat.g = windowInsetsController;
        this.target = compat;
    }

    /**
     * Builds a list for a request code from the WidgetActivity in target. Codes 2, 3 and 6
     * delegate to WidgetActivity's static builders. Code 9 copies the current selection into a new
     * list, so changing the result leaves the selection untouched. Any other code yields an empty
     * list.
     */
    public final ArrayList collectItems(int requestCode) {
        switch (requestCode) {
            case 2:
                return WidgetActivity.primaryItems((WidgetActivity) this.target);
            case 3:
                return WidgetActivity.secondaryItems((WidgetActivity) this.target);
            default:
                switch (requestCode) {
                    case 6:
                        return WidgetActivity.extraItems((WidgetActivity) this.target);
                    case 9:
                        WidgetActivity widgetActivity = (WidgetActivity) this.target;
                        ArrayList arrayList = new ArrayList();
                        arrayList.addAll(widgetActivity.selection.items);
                        return arrayList;
                    default:
                        return new ArrayList();
                }
        }
    }

    /**
     * A result code other than RESULT_OK, or a result with no data URI, is ignored.
     * Kind 26 hands the URI to PickFileFragment and kind 28 to ImportFragment's importer. Every
     * other kind treats `target` as CropFragment.
     */
    public final void handleResult(androidx.activity.result.b_2 result) {
        switch (this.kind) {
            case 26:
                if (result.a != Activity.RESULT_OK) {
                    return;
                }
                Uri data = result.b.getData();
                if (data != null) {
                    PickFileFragment fragment = (PickFileFragment) this.target;
                    fragment.onUriPicked(data);
                    return;
                }
                return;
            case 28:
                if (result.a != Activity.RESULT_OK) {
                    return;
                }
                Uri data2 = result.b.getData();
                if (data2 != null) {
                    ImportFragment importFragment = (ImportFragment) this.target;
                    // The import callback receives this helper, so the load outcome is reported
                    // back through it.
                    importFragment.importer.loadFile(null, data2, new L.ImportCallback(17, this));
                    return;
                }
                return;
            default:
                // The crop view loads the URI asynchronously. Any exception thrown while starting
                // the load is printed and the result is dropped.
                if (result.a == Activity.RESULT_OK) {
                    try {
                        ((CropFragment) this.target).cropImageView.setImageUriAsync(result.b.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    /**
     * Does nothing while fragment.q() is null. Otherwise that value is cast to BaseActivity and
     * the text goes to its title view.
     */
    public final void setText(String text) {
        HeaderFragment fragment = (HeaderFragment) this.target;
        if (fragment.q() != null) {
            ((BaseActivity) fragment.q()).titleText.setText(text);
        }
    }

    @Override
    public final boolean a(View view) {
        DrawerLayout drawer = (DrawerLayout) this.target;
        // The view is passed to drawer.b only when both checks hold; returning false tells the
        // caller nothing was done.
        if (DrawerLayout.m(view) && drawer.h(view) != 2) {
            drawer.b(view, true);
            return true;
        }
        return false;
    }

    /**
     * Copies values from the insets into the behavior in target, each only when its matching flag
     * is set. Only a change in the second or third value counts.
     */
    @Override
    public final L0_2 b(View view, L0_2 windowInsets, M_2 paddingState) {
        L0.g_2 behavior = (L0.g_2) this.target;
        if (behavior.j0) {
            behavior.q0 = windowInsets.a();
        }
        boolean bottomChanged = false;
        if (behavior.k0) {
            bottomChanged = behavior.s0 != windowInsets.b();
            behavior.s0 = windowInsets.b();
        }
        boolean topChanged = false;
        if (behavior.l0) {
            topChanged = behavior.r0 != windowInsets.c();
            behavior.r0 = windowInsets.c();
        }
        // Only when one of those two values actually changed are both animators cancelled before K
        // and J run. Unchanged insets cost no extra work.
        if (bottomChanged || topChanged) {
            Animator animator = behavior.a0;
            if (animator != null) {
                animator.cancel();
            }
            Animator animator2 = behavior.W;
            if (animator2 != null) {
                animator2.cancel();
            }
            behavior.K();
            behavior.J();
        }
        // The insets are returned as received.
        return windowInsets;
    }

    @Override
    public final void c(i.o_2 menu) {
        // Forwards to the ActionMenuView's callback v, if one has been set.
        i.m_2 callback = ((ActionMenuView) this.target).v;
        if (callback != null) {
            callback.c(menu);
        }
    }

    /**
     * Runs the work on its own executor: at most one thread, with threads named through the
     * factory. The executor itself is passed to the task along with the callback.
     */
    @Override
    public final void d(y0.a_2 callback) {
        androidx.emoji2.text.a_2 threadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer");
        ThreadPoolExecutor threadPoolExecutor =
                new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS,
                        new LinkedBlockingDeque(), threadFactory);
        // With a core size of 0 and core timeout allowed, the worker ends after 15 seconds idle,
        // so no thread stays once the work is done.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new androidx.emoji2.text.m_2(this, callback, threadPoolExecutor, 0));
    }

    /**
     * Locates menu in the popup's list i_3 and, if found, posts an i.g_2 runnable 200 ms later.
     * The runnable carries the next list entry (or null when menu is the last one), the item and
     * the menu.
     */
    @Override
    public final void e(i.o_2 menu, i.q_2 item) {
        i.i_2 popup = (i.i_2) this.target;
        // A null token clears every pending post on the handler, not only posts for this menu, so
        // at most one delayed runnable is ever queued.
        popup.g.removeCallbacksAndMessages(null);
        int size = popup.i_3.size();
        int index = -1;
        for (int position = 0; position < size; position++) {
            if (menu == ((i.h_2) popup.i_3.get(position)).b) {
                index = position;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        int next = index + 1;
        // The menu doubles as the message token, which lets j cancel exactly this post. With three
        // entries and menu at index 2, next is 3 and null is passed.
        popup.g.postAtTime(new i.g_2(this, next < popup.i_3.size()
                        ? (i.h_2) popup.i_3.get(next)
                        : null, item, menu, 0),
                menu, SystemClock.uptimeMillis() + 200);
    }

    /**
     * Kind 23 delegates to MainActivity and kind 21 to the HistoryActivity branch. Every other
     * kind treats target as WidgetActivity.
     */
    public final void onCloseRequested() {
        switch (this.kind) {
            case 23:
                MainActivity.onCloseRequested((MainActivity) this.target);
                return;
            case 21:
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                HistoryModel historyModel = historyActivity.model;
                // The history model's current value and both collections are cleared before the
                // activity finishes.
                historyModel.current = null;
                historyModel.entries.clear();
                historyModel.extras.clear();
                historyActivity.finish();
                return;
            default:
                ((WidgetActivity) this.target).onCloseRequested();
        }
    }

    /**
     * Picks the best entry of fontFamily.a with a StyleHelper extractor and builds a typeface from
     * that entry's resource. Returns null when no entry exists; a null typeface is returned
     * without being stored anywhere.
     */
    public Typeface createTypeface(Context context, A.g_2 fontFamily, Resources resources, int style) {
        StyleHelper extractor = new StyleHelper(7, this);
        A.h_2 entry = (A.h_2) selectBest(fontFamily.a, style, extractor);
        if (entry == null) {
            return null;
        }
        Typeface typeface = B.k_2.a.createFromResource(context, resources, entry.f, entry.a, style);
        if (typeface != null) {
            // A successful typeface is handed to B.k_2.b.b under the key computed from the
            // resources, the entry fields and the style.
            String key = B.k_2.b(resources, entry.f, entry.a, 0, style);
            B.k_2.b.b(key, typeface);
        }
        // The handle stays 0 when the typeface is null or reflection fails, and 0 is never used as
        // a map key.
        long handle = 0;
        if (typeface != null) {
            try {
                // Typeface exposes no public accessor for native_instance, so the field is read
                // reflectively. A missing or inaccessible field is logged and leaves the handle at
                // 0.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                handle = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        if (handle != 0) {
            ((ConcurrentHashMap) this.target).put(handle, fontFamily);
        }
        return typeface;
    }

    /**
     * Returns null for an empty array. Otherwise it opens the file chosen by selectFontFile
     * through the content resolver and delegates to createFromStream; an IOException gives null.
     */
    public Typeface createFromFontFiles(Context context, F.j_2[] fontFiles, int style) {
        InputStream stream = null;
        if (fontFiles.length < 1) {
            return null;
        }
        F.j_2 fontFile = selectFontFile(style, fontFiles);
        try {
            stream = context.getContentResolver().openInputStream(fontFile.a);
            return createFromStream(context, stream);
        }
        catch (IOException e) {
            return null;
        }
        finally {
            // Runs on every path, including when openInputStream threw and stream is still null.
            y0.a_2.g(stream);
        }
    }

    /**
     * Copies the stream into a temporary file from y0.a_2.u and loads the typeface from that path.
     * The result is null when no file is obtained, when the copy reports failure, or when
     * createFromFile throws a RuntimeException.
     */
    public Typeface createFromStream(Context context, InputStream stream) {
        File tempFile = y0.a_2.u(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!y0.a_2.i(tempFile, stream)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The temp file is deleted on every path once it exists, including after a successful
            // load.
            tempFile.delete();
        }
    }

    /**
     * Same temp-file sequence as createFromStream, except the content comes from resource id.
     */
    public Typeface createFromResource(Context context, Resources resources, int id, String path, int style) {
        File tempFile = y0.a_2.u(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!y0.a_2.h(tempFile, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    /**
     * Cancels only the posts tagged with this menu, which is the delayed runnable e queued for it.
     */
    @Override
    public final void j(i.o_2 menu, MenuItem item) {
        ((i.i_2) this.target).g.removeCallbacksAndMessages(menu);
    }

    @Override
    public final void l(Object result) {
        // The raw result must be an androidx.activity.result.b_2; it is passed on to handleResult
        // for dispatch by kind.
        handleResult((androidx.activity.result.b_2) result);
    }

    /**
     * Stores the insets only when I_2.b(appBar) holds, and null otherwise. Nothing changes unless
     * H.b_2.a reports the new value differs from the stored one.
     */
    @Override
    public final L0_2 onApplyWindowInsets(View view, L0_2 insets) {
        J0.e_2 appBar = (J0.e_2) this.target;
        L0_2 newInsets = !I_2.b(appBar) ? null : insets;
        if (!H.b_2.a(appBar.g, newInsets)) {
            appBar.g = newInsets;
            // Drawing stays off while u is null or the top inset is zero or less, and layout is
            // requested so the new inset takes effect. The insets are passed on as received.
            appBar.setWillNotDraw(appBar.u == null || appBar.getTopInset() <= 0);
            appBar.requestLayout();
        }
        return insets;
    }

    /**
     * Scores the files with a DelegateHelper extractor. The result is null only for an empty
     * array, and createFromFontFiles rules that case out before calling.
     */
    public F.j_2 selectFontFile(int style, F.j_2[] fontFiles) {
        return (F.j_2) selectBest(
                fontFiles,
                style,
                new DelegateHelper(6, this));
    }

    @Override
    public final int r() {
        return ((Y0.h_2) this.target).z;
    }

    @Override
    public final int n() {
        return ((Y0.h_2) this.target).A;
    }

    @Override
    public final int getHeight() {
        return ((Y0.h_2) this.target).getMeasuredHeight();
    }

    @Override
    public final int getWidth() {
        Y0.h_2 button = (Y0.h_2) this.target;
        // Measured width minus the collapsed padding on both sides, plus z and A. For example,
        // width 200, padding 16, z 8 and A 8 give 200 − 32 + 16 = 184.
        return (button.getMeasuredWidth() - (button.getCollapsedPadding() * 2)) + button.z + button.A;
    }

    @Override
    public final void h() {}

    /**
     * Routes a selected menu item through the ActionMenuView's listener A, which must be a
     * ComponentHelper whose target is a Toolbar.
     */
    @Override
    public final boolean s(i.o_2 menu, MenuItem menuItem) {
        j.q_2 listener = ((ActionMenuView) this.target).A;
        if (listener != null) {
            ComponentHelper helper = (ComponentHelper) listener;
            Iterator it = ((CopyOnWriteArrayList) ((Toolbar) helper.target).G_3.b).iterator();
            if (it.hasNext()) {
                CommonUtils.fail(it.next());
                throw null;
            }
            L1_2 menuCallback = ((Toolbar) helper.target).I_3;
            // Returns false when the toolbar has no I_3 callback. Otherwise the result comes from
            // onMenuItemSelected(0, item) on the object reached through the DelegateHelper
            // callback's target.
            return menuCallback != null
                    && ((d0_2) ((DelegateHelper) menuCallback).target).d.onMenuItemSelected(0, menuItem);
        }
        // With no listener set, the item is reported as not handled.
        return false;
    }

    @Override
    public final ViewGroup.LayoutParams t() {
        // Both dimensions are WRAP_CONTENT.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final Object construct() {
        // Kind 19 expects target to be the declared Type. Every other kind expects target to be a
        // String and always throws with it as the message.
        switch (this.kind) {
            case 19:
                Type type = (Type) this.target;
                if (!(type instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumSet type: " + type.toString());
                }
                // Only the first type argument matters. For EnumSet<Color> this yields
                // EnumSet.noneOf(Color.class); a wildcard or another parameterized type as the
                // argument throws.
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return EnumSet.noneOf((Class) argument);
                }
                throw new JsonIOException("Invalid EnumSet type: " + type.toString());
            default:
                throw new JsonIOException((String) this.target);
        }
    }

    @Override
    public final void onConfirm() {
        AccessibilityHelper accessibilityHelper = (AccessibilityHelper) this.target;
        // Opens the system accessibility settings screen using the AccessibilityHelper's context.
        accessibilityHelper.context.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
    }

    /**
     * Returns true when the permission is granted. Otherwise it shows a toast joining the
     * messageResId text, a space and a second fixed string, then returns false without asking the
     * user for the permission.
     */
    public final boolean requirePermission(int messageResId, String permission) {
        if (!hasPermission(permission)) {
            Context appContext = AppContext.context;
            if (appContext == null) {
                // AppContext.context must be set before any denied check, or an
                // uninitialized-property exception is thrown.
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            ToastHelper toastHelper = (ToastHelper) ToastHelper.holder.getInstance(appContext);
            Context context = toastHelper.context;
            toastHelper.showText(context.getResources().getText(messageResId) + " " + context.getResources().getText(2131886167));
            return false;
        }
        return true;
    }

    public final boolean requestFragmentPermission(androidx.fragment.app.s_2 fragment, String permission) {
        // Below API 23 permissions are granted at install time, so no request is made.
        if (hasPermission(permission) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String[] permissions = new String[]{permission};
        if (fragment.t == null) {
            // The fragment must be attached, meaning t is non-null, before a request can be made.
            throw new IllegalStateException(CommonUtils.concat("Fragment ", fragment, " not attached to Activity"));
        }
        androidx.fragment.app.J_2 fragmentManager = fragment.u();
        if (fragmentManager.x != null) {
            // A G_2 record built from fragment.f and code 23 is appended to y before x.a launches
            // the request. Both branches return false, so true always means the permission is
            // already granted.
            fragmentManager.y.addLast(new G_2(fragment.f, 23));
            fragmentManager.x.a(permissions);
            return false;
        } else {
            fragmentManager.p.getClass();
            return false;
        }
    }

    /**
     * Same rule as requestFragmentPermission, but the request goes through J.f_2.u for the
     * activity. After asking, the method returns false.
     */
    public final boolean requestPermission(androidx.fragment.app.w_2 activity, String permission) {
        if (hasPermission(permission) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        J.f_2.u(activity, new String[]{permission});
        return false;
    }

    public final boolean hasPermission(String permission) {
        // `target` must be a WeakReference to a live Context.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || z.f_2.a((Context) ((WeakReference) this.target).get(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
