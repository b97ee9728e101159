/*
 * PCI Express subclass of HighVoltageAlgorithm that reports "High Voltage" as both its name and
 * display name, held in public constants; the measuring itself is inherited.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.HighVoltageAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixHighVoltageAlgorithm extends HighVoltageAlgorithm
{
public static final String NAME = "High Voltage";
public static final String DISPLAY_NAME = "High Voltage";

/**
 * Creates a new PcixHighVoltageAlgorithm object.
 */
public PcixHighVoltageAlgorithm(AbstractMeasurement a_measurement)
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
