package tek.swing.support;

/**
 * Stand-in for the host's TekBlueWindowControlPushButton: a TekPushButton.
 */
public class TekBlueWindowControlPushButton extends TekPushButton {
}
