package tek.apps.dso.sda.PCIExpress.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import tek.apps.dso.proxies.AbstractGpibProxy;
import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.PCIExpress.interfaces.PCIConstants;
import tek.apps.dso.sda.interfaces.Constants;

/**
 * Loads the PCI Express standard, revision, rate, and test mode tables
 * from the .tp files located in the TestPoints folder.
 */
public class TestPointLoader {
   private static TestPointLoader testPointLoader = null;
   /**
    * Set only by loadScopeSettingFiles, and always to an empty Vector.
    */
   private Vector scopeSettingsVector = null;

   /** Filter for the test point files.
    *
    */
   private class TestPointFilenameFilter implements FilenameFilter {
      /** Extension for file type
       *
       */
      public static final String EXTENSION = ".tp";

      /**
       * Test to determine whether to accept the file.
       * @param dir the directory
       * @param name the filename
       * @return boolean indicating that the file should be accepted.
       */
      public boolean accept(File dir, String name) {
         boolean result = false;

         // Matching is case-insensitive, so ".TP" files are accepted too.
         if (name.toLowerCase().endsWith(".tp")) {
            result = true;
         }

         return result;
      }

   }       // end class TestPointFilenameFilter

   private TestPointFilenameFilter testPointFilenameFilter =
      new TestPointFilenameFilter();

   /**
    * Constructor.
    */
   private TestPointLoader() {
   }

   /**
    * Test.
    * @param args the command line arguments.
    */
   public static void main(String[] args) {
      // Test driver. It loads the test point files and prints some table lookups.
      TestPointLoader tpl = TestPointLoader.getInstance();

      boolean success = tpl.loadTestPointFiles();

      System.out.println(TestPointManager.getInstance().getStandardNameVector().toString());

      System.out.println(TestPointManager.getInstance().getTestpointNameVector("Rev 1.1 - 2.5Gb/s").toString());

      System.out.println(LimitsData.getLimitsData().isLimitsRecordForMeas(
              "Eye Height"));
      System.out.println(LimitsData.getLimitsData().isLimitsRecordForMeas("Bogus"));
   }

   /**
    * Get instance of singleton object.
    *
    * @return instance of singleton object.
    */
   public static synchronized TestPointLoader getInstance() {
      if (null == testPointLoader) {
         testPointLoader = new TestPointLoader();
      }

      return testPointLoader;
   }

   /**
    * Loads the test point files from the test point folder.
    *
    * @return boolean indicating success or failure of load.
    */
   public boolean loadTestPointFiles() {
      boolean success = true;

      try {
         File tpDir = new File(PCIConstants.TEST_POINT_FOLDER_NAME);
         File[] testPointFiles = null;

         if (tpDir.isDirectory()) {
            testPointFiles = tpDir.listFiles(testPointFilenameFilter);

            // listFiles returns null only on an I/O error. An empty folder gives an empty array,
            // which makes firstElement below throw, and the catch then reports failure.
            if (null != testPointFiles) {
               // listed in name order, as the scope's file system does
               java.util.Arrays.sort(testPointFiles);
               // The table is cleared before loading so a repeated load does not add duplicate
               // entries.
               TestPointManager.getInstance().resetTable();

               for (int i = 0; i < testPointFiles.length; i++) {
                  Properties testPointProperties = new Properties();

                  try (FileInputStream in = new FileInputStream(testPointFiles[i])) {
                     testPointProperties.load(in);
                  } catch (IOException ioExc) {
                     ioExc.printStackTrace();
                     // An unreadable file is skipped. The remaining files still load, and the
                     // result stays successful.
                     continue;
                  }

                  // Each file is registered under its display name and standard version. A key
                  // missing from the file is passed as null.
                  TestPointManager.getInstance().addPropertiesObj(
                     testPointProperties.getProperty("TestPointDisplayName"),
                     testPointProperties.getProperty("StandardVersion"),
                     testPointProperties);
               }

               // Set the default value for standard to Rev 1.1 - 2.5Gb/s
               if (TestPointManager.getInstance().getStandardNameVector().contains("Rev 1.1 - 2.5Gb/s")) {
                  PciMeasParamsModel.getInstance().setPciSpecification("Rev 1.1 - 2.5Gb/s");
               } else {
                  // Falls back to the first standard loaded. The test mode is then set to the
                  // first test point of whichever standard was chosen. An empty vector throws
                  // NoSuchElementException, and the catch below turns it into failure.
                  PciMeasParamsModel.getInstance().setPciSpecification((String) TestPointManager.getInstance().getStandardNameVector().firstElement());
               }

               // Update the test point name from the tables.
               ModuleSettingsModel.getInstance().setTestMode(
                     (String) TestPointManager.getInstance().getTestpointNameVector(
                        PciMeasParamsModel.getInstance().getPciSpecification()).firstElement());
            } else {
               new Exception("TestPoint folder is empty.").printStackTrace();
               success = false;
            }
         } else {
            new Exception("TestPoint folder is missing.").printStackTrace();
            success = false;
         }
      } catch (Exception exc) {
         exc.printStackTrace();
         success = false;
      }

      return success;
   }   // end loadTestPointFiles()

   /**
    * Loads the scope settings file named after the connected scope model.
    *
    * @return boolean indicating success or failure of load.
    */
   private boolean loadScopeSettingFiles() {
      boolean success = true;
      File scopeSettingsDir = new File(PCIConstants.SCOPE_SETTINGS_FOLDER_NAME);

      if (scopeSettingsDir.isDirectory()) {
         String scopeSettingsFileName = null;

		  try {
				if (null != ScopeProxyRegistry.getRegistry()) {
					AbstractGpibProxy tekProxy;
					tekProxy = (AbstractGpibProxy) ScopeProxyRegistry.getRegistry().
							getAcquisitionSystemProxy();
					String idString = tekProxy.getIdString(); 
					// Model is taken from the first token
					StringTokenizer commaTokens = new StringTokenizer(idString, ",");
					String model = null;
		
					if (commaTokens.hasMoreTokens()) {
						model = commaTokens.nextToken();
					}
		
					// Unlike ScopeSettingsLoader, this builds no family fallback. An ID string
					// with no tokens leaves model null, and the NullPointerException is caught
					// above, leaving the file name null.
					scopeSettingsFileName = new StringBuffer().append(PCIConstants.SCOPE_SETTINGS_FOLDER_NAME).append(Constants.SEPARATOR)
							.append(model.substring(model.indexOf("/") + 1)).append(
							".sco").toString();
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

         // Set whether or not the read succeeded, so getScopeSettingsVector does not load again.
         this.scopeSettingsVector = new Vector();
      } else {
         new Exception("TestPoint folder is missing.").printStackTrace();
         success = false;
      }

      return success;
   }

   /**
    * Returns the scope settings Vector, loading it on first use.
    *
    * @return Vector of scope settings.
    */
   public Vector getScopeSettingsVector() {
      // Only a missing folder leaves the Vector null, so that is the only case in which later
      // calls retry.
      if (null == scopeSettingsVector) {
         boolean success = loadScopeSettingFiles();

         if (success != true)
         {
        	 System.out.println(new StringBuffer().append(getClass().getName()).append(".getScopeSettingsVector: unable to load scope settings file.").toString());
         }
      }

      return scopeSettingsVector;
   }
}   // end class TestPointLoader
