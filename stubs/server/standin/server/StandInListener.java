// Stand-in for the app's backend server (test/launcher only): starts it once per test JVM (surefire `listener` property).
package standin.server;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/** Registered in surefire's configuration: properties/property name=listener value=standin.server.StandInListener. */
public class StandInListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        StandInServer.ensureStarted();
    }

    @Override
    public void testRunFinished(Result result) {
        StandInServer.stop();
    }
}
