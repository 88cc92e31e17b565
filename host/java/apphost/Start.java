package apphost;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's host: runs the app under Robolectric as a phone would (see AppRun), with
 * the start command's arguments.
 */
public final class Start {
    /** AppRun runs in Robolectric's class loader, so the arguments reach it as a system property. */
    static final String ARGS = "apphost.args";
    static final String SEPARATOR = "\u0001";

    private Start() {
    }

    public static void main(String[] argv) throws Exception {
        System.setProperty(ARGS, String.join(SEPARATOR, argv));
        Result result = new JUnitCore().run(AppRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("HOST ERROR: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
