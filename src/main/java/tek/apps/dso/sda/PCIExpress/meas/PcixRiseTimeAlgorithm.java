/*
 * Reuses RiseTimeAlgorithm unchanged except for getName, which always reports the fixed string
 * "Rise Time" for this measurement.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.RiseTimeAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixRiseTimeAlgorithm extends RiseTimeAlgorithm
{

    public PcixRiseTimeAlgorithm(AbstractMeasurement root)
    {
        super(root);
    }

    /**
     * @see RiseTimeAlgorithm#getName()
     */
    public String getName()
    {
        return "Rise Time";
    }
}
