/*
 * PCI Express subclass of EyeOpenAlgorithm that only forwards its measurement to the superclass
 * constructor.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.EyeOpenAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixEyeOpenAlgorithm extends EyeOpenAlgorithm
{
/**
 * Creates a new PcixEyeOpenAlgorithm object.
 */
public PcixEyeOpenAlgorithm(AbstractMeasurement a_measurement)
{
  super(a_measurement);

}
}
