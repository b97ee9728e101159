/*
 * Shows the results of the active measurements as a fixed six-column, thirty-row table, with
 * buttons to export that table to CSV, switch to the detail or worst-case panels, and send the
 * plot setup out. Property-change events from the measurement, composite algorithm, sequencer and
 * results-format models are moved onto the event dispatch thread and mostly end in
 * updateSummaryResults. That method clears every cell and then writes one row per limit-checked or
 * mask-hit statistic. The CSV export reads those rows back until the first row with a blank name.
 * The table's model stores cells in a private array and never grows, so the row counter in
 * updateSummaryResults and the export loop both stop at its thirty rows.
 */
package tek.apps.dso.sda.PCIExpress.ui.results;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import tek.apps.dso.sda.PCIExpress.interfaces.PCIConstants;
import tek.apps.dso.sda.PCIExpress.model.LimitsData;
import tek.apps.dso.sda.PCIExpress.model.MeasurementsLimits;
import tek.apps.dso.sda.PCIExpress.model.ModuleSettingsModel;
import tek.apps.dso.sda.PCIExpress.model.PCIExpressModule;
import tek.apps.dso.sda.PCIExpress.model.PlotController;
import tek.apps.dso.sda.PCIExpress.ui.meas.PCIExpressModuleLoader;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.apps.dso.sda.meas.CompositeAlgorithm;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.ResultsFormatModel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.ui.util.CSVFileFilter;
import tek.apps.dso.sda.ui.util.StatusPanel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekBlueWindowControlPushButton;
import tek.swing.support.TekLabelledComboBox;
import tek.util.swing.DisplaySizeMapper;

/**
 * Panel for displaying results for PCIExpress
 *
 */
public class ResultsSummaryPanel extends JPanel implements PropertyChangeListener {
    /**
     * Created in initialize; jbInit runs first, so the table is laid out before this model is
     * attached to it.
     */
    private SummaryTableModel summaryModel = null;
    private TekBlueWindowControlPushButton ivjCSVButton = null;
    private TekBlueWindowControlPushButton ivjDetailsButton = null;
    private TekBlueWindowControlPushButton showPlotButton = null;
    private TekBlueWindowControlPushButton ivjWorstCaseButton = null;

    /**
     * Singleton instance that getResultsSummaryPanel creates on first request.
     */
    private static ResultsSummaryPanel resultsSummaryPanel = null;
    private TekLabelledComboBox unitsCombo = new TekLabelledComboBox();
    
    private JPanel tablePanel = new JPanel();
    private JScrollPane resultsSummaryScrollPane = new JScrollPane();
    private JTable summaryLimitsTable = new JTable();
    /**
     * Tracks whether setListenerActive has registered this panel with the measurement, composite
     * and sequencer sources, so repeated calls with the same value do nothing.
     */
    private boolean listenerActive = false;

    /**
     * Column headers in table order. updateColWidths looks columns up by these names, and the CSV
     * header row prints them, so they must stay in step with the col_ indices below.
     */
    private static String[] columnNames = {"Measurement", "Statistic", "Value", "Lower Lim", "Upper Lim", "Status"};
    /**
     * Column indices into the model. With six column names, col_Status + 1 equals the column
     * count, and that is the test updateSummaryResults uses to give upper limits their own column.
     */
    private static final int col_Meas = 0;
    private static final int col_Stat = 1;
    private static final int col_Value = 2;
    private static final int col_Limit = 3;
    private static final int col_MaxLimit = 4;
    private static final int col_Status = 5;
    
    /**
     * Written in place of a missing side when both limits share one column, e.g. lower inactive
     * and upper 2.0 gives "      ---      , 2.0".
     */
    private static final String BIGPAD = "      ---      ";
    /**
     * Empty filler for cells that have no value to show.
     */
    private static final String PAD = "";

    /**
     * Pairs of full algorithm name and the shorter label shown in the Measurement column;
     * getSummaryNameForAlgoName matches the first entry ignoring case.
     */
    private static final String shortNames[][] = {{"Differential Amplitude", "Diff Amplitude"},
                                                  {"Differential Peak Voltage", "Diff Peak Voltage"},
                                                  {"Differential Voltage", "Diff Voltage"},
                                                  {"Eye Height", "Eye H: All Bits"},
                                                  {"Eye Height Non-Transition Bits", "Eye H: Non-Tr Bits"},
                                                  {"Eye Height Transition Bits", "Eye H: Trans Bits"},
                                                  {"Eye Opening", "Jitter: Eye Opening"},
                                                  {"Deterministic Jitter", "Jitter: Determ (DJ)"},
                                                  {"Total Jitter", "Jitter: Total (TJ)"}};
    
    /**
     * Start folder for the CSV save dialog, replaced by the dialog's folder after each successful
     * export.
     */
    private String currentCsvDirectory = PCIConstants.PCI_DATA_FOLDER;

    /**
     * jbInit places the components first and initialize then builds the model and unit selection;
     * an exception from either is printed and leaves a partly built panel.
     */
    public ResultsSummaryPanel() {
        super();
        try {
            jbInit();
            initialize();
        } catch (Exception ivjExc) {
            ivjExc.printStackTrace();
        }
    }
    /**
     * Lazily creates the CSV export button; jbInit and mapToXGA both call this, and the second
     * call returns the same instance.
     */
    private TekBlueWindowControlPushButton getIvjCSVButton() {
        if (ivjCSVButton == null) {
            ivjCSVButton = new TekBlueWindowControlPushButton();
            ivjCSVButton.setName("SummaryCSVButton");
            ivjCSVButton.setMaximumSize(new Dimension(60, 24));
            ivjCSVButton.setMinimumSize(new Dimension(60, 24));
            ivjCSVButton.setPreferredSize(new Dimension(60, 24));
            ivjCSVButton.setText("CSV Export");
            ivjCSVButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    ivjCSVButton_actionPerformed(e);
                };
            });

            // The four buttons share x = 445 and sit 32 pixels apart: Show Plot at 22, CSV at 54,
            // Details at 86, Worst Case at 118.
            ivjCSVButton.setBounds(445, 54, 60, 24);
            // This two-argument setText comes after the plain one, so it sets the label pair the
            // button shows.
            ivjCSVButton.setText("Export","To CSV");

        }
        return ivjCSVButton;
    }
   /**
    * @return the Worst Case Measurement button
    */
   public TekBlueWindowControlPushButton getWorstCaseButton() {
      // Lazily creates the Worst Case button, which opens the eye results panel. Unlike the other
      // getters this one is public.
      if( ivjWorstCaseButton == null) {
            ivjWorstCaseButton = new TekBlueWindowControlPushButton();
               ivjWorstCaseButton.setName("WorstCaseButton");
               ivjWorstCaseButton.setMaximumSize(new java.awt.Dimension(60, 24));
               ivjWorstCaseButton.setMinimumSize(new java.awt.Dimension(60, 24));
               ivjWorstCaseButton.setPreferredSize(new java.awt.Dimension(60, 24));
               ivjWorstCaseButton.setText("Worst Case");

               ivjWorstCaseButton.addActionListener(new java.awt.event.ActionListener() {
                   public void actionPerformed(java.awt.event.ActionEvent e) {
                       ivjWorstCaseButton_actionPerformed(e);
                   };
               });

               ivjWorstCaseButton.setBounds( 445, 118, 60, 24);
               // A failure in the two-line label is swallowed, leaving the single-line "Worst
               // Case" text set above.
               try{
                   ivjWorstCaseButton.setText("Worst","Case");
               }catch(Exception e1){} 
      }
      return ivjWorstCaseButton;
   }

    /**
     * Lazily creates the Details button, which replaces this panel with ResultsDetailPanel in the
     * master panel's application area.
     */
    private TekBlueWindowControlPushButton getIvjDetailsButton() {
        if (ivjDetailsButton == null) {
            ivjDetailsButton = new TekBlueWindowControlPushButton();
            ivjDetailsButton.setName("DetailsButton");
            ivjDetailsButton.setMaximumSize(new Dimension(60, 24));
            ivjDetailsButton.setMinimumSize(new Dimension(60, 24));
            ivjDetailsButton.setPreferredSize(new Dimension(60, 24));
            ivjDetailsButton.setMnemonic('0');
            ivjDetailsButton.setText("Details");
            ivjDetailsButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    ivjDetailsButton_actionPerformed(e);
                };
            });

            ivjDetailsButton.setBounds(445, 86, 60, 24);
        }
        return ivjDetailsButton;
    }
    /**
     * Lazily creates the Show Plot button, which resends the plot configuration through
     * showPlotButton_actionPerformed.
     */
    private TekBlueWindowControlPushButton getShowPlotButton() {
        if (showPlotButton == null) {
            showPlotButton = new TekBlueWindowControlPushButton();
            showPlotButton.setName("SummaryShowPlotButton");
            showPlotButton.setMaximumSize(new Dimension(60, 24));
            showPlotButton.setMinimumSize(new Dimension(60, 24));
            showPlotButton.setPreferredSize(new Dimension(60, 24));
            showPlotButton.setToolTipText("");
            showPlotButton.setText("Show Plot");
            showPlotButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    showPlotButton_actionPerformed(e);
                };
            });

            showPlotButton.setBounds(445, 22, 60, 24);
        }
        return showPlotButton;
    }

    /**
     * Builds the table model, attaches it, fills the time-unit choices, and ties the combo to
     * ResultsFormatModel in both directions.
     */
    private void initialize() {
        try {
            summaryModel = new SummaryTableModel(columnNames);
            initializeSummaryLimitsTable();

            unitsCombo.getComboBox().addItem("Unit Interval");
            unitsCombo.getComboBox().addItem("Seconds");
            // The initial selection is made before the listener is added, so it does not call
            // UnitsComboEventListener.
            unitsCombo.getComboBox().setSelectedItem("Unit Interval");
            unitsCombo.getComboBox().addActionListener(new UnitsComboEventListener());
            // Sets the shared format model to match the combo's starting choice before this panel
            // starts listening to that property.
            ResultsFormatModel.getInstance().setTimeUnitsType("Unit Interval");
            ResultsFormatModel.getInstance().addPropertyChangeListener("timeUnitsType", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches summaryModel to the table; summaryModel must already exist, so this runs only from
     * initialize.
     */
    private void initializeSummaryLimitsTable() {
        try
        {
            summaryLimitsTable.setModel(summaryModel);
            // Disabled so the table only displays results and takes no selection or edits.
            summaryLimitsTable.setEnabled(false);
            summaryLimitsTable.setName("PCI Summary Table");
            summaryLimitsTable.getTableHeader().setResizingAllowed(false);
            // Reordering is off, so view and model column indices always match, which
            // widestCellInColumn relies on when it passes a model index as a view index.
            summaryLimitsTable.getTableHeader().setReorderingAllowed(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Update the Menu label with the application specific information
     */
    public synchronized void updateMenuLabelText() {
        // Shown in the status bar when this panel becomes the active page.
        StatusPanel.getInstance().setMenuLabelText("Menu: Results->Summary");
    }

    /**
     * Places every component with absolute bounds in a 524 by 197 panel, then rescales them when
     * the display needs it.
     */
    private void jbInit() throws Exception {
        setName("ResultsSummaryPanel");
        // A null layout makes the setBounds calls here and in the button getters fix each
        // component's position and size.
        setLayout(null);
        setSize(new Dimension(524, 197));
        unitsCombo.setTitle("Time Units");
        unitsCombo.setName("PCI Summary Units Combo");
        unitsCombo.setBounds(new Rectangle(425, 145, 94, 47));
        tablePanel.setBounds(new Rectangle(3, 34, 420, 160));
        tablePanel.setLayout(null);
        resultsSummaryScrollPane.setBounds(new Rectangle(4, 4, 412, 153));
        add(unitsCombo, null);
        add(tablePanel, null);
        tablePanel.add(resultsSummaryScrollPane, null);
        add(getShowPlotButton(), null);
        add(getIvjCSVButton(), null);
        add(getIvjDetailsButton(), null);
        add(getWorstCaseButton(),null);
        // The table goes into the scroll pane's viewport, which supplies the header row and
        // scrolling over the 30 fixed rows.
        resultsSummaryScrollPane.getViewport().add(summaryLimitsTable, null);

        // Rescaling runs last so every component that mapToXGA touches has already been created
        // and added.
        if (ScopeInfo.getScopeInfo().isXVGADisplay())
            mapToXGA();
    }

    /**
     * accessor for singleton instance
     * @return the ResultsSummaryPanel instance
     */
    public static ResultsSummaryPanel getResultsSummaryPanel() {
        // Not synchronized, so the first call should come from one thread.
        if (null == resultsSummaryPanel) {
            resultsSummaryPanel = new ResultsSummaryPanel();
        }
        return resultsSummaryPanel;
    }

    /**
     * Swaps the master panel's application area to the detail panel, updates the status menu text,
     * and marks the detail panel active before repainting.
     */
    private void ivjDetailsButton_actionPerformed(java.awt.event.ActionEvent arg1) {
                JPanel applicationSpecificJPanel = SDAMasterPanel.getSDAMasterPanel().getApplicationSpecificJPanel();

                // Clears the area first so only the detail panel is shown in it.
                applicationSpecificJPanel.removeAll();
                applicationSpecificJPanel.add(ResultsDetailPanel.getResultsDetailPanel());
                ResultsDetailPanel.getResultsDetailPanel().updateMenuLabelText();
                SDAMasterPanel.getSDAMasterPanel().setActiveAppComponent(ResultsDetailPanel.getResultsDetailPanel());
                applicationSpecificJPanel.repaint();
    }
        /**
         * Same swap as the Details button but to EyeResultsPanel, and without updating the menu
         * label text.
         */
        private void ivjWorstCaseButton_actionPerformed(java.awt.event.ActionEvent arg1) {

                    JPanel applicationSpecificJPanel = SDAMasterPanel.getSDAMasterPanel().getApplicationSpecificJPanel();

                    applicationSpecificJPanel.removeAll();
                    applicationSpecificJPanel.add(EyeResultsPanel.getEyeResultsPanel());
                    SDAMasterPanel.getSDAMasterPanel().setActiveAppComponent(EyeResultsPanel.getEyeResultsPanel());
                    applicationSpecificJPanel.repaint();
        }


    /**
     * Handles bound property changes; processing runs on the event dispatch thread.
     * @param event
     */
    public void propertyChange( final PropertyChangeEvent event) {
        try {
            if (null != event) {
                final PropertyChangeEvent thisEvt = event;
                // Calls from the event dispatch thread are handled at once; calls from any other
                // thread are queued there, so the table is only changed on that thread.
                if (SwingUtilities.isEventDispatchThread()) {
                    processPropertyEvent(thisEvt);
                } else {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            processPropertyEvent(thisEvt);
                        }
                    });
                    // Only a scheduling hint; the queued update still runs later on the event
                    // dispatch thread.
                    Thread.yield();
                }
            }
        } catch (Exception e) {
            // Prints only the class and method name, not the exception itself.
            System.out.println(getClass().getName() + ".propertyChange:");
        }
    }

    /**
     * Dispatches on the property name. The four measurement-lifecycle events only rebuild the
     * table; names not listed here, such as other sequencer properties, are ignored.
     */
    private void processPropertyEvent(PropertyChangeEvent event){
        try {
           if (null != event && null != event.getPropertyName()) {
               String propertyName = event.getPropertyName();
               // Completion, reset, and activation or deactivation of a measurement all change the
               // rows, so each one rebuilds the whole table.
               if (propertyName.equals("allExecuteComplete")) {
                   updateSummaryResults();
               } else if (propertyName.equals("reset")) {
                   updateSummaryResults();
               } else if (propertyName.equals("measurementDeactivated")) {
                   updateSummaryResults();
               } else if (propertyName.equals("measurementActivated")) {
                   updateSummaryResults();
               } else if (propertyName.equals("timeUnitsType")) {
                   // Brings the combo in line with a unit change made elsewhere, then redraws the
                   // values in the new units.
                   String newValue = (String)event.getNewValue();
                   unitsCombo.getComboBox().setSelectedItem(newValue);
                   updateSummaryResults();
               } else if (propertyName.equals("sequencerState")) {
                   // With the composite algorithm selected, the signal-test menu off and the state
                   // "Sequencing", this panel is loaded unless it or the detail panel is already
                   // visible.
                   String newValue = (String)event.getNewValue();
                   if (((SdaMeasurement.getInstance()).getAlgorithm().getName().equals("Composite Algorithm")) &&
                           newValue.equals("Sequencing") &&
                           !PCIExpressModuleLoader.getPCIExpressModuleLoader().isSigTestMenuEnabled()) {
                       // Skips reloading when a results page is already on screen, so the user is
                       // not moved off the detail panel.
                       if (!isShowing() && !ResultsDetailPanel.getResultsDetailPanel().isShowing()) {
                           PCIExpressModuleLoader.getPCIExpressModuleLoader().loadPanel(this);
                       }
                   } else if (PCIExpressModuleLoader.getPCIExpressModuleLoader().isSigTestMenuEnabled()) {
                      PCIExpressModuleLoader.getPCIExpressModuleLoader().loadPanel(
                      PCIExpressModuleLoader.getPCIExpressModuleLoader().getSelectAreaPanel());
                   }
               }
           }
        }
        catch (Exception e)
        {
           System.err.println("Exception \n");
           e.printStackTrace();
        }
    }

    /**
     * Rebuilds the summary table from the results of the active measurements.
     */
    private void updateSummaryResults() {
        // Clears every cell, copies the active algorithm list, then walks each algorithm's
        // statistics and writes one row for each statistic that has limits or is a mask-hit count.
        clearResultsSummarylTable();
        List activeAlgorithms = (SdaMeasurement.getInstance()).getActiveAlgorithms();
        // A null list is reported and leaves the table cleared.
        if (activeAlgorithms == null)
        {
            System.err.println("\n>>>>> ERROR: updateSummaryResults(): null Active meas\n");
            return;
        }
        // No active measurements leaves the table empty and skips the width update.
        if (activeAlgorithms.isEmpty())
        {
            return;
        }

        // Called once per rebuild, before any value is formatted.
        ResultsFormatModel.getInstance().init();

        ListIterator ac1 = activeAlgorithms.listIterator();

        // Copy active measurement list for this method
        List copy = new LinkedList();
        // The copy is taken while holding the list's lock, so the long loop below works on a
        // snapshot and does not hold that lock.
        synchronized (activeAlgorithms) {
            while(ac1.hasNext()) {
                copy.add(ac1.next());
            }
        }

        ListIterator ac  = copy.listIterator();

        SdaAlgorithm algo;
        ResultsInterface results;

        // Limits are keyed by test point and measurement display name
        String testPoint = ModuleSettingsModel.getInstance().getTestPoint();

        // Limits are looked up by testPoint followed by the algorithm's display name, plus the
        // statistic name.
        LimitsData limitsData = LimitsData.getLimitsData();

        String limitsKey;
        double value = 0;
        boolean status = true;
        MeasurementsLimits measurementsLimits = null;
        ResultsFormatModel resultsFormatModel = ResultsFormatModel.getInstance();
        boolean maskHitsMeas = false;
        boolean noResult = true;
        boolean lowerSpecActive = false;
        boolean upperSpecActive = false;

        // Next free table row. It advances only when a row is written, so written rows stay
        // contiguous from 0, which the CSV export depends on.
        int row = 0;

        // Each buffer holds the text for one column of the current row and is cleared after the
        // row is written.
        StringBuffer measNameBufr = new StringBuffer();
        StringBuffer statNameBufr = new StringBuffer();
        StringBuffer valueBufr = new StringBuffer();
        StringBuffer lowerLimBufr = new StringBuffer();
        StringBuffer upperLimBufr = new StringBuffer();
        StringBuffer statusBufr = new StringBuffer();

        boolean first = true;
        while (ac.hasNext())
        {

            // Elements of the copied list are cast to SdaAlgorithm; any other type would throw
            // here.
            algo = (SdaAlgorithm)ac.next();
            results = algo.getResults();

            // Returns at once, leaving the rows written so far and skipping the column width
            // update and repaint.
            if (results == null)
            {
                System.err.println("ERROR: Results missing for " + algo.getName() + ")");
                return;
            }

            // Display jitter at ber result
            if (algo.getName().equalsIgnoreCase("Jitter @ BER")) {
               // A Jitter @ BER measurement gets a single row with no limits or status, showing
               // element 1 of its results array as the value.
               String units = results.getUnits();
               Object allResults[] = results.getAllResults();

               summaryModel.setValueAt(algo.getName(), row, col_Meas);
               // Writes the Statistic buffer, which is empty here because buffers are cleared
               // after every row.
               summaryModel.setValueAt(statNameBufr.toString(), row, col_Stat);

               String valStr = null;
               // A null result at index 1 gives an empty Value cell instead of formatted text.
               if (null == (allResults[1])) {
                  valStr = PAD;
               }
               else {
                  valStr = resultsFormatModel.getCellStrForDouble(((Double)allResults[1]).doubleValue(),
                                                               units);
               }
               summaryModel.setValueAt(valStr, row, col_Value);

               summaryModel.setValueAt(PAD, row, col_Limit);

               // With six columns this holds, so the Upper Lim cell is set from the empty upper
               // buffer.
               if ((col_Status + 1) == summaryModel.getColumnCount()) {
                  summaryModel.setValueAt(upperLimBufr.toString(), row, col_MaxLimit);
               }
               summaryModel.setValueAt(PAD, row, col_Status);

               // reset buffers
               measNameBufr.setLength(0);
               // Clears the buffers the same way a limit row does, so the next row starts empty.
               statNameBufr.setLength(0);
               valueBufr.setLength(0);
               lowerLimBufr.setLength(0);
               upperLimBufr.setLength(0);
               statusBufr.setLength(0);
               ++row;
               continue;
            }  // Not a jitter @ BER result

            // Measurements whose results are not all active add no rows.
            if (!results.isAllResultsActive())
            {
               continue;
            }

            lowerSpecActive = false;
            upperSpecActive = false;

            // A zero population hides values and status for this measurement; the mask-hit check
            // below can also set it for the statistics that follow.
            noResult = results.isPopulationZero();

            // Matches the key format described where testPoint is read.
            limitsKey = testPoint + algo.getDisplayName();

            String units = results.getUnits();
            String statNames[] = results.getAllNames();
            Object allResults[] = results.getAllResults();

            String statValueStr = "";
            int length = statNames.length;

            double statValue = 0;  // current stat value

            // One pass per statistic name; allResults[j] holds the value for statNames[j].
            for (int j = 0;  j < length; j++) {
                statValueStr = "";

                statValue = 0;  // current stat value
                maskHitsMeas = false;
                status = true;

                String statName = statNames[j];

                // A null result means this statistic has no limits and gets no row, unless it is
                // Mask Hits.
                measurementsLimits = (MeasurementsLimits) limitsData.getLimitsForMeasStat(limitsKey, statName);

                // Mask hits have no limits; a zero UI count counts as no population
                if (statName.equalsIgnoreCase("Mask Hits")) {
                    // Mask Hits always gets a row. When the population is non-zero, a Mask UI
                    // Count of 0 still counts as no result, e.g. population 200 with Mask UI Count
                    // 0 leaves blank Value and Status cells.
                    maskHitsMeas = true;
                    if (!noResult) {
                        maskHitsMeas = true;
                        // noResult is not reset inside this loop, so this value also applies to
                        // the statistics after Mask Hits in the same measurement.
                        noResult = (0 == (int) ((Double)results.getAllResult("Mask UI Count")).doubleValue());
                    }
                }

                // Only statistics with limits, or the mask-hit count, produce a row.
                if (measurementsLimits != null || maskHitsMeas) {
                    // init entry in table
                    measNameBufr.append(" ");
                    // Each cell starts with the same prefix (a space, or PAD) and then its text.
                    statNameBufr.append(" ");
                    valueBufr.append(PAD);
                    lowerLimBufr.append(PAD);
                    upperLimBufr.append(PAD);
                    statusBufr.append(PAD);

                    // Uses the short label from shortNames when the algorithm name matches,
                    // otherwise its display name.
                    measNameBufr.append(getSummaryNameForAlgoName(algo));
                    statNameBufr.append(statName);

                    // Limited statistics are formatted as doubles in the measurement's units; mask
                    // hits are truncated to an int, e.g. 3.0 shows as the int 3.
                    if (measurementsLimits != null) {
                        statValue =  ((Double)allResults[j]).doubleValue();
                        statValueStr = resultsFormatModel.getCellStrForDouble(statValue, units);
                    } else {
                        int ls_statVal = ((Double)allResults[j]).intValue();
                        statValue = ls_statVal;

                        if (!noResult) {
                            statValueStr = resultsFormatModel.getCellStrForInt(ls_statVal);
                        } else {
                            statValueStr = PAD;
                        }
                    }

                    // With no result the Value cell stays empty, but the limit cells below are
                    // still filled.
                    if (!noResult) {
                        valueBufr.append(statValueStr);
                    }

                    value = statValue;

                    // The assignments inside the if conditions record which limits are active;
                    // only the combined-column branch reads those flags again.
                    if (measurementsLimits != null) {
                        // Six columns put lower and upper limits in separate cells. A value fails
                        // when it is below an active lower or above an active upper limit, e.g.
                        // 0.8 against lower 1.0.
                        if ((col_Status + 1) == summaryModel.getColumnCount()) {
                            if (lowerSpecActive = measurementsLimits.isLowerActive()) {
                                double lower = (measurementsLimits.getLower());

                                lowerLimBufr.append(resultsFormatModel.getCellStrForDouble(lower, units));

                                if (value < lower) {
                                    status = false;
                                }
                            }

                            if (upperSpecActive = measurementsLimits.isUpperActive()) {
                                double upper = (measurementsLimits.getUpper());

                                upperLimBufr.append(resultsFormatModel.getCellStrForDouble(upper, units));

                                if (value > upper) {
                                    status = false;
                                }
                            }
                        } else {
                            // Display '---' for inactive limit
                            if (lowerSpecActive = measurementsLimits.isLowerActive()) {
                                double lower = (measurementsLimits.getLower());

                                lowerLimBufr.append(resultsFormatModel.getCellStrForDouble(lower, units));
                                if (value < lower) {
                                    status = false;
                                }
                            } else if (upperSpecActive = measurementsLimits.isUpperActive()) {
                                // Combined column: a missing lower side shows BIGPAD, and two more
                                // spaces are added for seconds shown in unit intervals.
                                lowerLimBufr.append(BIGPAD);
                                if ((units.equalsIgnoreCase("s") && (ResultsFormatModel.getInstance().isUnitsUI()))) {
                                    lowerLimBufr.append(" ").append(" ");
                                }
                            }

                            // Separator between the lower and upper parts of the combined limit
                            // cell.
                            lowerLimBufr.append(",").append(" ");

                            if (upperSpecActive = measurementsLimits.isUpperActive()) {
                                double upper = (measurementsLimits.getUpper());

                                lowerLimBufr.append(resultsFormatModel.getCellStrForDouble(upper, units));

                                if (value > upper) {
                                    status = false;
                                }
                            } else if (lowerSpecActive) {
                                lowerLimBufr.append(BIGPAD);
                            }
                        }

                    }
                    else {
                        // Mask hits have an implied upper limit of 0, so any hit count above 0
                        // with a result present fails, e.g. 2 hits gives status false.
                        if ((col_Status + 1) == summaryModel.getColumnCount()) {
                            upperLimBufr.append(" 0");   // uses right justify 0
                        } else {
                            lowerLimBufr.append(BIGPAD).append(", 0");  // uses right justify 0
                        }

                        if (!noResult && statValue > 0)
                        {
                            status = false;
                        }
                    }

                    // Status text is written only when there is a result, so rows without data
                    // have an empty Status cell.
                    if (!noResult) {
                        statusBufr.append(resultsFormatModel.getCellStrForBoolean(status));
                    }

                    // The model ignores rows at index 30 and above, so rows past the thirtieth are
                    // not stored.
                    summaryModel.setValueAt(measNameBufr.toString(), row, col_Meas);
                    summaryModel.setValueAt(statNameBufr.toString(), row, col_Stat);
                    summaryModel.setValueAt(valueBufr.toString(), row, col_Value);
                    summaryModel.setValueAt(lowerLimBufr.toString(), row, col_Limit);
                    // The Upper Lim cell is written only in the six-column layout, where the upper
                    // limits have their own buffer.
                    if ((col_Status + 1) == summaryModel.getColumnCount()) {
                        summaryModel.setValueAt(upperLimBufr.toString(), row, col_MaxLimit);
                    }
                    summaryModel.setValueAt(statusBufr.toString(), row, col_Status);

                    // reset buffers
                    measNameBufr.setLength(0);
                    statNameBufr.setLength(0);
                    valueBufr.setLength(0);
                    lowerLimBufr.setLength(0);
                    upperLimBufr.setLength(0);
                    statusBufr.setLength(0);

                    ++row;
                }
            }
        }

        // Resize cols to fit in UI
        updateColWidths(summaryLimitsTable);
        // The model's setValueAt fires no table events, so this repaint is what redraws the new
        // cell text.
        repaint();
    }

    /**
     * Linear search of shortNames by algorithm name, ignoring case; e.g. "Total Jitter" gives
     * "Jitter: Total (TJ)", and an unmatched name keeps the display name.
     */
    private String getSummaryNameForAlgoName(SdaAlgorithm algo) {
        String measName = algo.getDisplayName();
        String algoName = algo.getName();

        int i=0;
        while (i < shortNames.length) {
            String name = shortNames[i][0];
            if (algoName.equalsIgnoreCase(name)) {
                measName = shortNames[i][1];
                break;
            }
            i++;
        }

        return measName;
    }

    /**
     * Sets every one of the 30 by 6 cells to an empty string so rows from a longer previous result
     * do not remain.
     */
    private void clearResultsSummarylTable() {

        for (int i = 0; i < summaryModel.getRowCount(); i++) {
            for (int j = 0; j < summaryModel.getColumnCount(); j++) {
               summaryModel.setValueAt("", i, j);
            }
        }
    }

    /**
     * Called when CSV button pressed
     */
    private void ivjCSVButton_actionPerformed(java.awt.event.ActionEvent e) {
        // Asks for a file, appends ".csv" if needed, confirms any overwrite, then writes a title
        // line, the quoted headers and each filled row, with a trailing comma after every cell.
        try {
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setFileFilter(new CSVFileFilter());
            fileChooser.setAcceptAllFileFilterUsed(true);
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

            fileChooser.setCurrentDirectory(new File(currentCsvDirectory));
            // Suggests PCIExpress.csv in the last used export folder.
            fileChooser.setSelectedFile(new File(currentCsvDirectory + Constants.SEPARATOR +
                    "PCIExpress" + ".csv"));

            // Any result other than cancel goes on to save.
            if (fileChooser.showSaveDialog(this) != JFileChooser.CANCEL_OPTION) {
                try {
                    File file = fileChooser.getSelectedFile();
                    String save_path = fileChooser.getSelectedFile().getAbsolutePath();
                    // Checks the extension without regard to case, so "a.CSV" is kept and "a"
                    // becomes "a.csv".
                    if (!save_path.toLowerCase().endsWith(".csv")) {
                        save_path = save_path + ".csv";
                        file = new File(save_path);
                    }

                    boolean save_ok = true;
                    // An existing file is overwritten only when the user chooses OK, which has the
                    // same value as YES_OPTION.
                    if (file.exists()) {
                        int ret = JOptionPane.showConfirmDialog(this,
                                "Do you want to replace file " + file.getName() + "?",
                                "RT-Eye Warning", JOptionPane.OK_CANCEL_OPTION);
                        if (ret != JOptionPane.YES_OPTION) {
                            save_ok = false;
                        }
                    }

                    if (save_ok) {
                        PrintWriter outFile = new PrintWriter(
                                new BufferedWriter(
                                        new FileWriter(save_path)));

                        try {
                            // Title line: the name, the current date and time, and a trailing
                            // comma.
                            outFile.println("PCIExpress" + "," +  new Date().toString() + ",");

                            for (int i = 0; i < columnNames.length; i++) {
                                outFile.print("\"" + columnNames[i] + "\"" + ",");
                            }

                            outFile.println();

                            boolean allDone = false;
                            // Rows are contiguous from 0, so the first row with a null or blank
                            // Measurement cell ends the export.
                            for (int i = 0; i < summaryModel.getRowCount(); i++) {
                                for (int j = 0; j < summaryModel.getColumnCount(); j++) {
                                   // Blank means null or only whitespace; written names start with
                                   // a space but also contain text, so they pass.
                                   if ((0 == j) && (null == (String)summaryModel.getValueAt(i, j) ||
                                                 "".equals(((String)summaryModel.getValueAt(i, j)).trim()))) {
                                      allDone = true;
                                      break;
                                   }

                                   // Filled cells are wrapped in double quotes; empty ones write
                                   // just a comma so later columns stay aligned.
                                   if ((null != (String)summaryModel.getValueAt(i, j)) &&
                                       !"".equals(((String)summaryModel.getValueAt(i, j)).trim())) {
                                      outFile.print("\"" + (String)summaryModel.getValueAt(i, j) + "\"" + ",");
                                   }
                                   else {
                                      outFile.print(",");              // keep col formatting
                                   }
                                }
                                if (allDone) {
                                   break;
                                }
                                outFile.println();
                            }

                            outFile.println();

                            // The folder is remembered only after the rows are written without an
                            // exception.
                            currentCsvDirectory = fileChooser.getCurrentDirectory().getAbsolutePath();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            // Flushed and closed in finally, so the file handle is released even
                            // when writing fails.
                            outFile.flush();
                            outFile.close();
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(this, "Error in saving file: " + fileChooser.getSelectedFile().toString(), "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registers or removes this panel on the measurement, composite algorithm and sequencer
     * sources. The timeUnitsType listener from initialize is not touched here.
     */
    public void setListenerActive(boolean active) {
        try {
            // Acts only on a real change, so listeners are never added twice by repeated calls.
            if (active != listenerActive) {
                SdaMeasurement meas = SdaMeasurement.getInstance();
                CompositeAlgorithm composite = CompositeAlgorithm.getInstance();

                if (active) {
                    meas.addPropertyChangeListener("measurementActivated", this);
                    meas.addPropertyChangeListener("measurementDeactivated", this);
                    composite.addPropertyChangeListener("allExecuteComplete", this);
                    composite.addPropertyChangeListener("reset", this);
                    // The sequencer listener is added for all its properties; processPropertyEvent
                    // acts only on sequencerState.
                    SDAApp.getApplication().getSdaSequencer().addPropertyChangeListener(this);
                } else { // inactive
                    meas.removePropertyChangeListener("measurementActivated", this);
                    meas.removePropertyChangeListener("measurementDeactivated", this);
                    composite.removePropertyChangeListener("allExecuteComplete", this);
                    composite.removePropertyChangeListener("reset", this);
                    SDAApp.getApplication().getSdaSequencer().removePropertyChangeListener(this);
                }

                listenerActive = active;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isListenerActive() {
        return listenerActive;
    }

    /**
     * Fixed-size table model: 30 rows and one column per column name, stored in its own array
     * rather than in DefaultTableModel's data vector.
     */
    private class SummaryTableModel extends DefaultTableModel {
        final int NO_OF_ROWS = 30;
        final int NO_OF_COLS = columnNames.length;
        /**
         * Cells start as null; clearResultsSummarylTable replaces them with empty strings.
         */
        Object[][] data = new Object[NO_OF_ROWS][NO_OF_COLS];
        String[] myColumnNames;

        /**
         * Keeps the given header array; the column count comes from the outer columnNames instead.
         */
        public SummaryTableModel(String[] columnNames) {
            myColumnNames = columnNames;
        }

        public int getColumnCount() {
            return NO_OF_COLS;
        }

        public int getRowCount() {
            return NO_OF_ROWS;
        }

        /**
         * Out-of-range indices return an empty name instead of throwing.
         */
        public String getColumnName(int columnIndex) {
            if (columnIndex < NO_OF_COLS) {
                try {
                    return myColumnNames[columnIndex];
                } catch (Exception e) {
                    return "";
                }
            }
            return "";
        }


        /**
         * Indices at or past the size return null; a negative index throws inside the try and also
         * returns null.
         */
        public Object getValueAt(int rowIndex, int colIndex) {
            if (rowIndex < NO_OF_ROWS && colIndex < NO_OF_COLS) {
                try {
                  return data[rowIndex][colIndex];
                } catch(Exception e) {
                  return null;
                }
            }
            return null;
        }

        /**
         * Writes outside the 30 by 6 range are ignored, and no change event is fired.
         */
        public void setValueAt(Object value, int rowIndex, int colIndex) {
            if (rowIndex < NO_OF_ROWS && colIndex < NO_OF_COLS) {
                if (null == data) {
                  return;
                }
                data[rowIndex][colIndex] = value;
            }

        }
    }  // end SummaryTableModel class
    
    /**
     * Turns plots off, sends the configuration, then turns them on again, so the plots are redrawn
     * with the new settings.
     */
    private void showPlotButton_actionPerformed(java.awt.event.ActionEvent actionEvent) {
        // Send current configuration to MTLB
        PCIExpressModule module = PCIExpressModule.getInstance();

        module.getPlotInterface().setPlotsState("Off");

        // Send config data to MATLAB
        PlotController.getInstance().sendConfigToMatlab();
        module.getPlotInterface().setPlotsState("On");
    }  // end showPlotButton_actionPerformed

    /**
     * Disables buttons on the ResultsSummaryPanel during sequencing.
     */
    public void disableDuringSequencing() {
        // Only the CSV and Show Plot buttons are toggled; Details and Worst Case stay as they are.
        // Both fields are created in jbInit, so this must run after construction.
        ivjCSVButton.setEnabled(false);
        showPlotButton.setEnabled(false);
    }

    /**
     * Re-enables buttons on the ResultsSummaryPanel after sequencing.
     */
    public void enableAfterSequencing() {
        ivjCSVButton.setEnabled(true);
        showPlotButton.setEnabled(true);
    }

    /**
     * Passes a combo choice to ResultsFormatModel and rebuilds the table.
     */
    private class UnitsComboEventListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            if (ae.getSource().equals(unitsCombo.getComboBox())) {
                String selectedItem = (String)unitsCombo.getComboBox().getSelectedItem();
                ResultsFormatModel model = ResultsFormatModel.getInstance();
                // The panel stops listening while it sets the units, so the change it fires does
                // not come back here and reset the combo; the table is rebuilt directly below
                // instead.
                model.removePropertyChangeListener("timeUnitsType", ResultsSummaryPanel.this);
                model.setTimeUnitsType(selectedItem);
                model.addPropertyChangeListener("timeUnitsType", ResultsSummaryPanel.this);
                // Rebuilds here because the property event was not received.
                updateSummaryResults();
            }
        }
    } // end of private class

    /**
     * Resize components for display at 1024 x 768
     */
    private void mapToXGA()
    {
        // Rescales the panel, the four buttons, the scroll pane, the table panel and the units
        // combo with DisplaySizeMapper.
        DisplaySizeMapper mapper = DisplaySizeMapper.getDisplaySizeMapper();
        mapper.mapPanelBoundsVGAToXGA(this);
        mapper.mapButtonBoundsVGAToXGA(this.getIvjCSVButton());
        mapper.mapButtonBoundsVGAToXGA(this.getIvjDetailsButton());
        mapper.mapButtonBoundsVGAToXGA(this.getShowPlotButton());
        mapper.mapButtonBoundsVGAToXGA(this.getWorstCaseButton());
        mapper.mapPanelBoundsVGAToXGA(this.resultsSummaryScrollPane);
        mapper.mapPanelBoundsVGAToXGA(this.tablePanel);
        mapper.mapPanelBoundsVGAToXGA(this.unitsCombo);

        // Taller rows for the larger display.
        summaryLimitsTable.setRowHeight(22);
    }

    /**
     * Sets each column's width to the larger of its header width and its widest cell, working from
     * the last column to the first.
     */
    private void updateColWidths(JTable table) {
        TableColumn col = null;
        int prefWidth = 75;
        int i = columnNames.length - 1;

        for (; i > -1; --i) {
            // Looks the column up by its header name, which works because header names are unique.
            col = table.getColumn(columnNames[i]);
            prefWidth = getPreferredWidthForColumn(table, col);
            col.setPreferredWidth(prefWidth);

            col.setWidth(prefWidth);
        }
    }

    /**
     * Returns the larger of the two measured widths, e.g. header 44 and widest cell 50 gives 50.
     */
    private int getPreferredWidthForColumn(JTable table, TableColumn col) {

        int headerWidth = columnHeaderWidth(table, col);
        int cellWidth   = widestCellInColumn(table, col);

        return (headerWidth > cellWidth? headerWidth : cellWidth);
    }

    /**
     * Measures the header text through its renderer; 75 is returned when the renderer is missing
     * or fails.
     */
    private int columnHeaderWidth(JTable table, TableColumn col) {
        // Fallback used when no renderer is found.
        int headerWidth = 75;

        try {
            TableCellRenderer renderer = col.getHeaderRenderer();
            if (null == renderer) {
               renderer = table.getTableHeader().getDefaultRenderer();
            }

            if (null != renderer) {
               Component comp = renderer.getTableCellRendererComponent(
                    table, col.getHeaderValue(), false, false, 0, 0);
               headerWidth = comp.getPreferredSize().width + 4;    // avoid truncation at end of name
            }
            else {
               System.err.println("columnHeaderWidth: col renderer is null");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return headerWidth;
    }

    /**
     * Renders every row of the column and returns the widest preferred width.
     */
    private int widestCellInColumn(JTable table, TableColumn col) {
        // A 50-pixel floor, so a column of short or empty cells is still at least this wide.
        int widest = 50;

        try {
            Component comp = null;
            int modelIndex = col.getModelIndex();
            int cellWidth = 0;

            for (int i = 0; i < table.getRowCount(); ++i) {
                // The model index serves as the view index because column reordering is turned
                // off.
                TableCellRenderer renderer = table.getCellRenderer(i, modelIndex);
                comp = renderer.getTableCellRendererComponent(
                    table,
                    table.getValueAt(i, modelIndex),
                    false, false, i, modelIndex);

                cellWidth = comp.getPreferredSize().width;

                widest = (cellWidth > widest? cellWidth : widest);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return widest;
    }

    /**
     * For testing
     */
  public static void main(java.lang.String args[]) {
    // Test harness: shows the singleton panel in a frame with the Phoenix look and feel and exits
    // the program when the window closes.
    try {
      // Initialize L&f
      UIManager.getLookAndFeel();
      UIManager.setLookAndFeel(new tek.swing.plaf.PhoenixLookAndFeel());
      javax.swing.JFrame frame = new javax.swing.JFrame();
      ResultsSummaryPanel aResultsSummaryPanel;
      aResultsSummaryPanel = ResultsSummaryPanel.getResultsSummaryPanel();
      frame.setContentPane(aResultsSummaryPanel);
      frame.setSize(aResultsSummaryPanel.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e)  {System.exit(0);};
      });
      frame.show();
      // The insets are known only once the frame is shown, so the frame is enlarged afterwards to
      // fit the whole panel inside its border.
      java.awt.Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right,
        frame.getHeight() + insets.top + insets.bottom);
      frame.setVisible(true);
    } catch (java.lang.Throwable exception) {
      exception.printStackTrace(System.out);
    }
  }
}
