package tek.apps.dso.sda.rg;

/**
 * Stand-in for the host's ReportGeneratorPanel: records which test mode the
 * report's file choosers are pointed to.
 */
public class ReportGeneratorPanel {

    private static ReportGeneratorPanel reportGeneratorPanel = null;

    private String pointedTo = "Driver";

    public static synchronized ReportGeneratorPanel getReportGeneratorPanel() {
        if (null == reportGeneratorPanel) {
            reportGeneratorPanel = new ReportGeneratorPanel();
        }
        return reportGeneratorPanel;
    }

    public void pointPXPFileChoosersForDriver() {
        pointedTo = "Driver";
    }

    public void pointPXPFileChoosersForReceiver() {
        pointedTo = "Receiver";
    }

    public void pointPXPFileChoosersForRefClk() {
        pointedTo = "RefClk";
    }

    public void pointPXPFileChoosersForOthers() {
        pointedTo = "Others";
    }
}
