/*
 * PCI Express subclass of DataTIEAlgorithm that only forwards its measurement to the superclass
 * constructor.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.DataTIEAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixDataTIEAlgorithm extends DataTIEAlgorithm
{
/**
 * Creates a new PcixDataTIEAlgorithm object.
 */
public PcixDataTIEAlgorithm(AbstractMeasurement a_measurement)
{
  super(a_measurement);
}
}
