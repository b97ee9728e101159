/*
 * PCI Express subclass of DifferentialAverageAlogorithm; it adds no behavior and only passes its
 * measurement to the superclass constructor.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.DifferentialAverageAlogorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixDifferentialAverageAlogorithm extends DifferentialAverageAlogorithm
{
/**
 * Creates a new PcixDifferentialAverageAlogorithm object.
 */
public PcixDifferentialAverageAlogorithm(AbstractMeasurement a_measurement)
{
  super(a_measurement);
}

}
