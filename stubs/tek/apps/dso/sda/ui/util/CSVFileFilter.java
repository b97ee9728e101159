package tek.apps.dso.sda.ui.util;

import java.io.File;

/**
 * Stand-in for the host's CSVFileFilter: shows folders and .csv files.
 */
public class CSVFileFilter extends javax.swing.filechooser.FileFilter {

    /** Accepts folders and files ending in .csv. */
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".csv");
    }

    /** Returns the filter's description. */
    public String getDescription() {
        return "CSV Files (*.csv)";
    }
}
