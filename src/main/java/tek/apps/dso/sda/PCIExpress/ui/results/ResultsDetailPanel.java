package tek.apps.dso.sda.PCIExpress.ui.results;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import tek.apps.dso.sda.PCIExpress.interfaces.PCIConstants;
import tek.apps.dso.sda.PCIExpress.model.LimitsData;
import tek.apps.dso.sda.PCIExpress.model.MeasurementsLimits;
import tek.apps.dso.sda.PCIExpress.model.ModuleSettingsModel;
import tek.apps.dso.sda.PCIExpress.model.PCIExpressModule;
import tek.apps.dso.sda.PCIExpress.model.PlotController;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.apps.dso.sda.meas.CompositeAlgorithm;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.ResultsFormatModel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.ui.util.CSVFileFilter;
import tek.apps.dso.sda.ui.util.StatusPanel;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekBlueWindowControlPushButton;
import tek.swing.support.TekLabel;
import tek.swing.support.TekLabelledComboBox;
import tek.swing.support.TekLabelledComboBoxListener;
import tek.util.swing.DisplaySizeMapper;

/**
 * A panel used to display the detail results for the PCI Express application.
 */
public class ResultsDetailPanel extends JPanel implements PropertyChangeListener
{
    private TekBlueWindowControlPushButton ivjCSVButton = null;
    private TekBlueWindowControlPushButton showPlotButton = null;
    private TekBlueWindowControlPushButton ivjSummaryButton = null;
    private TekBlueWindowControlPushButton ivjWorstCaseButton = null;
    private static ResultsDetailPanel resultsDetailPanel = null;
    // Combo box used to select the time units
    private TekLabelledComboBox unitsCombo = new TekLabelledComboBox();
    private JScrollPane resultsDetailScrollPane = new JScrollPane();
    private JTable resultsDetailTable = new JTable();
    private boolean listenerActive = false;
    private Hashtable measCodes = new Hashtable();
    private DetailsResultTableModel tableModel = new DetailsResultTableModel();
    // Combo box used to select the measurement to display in the table
    private JComboBox measurementCombo = new JComboBox();
    /**
     * Displays the text - Result Details: Select Measurement
     */
    private TekLabel detailsLabel = new TekLabel();
    private static String[] columnNames =
        {"Result, Statistic", "This Acq", "All Acqs", "Lower Lim",
            "Upper Lim", "Status"};
    private static final int col_RowLabel = 0;
    private static final int col_Current = 1;
    private static final int col_AllStat = 2;
    private static final int col_Limit = 3;
    private static final int col_MaxLimit = 4;
    private static final int col_Status = 5;
    private boolean isExecutionComplete = false;
    /**
     * Placeholder for an inactive limit when both limits share one column.
     */
    private static final String BIGPAD = "      ---      ";
    /**
     * Every cell and row buffer starts from PAD, and the setLength(PADLENGTH) calls restore
     * buffers to it.
     */
    private static final String PAD = "";
    private static final int PADLENGTH = PAD.length();
    private static final String NA = "        -";
    private static final String ZERO = "0";
    private static final String ATBER = " @ BER";
    private static final String INDENT = "   ";
    private String currentCsvDirectory = PCIConstants.PCI_DATA_FOLDER;
    /**
     * The last entry is a footnote row explaining the asterisks; it is written like any other
     * label.
     */
    private static final String[] JITTER_RESULT_NAMES =
        {"Eye Opening @ BER", "Total Jitter @ BER*", INDENT + "Random **",
            INDENT + "Deterministic*", INDENT + INDENT + "Data Dependent*",
            INDENT + INDENT + "Periodic*", INDENT + INDENT + "Duty Cycle*",
            "Population", "* Pk-Pk, ** RMS"};

    /**
     * Results Detail Panel Constructor
     */
    public ResultsDetailPanel()
    {
        super();
        try
        {
            jbInit();
            initialize();
        } catch (Exception excep)
        {
            excep.printStackTrace();
        }
    }

    /**
     * Initializes the detail results table and the time units combo box.
     */
    private void initialize()
    {
        resultsDetailTable.setModel(tableModel);
        resultsDetailTable.setEnabled(false);
        resultsDetailTable.setName("PCI Detail Table");
        resultsDetailTable.getTableHeader().setResizingAllowed(false);
        resultsDetailTable.getTableHeader().setReorderingAllowed(false);
        resultsDetailTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

        // Initialize the TekLabeledComboBox.
        unitsCombo.getComboBox().addItem("Unit Interval");
        unitsCombo.getComboBox().addItem("Seconds");
        unitsCombo.getComboBox().setSelectedItem("Unit Interval");
        unitsCombo.getComboBox().addActionListener(
            new UnitsComboEventListener());

        // The model is set to the combo's default before listening, so both start out showing Unit
        // Interval.
        ResultsFormatModel.getInstance().setTimeUnitsType("Unit Interval");
        ResultsFormatModel.getInstance().addPropertyChangeListener(
            "timeUnitsType", this);

    }

    /**
     * Sets the menu label text in the status panel.
     */
    public synchronized void updateMenuLabelText()
    {
        StatusPanel.getInstance()
            .setMenuLabelText("Menu: Results->Details");
    }

    /**
     * jbInit method to initialize the components and layout.
     *
     * @exception java.lang.Exception Any exception
     */
    private void jbInit() throws java.lang.Exception
    {
        try
        {
            this.setName("ResultsDetailsPanel");
            this.setLayout(null);
            this.setSize(new java.awt.Dimension(524, 197));
            unitsCombo.setTitle("Time Units");
            unitsCombo.setName("PCI Detail Units Combo");
            unitsCombo.setToolTipText("");
            unitsCombo.setBounds(new java.awt.Rectangle(425, 145, 94, 47));
            unitsCombo
                .addTekLabelledComboBoxListener(new TekLabelledComboBoxListener()
                {
                    public void actionPerformed(EventObject evt)
                    {
                        unitsCombo_actionPerformed(evt);
                    }
                });
            resultsDetailScrollPane.setBounds(new java.awt.Rectangle(7, 38, 412,
                153));
            measurementCombo.setName("PCEMeasResultSelectionCombo");
            measurementCombo.setBounds(new java.awt.Rectangle(234, 7, 177, 20));
            measurementCombo.addItemListener(new java.awt.event.ItemListener()
            {
                public void itemStateChanged(java.awt.event.ItemEvent e)
                {
                    MeasurementCombo_itemStateChanged(e);
                }
            });
            detailsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            detailsLabel.setText("Result Details: Select Measurement");
            detailsLabel.setBounds(new java.awt.Rectangle(23, 9, 207, 17));
            this.add(getShowPlotButton(), null);
            this.add(getIvjCSVButton(), null);
            this.add(getIvjSummaryButton(), null);
            this.add(unitsCombo, null);
            this.add(resultsDetailScrollPane, null);
            this.add(measurementCombo, null);
            this.add(detailsLabel, null);
            this.add(getWorstCaseButton(), null);
            resultsDetailScrollPane.getViewport().add(resultsDetailTable, null);
            // Scaling works on the bounds already set above, so it must come after them.
            if (ScopeInfo.getScopeInfo().isXVGADisplay())
            {
                mapToXGA();
            }
        } catch (java.lang.Throwable ivjExc)
        {
            ivjExc.printStackTrace();
        }
    }

    /**
     * Return the CSVButton property value.
     *
     * @return TekBlueWindowControlPushButton
     */
    private TekBlueWindowControlPushButton getIvjCSVButton()
    {
        if (ivjCSVButton == null)
        {
            try
            {
                ivjCSVButton = new TekBlueWindowControlPushButton();
                ivjCSVButton.setName("DetailsCSVButton");
                ivjCSVButton.setBounds(new java.awt.Rectangle(445, 62, 60, 30));
                ivjCSVButton.setText("CSV Export");
                ivjCSVButton
                    .addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(java.awt.event.ActionEvent e)
                        {
                            ivjCSVButton_actionPerformed(e);
                        }
                    });
                // These bounds and this two-line text replace the ones set above.
                ivjCSVButton.setBounds(new java.awt.Rectangle(445, 54, 60, 24));
                ivjCSVButton.setText("Export", "To CSV");
            } catch (Exception ivjExc)
            {
                ivjExc.printStackTrace();
            }
        }
        return ivjCSVButton;
    }

    /**
     * Return the ShowPlotButton property value.
     *
     * @return TekBlueWindowControlPushButton
     */
    private TekBlueWindowControlPushButton getShowPlotButton()
    {
        if (showPlotButton == null)
        {
            try
            {
                showPlotButton = new TekBlueWindowControlPushButton();
                showPlotButton.setName("ShowPlotButton");
                showPlotButton.setText("Show Plot");
                showPlotButton
                    .addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(java.awt.event.ActionEvent e)
                        {
                            showPlotButton_actionPerformed(e);
                        }
                    });
                showPlotButton.setBounds(new java.awt.Rectangle(445, 22, 60,
                    24));
            } catch (Exception ivjExc)
            {
                ivjExc.printStackTrace();
            }
        }
        return showPlotButton;
    }

    /**
     * Return the SummaryButton property value.
     *
     * @return TekBlueWindowControlPushButton
     */
    private TekBlueWindowControlPushButton getIvjSummaryButton()
    {
        if (ivjSummaryButton == null)
        {
            try
            {
                ivjSummaryButton = new TekBlueWindowControlPushButton();
                ivjSummaryButton.setName("SummaryButton");
                ivjSummaryButton.setText("Summary");
                ivjSummaryButton
                    .addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(java.awt.event.ActionEvent e)
                        {
                            ivjSummaryButton_actionPerformed(e);
                        }
                    });
                ivjSummaryButton.setBounds(new java.awt.Rectangle(445, 86, 60,
                    24));
            } catch (Exception ivjExc)
            {
                ivjExc.printStackTrace();
            }
        }
        return ivjSummaryButton;
    }

    /**
     * Return the Eye Results button property value for PCI App.
     *
     * @return TekBlueWindowControlPushButton
     */
    public TekBlueWindowControlPushButton getWorstCaseButton()
    {
        if (ivjWorstCaseButton == null)
        {
            ivjWorstCaseButton = new TekBlueWindowControlPushButton();
            ivjWorstCaseButton.setName("WorstCaseButton");
            ivjWorstCaseButton.setText("Worst Case");
            ivjWorstCaseButton
                .addActionListener(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(java.awt.event.ActionEvent e)
                    {
                        ivjWorstCaseButton_actionPerformed(e);
                    }
                });
            ivjWorstCaseButton.setBounds(new java.awt.Rectangle(445, 118, 60,
                24));
            try
            {
                ivjWorstCaseButton.setText("Worst", "Case");
            } catch (Exception ex)
            {
            }
        }
        return ivjWorstCaseButton;
    }

    /**
     * get an instance of the ResultsDetailPanel class
     *
     * @return the instance of ResultsDetailPanel
     */
    public static ResultsDetailPanel getResultsDetailPanel()
    {
        if (resultsDetailPanel == null)
        {
            try
            {
                resultsDetailPanel = new ResultsDetailPanel();
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return resultsDetailPanel;
    }

    /**
     * Called when the Summary button is pressed.
     * Writes the SummaryPanel to the ApplicationSpecificJPanel and removes
     * the DetailsPanel contents.
    */
    private void ivjSummaryButton_actionPerformed(ActionEvent e)
    {
        JPanel appSpecPanel = SDAMasterPanel.getSDAMasterPanel()
            .getApplicationSpecificJPanel();
        appSpecPanel.removeAll();
        appSpecPanel.add(ResultsSummaryPanel.getResultsSummaryPanel());
        ResultsSummaryPanel.getResultsSummaryPanel()
            .updateMenuLabelText();
        SDAMasterPanel.getSDAMasterPanel()
            .setActiveAppComponent(ResultsSummaryPanel.getResultsSummaryPanel());
        appSpecPanel.repaint();
    }

    /**
     * Called when the Worst Case button is pressed.
     * Writes the EyeResultsPanel to the ApplicationSpecificJPanel and removes
     * the current contents.
     */
    private void ivjWorstCaseButton_actionPerformed(ActionEvent e)
    {
        JPanel appSpecPanel = SDAMasterPanel.getSDAMasterPanel()
            .getApplicationSpecificJPanel();
        appSpecPanel.removeAll();
        appSpecPanel.add(EyeResultsPanel.getEyeResultsPanel());
        SDAMasterPanel.getSDAMasterPanel()
            .setActiveAppComponent(EyeResultsPanel.getEyeResultsPanel());
        appSpecPanel.repaint();
    }

    /**
     * Called when the measurement selection is changed.
     */
    private void MeasurementCombo_itemStateChanged(ItemEvent evt)
    {
        // On deselection just clear the results details table; it is
        // re-populated when the new item is selected.
        if (evt.getStateChange() == ItemEvent.DESELECTED)
        {
            clearResultsDetailTable();
            updateUI();
            return;
        }

        // Process only known measurements.
        if (!(measCodes.containsKey((String) evt.getItem())))
        {
            return;
        }

        try
        {
            updateDetailResults();
        } catch (Exception ex)
        {
            System.err
                .println(getClass().getName()
                    + ".MeasurementCombo_itemStateChanged: Error in displaying the results");
            ex.printStackTrace();
        }
    }

    /**
     * Switches on/off the measurement listeners. When the panel becomes invisible, this
     * class will no longer be a measurement listener so the results details will not try to update constantly.
     *
     * @param active true if measurement listeners should be active, false otherwise.
     */
    public void setListenerActive(boolean active)
    {
        try
        {
            // Registration changes only on a real state change, so repeated calls never add this
            // panel twice to the same property.
            if (active != listenerActive)
            {
                SdaMeasurement sdaMeas = SdaMeasurement.getInstance();
                CompositeAlgorithm comp = CompositeAlgorithm.getInstance();
                if (active)
                {
                    sdaMeas.addPropertyChangeListener("measurementActivated",
                        this);
                    sdaMeas.addPropertyChangeListener(
                        "measurementDeactivated", this);
                    comp.addPropertyChangeListener("allExecuteComplete", this);
                    comp.addPropertyChangeListener("reset", this);
                } else
                {
                    sdaMeas.removePropertyChangeListener("measurementActivated",
                        this);
                    sdaMeas.removePropertyChangeListener(
                        "measurementDeactivated", this);
                    comp.removePropertyChangeListener("allExecuteComplete",
                        this);
                    comp.removePropertyChangeListener("reset", this);

                }
                listenerActive = active;
            }
        } catch (Exception excep)
        {
            excep.printStackTrace();
        }
    }

    /**
     * Getter for listenerActive variable.
     *
     * @return boolean listener active
     */
    public boolean isListenerActive()
    {
        return listenerActive;
    }

    /**
     * This event handler handles the propertyChange generated when a measurement is turned on or off
     * @param evt The PropertyChangeEvent object that specifies details including which Module or Measurement caused the event and what it was.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        try
        {
            if (null == evt)
            {
                return;
            }

            // if this is the swing event thread process the event
            // otherwise send it to the event thread & return 
            final PropertyChangeEvent thisEvt = evt;
            // Measurement and model events can arrive on other threads. The table is only touched
            // on the event thread, so off-thread events are queued with invokeLater, and the event
            // is captured final for that.
            if (SwingUtilities.isEventDispatchThread())
            {
                processPropertyEvent(thisEvt);
            } else
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        processPropertyEvent(thisEvt);
                    }
                });

                Thread.yield();
            }
        } catch (Exception e)
        {
            System.out.println(getClass().getName() + ".propertyChange:");
        }
    }

    /**
     * This event handler handles the propertyChange generated when a measurement is turned on or off
     * @param evt The PropertyChangeEvent object that specifies details including which Module or Measurement caused the event and what it was.
     */
    private void processPropertyEvent(PropertyChangeEvent evt)
    {
        try
        {
            if (null == evt)
            {
                return;
            }

            if (null == evt.getPropertyName())
            {
                return;
            }

            // Determine which property changed and handle accordingly.
            String propName = evt.getPropertyName();
            if (propName.equals("measurementActivated"))
            {
                // Get name of selected measurement
				String measName = (String)evt.getNewValue();
				// Map the measurement name
				SdaAlgorithm selected = (SdaAlgorithm) SdaMeasurement
					.getInstance().getAlgorithmNamed(
						measName);
				String selectedMeas = selected.getDisplayName();
                if (!measCodes.containsKey(selectedMeas))
                {
                    measurementCombo.addItem(selectedMeas);
                    measurementCombo.setEnabled(true);
                    // Selecting the new item fires itemStateChanged before the name is put into
                    // measCodes, so that handler ignores it. The explicit updateDetailResults
                    // below is what fills the table for a newly activated measurement.
                    measurementCombo.setSelectedIndex(measurementCombo
                        .getItemCount() - 1);

                    measCodes.put(selectedMeas, measName);
                    isExecutionComplete = false;
                    updateDetailResults();
                }
            } else if (propName.equals("measurementDeactivated"))
            {
                // Get the measurement name from the event's new value
				String measName = (String)evt.getNewValue();
				SdaAlgorithm selectedAlgorithm = (SdaAlgorithm) SdaMeasurement
					.getInstance().getAlgorithmNamed(
						measName);
				String selectedMeas = selectedAlgorithm.getDisplayName();

                // Update the detail display
                if (measCodes.containsKey(selectedMeas))
                {
                    // Removing the selected item fires a deselect, which clears the table, and
                    // then a select of another item that is still in measCodes. The removed name
                    // stays in measCodes until the next line, so the item handler treats the new
                    // selection as known.
                    measurementCombo.removeItem(selectedMeas);
                    if (0 == measurementCombo.getItemCount())
                    {
                        measurementCombo.setEnabled(false);
                    }
                    measCodes.remove(selectedMeas);
                    updateDetailResults();
                }
            } else if (propName.equals("allExecuteComplete"))
            {
                try
                {
                    isExecutionComplete = true;
                    updateDetailResults();
                } catch (Exception ex)
                {
                    System.err.println(getClass().getName()
                        + ".processPropertyEvent: Error in displaying "
                        + "the results");
                    ex.printStackTrace();
                }
            } else if (propName.equals("reset"))
            {
                updateDetailResults();
            } else if (propName.equals("timeUnitsType"))
            {
                // Update the state.
                String tmStr = (String) evt.getNewValue();
                // Setting the combo to a different value fires UnitsComboEventListener, which
                // writes the same value back to the model with this listener detached.
                unitsCombo.getComboBox().setSelectedItem(tmStr);
                // Update the display.
                updateDetailResults();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * update the results details tables with results for the selected test
     */
    private void updateDetailResults()
    {
        String selectedMeasName =
            (String) measurementCombo.getSelectedItem();
        // No selection, for example after the last measurement is deactivated, leaves an empty
        // table.
        if (null == selectedMeasName)
        {
            clearResultsDetailTable();
            updateUI();
            return;
        }

        // Get ResultsInterface Object for the selected measurement.
        SdaAlgorithm selectedAlg =
            (SdaAlgorithm) SdaMeasurement.getInstance()
                .getAlgorithmByDisplayName(selectedMeasName);
        if (null == selectedAlg)
        {
            clearResultsDetailTable();
            updateUI();
            return;
        }

        ResultsInterface resultsObj =
            (ResultsInterface) selectedAlg.getResults();

        ResultsFormatModel.getInstance().init();

        // Clear the table before refilling it.
        clearResultsDetailTable();

        // Update the names of the stat results rows and corresponding limits
        // columns.
        updateTableStatNamesAndLimits(resultsObj);

        // Now update the table for the results.
        // If this is a reset result, leave the stats empty with 0 for
        // population.  If not, fill with actual results.
        if (resultsObj.isReset())
        {
            updateTableForZeroPop(resultsObj);
        } else
        {
            updateTableStatsAndStatus(resultsObj);
        }

        // Update table col widths, re-do layout and re-paint to reflect.
        updateColWidths(resultsDetailTable);
        validate();
        repaint();

    } // updateDetailResults

    /**
     * Update the name and pass-fail limits columns of the results details table
     * to correspond to the selected ResultsInterface object.
     */
    private void updateTableStatNamesAndLimits(ResultsInterface resultsObj)
    {
        // Update the table for the information about stats and limits.
        //
        //     0          1       2        3           4       5
        // Result,       This    All      Lower       Upper   Status
        // Statistic     Acq     Acqs     Lim         Lim     

        // get the appropriate limits data for this test point and measurement
        String tP = ModuleSettingsModel.getInstance().getTestPoint();
        String measName =
            resultsObj.getParent().getDisplayName();
        // The limits key is the test point immediately followed by the measurement display name,
        // with no separator.
        String testPtMeas = tP + measName;

        // Get the stat names for this acq and num stats displayed.
        String[] allStatNames = resultsObj.getAllNames();
        String[] currStatNames = null;
        int numAllStats = 0;
        // When the current stats match the all stats, numCurrStats stays -1 and pos stays -1. The
        // loop then produces only the STATS rows with no merging.
        int numCurrStats = -1;
        int pos = -1;

        // The jitter measurements use their own fixed row labels.

        if (resultsObj.isAllResultsActive())
        {
            numAllStats = ResultsInterface.STATS.length;
        }

        ResultsFormatModel resultsFormatModel = ResultsFormatModel.getInstance();

        if (!resultsObj.isCurrentStats())
        {
            // This is the optional second batch of results following
            // the StatResults, if active.
            if (resultsObj.getParent().getName().equalsIgnoreCase(
                "Jitter @ BER")
                || resultsObj.getParent().getName().equalsIgnoreCase(
                    "Jitter @ 6 BER")
                || resultsObj.getParent().getName().equalsIgnoreCase(
                    "Jitter @ 12 BER"))
            {
                // Jitter rows take their labels only from the fixed list, so numAllStats is
                // cleared. Its nine labels, including the footnote row, fit within the twelve-row
                // table.
                currStatNames = JITTER_RESULT_NAMES;
                numAllStats = 0;
            } else
            {
                currStatNames = resultsObj.getCurrentNames();
            }

            // The names only, not the values.
            numCurrStats = currStatNames.length;

            // This arrangement has the mean measurement followed by
            // the population measurements from the current acq.
            // Find the "Mean" stat in the all measurements array.
            pos = resultsObj.getIndexOfStatNamed("Mean");
        }

        String units = resultsObj.getUnits();
        LimitsData limitsData = LimitsData.getLimitsData();

        int row = 0;
        int i = 0;
        int j = 0;

        // This is a template string for the Name column of the table.
        // initialize the string buffer for name col to a single space.

        StringBuffer rowLabel = new StringBuffer(" ");
        // This is a template string for the lower limit column of the table.
        //  empty Lower Lim col.
        StringBuffer lowerLim = new StringBuffer(PAD);
        //  empty Upper Lim col.
        StringBuffer upperLim = new StringBuffer(PAD);

        // On each row we combine the stat name and the limits if any.
        // The all stats rows come first, followed by any remaining
        // current stat names.
        while (i < numAllStats || j < numCurrStats)
        {
            if (i < numAllStats)
            {
                String statName = allStatNames[i];
                // Without matching current stats, the first current name is merged into the Mean
                // row label, giving " <first current name>, Mean". The remaining current names
                // follow as rows after the stats.
                if (i == pos && j < numCurrStats)
                {
                    // Put the name of the current results batch in front
                    // of the mean.
                    rowLabel.append(currStatNames[j]).append(",").append(" ");
                    j++;

                }
                rowLabel.append(statName);

                // row labels and limits here.  lowerLim limits col and
                // upper lim col template strings.
                MeasurementsLimits measuresLimit =
                    (MeasurementsLimits) limitsData.getLimitsForMeasStat(
                        testPtMeas, statName);
                if (null != measuresLimit)
                {
                    // With a separate upper limit column, fill each limit
                    // column; otherwise both limits go into the lower
                    // limit column.
                    if (6 == tableModel.getColumnCount())
                    {
                        if (measuresLimit.isLowerActive())
                        {
                            lowerLim
                                .append(resultsFormatModel
                                    .getCellStrForDouble(measuresLimit
                                        .getLower(), units));
                        }
                        if (measuresLimit.isUpperActive())
                        {
                            upperLim
                                .append(resultsFormatModel
                                    .getCellStrForDouble(measuresLimit
                                        .getUpper(), units));
                        }

                    } else
                    {
                        if (measuresLimit.isLowerActive())
                        {
                            lowerLim
                                .append(resultsFormatModel
                                    .getCellStrForDouble(measuresLimit
                                        .getLower(), units));
                        }
                        // if lower lim is not active, fill with BIGPAD.
                        // This keeps the columns aligned.
                        else if (measuresLimit.isUpperActive())
                        {
                            // BIGPAD holds the place of an absent lower limit so the
                            // comma-separated limits line up from row to row.
                            lowerLim.append(BIGPAD);

                            // Pad more for UI units string to alignment cols.
                            if (units.equalsIgnoreCase("s")
                                && ResultsFormatModel.getInstance().isUnitsUI())
                            {
                                lowerLim.append(" ").append(" ");
                            }
                        }

                        // Keep the columns aligned.
                        lowerLim.append(",").append(" ");

                        if (measuresLimit.isUpperActive())
                        {
                            lowerLim
                                .append(resultsFormatModel
                                    .getCellStrForDouble(measuresLimit
                                        .getUpper(), units));
                        }
                        // if upper lim is not active, fill with BIGPAD.
                        else if (measuresLimit.isLowerActive())
                        {
                            lowerLim.append(BIGPAD);
                        }
                    }
                }
                // increment counter into all stat names and results.
                i++;
            }
            // Remaining current stat names after the all stats rows.
            else
            {
                rowLabel.append(currStatNames[j]);
                // for mask hits put in a limit of 0.
                if (currStatNames[j].equalsIgnoreCase("Mask Hits"))
                {
                    if (6 == tableModel.getColumnCount())
                    {
                        upperLim.append(" ").append(ZERO);
                    } else
                    {
                        lowerLim.append(BIGPAD).append(", ").append(ZERO);
                    }
                }
                j++;
            }
            // Now fill in the name and limit columns of the table for
            // this row.
            tableModel.setValueAt(rowLabel.toString(), row,
                ResultsDetailPanel.col_RowLabel);

            tableModel.setValueAt(lowerLim.toString(), row,
                col_Limit);

            // If there is a separate upper limit column, set it.
            if (6 == tableModel.getColumnCount())
            {
                tableModel.setValueAt(upperLim.toString(), row,
                    col_MaxLimit);
            }

            // Reset the name template string to one space char
            // for the next pass through.
            rowLabel.setLength(" ".length());

            // Reset the lengths for next batch of limits and results.
            lowerLim.setLength(PADLENGTH);
            upperLim.setLength(PADLENGTH);

            row++;

        } // while loop	    
    }

    /**
     * Update the current and all captures stats columns of
     * the results details table for a measurement which has been reset.
     * The current and all cols are emptied and the population
     * cells are filled in with 0.
     */
    private void updateTableForZeroPop(ResultsInterface resultsObj)
    {
        // If no "Population" stat exists the index is -1, and the guarded setValueAt ignores the
        // writes below.
        int populationRow = resultsObj.getIndexOfStatNamed("Population");

        // Set cols 1 and 2 (current and all captures) of the
        // table to empty.
        for (int i = 0; i < tableModel.getRowCount(); i++)
        {
            tableModel.setValueAt(PAD, i, col_Current);
            tableModel.setValueAt(PAD, i, col_AllStat);
        }
        // Place 0's in Population row, current stats and all captures,
        // if there is a need to do so.
        if (resultsObj.isCurrentStats())
        {
            // Set the current stats table cell.
            tableModel.setValueAt(ZERO, populationRow, col_Current);
        }

        if (resultsObj.isAllResultsActive())
        {
            // Set the all stats table cell.
            tableModel.setValueAt(ZERO, populationRow, col_AllStat);
        }
    }

    /**
     * Update the current and all captures stats columns and the status
     * column of the results details table with the measurement results.
     */
    private void updateTableStatsAndStatus(ResultsInterface resultsObj)
    {

        resultsObj.getParent().getName();
        if (resultsObj.getParent().getName().equalsIgnoreCase(
            "Jitter @ BER")
            || resultsObj.getParent().getName().equalsIgnoreCase(
                "Jitter @ 6 BER")
            || resultsObj.getParent().getName().equalsIgnoreCase(
                "Jitter @ 12 BER"))
        {
            // Jitter measurements have their own layout.
            updateTableStatsAndStatusForJitter(resultsObj);
        } else
        {
            // For all result objects other than jitter. Update the current
            // and all stats and status table columns, including the rows
            // for mask hits in the case of mask measurements.
            // Get the appropriate limits data for this test pt and meas.
            String tP = ModuleSettingsModel.getInstance().getTestPoint();
            String pluggableMeasName =
                resultsObj.getParent().getDisplayName();

            String testPtMeas = tP + pluggableMeasName;

            // Get the stat names and the number of stat names.
            String[] allStatNames = resultsObj.getAllNames();

            // Get the all stats and current results objs.
            Object[] allResults = resultsObj.getAllResults();
            Object[] currResults = resultsObj.getCurrentResults();

            int row = 0;

            // Get the results format model instance for formating the value
            // strings.
            ResultsFormatModel resultsFormatModel = ResultsFormatModel.getInstance();

            int pos = -1;

            // Without current stats, the first current result is shown
            // on the Mean row.
            if (!resultsObj.isCurrentStats())
            {
                pos = resultsObj.getIndexOfStatNamed("Mean");
            }

            String units = resultsObj.getUnits();
            LimitsData limitsData = LimitsData.getLimitsData();
            // Set up StringBuffers for 
            //      - Current stat cell, 
            //      - all capture stat table cell, and the
            //      - status cell.
            StringBuffer currStatDisplay = new StringBuffer(PAD);
            StringBuffer allStatDisplay = new StringBuffer(PAD);
            StringBuffer lowerUpperLimStatus = new StringBuffer(PAD);

            // Fill in the table with all measurement stat results in
            // the order the stat names follow.
            int numAllStats = 0;
            if (resultsObj.isAllResultsActive())
            {
                numAllStats = ResultsInterface.STATS.length;
            }

            int i = 0;
            while (i < numAllStats)
            {
                if (!resultsObj.isCurrentStats())
                {
                    if (i == pos)
                    {
                        // The mean row shows the first current result.
                        currStatDisplay.append(resultsFormatModel
                            .getCellStrForObject(currResults[0], units));
                    } else
                    {
                        currStatDisplay.append(NA);
                    }
                } else
                {
                    // The current results have the same stats.
                    currStatDisplay.append(resultsFormatModel
                        .getCellStrForObject(currResults[i], units));
                }

                // Put the value in the all stats value col.
                allStatDisplay.append(resultsFormatModel.getCellStrForObject(
                    allResults[i], units));

                MeasurementsLimits measuresLimit =
                    (MeasurementsLimits) limitsData.getLimitsForMeasStat(
                        testPtMeas, allStatNames[i]);

                if (null != measuresLimit)
                {
                    // Limits are only applied to the all-captures value, which must be a Double. A
                    // value equal to a limit passes; only a strict excess fails. A stat with no
                    // limits leaves the status cell empty.
                    double value = ((Double) allResults[i]).doubleValue();
                    String status = "PASS";
                    if (measuresLimit.isLowerActive()
                        && value < measuresLimit.getLower())
                    {
                        status = "FAIL";
                    }
                    if (measuresLimit.isUpperActive()
                        && value > measuresLimit.getUpper())
                    {
                        status = "FAIL";
                    }

                    lowerUpperLimStatus.append(" ").append(status);
                }
                tableModel.setValueAt(currStatDisplay
                    .toString(), row, col_Current);
                tableModel.setValueAt(allStatDisplay.toString(),
                    row, col_AllStat);
                tableModel
                    .setValueAt(lowerUpperLimStatus.toString(),
                        row, col_Status);

                currStatDisplay.setLength(PADLENGTH);
                allStatDisplay.setLength(PADLENGTH);
                lowerUpperLimStatus.setLength(PADLENGTH);

                row++;
                i++;
            }
            // The next section displays the remaining current results
            // following the stat results, such as the mask results.
            if (!resultsObj.isCurrentStats()
                && (!resultsObj.isAllResultsActive() || 1 < resultsObj.getCurrentNames().length))
            {
                // The first current result is already on the mean row
                // if there are all captures results, so skip it.
                int n = 0;
                if (resultsObj.isAllResultsActive())
                {
                    // With all-captures stats active, index 0 was already shown on the Mean row.
                    n = 1;
                }
                int numCurrStats = resultsObj.getCurrentNames().length;
                String[] currNames = resultsObj.getCurrentNames();
                for (i = n; i < numCurrStats; i++)
                {
                    if (currNames[i].startsWith("Mask"))
                    {
                        // Mask values are shown only if UIs were counted.
                        if (0 < ((Double) resultsObj
                            .getCurrentResult("Mask UI Count")).intValue())
                        {
                            currStatDisplay.append(resultsFormatModel
                                .getCellStrForInt((((Double) currResults[i])
                                    .intValue())));
                        }
                    } else
                    {
                        currStatDisplay.append(resultsFormatModel
                            .getCellStrForObject(currResults[i], units));
                    }
                    tableModel
                        .setValueAt(currStatDisplay.toString(),
                            row, col_Current);
                    currStatDisplay.setLength(PADLENGTH);
                    // Set the corresponding indexed cell of the all
                    // stats col to the NA string.
                    tableModel
                        .setValueAt(NA, row, col_AllStat);
                    tableModel.setValueAt(PAD,
                        row, col_Status);
                    // Increment the row for each pass through.
                    row++;
                }
            }

            // the total number of stats
            numAllStats = 0;
            if (resultsObj.isAllResultsActive())
            {
                numAllStats = ResultsInterface.STATS.length;
            }

            if (resultsObj.isAllResultsActive()
                && numAllStats < resultsObj.getAllNames().length)
            {
                // Fill in the remaining all captures results following
                // the stats.
                int currRow = numAllStats;
                int j = numAllStats;
                int numAllNames = resultsObj.getAllNames().length;
                while (j < numAllNames)
                {
                    if (allStatNames[j].startsWith("Mask"))
                    {
                        // Mask values are shown only if UIs were counted.
                        if (0 < ((Double) resultsObj
                            .getCurrentResult("Mask UI Count")).intValue())
                        {
                            allStatDisplay
                                .append(resultsFormatModel
                                    .getCellStrForInt((((Double) allResults[j])
                                        .intValue())));

                            // Mask hits pass only with zero hits.
                            if (allStatNames[j]
                                .equalsIgnoreCase("Mask Hits"))
                            {
                                // Mask Hits passes only at exactly zero hits, matching the limit
                                // of 0 written for it in the name and limit columns.
                                if (0 == ((Double) allResults[j])
                                    .intValue())
                                {
                                    lowerUpperLimStatus.append(" ")
                                        .append("PASS");
                                } else
                                {
                                    lowerUpperLimStatus.append(" ")
                                        .append("FAIL");
                                }
                            }
                        } // if

                    } else
                    {
                        // Non-mask extra all-captures results are shown as integers, so any
                        // fractional part is dropped.
                        allStatDisplay
                            .append(resultsFormatModel
                                .getCellStrForInt((((Double) allResults[j])
                                    .intValue())));
                    }
                    tableModel.setValueAt(
                        allStatDisplay.toString(), currRow,
                        col_AllStat);
                    tableModel.setValueAt(
                        lowerUpperLimStatus.toString(), currRow,
                        col_Status);

                    allStatDisplay.setLength(PADLENGTH);
                    lowerUpperLimStatus.setLength(PADLENGTH);

                    currRow++;
                    j++;
                }
            }
        }
    }

    /**
     * Updates the current, all captures and status columns of the
     * results details table for the jitter measurements.
     */
    private void updateTableStatsAndStatusForJitter(
        ResultsInterface resultsObj)
    {
        try
        {
            String tP = ModuleSettingsModel.getInstance().getTestPoint();
            String pluggableMeasName =
                resultsObj.getParent().getDisplayName();

            // get the limits data reference for each stat..
            // loop thru and fill the display with the results and status.
            String testPtMeas = tP + pluggableMeasName;

            // Get the stat names and the number of stat names.
            String[] allStatNames = resultsObj.getAllNames();

            // Get the all stats and current results objects and arrays.
            Object[] allResults = resultsObj.getAllResults();
            Object[] currResults = resultsObj.getCurrentResults();
            ResultsFormatModel resultsFormatModel = ResultsFormatModel.getInstance();
            int pos = -1;
            if (!resultsObj.isCurrentStats())
            {
                pos = resultsObj.getIndexOfStatNamed("Mean");
            }
            String units = resultsObj.getUnits();
            LimitsData limitsData = LimitsData.getLimitsData();
            // Set up StringBuffers for 
            //      - Current stat cell, 
            //      - all capture stat table cell, and the
            //      - status cell.
            StringBuffer currStatDisplay = new StringBuffer(PAD);
            StringBuffer allStatDisplay = new StringBuffer(PAD);
            StringBuffer lowerUpperLimStatus = new StringBuffer(PAD);
            // Fill in the table with one row per current result.
            int i = 0;
            int row = 0;
            // Jitter writes one row per current result, using the same index into allResults and
            // allStatNames. The index 0 to n-1 of currResults therefore must also be valid in
            // those arrays.
            int numAllStats = currResults.length;
            for (i = 0; i < numAllStats; i++)
            {
                currStatDisplay.append(resultsFormatModel
                    .getCellStrForObject(currResults[i], units));
                allStatDisplay.append(resultsFormatModel
                    .getCellStrForObject(allResults[i], units));
                MeasurementsLimits measuresLimit =
                    (MeasurementsLimits) limitsData.getLimitsForMeasStat(testPtMeas, allStatNames[i]);
                if (null != measuresLimit)
                {
                    double value = ((Double) allResults[i]).doubleValue();
                    String status = "PASS";
                    if (measuresLimit.isLowerActive()
                        && value < measuresLimit.getLower())
                    {
                        status = "FAIL";
                    }
                    if (measuresLimit.isUpperActive()
                        && value > measuresLimit.getUpper())
                    {
                        status = "FAIL";
                    }

                    lowerUpperLimStatus.append(" ").append(status);
                }
                tableModel.setValueAt(currStatDisplay
                    .toString(), row, col_Current);
                tableModel.setValueAt(allStatDisplay.toString(),
                    row, col_AllStat);
                tableModel
                    .setValueAt(lowerUpperLimStatus.toString(),
                        row, col_Status);
                currStatDisplay.setLength(PADLENGTH);
                allStatDisplay.setLength(PADLENGTH);
                lowerUpperLimStatus.setLength(PADLENGTH);
                row++;
            }
            // Now put the population, the last all captures result,
            // into the all captures column.
            allStatDisplay.setLength(PADLENGTH);
            // The last all-captures entry is cast to Long and printed without units in the row
            // just after the per-result rows. If it is not a Long, the catch below leaves the
            // table partly filled.
            allStatDisplay
                .append(resultsFormatModel
                    .getCellStrForObject((Long) allResults[allResults.length - 1], ""));
            tableModel
                .setValueAt(allStatDisplay.toString(), row,
                    col_AllStat);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Called when CSV button is pressed.
     */
    private void ivjCSVButton_actionPerformed(ActionEvent e)
    {
        try
        {
            // Save the measurement combo box selection to return program
            // to the same display after saving to Csv.
            String measSelStr =
                (String) measurementCombo.getSelectedItem();
            JFileChooser chooser = new JFileChooser();
            chooser.setFileFilter(new CSVFileFilter());
            chooser.setAcceptAllFileFilterUsed(true);
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            chooser.setCurrentDirectory(new File(currentCsvDirectory));
            chooser.setSelectedFile(new File(currentCsvDirectory
                + Constants.SEPARATOR + "PCIExpressMeasDetails"
                + ".csv"));

            if (chooser.showSaveDialog(this) == JFileChooser.CANCEL_OPTION)
            {
                return;
            }

            try
            {
                // open file for writing
                File file = chooser.getSelectedFile();
                String fName = chooser.getSelectedFile().getAbsolutePath();

                // If no .csv has been added, add it.
                if (!fName.toLowerCase().endsWith(".csv"))
                {
                    fName = fName + ".csv";
                    file = new File(fName);
                }

                // Check if file to be overwritten.
                boolean okToWrite = true;
                if (file.exists())
                {
                    int rc =
                        JOptionPane.showConfirmDialog(this,
                            "Do you want to replace file " + file.getName()
                                + "?", "RT-Eye Warning",
                            JOptionPane.OK_CANCEL_OPTION);
                    if (rc != JOptionPane.OK_OPTION)
                    {
                        okToWrite = false;
                    }
                }

                // write rslt details to file with measurement names shown
                // preceding the data, for each measurement
                if (okToWrite)
                {
                    // FileWriter replaces any existing file; it is closed in the finally block
                    // even if writing fails part-way.
                    PrintWriter pw =
                        new PrintWriter(new BufferedWriter(new FileWriter(
                            fName)));

                    try
                    {
                        // get active measurements
                        Iterator activeMeas =
                            SdaMeasurement.getInstance()
                                .getActiveAlgorithms().iterator();
                        SdaAlgorithm alg = null;
                        String algStr = "";
                        while (activeMeas.hasNext())
                        {
                            alg = (SdaAlgorithm) activeMeas.next();

                            // Change combo box to the measurement displayed
                            // so table will display on GUI.
                            measurementCombo.setSelectedItem(alg
                                .getDisplayName());

                            // display name without ':' characters
                            algStr =
                                alg.getDisplayName().replace(':', ' ');
                            // measurement name and date line
                            pw
                                .println(algStr + ","
                                    + (new Date()).toString() + ",");

                            // write the column headers
                            for (int j = 0; j < tableModel
                                .getColumnCount(); j++)
                            {
                                pw
                                    .print("\"" + tableModel.getColumnName(j)
                                        + "\",");
                            }
                            pw.println();

                            // Write each row; the first row with an empty
                            // name ends the table for this measurement.
                            boolean endOfTable = false;
                            for (int k = 0; k < tableModel
                                .getRowCount(); k++)
                            {
                                for (int l = 0; l < tableModel
                                    .getColumnCount(); l++)
                                {// if null or empty string on first cell,
                                    // stop writing rows.
                                    if (0 == l
                                        && (null == tableModel.getValueAt(k,
                                            l) || PAD.equals(((String) tableModel
                                            .getValueAt(k, l)).trim())))
                                    {
                                        endOfTable = true;
                                        break;
                                    } else if (null == tableModel
                                        .getValueAt(k, l)
                                        || PAD.equals(((String) tableModel
                                            .getValueAt(k, l)).trim()))
                                    {
                                        pw.print(",");
                                    } else
                                    {
                                        pw.print("\""
                                            + tableModel.getValueAt(k, l)
                                                .toString() + "\",");
                                    }
                                }
                                // Stop at the first row with an empty name.
                                if (endOfTable)
                                {
                                    break;
                                }
                                pw.println();
                            }
                            // write an empty line
                            pw.println();
                        }

                        // now that all done, reset the measurement combo box
                        // to what was there before the csv export.
                        measurementCombo.setSelectedItem(measSelStr);

                        // update current directory
                        currentCsvDirectory =
                            chooser.getCurrentDirectory().getAbsolutePath();

                    } catch (Exception ex)
                    {
                        ex.printStackTrace();
                    } finally
                    {
                        pw.flush();
                        pw.close();
                    }
                }
            } catch (Exception ex)
            {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this, "Error in saving file: "
                    + chooser.getSelectedFile().toString(), "Error",
                    JOptionPane.ERROR_MESSAGE);
            }
        } catch (Exception excep)
        {
            excep.printStackTrace();
        }
    }

    /**
     * clear the results details table
     */
    private void clearResultsDetailTable()
    {
        for (int i = 0; i < tableModel.getRowCount(); i++)
        {
            for (int j = 0; j < tableModel.getColumnCount(); j++)
            {
                tableModel.setValueAt("", i, j);
            }
        }
    } // end clearResultsDetailTable

    /**
     * Called when the event from units combo box occurs.
     * Updates the detail results.
     */
    private void unitsCombo_actionPerformed(EventObject evt)
    {
        updateDetailResults();
    }

    /**
     * Turns the plots off, sends the plot configuration to matlab and
     * turns the plots on again.
     */
    private void showPlotButton_actionPerformed(ActionEvent e)
    {
        // Plots are switched off while the configuration is sent and switched back on afterwards.
        PCIExpressModule.getInstance().getPlotInterface().setPlotsState(
            "Off");
        PlotController.getInstance().sendConfigToMatlab();
        PCIExpressModule.getInstance().getPlotInterface().setPlotsState(
            "On");
    }

    private class UnitsComboEventListener implements ActionListener
    {
        public UnitsComboEventListener()
        {
        }

        public void actionPerformed(ActionEvent event)
        {
            // Handle only events from the units combo.
            if (event.getSource().equals(unitsCombo.getComboBox()))
            {
                // Get the selected type from the Units combo box.
                String selectedType =
                    (String) unitsCombo.getComboBox().getSelectedItem();
                ResultsFormatModel resultsFormatModel =
                    ResultsFormatModel.getInstance();
                // Turn off the property listener, so don't keep updating.
                resultsFormatModel.removePropertyChangeListener(
                    "timeUnitsType", ResultsDetailPanel.this);

                // Update the current state with the new time units type.
                resultsFormatModel.setTimeUnitsType(selectedType);

                // Turn on back the property listener.
                resultsFormatModel.addPropertyChangeListener(
                    "timeUnitsType", ResultsDetailPanel.this);

                // Update the display with the new time units type.
                updateDetailResults();
            }
        }
    }

    /**
     * Inner class for the details table. 
     */
    private class DetailsResultTableModel extends javax.swing.table.DefaultTableModel
    {
        /**
         * The table always has twelve rows, whatever the measurement reports; rows past the
         * twelfth are never stored and so are never shown or exported.
         */
        final int NO_OF_ROWS = 12;
        final int NO_OF_COLS = columnNames.length;
        Object[][] data = new Object[NO_OF_ROWS][NO_OF_COLS];

        public DetailsResultTableModel()
        {
            super();
        }

        /** 
         * Gets the number of columns
         */
        public int getColumnCount()
        {
            return NO_OF_COLS;
        }

        /**
         * Gets the number of rows
         */
        public int getRowCount()
        {
            return NO_OF_ROWS;
        }

        /**
         * returns the specifed column header name
         */
        public String getColumnName(int col)
        {
            return columnNames[col];
        }

        /**
         * Gets the value at the given position.
         */
        public Object getValueAt(int row, int col)
        {
            return data[row][col];
        }

        /**
         * Sets the value at the specified position.
         */
        public void setValueAt(Object aValue, int row, int col)
        {
            // Writes outside the twelve-by-six grid are silently dropped. This is what makes a
            // population index of -1, or more stats than rows, harmless here rather than an
            // exception.
            if ((NO_OF_ROWS > row) && (-1 < row) && (NO_OF_COLS > col)
                && (-1 < col))
            {
                data[row][col] = aValue;

            }

        }

    }

    /** 
     * Determine the width of each column from name and values. 
     * 
     * @param table The table.
     */
    private void updateColWidths(javax.swing.JTable table)
    {
        final int LIMITSCOLMIN = 75;
        TableColumn tableColumn = null;
        int newWidth = LIMITSCOLMIN;
        // Go from the last column back to 1st and set the width for each col.
        for (int i = columnNames.length - 1; i > -1; i--)
        {
            tableColumn = table.getColumn(columnNames[i]);
            newWidth = getPreferredWidthForColumn(table, tableColumn);
            tableColumn.setPreferredWidth(newWidth);
            // Also set the current column width.
            tableColumn.setWidth(newWidth);
        }
    }

    /** 
     * Determine the maximum width of the column from name and values. 
     * 
     * @param table The table.
     * @param col The column.
     */
    public int getPreferredWidthForColumn(javax.swing.JTable table, TableColumn col)
    {

        // Determine the header width
        int headerWidth = columnHeaderWidth(table, col);

        // Determine the width of the widest data
        int dataWidth = widestCellInColumn(table, col);
        // Return the larger of these
        return headerWidth > dataWidth ? headerWidth : dataWidth;
    }

    /** 
     * Find the preferred column header with from the header renderer.
     * 
     * @param table The table.
     * @param col The column.
     */
    private int columnHeaderWidth(javax.swing.JTable table, TableColumn col)
    {
        final int NEWWIDTHMIN = 75;
        int width = NEWWIDTHMIN;
        try
        {
            TableCellRenderer renderer = col.getHeaderRenderer();
            if (null == renderer)
            {
                renderer = table.getTableHeader().getDefaultRenderer();
            }
            if (null != renderer)
            {
                Component comp =
                    renderer.getTableCellRendererComponent(table,
                        col.getHeaderValue(), false, false, 0, 0);

                // Get the preferred size, and add four pixels for good measure
                width = comp.getPreferredSize().width + 4;
            } else
            {
                System.err
                    .println("columnHeaderWidth: col renderer is null");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return width;

    }

    /** 
     * Find the maximum width of the column from values. 
     * 
     * @param table The table.
     * @param col The column.
     */
    private int widestCellInColumn(javax.swing.JTable table, TableColumn col)
    {
        final int WIDTHMIN = 50;
        int width = WIDTHMIN;
        try
        {
            // Find the column index
            int columnIndex = col.getModelIndex();
            int curWidth = 0;
            // Check all rows for width, keep the widest.
            for (int row = 0; row < table.getRowCount(); ++row)
            {
                TableCellRenderer renderer =
                    table.getCellRenderer(row, columnIndex);
                Component comp =
                    renderer.getTableCellRendererComponent(table, table
                        .getValueAt(row, columnIndex), false, false, row,
                        columnIndex);
                curWidth = comp.getPreferredSize().width;
                // Only the widest of the twelve rows counts, and never less than 50.
                width = curWidth > width ? curWidth : width;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return width;
    }

    /**
     * Disables the CSV export and show plot buttons while a sequence
     * is in progress.
     */
    public void disableDuringSequencing()
    {
        ivjCSVButton.setEnabled(false);
        showPlotButton.setEnabled(false);

    }

    /**
     * Re-enables the CSV export and show plot buttons after sequencing.
     */
    public void enableAfterSequencing()
    {
        ivjCSVButton.setEnabled(true);
        showPlotButton.setEnabled(true);

    }

    /**
     * Maps the component bounds from VGA to XGA display size.
     */
    private void mapToXGA()
    {
        DisplaySizeMapper dMapper =
            DisplaySizeMapper.getDisplaySizeMapper();
        dMapper.mapPanelBoundsVGAToXGA(this);
        dMapper.mapButtonBoundsVGAToXGA(getIvjCSVButton());
        dMapper.mapButtonBoundsVGAToXGA(getIvjSummaryButton());
        dMapper.mapButtonBoundsVGAToXGA(getShowPlotButton());
        dMapper.mapButtonBoundsVGAToXGA(getWorstCaseButton());
        dMapper.mapPanelBoundsVGAToXGA(detailsLabel);
        dMapper.mapPanelBoundsVGAToXGA(resultsDetailScrollPane);
        dMapper.mapPanelBoundsVGAToXGA(unitsCombo);
        dMapper.mapPanelBoundsVGAToXGA(measurementCombo);
        // The taller rows go with the XGA-scaled layout.
        resultsDetailTable.setRowHeight(22);

    }

    /**
     * Main for testing
     */
    public static void main(String[] argv)
    {

        try
        {
            LookAndFeel look = UIManager.getLookAndFeel();

            look = new PhoenixLookAndFeel();
            UIManager.setLookAndFeel(look);

            JFrame frame = new JFrame();
            ResultsDetailPanel contentPane =
                ResultsDetailPanel.getResultsDetailPanel();
            frame.setContentPane(contentPane);
            frame.setSize(contentPane.getSize());
            frame.addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    System.exit(0);
                }
            });
            // Insets are only known once the frame is shown. The frame is then grown by them so
            // the content area keeps the panel's size.
            frame.show();
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception)
        {
            exception.printStackTrace(System.out);
        }
    }
}
