/*
 * Table model that serves cell reads from its own array, sized to the row and column counts or 20
 * by 3 by default, rather than from the superclass storage.
 */
package tek.apps.dso.sda.PCIExpress.ui.results;

import javax.swing.table.DefaultTableModel;

public class ResultTableModel extends DefaultTableModel {
	Object data[][];

	public ResultTableModel() {
		data = new Object[20][3];
	}

	public ResultTableModel(Object colNames[], int numRows)
			throws Exception {
		super(colNames, numRows);
		try {
			// With zero rows data stays null, so every getValueAt call lands in the catch and
			// returns null.
			if (numRows > 0)
				data = new Object[getRowCount()][getColumnCount()];
		} catch (Exception e) {
			data = new Object[20][3];
		}

	}

	public ResultTableModel(int numRows, int numCols) {
		super(numRows, numCols);
		data = new Object[getRowCount()][getColumnCount()];
	}

	/**
	 * Out-of-range indices print a stack trace and yield null instead of throwing.
	 */
	public Object getValueAt(int row, int column) {
		try {
			return data[row][column];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
