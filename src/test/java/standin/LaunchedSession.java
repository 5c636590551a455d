package standin;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Launches the game through the loader stand-in before any test class loads; Jupiter then loads the
 * test classes through the game's loader, so they see the woven classes the mod runs on.
 */
public class LaunchedSession implements LauncherSessionListener {

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            // Jupiter loads test classes through this context loader; launch() returns the
            // existing loader if the game already launched.
            Thread.currentThread().setContextClassLoader(Launcher.launch());
        } catch (Exception e) {
            throw new IllegalStateException("the game did not launch", e);
        }
    }
}
