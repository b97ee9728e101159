/*
 * Shows a five-row table of worst-case eye results taken from the "Eye Height" algorithm. The
 * panel also has buttons that swap the shared application panel to the summary or detail view or
 * bring the plots back up, and a time-units selector. One shared instance comes from
 * getEyeResultsPanel; its constructor runs jbInit to place components at absolute bounds, scaled
 * for the larger display, and then initialize to install the table model and fixed column widths.
 * Once setListenerActive(true) is called, measurement, execution, reset and time-units events are
 * moved onto the event dispatch thread. There they fill the name column, refresh the values
 * through updateWorstResults or clear them through resetWorstResults.
 */
package tek.apps.dso.sda.PCIExpress.ui.results;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import tek.apps.dso.sda.PCIExpress.meas.PcixEyeHeightAlgorithm;
import tek.apps.dso.sda.PCIExpress.model.PCIExpressModule;
import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.apps.dso.sda.meas.CompositeAlgorithm;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.ResultsFormatModel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.ui.util.StatusPanel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekBlueWindowControlPushButton;
import tek.swing.support.TekLabel;
import tek.swing.support.TekLabelledComboBox;
import tek.swing.support.TekLabelledComboBoxListener;
import tek.util.swing.DisplaySizeMapper;

/**
 * Panel showing the worst case eye results
 */

public class EyeResultsPanel extends JPanel implements PropertyChangeListener
{
    // UI components
    private JTable eyeDetailsTable = new JTable();
    /**
     * Holds every cell shown in eyeWorstResultsTable; it is created in initialize, which the
     * constructor runs after jbInit.
     */
    private EyeWorstResultsTableModel anEyeWorstResultsTableModel = null;
    private TekLabel eyeResultsLabel = new TekLabel();
    private TekBlueWindowControlPushButton ivjDetailsButton = new TekBlueWindowControlPushButton();
    private TekBlueWindowControlPushButton showPlotButton = new TekBlueWindowControlPushButton();
    private TekBlueWindowControlPushButton ivjSummaryButton = new TekBlueWindowControlPushButton();
    /**
     * Offers "Unit Interval" and "Seconds"; selections are pushed into the shared
     * ResultsFormatModel by UnitsComboEventListener, and format-model changes are pushed back into
     * it by processPropertyEvent.
     */
    private TekLabelledComboBox unitsCombo = new TekLabelledComboBox();
    private JPanel worstResultsPanel = new JPanel();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JScrollPane worstResultsScrollPane = new JScrollPane();
    private JTable eyeWorstResultsTable = new JTable();
    private JPanel eyeWorstResultsPanel = new JPanel();

    // Member data
    private static EyeResultsPanel eyeResultsPanel = null;
    /**
     * Serves both as header text and as the identifiers updateColWidths passes to
     * JTable.getColumn; its length also fixes the model's column count, so renaming or reordering
     * an entry affects all three.
     */
    private final String[] worstColumnNames =
    {
        "Measurement",
        "Value",
        "Analysis",
        "Clock Recovery",
        "UI"
    };

    // Tracks whether the property change listeners are registered,
    // so that they are not added twice.
    private boolean listenerActive = false;
    /**
     * A bordered label rather than a button, showing the start-of-window caption; on the larger
     * display it gets its own bounds in jbInit instead of being scaled by mapToXGA.
     */
    private JLabel startTextButton = new JLabel();
    /**
     * Raised bevel border for startTextButton, built in jbInit from white highlights and two dark
     * blue shadows.
     */
    private Border border1;

    /**
     * Returns the "Summary" button, creating it if needed
     */
    private TekBlueWindowControlPushButton getIvjSummaryButton()
    {
        // The field is assigned at declaration and again in jbInit, so this branch runs only if
        // the field has been set to null; otherwise the existing button is returned, as mapToXGA
        // expects.
        if (ivjSummaryButton == null)
        {
            ivjSummaryButton = new TekBlueWindowControlPushButton();
            ivjSummaryButton.setName("SATAEyeResultsSummaryButton");
            ivjSummaryButton.setText("Eye");
            ivjSummaryButton.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    ivjSummaryButton_actionPerformed(e);
                }
            });

            ivjSummaryButton.setBounds(new Rectangle(445, 62, 60, 30));
            ivjSummaryButton.setText("Summary");
        }
        return ivjSummaryButton;
    }

    /**
     * Returns the "Details" button, creating it if needed
     */
    private TekBlueWindowControlPushButton getIvjDetailsButton()
    {
        // Same lazy pattern as the summary getter: an already assigned button is returned
        // unchanged.
        if (ivjDetailsButton == null)
        {
            ivjDetailsButton = new TekBlueWindowControlPushButton();
            ivjDetailsButton.setName("SATAEyeResultsDetailsButton");
            ivjDetailsButton.setText("Details");
            ivjDetailsButton.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    ivjDetailsButton_actionPerformed(e);
                }
            });

            ivjDetailsButton.setBounds(new Rectangle(445, 104, 60, 30));
        }
        return ivjDetailsButton;
    }

    /**
     * Returns the "Show Plot" button, creating it if needed
     */
    private TekBlueWindowControlPushButton getShowPlotButton()
    {
        // Same lazy pattern; when the branch runs, the new button gets the plot-toggling listener.
        if (showPlotButton == null)
        {
            showPlotButton = new TekBlueWindowControlPushButton();
            showPlotButton.setName("SATAEyeResultsShowPlotButton");
            showPlotButton.setToolTipText("");
            showPlotButton.setText("Show Plot");

            showPlotButton.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    showPlotButton_actionPerformed(e);
                }
            });

            showPlotButton.setBounds(new Rectangle(445, 20, 60, 30));
        }
        return showPlotButton;
    }

    /**
     * unitsCombo_actionPerformed
     */
    private void unitsCombo_actionPerformed(EventObject e)
    {
        // Reformats the value columns with whatever units the format model now holds.
        updateWorstResults();
    }

    /**
     * EyeResultsPanel constructor.
     */
    public EyeResultsPanel()
    {
        super();
        try
        {
            // jbInit runs first so the layout and the units default are in place; initialize then
            // attaches the model and sets column widths. An exception from either is only printed,
            // so the panel can be left partly built.
            jbInit();
            initialize();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared EyeResultsPanel, creating it if needed
     * @return EyeResultsPanel
     */
    public static EyeResultsPanel getEyeResultsPanel()
    {
        // Builds the panel on the first call; every later call returns the same object, so all
        // callers share one table model and one set of listener registrations.
        if (null == eyeResultsPanel)
        {
            try
            {
                eyeResultsPanel = new EyeResultsPanel();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return eyeResultsPanel;
    }

    /**
     * initialize method.
     */
    private void initialize()
    {
        // Create and set the table model
        anEyeWorstResultsTableModel = new EyeWorstResultsTableModel();
        // The model's column names come from worstColumnNames, and updateColWidths looks columns
        // up by those names, so the model must be set first.
        eyeWorstResultsTable.setModel(anEyeWorstResultsTableModel);
        eyeWorstResultsTable.setName("SATAEyeWorstResultsTable");

        updateColWidths(eyeWorstResultsTable);

        // Fixed widths and a fixed column order keep the view column index equal to the model
        // index, which widestCellInColumn relies on.
        eyeWorstResultsTable.getTableHeader().setResizingAllowed(false);
        eyeWorstResultsTable.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * updates the menu label info text for this panel
     */
    public synchronized void updateMenuLabelText()
    {
        // Status bar text shown while this panel is active.
        StatusPanel.getInstance().setMenuLabelText("Menu: Results->Details");
    }

    /**
     * Builds and lays out the components of this panel
     */
    void jbInit() throws Exception
    {
        // Replaces the buttons created with the fields, so the listeners added later in this
        // method are attached to the buttons that actually get shown.
        ivjDetailsButton = new TekBlueWindowControlPushButton();
        showPlotButton = new TekBlueWindowControlPushButton();
        ivjSummaryButton = new TekBlueWindowControlPushButton();
        border1 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.
                                                  white, Color.white, new Color(
            18, 37, 56), new Color(27, 54, 81));
        // With no layout manager every child uses the absolute bounds set below. The bounds are
        // sized for the smaller display and are scaled by mapToXGA at the end of this method when
        // the larger display is present.
        setLayout(null);
        this.setBounds(new java.awt.Rectangle(0, 0, 524, 197));

        eyeResultsLabel.setHorizontalAlignment(SwingConstants.LEFT);
        eyeResultsLabel.setText("Results: Worst Case Eye");
        eyeResultsLabel.setBounds(new java.awt.Rectangle(5, 9, 156, 17));

        ivjDetailsButton.setName("SATAEyeResultsDetailsButton");
        ivjDetailsButton.setBounds(new java.awt.Rectangle(442, 104, 60, 30));
        ivjDetailsButton.setText("Eye");
        ivjDetailsButton.setText("Details");

        showPlotButton.setBounds(new java.awt.Rectangle(442, 20, 60, 30));
        showPlotButton.setText("Show Plot");
        showPlotButton.setToolTipText("");
        showPlotButton.setName("SATAEyeResultsShowPlotButton");

        ivjSummaryButton.setName("SATAEyeResultsSummaryButton");
        ivjSummaryButton.setText("Summary");
        ivjSummaryButton.setBounds(new java.awt.Rectangle(442, 62, 60, 30));

        unitsCombo.setBounds(new java.awt.Rectangle(425, 145, 94, 47));
        unitsCombo.setName("SATAEyeResultsTimeUnits");
        unitsCombo.setTitle("Time Units");
        unitsCombo.addTekLabelledComboBoxListener(new
            TekLabelledComboBoxListener()
        {
            public void actionPerformed(EventObject evt)
            {
                unitsCombo_actionPerformed(evt);
            }
        });

        worstResultsPanel.setLayout(null);
        worstResultsPanel.setName("SATAEyeWRSTResultsPanel");

        worstResultsScrollPane.setBounds(new Rectangle(0, 0, 413, 119));
        worstResultsScrollPane.setName("SATAEyeWorstResultsScrollPane");
        worstResultsPanel.setBounds(new Rectangle( -1, 2, 418, 126));
        eyeWorstResultsPanel.setBounds(new Rectangle(6, 46, 419, 120));
        eyeWorstResultsPanel.setName("SATAEyeWorstResultsPanel");
        eyeWorstResultsPanel.setLayout(null);

        startTextButton.setForeground(Color.white);
        startTextButton.setBorder(border1);
        startTextButton.setHorizontalAlignment(SwingConstants.CENTER);
        startTextButton.setHorizontalTextPosition(SwingConstants.CENTER);
        startTextButton.setBackground(new Color(39, 78, 117));
        startTextButton.setBounds(new Rectangle(163, 31, 185, 18));
        // The larger display gets a wider, taller start label placed further right.
        if (ScopeInfo.getScopeInfo().isXVGADisplay())
        {
            startTextButton.setBounds(new Rectangle(270, 38, 260, 25));
        }
        startTextButton.setText("<------ Start of Window ------>");

        add(eyeResultsLabel, null);
        add(ivjSummaryButton, null);
        add(ivjDetailsButton, null);
        add(showPlotButton, null);
        add(unitsCombo, null);
        add(eyeWorstResultsPanel, null);
        // The table sits three levels deep: this panel, then eyeWorstResultsPanel, then
        // worstResultsPanel, then the scroll pane. mapToXGA scales each of these levels
        // separately.
        eyeWorstResultsPanel.add(worstResultsPanel);
        worstResultsPanel.add(worstResultsScrollPane, null);
        add(startTextButton, null);
        // Putting the table into the scroll pane's viewport lets JTable install its header in the
        // scroll pane's column-header area.
        worstResultsScrollPane.getViewport().add(eyeWorstResultsTable, null);

        // The item strings must match the values the format model publishes for "timeUnitsType",
        // because processPropertyEvent selects the combo item by equality with the new value.
        unitsCombo.getComboBox().addItem("Unit Interval");
        unitsCombo.getComboBox().addItem("Seconds");
        // The initial item is selected before UnitsComboEventListener is attached, so this
        // selection does not reach the format model. The format model is instead set directly on
        // the next statement.
        unitsCombo.getComboBox().setSelectedItem("Unit Interval");
        // Listens on the inner combo box; the labelled-combo listener above listens on the
        // wrapper, and both lead to a refresh of the worst results.
        unitsCombo.getComboBox().addActionListener(new UnitsComboEventListener());
        // Default setting for the Results format model
        ResultsFormatModel.getInstance().setTimeUnitsType("Unit Interval");

        ivjDetailsButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent e)
            {
                ivjDetailsButton_actionPerformed(e);
            }
        });

        showPlotButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent e)
            {
                showPlotButton_actionPerformed(e);
            }
        });
        ivjSummaryButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent e)
            {
                ivjSummaryButton_actionPerformed(e);
            }
        });
        // Runs last so it scales the bounds that were set above.
        if (ScopeInfo.getScopeInfo().isXVGADisplay())
        {
            mapToXGA();
        }
    }

    /**
     * showPlotButton_actionPerformed
     */
    private void showPlotButton_actionPerformed(java.awt.event.
        ActionEvent e)
    {
        // Turn the plots off and on again to bring them up
        PCIExpressModule.getInstance().getPlotInterface().setPlotsState("Off");
        // Switching plots off before on makes the plot interface rebuild and redisplay them even
        // if they were already on.
        PCIExpressModule.getInstance().getPlotInterface().setPlotsState("On");
    }

    /**
     * Sets the listenerActive attribute of the EyeResultsPanel object
     * @param active boolean
     */
    public void setListenerActive(boolean active)
    {
        try
        {
            // Acting only on a change of state stops a repeated call from adding duplicate
            // listeners or removing listeners that were never added. listenerActive is updated
            // only after all five calls succeed.
            if (active != listenerActive)
            {
                PropertyChangeListener pcl = this;
                SdaMeasurement sm = SdaMeasurement.getInstance();
                if (active)
                {
                    // Measurement activation tells the panel which algorithm's worst-case names to
                    // put in the first column.
                    sm.
                        addPropertyChangeListener("measurementActivated",
                                                  pcl);
                    sm.
                        addPropertyChangeListener(
                        "measurementDeactivated",
                        pcl);
                    // "allExecuteComplete" triggers a refresh of the values and "reset" clears
                    // them; both come from the composite algorithm.
                    CompositeAlgorithm.getInstance().
                        addPropertyChangeListener("allExecuteComplete",
                                                  pcl);
                    CompositeAlgorithm.getInstance().
                        addPropertyChangeListener("reset",
                                                  pcl);
                    // Time units listener
                    ResultsFormatModel.getInstance().
                        addPropertyChangeListener("timeUnitsType",
                                                  pcl);
                }
                else
                {
                    sm.
                        removePropertyChangeListener("measurementActivated",
                                                     pcl);
                    sm.
                        removePropertyChangeListener(
                        "measurementDeactivated",
                        pcl);
                    CompositeAlgorithm.getInstance().
                        removePropertyChangeListener("allExecuteComplete",
                                                     pcl);
                    CompositeAlgorithm.getInstance().
                        removePropertyChangeListener("reset",
                                                     pcl);
                    // Time units listener
                    ResultsFormatModel.getInstance().
                        removePropertyChangeListener("timeUnitsType",
                                                     pcl);
                }
                listenerActive = active;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sets fixed column widths for the worst results table, depending on
     * the display size.
     */
    private void updateColWidths(JTable table)
    {
        // Each column gets a fixed width by index. On the larger display the widths are 122, 80,
        // 100, 100 and 90, totalling 492; on the smaller display they are 105, 80, 110, 110 and
        // 60, totalling 465. Walking from the last column to the first does not change the result,
        // because each index is set independently.
        boolean xga = ScopeInfo.getScopeInfo().isXVGADisplay();
        TableCellRenderer aHeaderRenderer = null;
        int minColWidth = 75;
        if (xga)
        {
            for (int i = worstColumnNames.length - 1; i > -1; i--)
            {
                TableColumn column = table.getColumn(worstColumnNames[i]);
                getPreferredWidthForColumn(table, column);
                if (i == 0)
                {
                    column.setPreferredWidth(122);
                    column.setWidth(122);
                }
                else if (i == 1)
                {
                    column.setPreferredWidth(80);
                    column.setWidth(80);
                }
                else if (i == 2)
                {
                    column.setPreferredWidth(100);
                    column.setWidth(100);
                }
                else if (i == 3)
                {
                    column.setPreferredWidth(100);
                    column.setWidth(100);
                }
                else if (i == 4)
                {
                    column.setPreferredWidth(90);
                    column.setWidth(90);
                }

            }
        }
        else
        {
            for (int i = worstColumnNames.length - 1; i > -1; i--)
            {
                TableColumn column = table.getColumn(worstColumnNames[i]);
                if (i == 0)
                {
                    column.setPreferredWidth(105);
                    column.setWidth(105);
                }
                else if (i == 1)
                {
                    column.setPreferredWidth(80);
                    column.setWidth(80);
                }
                else if (i == 2)
                {
                    column.setPreferredWidth(110);
                    column.setWidth(110);
                }
                else if (i == 3)
                {
                    column.setPreferredWidth(110);
                    column.setWidth(110);
                }
                else if (i == 4)
                {
                    column.setPreferredWidth(60);
                    column.setWidth(60);
                }

            }
        }
    }

    /**
     * Returns the larger of the header width and the widest cell width
     * @return int
     */
    private int getPreferredWidthForColumn(JTable table, TableColumn column)
    {
        // Returns whichever is wider, the rendered header or the widest rendered cell; a tie goes
        // to the cell width. For example, a header of 74 against cells of 90 yields 90.
        int retVal = 75;
        int headerWidth = columnHeaderWidth(table, column);
        int maxWidest = widestCellInColumn(table, column);
        if (headerWidth > maxWidest)
        {
            retVal = headerWidth;
        }
        else
        {
            retVal = maxWidest;
        }
        return retVal;
    }

    /**
     * columnHeaderWidth method
     * @return int
     */
    private int columnHeaderWidth(JTable table, TableColumn column)
    {
        // Falls back to 75 if no header renderer is found or rendering throws. Otherwise the
        // result is the renderer's preferred width plus 4 pixels of padding, so a 70-pixel header
        // gives 74.
        int retVal = 75;
        TableCellRenderer aHeaderRenderer;
        try
        {
            aHeaderRenderer = column.getHeaderRenderer();
            if (null == aHeaderRenderer)
            {
                aHeaderRenderer = table.getTableHeader().getDefaultRenderer();
            }
            if (null != aHeaderRenderer)
            {
                retVal = (aHeaderRenderer.getTableCellRendererComponent(table,
                    column.getHeaderValue(),
                    false,
                    false,
                    0,
                    0)).getPreferredSize().width + 4;
            }
            else
            {
                System.err.println(
                    "columnHeaderWidth: col renderer is null");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * widestCellInColumn method
     * @return int
     */
    private int widestCellInColumn(JTable table, TableColumn column)
    {
        // The result never drops below 50, even for an empty column. Every model row is rendered,
        // including the blank rows 5 to 7. The model index is also used as the view column, which
        // holds because column reordering is disabled.
        int retVal = 50;
        try
        {
            int modIndex = column.getModelIndex();
            TableCellRenderer theCellR = null;
            for (int j = 0; j < table.getRowCount(); j++)
            {
                theCellR = table.getCellRenderer(j, modIndex);
                int cellPrefWidth = (theCellR.getTableCellRendererComponent(
                    table,
                    table.getValueAt(j, modIndex),
                    false,
                    false,
                    j,
                    modIndex)).getPreferredSize().width;
                if (cellPrefWidth > retVal)
                {
                    retVal = cellPrefWidth;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * ivjDetailsButton_actionPerformed
     */
    private void ivjDetailsButton_actionPerformed
        (ActionEvent e)
    {
        // Swaps the detail panel into the shared application area. removeAll runs before add so
        // only one panel is shown; the detail panel is then made the active component and its
        // status text is set before the area is repainted.
        JPanel appSpecPanel = SDAMasterPanel.getSDAMasterPanel().
            getApplicationSpecificJPanel();
        appSpecPanel.removeAll();
        appSpecPanel.add(ResultsDetailPanel.getResultsDetailPanel());
        SDAMasterPanel.getSDAMasterPanel().setActiveAppComponent(
            ResultsDetailPanel.getResultsDetailPanel());
        ResultsDetailPanel.getResultsDetailPanel().updateMenuLabelText();
        appSpecPanel.repaint();
    }

    /**
     * ivjSummaryButton_actionPerformed
     */
    private void ivjSummaryButton_actionPerformed
        (ActionEvent e)
    {
        // Same swap as the details button, but with the shared summary panel.
        JPanel appSpecPanel = SDAMasterPanel.getSDAMasterPanel().
            getApplicationSpecificJPanel();
        appSpecPanel.removeAll();
        appSpecPanel.add(ResultsSummaryPanel.getResultsSummaryPanel());
        SDAMasterPanel.getSDAMasterPanel().setActiveAppComponent(
            ResultsSummaryPanel.getResultsSummaryPanel());
        ResultsSummaryPanel.getResultsSummaryPanel().updateMenuLabelText();
        appSpecPanel.repaint();
    }

    /**
     * mapToXGA method
     */
    private void mapToXGA()
    {
        // Map the VGA size panel/component to the XGA size
        DisplaySizeMapper dsm = DisplaySizeMapper.getDisplaySizeMapper();
        // Map the VGA size information to XGA
        dsm.mapPanelBoundsVGAToXGA(this);
        dsm.mapPanelBoundsVGAToXGA(eyeResultsLabel);
        dsm.mapButtonBoundsVGAToXGA(getIvjSummaryButton());
        dsm.mapButtonBoundsVGAToXGA(getIvjDetailsButton());
        dsm.mapButtonBoundsVGAToXGA(getShowPlotButton());
        dsm.mapPanelBoundsVGAToXGA(unitsCombo);
        dsm.mapPanelBoundsVGAToXGA(eyeWorstResultsPanel);
        dsm.mapPanelBoundsVGAToXGA(worstResultsPanel);
        dsm.mapPanelBoundsVGAToXGA(worstResultsScrollPane);

        // Adjust fonts in some of the different components
        eyeResultsLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
        // Adjust the default row height of the tables
        eyeDetailsTable.setRowHeight(22);
        eyeWorstResultsTable.setRowHeight(22);
    }

    /**
     * propertyChange method
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        try
        {
            if (null != event)
            {
                // Processing of the event is done on the
                // EventDispatchThread.
                final PropertyChangeEvent thisEvt = event;
                // Events can arrive from measurement threads. Those are queued with invokeLater so
                // Swing components and the table model are only touched on the event dispatch
                // thread, while events already on that thread are handled at once.
                if (SwingUtilities.isEventDispatchThread())
                {
                    processPropertyEvent(thisEvt);
                }
                else
                {
                    SwingUtilities.invokeLater(
                        new Runnable()
                    {
                        public void run()
                        {
                            processPropertyEvent(thisEvt);
                        }
                    });
                    // Yield only hints to the scheduler; it does not wait for the queued update to
                    // run.
                    Thread.yield();
                }
            }
        }
        catch (Exception e)
        {
            // Only the class name is printed; the exception itself is not shown.
            System.out.println(this.getClass().getName() + ".propertyChange:");
        }
    }

    /**
     * Handles a property change event on the event dispatch thread.
     * @param event java.beans.PropertyChangeEvent
     */
    private void processPropertyEvent(PropertyChangeEvent event)
    {
        try
        {
            if (null != event)
            {
                String propName = event.getPropertyName();
                if (null != propName)
                {
                    if (propName.equals("measurementActivated"))
                    {
                        // The event's new value is the measurement name. If no algorithm is
                        // registered under that name, getDisplayName throws and the outer catch
                        // prints the exception.
                        String measName = (String) event.getNewValue();
                        SdaAlgorithm sdaAlg = (SdaAlgorithm) (SdaMeasurement.
                            getInstance().getAlgorithmNamed(measName));
                        String algDispName = sdaAlg.getDisplayName();
                    	// Only "Eye Height" fills the name column. The cast requires the
                    	// registered algorithm to be a PcixEyeHeightAlgorithm, otherwise a
                    	// ClassCastException ends up in the outer catch.
                    	if(measName.equals("Eye Height")){
                    		PcixEyeHeightAlgorithm eyeAlg = (PcixEyeHeightAlgorithm)(SdaMeasurement.
                                    getInstance().getAlgorithmNamed(measName));
                    		//Initialize the worst measurement names, which don't change later
                    		
                    		for (int i=0; i< 5; i++){
                    			// Copies the first five worst-case names into column 0 of rows 0
                    			// to 4, so getWorstMeasName must return at least five entries.
                    			// Rows 5 to 7 stay blank, and resetWorstResults leaves this column
                    			// untouched.
                    			anEyeWorstResultsTableModel.setValueAt(eyeAlg.getWorstMeasName()[i], i, 0);
                    		}
                    	}

                        
                    }
                    else if (propName.equals("measurementDeactivated"))
                    {
                        // Nothing to do on deactivation
                    }
                    else if (propName.equals("allExecuteComplete"))
                    {
                        try
                        {
                            // A failure while refreshing is reported here, so it does not end up
                            // in the general catch below.
                            updateWorstResults();
                        }
                        catch (Exception e)
                        {
                            System.err.println(this.getClass().getName() +
                                ".processPropertyEvent: Error in displaying the results");
                            e.printStackTrace();
                        }
                    }
                    else if (propName.equals("reset"))
                    {
                        // Blanks every value cell but keeps the measurement names.
                        resetWorstResults();
                    }
                    else if (propName.equals("timeUnitsType"))
                    {
                        // Selecting the item can fire the combo's action listeners.
                        // UnitsComboEventListener detaches this panel from the format model while
                        // it writes the value back, so the event does not loop back here.
                        String newUnits = (String) event.getNewValue();
                        // Need to update the Combo box accordingly here
                        unitsCombo.getComboBox().setSelectedItem(newUnits);
                        updateWorstResults();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * update the eye results from eye algorithm
     */
    public void updateWorstResults()
    {
    	 try
         {
		         // The algorithm is looked up by the key "Eye Height"; if none is registered, the
		         // table is left as it was.
		         PcixEyeHeightAlgorithm pcixEyeHeightAlgorithm = (PcixEyeHeightAlgorithm) SdaMeasurement.getInstance().getAvailableAlgorithms().get("Eye Height");
		         if(null !=pcixEyeHeightAlgorithm){
		               ResultsInterface sdaEyeAlgoResults = pcixEyeHeightAlgorithm.getResults();
		               // The format model is initialised before any cell is formatted, so every
		               // getCellStrForDouble call below uses its current settings.
		               ResultsFormatModel.getInstance().init();
		               
		               String units = sdaEyeAlgoResults.getUnits();
		               String cellStr = "";
		               // Rows 0 to 4 each take element i from four result arrays, so each array
		               // must hold at least five values. If an exception stops the loop part-way,
		               // earlier rows show new values and later rows keep old ones.
		               for(int i=0; i< 5; i++){
		            	   //Worst Case Value
		            	   if(i != 4){
		            	    units = "V";}
		            	   else{
		            		   units = "s";
		            	   }
		            	   cellStr= ResultsFormatModel.getInstance().getCellStrForDouble((pcixEyeHeightAlgorithm.getWorstCasesValues()[i]), units);
		                   anEyeWorstResultsTableModel.setValueAt(cellStr, i, 1);
	                	   
		                   //Analysis Window Start
		                   units = "UI";
		                   cellStr=  ResultsFormatModel.getInstance().getCellStrForDouble((pcixEyeHeightAlgorithm.getWosrtAnalysisWindowStart()[i]), units);
		                   anEyeWorstResultsTableModel.setValueAt(cellStr, i, 2);
		                   
		                   //Clock Recovery Start
		                   cellStr=  ResultsFormatModel.getInstance().getCellStrForDouble((pcixEyeHeightAlgorithm.getWosrtCrWindowStart()[i]), units);
		                   anEyeWorstResultsTableModel.setValueAt(cellStr, i, 3);
	                	   
		                   // The unit interval in column 4 is formatted in seconds.
		                   units = "s";
		                   cellStr=  ResultsFormatModel.getInstance().getCellStrForDouble((pcixEyeHeightAlgorithm.getUnitInterval()[i]), units);
		                   anEyeWorstResultsTableModel.setValueAt(cellStr, i, 4);
		               
		               }
		         }
         }
         catch (Exception e)
         {
        	 e.printStackTrace();
         }
         
    }

    /**
     * resetWorstResults method
     */
    public void resetWorstResults()
    {
        // Clears all columns except the measurement names
    	for (int i=0; i<anEyeWorstResultsTableModel.getRowCount(); i++ ){
    		// Starting at column 1 keeps the name column. All eight rows are blanked, which fires
    		// one row-update event per cell, 32 in total.
    		for (int j=1; j< anEyeWorstResultsTableModel.getColumnCount(); j++){
    			anEyeWorstResultsTableModel.setValueAt("", i, j);
    		}

    	}
    }

    /**
     * disableDuringSequencing method
     */
    public void disableDuringSequencing()
    {
        // Stops plots from being toggled while a sequence runs; enableAfterSequencing turns the
        // button back on.
        showPlotButton.setEnabled(false);
    }

    /**
     * enableAfterSequencing method
     */
    public void enableAfterSequencing()
    {
        showPlotButton.setEnabled(true);
    }

    /**
     * Table model for the worst case results
     */
    private class EyeWorstResultsTableModel
        extends AbstractTableModel
    {

        // Fixed number of rows; each value is set directly.
        private static final int INIT_ROW_COUNT = 8;
        /**
         * The model always reports eight rows, while updateWorstResults writes only rows 0 to 4,
         * so rows 5 to 7 stay blank.
         */
        private int rowCount = INIT_ROW_COUNT;
        /**
         * Each cell value is indexed as [row][column]; getValueAt and setValueAt lock on this
         * array.
         */
        Object data[][] = null;
        /**
         * Counts rows added through insertRow and is set back to 0 by resetData.
         */
        int numRows = 0;
        /**
         * Five columns, one per entry in worstColumnNames.
         */
        final public int NUM_COLS = worstColumnNames.length;

        /**
         * EyeWorstResultsTableModel constructor.
         */
        public EyeWorstResultsTableModel()
        {
            super();
            resetData();
        }

        /**
         * getColumnName method
         * @return java.lang.String
         */
        public String getColumnName(int column)
        {
            return worstColumnNames[column];
        }

        /**
         * getColumnCount method
         * @return int
         */
        public int getColumnCount()
        {
            return NUM_COLS;
        }

        /**
         * getRowCount method
         * @return int
         */
        public int getRowCount()
        {
            return rowCount;
        }

        /**
         * getValueAt method
         * @return java.lang.Object
         */
        public Object getValueAt(int row, int column)
        {
            // Locks the same array as setValueAt, so a read never overlaps a write.
            synchronized (data)
            {
                return data[row][column];
            }
        }

        /**
         * updateTableModel method
         */
        public synchronized void updateTableModel()
        {
        }

        /**
         * insertRow method
         * row is an array of objects which each map to actual
         * datatype in each Column.
         */
        public void insertRow(Object[] row)
        {
            // We assume the caller is pumping in the rows ordered
            int length = row.length;
            // Element 0 of the given row is skipped, so the name column keeps the value already
            // set. Values go into row numRows, which must stay below eight.
            for (int i = 1; i < length; i++)
            {
                setValueAt(row[i], numRows, i);
            }
            numRows++;
        }

        /**
         * setValueAt method
         */
        public void setValueAt(Object val, int row, int col)
        {
            synchronized (data)
            {
                // Notifying with the single changed row makes the table repaint only that row.
                data[row][col] = val;
                // Notify model listener of the change.
                fireTableRowsUpdated(row, row);
            }
        }

        /**
         * resetData method
         */
        public void resetData()
        {
            // Restores eight rows and replaces all cell data with an empty array, which clears the
            // names as well.
            rowCount = INIT_ROW_COUNT;
            numRows = 0;
            initDataArrays();
        }

        /**
         * Sets the rowCount attribute of the EyeWorstResultsTableModel
         * object
         * @param count The new rowCount value
         */
        private void setRowCount(int count)
        {
            rowCount = count;
        }

        /**
         * initDataArrays method
         */
        private void initDataArrays()
        {
            // The array is sized from getRowCount, so rowCount must be set before this call;
            // fireTableDataChanged makes the table re-read every cell.
            data = new Object[getRowCount()][NUM_COLS];
            fireTableDataChanged();
        }

        /**
         * isCellEditable method
         */
        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            // All cells are read-only; values change only through setValueAt calls made in code.
            return false;
        }
    }

    /**
     * Carries combo selections into the shared ResultsFormatModel and refreshes the table.
     */
    private class UnitsComboEventListener
        implements ActionListener
    {

        /**
         * Handles a selection in the time units combo box.
         * @param event java.awt.event.ActionEvent
         */
        public void actionPerformed(ActionEvent event)
        {
            Object source = event.getSource();

            // Handle units combo
            if (source.equals(unitsCombo.getComboBox()))
            {
                // The combo holds strings, so the selected item can be cast to String.
                String timeUnitsStr = (String) unitsCombo.getComboBox().
                    getSelectedItem();
                // Update the model & update the tables
                ResultsFormatModel rfm = ResultsFormatModel.getInstance();
                // Remove the listener while setting the property so
                // this panel is not notified of its own change
                rfm.removePropertyChangeListener(
                    "timeUnitsType",
                    EyeResultsPanel.this);
                // This panel's listener is removed before the change and added back only if
                // setListenerActive(true) is in effect, so a panel that is not listening stays
                // detached.
                rfm.setTimeUnitsType(timeUnitsStr);
                // Add back in our listener, if it was in
                if (listenerActive)
                rfm.addPropertyChangeListener(
                    "timeUnitsType",
                    EyeResultsPanel.this);
                // Refreshes the table directly because this panel does not receive its own change.
                updateWorstResults();
            }
        }
    }
}
