/*
 * Loads a PCI Express limits file into the shared LimitsData table, but only after the file passes
 * an Adler-32 checksum stored inside it. The no-argument isLimitsFileValid and
 * getDefaultLimitsFilename both choose one of four default files from the scope type and the
 * selected PCI specification. The one-argument isLimitsFileValid does the reading: it clears
 * LimitsData, checks the checksum, then turns each comma-separated record into a
 * MeasurementsLimits whose kind follows from its statistic. The parser is a synchronized singleton
 * that remembers a current limits file name and the last Version value it read.
 */
package tek.apps.dso.sda.PCIExpress.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.zip.Adler32;

import javax.swing.JOptionPane;

import tek.apps.dso.proxies.AbstractGpibProxy;
import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.PCIExpress.interfaces.PCIConstants;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.util.ErrorLookupTable;
import tek.swing.support.MsgBoxWorker;

/**
 * This class is for parsing the limits file for TDSRT.
 */
public class LimitsFileParser 
{
    private static LimitsFileParser fieldLimitsFileParser = null;

    /**
     * A record line needs at least the measurement name, measurement ID, statistic and one limit
     * value; statistics whose limit kind includes an upper bound need one more field.
     */
    private final static int MIN_NO_TOKENS = 4;
    
    /**
     * Stays empty until a parse succeeds or getLimitsFilename fills it with the default; the
     * no-argument isLimitsFileValid also sets it once the default file has been parsed without
     * throwing.
     */
    private String limitsFilename = "";

    /**
     * Holds the second field of the last Version line read; it keeps its old value when a file has
     * no such line.
     */
    private String version = "";

    // statistic and implied limit type
    public static String impliedLimitTypeForStat[][] =
        {
            { "Mean", "Upper_Lower" }, { "StdDev", "Upper" },
            { "Max", "Upper" }, { "Min", "Lower" }, { "Pk-Pk", "Upper" }, 
            { "Scope", "Equal" }
            };

    /**
     * Synchronized so that concurrent first calls share one instance; the constructor is private.
     */
    public static synchronized LimitsFileParser getLimitsFileParser()
    {
        if (fieldLimitsFileParser == null)
            fieldLimitsFileParser = new LimitsFileParser();
        return fieldLimitsFileParser;
    }

    private LimitsFileParser()
    {
    }

    /**
     * Case-insensitive lookup in impliedLimitTypeForStat, e.g. "max" gives "Upper" and "Min" gives
     * "Lower". The loop does not stop at a match, so with duplicate names the last row wins; an
     * unknown statistic yields null, which the parser reports as an error.
     */
    private String getLimitTypeForStat(String statName)
    {
        String limitType = null;

        for (int i = 0; i < impliedLimitTypeForStat.length; i++)
        {
            if (statName
                .equalsIgnoreCase(impliedLimitTypeForStat[i][0]) == true)
            {
                limitType = impliedLimitTypeForStat[i][1];
            }
        }

        return limitType;
    }

    /**
     * Chooses the default file the same way getDefaultLimitsFilename does: the TDS6000 check picks
     * the 6K or 7K constant, and the "Gen2 - 5Gb/s" specification picks the PCIV2 variant over the
     * PCI one.
     */
    public synchronized boolean isLimitsFileValid()
        throws Exception
    {
        boolean retState = false;
        String defFileName = "";
        try
        {
            if (((AbstractGpibProxy) ScopeProxyRegistry.getRegistry()
                .getAcquisitionSystemProxy()).isTDS6000())
            {
                if (PciMeasParamsModel.getInstance().getPciSpecification().
                    equals("Gen2 - 5Gb/s"))
                {
                    defFileName = PCIConstants.PCIV2_LIMITS_6K_FULLPATH_FILENAME;
                }
                else
                {
                    defFileName = PCIConstants.PCI_LIMITS_6K_FULLPATH_FILENAME;
                }
            }
            else
            {
                if (PciMeasParamsModel.getInstance().getPciSpecification().
                    equals("Gen2 - 5Gb/s"))
                {
                    defFileName = PCIConstants.PCIV2_LIMITS_7K_FULLPATH_FILENAME;
                }
                else
                {
                    defFileName = PCIConstants.PCI_LIMITS_7K_FULLPATH_FILENAME;
                }
            }

            // The name is stored only if parsing does not throw, so a false return from a rejected
            // checksum still records it.
            retState = isLimitsFileValid(defFileName);
            limitsFilename = defFileName;
        }
        catch (Exception e)
        {
            throw e;
        }
        return retState;
    }
    
    /**
     * Returns true only when the whole file has been parsed. A checksum mismatch shows a dialog
     * and returns false; a missing file or any bad record shows a message box and throws.
     */
    public synchronized boolean isLimitsFileValid(String filename)
        throws Exception
    {
        boolean retValue = false;
        String thisToken = "";
        int line_count = 0;
        StringTokenizer st = null;
        BufferedReader in = null;
        MeasurementsLimits measLimitsRecord = null;
        line_count = 1;

        String upperLimitStr = "";
        String lowerLimitStr = "";
        String minSampleStr = "";
        String totalLimit = "";
        
        try
        {
            File limitsFile = new File(filename);
            in = new BufferedReader(new FileReader(limitsFile));

            measLimitsRecord = null;
            String tmpStr = "";
            String line = "";
            
            String measName = "";
            String measID = "";
            String statistic = "";
            String limitType = "";
            String upperLimit = "";
            int noTokens = 0;
            String threshold = null;

            // The table is cleared before the checksum check. A rejected file therefore leaves
            // LimitsData empty, and a failed parse leaves only the records read before the bad
            // line.
            LimitsData.getLimitsData().clearTable();

            // A mismatch shows a modal error dialog and returns false; the finally block still
            // closes the reader.
            if (false == isChecksumOK(filename))
            {
                JOptionPane.showMessageDialog(null, "Invalid/Modified limits file. " +
                                              "Replace it with original limits file.", "Error",
                                              JOptionPane.ERROR_MESSAGE);
                return retValue;
            }
            LimitsData.getLimitsData().setMaskFileName(filename); // keep track
                                                                  // of file
                                                                  // name
            while (true)
            {
                line_count++;
                
                line = in.readLine();
                
                // keep going until reach end of file or encounter empty row or till Checksum statement
                if (line == null || line.trim().equals("")
                    || line.startsWith("Checksum"))
                {
                    // Parsing ends here, so lines after the first blank line or the Checksum line
                    // are never turned into records.
                    break;
                }
                
                // skip over any comment lines
                if (line.startsWith("//"))
                {
                    continue;
                }
                
                // Tokens come back untrimmed, and consecutive commas produce no empty token, so an
                // empty field shifts every later field one place left.
                st = new StringTokenizer(line, LimitsData.DELIM, false);                

                tmpStr = line;
                            
                if (tmpStr.startsWith("Version"))
                {
                    if (1 < st.countTokens())
                    {
                        tmpStr = st.nextToken();
                        tmpStr = st.nextToken();
                        tmpStr = tmpStr.trim();
                        version = tmpStr;
                    }
                }
                else if (tmpStr.startsWith("OptionNumber"))
                {
                    if (1 < st.countTokens())
                    {
                        tmpStr = st.nextToken();
                        tmpStr = st.nextToken();
                        // The option number is parsed only to validate it and is not kept; a
                        // non-integer raises NumberFormatException, which the general catch
                        // reports as a file error.
                        Integer.parseInt(tmpStr.trim());
                    }                    
                }
                else
                {
                    noTokens = st.countTokens();
    
                    if (MIN_NO_TOKENS > noTokens)
                    {
                        throw new Exception(
                            "not enough fields, token count = " + noTokens
                                + "\n" + line);
                    }
                    
                    // Name and ID are later joined without a separator to form the measurement
                    // key, e.g. "PositiveWidth" and "00" become "PositiveWidth00".
                    measName = st.nextToken().trim(); // should add legality
                                                        // check here
                    measID = st.nextToken().trim();
    
                    statistic = st.nextToken().trim();
    
                    limitType = getLimitTypeForStat(statistic);
    
                    if (limitType == null)
                    {
                        throw new Exception("unrecognize 2nd field (Statistic)");
                    }
                    
                    // The fourth field feeds Mean, Min and Scope records. StdDev, Max and Pk-Pk
                    // records take their value from the fifth field instead, so their fourth field
                    // is read but not used.
                    threshold = st.nextToken().trim(); 
                                        
                    if (limitType
                        .equalsIgnoreCase("Upper_Lower") == true
                        || limitType
                            .equalsIgnoreCase("Upper") == true)
                    {
                        // Upper and Upper_Lower kinds need a fifth field; a line with exactly four
                        // is rejected.
                        if (MIN_NO_TOKENS + 1 > noTokens)
                        {
                            throw new Exception(
                                "not enough fields, token count = " + noTokens
                                    + "\n" + line);
                        }
                        upperLimit = st.nextToken().trim();
                    }
                    
                    measLimitsRecord = null;
    
                    if (limitType
                        .equalsIgnoreCase("Upper_Lower"))
                    {
                        // For example, "PositiveWidth,00,Mean,1.0e-9,2.0e-9" has five tokens, maps
                        // to Upper_Lower and is stored under "PositiveWidth00,Mean" with both
                        // values; a non-numeric value throws NumberFormatException.
                        measLimitsRecord = new MeasurementsLimits(
                            "Upper_Lower",
                            Double.parseDouble(threshold), Double.parseDouble(upperLimit));
                    }
                    else if (limitType.
                        equalsIgnoreCase("Lower"))
                    {
                        measLimitsRecord = new MeasurementsLimits(
                            "Lower",
                            Double.parseDouble(threshold));
                    }
                    else if (limitType.
                        equalsIgnoreCase("Upper"))
                    {
                        measLimitsRecord = new MeasurementsLimits(
                            "Upper",
                            Double.parseDouble(upperLimit));
                    }
                    else if (limitType.
                        equalsIgnoreCase("Equal"))
                    {
                    	measLimitsRecord = new MeasurementsLimits(
                            "Equal", Double.parseDouble(threshold));
    
                    }
                    // add the record
                    if (measLimitsRecord != null)
                    {
                        // The statistic is stored as written in the file, even though it was
                        // matched case-insensitively, so lookups must use that spelling. A
                        // repeated name, ID and statistic replaces the earlier record.
                        LimitsData.getLimitsData().addLimitsForMeasStat(
                            measName + measID, statistic, measLimitsRecord);
    
                    } // limit file record
                } // token count
            }

            retValue = true;
            // Only a complete parse updates the remembered file name.
            limitsFilename = filename;
        }
        catch (FileNotFoundException e)
        {
        	File limitsFile = new File(filename);
        	// Shows the E702 lookup text with the bare file name and yields before throwing; the
        	// thrown message carries the full path instead.
        	new MsgBoxWorker(ErrorLookupTable.getErrorString("E702")+ "  File = " + limitsFile.getName(),
        			"RT-Eye Error", 12, 10000).start();
        	Thread.yield();
            throw new Exception("Could not find file " + filename);
        }
        catch (Exception e)
        {
        	File limitsFile = new File(filename);
        	// Any other failure ends up here: a bad record, an unparsable number, or an I/O error
        	// from the checksum read. The rethrown message adds the line counter and the original
        	// message.
        	new MsgBoxWorker(ErrorLookupTable.getErrorString("E703")+"  File = " + limitsFile.getName(),
        			"RT-Eye Error", 12, 10000).start();
        	Thread.yield();
            throw new Exception("Error in limits file '" + filename
                + "' at line number: " + line_count + "\n  " + e.getMessage());
        }
        finally
        {
            try
            {
                // in is still null when the FileReader constructor failed, so only a reader that
                // was opened gets closed.
                if (in != null)
                {
                    in.close();
                }
            }
            catch (IOException e1)
            {
                e1.printStackTrace();
            }
        }
        
        return retValue;
    }
    
    /**
     * 
     * @return limitsFilename
     */
    public synchronized String getLimitsFilename()
    {
        // The default is filled in lazily. If the lookup fails it returns "", and the fallback is
        // tried again on the next call.
        if (limitsFilename.equals(""))
            limitsFilename = getDefaultLimitsFilename();

        return limitsFilename;
    }

    /**
     * 
     * @return limitsFilename
     */
    public synchronized String getDefaultLimitsFilename()
    {
        // Makes the same four-way choice as the no-argument isLimitsFileValid. Any exception, such
        // as the acquisition proxy not being an AbstractGpibProxy, is printed and "" is returned.
        String defFileName = "";
        try
        {
            if (((AbstractGpibProxy) ScopeProxyRegistry.getRegistry()
                .getAcquisitionSystemProxy()).isTDS6000())
            {
                if (PciMeasParamsModel.getInstance().getPciSpecification().
                    equals("Gen2 - 5Gb/s"))
                {
                    defFileName = PCIConstants.PCIV2_LIMITS_6K_FULLPATH_FILENAME;
                }
                else
                {
                    defFileName = PCIConstants.PCI_LIMITS_6K_FULLPATH_FILENAME;
                }
            }
            else
            {
                if (PciMeasParamsModel.getInstance().getPciSpecification().
                	equals("Gen2 - 5Gb/s"))
                {
                    defFileName = PCIConstants.PCIV2_LIMITS_7K_FULLPATH_FILENAME;
                }
                else
                {
                    defFileName = PCIConstants.PCI_LIMITS_7K_FULLPATH_FILENAME;
                }
            }  
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return defFileName;
    }

    /**
     * 
     * @return version
     */
    public synchronized String getVersion()
    {
        return version;
    }
    
    /**
     * Standalone check that the PCI 6K limits file parses; failures are only printed.
     */
    public static void main(String[] args)
    {
        // Test Limits File Parsing to make sure the structure setup matches params
        LimitsFileParser lfp = LimitsFileParser.getLimitsFileParser();
        try
        {
            lfp.isLimitsFileValid(PCIConstants.PCI_LIMITS_6K_FULLPATH_FILENAME);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns true without reading when SDAApp.isChecksumOff is set. Otherwise the file is read
     * into one string with Constants.LINE_SEPARATOR after every line, and a file with no
     * "Checksum=" is rejected.
     */
    public boolean isChecksumOK(String filename) throws Exception
    {
    	if (SDAApp.isChecksumOff)
    		return true;
    	
    	boolean status = false;
    	
    	BufferedReader inBuff = new BufferedReader(new FileReader(filename));
        String line = "";
        String stringBuff = "";
        while((line = inBuff.readLine()) != null)
        	stringBuff += line + Constants.LINE_SEPARATOR;
        inBuff.close();
        
        // The stored value runs from just after the first "Checksum=" (9 characters) to two
        // characters before the end of the buffer, so the checksum must be the final line's
        // content; anything else in that span makes parseLong throw.
        if (-1 < stringBuff.indexOf("Checksum="))
        {
        	// now get the checksum from the file
            long fileChecksum = Long.parseLong(stringBuff.substring(stringBuff.indexOf("Checksum=")+9, stringBuff.length()-2));
            
            // now calculate the checksum from the contents of the file
        	String checksumStr = stringBuff.substring(0, stringBuff.indexOf("Checksum="));
        	checksumStr.trim();
        	
        	// The hashed text is everything before "Checksum=" minus its last two characters, so
        	// editing any earlier line, comments included, changes the result.
        	long calculatedChecksum = getChecksum(checksumStr.substring(0, checksumStr.length()-2));
        	if (fileChecksum == calculatedChecksum)
        		status = true;
        }
        
        return status;
    }

    /**
     * Computes Adler-32 over the string's bytes in the platform default charset; the 32-bit result
     * comes back in a long, and any exception yields 0.
     */
    public long getChecksum(String data)
    {
    	try {
    	//compute checksum w/o "checksum" line
    	Adler32 adler = new Adler32();
    	adler.reset();
    	byte []dataPtr = data.getBytes();
    	adler.update(dataPtr);
    	return adler.getValue();
    	}
    	catch(Exception e)
    	{
    		return 0;
    	}
    }    
}
