/*
 * PCI Express subclass of EyeHeightNonTranbitAlgorithm that only passes its measurement to the
 * superclass constructor.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.EyeHeightNonTranbitAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixEyeHeightNonTranbitAlgorithm extends EyeHeightNonTranbitAlgorithm
{
/**
 * Creates a new PcixEyeHeightNonTranbitAlgorithm object.
 */
public PcixEyeHeightNonTranbitAlgorithm(AbstractMeasurement a_measurement)
{
  super(a_measurement);

}
}
