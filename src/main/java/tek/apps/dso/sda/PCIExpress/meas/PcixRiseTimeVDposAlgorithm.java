/*
 * Reuses RiseTimeVDposAlgorithm unchanged except for getName, which always reports the fixed
 * string "Rise Time D+" for this measurement.
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.RiseTimeVDposAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixRiseTimeVDposAlgorithm extends RiseTimeVDposAlgorithm
{
    public PcixRiseTimeVDposAlgorithm(AbstractMeasurement root)
    {
        super(root);
    }

    /**
     * @see RiseTimeVDposAlgorithm#getName()
     */
    public String getName()
    {
        return "Rise Time D+";
    }
}
