package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.TotalJitterAlgorithm;
import tek.dso.meas.AbstractMeasurement;

/**
 * Only the names differ from TotalJitterAlgorithm; unlike PcixRefJitter1Algorithm, no BER is sent
 * to the core before executing.
 */
public class PcixTotalJitter1Algorithm extends TotalJitterAlgorithm
{
    
    /**
     * Total Jitter @ 6 BER.
     */
    public final static String TJBER6NAME = "Total Jitter @ 6 BER";
    
    /**
     * Name as it will be displayed in the GUI.
     */
    public final static String DISPLAY_TJBER6NAME = "Jitter: Total (TJ) @ 6 BER";
    
    public PcixTotalJitter1Algorithm(AbstractMeasurement root)
    {
        super(root);
    }

    /**
     * @see TotalJitterAlgorithm#getDisplayName()
     */
    public String getDisplayName() 
    {
        return DISPLAY_TJBER6NAME;
    }

    /**
     * @see TotalJitterAlgorithm#getName()
     */
    public String getName() 
    {
        return TJBER6NAME;
    }
}
