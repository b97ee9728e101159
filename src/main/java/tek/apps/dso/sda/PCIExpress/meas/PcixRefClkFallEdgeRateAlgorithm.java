/*
 * Reference clock falling edge rate measurement on SdaAlgorithm, with "V/ns" passed to the
 * superclass constructor. The constructor makes the differential waveform require high and low
 * crossings in both directions. The class supplies its labels, its Matlab function name and two
 * plot types, Time Trend and Histogram, while execute and reset only delegate.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.WaveformCrossings;
import tek.dso.meas.AbstractMeasurement;

public class PcixRefClkFallEdgeRateAlgorithm extends SdaAlgorithm
{
public static final String NAME = "Falling Edge";
public static final String DISPLAY_NAME = "Falling Edge";
private static final String MATLAB_MEAS_NAME = "measPCIRefClkFallEdgeRate";
public static final String[] PLOT_TYPE_ARRAY =
{
  "Time Trend", "Histogram"
};
public PcixRefClkFallEdgeRateAlgorithm(AbstractMeasurement a_measurement)
{
  super(a_measurement, "V/ns");

  // A failure here is printed and swallowed, so any crossing requirements after the failing call
  // stay unset.
  try
  {
    WaveformCrossings vdiff = getVdiff();
    vdiff.setHighNegCrossRequired(true);
    vdiff.setHighPosCrossRequired(true);
    vdiff.setLowNegCrossRequired(true);
    vdiff.setLowPosCrossRequired(true);
  }
  catch (Exception e)
  {
    e.printStackTrace();
  }
}
public String getName()
{
  return NAME;
}
public String getDisplayName()
{
  return DISPLAY_NAME;
}
public String[] getPlotNameArray()
{
  return PLOT_TYPE_ARRAY;
}
public String getMatlabMeasName()
{
  return MATLAB_MEAS_NAME;
}
public void execute()
{
  super.execute();

}
public void reset()
{
  super.reset();
}
}
