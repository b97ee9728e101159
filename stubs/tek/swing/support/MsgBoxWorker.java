package tek.swing.support;

import java.awt.GraphicsEnvironment;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Stand-in for the host's MsgBoxWorker: a thread showing a message box
 * that closes itself after a timeout. Type 10 is information, 11 warning,
 * 12 error. Headless, the message goes to stderr.
 */
public class MsgBoxWorker extends Thread {

    private final String message;
    private final String title;
    private final int type;
    private final int timeoutMs;

    /** Creates the worker; a timeout of 0 keeps the box until closed. */
    public MsgBoxWorker(String message, String title, int type, int timeoutMs) {
        this.message = message;
        this.title = title;
        this.type = type;
        this.timeoutMs = timeoutMs;
    }

    /** Shows the message. */
    public void run() {
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(title + ": " + message);
            return;
        }
        int kind = type == 12 ? JOptionPane.ERROR_MESSAGE
            : type == 11 ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE;
        JDialog dialog = new JOptionPane(message, kind).createDialog(title);
        if (timeoutMs > 0) {
            Timer timer = new Timer(timeoutMs, e -> dialog.dispose());
            timer.setRepeats(false);
            timer.start();
        }
        dialog.setVisible(true);
        dialog.dispose();
    }
}
