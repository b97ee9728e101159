/*
 * Holds the PCI Express measurement settings in one shared instance. There are three sets of
 * clock-recovery, loop-bandwidth, PLL damping, PLL order and scan settings: the active values,
 * plus stored copies for the SSC and clean reference clocks. setRefClkType and updateRefClkType
 * copy the stored set for the chosen clock type into the active fields, then have PcixGatingModel
 * swap its window lengths the same way. setPciSpecification sets the standard baud and loop
 * bandwidth, can force the SSC clock, and reloads limits. Some changes fire property-change
 * events, and a few flags are saved and recalled as Properties or as an INI-style section.
 */
package tek.apps.dso.sda.PCIExpress.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Properties;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.PCIExpress.interfaces.PCIDefaultValues;
import tek.apps.dso.sda.control.SdaSaveRecallDispatcher;
import tek.apps.dso.sda.interfaces.AnalysisMeasParamsInterface;
import tek.apps.dso.sda.interfaces.Constants;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;

public class PciMeasParamsModel implements AnalysisMeasParamsInterface, SaveRecallObject, SaveRecallIniFormatInterface
{

    /**
     * Active loop bandwidth used for measurement; updateRefClkType overwrites it with the SSC or
     * clean-clock copy whenever the reference clock type changes.
     */
    private double loopBandwidth = PCIDefaultValues.DEFAULT_LOOP_BW;
    private String clockRecoveryAlgo = "Const Clk: Median";
    private String cleanClockRecoveryAlgo = "Const Clk: Median";
    private String SSClockRecoveryAlgo = "Const Clk: Median";
    /**
     * Baud and loop-bandwidth pairs chosen by setPciSpecification. Both pairs keep the same ratio:
     * 2.5e9 / 1.5e6 and 5e9 / 3e6 are each about 1666.7.
     */
    public static final double TWO_POINT_FIVE_G_BAUD = 2.50e+9;
    public static final double TWO_POINT_FIVE_G_BW = 1.5e+6;
    public static final double FIVE_G_BAUD = 5.e+9;
    public static final double FIVE_G_BW = 3.e+6; 
    private String standard = "PCIEX : 2.5G";
    private double standardBaud = TWO_POINT_FIVE_G_BAUD;  
    private double standardLoopBW = TWO_POINT_FIVE_G_BW; 
    /**
     * getNominalDataRate returns this constant whatever was passed to setNominalDataRate.
     */
    public static final double PCE_NOMINAL_BIT_RATE = 200.0e+6;

	private String patternType = "CJTPAT";
	private int		patternTypeLength= 10;
	private int     patternLength = 10;     // Length of Pattern in bits.      
	private int     berExponent = 12;       // Ber exponent for the test pattern.
    
    public static final String RISE_FALL_TRANS_BITS = "riseFallTransitionBitsOnly";
	private boolean riseFallTransitionBitsOnly = true;
    public static final String AMPLITUDE_TRANS_BITS = "amplitudeTransitionBitsOnly";
	private boolean amplitudeTransitionBitsOnly = true;


	private PropertyChangeSupport pcs = null; 
	
	private static PciMeasParamsModel instance = null; 

	//The types of reference clocks
	public static final short SSC_TYPE = 0;
	/**
	 * Codes compared in getRefClkType and updateRefClkType. A stored value other than 0 or 1 makes
	 * updateRefClkType copy no settings.
	 */
	public static final short CLEAN_CLK_TYPE = 1;

	private short refClkType = CLEAN_CLK_TYPE;
	public static final String REF_CLK_TYPE_PROP = "refClkType";

	/**
	 * Compared by exact string in setPciSpecification and case-insensitively in getRefClkType. The
	 * default matches the "Rev 1.1" branch, which leaves the reference clock type alone.
	 */
	private String pciSpecification = "Rev 1.1 - 2.5Gb/s";
	public static final String PCI_SPECIFICATION_PROP ="pciSpecification";

	private boolean scanState = true;
	public static final String SCAN_STATE_PROP ="scanState";
	public static final String LIMIT_RF_TRANSBITS_PROP ="limitRFTransBits";
	
	private String patternMethod = "arbitraryRjDjSeparation";
	private int rjDjPopulation = 50;
    private int windowLength = 5;
    private boolean limitRFMeastoTransBits = true;
    private double pllDampingRatio = PCIDefaultValues.DEFAULT_DAMPING_FACTOR;
    
    public static final String FIRST = "First";
    public static final String SECOND = "Second";
    
    private String pllOrder = FIRST;
    
    // Separate fields store the SSC and Clean Clock settings
    private boolean SSCscanState = true;	
	private boolean cleanClkScanState = true;
	
	/**
	 * Java field initializers run in declaration order, so these copies start from the defaults
	 * already assigned to loopBandwidth and pllDampingRatio above.
	 */
	private double SSCloopBandwidth = loopBandwidth;
    private double cleanClkLoopBandwidth = loopBandwidth;
    
    private double SSCPllDampingRatio = pllDampingRatio;
    private double cleanClkPllDampingRatio = pllDampingRatio;
    
    private String sscPllOrder = FIRST;
    private String cleanClkPllOrder = FIRST;

	/**
	 * Private, so getInstance is the only way to obtain this model.
	 */
	private PciMeasParamsModel()
	{
	}
	
	/**
	 * Static synchronized, so two threads calling at once cannot each create an instance.
	 */
	public static synchronized PciMeasParamsModel getInstance()
	{
	   if(null == instance)
	   {
	     instance = new PciMeasParamsModel();
	   }
	   return instance;	 		
	}
	
  public void setClockRecoveryAlgo(String crAlgo)
  {
    // Assigns only when the value differs. Comparison calls equals on the current field, so if
    // null is ever stored, the next call throws NullPointerException.
    if(this.clockRecoveryAlgo.equals(crAlgo)){}    
    else
    {
	  this.clockRecoveryAlgo = crAlgo;
    }	  
  }

  public String getClockRecoveryAlgo()
  {	
	return clockRecoveryAlgo;
  }
  
  public void setCleanClockRecoveryAlgo(String crAlgo)
  {
    if(this.cleanClockRecoveryAlgo.equals(crAlgo)){}    
    else
    {
	  this.cleanClockRecoveryAlgo = crAlgo;
    }	  
  }

  public String getCleanClockRecoveryAlgo()
  {
	return cleanClockRecoveryAlgo;
  }
  
  public void setSSClockRecoveryAlgo(String crAlgo)
  {
    if(SSClockRecoveryAlgo.equals(crAlgo)){}    
    else
    {
	  SSClockRecoveryAlgo = crAlgo;
    }	  
  }

  public String getSSClockRecoveryAlgo()
  {	
	return SSClockRecoveryAlgo;
  }
  
  	// Set / Get Standard and Baud Rate
  
  public void setSerialStandard( String std )
  {  
    // Unchanged standards return early. Baud and loop bandwidth are set separately, through their
    // own setters or setPciSpecification.
    if ( this.standard.equals( std ) ) 
    {	// Ignore this - Do nothing
        return;
    }
    else
    {
       this.standard = std;
    }  
  }

  public String getSerialStandard()
  {
    return standard;	
  }
  
  /**
   * Set by setPciSpecification from the constant pairs above, or directly through
   * setSerialStandardLoopBW.
   */
  public double getSerialStandardLoopBW()
  {
      return standardLoopBW;
  }
  
  public void setSerialStandardLoopBW(double stdLoopBW)
  {
      standardLoopBW = stdLoopBW;
  }

  public double getSerialStandardBaud()
  {
    return standardBaud;	
  }
  public void setSerialStandardBaud(double stdBaud)
  {
    standardBaud = stdBaud;
  }
  
  /* Sets and gets Loop Bandwidth */
  public void setLoopBandwidthLevel(double loopBW)
  {
	  loopBandwidth = loopBW;
  }
  
  public double getLoopBandwidthLevel()
  {
      return loopBandwidth;
  }
  
  public void setSSCLoopBandwidth(double loopBW)
  {
	  SSCloopBandwidth = loopBW;
  }
  public double getSSCLoopBandwidth()
  {
      return SSCloopBandwidth;
  }
  public void setCleanClkLoopBandwidth(double loopBW)
  {
	  cleanClkLoopBandwidth = loopBW;
  }
  public double getCleanClkLoopBandwidth()
  {
      return cleanClkLoopBandwidth;
  }
  public void setPatternType(String pType)
  {
	  if(patternType.equals(pType))
	  {
		  return;
	  }
	  else
	  {
		  patternType = pType;
	  }
  }
  public String getPatternType()
  {
	  return patternType;
  }
  
  public void setPatternLength(int ptLen)
  {
      patternLength = ptLen;
  }
  
  public int getPatternLength()
  {
      return patternLength;
  }
  public int getPatternTypeLength()
  {
	  return patternTypeLength;
  }
  public void setBERExponent(int BERexp)
  {
      berExponent = BERexp;
  }
  
  public int getBERExponent()
  {
      return berExponent;
  }  

  public synchronized void setRiseFallTransitionBitsOnly(boolean riseFallTransitionBitsOnly)
  {
    // An event fires only on a real change, so recalling the value already held notifies no
    // listener.
    if ( riseFallTransitionBitsOnly != this.riseFallTransitionBitsOnly )
    {
       boolean old = this.riseFallTransitionBitsOnly;
       this.riseFallTransitionBitsOnly = riseFallTransitionBitsOnly;	
       getPcs().firePropertyChange(RISE_FALL_TRANS_BITS, old, riseFallTransitionBitsOnly);
    }	
  }
  
  public synchronized boolean isRiseFallTransitionBitsOnly()
  {	
   return riseFallTransitionBitsOnly; 
  }
  
  public synchronized void setAmplitudeTransitionBitsOnly( boolean amplitudeTransitionBitsOnly)
  {
    if ( amplitudeTransitionBitsOnly != this.amplitudeTransitionBitsOnly )
    {
        boolean old = this.amplitudeTransitionBitsOnly;
    	this.amplitudeTransitionBitsOnly = amplitudeTransitionBitsOnly;
    	getPcs().firePropertyChange(AMPLITUDE_TRANS_BITS, old, amplitudeTransitionBitsOnly);
    }	
  }
  
  public synchronized boolean isAmplitudeTransitionBitsOnly()
  {
     return amplitudeTransitionBitsOnly;
  }
  
  /**
   * Created on first use under this object's lock, so listener methods and setters all share one
   * support object.
   */
  private final synchronized PropertyChangeSupport getPcs()
  {
    if(null == pcs)
    {
    	pcs = new PropertyChangeSupport(this);
    }
    return pcs; 
  }
  
  /**
   * Registers a listener for one named property, such as RISE_FALL_TRANS_BITS or SCAN_STATE_PROP.
   * Any exception is printed, not thrown.
   */
  public synchronized void addPropertyChangeListener( String propertyName, PropertyChangeListener pcl )
  {
    try
    {
      getPcs().addPropertyChangeListener(propertyName, pcl);
    } 
    catch(Exception e)
    {
    	e.printStackTrace();
    }	
  }
  
  public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener pcl)
  {
  	getPcs().removePropertyChangeListener(propertyName, pcl);	
  }  
  
  public synchronized void addPropertyChangeListener(PropertyChangeListener pcl)
  {
    try
    {
      getPcs().addPropertyChangeListener( pcl );
    } 
    catch(Exception e)
    {
     	e.printStackTrace();
    }	
  }  
  
  public synchronized void removePropertyChangeListener(PropertyChangeListener pcl)
  {
  	getPcs().removePropertyChangeListener(pcl);	
  }
  
  /**
   * Produces the same section layout as toString, with both flags true, so recallFromReader can
   * read it back.
   */
  public synchronized String defaultSettingString()
  {

	  StringBuffer buffer = new StringBuffer();
	  buffer.append( "[PciMeasParamsModel]" ) .append( Constants.LINE_SEPARATOR );
	  buffer.append("RiseFallTransitionBitsOnly=").append(true).append( Constants.LINE_SEPARATOR );
	  buffer.append("AmplitudeTransitionBitsOnly=").append(true).append( Constants.LINE_SEPARATOR );
	  return buffer.toString();
  }
  
  
  
  /**
   * Defaults match the field initializers: both transition flags true, clean clock (1), "Rev 1.1 -
   * 2.5Gb/s", and scan on.
   */
  public synchronized  void setDefaultProperties(Properties props)
  {
	  try
	  {  
		  props.setProperty("RiseFallTransitionBitsOnly",Boolean.toString(true));
		  props.setProperty("AmplitudeTransitionBitsOnly",Boolean.toString(true));
		  props.setProperty(REF_CLK_TYPE_PROP, Short.toString(CLEAN_CLK_TYPE));
		  props.setProperty(PCI_SPECIFICATION_PROP, "Rev 1.1 - 2.5Gb/s");
		  props.setProperty(SCAN_STATE_PROP, Boolean.toString(true));
	  }
	  catch(Exception e)
	  { 
		  e.printStackTrace(); 
	  }
  }
  
  public synchronized void setProperties(Properties props)
  {
	  try
	  {    
		  props.setProperty("RiseFallTransitionBitsOnly",Boolean.toString(isRiseFallTransitionBitsOnly()));
		  props.setProperty("AmplitudeTransitionBitsOnly",Boolean.toString(isAmplitudeTransitionBitsOnly()));
		  // Saves the effective type from getRefClkType, which is SSC_TYPE (0) under the "Rev
		  // 1.0a" specification even if the stored field is 1.
		  props.setProperty(REF_CLK_TYPE_PROP, Short.toString(getRefClkType()));
		  props.setProperty(PCI_SPECIFICATION_PROP, getPciSpecification());
		  props.setProperty(SCAN_STATE_PROP, Boolean.toString(isScanState()));
	  }
	  catch(Exception e)
	  { 
		  e.printStackTrace(); 
	  }
  }
  
  /**
   * Boolean.valueOf returns false for a missing key, so an absent flag turns that setting off. A
   * missing clock type falls back to the current effective type. A non-numeric clock type throws
   * NumberFormatException, which is printed, and the scan-state line is then skipped.
   */
  public synchronized void loadProperties(Properties props)
  {
	  try
	  {
		  // Goes through the setters rather than the fields, so listeners hear each change.
		  this.setRiseFallTransitionBitsOnly( Boolean.valueOf( props.getProperty("RiseFallTransitionBitsOnly") ) ); 
		  this.setAmplitudeTransitionBitsOnly( Boolean.valueOf( props.getProperty("AmplitudeTransitionBitsOnly") ) );
		  // setRefClkType runs updateRefClkType, which copies the stored scan state. The next line
		  // must come after it so that the loaded scan state wins.
		  this.setRefClkType(Short.parseShort(props.getProperty(PciMeasParamsModel.REF_CLK_TYPE_PROP, Short.toString(getRefClkType()))));
		  this.setScanState(Boolean.valueOf( props.getProperty(SCAN_STATE_PROP) ) );
	  }
	  catch(Exception e)
	  {
		  e.printStackTrace();
	  }
  }
  
  /**
   * Reads an INI-style section when the next line names this model; otherwise it rewinds the
   * reader so the following object can read that line. Values are read in the order toString
   * writes them.
   */
  public synchronized void recallFromReader(BufferedReader reader)
  {        
   try
   {
    int count = 0;   	   
   	// reset only works if no more than 500 characters are read after the mark. Only one line is
   	// read before a possible reset.
   	try{ reader.mark(500); }catch(IOException e)
    {
      System.err.println("Failed to mark Reader in recallFromReader::PciMeasParamsModel"+Constants.LINE_SEPARATOR);
      return ; 	
    }
	   
   	String s = null;	   
   	// An IOException becomes an empty string, which lacks the section name and so takes the reset
   	// path.
   	try{ s = reader.readLine(); }catch(IOException e){s = "";}
   	
   	if(null == s || -1 == s.indexOf( "PciMeasParamsModel" ))
	{
	 	try	{ reader.reset();  }catch(IOException ex)	{System.err.println("recallFromReader::PciMeasParamsModel Inputs failed to reset Reader"+Constants.LINE_SEPARATOR);}
	}	   	   
   	else
   	{
        SdaSaveRecallDispatcher sdaSRDispatcher = SDAApp.getApplication().getSdaSaveRecallDispatcher();   		
		// new Boolean(String) is true only for "true", ignoring case. Rise/fall comes first and
		// amplitude second, matching toString.
		setRiseFallTransitionBitsOnly( new Boolean( 
									 ( sdaSRDispatcher.getStringFromReader( reader ) )
									 ).booleanValue() );	   		
		setAmplitudeTransitionBitsOnly( new Boolean( 
									  ( sdaSRDispatcher.getStringFromReader( reader ) )
									  ).booleanValue() );
		// Scan is always switched off after a recalled section; this fires SCAN_STATE_PROP if scan
		// was on.
		setScanState(false);
	}	   
		   
   }
   catch(Exception e)
   {
   	 e.printStackTrace();
   }	   
  }   
	
  public synchronized void saveToStream(DataOutputStream dos)
  {
	  try
	  {
		  // writeBytes keeps only the low byte of each char, which is enough for the ASCII text
		  // that toString produces.
		  dos.writeBytes(this.toString());
	  }
	  catch(Exception e)
	  {
		  e.printStackTrace();
	  }
  }
	
  /**
   * Builds a section header and two key=value lines, which is the layout recallFromReader parses.
   */
  public synchronized String toString()
  {
    StringBuffer buffer = new StringBuffer();
	buffer.append( "[PciMeasParamsModel]" ).append( Constants.LINE_SEPARATOR )
	  .append( "RiseFallTransitionBitsOnly=" ).append( isRiseFallTransitionBitsOnly() ).append( Constants.LINE_SEPARATOR );
	buffer.append( "AmplitudeTransitionBitsOnly=" ).append( isAmplitudeTransitionBitsOnly() ).append( Constants.LINE_SEPARATOR );
    return buffer.toString();
  }

  public synchronized void setPatternMethod(String method)
  {
    patternMethod = method;
  }

  public synchronized String getPatternMethod()
  {
    return patternMethod;
  }

  public synchronized void setWindowLength(int len)
  {
    windowLength = len;
  }

  public synchronized int getWindowLength()
  {
    return windowLength;
  }

  public synchronized void setRjDjPopulation(int population)
  {
  }

  public synchronized  int getRjDjPopulation()
  {
     return rjDjPopulation;
  }
  
  	public synchronized void setNominalDataRate(double bitRate)
  	{
  	}
  	
  	public synchronized double getNominalDataRate()
  	{
      return PCE_NOMINAL_BIT_RATE;
  	}
  
  	public synchronized void setNominalDataRateEnabled(boolean state)
  	{
  	}

	public synchronized boolean isNominalDataRateEnabled()
	{
	    return false;
	}
	
	public synchronized void setPllDampingRatio(double dampingRatio)
	{
		pllDampingRatio = dampingRatio;
	}
	
	public synchronized  double getPllDampingRatio()
	{
		return pllDampingRatio;
	}
	
	public synchronized void setSSCPllDampingRatio(double dampingRatio)
	{
		SSCPllDampingRatio = dampingRatio;
	}
	
	public synchronized  double getSSCPllDampingRatio()
	{
		return SSCPllDampingRatio;
	}
	 
	public synchronized void setCleanClkPllDampingRatio(double dampingRatio)
	{
		cleanClkPllDampingRatio = dampingRatio;
	}
	
	public synchronized  double getCleanClkPllDampingRatio()
	{
		return cleanClkPllDampingRatio;
	}
	
	/**
	 * Only the exact strings "First" or "Second" are stored. Anything else, including null, leaves
	 * the order unchanged, because SECOND.equals(null) is false and does not throw.
	 */
	public synchronized void setPllOrder(String order)
	{
		try
		{
			if( SECOND.equals(order) || FIRST.equals(order) )
			{
				pllOrder = order;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public synchronized  String getPllOrder()
	{
		return pllOrder;
	}
	
	/**
	 * Same accepted values as setPllOrder, applied to the stored SSC copy. It reaches the active
	 * order only through updateRefClkType.
	 */
	public synchronized void setSSCPllOrder(String order)
	{
		try
		{
			if( SECOND.equals(order) || FIRST.equals(order) )
			{
				sscPllOrder = order;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public synchronized  String getSSCPllOrder()
	{
		return sscPllOrder;
	}
	
	public synchronized void setCleanClkPllOrder(String order)
	{
		try
		{
			if( SECOND.equals(order) || FIRST.equals(order) )
			{
				cleanClkPllOrder = order;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public synchronized  String getCleanClkPllOrder()
	{
		return cleanClkPllOrder;
	}
	
	/**
	 * Returns the effective type, not just the stored field. For example, with the specification
	 * "rev 1.0A - 2.5gb/s" and refClkType 1, it returns 0 (SSC_TYPE).
	 */
	public synchronized short getRefClkType()
	{
		short type = refClkType;
		if ("Rev 1.0a - 2.5Gb/s".equalsIgnoreCase(getPciSpecification()) )
		{
			type = SSC_TYPE;
		}
		return type;
	}
	
	/**
	 * Changes the reference clock type and applies the settings stored for it.
	 */
	public synchronized void setRefClkType(short type)
	{
		// Compares against the stored field, not the effective type, so nothing happens when the
		// field already holds the requested value.
		if( refClkType != type)
		{
			short old = refClkType;
			refClkType = type;
			// Settings are applied before the event fires, so listeners already see the matching
			// bandwidth, damping, order and scan state.
			updateRefClkType();
			getPcs().firePropertyChange(REF_CLK_TYPE_PROP, new Short(old), new Short(refClkType) );
		}
	}	


	/**
	 * Chooses a branch from the stored field, while PcixGatingModel.updateRefClkType goes through
	 * getRefClkType. The two agree after setPciSpecification, because the "Rev 1.0a" branch sets
	 * the field to SSC_TYPE.
	 */
	public synchronized void updateRefClkType()
	{		
		if( refClkType == SSC_TYPE )
		{
			setClockRecoveryAlgo(getSSClockRecoveryAlgo());
			setLoopBandwidthLevel(getSSCLoopBandwidth());
			setPllDampingRatio(getSSCPllDampingRatio());
			setPllOrder(getSSCPllOrder());
			// setScanState fires SCAN_STATE_PROP if the copied value differs from the active one.
			setScanState(isSSCScanState());
		}
		else if ( refClkType == CLEAN_CLK_TYPE )
		{
			setClockRecoveryAlgo( getCleanClockRecoveryAlgo());
			setLoopBandwidthLevel(getCleanClkLoopBandwidth());
			setPllDampingRatio(getCleanClkPllDampingRatio());
			setPllOrder(getCleanClkPllOrder());
			setScanState(isCleanClkScanState());
		}
		// Holds this object's lock while taking the gating model's lock; that method calls back
		// into getRefClkType reentrantly.
		PcixGatingModel.getInstance().updateRefClkType();
	}
	
	public synchronized String getPciSpecification()
	{
		return pciSpecification;
	}
	
	/* If the specification is changed, other parameters will be changed accordingly */
	public synchronized void setPciSpecification(String spec)
	{
		if( !pciSpecification.equals(spec) )
		{
			String old = pciSpecification;
			pciSpecification = spec;
			// The reference clock is changed before the specification event fires, so
			// REF_CLK_TYPE_PROP listeners are notified first.
			if ("Rev 1.0a - 2.5Gb/s".equals(spec) )
			{
				setSerialStandardBaud(TWO_POINT_FIVE_G_BAUD);
				setSerialStandardLoopBW(TWO_POINT_FIVE_G_BW);
				setRefClkType(SSC_TYPE);
					
			}
			else
			if ("Rev 1.1 - 2.5Gb/s".equals(spec) )
			{
				setSerialStandardBaud(TWO_POINT_FIVE_G_BAUD);
				setSerialStandardLoopBW(TWO_POINT_FIVE_G_BW); 
			}
			else
			if ("Gen2 - 5Gb/s".equals(spec))
			{
				setSerialStandardBaud(FIVE_G_BAUD);
				setSerialStandardLoopBW(FIVE_G_BW);   
					
			}
			// getInstance() is this same object, so the check reads the specification that was
			// just assigned. Limits are not reloaded for "Use SigTest".
			if( !getInstance().getPciSpecification().equals("Use SigTest") )
			{
				String pciSpec = getInstance().getPciSpecification();
				String testMode = tek.apps.dso.sda.PCIExpress.model.ModuleSettingsModel.getInstance().getTestMode();
				
		        // Limits are loaded only when both the test mode and the specification are
		        // non-blank.
		        if(null != testMode && !testMode.trim().equals(""))
		        {
		        	if( null != pciSpec && !pciSpec.trim().equals(""))
		            {
		           		// Reference Clock mode only validates the limits file. An exception is
		           		// printed and not rethrown, so the specification change still completes
		           		// and fires its event.
		           		if(  "Reference Clock".equals(testMode)) 
		           		{
		           			try
		           			{
		           				LimitsFileParser.getLimitsFileParser().isLimitsFileValid();
		           			}
		           			catch (Exception e)
		           			{
		           				e.printStackTrace();
		           			}			          
		           		}
		           		else
		           		{
		           			// Other test modes load limits keyed by the test mode and the new
		           			// specification.
		           			tek.apps.dso.sda.PCIExpress.model.TestPointManager.getInstance().loadLimitsFor(testMode, pciSpec);
		           		}
		            }
		        }
			}
			// Fires last, after baud, bandwidth, clock type and limits are all updated.
			getPcs().firePropertyChange(PCI_SPECIFICATION_PROP, old, pciSpecification);
			
		}
	}
	
	public synchronized boolean isScanState()
	{
		return scanState;
	}
	
	/**
	 * Fires only on a real change. updateRefClkType and recallFromReader both reach the active
	 * scan state through this method.
	 */
	public synchronized void setScanState(boolean state)
	{
		if(scanState != state)
		{
			boolean old = scanState;
			scanState = state;
			getPcs().firePropertyChange(SCAN_STATE_PROP, old, scanState);
		}
	}
	
	public synchronized boolean isSSCScanState()
	{
		return SSCscanState;
	}
	
	/**
	 * Stores only the SSC copy. isScanState is unaffected until updateRefClkType runs with the SSC
	 * type.
	 */
	public synchronized void setSSCScanState(boolean state)
	{
		SSCscanState = state;
	}
	
	public synchronized boolean isCleanClkScanState()
	{
		return cleanClkScanState;
	}
	
	public synchronized void setCleanClkScanState(boolean state)
	{
		cleanClkScanState = state;
	}
}
