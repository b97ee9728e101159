package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.JitterAlgorithm;
import tek.apps.dso.sda.util.MATLABException;
import tek.dso.meas.AbstractMeasurement;

import tekjava2matlab.TekJava2MATLAB;

/**
*
* Jitter measurement that sets the BER to 6 in the DSA core before executing.
*/
public class PcixRefJitter1Algorithm extends JitterAlgorithm
{

    /**
     * Returned by getName; the display constant below holds the same text but is separate, so
     * editing one leaves the other unchanged.
     */
    public final static String BER6NAME = "Jitter @ 6 BER";
    
    public final static String DISPLAY_BER6NAME = "Jitter @ 6 BER";
    
    public PcixRefJitter1Algorithm(AbstractMeasurement meas)
    {
        super(meas);

    }

    
    /**
     * Sets the BER value used by the DSA core jitter measurement.
     * @return whether the DSA core took it
     */
    private boolean setBERValue()
    {
    	// Bit Error Rate.
    	String BERValue = "6";
    	
    	String extraInfo = null;
    	
    	String coreCommand = "measjitterCore";
    	
        try {
        	TekJava2MATLAB matlab = TekJava2MATLAB.getInstance();
        	    	
	    	 // generate matlab string to check that the DSA core function exists, result goes into 'exists'
	    	String checkString = "clear exists; exists = exist('"+coreCommand+"')";
	    	// 'exists' is cleared in the same command, so a failed evaluation cannot leave an old
	    	// result to be read back.
	    	matlab.engEvalString(checkString);
	    	
	    	//get the new value of 'exists' into a local variable
	    	double exists = matlab.engGetScalarDouble("exists");
	    	
	    	boolean errorOccured = Double.isNaN(exists);

	    	String errMessage = null;
	    	
	    	if (errorOccured)
	    	{
	    		errMessage = "MATLAB: Undefined variable 'exists'";
	    		throw new MATLABException(errMessage);
	    	}
	    	// MATLAB's exist returns 0 for an unknown name and 1 for a variable, so only results 2
	    	// to 6 count as a callable core function here.
	    	if (1 >= exists || exists >= 7)
	    	{
	    		errMessage = "MATLAB: Undefined function measDiff...";
	    		throw new MATLABException(errMessage);
	    	}
	    	// commands were executed successfully if we reached this point.
		    
	    	// call the setBer subfunction in the DSA coreCommand with input 6
	    	// this also reflects the new BERValue.
	    	matlab.engEvalString("clear err;");
	    	// With BERValue "6" this evaluates "[err] = measjitterCore('setBer',6);" and err must
	    	// come back as 0.
	    	String commande = "[err] = "+coreCommand+"('setBer',"+BERValue+");";
            matlab.engEvalString(commande);
            
            
            // get return value into a local variable
            double err = matlab.engGetScalarDouble("err");
    
            if (Double.isNaN(err))
            	extraInfo = "MATLAB: Undefined variable 'err'";
    
            else if (err != 0)
            	extraInfo = "MATLAB: Error "+err+" occured while executing "+commande;
            
            if (null != extraInfo)
            {
            	throw new MATLABException(extraInfo);
            }
        } catch (Exception e)
        {
           // Every failure, including engine exceptions, ends here and makes execute skip the
           // measurement.
           e.printStackTrace();
           return false;
        }
        return true;
    }
    
    /**
     * @see JitterAlgorithm#execute()
     */
    public void execute()
    {
        // The inherited measurement runs only after the core accepted BER 6; otherwise nothing is
        // measured and the caller sees no error.
        if (setBERValue())
            super.execute();
    }
    
    
    /**
     * @see JitterAlgorithm#getDisplayName()
     */
    public String getDisplayName()
    {
        return DISPLAY_BER6NAME;
    }

    /**
     * @see JitterAlgorithm#getName()
     */
    public String getName()
    {
        return BER6NAME;
    }
}
