package tek.apps.dso.sda.control;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.Adler32;

import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.model.ModuleModel;
import tek.util.SaveRecallIniFormatInterface;

/**
 * Stand-in for the RT-Eye host's SdaSaveRecallDispatcher: saves the active
 * module's save/recall list through one shared Properties into an ini file
 * closed by a checksum line, and recalls it.
 */
public class SdaSaveRecallDispatcher {

    private static final String CHECKSUM = "Checksum=";
    private String directory = null;
    private String saveName = "";
    private String recallName = "";
    private boolean setupFileSuccess = false;

    /** Sets the setups' folder; null for the active module's setup folder. */
    public void setDirectory(String dir) {
        directory = dir;
    }

    public void setSaveName(String name) {
        saveName = name;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setRecallName(String name) {
        recallName = name;
    }

    public String getRecallName() {
        return recallName;
    }

    public boolean isSetupFileSuccess() {
        return setupFileSuccess;
    }

    /** Writes every object's settings to directory/saveName.ini. */
    public void saveState() throws Exception {
        Properties props = new Properties();
        for (SaveRecallIniFormatInterface o : getIniObjects()) {
            o.setProperties(props);
        }
        StringWriter body = new StringWriter();
        props.store(body, null);
        File file = new File(getDirectory(), saveName + ".ini");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), (body + CHECKSUM + checksum(body.toString())
                + Constants.LINE_SEPARATOR).getBytes(StandardCharsets.ISO_8859_1));
    }

    /** @return whether the recall file's checksum line matches its body */
    public boolean isChecksumOK() throws Exception {
        String text = read();
        int at = text.lastIndexOf(CHECKSUM);
        return at >= 0 && text.substring(at + CHECKSUM.length()).trim().equals(
                String.valueOf(checksum(text.substring(0, at))));
    }

    /** Hands the recall file's settings to every object. */
    public void recallState() throws Exception {
        String text = read();
        Properties props = new Properties();
        props.load(new StringReader(text.substring(0, Math.max(0, text.lastIndexOf(CHECKSUM)))));
        load(props);
    }

    /** Hands every object's default settings to every object. */
    public void recallDefaultState() {
        Properties props = new Properties();
        for (SaveRecallIniFormatInterface o : getIniObjects()) {
            o.setDefaultProperties(props);
        }
        load(props);
    }

    /** @return the value of the next "key=value" line of the reader */
    public String getStringFromReader(BufferedReader reader) {
        try {
            String line = reader.readLine();
            return line.substring(line.indexOf('=') + 1);
        } catch (Exception e) {
            return "";
        }
    }

    private void load(Properties props) {
        setupFileSuccess = true;
        for (SaveRecallIniFormatInterface o : getIniObjects()) {
            try {
                o.loadProperties(props);
            } catch (Exception e) {
                e.printStackTrace();
                setupFileSuccess = false;
            }
        }
    }

    private String read() throws Exception {
        File file = new File(recallName);
        if (!file.isAbsolute()) {
            file = new File(getDirectory(), recallName);
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    private String getDirectory() {
        return null != directory ? directory : Constants.APP_MODULE_DIR + Constants.SEPARATOR
                + ModuleModel.getInstance().getActiveModuleName() + Constants.SEPARATOR + "setup";
    }

    /** The active module's save/recall objects that save in the ini form. */
    private List<SaveRecallIniFormatInterface> getIniObjects() {
        List<SaveRecallIniFormatInterface> objects = new ArrayList<SaveRecallIniFormatInterface>();
        for (Object o : ModuleModel.getInstance().getActiveModule().getSaveRecallList()) {
            if (o instanceof SaveRecallIniFormatInterface) {
                objects.add((SaveRecallIniFormatInterface) o);
            }
        }
        return objects;
    }

    private static long checksum(String body) {
        Adler32 adler = new Adler32();
        adler.update(body.getBytes(StandardCharsets.ISO_8859_1));
        return adler.getValue();
    }
}
