/*
 * Works out which scope settings file matches the connected oscilloscope and turns its properties
 * into a table of "Equal" limits keyed by setting name. The file name comes from the instrument's
 * id string: the first comma-separated token, with anything up to and including a '/' removed. If
 * no file exists for that model, the generic file for the TDS6000 or TDS7000 family is used
 * instead. The table is built lazily on the first getScopeSettingsTable call, normally on the
 * instance from getInstance. main is a standalone harness that brings up the scope proxies, builds
 * the table, then clears the external-application state and takes the GPIB device offline.
 */
package tek.apps.dso.sda.PCIExpress.model;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import tek.apps.dso.proxies.AbstractGpibProxy;
import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.PCIExpress.interfaces.PCIConstants;
import tek.apps.dso.sda.interfaces.Constants;

/**
 * Loads the scope settings for the connected oscilloscope from the .sco
 * files located in the ScopeSettings folder.
 */
public class ScopeSettingsLoader {
   private static ScopeSettingsLoader scopeSettingsLoader = null;
   /**
    * Stays null until a load reaches the folder check successfully; it also stays null when the
    * folder is missing.
    */
   private Hashtable scopeSettingsTable = null;

   /**
    * Family fallback paths, chosen when no file named after the exact model exists.
    */
   public static final String TDS6KGEN_NAME = new StringBuffer().append(PCIConstants.SCOPE_SETTINGS_FOLDER_NAME).append(Constants.SEPARATOR).append("TDS6kGen").append(
              ".sco").toString();
   public static final String TDS7KGEN_NAME = new StringBuffer().append(PCIConstants.SCOPE_SETTINGS_FOLDER_NAME).append(Constants.SEPARATOR).append("TDS7kGen").append(
              ".sco").toString();

private ScopeSettingsLoader() {
   }

   public static void main(String[] args) {

      ScopeProxyRegistry.createTDSProxies();

      ScopeProxyRegistry.getRegistry().getEventDispatcherProxy().startDispatching();

      ScopeProxyRegistry.getRegistry().getEventDispatcherProxy().setInitialState(false);

      ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().setExtAppState(
              true);

      ScopeSettingsLoader ssl = new ScopeSettingsLoader();

      Hashtable ht = ssl.getInstance().getScopeSettingsTable();

      // Holds the GPIB device's monitor while the external-application state is cleared, so this
      // change serialises with other code that locks the same device.
      synchronized (ScopeProxyRegistry.getRegistry().getGpibDevice()) {
         ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().setExtAppState(
                                                                                         false);
      }

      ScopeProxyRegistry.getRegistry().getGpibDevice().offline();

      System.exit(0);

   }

   /**
    * Get instance of singleton object.
    *
    * @return instance of singleton object.
    */
   public static final synchronized ScopeSettingsLoader getInstance() {
      if (null == scopeSettingsLoader) {
         scopeSettingsLoader = new ScopeSettingsLoader();
      }

      return scopeSettingsLoader;
   }

   /**
    * Loads the scope settings file for the connected scope model from the
    * ScopeSettings folder, falling back to the generic file for its family.
    *
    * @return boolean indicating success or failure of load.
    */
   private boolean loadScopeSettingFiles() {
      boolean success = true;
      File scopeSettingsDir = new File(PCIConstants.SCOPE_SETTINGS_FOLDER_NAME);

      if (scopeSettingsDir.isDirectory()) {
         String scopeSettingsFileName = null;

		 try {
			// If the registry is null or any call here throws, scopeSettingsFileName stays null.
			// The FileInputStream open below then fails, and the load reports failure.
			if (null != ScopeProxyRegistry.getRegistry()) {
			   AbstractGpibProxy tekProxy;
			   tekProxy = (AbstractGpibProxy) ScopeProxyRegistry.getRegistry().getAcquisitionSystemProxy();
			   String idString = tekProxy.getIdString();
		
			   // Model is taken from the first token, after any '/'
			   StringTokenizer commaTokens = new StringTokenizer(idString, ",");
			   String model = null;
		
			   if (commaTokens.hasMoreTokens()) {
			      model = commaTokens.nextToken();
			   }
		
			   if (null != model) {
				   // indexOf returns -1 when there is no '/', so the whole token is kept. For
				   // example, an id of "X/M1,..." gives "M1", and "M1,..." also gives "M1".
				   model = model.substring(model.indexOf("/") + 1);
			   }
		
			   scopeSettingsFileName = new StringBuffer().append(PCIConstants.SCOPE_SETTINGS_FOLDER_NAME).append(Constants.SEPARATOR).append(model).append(
					   ".sco").toString();
		
			   if (!(new File(scopeSettingsFileName)).exists()) {
				   // need to load file for family.
				   if (tekProxy.isTDS6000()) {
					   scopeSettingsFileName = TDS6KGEN_NAME;
				   } else {
					   scopeSettingsFileName = TDS7KGEN_NAME;
				   }
			   }
			}
		 }
		 catch (Exception c) {
			 c.printStackTrace();
		 }

         Properties settingsProperties = new Properties();

         try (FileInputStream in = new FileInputStream(scopeSettingsFileName)) {
            settingsProperties.load(in);
         } catch (Exception ioExc) {
            ioExc.printStackTrace();
            success = false;
         }

         // The table is created even when reading failed, so a failed read leaves an empty table
         // rather than null. Keys missing from the file are simply left out.
         this.scopeSettingsTable = new Hashtable();

         String vertiScaleHi = null;

         String key = "VerticalScale";

         MeasurementsLimits limits = null;

         vertiScaleHi = settingsProperties.getProperty(key);

         if (null != vertiScaleHi) {
            // A value that is not numeric makes Double.parseDouble throw NumberFormatException,
            // which is not caught here and propagates to the caller of getScopeSettingsTable.
            limits =
               new MeasurementsLimits("Equal", Double.parseDouble(vertiScaleHi));
            scopeSettingsTable.put(key, limits);
         }

         String sampleRateHi = null;

         key = "SampleRateScope";
         sampleRateHi = settingsProperties.getProperty(key);

         if (null != sampleRateHi) {
            limits =
               new MeasurementsLimits("Equal", Double.parseDouble(sampleRateHi));
            scopeSettingsTable.put(key, limits);
         }

         String timeScaleHi = null;

         key = "Time-BaseScale";
         timeScaleHi = settingsProperties.getProperty(key);

         if (null != timeScaleHi) {
            limits =
               new MeasurementsLimits("Equal", Double.parseDouble(timeScaleHi));
            scopeSettingsTable.put(key, limits);
         }

         // Reuses the sampleRateHi local, but the value is stored under its own key.
         key = "HorizontalResolution";
         sampleRateHi = settingsProperties.getProperty(key);

         if (null != sampleRateHi) {
            limits =
               new MeasurementsLimits("Equal", Double.parseDouble(sampleRateHi));
            scopeSettingsTable.put(key, limits);
         }

         key = "RecordLength";

         String recordLengthHiAsStr = settingsProperties.getProperty(key);

         if (null != recordLengthHiAsStr) {
            limits = new MeasurementsLimits("Equal", Double.parseDouble(recordLengthHiAsStr));
            scopeSettingsTable.put(key, limits);
         }


      } else {
         new Exception("ScopeSettings folder is missing.").printStackTrace();
         success = false;
      }

      return success;
   }   // end loadScopeSettingFiles()

   /**
    * Returns the table of scope settings, loading it on first use.
    *
    * @return Hashtable of scope settings limits keyed by setting name.
    */
   public Hashtable getScopeSettingsTable() {
      // Loads only while the table is null. After a load that got past the folder check, even a
      // failed one, the table is non-null and no retry happens. A missing folder leaves it null,
      // so the next call tries again.
      if (null == scopeSettingsTable) {
         boolean success = loadScopeSettingFiles();

         if (success != true)
         {
        	 // The message names getScopeSettingsVector although it is printed from
        	 // getScopeSettingsTable.
        	 System.out.println(new StringBuffer().append(getClass().getName()).append(".getScopeSettingsVector: unable to load scope settings file.").toString());
         }
      }

      return scopeSettingsTable;
   }
}   // end class ScopeSettingsLoader
