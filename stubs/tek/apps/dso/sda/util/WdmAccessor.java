package tek.apps.dso.sda.util;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Stand-in for the host's WdmAccessor (waveform data manager): reads waveform files (text, one
 * sample a line, or CSV with the value in the last column) and writes them as little-endian doubles.
 */
public class WdmAccessor implements WdmInterface {

    private static WdmAccessor instance = null;

    private final Hashtable cache = new Hashtable();
    private double rangeStart = 0;
    private double rangeStop = 100;
    private int accessRequestMask = 0;

    /** Returns the waveform data manager. */
    public static synchronized WdmInterface getInstance() {
        if (null == instance) {
            instance = new WdmAccessor();
        }
        return instance;
    }

    public int getRecordLengthForFile(String fileName) {
        try {
            return load(fileName).length;
        } catch (IOException e) {
            return -1;
        }
    }

    public synchronized void setAcquisitionRange(double start, double stop) {
        rangeStart = start;
        rangeStop = stop;
    }

    public void setAccessRequestMask(int mask) {
        accessRequestMask = mask;
    }

    public String readFromWfmFile(String fileName) throws IOException {
        return write(readSamples(fileName, null), new File(fileName + ".dat"));
    }

    public String performSIGTEST(String dataFile, String complementFile, String exeFile, String outputDir) {
        try {
            double[] samples = readSamples(dataFile, complementFile);
            // the caller joins the folder's path with the host's "\\"
            File dir = new File(outputDir.replace('\\', File.separatorChar));
            return write(samples, new File(dir, new File(dataFile).getName() + ".dat"));
        } catch (IOException e) {
            System.err.println("SigTest data: " + e);
            return null;
        }
    }

    public synchronized double[] readSamples(String fileName, String complementName) throws IOException {
        double[] s = load(fileName);
        if (null != complementName) {
            double[] c = load(complementName);
            s = Arrays.copyOf(s, Math.min(s.length, c.length));
            for (int i = 0; i < s.length; i++) {
                s[i] -= c[i];
            }
        }
        int from = (int) Math.max(0, Math.floor(s.length * rangeStart / 100));
        int to = (int) Math.min(s.length, Math.ceil(s.length * rangeStop / 100));
        return Arrays.copyOfRange(s, Math.min(from, to), to);
    }

    /** Reads the file's samples, once while it is unchanged. */
    private double[] load(String fileName) throws IOException {
        File file = new File(String.valueOf(fileName));
        String key = file.getAbsolutePath() + "|" + file.lastModified() + "|" + file.length();
        double[] s = (double[]) cache.get(key);
        if (null == s) {
            List lines = Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
            s = new double[lines.size()];
            int n = 0;
            for (int i = 0; i < s.length; i++) {
                String[] cols = ((String) lines.get(i)).split(",");
                try {
                    s[n] = Double.parseDouble(cols[cols.length - 1].trim());
                    n++;
                } catch (NumberFormatException e) {
                    // not a sample (header, empty line)
                }
            }
            s = Arrays.copyOf(s, n);
            if (cache.size() > 4) {
                cache.clear();
            }
            cache.put(key, s);
        }
        return s;
    }

    /** Writes the samples as little-endian doubles; returns the file's path. */
    private static String write(double[] samples, File file) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(8 * samples.length).order(ByteOrder.LITTLE_ENDIAN);
        buf.asDoubleBuffer().put(samples);
        Files.write(file.toPath(), buf.array());
        return file.getPath();
    }
}
