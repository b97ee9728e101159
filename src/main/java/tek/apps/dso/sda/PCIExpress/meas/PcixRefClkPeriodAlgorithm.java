/*
 * Reference clock period measurement on SdaAlgorithm: the constructor passes "s" to newResults and
 * requires mid-level crossings in both directions on the differential waveform. The class supplies
 * its labels and Matlab function name.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.WaveformCrossings;
import tek.dso.meas.AbstractMeasurement;

public class PcixRefClkPeriodAlgorithm extends SdaAlgorithm
{
public static final String NAME = "Period";
public static final String DISPLAY_NAME = "Period";
private static final String MATLAB_MEAS_NAME = "measPCIRefClkPeriod";
public PcixRefClkPeriodAlgorithm(AbstractMeasurement a_measurement)
{
  super(a_measurement);

  // An exception is only printed, so construction completes even if the crossing requirements were
  // not all set.
  try
  {
    newResults("s");
    WaveformCrossings vdiff = getVdiff();
    vdiff.setMidNegCrossRequired(true);
    vdiff.setMidPosCrossRequired(true);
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
