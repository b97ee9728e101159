package tek.apps.dso.sda.model;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import tek.apps.dso.sda.interfaces.Constants;

/**
 * Stand-in for the RT-Eye host's AbstractModule: the module's version
 * from the install folder's version.ini.
 */
public abstract class AbstractModule implements ModuleInterface {

    protected Properties versionProperties = null;

    /** Loads version.ini; the named version property must be in it. */
    protected Properties getVersionProperties(String name) throws Exception {
        Properties props = new Properties();
        FileInputStream in = new FileInputStream(new File(Constants.APP_ROOT_DATA_DIR, "version.ini"));
        try {
            props.load(in);
        } finally {
            in.close();
        }
        if (null == props.getProperty(name)) {
            throw new Exception(name + " not in version.ini");
        }
        return props;
    }

    protected abstract Properties getVersionProperties();

    public abstract String getVersionPropertyName();

    /** @return the module's version, from its version property */
    public String getVersion() {
        Properties props = getVersionProperties();
        return null == props ? "" : props.getProperty(getVersionPropertyName());
    }
}
