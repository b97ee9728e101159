package tek.swing.support;

import java.io.File;
import java.io.IOException;
import tek.apps.dso.sda.interfaces.Constants;

/**
 * Stand-in for the host's HelpLauncher: runs a help launcher file of the
 * install folder.
 */
public class HelpLauncher {

    /** Runs the named launcher, or reports that the help viewer is missing. */
    public static void displayHelpWindow(String launcherFileName) throws IOException {
        File launcher = new File(Constants.APP_ROOT_DATA_DIR, launcherFileName);
        if (!launcher.isFile()) {
            new MsgBoxWorker("Help viewer not installed: " + launcher, "Help", 12, 0).start();
            return;
        }
        boolean windows = File.separatorChar == '\\';
        String[] cmd = windows ? new String[] {"cmd", "/c", launcher.getPath()}
            : new String[] {"sh", launcher.getPath()};
        new ProcessBuilder(cmd).directory(launcher.getParentFile()).start();
    }
}
