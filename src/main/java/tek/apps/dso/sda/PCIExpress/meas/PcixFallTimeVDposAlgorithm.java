/*
 * PCI Express subclass of FallTimeVDposAlgorithm whose only change is that getName returns the
 * fixed label "Fall Time D+".
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.FallTimeVDposAlgorithm;
import tek.dso.meas.AbstractMeasurement;

/**
 * Encapsulates FallTimeVDposAlgorithm for measuring PCI Express.
 * 
 */
public class PcixFallTimeVDposAlgorithm extends FallTimeVDposAlgorithm
{
    public PcixFallTimeVDposAlgorithm(AbstractMeasurement inMeasurement)
    {
        super(inMeasurement);
    }

    public String getName()
    {
        return "Fall Time D+";
    }
}
