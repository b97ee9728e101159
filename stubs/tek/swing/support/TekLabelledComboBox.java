package tek.swing.support;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.InputEvent;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;

/**
 * Stand-in for the host's TekLabelledComboBox: a titled panel holding a
 * JComboBox. Its listeners hear the user's picks, not changes made by code.
 */
public class TekLabelledComboBox extends javax.swing.JPanel {

    private final JComboBox<Object> comboBox = new JComboBox<>();

    /** Creates an empty, untitled combo box panel. */
    public TekLabelledComboBox() {
        super(new BorderLayout());
        comboBox.setFont(comboBox.getFont().deriveFont(Font.PLAIN, 10f));
        add(comboBox, BorderLayout.CENTER);
    }

    /** Returns the combo box. */
    public JComboBox<Object> getComboBox() {
        return comboBox;
    }

    /** Sets the title shown in the border. */
    public void setTitle(String title) {
        setBorder(BorderFactory.createTitledBorder(title));
    }

    /** Adds a listener called when the user picks an item. */
    public void addTekLabelledComboBoxListener(TekLabelledComboBoxListener l) {
        comboBox.addActionListener(e -> {
            if (EventQueue.getCurrentEvent() instanceof InputEvent) {
                l.actionPerformed(e);
            }
        });
    }
}
