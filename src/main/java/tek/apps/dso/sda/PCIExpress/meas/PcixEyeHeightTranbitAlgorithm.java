/*
 * PCI Express subclass of EyeHeightTranbitAlgorithm that only passes its measurement to the
 * superclass constructor.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.EyeHeightTranbitAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixEyeHeightTranbitAlgorithm extends EyeHeightTranbitAlgorithm
{
/**
 * Creates a new PcixEyeHeightTranbitAlgorithm object.
 */
public PcixEyeHeightTranbitAlgorithm(AbstractMeasurement a_measurement)
{
  super(a_measurement);

}

}
