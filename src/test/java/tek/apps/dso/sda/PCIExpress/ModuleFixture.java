package tek.apps.dso.sda.PCIExpress;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.PCIExpress.ui.meas.PCIExpressModuleLoader;

/**
 * Activates the PCI Express module once, as the start does, and finds
 * the panels' named components.
 */
public final class ModuleFixture {

    /**
     * Shared by every test in the JVM. Nothing here deactivates the module, so state set by one
     * test carries into the next.
     */
    private static boolean active = false;

    private ModuleFixture() {
    }

    /** Activates the module on the event thread, once for all tests. */
    public static synchronized void activate() throws Exception {
        if (!active) {
            // the scope's remote interface is on: remote variables register
            System.setProperty("tekProgrammable", "true");
            // Activation runs on the event thread, and this call waits for it, so no test sees a
            // half-built module.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    SDAApp.getApplication().activateModule(
                        PCIExpressModuleLoader.getPCIExpressModuleLoader());
                }
            });
            active = true;
        }
        // Runs on every call, so each test starts after any event-thread work left queued by the
        // one before.
        flush();
    }

    /** Lets the event thread finish what the code handed it. */
    public static void flush() throws Exception {
        // An empty task returns only after every event queued before it has run. Like any
        // invokeAndWait, this must not be called from the event thread.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    /** @return the component of that name under the container, or null */
    public static Component find(Container container, String name) {
        // Depth first, and the first match wins; a component's own name is checked before its
        // children. Names must be unique for the result to be definite.
        for (Component c : container.getComponents()) {
            if (name.equals(c.getName())) {
                return c;
            }
            if (c instanceof Container) {
                Component found = find((Container) c, name);
                if (null != found) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a dialog whose content passes the test; null if none came. */
    private static JDialog showing(Predicate<Component> content) throws Exception {
        // Polls 100 times, 100 ms apart, so it gives up after about 10 seconds.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                    && content.test(((JDialog) w).getContentPane().getComponent(0))) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Waits for the file chooser a button opened; null if none came. */
    public static JFileChooser fileChooser() throws Exception {
        JDialog d = showing(c -> c instanceof JFileChooser);
        return null == d ? null : (JFileChooser) d.getContentPane().getComponent(0);
    }

    /** Waits for the message box showing this message; null if none came. */
    private static JDialog message(final String message) throws Exception {
        return showing(c -> c instanceof JOptionPane && message.equals(((JOptionPane) c).getMessage()));
    }

    /** Waits for the message box showing this message and answers it with the option; false if none came. */
    public static boolean answer(final String message, final int option) throws Exception {
        JDialog d = message(message);
        if (null == d) {
            return false;
        }
        // Setting the value on the event thread answers as if the user had pressed that option.
        SwingUtilities.invokeAndWait(() -> ((JOptionPane) d.getContentPane().getComponent(0)).setValue(option));
        return true;
    }

    /** Waits for the message box showing this message and closes it; false if none came. */
    public static boolean closeMessage(final String message) throws Exception {
        JDialog d = message(message);
        if (null == d) {
            return false;
        }
        // Dispose closes the box without choosing any option.
        SwingUtilities.invokeAndWait(d::dispose);
        return true;
    }
}
