/*
 * Holds the shared constants of the PCI Express module: test mode and test point labels, revision
 * and probe type names, clock recovery method names, edge reference percentages, and the folder
 * and file layout the module reads from. Folder paths join the base directories from Constants
 * with Constants.SEPARATOR, and limit file paths are built on those folders, so a change to a base
 * directory or the separator moves every derived path.
 */
package tek.apps.dso.sda.PCIExpress.interfaces;

import tek.apps.dso.sda.interfaces.Constants;

public interface PCIConstants
{
public static final String PCI_MODE_DRIVER = "Driver";
public static final String PCI_MODE_RECEIVER = "Receiver";
public static final String PCI_MODE_CONNECTOR = "Connector";
public static final String PCI_MODE_SYSTEM = "System";
public static final String PCI_MODE_ADD_IN = "Add-In";
public static final String PCI_MODE_REF_CLOCK = "Reference Clock";
public static final String PCI_MODE_BASE_TRANSMITTER = "Base: Transmitter";
public static final String PCI_MODE_MOBILE_TRANSMITTER = "Mobile LP: Transmitter";
public static final String PCI_MODE_BASE_RECEIVER = "Base: Receiver";
/**
 * Short test point forms; the value "Rx" matches the literal that PcixEyeHeightAlgorithm compares
 * against to choose its bit type.
 */
public static final String TX_MODE = "Tx";
public static final String RX_MODE = "Rx";
public static final String RCLK_MODE = "RClk";
public static final String PCI_REV10 = "Rev 1.0a - 2.5Gb/s";
public static final String PCI_REV11 = "Rev 1.1 - 2.5Gb/s";
public static final String PCI_REV20 = "Gen2 - 5Gb/s";
public static final String PCI_SIGTEST = "Use SigTest";
public static final String PCI_PROBE_DIFF = "Differential";
public static final String PCI_PROBE_SE = "Single Ended";
public static final String PCI_EXPRESS = "PCIExpress";
/**
 * There are two roots: the module folder under APP_MODULE_DIR holds setup and data, while the
 * module data folder under APP_ROOT_DATA_DIR holds limits, TestPoint and ScopeSettings. Each
 * derived path names its parent by simple name, so the parent must stay declared above it or the
 * interface will not compile.
 */
public static final String PCI_MODULE_FOLDER = Constants.APP_MODULE_DIR + Constants.SEPARATOR + PCI_EXPRESS;
public static final String PCI_MODULE_DATA_FOLDER = Constants.APP_ROOT_DATA_DIR + Constants.SEPARATOR +
    "modules" + Constants.SEPARATOR +
    PCI_EXPRESS;
public static final String PCI_SETUP_FOLDER = PCI_MODULE_FOLDER + Constants.SEPARATOR + "setup";
public static final String PCI_DATA_FOLDER = PCI_MODULE_FOLDER + Constants.SEPARATOR + "data";
public static final String PCI_LIMITS_FOLDER = PCI_MODULE_DATA_FOLDER + Constants.SEPARATOR +
    "limits";
public static final String TEST_POINT_FOLDER_NAME = PCI_MODULE_DATA_FOLDER + Constants.SEPARATOR + "TestPoint";
public static final String SCOPE_SETTINGS_FOLDER_NAME = PCI_MODULE_DATA_FOLDER + Constants.SEPARATOR +
    "ScopeSettings";
public static final String PCI_LIMITS_6K_FILENAME = "PCIExpV1-6K.lim";
public static final String PCI_LIMITS_7K_FILENAME = "PCIExpV1-7K.lim";
public static final String PCIV2_LIMITS_6K_FILENAME = "PCIExpV2-6K.lim"; //limit file for pci express 2.0 6K setups
public static final String PCIV2_LIMITS_7K_FILENAME = "PCIExpV2-7K.lim"; //limit file for pci express 2.0 7K setups
/**
 * A full limit path is the limits folder, a separator and the bare file name; the V1 and V2 pairs
 * differ only in file name, each with a 6K and a 7K file.
 */
public static final String PCIV2_LIMITS_6K_FULLPATH_FILENAME = PCI_LIMITS_FOLDER + Constants.SEPARATOR +
    PCIV2_LIMITS_6K_FILENAME;
public static final String PCIV2_LIMITS_7K_FULLPATH_FILENAME = PCI_LIMITS_FOLDER + Constants.SEPARATOR +
    PCIV2_LIMITS_7K_FILENAME;
public static final String PCI_LIMITS_6K_FULLPATH_FILENAME = PCI_LIMITS_FOLDER + Constants.SEPARATOR +
    PCI_LIMITS_6K_FILENAME;
public static final String PCI_LIMITS_7K_FULLPATH_FILENAME = PCI_LIMITS_FOLDER + Constants.SEPARATOR +
    PCI_LIMITS_7K_FILENAME;
/**
 * Rising and falling edges share the same levels in percent, 80, 50 and 20, with a 3 percent
 * hysteresis.
 */
public static final int FALL_HIGH_PERCENT = 80;
public static final int FALL_MID_PERCENT = 50;
public static final int FALL_LOW_PERCENT = 20;
public static final int RISE_HIGH_PERCENT = 80;
public static final int RISE_MID_PERCENT = 50;
public static final int RISE_LOW_PERCENT = 20;
public static final int HISTERESIS_PERCENT = 3;
public static final String MINIMUM_DEVIATION_CLK_RECOVERY = "Minimum Deviation";
public static final String FIRST_ORDER_PLL_CLK_RECOVERY = "1st Order PLL";
public static final String MYTEST_FILENAME = "MyTest.ini";
/**
 * MyTest.ini is looked up in the setup folder, so its location follows PCI_MODULE_FOLDER.
 */
public static final String MYTEST_DIRECTORY = PCI_SETUP_FOLDER;
}
