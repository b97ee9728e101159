package tek.apps.dso.sda.PCIExpress.model;

import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.util.MatlabEventQueue;

import tekjava2matlab.TekJava2MATLAB;

/**
 * Singleton holding the measurement and plot type of each of the four plots
 * and passing the plot configuration to MATLAB.
 */
public class PlotController {
   /** Bound property for the plot type. */
   public static final String PLOT_TYPE_PROP = "plotType";

   private static PlotController instance = null;
   /**
    * Each row is one plot. Column 0 holds the measurement and column 1 holds the plot type. "None"
    * in either column marks that part as unset.
    */
   private String[][] plotArray = {
      {"None", "None"},
      {"None", "None"},
      {"None", "None"},
      {"None", "None"}
   };

   /**
    * Mask file names start as "None" and are sent unchanged as the 'maskFilename' value of the
    * mask plot configs.
    */
   private String tBitMskFilename = "None";
   private String ntBitMskFilename = "None";
   private String allBitMskFilename = "None";

   /**
    * Constructor private for Singleton.
    */
   private PlotController() {
   }

   /**
    * Get the instance of the PlotController.
    *
    * @return the instance of the PlotController.
    */
   public synchronized static PlotController getInstance() {
      if (instance == null) {
         instance = new PlotController();
      }

      return instance;
   }

   /**
    * Get the measurement for the specified plot.
    *
    * Responsibility: Return "None" if index is out of bounds.
    * @param index the index of the plot.
    * @return the measurement.
    */
   public synchronized String getMeas(int index) {
      String result = "None";

      if ((index >= 0) && (index < plotArray.length)) {
         result = plotArray[index][0];
      }

      return result;
   }

   /**
    * Set the measurement for the specified plot.
    *
    * Responsibility: Do nothing if index is out of bounds.
    * @param index the index of the plot.
    * @param value the value to set the measurement.
    */
   public synchronized void setMeas(int index, String value) {
      if ((index >= 0) && (index < plotArray.length)) {
         plotArray[index][0] = value;
      }
   }

   /**
    * Get the plot type for the specified plot.
    *
    * Responsibility: Return "None" if index is out of bounds.
    * @param index the index of the plot.
    * @return the plot type.
    */
   public synchronized String getPlot(int index) {
      String result = "None";

      if ((index >= 0) && (index < plotArray.length)) {
         result = plotArray[index][1];
      }

      return result;
   }

   /**
    * Set the plot type for the specified plot.
    *
    * Responsibility: Do nothing if index is out of bounds.
    * @param index the index of the plot.
    * @param value the value to set the plot type.
    */
   public synchronized void setPlot(int index, String value) {
      if ((index >= 0) && (index < plotArray.length)) {
         plotArray[index][1] = value;
      }
   }

   /**
    * Returns a MATLAB formatted cell array of the measurement and plot type
    * for all four measurements in a String.
    *
    * @return the measurement and plot type for all four measurements in a String.
    */
   public synchronized String getPlotList() {
      // Builds a 4x2 MATLAB cell array with rows split by ';'. With all defaults it gives
      // {'None','None';'None','None';'None','None';'None','None'}. Values go in between single
      // quotes as they are, so they must not contain a single quote.
      return new StringBuffer().append("{'").append(getMeas(0)).append("','").append(getPlot(
              0)).append("';'").append(getMeas(1)).append("','").append(getPlot(
              1)).append("';'").append(getMeas(2)).append("','").append(getPlot(
              2)).append("';'").append(getMeas(3)).append("','").append(getPlot(
              3)).append("'}").toString();
   }

   /**
    * Return boolean indicating if any plots are currently enabled.
    *
    * @return boolean indicating if any plots are currently enabled.
    */
   public synchronized boolean isAnyPlots() {
      boolean found = false;

      // Stops at the first plot found enabled. The scan order does not change the result.
      for (int i = 0; i < 4; i++) {
         String meas;
         String plot;

         switch (i) {
             case 0:
                 meas = getMeas(0);
                 plot = getPlot(0);
                 break;
             case 1:
                 meas = getMeas(1);
                 plot = getPlot(1);
                 break;
             case 2:
                 meas = getMeas(2);
                 plot = getPlot(2);
                 break;
             case 3:
                 meas = getMeas(3);
                 plot = getPlot(3);
                 break;
             default:
                 meas = "None";
                 plot = "None";
                 break;
         }

         // A plot counts as enabled only when both its measurement and its plot type differ from
         // "None". The comparison is case sensitive.
         if (!meas.equals("None") && !plot.equals("None")) {
            found = true;

            break;
         }
      }

      return found;
   }

   /**
    * Returns the plot configuration.
    *
    * @return always an empty String.
    */
   public synchronized String getPlotConfig() {
      return "";
   }

   /**
   * Responsibility: Get the list of config info for the specified
   * plot type.
   * @param index the index of the plot.
   * @return A list of config info for the specified plot type.
   */
   private String getConfigList(int index) {
      // Returns a MATLAB cell array of name/value pairs for plot index 0 to 3. Any other index
      // yields an empty String.
      String result = "";
      SdaMeasurement sdaMeasurement = SdaMeasurement.getInstance();
      // BERdefender is "on" exactly when the "Jitter @ BER" algorithm is among the active
      // algorithms. Both mask configs share this value.
      String berDefenderState = (sdaMeasurement.getActiveAlgorithms().contains(sdaMeasurement.getAlgorithmNamed(
                                     "Jitter @ BER"))
                                )
                                ? "on"
                                : "off";

      switch (index) {
          case 0:

               // The "Rx" test point, matched case-insensitively, uses the all-bits receiver mask.
               // Every other test point uses the transition-bit transmitter mask.
               if (ModuleSettingsModel.getInstance().getTpShortName().equalsIgnoreCase(
                                                                                              "Rx")) {
                  result = new StringBuffer().append("{'bitType', 'All'; ").append(
                              "'maskDisplayState', 'On'; ").append("'maskStandard', 'PCI Express'; ").append(
                              "'maskType', 'Receiver'; ").append("'maskFilename', '").append(
                              getAllBitMskFilename()).append("'; ").append(
                              "'BERdefender', '").append(
                              berDefenderState).append("'}").toString();
               } else {
                  result = new StringBuffer().append("{'bitType', 'Transition'; ").append(
                              "'maskDisplayState', 'On'; ").append("'maskStandard', 'PCI Express'; ").append(
                              "'maskType', 'Transmitter Tbit'; ").append(
                              "'maskFilename', '").append(
                              getTBitMskFilename()).append("'; ").append(
                              "'BERdefender', '").append(
                              berDefenderState).append("'}").toString();
               }

               break;

          case 1:

               // This local hides the field. In Rx mode only the value sent becomes "None", and
               // the stored non-transition mask name is kept.
               String ntBitMskFilename = getNtBitMskFilename();

               if (ModuleSettingsModel.getInstance().getTpShortName().equalsIgnoreCase(
                                                                                              "Rx")) {
                  ntBitMskFilename = "None";
               }

               result = new StringBuffer().append("{'bitType', 'Non Transition'; ").append(
                           "'maskDisplayState', 'On'; ").append("'maskStandard', 'PCI Express'; ").append(
                           "'maskType', 'Transmitter NTbit'; ").append(
                           "'maskFilename', '").append(ntBitMskFilename).append("'; ").append(
                           "'BERdefender', '").append(berDefenderState).append(
                           "'}").toString();

               break;

          case 2:
               // Plots 3 and 4 get fixed scale settings whatever the test point is.
               result = "{'horizontalScaleType', 'Linear'; 'verticalScaleType', 'Linear'}";
               break;

          case 3:
               result = "{'scaleType', 'Log'}";
               break;
      }

      return result;
   }   // end getConfigList(int)

   /**
    * This method will handle the config communication between the controller
    * and MATLAB.
    */
   public synchronized void sendConfigToMatlab() {
      // The MATLAB calls run later on the MATLAB event queue. They read plotArray when they run,
      // not when this method is called.
      MatlabEventQueue.invokeLater(this, new Runnable() {
              public void run() {
                 try {
                    String s = "";

                    for (int i = 0; i < plotArray.length; i++) {
                       // MATLAB plot numbers are 1-based. For example, index 2 sends
                       // plotSDA('config', 3, '<plot type>',{'horizontalScaleType', 'Linear';
                       // 'verticalScaleType', 'Linear'}).
                       s = new StringBuffer().append("plotSDA('config', ").append(i + 1).append(", '").append(
                                  plotArray[i][1]).append("',").append(
                                  getConfigList(i)).append(")").toString();
                       // Makes one engine call per plot. An exception skips the remaining plots
                       // and is only printed.
                       TekJava2MATLAB.getInstance().engEvalString(s);
                    }
                 } catch (Exception e) {
                    e.printStackTrace();
                 }
              }
           });

      // Yields so the queue thread can run. The config may still be unsent when this method
      // returns.
      Thread.yield();
   }

   /**
    * This method will get the name of the bit all mask file
    * @return String
    */
   public String getAllBitMskFilename() {
      return allBitMskFilename;
   }

   /**
    * This method will set the name of the all bit mask file
    * @param string
    */
   public void setAllBitMskFilename(String string) {
      allBitMskFilename = string;
   }

   /**
    * This method will get the name of the non-t bit mask file
    * @return String
    */
   public String getNtBitMskFilename() {
      return ntBitMskFilename;
   }

   /**
    * This method will set the name of the non-t bit mask file
    * @param string
    */
   public void setNtBitMskFilename(String string) {
      ntBitMskFilename = string;
   }

   /**
    * This method will get the name of the T bit mask file
    * @return String
    */
   public String getTBitMskFilename() {
      return tBitMskFilename;
   }

   /**
    * This method will set the name of the T bit mask file
    * @param string
    */
   public void setTBitMskFilename(String string) {
      tBitMskFilename = string;
   }
}   // end class PlotController
