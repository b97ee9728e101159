package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.TotalJitterAlgorithm;
import tek.dso.meas.AbstractMeasurement;

/**
 * Only the names differ from TotalJitterAlgorithm; unlike PcixRefJitter2Algorithm, no BER is sent
 * to the core before executing.
 */
public class PcixTotalJitter2Algorithm extends TotalJitterAlgorithm
{
    
    /**
     * Total Jitter @ 12 BER.
     */
    public final static String TJBER12NAME = "Total Jitter @ 12 BER";
    
    /**
     * Name as it will be displayed in the GUI.
     */
    public final static String DISPLAY_TJBER12NAME = "Jitter: Total (TJ) @ 12 BER";
    
    public PcixTotalJitter2Algorithm(AbstractMeasurement root)
    {
        super(root);
    }

    /**
     * @see TotalJitterAlgorithm#getDisplayName()
     */
    public String getDisplayName() 
    {
        return DISPLAY_TJBER12NAME;
    }

    /**
     * @see TotalJitterAlgorithm#getName()
     */
    public String getName() 
    {
        return TJBER12NAME;
    }
}
