/*
 * Holds the PCI Express gating and window settings in one shared GatingModel subclass. It keeps
 * active clock-recovery and analysis window lengths, plus separate copies for the SSC and clean
 * reference clocks. updateRefClkType, which PciMeasParamsModel.updateRefClkType calls, copies the
 * pair matching the effective clock type into the active fields. Many other getters return fixed
 * values, and custom state and scan enabling are read from PciMeasParamsModel and
 * ModuleSettingsModel rather than stored here.
 */
package tek.apps.dso.sda.PCIExpress.model;

import java.beans.PropertyChangeListener;

import tek.apps.dso.sda.PCIExpress.interfaces.PCIDefaultValues;
import tek.apps.dso.sda.model.GatingModel;

public class PcixGatingModel extends GatingModel
{
	private static PcixGatingModel pcixGatingModel = null;
	
	private int crWindowStart = 1;
	/**
	 * Active window length; updateRefClkType overwrites it with the SSC or clean-clock copy.
	 */
	private int crWindowLength = PCIDefaultValues.DEFAULT_CLOCK_RECOVERY_WINDOW; 
	private int cleanCrWindowLength = PCIDefaultValues.DEFAULT_CLOCK_RECOVERY_WINDOW;
	private int SScrWindowLength = PCIDefaultValues.DEFAULT_CLOCK_RECOVERY_WINDOW;
	private int analysisWindowLength = PCIDefaultValues.DEFAULT_ANALYSIS_WINDOW;
	private int cleanClkAnalysisWindowLength = PCIDefaultValues.DEFAULT_ANALYSIS_WINDOW;
	private int SSCAnalysisWindowLength = PCIDefaultValues.DEFAULT_ANALYSIS_WINDOW;
	
	private String gatingState = "On";
	
	public static int DEFAULT_SCAN_INCREMENT = 100;
	private int analysisWindowScanIncr = DEFAULT_SCAN_INCREMENT;
	
	/**
	 * Synchronized on the class, so concurrent first calls share a single instance.
	 */
	public static synchronized PcixGatingModel getInstance()
	{
	   if( null == pcixGatingModel )
	   	 pcixGatingModel = new PcixGatingModel();
	   
	   return pcixGatingModel;
	}
	
	public void setGatingState(String gatingState)
	{
		this.gatingState = gatingState;		
	} 
	
	public String getGatingState()
	{
		return gatingState;		
	} 
	
	/**
	 * The fixed unit matches isGateTypeUnitInterval, which also always returns true.
	 */
	public String getCustomGatingUnits()
	{
		return "Unit Intervals";		
	}
	
	public void setCustomGatingUnits(String units)
	{
				
	} 	
	  
	public int getCrWindowLength()
	{
		return crWindowLength;		
	}
	
	public void setCrWindowLength(int crWindowLength)
	{
		this.crWindowLength = crWindowLength;		
	}
	
	public int getCleanCrWindowLength()
	{
		return cleanCrWindowLength;
	}
	
	public void setCleanCrWindowLength(int crWindowLength)
	{
		this.cleanCrWindowLength = crWindowLength;
	}
	
	public int getSSCrWindowLength()
	{
		return SScrWindowLength;
	}
	
	public void setSSCrWindowLength(int crWindowLength)
	{
		this.SScrWindowLength = crWindowLength;
	}

	public int getCrWindowStart()
	{
		 return crWindowStart;
	}
	
	public void setCrWindowStart(int crWindowStart)
	{
		 this.crWindowStart = crWindowStart;				
	} 	
	
	public boolean getAnalysisWindowState()
	{
		return true;		
	}
	
	public void setAnalysisWindowState( boolean analysisWindowState)
	{
				
	} 
	
	public int getAnalysisWindowLength()
	{
		 return analysisWindowLength;		
	}
	
	public void setAnalysisWindowLength(int analWindowLength)
	{
		analysisWindowLength = analWindowLength;		
	} 
	public int getCleanClkAnalysisWindowLength()
	{
		 return cleanClkAnalysisWindowLength;		
	}
	
	public void setCleanClkAnalysisWindowLength(int analWindowLength)
	{
		cleanClkAnalysisWindowLength = analWindowLength;		
	} 
	public int getSSCAnalysisWindowLength()
	{
		 return SSCAnalysisWindowLength;		
	}
	
	public void setSSCAnalysisWindowLength(int analWindowLength)
	{
		SSCAnalysisWindowLength = analWindowLength;		
	} 
	
	
	/**
	 * Returns a fixed value of 250, independent of analysisWindowLength and its stored copies.
	 */
	public int getUserAnalysisWindowLength()
	{
		return 250;
	}
	  
	/**
	 * Returns a fixed 1626, unaffected by crWindowStart or the window lengths.
	 */
	public int getAnalysisWindowStart()
	{
		return 1626;
	}
	
	public int getUserAnalysisWindowStart()
	{
		return 1626;
	}
	
	public void setAnalysisWindowAlignment(String anWindowAlignment)
	{				
	} 	
	
	/**
	 * True only when the test mode is not "Reference Clock" and the effective clock type is SSC.
	 * For example, any other mode under the "Rev 1.0a" specification gives true, because
	 * getRefClkType then returns SSC_TYPE.
	 */
	public boolean isCustomStateOn()
	{
		boolean state = false;
		if( !( ModuleSettingsModel.getInstance().getTestMode().equals("Reference Clock") )&&
		    PciMeasParamsModel.getInstance().getRefClkType() == PciMeasParamsModel.SSC_TYPE)
		{
			state = true;
		}
		return state;
	}
	
	public boolean isClockAndAnalWindowSame()
	{
	     return false;			
	}
	
	public boolean isAnalysisWindowCentered()
	{
	  	return true;		  	
	}
	
	public boolean isGateTypeUnitInterval()
	{
		return true;
	} 	
	
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener pcl)
	{
		
	}
	
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener pcl)
	{
		
	}
	public void addPropertyChangeListener(PropertyChangeListener pcl)
	{
		
	}
	
	public void removePropertyChangeListener(PropertyChangeListener pcl)
	{
		
	}
	
	public int getAnalysisWindowScanIncr()
	{
		return analysisWindowScanIncr;
	}
	
	public void setAnalysisWindowScanIncr(int nSize)
	{
		analysisWindowScanIncr = nSize;
	}
	
	public int getAnalysisWindowNoOfScan()
	{
		System.err.println("\n\n 1 returned from Dummy Method\n\n");
		return 1;
	}
	
	public void setAnalysisWindowNoOfScan(int nSize)
	{
		System.err.println("\n\nNo action taken in Dummy Method invokation\n\n");
	}
	
	public boolean isScanToEOR()
	{
		return true;
	}
	
	public void setScanToEOR(boolean eor)
	{
		System.err.println("\n\nNo action taken in Dummy Method invokation\n\n");
	}
	
	/**
	 * Mirrors PciMeasParamsModel's active scan state, which changes on clock-type switches and on
	 * recall.
	 */
	public boolean isScanEnabled()
	{
		return PciMeasParamsModel.getInstance().isScanState();
	}
	
	public void setScanEnabled(boolean bEnable)
	{
		System.err.println("\n\nNo action taken in Dummy Method invokation\n\n");
	}
	
	/**
	 * Uses the effective type from getRefClkType. Any type other than SSC or clean clock leaves
	 * both active lengths unchanged.
	 */
	public synchronized void updateRefClkType()
	{
		if( PciMeasParamsModel.getInstance().getRefClkType() == PciMeasParamsModel.SSC_TYPE)
		{
			setAnalysisWindowLength(getSSCAnalysisWindowLength());
			setCrWindowLength(getSSCrWindowLength());
		}
		else if ( PciMeasParamsModel.getInstance().getRefClkType() == PciMeasParamsModel.CLEAN_CLK_TYPE)
		{
			setAnalysisWindowLength(getCleanClkAnalysisWindowLength());
			setCrWindowLength(getCleanCrWindowLength());
		}
	}
	  
}
