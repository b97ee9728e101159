package tek.apps.dso.sda.util;

import java.io.IOException;

/**
 * Stand-in for the host's WdmInterface: access to waveform records.
 */
public interface WdmInterface {

    /** Returns the number of samples in the waveform file, or -1 if it cannot be read. */
    int getRecordLengthForFile(String fileName);

    /** Sets the part of the record to use, in percent of its length. */
    void setAcquisitionRange(double start, double stop);

    /** Sets the access request mask. */
    void setAccessRequestMask(int mask);

    /** Writes the file's samples in range as little-endian doubles to {@code <fileName>.dat}; returns its path. */
    String readFromWfmFile(String fileName) throws IOException;

    /** Writes the data file's samples (minus the complement's, if given) to a .dat file in the output folder; returns its path, or null without a record. */
    String performSIGTEST(String dataFile, String complementFile, String exeFile, String outputDir);

    /** Returns the file's samples in range, minus the complement file's if not null. */
    double[] readSamples(String fileName, String complementName) throws IOException;
}
