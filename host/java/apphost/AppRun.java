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
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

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
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Runs the app like a phone: Robolectric creates the application from the manifest; the host
 * starts the launcher activity (or the one named with --activity and its --extra values), follows
 * each activity that the app starts, runs the steps in order and prints the screen after each.
 *
 * Steps: type:ID=TEXT, tap:ID (ID is a view's id name, or else a text it shows), swipe[:ID] (a pager's next
 * page), back, settle[:MILLIS].
 * Options: --activity CLASS, --extra KEY=VALUE (int, long as 5L, boolean, or string; "5" is a string), --login MOBILE
 * (signs in through the app's login code first), --png DIR. type:ID=@sms:MOBILE types the SMS
 * code the stand-in issued to that mobile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppRun {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private String pngDir = "target/screens";
    private int screen;
    private int toastsSeen;
    private int dialogsSeen;
    private final Map<String, String> notified = new HashMap<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String activityName = null;
        String login = null;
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
            } else if (arg.equals("--login")) {
                login = it.next();
            } else if (arg.equals("--png")) {
                pngDir = it.next();
            } else {
                steps.add(arg);
            }
        }
        Intent intent;
        if (activityName == null) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("the manifest names no launcher activity: start one with --activity");
            }
        } else {
            intent = new Intent().setComponent(new ComponentName(app, activityName));
        }
        intent.putExtras(extras);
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
        print("start " + intent.getComponent().getClassName());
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

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : resolve(intent);
        if (name == null) {
            System.out.println("== no activity handles " + intent);
            return;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        stack.push(controller);
        // its first frame comes before the network's first answer, as on a phone
        synchronized (ShopStandIns.answers()) {
            controller.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private String resolve(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info == null || info.activityInfo == null ? null : info.activityInfo.name;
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
                if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                } else {
                    // a box of one-character fields: a keyboard types each character into the first empty one
                    for (char c : text.toCharArray()) {
                        EditText box = (EditText) first(view, v -> v instanceof EditText && ((EditText) v).length() == 0);
                        if (box != null) {
                            box.setText(String.valueOf(c));
                        }
                    }
                }
                break;
            }
            case "tap": {
                find(rest).performClick(); // a check box's click toggles it
                break;
            }
            case "swipe": {
                // a finger's swipe to the left: the pager (the one with that id, else the first shown) shows its next page
                ViewPager pager = null;
                for (View scope : rest.isEmpty() ? roots() : List.of(find(rest))) {
                    pager = pager != null ? pager : (ViewPager) first(scope, v -> v instanceof ViewPager && v.isShown());
                }
                if (pager == null) {
                    throw new IllegalArgumentException("no pager shows to swipe");
                }
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            }
            case "back":
                current().onBackPressed();
                break;
            case "settle":
                settle(rest.isEmpty() ? 2000 : Long.parseLong(rest));
                return;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle(500);
    }

    /** The first view, depth first, that matches. */
    private static View first(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Activity current() {
        return stack.peek().get();
    }

    private View find(String idName) {
        Activity activity = current();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        for (View root : roots()) {
            View view = id == 0 ? null : root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        for (View root : roots()) {
            // a view without an id (a tab, a row): its shown text, and the nearest clickable view around it
            View view = first(root, v -> v.isShown() && v instanceof TextView && idName.contentEquals(((TextView) v).getText()));
            while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view shows with id or text " + idName);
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
        if (next != null) {
            System.out.println("== started " + next);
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
                stack.peek().restart().resume();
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
                if (root.getWidth() > 0 && root.getHeight() > 0) {
                    root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            } catch (Throwable e) {
                // the screen's PNG says what went wrong
            }
        }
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
        if (view.getWidth() > 0 && view.getHeight() > 0 && !view.getGlobalVisibleRect(new Rect())) {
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
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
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
