/*
 * PCI Express subclass of FallTimeAlgorithm whose only change is that getName returns the fixed
 * label "Fall Time".
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.FallTimeAlgorithm;
import tek.dso.meas.AbstractMeasurement;

/**
 * Encapsulates FallTimeAlgorithm for measuring PCI Express.
 * 
 */
public class PcixFallTimeAlgorithm extends FallTimeAlgorithm
{
    public PcixFallTimeAlgorithm(AbstractMeasurement inMeasurement)
    {
        super(inMeasurement);
    }

    public String getName()
    {
        return "Fall Time";
    }
}
