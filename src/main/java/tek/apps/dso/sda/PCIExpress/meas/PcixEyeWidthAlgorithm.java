/*
 * PCI Express subclass of EyeWidthAlgorithm that only passes its measurement to the superclass
 * constructor.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.EyeWidthAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixEyeWidthAlgorithm extends EyeWidthAlgorithm
{
/**
 * Creates a new PcixEyeWidthAlgorithm object.
 */
public PcixEyeWidthAlgorithm(AbstractMeasurement a_measurement)
{
  super(a_measurement);

}

}
