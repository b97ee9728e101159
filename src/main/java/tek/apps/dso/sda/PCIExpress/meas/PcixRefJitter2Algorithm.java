package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.JitterAlgorithm;
import tek.apps.dso.sda.util.MATLABException;
import tek.dso.meas.AbstractMeasurement;

import tekjava2matlab.TekJava2MATLAB;

/**
*
* Jitter measurement that sets the BER to 12 in the DSA core before executing.
*/
public class PcixRefJitter2Algorithm extends JitterAlgorithm
{
    /**
     * Returned by getName; the display constant holds the same text but is separate, so each must
     * be edited on its own.
     */
    public final static String BER12NAME = "Jitter @ 12 BER";
    
    public final static String DISPLAY_BER12NAME = "Jitter @ 12 BER";
    
    public PcixRefJitter2Algorithm(AbstractMeasurement meas)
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
    	String BERValue = "12";
    	
    	String extraInfo = null;
    	
    	String coreCommand = "measjitterCore";
    	
        try {
        	 // get the matlab
        	TekJava2MATLAB matlab = TekJava2MATLAB.getInstance();
        	
        	 // generate matlab string to check that the DSA core function exists, result goes into 'exists'
	    	String checkString = "clear exists; exists = exist('"+coreCommand+"')";
	    	        	
	    	// execute the string
	    	matlab.engEvalString(checkString);
	    	
	    	//get the new value of 'exists' into a local variable
	    	double exists = matlab.engGetScalarDouble("exists");
	    	
	    	// NaN is taken to mean 'exists' was never set; it was cleared in the same command, so
	    	// a stale value cannot pass.
	    	boolean errorOccured = Double.isNaN(exists);

	    	String errMessage = null;
	    	
	    	if (errorOccured)
	    	{
	    		errMessage = "MATLAB: Undefined variable 'exists'";
	    		throw new MATLABException(errMessage);
	    	}
	    	// exist returns 0 for an unknown name and 1 for a variable, so only 2 to 6 are
	    	// accepted as a callable core function.
	    	if (1 >= exists || exists >= 7)
	    	{
	    		errMessage = "MATLAB: Undefined function measDiff...";
	    		throw new MATLABException(errMessage);
	    	}

		    // commands were executed successfully.
		    
	    	// call the setBer subfunction in the DSA coreCommand with input 12
	    	// this also reflects the new BERValue.
	    	matlab.engEvalString("clear err;");
	    	// With BERValue "12" this evaluates "[err] = measjitterCore('setBer',12);" and err
	    	// must come back as 0.
	    	String commande = "[err] = "+coreCommand+"('setBer',"+BERValue+");";
            matlab.engEvalString(commande);
            
            
            // get return value 
            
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
           // Any failure lands here, and false makes execute skip the measurement.
           e.printStackTrace();
           return false;
        }
        return true;

        
    }

    /**
     * @see JitterAlgorithm#getDisplayName()
     */
    public String getDisplayName()
    {
        return DISPLAY_BER12NAME;
    }

    /**
     * @see JitterAlgorithm#getName()
     */
    public String getName()
    {
        return BER12NAME;
    }
   
    
    /**
     * @see JitterAlgorithm#execute()
     */
    public void execute()
    {
        // The inherited measurement runs only after the core accepted BER 12; on failure nothing
        // is measured and no error reaches the caller.
        if (setBERValue())
            super.execute();
    }

}
