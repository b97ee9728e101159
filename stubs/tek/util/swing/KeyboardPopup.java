package tek.util.swing;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Stand-in for the host's KeyboardPopup (the scope's on-screen keyboard):
 * a small dialog to type text. OK fires PropertyChange "keyboardValue"
 * with the typed text (Enter in the field is OK too).
 */
public class KeyboardPopup extends javax.swing.JDialog {

    private final JTextField field = new JTextField(25);

    /** Creates a modeless popup. */
    public KeyboardPopup() {
        this(null, false);
    }

    /** Creates a popup for the owner frame. */
    public KeyboardPopup(Frame owner, boolean modal) {
        super(owner, "Keyboard", modal);
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ActionListener okAction = e -> {
            setVisible(false);
            firePropertyChange("keyboardValue", null, field.getText());
        };
        ok.addActionListener(okAction);
        field.addActionListener(okAction);
        cancel.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(field, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /** Shows the popup over the window the user works in. */
    @SuppressWarnings("deprecation")
    public void show() {
        setLocationRelativeTo(null != getOwner() && getOwner().isShowing() ? getOwner()
            : java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow());
        super.show();
    }

    /** Sets the text to edit. */
    public void setText(String text) {
        field.setText(text);
    }
}
