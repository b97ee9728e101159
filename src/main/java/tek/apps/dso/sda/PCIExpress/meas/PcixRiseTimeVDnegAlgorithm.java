/*
 * Reuses RiseTimeVDnegAlgorithm unchanged except for getName, which always reports the fixed
 * string "Rise Time D-" for this measurement.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.RiseTimeVDnegAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixRiseTimeVDnegAlgorithm extends RiseTimeVDnegAlgorithm
{
    public PcixRiseTimeVDnegAlgorithm(AbstractMeasurement root)
    {
        super(root);
    }

    /**
     * @see RiseTimeVDnegAlgorithm#getName()
     */
    public String getName()
    {
        return "Rise Time D-";
    }
}
