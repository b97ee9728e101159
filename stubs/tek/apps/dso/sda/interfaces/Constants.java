package tek.apps.dso.sda.interfaces;

import java.io.File;

/**
 * Stand-in for the RT-Eye host's application constants. The install
 * folder, C:\TekApplications\tdsrt-eye on the scope, is named here by
 * the system property "sda.home" (default "install").
 */
public interface Constants {

    String SEPARATOR = File.separator;
    String LINE_SEPARATOR = "\r\n";
    String APP_ROOT_DATA_DIR = new File(System.getProperty("sda.home", "install")).getAbsolutePath();
    String APP_MODULE_DIR = APP_ROOT_DATA_DIR + SEPARATOR + "modules";
    String FILTER_FOLDER = APP_ROOT_DATA_DIR + SEPARATOR + "filters";
    String FILTER_EXE_FOLDER = APP_ROOT_DATA_DIR + SEPARATOR + "bin";
    String PLOT_WIN_POPPER = FILTER_EXE_FOLDER + SEPARATOR + "PlotWinPopper.exe";
}
