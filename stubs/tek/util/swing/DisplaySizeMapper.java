package tek.util.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * Stand-in for the host's DisplaySizeMapper: scales component bounds and
 * sizes laid out for VGA (640x480) to XGA (1024x768), a factor of 1.6 both
 * ways. Callers map only when ScopeInfo reports an XGA display.
 */
public class DisplaySizeMapper {

    private static final double SCALE = 1024.0 / 640.0;
    private static final DisplaySizeMapper INSTANCE = new DisplaySizeMapper();

    /** Returns the shared mapper. */
    public static DisplaySizeMapper getDisplaySizeMapper() {
        return INSTANCE;
    }

    private static int s(int v) {
        return (int) Math.round(v * SCALE);
    }

    private static Dimension d(int w, int h) {
        return new Dimension(s(w), s(h));
    }

    /** Scales the component's bounds. */
    public void mapPanelBoundsVGAToXGA(Component c) {
        Rectangle r = c.getBounds();
        c.setBounds(s(r.x), s(r.y), s(r.width), s(r.height));
    }

    /** Scales the component's bounds. */
    public void mapButtonBoundsVGAToXGA(Component c) {
        mapPanelBoundsVGAToXGA(c);
    }

    /** Scales the component's location. */
    public void mapPanelLocationVGAToXGA(Component c) {
        c.setLocation(s(c.getX()), s(c.getY()));
    }

    /** Sets the size to the scaled VGA size. */
    public void mapPanelSizeVGAToXGA(Component c, int w, int h) {
        c.setSize(d(w, h));
    }

    /** Sets the size to the scaled VGA size. */
    public void mapButtonSizeVGAToXGA(Component c, int w, int h) {
        c.setSize(d(w, h));
    }

    /** Scales the component's preferred size. */
    public void mapPanelPreferredSizeVGAToXGA(Component c) {
        Dimension p = c.getPreferredSize();
        c.setPreferredSize(d(p.width, p.height));
    }

    /** Sets the preferred size to the scaled VGA size. */
    public void mapPanelPreferredSizeVGAToXGA(Component c, int w, int h) {
        c.setPreferredSize(d(w, h));
    }

    /** Sets the preferred size to the scaled VGA size. */
    public void mapButtonPreferredSizeVGAToXGA(Component c, int w, int h) {
        c.setPreferredSize(d(w, h));
    }

    /** Sets the minimum size to the scaled VGA size. */
    public void mapPanelMinimumSizeVGAToXGA(Component c, int w, int h) {
        c.setMinimumSize(d(w, h));
    }

    /** Sets the minimum size to the scaled VGA size. */
    public void mapButtonMinimumSizeVGAToXGA(Component c, int w, int h) {
        c.setMinimumSize(d(w, h));
    }

    /** Sets the maximum size to the scaled VGA size. */
    public void mapPanelMaximumSizeVGAToXGA(Component c, int w, int h) {
        c.setMaximumSize(d(w, h));
    }
}
