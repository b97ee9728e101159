/*
 * PCI Express subclass of LowVoltageAlgorithm that reports "Low Voltage" as both its name and
 * display name, held in public constants; the measuring itself is inherited.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.LowVoltageAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixLowVoltageAlgorithm extends LowVoltageAlgorithm
{
public static final String NAME = "Low Voltage";
public static final String DISPLAY_NAME = "Low Voltage";

/**
 * Creates a new PcixLowVoltageAlgorithm object.
 */
public PcixLowVoltageAlgorithm(AbstractMeasurement a_measurement)
{
  super(a_measurement);

}
@Override
public String getName()
{
  return NAME;
}
public String getDisplayName()
{
  return DISPLAY_NAME;
}
}
