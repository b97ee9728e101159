/*
 * Singleton model that holds the plot on/off state and the rep-rendering flag, turns plot requests
 * into plotSDA command strings for the MATLAB engine, and keeps a measurement/plot table in step
 * with measurement and test-mode changes. Every public plot action passes an action word to
 * runPlotSDA. runPlotSDA either queues an engine call on MatlabEventQueue or shows an information
 * box, and it records whether anything has been drawn. Events reach propertyChange only after
 * setListenerActive(true) registers with SdaMeasurement and ModuleSettingsModel. Each handled
 * event writes table cells through PlotController and then calls sendConfigToMatlab. Only the
 * rep-rendering flag is saved and recalled, under the "plotRepRendering" key.
 */
package tek.apps.dso.sda.PCIExpress.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Properties;

import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.PlotsInterface;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.util.MatlabEventQueue;
import tek.swing.support.MsgBoxWorker;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;

import tekjava2matlab.TekJava2MATLAB;

public class PCIPlotModel implements PlotsInterface, PropertyChangeListener, SaveRecallIniFormatInterface, SaveRecallObject
{
	/**
	 * Property name of the change event fired by setPlotsState, carrying the old and new
	 * "On"/"Off" strings.
	 */
	public static String PLOT_STATE = "PlotState";
	public static String RT_EYE_STATE = "RTEyeState";
	
    /**
     * Holds "On" or "Off"; while it is "Off", runPlotSDA sends nothing for "on", "update" or
     * "refresh".
     */
    private String plotState = "On";
    private PropertyChangeSupport pcs = null;
    private static PCIPlotModel instance = null;
    private boolean listenerActive = false;
    private boolean repRenderingState = true;
    /**
     * Starts true and becomes false once any command other than "clear" or "off" is queued, so
     * runPlotSDA can skip a "clear" when nothing has been drawn.
     */
    private boolean plotEmpty = true;
    
    /**
     * @brief singleton class
     */
    private PCIPlotModel(){}
    
    /**
     * @brief get instance of singleton
     * @return PCIPlotModel
     */
    public synchronized static PCIPlotModel getInstance()
    {
        if(null == instance)
        {
            instance = new PCIPlotModel();
        }
        return instance;
    }
    
    /**
     * @brief set plot empty
     * @param plotEmpty
     */
    private void setPlotEmpty(boolean plotEmpty)
    {
    	this.plotEmpty = plotEmpty;
    }
    
    /**
     * @brief is plots empty
     * @return boolean
     */
    private boolean isPlotEmpty()
    {
    	return plotEmpty;
    }
    
    /**
     * @brief checks if SDA algorithm results are available
     * @return boolean
     */
    private boolean isResultsAvailable()
    {
    	// Results count as available while the current SDA algorithm is not in its reset state.
    	return !((SdaAlgorithm)SdaMeasurement.getInstance().getAlgorithm()).isReset();
    }

    /**
     * Maps an action word to a plotSDA command; e.g. "update" with plots "On", rows selected and
     * results present gives plotSDA('update',<plot list>), while "refresh" after a reset shows a
     * message instead.
     */
    private void runPlotSDA( String action )
    {
        try
        {
            // build the string if plots are on and there is something to plot
            String plotCmd = "";
            String message = "";
            // "off", "clear" and the rep-rendering actions skip the plotState, selection and
            // results checks.
            if ( action.equals( "off" ) )
                plotCmd = "off";
            else if ( action.equals( "clear" ) )
            {
            	// An empty plot is not cleared again; plotCmd stays empty and nothing is queued.
            	if(!isPlotEmpty())
            		plotCmd = "clear";
            }
            else if ( action.equals( "setRepRenderingOn" ) )
                plotCmd = "setRepRendering";
            else if ( action.equals( "setRepRenderingOff" ) )
                plotCmd = "setRepRendering";
            else
                if ( plotState.equals( "On" ) )
                {
                    // With no rows selected, only the "on" action tells the user; "update" and
                    // "refresh" pass silently.
                    if ( !isAnyPlots() )
                    {
                        if ( action.equals( "on" ) )
                            message = "No plots are selected.  Unable to display plots.";
                    }
                    else if(isResultsAvailable())
                    {
                        plotCmd = action;
                    }
                    else if(action.equals("refresh"))
                    {
                    	message = "Measurement results are cleared.  Unable to update/refresh plots.";
                    }
                }
            
            // An empty plotCmd means there is nothing to send to MATLAB.
            if ( 0 < plotCmd.length() )
            {
                // Declared final so the anonymous Runnable below can capture it; e.g.
                // "setRepRenderingOn" becomes plotSDA('setRepRendering', 1);.
                final String matlabCommand;
                if ( plotCmd.equals( "off" ) )
                    matlabCommand = "plotSDA('" + plotCmd + "')";
                else
                    if ( plotCmd.equals( "setRepRendering" ) )
                        if ( action.equals( "setRepRenderingOn" ) )
                            matlabCommand = "plotSDA('" + plotCmd + "', 1);";
                        else
                            matlabCommand = "plotSDA('" + plotCmd + "', 0);";
                    else
                        matlabCommand = "plotSDA('" + plotCmd + "'," + getPlotList() + ")";

                // send plot list to Matlab and plot using the threaded matlab queue
                MatlabEventQueue.invokeLater( this, new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            TekJava2MATLAB matlab = TekJava2MATLAB.getInstance();
                            // The engine is opened on first use from the queue's thread, not by
                            // the caller.
                            if (!matlab.isEngOpen())
                                matlab.engOpen();

                            matlab.engEvalString( matlabCommand );
                            
                            // plotState is read when the queued task runs, so a state change made
                            // after queuing decides whether the window is raised.
                            if (getPlotsState().equals("On"))
                            	bringToFront();
                            	
                        }
                        catch ( Exception e )
                        {
                            e.printStackTrace();
                        }
                    }
                } );
                
                // plotEmpty is updated as soon as the call is queued, not when MATLAB finishes,
                // and "off" leaves it unchanged.
                Thread.yield();
                if(plotCmd.equals("clear"))
                	setPlotEmpty(true);
                else if(!plotCmd.equals("off"))
                	setPlotEmpty(false);
            }

            if ( 0 < message.length() )
            {
                // The last argument grows with message length; the 48-character "No plots are
                // selected" text gives 1000 + 40 * 48 = 2920.
                new MsgBoxWorker( message, "Information", 10, 1000 + 40 * message.length() ).start();
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs the external command in Constants.PLOT_WIN_POPPER; an IOException is only printed.
     */
    public synchronized void bringToFront()
    {
        try
        {
            Runtime.getRuntime().exec( Constants.PLOT_WIN_POPPER );
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }
    }
    
    /**
     * enables/disables plots
     * @param plotState (On/Off)
     */
    public synchronized void setPlotsState(String plotState)
    {
    	// Ignores any value other than exactly "On" or "Off", and ignores a repeat of the current
    	// state, so no command and no event follow in those cases.
    	if ( ( plotState.equals("Off") || plotState.equals("On") ) && !this.plotState.equals(plotState))
        {
            String oldState = this.plotState;
            // The field is set before runPlotSDA because the "on" action only sends a command
            // while plotState is "On".
            this.plotState = plotState;
            if (plotState.equals("Off"))
                runPlotSDA( "off" );
            else
                runPlotSDA( "on" );
            // The event fires after the command has been queued, not after MATLAB has run it.
            getPcs().firePropertyChange(PLOT_STATE, oldState, this.plotState);
        }
    }
    
    /**
     * get plot state
     * @return plot state
     */
    public synchronized String getPlotsState()
    {
        return this.plotState;
    }
    
    /**
     * Same path as updatePlots, but it tells the user when results have been cleared.
     */
    public void refreshPlots()
    {
    	runPlotSDA("refresh");
    }
    
    /**
     * updates plots
     */
    public synchronized void updatePlots()
    {
    	runPlotSDA("update");
    }
    
    /**
     * clears all plots
     */
    public synchronized void clearPlots()
    {
    	runPlotSDA("clear");
    }
    
    /**
     * Column 0 holds the measurement name for a row; any other column sets that row's plot name.
     */
    public synchronized void setPlotTableItemAt(String item, int row, int column)
    {
    	if (0 == column)
    		PlotController.getInstance().setMeas(row, item);
    	else
    		PlotController.getInstance().setPlot(row, item);
    }
    
    /**
     * Reads through PlotController using the same column rule as setPlotTableItemAt.
     */
    public synchronized String getPlotTableItemAt(int row, int column)
    {
    	String value = "";
		String meas;
    	
    	if (0 == column)
			meas = PlotController.getInstance().getMeas(row);
    	else
    		meas = PlotController.getInstance().getPlot(row);
    	
		return meas;
    }
    
    /**
     * get list of plots
     * @return String buf
     */
    public String getPlotList()
    {
        return PlotController.getInstance().getPlotList();
    }
    
    /**
     * is plots selected
     * @return boolean
     */
    private boolean isAnyPlots()
    {
        return PlotController.getInstance().isAnyPlots();
    }

    /**
     * Adds a PropertyChangeListener to the listener list.
     * @param listener
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
    {
        getPcs().addPropertyChangeListener(listener);
    }

    /**
     * Removes a PropertyChangeListener from the listener list.
     * @param listener
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
    {
        getPcs().removePropertyChangeListener(listener);
    }
    
    /**
     * Adds a PropertyChangeListener for a specific property 
     * @param propertyName
     * @param listener
     */
    public synchronized void addPropertyChangeListener(String propertyName,PropertyChangeListener listener)
    {
        getPcs().addPropertyChangeListener(propertyName, listener);
    }
    
    /**
     * Removes a PropertyChangeListener for a specific property 
     * @param propertyName
     * @param listener
     */
    public synchronized void removePropertyChangeListener(String propertyName,PropertyChangeListener listener)
    {
        getPcs().removePropertyChangeListener(propertyName, listener);
    }
    
    /**
     * Created lazily on first use.
     */
    private final PropertyChangeSupport getPcs()
    {
        if ( null == pcs )
        {
            pcs = new PropertyChangeSupport( this );
        }
        return pcs;
    }

	/**
	 * Handles "measurementActivated", "measurementDeactivated" and "testMode" events; event names
	 * are matched exactly, and the new value is cast to String.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		String propertyName = event.getPropertyName();

		if (propertyName.equals("measurementActivated"))
		{
			String newValue = (String)event.getNewValue();
			
			if (newValue.equals("Eye Width"))
			{
			    // For the "Rx" short name only row 0 gets an eye plot; other settings fill rows 0
			    // and 1 with the same eye pair.
			    if (ModuleSettingsModel.getInstance().getTpShortName().equalsIgnoreCase("Rx")) {
			        setPlotTableItemAt("Eye Width",0,0);
	                setPlotTableItemAt("Eye Diagram",0,1);
	                
	                setPlotTableItemAt("None",1,0);
	                setPlotTableItemAt("None",1,1);
			    }
			    else
			    {
			        setPlotTableItemAt("Eye Width",0,0);
	                setPlotTableItemAt("Eye Diagram",0,1);
	                
	                setPlotTableItemAt("Eye Width",1,0);
	                setPlotTableItemAt("Eye Diagram",1,1);
			    }
			}
			else if (newValue.equals("TIE Jitter"))
			{
		        // do nothing
			}
			else if (newValue.equals("Jitter @ BER") || newValue.equals("Jitter @ 6 BER"))
			{
				// Jitter measurements own rows 2 and 3: TIE with spectrum, and jitter at BER with
				// a bathtub curve.
				setPlotTableItemAt("TIE Jitter",2,0);
				setPlotTableItemAt("Spectrum",2,1);
					
				setPlotTableItemAt("Jitter @ BER",3,0);
				setPlotTableItemAt("Bathtub Curve",3,1);
			}
            // Sent after every activation event, including ones such as "TIE Jitter" that change
            // no cell.
            PlotController.getInstance().sendConfigToMatlab();
		}
		else if (propertyName.equals("measurementDeactivated"))
		{
			String newValue = (String)event.getNewValue();
			
			// Deactivation resets both cells of each row that activation filled for that
			// measurement.
			if (newValue.equals("Eye Width"))
			{
				setPlotTableItemAt("None",0,0);
				setPlotTableItemAt("None",0,1);

				setPlotTableItemAt("None",1,0);
				setPlotTableItemAt("None",1,1);
			}
			else if (newValue.equals("Jitter @ BER") || newValue.equals("Jitter @ 6 BER"))
			{
				setPlotTableItemAt("None",2,0);
				setPlotTableItemAt("None",2,1);
					
				setPlotTableItemAt("None",3,0);
				setPlotTableItemAt("None",3,1);
			}
            PlotController.getInstance().sendConfigToMatlab();
		}
		else if (propertyName.equals("testMode"))
        {
            String newValue = (String) event.getNewValue();

            if (ModuleSettingsModel.getInstance().getTpShortName().equalsIgnoreCase("Rx"))
            {
                // no second eye plot for Rx
                setPlotTableItemAt("None", 1, 0);
                setPlotTableItemAt("None", 1, 1);
            } else
            {
                // Outside Rx, row 1 is refilled only when row 0 already shows the eye measurement.
                if ((getPlotTableItemAt(0, 0)).equals("Eye Width"))
                {
                    setPlotTableItemAt("Eye Width", 1, 0);
                    setPlotTableItemAt("Eye Diagram", 1, 1);
                }
            }
            PlotController.getInstance().sendConfigToMatlab();
        }
	}
	
    /**
     * sets plot listener state
     * @param listenerActive
     */
    public void setListenerActive(boolean listenerActive)
    {
    	try 
    	{
    		// Acting only on a change stops this model from being registered twice with either
    		// source.
    		if (listenerActive != this.listenerActive)
    		{
                SdaMeasurement sdaMeasurement = SdaMeasurement.getInstance();
                ModuleSettingsModel moduleSettings = ModuleSettingsModel.getInstance();
                // Listens to every SdaMeasurement property but only to "testMode" from the module
                // settings.
                if (listenerActive)
                {
                    sdaMeasurement.addPropertyChangeListener(this);
                    moduleSettings.addPropertyChangeListener("testMode", this);
                }
                else
                {
                    sdaMeasurement.removePropertyChangeListener(this);
                    moduleSettings.removePropertyChangeListener("testMode", this);
                }
    			// The flag is set only after registration succeeds; an exception leaves it
    			// unchanged.
    			this.listenerActive = listenerActive;
    		}
        }
        catch (Exception e) 
        {
        	e.printStackTrace();
        }
    }
    
    /**
     * is listener active
     * @return boolean 
     */
    public boolean isListenerActive()
    {
    	return this.listenerActive;
    }
    
    /**
     * The command is sent whatever plotState is, and the flag is stored afterwards.
     */
    public void setRepRendering(boolean repRenderingState)
    {
    	if (repRenderingState == true)
    		runPlotSDA("setRepRenderingOn");
    	else
    		runPlotSDA("setRepRenderingOff");
    	
    	this.repRenderingState = repRenderingState;
    }
    
    public boolean isRepRendering()
    {
    	return this.repRenderingState;
    }

    public void setDefaultProperties(Properties properties) 
    {
    	try
    	{
    		// Rep rendering defaults to "On".
    		properties.setProperty("plotRepRendering", "On");
    	}
        catch (Exception e) 
        {
        	e.printStackTrace();
        }
    }

    public void setProperties(Properties properties) 
    {
    	try
    	{
    		// Stores the flag as the string "On" or "Off".
    		properties.setProperty("plotRepRendering", (isRepRendering()) ? "On" : "Off");
    	}
        catch (Exception e) 
        {
        	e.printStackTrace();
        }
    }

    public void loadProperties(Properties properties) 
    {
        try
        {
            // A missing key makes getProperty return null, so the NullPointerException is caught
            // and printed and the flag stays as it was; any value other than "On" turns rep
            // rendering off.
            setRepRendering(properties.getProperty("plotRepRendering").equals("On"));
        }
        catch (Exception e) 
        {
        	e.printStackTrace();
        }
    }
    
    /*
     * SaveRecallIniFormatInterface methods
     */
    public String defaultSettingString()
    {
    	// no plot model settings are saved in this format
        return "";
    }

    /**
     * Plot settings come only from the Properties methods, so the reader is left untouched.
     */
    public void recallFromReader(BufferedReader reader)
    {
    	// nothing to recall
    }

    public void saveToStream(DataOutputStream stream)
    {
    	// nothing to save
    }
}
