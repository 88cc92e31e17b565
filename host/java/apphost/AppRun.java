package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.mode.SptDataMessage;
import com.huawei.hms.support.api.push.PushReceiver;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.zenlavik.trgfapp.push.getui.IntentService_Getui;
import com.zenlavik.trgfapp.push.huawei.PushReceiver_Huawei;
import com.zenlavik.trgfapp.push.oppo.PushMessageService_Oppo;
import com.zenlavik.trgfapp.push.xiaomi.PushMessageReceiver_Xiaomi;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the app like a phone: Robolectric creates the application from the manifest; the host
 * starts the launcher activity (or the one named with --activity and its --extra values, or the one
 * whose intent filter takes the --data link), follows each activity that the app starts, runs the
 * steps in order and prints the screen after each, with the toasts, dialogs and notifications shown since.
 *
 * Steps: type:ID=TEXT (on a rating bar: its stars), tap:ID (ID is a view's id name, or else a text it shows;
 * ID#N the N-th shown), swipe[:ID] (a pager's next page), back, settle[:MILLIS], push:VENDOR:JSON (GETUI, OPPO,
 * XIAOMI, HUAWEI), js:HANDLER:DATA (a page's bridge call), relaunch (the launcher again).
 * Options: --activity CLASS, --extra KEY=VALUE (int, long as 5L, boolean, or string; "5" is a string), --data URI,
 * --login MOBILE (signs in through the app's login code first), --png DIR. type:ID=@sms:MOBILE types the SMS
 * code the stand-in issued to that mobile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = AppStarts.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppRun {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private String pngDir = "target/screens";
    private int screen;
    private int toastsSeen;
    private int dialogsSeen;
    private final Map<String, String> notified = new HashMap<>();
    private final PermissionPrompt prompt = new PermissionPrompt();
    private final ActivityResults results = new ActivityResults();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String activityName = null;
        String login = null;
        Uri data = null;
        Bundle extras = new Bundle();
        List<String> steps = new java.util.ArrayList<>();
        String all = System.getProperty(Start.ARGS, "");
        List<String> args = all.isEmpty() ? List.of() : List.of(all.split(Start.SEPARATOR));
        for (Iterator<String> it = args.iterator(); it.hasNext(); ) {
            String arg = it.next();
            if (arg.equals("--activity")) {
                activityName = it.next();
            } else if (arg.equals("--extra")) {
                String[] kv = it.next().split("=", 2);
                putExtra(extras, kv[0], kv.length > 1 ? kv[1] : "");
            } else if (arg.equals("--data")) {
                data = Uri.parse(it.next());
            } else if (arg.equals("--login")) {
                login = it.next();
            } else if (arg.equals("--png")) {
                pngDir = it.next();
            } else {
                steps.add(arg);
            }
        }
        Intent intent;
        if (activityName != null) {
            intent = new Intent().setComponent(new ComponentName(app, activityName));
        } else if (data != null) {
            // a link opens the activity whose intent filter takes it, as `am start -d URI` does
            intent = new Intent(Intent.ACTION_VIEW);
        } else {
            intent = launcher();
        }
        intent.setData(data).putExtras(extras);
        if (login != null) {
            // signed in first, as a user who logged in on an earlier day
            HostLogin.login(login);
            System.out.println("== logged in as " + login);
        }
        System.out.println("== app: " + app.getClass().getName());
        // frames come as the clock moves, as on a phone; an endless animation can't hold the looper's idle
        ShadowChoreographer.setPaused(true);
        launch(intent);
        settle(500);
        print("start " + (intent.getComponent() != null ? intent.getComponent().getClassName() : intent));
        for (String step : steps) {
            runStep(step);
            print(step);
        }
    }

    private static void putExtra(Bundle extras, String key, String value) {
        if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
            extras.putString(key, value.substring(1, value.length() - 1));
        } else if (value.matches("-?\\d{1,9}")) {
            extras.putInt(key, Integer.parseInt(value));
        } else if (value.matches("-?\\d+L")) {
            extras.putLong(key, Long.parseLong(value.substring(0, value.length() - 1)));
        } else if (value.equals("true") || value.equals("false")) {
            extras.putBoolean(key, Boolean.parseBoolean(value));
        } else {
            extras.putString(key, value);
        }
    }

    /** The enabled MAIN/LAUNCHER activity or alias of the manifest, as the phone's launcher finds it. */
    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity: start one with --activity");
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws ClassNotFoundException {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        if (intent.getComponent() == null) {
            ResolveInfo info = pm.resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println("== no activity handles " + intent);
                return;
            }
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        String name = intent.getComponent().getClassName();
        try {
            // an alias starts its target activity; the intent keeps the alias
            ActivityInfo info = pm.getActivityInfo(intent.getComponent(), 0);
            name = info.targetActivity != null ? info.targetActivity : name;
        } catch (PackageManager.NameNotFoundException e) {
            // not in the manifest: the class it names
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        stack.push(controller);
        // its first frame comes before the network's first answer, as on a phone
        synchronized (ShopStandIns.answers()) {
            controller.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // a screen covered by a full-screen activity stops; under a dialog-themed or translucent one it stays paused
        TypedValue translucent = new TypedValue();
        controller.get().getTheme().resolveAttribute(android.R.attr.windowIsTranslucent, translucent, true);
        if (below != null && !controller.get().isFinishing() && !controller.get().getWindow().isFloating() && translucent.data == 0) {
            below.stop();
        }
    }

    private void runStep(String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String rest = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "type": {
                String[] kv = rest.split("=", 2);
                View view = find(kv[0]);
                String text = kv.length > 1 ? kv[1] : "";
                if (text.startsWith("@sms:")) {
                    // the SMS code the stand-in issued to that mobile, as the user reads it
                    text = HostLogin.issuedCode(text.substring(5));
                }
                if (view instanceof RatingBar) {
                    // scrolled into view, a finger's touch on the middle of the N-th star, through its window, as the user rates
                    RatingBar stars = (RatingBar) view;
                    stars.requestRectangleOnScreen(new Rect(0, 0, stars.getWidth(), stars.getHeight()), true);
                    int[] at = new int[2];
                    stars.getLocationInWindow(at);
                    float width = stars.getWidth() - stars.getPaddingLeft() - stars.getPaddingRight();
                    float x = at[0] + stars.getPaddingLeft() + width * (Float.parseFloat(text) - 0.5f) / stars.getNumStars();
                    touch(stars, x, at[1] + stars.getHeight() / 2f);
                } else if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                } else {
                    // a box of one-character fields: a keyboard types each character into the first empty one
                    for (char c : text.toCharArray()) {
                        List<View> box = all(view, v -> v instanceof EditText && ((EditText) v).length() == 0);
                        if (!box.isEmpty()) {
                            ((EditText) box.get(0)).setText(String.valueOf(c));
                        }
                    }
                }
                break;
            }
            case "tap": {
                View view = find(rest);
                if (view.isClickable()) {
                    // a finger's press and release at its centre reach its touch listener, as a finger's do; then it
                    // clicks, unless the listener took them (as under a finger)
                    View.OnTouchListener finger = view.isEnabled() ? shadowOf(view).getOnTouchListener() : null;
                    boolean taken = false;
                    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                        taken |= finger != null && finger.onTouch(view, MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
                    }
                    if (!taken) {
                        view.performClick(); // a check box's click toggles it
                    }
                } else {
                    // no click of its own: a finger's touch down and up at its centre, through its window (a view that
                    // reads the finger itself, such as the red-packet rain, or a clickable view around it gets it)
                    int[] at = new int[2];
                    view.getLocationInWindow(at);
                    touch(view, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
                }
                break;
            }
            case "swipe": {
                // a finger's swipe to the left across the pager (the one with that id, else the first shown; AndroidX's or
                // the support library's, as BGABanner's), through its window: it shows its next page
                View pager = null;
                for (View scope : rest.isEmpty() ? touchable() : List.of(find(rest))) {
                    List<View> pagers = all(scope, v -> (v instanceof ViewPager || v instanceof android.support.v4.view.ViewPager) && v.isShown());
                    pager = pager != null || pagers.isEmpty() ? pager : pagers.get(0);
                }
                if (pager == null) {
                    throw new IllegalArgumentException("no pager shows to swipe");
                }
                int[] at = new int[2];
                pager.getLocationInWindow(at);
                long down = SystemClock.uptimeMillis();
                for (int i = 0; i <= 4; i++) {
                    int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    pager.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action,
                            at[0] + pager.getWidth() * (0.8f - 0.15f * i), at[1] + pager.getHeight() / 2f, 0));
                }
                break;
            }
            case "back": {
                // the back key goes to the focused window: a dialog or popup on top gets it first
                List<View> windows = windows(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                View focused = windows.get(windows.size() - 1);
                focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "push": {
                // the vendor's SDK hands the message to the app's receiving class (the stand-ins deliver nothing themselves)
                String[] vendorJson = rest.split(":", 2);
                String json = vendorJson[1];
                Application app = RuntimeEnvironment.getApplication();
                switch (vendorJson[0].toUpperCase(Locale.ROOT)) {
                    case "GETUI":
                        app.startService(new Intent(app, IntentService_Getui.class).putExtra(GTIntentService.EXTRA_MESSAGE,
                                new GTTransmitMessage(json.getBytes(StandardCharsets.UTF_8))));
                        break;
                    case "OPPO":
                        app.startService(new Intent(app, PushMessageService_Oppo.class).putExtra(PushService.EXTRA_MESSAGE, new SptDataMessage(json)));
                        break;
                    case "XIAOMI":
                        // the JSON holds the MiPushMessage's fields (title, content, passThrough, extra...)
                        new PushMessageReceiver_Xiaomi().onReceive(app, new Intent(app, PushMessageReceiver_Xiaomi.class)
                                .putExtra(PushMessageReceiver.KEY_MESSAGE, new Gson().fromJson(json, MiPushMessage.class)));
                        break;
                    case "HUAWEI":
                        new PushReceiver_Huawei().onReceive(app, new Intent(PushReceiver.ACTION_PUSH_MSG)
                                .setClass(app, PushReceiver_Huawei.class).putExtra("msg_data", json.getBytes(StandardCharsets.UTF_8)));
                        break;
                    default:
                        throw new IllegalArgumentException("push vendors: GETUI, OPPO, XIAOMI, HUAWEI");
                }
                break;
            }
            case "js": {
                // the page's bridge script: it signals its queue to the web view client, which fetches it; the
                // page answers the fetch with the message for that handler
                String[] handlerData = rest.split(":", 2);
                List<View> views = all(windows(0).get(0), v -> v instanceof BridgeWebView && v.isShown());
                if (views.isEmpty()) {
                    throw new IllegalArgumentException("no bridge web view shows");
                }
                WebView web = (WebView) views.get(0);
                JSONObject message = new JSONObject().put("handlerName", handlerData[0]).put("data", handlerData.length > 1 ? handlerData[1] : "");
                web.getWebViewClient().shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
                web.getWebViewClient().shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/"
                        + URLEncoder.encode(new JSONArray().put(message).toString(), "UTF-8"));
                break;
            }
            case "relaunch":
                // the user leaves the app (each screen closes) and taps its icon again: same process, same storage
                for (boolean top = true; !stack.isEmpty(); top = false) {
                    ActivityController<? extends Activity> done = stack.pop();
                    done.get().finish();
                    (top ? done.pause() : done).stop().destroy();
                    System.out.println("== finished " + done.get().getClass().getName());
                }
                launch(launcher());
                break;
            case "settle":
                settle(rest.isEmpty() ? 2000 : Long.parseLong(rest));
                return;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle(500);
    }

    /** A finger's touch down and up at (x, y) of the window that holds the view. */
    private static void touch(View view, float x, float y) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }

    /** The views, depth first, that match. */
    private static List<View> all(View view, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        if (match.test(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) view).getChildAt(i), match));
        }
        return found;
    }

    private Activity current() {
        return stack.peek().get();
    }

    /** The shown view with that id name, else showing that text; NAME#N is the N-th of them (from 1), in a window a finger reaches. */
    private View find(String name) {
        Matcher numbered = Pattern.compile("(.+)#(\\d+)").matcher(name);
        String key = numbered.matches() ? numbered.group(1) : name;
        int n = numbered.matches() ? Integer.parseInt(numbered.group(2)) : 1;
        Activity activity = current();
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        List<View> windows = touchable();
        List<View> found = new ArrayList<>();
        for (View root : windows) {
            found.addAll(all(root, v -> id != 0 && v.getId() == id && v.isShown()));
        }
        for (int i = 0; found.isEmpty() && i < windows.size(); i++) {
            // views without an id (tabs, rows): the shown text, and the nearest clickable view around each
            for (View view : all(windows.get(i), v -> v.isShown() && v instanceof TextView && key.contentEquals(((TextView) v).getText()))) {
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                found.add(view);
            }
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("no view shows with id or text " + name);
        }
        return found.get(n - 1);
    }

    /** The windows a finger reaches: from the top down to the first that takes every touch (an activity's, a dialog's). */
    private List<View> touchable() {
        return windows(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    /** The shown windows from the top down to the first without any of these flags (0: the top window). */
    private List<View> windows(int flags) {
        List<View> windows = new ArrayList<>();
        for (View root : roots()) {
            windows.add(root);
            if ((((WindowManager.LayoutParams) root.getLayoutParams()).flags & flags) == 0) {
                break;
            }
        }
        return windows;
    }

    /** Lets the main looper, started activities, finished activities and the network settle. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            frame();
            Thread.sleep(25);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    @SuppressWarnings("unchecked")
    private void follow() throws Exception {
        if (stack.isEmpty()) {
            return;
        }
        Intent next = shadowOf(current()).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next != null && prompt.answered(next, stack)) {
            return;
        }
        if (next != null) {
            System.out.println("== started " + next);
            results.started(next);
            launch(next);
            return;
        }
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null && service.getComponent() != null) {
            // a started service runs, as the system runs it: created once, then each start is its command
            System.out.println("== service " + service);
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            ((HostApplication) RuntimeEnvironment.getApplication()).running
                    .computeIfAbsent(type.getName(), name -> Robolectric.buildService(type, service).create().get())
                    .onStartCommand(service, 0, 1);
        }
        while (!stack.isEmpty() && current().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            System.out.println("== finished " + done.get().getClass().getName());
            done.pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.peek().restart();
                results.deliver(done.get(), stack.peek().get());
                stack.peek().resume();
            }
        }
        // a screen that finished under the one it started goes too, as the system destroys it
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> below = it.next();
            if (below != stack.peek() && below.get().isFinishing()) {
                it.remove();
                System.out.println("== finished " + below.get().getClass().getName());
                below.stop().destroy();
            }
        }
    }

    /** Draws each shown window as a phone draws its frames, so a fade-in (a loaded picture's) runs as the clock moves. */
    private void frame() {
        for (View root : roots()) {
            try {
                drawn(root);
            } catch (Throwable e) {
                // the screen's PNG says what went wrong
            }
        }
    }

    /** The window drawn into a bitmap (null for a window with no size yet). */
    private static Bitmap drawn(View root) {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private List<View> roots() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> views = new java.util.ArrayList<>();
        String[] names = global.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View root = global.getRootView(names[i]);
            if (root != null && root.isShown()) {
                views.add(root);
            }
        }
        // as the system stacks them: an activity's dialogs stand above its own window, even one shown before
        // that window was added (a dialog from onCreate)
        for (int i = 0; i < views.size(); i++) {
            WindowManager.LayoutParams base = (WindowManager.LayoutParams) views.get(i).getLayoutParams();
            for (int j = i + 1; base.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION && j < views.size(); j++) {
                WindowManager.LayoutParams below = (WindowManager.LayoutParams) views.get(j).getLayoutParams();
                if (below.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION && below.token != null && below.token == base.token) {
                    views.add(i++, views.remove(j));
                }
            }
        }
        return views;
    }

    private void print(String title) throws Exception {
        screen++;
        System.out.println();
        System.out.println("==== screen " + screen + " after: " + title);
        messages();
        if (stack.isEmpty()) {
            System.out.println("(no activity: the app has closed)");
            return;
        }
        System.out.println("activity: " + current().getClass().getName());
        int window = 0;
        for (View root : roots()) {
            window++;
            System.out.println("-- window " + window + " " + root.getClass().getSimpleName());
            dump(root, "  ");
            png(root, window);
        }
    }

    /** The toasts and dialogs shown and the notifications posted or changed since the last screen, as a phone shows them. */
    private void messages() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            String text = toast.getView() != null ? texts(toast.getView()) : ReflectionHelpers.getField(Shadow.extract(toast), "text");
            System.out.println("-- toast: " + text);
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            Window window = dialogs.get(dialogsSeen).getWindow();
            System.out.println("-- dialog: " + (window == null ? "" : texts(window.getDecorView())));
        }
        prompt.print();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Bundle extras = posted.getNotification().extras;
            String text = extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + extras.getCharSequence(Notification.EXTRA_TEXT);
            if (!text.equals(notified.put(posted.getTag() + "#" + posted.getId(), text))) {
                System.out.println("-- notification: " + text);
            }
        }
    }

    /** The texts a view shows, in order, joined by " / ". */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            all.append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String inner = texts(((ViewGroup) view).getChildAt(i));
            all.append(all.length() > 0 && !inner.isEmpty() ? " / " : "").append(inner);
        }
        return all.toString();
    }

    private void dump(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            }
            if (view instanceof EditText && ((EditText) view).getHint() != null) {
                line.append(" hint=\"").append(((EditText) view).getHint()).append('"');
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
            System.out.println(line);
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        if (view.getWidth() > 0 && view.getHeight() > 0 ? !view.getGlobalVisibleRect(new Rect())
                : at[0] < 0 || at[1] < 0 || at[0] >= root.getWidth() || at[1] >= root.getHeight()) {
            // wholly outside its window (below the fold, pushed out by another view): a phone's screen doesn't show it
            line.append(" [off-screen]");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private void png(View root, int window) {
        try {
            Bitmap bitmap = drawn(root);
            if (bitmap == null) {
                return;
            }
            File dir = new File(pngDir);
            dir.mkdirs();
            File file = new File(dir, String.format("screen-%02d-%d.png", screen, window));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("-- png: " + file.getPath());
        } catch (Throwable e) {
            System.out.println("-- png not drawn: " + e);
        }
    }
}
