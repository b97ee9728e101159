/*
 * PCI Express subclass of JitterAlgorithm whose only change is that getName returns the fixed
 * label "Jitter @ BER".
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.JitterAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixJitterAlgorithm extends JitterAlgorithm
{
/**
 * Creates a new PcixJitterAlgorithm object.
 */
public PcixJitterAlgorithm(AbstractMeasurement a_measurement)
{
  super(a_measurement);
}

public String getName()
{
  return "Jitter @ BER";
}
}
