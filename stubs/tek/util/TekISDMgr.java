package tek.util;

import java.io.File;

import tek.apps.dso.sda.interfaces.Constants;

/**
 * Stand-in for Tektronix's installed-software document manager (licence).
 * No .ids document is shipped, and this stand-in never allows a module.
 */
public class TekISDMgr {

    /** @return the .ids document where one exists, else null */
    public File getDocument() {
        File ids = new File(Constants.APP_ROOT_DATA_DIR, "tdsrt-eye.ids");
        return ids.exists() ? ids : null;
    }

    /** @return always false: the licence server refuses */
    public boolean isAllowed(int appNumber) {
        return false;
    }
}
