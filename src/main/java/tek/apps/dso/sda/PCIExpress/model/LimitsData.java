package tek.apps.dso.sda.PCIExpress.model;

import java.util.Enumeration;
import java.util.Hashtable;

import tek.apps.dso.sda.interfaces.LimitsInterface;
import tek.apps.dso.sda.interfaces.MeasurementLimitsInterface;

/**
 * The Limits Data contains a hash table that maps a measurement and
 * statistic string to a Measurement Limit. The format of the string
 * is <Measurement><delimeter><Statistic>  e.g. PositiveWidth00,Mean.
 * <P>
 * The delimeter is ",".
 */

  public class LimitsData implements LimitsInterface
{

    /**
     * Keys are measurement + "," + statistic, e.g. "PositiveWidth00,Mean"; adding the same pair
     * again replaces the earlier limit.
     */
    private Hashtable ht = new Hashtable();
    private String maskFileName = null; // name of last limits file to be loaded
    private static LimitsData fieldLimitsData = null;
    static final String DELIM = ",";

    public static LimitsData getLimitsData()
    {
        if (fieldLimitsData == null)
            fieldLimitsData = new LimitsData();
        return fieldLimitsData;
    }

    private LimitsData()
    {
    }

    public synchronized MeasurementLimitsInterface getLimitsForMeasStat(
        String measName, String statName)
    {
        String tmpMeasName = measName + DELIM + statName;
        // Returns null when no limit was loaded for this pair.
        return (MeasurementsLimits)ht.get(tmpMeasName);
    }

    public synchronized void addLimitsForMeasStat(String measName,
        String statName, MeasurementsLimits lim)
    {

        try
        {
            String tmpMeasName = measName + DELIM + statName;
            // Hashtable rejects a null limit; that exception is caught and printed, and the table
            // is left unchanged.
            ht.put(tmpMeasName, lim);
        }
        catch (Exception e)
        {
            // print stack trace for now, might want to log an error.
            e.printStackTrace();

        }
    }

    public synchronized void clearTable()
    {
        ht.clear();
    }

    public synchronized String getMaskFileName()
    {
        return maskFileName;
    }

    /**
     * The parser sets this once the checksum passes, before any record is read.
     */
    public synchronized void setMaskFileName(String fileName)
    {
        maskFileName = fileName;
    }

    public synchronized String getLimitsState()
    {
        return "";
    }

    public synchronized void setLimitsState(String limitsState)
    {
    }

    public synchronized String getLimitsFilename()
    {
        return "";
    }

    public synchronized void setLimitsFilename(String filename)
    {
    }

    public synchronized boolean isLimitsRecordForMeas(String internalMeasName)
    {
        boolean found = false;

        Enumeration keys = ht.keys();
        String tmpKey = "";

        synchronized (ht)
        {
            while (keys.hasMoreElements())
            {
                tmpKey = (String)keys.nextElement();
                // Substring test: "Width" also matches "PositiveWidth00,Mean", and an empty name
                // matches any entry.
                if (tmpKey.indexOf(internalMeasName) >= 0)
                {
                    found = true;
                    break;
                }
            }
        }

        return found;
    }

}
