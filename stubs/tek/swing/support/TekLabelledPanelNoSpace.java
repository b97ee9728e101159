package tek.swing.support;

/**
 * Stand-in for the host's TekLabelledPanelNoSpace: a titled panel like
 * TekLabelledPanel.
 */
public class TekLabelledPanelNoSpace extends TekLabelledPanel {
}
