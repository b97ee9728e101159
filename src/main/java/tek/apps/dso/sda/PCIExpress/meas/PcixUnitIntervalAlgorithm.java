/*
 * Keeps all inherited UnitIntervalAlgorithm behaviour and overrides only getName, which always
 * returns the fixed string "Unit Interval".
 */
package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.UnitIntervalAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class PcixUnitIntervalAlgorithm extends UnitIntervalAlgorithm
{
    public PcixUnitIntervalAlgorithm(AbstractMeasurement root)
    {
        super(root);
    }

    /**
     * @see UnitIntervalAlgorithm#getName()
     */
    public String getName()
    {
        return "Unit Interval";
    }
}
