/*
 * PCI Express subclass of DeEmphasisAlgorithm that keeps all inherited behavior except getName,
 * which returns the fixed label "De-Emphasis".
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.DeEmphasisAlgorithm;
import tek.dso.meas.AbstractMeasurement;

/**
 * Encapsulates DeEmphasisAlgorithm for measuring PCI Express.
 * 
 */
public class PcixDeEmphasisAlgorithm extends DeEmphasisAlgorithm
{
    public PcixDeEmphasisAlgorithm(AbstractMeasurement inMeasurement)
    {
        super(inMeasurement);
    }

    public String getName()
    {
        return "De-Emphasis";
    }
}
