/*
 * Draws a PDF417 symbol with rows four modules tall and lets the user choose encoding mode, column
 * count and error-correction level through a settings dialog. The dialog's listeners write the
 * choices straight into the panel fields. The inner encoder reads those fields at each encode,
 * then overwrites mode, dataColumns, errorLevel and the codeword and row counts with what the
 * encoder used. getInfo formats these stored results, so it reflects the last encode.
 */
package unnamed;

import com.rentalix.midp.barcode.BarcodeFormatException;
import com.rentalix.midp.barcode.Pdf417Encoder;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Pdf417Panel extends BarcodePanel {

	/**
	 * Data column count; 0 from the dialog means automatic.
	 */
	int dataColumns;
	private int symbolRows;
	private int bytes;
	private int dataCodewords;
	private int padCodewords;
	private int totalCodewords;
	/**
	 * 1 is text, 2 numeric and any other value byte, as both the dialog and getInfo map it; the
	 * dialog stores 0 for byte.
	 */
	private int mode;
	/**
	 * -1 from the dialog means automatic, otherwise a level from 0 to 8.
	 */
	int errorLevel;
	boolean autoErrorLevel;
	boolean autoColumns;

	/**
	 * Sets the defaults here because it runs from the superclass constructor; these fields have no
	 * initializers, so the values stay.
	 */
	BarcodeDecoder createEncoder() {
		this.dataColumns = 2;
		this.mode = 1;
		this.autoErrorLevel = true;
		this.autoColumns = true;
		return new PdfEncoder();
	}

	/**
	 * Rows are four times as tall as modules are wide, e.g. size 3 gives 12-pixel rows.
	 */
	public final void setModuleSize(int size) {
		this.moduleHeight = 4 * (this.moduleSize = size);
	}

	/**
	 * Works like the base version, but the width unit is the larger of columns and four times
	 * rows, plus both quiet zones. With 20 columns, 10 rows and a quiet zone of 5 the unit is 40 +
	 * 10 = 50; for w = 160 the loop stops at 200 with count 4, so the module size becomes 3 and
	 * 150 is returned. A w of 0 is not returned early, and no message dialog is shown.
	 */
	public final int fitWidth(int w) {
		int modulesWide = 0;
		int availWidth = 0;
		int quietZoneModules = 2 * this.getQuietZone();
		if (this.columns == 0) {
			return w;
		} else {
			// a row is at least four modules wide per row of the symbol
			if (this.columns > 4 * this.rows) {
				modulesWide = this.columns + quietZoneModules;
			} else {
				modulesWide = 4 * this.rows + quietZoneModules;
			}

			int count = 0;
			for (; availWidth <= w; ++count) {
				availWidth += modulesWide;
			}

			if (count > 1) {
				this.setModuleSize(count - 1);
				return availWidth - modulesWide;
			} else {
				return this.getTotalWidth();
			}
		}
	}

	final boolean isSupported() {
		return true;
	}

	final void showSettingsDialog() {
		Choice modeSelector = new Choice();
		modeSelector.add("Text");
		modeSelector.add("Numeric");
		modeSelector.add("Byte");
		int modeIndex = 0;
		// Maps the stored mode to a list index: 1 to Text, 2 to Numeric, anything else to Byte.
		switch (this.mode) {
		case 1:
			modeIndex = 0;
			break;
		case 2:
			modeIndex = 1;
			break;
		default:
			modeIndex = 2;
		}

		modeSelector.select(modeIndex);
		modeSelector.addItemListener(new ItemListener() {
			public final void itemStateChanged(ItemEvent event) {
				// Deselection events are ignored.
				if (event.getStateChange() == ItemEvent.SELECTED) {
					switch (((Choice) event.getSource()).getSelectedIndex()) {
					case 0:
						Pdf417Panel.setMode(Pdf417Panel.this, 1);
						break;
					case 1:
						Pdf417Panel.setMode(Pdf417Panel.this, 2);
						break;
					default:
						Pdf417Panel.setMode(Pdf417Panel.this, 0);
					}
				}

			}
		});
		Choice columnSelector = new Choice();
		columnSelector.add("Automatic");

		for (int selector = 1; selector <= 30; ++selector) {
			columnSelector.add(Integer.toString(selector));
		}

		// The list index equals the column count, with 0 for Automatic.
		columnSelector.select(this.autoColumns ? 0 : this.dataColumns);
		columnSelector.addItemListener(new ItemListener() {
			public final void itemStateChanged(ItemEvent event) {
				if (event.getStateChange() == ItemEvent.SELECTED) {
					Pdf417Panel.this.dataColumns = ((Choice) event.getSource()).getSelectedIndex();
					Pdf417Panel.this.autoColumns = Pdf417Panel.this.dataColumns == 0;
				}

			}
		});
		Choice errorSelector = new Choice();
		errorSelector.add("Automatic");

		for (int level = 0; level < 9; ++level) {
			errorSelector.add(Integer.toString(level));
		}

		// The index is the level plus one, so levels 0 to 8 sit at indexes 1 to 9.
		errorSelector.select(this.autoErrorLevel ? 0 : this.errorLevel + 1);
		errorSelector.addItemListener(new ItemListener() {
			public final void itemStateChanged(ItemEvent event) {
				if (event.getStateChange() == ItemEvent.SELECTED) {
					// Automatic at index 0 becomes -1.
					Pdf417Panel.this.errorLevel = ((Choice) event.getSource()).getSelectedIndex() - 1;
					Pdf417Panel.this.autoErrorLevel = Pdf417Panel.this.errorLevel == -1;
				}

			}
		});
		JPanel modePanel = new JPanel();
		modePanel.setLayout(new BoxLayout(modePanel, BoxLayout.X_AXIS));
		modePanel.add(new JLabel("Encoding mode: ") {
			public final Dimension getPreferredSize() {
				return new Dimension(130, 25);
			}
		});
		modePanel.add(modeSelector);
		JPanel columnsPanel = new JPanel();
		columnsPanel.setLayout(new BoxLayout(columnsPanel, BoxLayout.X_AXIS));
		columnsPanel.add(new JLabel("Number of columns: ") {
			public final Dimension getPreferredSize() {
				return new Dimension(130, 25);
			}
		});
		columnsPanel.add(columnSelector);
		JPanel errorPanel = new JPanel();
		errorPanel.setLayout(new BoxLayout(errorPanel, BoxLayout.X_AXIS));
		errorPanel.add(new JLabel("Error correction: ") {
			public final Dimension getPreferredSize() {
				return new Dimension(130, 25);
			}
		});
		errorPanel.add(errorSelector);
		// Shows the three rows stacked in one modal dialog; choices the listeners already applied
		// stay however the dialog is closed, and they take effect at the next encode.
		JOptionPane.showMessageDialog(null, new Object[] { modePanel, columnsPanel, errorPanel }, "PDF417", JOptionPane.PLAIN_MESSAGE);
	}

	public final String getInfo() {
		// The FEC percentage halves the error share: 40 total and 30 data codewords give 10*100/40
		// = 25, then 12 after integer division by 2.
		String mp = this.mode == 1 ? "text" : (this.mode == 2 ? "numeric" : "byte");
		String cp = this.dataColumns > 1 ? "s" : "";
		String rp = this.symbolRows > 1 ? "s" : "";
		return (new StringBuffer()).append("PDF417, mode \"").append(mp).append("\" and a FEC level of ")
				.append(this.errorLevel).append(".  ").append(this.bytes).append(" bytes, encoded in ")
				.append(this.dataColumns).append(" column").append(cp).append(" of data over ").append(this.symbolRows)
				.append(" row").append(rp).append(", as ").append(this.totalCodewords).append(" codewords, of which ")
				.append(this.dataCodewords).append(" is data -- including ").append(this.padCodewords)
				.append(" pad(s).  FEC is ")
				.append((this.totalCodewords - this.dataCodewords) * 100 / this.totalCodewords / 2).append("%.")
				.toString();
	}

	/**
	 * Static accessors used by the inner classes; each setter returns the value it stored.
	 */
	static int getMode(Pdf417Panel panel) {
		return panel.mode;
	}

	static int setBytes(Pdf417Panel panel, int value) {
		return panel.bytes = value;
	}

	static int setPadCodewords(Pdf417Panel panel, int value) {
		return panel.padCodewords = value;
	}

	static int setDataCodewords(Pdf417Panel panel, int value) {
		return panel.dataCodewords = value;
	}

	static int getPadCodewords(Pdf417Panel panel) {
		return panel.padCodewords;
	}

	static int setTotalCodewords(Pdf417Panel panel, int value) {
		return panel.totalCodewords = value;
	}

	static int getDataCodewords(Pdf417Panel panel) {
		return panel.dataCodewords;
	}

	static int setMode(Pdf417Panel panel, int value) {
		return panel.mode = value;
	}

	static int setSymbolRows(Pdf417Panel panel, int value) {
		return panel.symbolRows = value;
	}

	/**
	 * Pushes the panel settings into the encoder before encoding, passing 2 columns and level -1
	 * when automatic, then copies the encoder's results back.
	 */
	class PdfEncoder extends Pdf417Encoder implements BarcodeDecoder {

		public com.rentalix.midp.io.BitArray encode(String text) throws BarcodeFormatException {
			this.setMode(Pdf417Panel.getMode(Pdf417Panel.this));
			this.setColumns(Pdf417Panel.this.autoColumns ? 2 : Pdf417Panel.this.dataColumns);
			this.setErrorLevel(Pdf417Panel.this.autoErrorLevel ? -1 : Pdf417Panel.this.errorLevel);
			com.rentalix.midp.io.BitArray result = super.encode(text);
			// Stores the character count of the input as the byte figure shown by getInfo.
			Pdf417Panel.setBytes(Pdf417Panel.this, text.length());
			Pdf417Panel.setPadCodewords(Pdf417Panel.this, this.getPadCodewords());
			// Data codewords include pads, and the total adds the error codewords, e.g. 25
			// message, 5 pad and 10 error give 30 data and 40 total.
			Pdf417Panel.setDataCodewords(Pdf417Panel.this,
					this.getMessageCodewords() + Pdf417Panel.getPadCodewords(Pdf417Panel.this));
			Pdf417Panel.setTotalCodewords(Pdf417Panel.this,
					this.getErrorCodewords() + Pdf417Panel.getDataCodewords(Pdf417Panel.this));
			Pdf417Panel.setMode(Pdf417Panel.this, this.getMode());
			// With automatic settings these now show what the encoder chose, while autoColumns and
			// autoErrorLevel stay true, so the next encode again passes 2 and -1.
			Pdf417Panel.this.dataColumns = this.getColumns();
			Pdf417Panel.setSymbolRows(Pdf417Panel.this, this.getRows());
			Pdf417Panel.this.errorLevel = this.getErrorLevel();
			return result;
		}
	}
}
