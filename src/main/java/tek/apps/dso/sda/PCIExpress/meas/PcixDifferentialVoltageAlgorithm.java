/*
 * PCI Express subclass of DifferentialPkVoltageAlgorithm; it adds no behavior and only passes its
 * measurement to the superclass constructor.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.DifferentialPkVoltageAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixDifferentialVoltageAlgorithm extends DifferentialPkVoltageAlgorithm
{
/**
 * Creates a new PcixDifferentialVoltageAlgorithm object.
 */
public PcixDifferentialVoltageAlgorithm(AbstractMeasurement a_measurement)
{
  super(a_measurement);
}
}
