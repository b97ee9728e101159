package tek.apps.dso.sda.ui.util;

import java.awt.BorderLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Stand-in for the host's TekInputDialog: a modal dialog with a label, a
 * text area and OK / Cancel over the host's window. OK calls
 * OKButtonPressed(), which subclasses override, then closes; Cancel only
 * closes.
 */
public class TekInputDialog extends javax.swing.JDialog {

    private final JLabel label = new JLabel(" ");
    private final JTextArea textArea = new JTextArea(5, 30);

    /** Creates the dialog. */
    public TekInputDialog() {
        super(tek.apps.dso.sda.SDAApp.getOwnerFrame(), "Input", true);
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(e -> {
            OKButtonPressed();
            setVisible(false);
        });
        cancel.addActionListener(e -> setVisible(false));
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(label, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(textArea), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(getOwner());
    }

    /** Called when OK is pressed; does nothing here. */
    public void OKButtonPressed() {
    }

    /** Sets the prompt. */
    public void setLabelText(String text) {
        label.setText(text);
    }

    /** Sets the text to edit. */
    public void setTextAreaText(String text) {
        textArea.setText(text);
    }

    /** Returns the edited text. */
    public String getText() {
        return textArea.getText();
    }
}
