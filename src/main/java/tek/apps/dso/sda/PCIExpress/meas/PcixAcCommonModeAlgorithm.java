/*
 * PCI Express subclass of AcCommonModePkAlgorithm that only passes its measurement to the
 * superclass constructor.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.AcCommonModePkAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixAcCommonModeAlgorithm extends AcCommonModePkAlgorithm
{
public PcixAcCommonModeAlgorithm(AbstractMeasurement a_measurement)
{
  super(a_measurement);
}
}
