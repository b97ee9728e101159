package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.TotalJitterAlgorithm;
import tek.dso.meas.AbstractMeasurement;

/**
 * Total Jitter measurement for PCI Express, using the inherited behaviour
 * of TotalJitterAlgorithm unchanged.
 */
public class PcixTotalJitterAlgorithm extends TotalJitterAlgorithm
{
    /**
     * @param root the AbstractMeasurement which is using this algorithm.
     */
    public PcixTotalJitterAlgorithm(AbstractMeasurement root)
    {
        // Adds no overrides, so name and display name are whatever TotalJitterAlgorithm reports.
        super(root);
    }
}
