/*
 * PCI Express subclass of DeterministicJitterAlgorithm; it adds no behavior and only passes its
 * measurement to the superclass constructor.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.DeterministicJitterAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixDeterministicJitterAlgorithm extends DeterministicJitterAlgorithm
{
/**
 * Creates a new PcixDeterministicJitterAlgorithm object.
 */
public PcixDeterministicJitterAlgorithm(AbstractMeasurement a_measurement)
{
  super(a_measurement);
}

}
