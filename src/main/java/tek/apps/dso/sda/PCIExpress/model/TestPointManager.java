/*
 * Keeps, as one shared instance, a Properties set per device and standard pair, and from one such
 * set builds the measurement limits and analysis settings for a test point. addPropertiesObj
 * stores each set and indexes standard names and test point display names for lookup.
 * loadLimitsFor takes one set, clears LimitsData and refills it with limits parsed from the keys
 * listed in keyToMeasTable. The limit type of each key comes from the stat name found inside it
 * through statLimitTable. The same call pushes clock recovery, window, scan, mask and pattern
 * settings into PciMeasParamsModel, PcixGatingModel and PlotController, and replaces the waveform
 * filter file by copying the named filter over a fixed target. Missing or unparsable values are
 * mostly skipped or defaulted, with a printed trace rather than an aborted load.
 */
package tek.apps.dso.sda.PCIExpress.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import tek.apps.dso.sda.PCIExpress.interfaces.PCIDefaultValues;
import tek.apps.dso.sda.interfaces.Constants;

public class TestPointManager {
	/**
	 * Key is deviceName followed directly by standardName with no separator, so any split of the
	 * same combined text (e.g. "AB"+"C" and "A"+"BC") addresses the same entry; the value is the
	 * Properties given to addPropertiesObj.
	 */
	private Hashtable testPointHashtable = new Hashtable();
	/**
	 * Standard names in the order first added, each held once; getStandardNameVector returns this
	 * Vector itself.
	 */
	private Vector standardNameVector = new Vector();
	/**
	 * Maps a standard name to a Vector of the TestPointDisplayName values added under it, each
	 * kept once in insertion order.
	 */
	private HashMap testpointNameVectorHashMap = new HashMap();
	private static TestPointManager instance = null;
	/**
	 * Stat names to be searched for inside limit keys, mapped to the limit type used to build
	 * MeasurementsLimits. Hashtable enumeration order is unspecified, so a key must not contain
	 * two stat names; none of the current keys do.
	 */
	private static Hashtable statLimitTable = new Hashtable();
	private static Hashtable keyToMeasTable;
  static {
    // if a limit key contains this stat name, this is its limits type
    statLimitTable.put("Mean","Upper_Lower");
    statLimitTable.put("StdDev","Upper");
    statLimitTable.put("Max","Upper");
    statLimitTable.put("Min","Lower");
    statLimitTable.put("Pk-Pk","Upper");
    statLimitTable.put("Scope","Equal");
    
    // Property key to measurement display name. Several keys share one name: three TIE Jitter keys
    // for the Min, Max and Pk-Pk stats, and two keys each for De-Emphasis and Unit Interval, which
    // are merged below into one Upper_Lower limit.
    keyToMeasTable = new Hashtable();
    keyToMeasTable.put("EyeHeightMin", "Eye Height");
    keyToMeasTable.put("EyeHeightTransitionBitsMin", "Eye Height: Transition Bits");
    keyToMeasTable.put("EyeHeightNon-TransBitsMin", "Eye Height: Non-Trans Bits");
    keyToMeasTable.put("EyeWidthMin", "Eye Width");
    keyToMeasTable.put("RiseTimeD+Min", "Rise Time D+");
    keyToMeasTable.put("RiseTimeD-Min", "Rise Time D-");
    keyToMeasTable.put("RiseTimeMin", "Rise Time");
    keyToMeasTable.put("FallTimeD+Min", "Fall Time D+");
    keyToMeasTable.put("FallTimeD-Min", "Fall Time D-");
    keyToMeasTable.put("FallTimeMin", "Fall Time");
    keyToMeasTable.put("TIEJitterMin", "TIE Jitter");
    keyToMeasTable.put("TIEJitterMax", "TIE Jitter");
    keyToMeasTable.put("TIEJitterPk-Pk", "TIE Jitter");
    keyToMeasTable.put("JitterTJ-DD-Max10-12", "Jitter: Total (TJ)");    
    keyToMeasTable.put("JitterDJ-DD-Max10-12", "Jitter: Deterministic (DJ)");
    keyToMeasTable.put("De-EmphasisMeanLower", "De-Emphasis");
    keyToMeasTable.put("De-EmphasisMeanUpper", "De-Emphasis");
    keyToMeasTable.put("UnitIntervalMeanLower", "Unit Interval");
    keyToMeasTable.put("UnitIntervalMeanUpper", "Unit Interval");
    keyToMeasTable.put("AC_CM_RMSVoltageMax", "AC CM RMS Voltage");    
    keyToMeasTable.put("AC_CM_PkVoltageMax", "AC CM Pk Voltage");
    keyToMeasTable.put("DifferentialPeakVoltageMax", "Differential Peak Voltage");
    keyToMeasTable.put("DifferentialAverageVoltageMax", "Differential Average Voltage");
    keyToMeasTable.put("VerticalScale", "Vertical Scale");
    keyToMeasTable.put("SampleRateScope", "Sample Rate");
    keyToMeasTable.put("Time-BaseScale", "Time-Base Scale");
    keyToMeasTable.put("HorizontalResolution", "Horizontal Resolution");
    keyToMeasTable.put("RecordLength", "Record Length");
  }
	
  private TestPointManager() {}


  /**
   * Lazily creates the single shared instance; synchronized so that concurrent first calls cannot
   * create two.
   */
  public static synchronized TestPointManager getInstance() {
    if (null == instance) instance = new TestPointManager();
    return instance;
  }


  public static void main(String[] args) {
    new TestPointManager();

  }


  /**
   * Stores a property set and updates both name indexes. Re-adding the same device and standard
   * replaces the stored set, while the name lists stay free of duplicates. A null props makes
   * Hashtable.put throw NullPointerException, which is caught and printed, so nothing is recorded.
   */
  public void addPropertiesObj(String deviceName, String standardName,
      Properties props) {
    try {
      testPointHashtable.put(deviceName + standardName, props);
      
      // store in HashMap with standard names as key, and the associated
      // test point display names in a vector value
      if (!testpointNameVectorHashMap.containsKey(standardName)) {
        testpointNameVectorHashMap.put(standardName, new Vector());
      }
      
      Vector tmpVector = (Vector)testpointNameVectorHashMap.get(standardName);
      if (null != tmpVector) {
        // If TestPointDisplayName is absent, getProperty yields null, and a single null entry is
        // added to the list.
        if (!tmpVector.contains(props.getProperty("TestPointDisplayName")))
            tmpVector.add(props.getProperty("TestPointDisplayName"));
      }
      
      if (!standardNameVector.contains(standardName))
        standardNameVector.add(standardName);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }


  /**
   * Returns null when no set was stored for this pair; loadLimitsData then only clears the limits
   * table.
   */
  public Properties getPropertiesObj(String deviceName, String standardName) {
    return (Properties)testPointHashtable.get(deviceName + standardName);
  }


  /**
   * Callers get the live internal Vector, so they see later additions, and their own changes alter
   * the manager's list.
   */
  public Vector getStandardNameVector() {
    return standardNameVector;
  }


  /**
   * Returns the live list for the standard, or null when that standard was never added.
   */
  public Vector getTestpointNameVector(String standardName) {
    Vector retVec = null;
    try {
      retVec = (Vector)testpointNameVectorHashMap.get(standardName);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return retVec;
  }


  /**
   * Synchronized on the manager so that two loads cannot interleave their clearing and refilling
   * of LimitsData and the model setters.
   */
  public synchronized void loadLimitsFor(String deviceName, String standardName) {
    loadLimitsData(getPropertiesObj(deviceName, standardName));
  }


  /**
   * Clears LimitsData first, so no limit from the previously loaded test point remains. It then
   * adds single-value limits from the key loop, the paired Upper_Lower limits, the jitter limits
   * and the scope settings, and finally applies the measurement, gating, mask and filter settings.
   * Each LimitsData entry is named by the test point short name followed by the measurement
   * display name.
   */
  private void loadLimitsData(Properties propObj) {
    try {
      MeasurementsLimits measLimObj;
      LimitsData.getLimitsData().clearTable();
      if (null != propObj) {
        // short name of the test point, used as prefix of the measurement names
        String testPointShortName = propObj.getProperty("TestPointShortName");

        String measKey, limitType = "";
        String measValue;
        String measName = "";
        String currStat = null;
        
        // process all keys for meas. loading limits
        Enumeration measKeys = keyToMeasTable.keys();
        while (measKeys.hasMoreElements()) {
          measKey = (String)measKeys.nextElement();          
          
          Enumeration statKeys = statLimitTable.keys();
          while (statKeys.hasMoreElements()) {
            currStat = (String)statKeys.nextElement();
            // Picks the stat whose name occurs, ignoring case, after the key's first character.
            // Example: "EyeHeightMin" lowercased is "eyeheightmin", and "min" starts at index 9,
            // so the stat is Min and the type is Lower.
            if ((measKey.toLowerCase()).indexOf(currStat.toLowerCase()) > 0) {
              break;
            }
          }
          // look up limits type
          limitType = (String)statLimitTable.get(currStat);
          
          measName = (String)keyToMeasTable.get(measKey);
          if (null != propObj.getProperty(measKey)) {
            // Upper_Lower keys (the Mean Lower and Mean Upper ones) each hold only half a range,
            // so they are skipped here and joined after the loop.
            if (limitType.equalsIgnoreCase("Upper_Lower"))
              continue;
            measValue = propObj.getProperty(measKey);
          }
          else {
            // A key absent from the property set adds no limit.
            continue;
          }
  
          // check if it is a valid value
          if (null != measValue) {
            // A value that fails to parse prints its trace and skips only this key; the loop goes
            // on.
            try {
              // found it! create the limit object
              measLimObj = new MeasurementsLimits(limitType, 
                  Double.parseDouble(measValue));
              
              // If TestPointShortName is absent, the prefix is the text "null", because string
              // concatenation turns a null reference into that word.
              LimitsData.getLimitsData().addLimitsForMeasStat(
                  testPointShortName + measName, currStat, measLimObj);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
        // load separately the Upper and Lower limits for same
        // measurement for De-Emphasis and Unit Interval
        currStat = "Mean";
        String lowStr;
        String highStr;
        limitType = "Upper_Lower";
        lowStr = propObj.getProperty("De-EmphasisMeanLower");
        highStr = propObj.getProperty("De-EmphasisMeanUpper");
        // Both bounds must be present; if either is missing or unparsable, no De-Emphasis limit is
        // added. The two keys share one display name, so the Lower key supplies measName.
        if ((null != lowStr) && (null != highStr)) {
          try {
            measLimObj = new MeasurementsLimits(limitType, 
                Double.parseDouble(lowStr), Double.parseDouble(highStr));
            measName = (String)keyToMeasTable.get("De-EmphasisMeanLower");
            LimitsData.getLimitsData().addLimitsForMeasStat(
                testPointShortName + measName, currStat, measLimObj);
          } catch (NumberFormatException numbExcpt) {
            numbExcpt.printStackTrace();
          }
        }
        lowStr = propObj.getProperty("UnitIntervalMeanLower");
        highStr = propObj.getProperty("UnitIntervalMeanUpper");
        // Same pairing for Unit Interval: a Lower and an Upper value become one Upper_Lower limit
        // on the Mean stat.
        if ((null != lowStr) && (null != highStr)) {
          try {
            measLimObj = new MeasurementsLimits(limitType, 
                Double.parseDouble(lowStr), Double.parseDouble(highStr));
            measName = (String)keyToMeasTable.get("UnitIntervalMeanLower");
            LimitsData.getLimitsData().addLimitsForMeasStat(
                testPointShortName + measName, currStat, measLimObj);
          } catch (NumberFormatException numbExcpt) {
            numbExcpt.printStackTrace();
          }
        }
        // load separately the TJDD and DJDD limits for comparison to the 
        // Total Jitter and Deterministic measurements
        limitType = "Upper";
        currStat = "Max";
        // The loop above also resolves this key and the DJ key to the Upper type and the Max stat;
        // here lowStr holds the single upper bound.
        lowStr = propObj.getProperty("JitterTJ-DD-Max10-12");
        if (null != lowStr) {
          try {
            measLimObj = new MeasurementsLimits(limitType, 
                Double.parseDouble(lowStr));
            measName = (String)keyToMeasTable.get("JitterTJ-DD-Max10-12");
            LimitsData.getLimitsData().addLimitsForMeasStat(
                testPointShortName + measName, currStat, measLimObj);
          } catch (NumberFormatException numbExcpt) {
            numbExcpt.printStackTrace();
          }
        }
        lowStr = propObj.getProperty("JitterDJ-DD-Max10-12");
        if (null != lowStr) {
          try {
            measLimObj = new MeasurementsLimits(limitType, 
                Double.parseDouble(lowStr));
            measName = (String)keyToMeasTable.get("JitterDJ-DD-Max10-12");
            LimitsData.getLimitsData().addLimitsForMeasStat(
                testPointShortName + measName, currStat, measLimObj);
          } catch (NumberFormatException numbExcpt) {
            numbExcpt.printStackTrace();
          }
        }

        // Scope settings come from the shared ScopeSettingsLoader table as ready-made
        // MeasurementsLimits objects, not from this property set. The table is locked while its
        // five entries are read. A key missing from that table passes a null limit, and the
        // "Scope" stat corresponds to the Equal type in statLimitTable.
        Hashtable scopeSettingsTable = ScopeSettingsLoader.getInstance()
            .getScopeSettingsTable();
        // process scope settings
        if (null != scopeSettingsTable) {
          synchronized(scopeSettingsTable) {
            measLimObj = (MeasurementsLimits)scopeSettingsTable.get("VerticalScale");
            measName = (String)keyToMeasTable.get("VerticalScale");
            LimitsData.getLimitsData().addLimitsForMeasStat(
                testPointShortName + measName, "Scope", measLimObj);
            
            measLimObj = (MeasurementsLimits)scopeSettingsTable.get("SampleRateScope");
            measName = (String)keyToMeasTable.get("SampleRateScope");
            LimitsData.getLimitsData().addLimitsForMeasStat(
                testPointShortName + measName, "Scope", measLimObj);
            
            measLimObj = (MeasurementsLimits)scopeSettingsTable.get("Time-BaseScale");
            measName = (String)keyToMeasTable.get("Time-BaseScale");
            LimitsData.getLimitsData().addLimitsForMeasStat(
                testPointShortName + measName, "Scope", measLimObj);
            
            measLimObj = (MeasurementsLimits)scopeSettingsTable.get("HorizontalResolution");
            measName = (String)keyToMeasTable.get("HorizontalResolution");
            LimitsData.getLimitsData().addLimitsForMeasStat(
                testPointShortName + measName, "Scope", measLimObj);
            
            measLimObj = (MeasurementsLimits)scopeSettingsTable.get("RecordLength");
            measName = (String)keyToMeasTable.get("RecordLength");
            LimitsData.getLimitsData().addLimitsForMeasStat(
                testPointShortName + measName, "Scope", measLimObj);
          }
        }           


      int scanIncrement = 1;
      boolean scanStateOn = true;
      try {
        // Boolean.valueOf gives true only for "true" in any letter case; a missing key defaults to
        // "true", and any other text gives false.
        scanStateOn = 
            (Boolean.valueOf(propObj.getProperty("SSCScanStateOn", "true")))
                .booleanValue();
        PciMeasParamsModel.getInstance().setSSCScanState(scanStateOn);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      try {
        scanStateOn =
            (Boolean.valueOf(propObj.getProperty("CleanScanStateOn","true")))
                .booleanValue();
        PciMeasParamsModel.getInstance().setCleanClkScanState(scanStateOn);
      } catch (Exception ex) {
        ex.printStackTrace();
      }

      // Starts from the default, so a missing or unparsable ScanStep still yields the default
      // increment; the setter runs in every case.
      scanIncrement = PcixGatingModel.DEFAULT_SCAN_INCREMENT;
      String scanStepStr = propObj.getProperty("ScanStep");
      if (null != scanStepStr) {
        try {
          scanIncrement = Integer.parseInt(scanStepStr);
        } catch (NumberFormatException nmbrExcpt) {
          nmbrExcpt.printStackTrace();
        }        
      }
      PcixGatingModel.getInstance().setAnalysisWindowScanIncr(scanIncrement);
      
      int windowLength = 0;
      String windowLengthStr = null;
      try {
        // The value "Record" skips the setter and leaves the model's SSC clock recovery window
        // unchanged; non-numeric text is ignored the same way, without a message.
        windowLengthStr = propObj.getProperty("SSCClockRecoveryWindow",PCIDefaultValues.DEFAULT_CLOCK_RECOVERY_WINDOW_STR);
        if (!("Record".equals(windowLengthStr))) {
          windowLength = Integer.parseInt(windowLengthStr);
          PcixGatingModel.getInstance().setSSCrWindowLength(windowLength);
        }
      } catch (NumberFormatException e) {}
      
      try {
        // Same handling for the clean clock recovery window.
        windowLengthStr = propObj.getProperty("CleanClockRecoveryWindow",PCIDefaultValues.DEFAULT_CLOCK_RECOVERY_WINDOW_STR);
        if (!("Record".equals(windowLengthStr))) {
          windowLength = Integer.parseInt(windowLengthStr);
          PcixGatingModel.getInstance().setCleanCrWindowLength(windowLength);
        }
      } catch (NumberFormatException e) {}
      
      try {
        // A missing key uses the default analysis window text; an unparsable value skips the
        // setter silently.
        windowLength = Integer.parseInt(propObj.getProperty("SSCAnalysisWindow",PCIDefaultValues.DEFAULT_ANALYSIS_WINDOW_STR));
        PcixGatingModel.getInstance().setSSCAnalysisWindowLength(windowLength);
      } catch (NumberFormatException nmbrExcpt) {
      }

      
      try {
        windowLength = 
            Integer.parseInt(propObj.getProperty("CleanAnalysisWindow",PCIDefaultValues.DEFAULT_ANALYSIS_WINDOW_STR));
        PcixGatingModel.getInstance().setCleanClkAnalysisWindowLength(windowLength);
      } catch (NumberFormatException nmbrExcpt) { }
      
      try {
        // Same pattern: a default text is used when the key is absent, and a bad number leaves the
        // pattern length unchanged.
        int patternLength = Integer.parseInt(propObj.getProperty("RjDjPatternLength", PCIDefaultValues.DEFAULT_RJ_DJ_PATTERN_LENGTH_STR));
        PciMeasParamsModel.getInstance().setPatternLength(patternLength);
      } catch (NumberFormatException nmbrExcpt) { }

      String clockRecoveryMethod = 
          propObj.getProperty("SSCClockRecoveryMethod", "PLL: Standard BW");
      // "Minimum Deviation" selects constant-clock median recovery. Any other text selects a
      // user-bandwidth PLL, second order when the text starts with "2nd" and first order
      // otherwise, so the default "PLL: Standard BW" gives a first-order PLL.
      if (clockRecoveryMethod.equals("Minimum Deviation")) {
        PciMeasParamsModel.getInstance().setSSClockRecoveryAlgo("Const Clk: Median");
      } else {
        PciMeasParamsModel.getInstance().setSSClockRecoveryAlgo("PLL: User BW");
        if (clockRecoveryMethod.startsWith("2nd"))
          PciMeasParamsModel.getInstance().setSSCPllOrder("Second");
        else
          PciMeasParamsModel.getInstance().setSSCPllOrder("First");
      }
      
      clockRecoveryMethod =
          propObj.getProperty("CleanClockRecoveryMethod", "PLL: Standard BW");
      // Same mapping for the clean clock.
      if (clockRecoveryMethod.equals("Minimum Deviation")) {
        PciMeasParamsModel.getInstance().setCleanClockRecoveryAlgo("Const Clk: Median");
      } else {
        PciMeasParamsModel.getInstance().setCleanClockRecoveryAlgo("PLL: User BW");
        if (clockRecoveryMethod.startsWith("2nd"))
          PciMeasParamsModel.getInstance().setCleanClkPllOrder("Second");
        else
          PciMeasParamsModel.getInstance().setCleanClkPllOrder("First");
      }
      
      double tmpValue = PCIDefaultValues.DEFAULT_LOOP_BW;
      try {
        // new Double parses the text; a bad value prints a trace and leaves the model's SSC loop
        // bandwidth unchanged.
        tmpValue = new Double(propObj.getProperty("SSCLoopBandwidth", PCIDefaultValues.DEFAULT_LOOP_BW_STR))
            .doubleValue();
        PciMeasParamsModel.getInstance().setSSCLoopBandwidth(tmpValue);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      
      try {
        tmpValue = new Double(propObj.getProperty("CleanLoopBandwidth", PCIDefaultValues.DEFAULT_LOOP_BW_STR))
            .doubleValue();
        PciMeasParamsModel.getInstance().setCleanClkLoopBandwidth(tmpValue);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      
      tmpValue = PCIDefaultValues.DEFAULT_DAMPING_FACTOR;
      try {
        // Damping factors follow the same rule: the default text is used when the key is absent,
        // and a parse failure skips the setter.
        tmpValue = new Double(propObj.getProperty("SSCDampingFactor", PCIDefaultValues.DEFAULT_DAMPING_FACTOR_STR))
            .doubleValue();
        PciMeasParamsModel.getInstance().setSSCPllDampingRatio(tmpValue);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      
      try {
        tmpValue = new Double(propObj.getProperty("CleanDampingFactor", PCIDefaultValues.DEFAULT_DAMPING_FACTOR_STR))
            .doubleValue();
        PciMeasParamsModel.getInstance().setCleanClkPllDampingRatio(tmpValue);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }

      // Mask0 feeds both the all-bits and the transition-bits masks, and Mask1 the
      // non-transition-bits mask; "None" is used when a key is absent.
      PlotController.getInstance().setAllBitMskFilename(
          propObj.getProperty("Mask0", "None"));
      PlotController.getInstance().setTBitMskFilename(
          propObj.getProperty("Mask0", "None"));
      PlotController.getInstance().setNtBitMskFilename(
          propObj.getProperty("Mask1", "None"));

        PciMeasParamsModel.getInstance().updateRefClkType();

      //delete the stored Waveform Filter File
      this.deleteWaveformFilterFile();
      // set the waveform filter (if needed)
      String filterFilenameStr = propObj.getProperty("FilterFilename");
      // The filter file was just deleted, so a test point without FilterFilename ends with no
      // filter file rather than the previous one.
      if (null != filterFilenameStr) 
        setWaveformFilterFile(filterFilenameStr);
      }
    } catch (Exception exp) {
      // An unexpected exception ends the load at that point; settings already applied stay in
      // effect.
      exp.printStackTrace();
    }
  }


  /**
   * Replaces the collections instead of clearing them, so Vectors handed out earlier keep their
   * old contents and no longer track the manager.
   */
  public void resetTable() {
    testPointHashtable = new Hashtable();
    testpointNameVectorHashMap = new HashMap();
    this.standardNameVector = new Vector();
  }


  /**
   * Copies the chosen filter from the filter folder to the fixed wdmFilter.dll target. ".filt" is
   * appended unless the name already contains it anywhere, e.g. "abc" becomes abc.filt. If the
   * folder is not a directory, or the source cannot be opened, the target stays deleted and only a
   * message or trace is printed.
   */
  private void setWaveformFilterFile(String newFilterFname) {
    FileChannel srcFilter = null;
    FileChannel trgFilter = null;
    try {
      deleteWaveformFilterFile();

      File filterLoc = new File(Constants.FILTER_FOLDER);
      if (filterLoc.isDirectory()) {
        File srcFile = null;
        if (newFilterFname.indexOf(".filt") < 0)
          srcFile = new File(Constants.FILTER_FOLDER + File.separator +
              newFilterFname + ".filt");
        else
          srcFile = new File(Constants.FILTER_FOLDER + File.separator + 
              newFilterFname);
        File trgFile = new File(Constants.FILTER_EXE_FOLDER + File.separator +
            "wdmFilter.dll");
        srcFilter = new FileInputStream(srcFile).getChannel();
        trgFilter = new FileOutputStream(trgFile).getChannel();
        // Copies the whole source, from position 0 for its full size, into the target, which
        // FileOutputStream has created empty or truncated.
        srcFilter.transferTo(0, srcFilter.size(), trgFilter);
        System.out.println(getClass().getName() +
            ".setWaveformFilterFile(): filter was set to " + newFilterFname);
      } else {
        System.out.println(getClass().getName() +
            ".setWaveformFilterFile(): Filter folder not found, filter NOT set.");
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      try {
        // Both channels are closed here whether or not the copy succeeded.
        if (null != srcFilter) srcFilter.close();
        if (null != trgFilter) trgFilter.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }


  public void deleteWaveformFilterFile() {
    try {
      File currFile = new File(Constants.FILTER_EXE_FOLDER + File.separator +
          "wdmFilter.dll");
      // canWrite is false for a missing file, so nothing happens when no filter file exists.
      if (currFile.canWrite()) {
        currFile.delete();
        System.out.println(getClass().getName() +
            ".deleteWaveformFilterFile(): filter deleted.");
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

}
