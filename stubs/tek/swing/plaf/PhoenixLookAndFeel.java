package tek.swing.plaf;

import java.awt.Color;
import java.awt.Font;
import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

/**
 * Stand-in for the host's PhoenixLookAndFeel: Metal with the scope's blue
 * panels, white text, a lit colour for pressed toggle buttons and the small
 * fonts the VGA-sized panels are laid out for.
 */
public class PhoenixLookAndFeel extends javax.swing.plaf.metal.MetalLookAndFeel {

    public static final Color PHX_DARK_BLUE = new Color(27, 54, 81);
    public static final Color PHX_MED_BLUE = new Color(39, 78, 117);
    public static final Color PHX_LIGHT_BLUE = new Color(165, 200, 230);
    public static final Color PHX_WHITE = Color.white;

    /** Adds the blue panel and white text colours and the small fonts to Metal's defaults. */
    protected void initComponentDefaults(UIDefaults table) {
        super.initComponentDefaults(table);
        Object blue = new ColorUIResource(PHX_MED_BLUE);
        Object white = new ColorUIResource(PHX_WHITE);
        Object plain = new FontUIResource("Dialog", Font.PLAIN, 11);
        Object bold = new FontUIResource("Dialog", Font.BOLD, 11);
        Object small = new FontUIResource("Dialog", Font.PLAIN, 10);
        table.putDefaults(new Object[] {
            "Panel.background", blue, "OptionPane.background", blue,
            "CheckBox.background", blue, "RadioButton.background", blue,
            "Label.foreground", white, "CheckBox.foreground", white,
            "RadioButton.foreground", white, "TitledBorder.titleColor", white,
            "OptionPane.messageForeground", white,
            "ToggleButton.select", new ColorUIResource(250, 205, 90),
            "ComboBox.font", small, "TextField.font", plain, "TextArea.font", plain,
            "CheckBox.font", plain, "Label.font", plain, "List.font", plain,
            "TabbedPane.font", bold, "TitledBorder.font", bold});
    }
}
