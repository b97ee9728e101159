package tek.swing.plaf;

import java.awt.Color;
import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;

/**
 * Stand-in for the host's PhoenixLookAndFeel: Metal with the scope's blue
 * panels and white text.
 */
public class PhoenixLookAndFeel extends javax.swing.plaf.metal.MetalLookAndFeel {

    public static final Color PHX_DARK_BLUE = new Color(27, 54, 81);
    public static final Color PHX_MED_BLUE = new Color(39, 78, 117);
    public static final Color PHX_LIGHT_BLUE = new Color(165, 200, 230);
    public static final Color PHX_WHITE = Color.white;

    /** Adds the blue panel and white text colours to Metal's defaults. */
    protected void initComponentDefaults(UIDefaults table) {
        super.initComponentDefaults(table);
        Object blue = new ColorUIResource(PHX_MED_BLUE);
        Object white = new ColorUIResource(PHX_WHITE);
        table.putDefaults(new Object[] {
            "Panel.background", blue, "OptionPane.background", blue,
            "CheckBox.background", blue, "RadioButton.background", blue,
            "Label.foreground", white, "CheckBox.foreground", white,
            "RadioButton.foreground", white, "TitledBorder.titleColor", white,
            "OptionPane.messageForeground", white});
    }
}
