/*
 * PCI Express subclass of FallTimeVDnegAlgorithm whose only change is that getName returns the
 * fixed label "Fall Time D-".
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.FallTimeVDnegAlgorithm;
import tek.dso.meas.AbstractMeasurement;

/**
 * Encapsulates FallTimeVDnegAlgorithm for measuring PCI Express.
 * 
 */
public class PcixFallTimeVDnegAlgorithm extends FallTimeVDnegAlgorithm
{
    public PcixFallTimeVDnegAlgorithm(AbstractMeasurement inMeasurement)
    {
        super(inMeasurement);
    }

    public String getName()
    {
        return "Fall Time D-";
    }
}
