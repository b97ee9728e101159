/*
 * Eye height measurement that picks its bit type from the current test point just before the
 * inherited post-execute step runs.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.PCIExpress.model.ModuleSettingsModel;
import tek.apps.dso.sda.meas.EyeHeightAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixEyeHeightAlgorithm extends EyeHeightAlgorithm
{
/**
 * Creates a new PcixEyeHeightAlgorithm object.
 */
public PcixEyeHeightAlgorithm(AbstractMeasurement a_measurement)
{
  super(a_measurement);
}


@Override
public void postExecute()
{
  // All bit types are required for Receiver.
  if (ModuleSettingsModel.getInstance().getTpShortName().equalsIgnoreCase("Rx") == true)
  {
    setBitType("All");
  }
  else
  {
    setBitType("Transition");
  }

  super.postExecute();
}
}
