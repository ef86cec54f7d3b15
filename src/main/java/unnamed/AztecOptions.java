/*
 * Configures and reports on Aztec barcodes: the user chooses a layer mode and a minimum
 * error-correction percentage, and these are passed to the Aztec coder. createEncoder sets the
 * defaults, builds the slider and returns an inner encoder. Before each encode, that encoder
 * pushes mode, layers and percent into the coder, and afterwards it copies the coder's results
 * back into the shared fields. getInfo formats those fields, and showSettingsDialog edits mode and
 * layers through a choice list whose indexes stand for both the compact and the full layer counts.
 */
package unnamed;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.rentalix.midp.barcode.AztecCoder;
import com.rentalix.midp.barcode.AztecException;
import com.rentalix.midp.io.BitArray;

public final class AztecOptions extends BarcodePanel {
  
	/**
	 * Layer count: 1 to 4 in COMPACT mode, 1 to 32 in FULL mode; after each encode it holds
	 * whatever the coder reports.
	 */
	private int layers;
  private int dataBytes;
  private int codewordCount;
  private int codewordBits;
  private int dataCodewords;

  /**
   * These values are passed straight to the coder's setMode, and the settings dialog also switches
   * on them.
   */
  private static  final int AUTO= 0;
  private static  final int FULL= 2;
  private static  final int COMPACT= 1;

  private int mode;
  private int errorPercent;
  private JSlider errorSlider;

  final BarcodeDecoder createEncoder() {
    mode = AUTO;
    layers = 4;
    errorPercent = 23;
    // The slider shows half the percentage on a 0–50 scale. The default 23 shows as 11, so the
    // first slider change sets an even value such as 22.
    errorSlider = new JSlider (JSlider.HORIZONTAL, 0, 50, errorPercent/2);
    errorSlider.addChangeListener(
      new ChangeListener () {
        public final void stateChanged (ChangeEvent e) {
          JSlider source = (JSlider)e.getSource();
          // The percentage is taken only once a drag has ended, not at each intermediate position.
          if (!source.getValueIsAdjusting()) {
            errorPercent = 2 * source.getValue();
          }
        }
      }
    );
    errorSlider.setMajorTickSpacing (10);
    errorSlider.setMinorTickSpacing (1);
    errorSlider.setPaintTicks (true);
    errorSlider.setPaintLabels (true);
    errorSlider.setBorder (
      BorderFactory.createEmptyBorder (0, 0, 20, 0)
    );
    return new AztecEncoder ();
  }

  final class AztecEncoder extends AztecCoder implements BarcodeDecoder {
    public final BitArray encode (String text)
      throws AztecException {
      // Settings must be pushed before super.encode; the getters read afterwards report the symbol
      // that was just built.
      setLayers (layers);
      setMode (mode);
      setErrorPercent (errorPercent);
      BitArray m = super.encode (text);
      dataCodewords = getDataCodewords();
      codewordBits = getCodewordBits();
      codewordCount = getCodewordCount();
      layers = getLayers();
      // Counts the characters of the input text.
      dataBytes = text.length();
      return m;
    }
  }

  final boolean isSupported () { return true; }

  final void showSettingsDialog () {
    int selection;
    Choice layersChoice = new Choice ();
    layersChoice.add ("Automatic");
    // List indexes: 0 is Automatic, 1–4 are compact layer counts 1–4, and 5–36 are full layer
    // counts 1–32.
    for (int i = 1; i <= 4;  i++) {
      layersChoice.add (Integer.toString (i) + " compact");
    }
    for (int i = 1; i <= 32; i++) {
      layersChoice.add (Integer.toString (i));
    }
    switch (mode) {
      case AUTO: selection = 0; break;
      // The inverse of the listener's mapping: compact 3 layers selects index 3, full 3 layers
      // selects index 7.
      case COMPACT: selection = layers; break;
      default: selection = layers + 4; break;
    }
    layersChoice.select (selection);
    layersChoice.addItemListener(
      new ItemListener () {
        public final void itemStateChanged(ItemEvent e) {
          if (e.getStateChange() == ItemEvent.SELECTED) {
            // The index is first stored as the layer count and then corrected; for example, index
            // 7 is above 4, so mode becomes FULL and layers becomes 7 − 4 = 3.
            layers = ((Choice)e.getSource()).getSelectedIndex ();
            if (layers == 0) {
              mode = AUTO;
              errorSlider.setEnabled (true);
              // The slider's parent is the errorPercentPanel built below, which exists by the time
              // the user can change the choice; hiding it removes the percentage controls in
              // fixed-layer modes.
              errorSlider.getParent().setVisible (true);
            } else {
              errorSlider.setEnabled (false);
              errorSlider.getParent().setVisible (false);
              if (layers <= 4) {
                mode = COMPACT;
              } else {
                mode = FULL;
                layers -= 4;
              }
            }
          }
        }
      }
    );
    boolean autoMode = (mode == AUTO);
    // The slider is resynced because the layer listener may have disabled it during an earlier
    // dialog.
    errorSlider.setValue (errorPercent/2);
    errorSlider.setEnabled (autoMode);
    JPanel layersPanel = new JPanel ();
    layersPanel.setLayout (new BoxLayout (layersPanel, BoxLayout.X_AXIS));
    layersPanel.add (
      new JLabel ("Number of layers: ") {
        public final Dimension getPreferredSize() {
          return new Dimension (110, 25);
        }
      }
    );
    layersPanel.add (layersChoice);
    JPanel errorPercentPanel = new JPanel ();
    errorPercentPanel.setLayout (new BoxLayout(errorPercentPanel, BoxLayout.Y_AXIS));
    JLabel text = new JLabel ("Minimal percent of error correction");
    text.setBorder (BorderFactory.createEmptyBorder (20, 0, 0, 0));
    text.setAlignmentX (0.5f);
    errorPercentPanel.add (text);
    errorPercentPanel.add (errorSlider);
    errorPercentPanel.setVisible (autoMode);
    JOptionPane.showMessageDialog (
      null,
      new Object[] {
        layersPanel,
        errorPercentPanel
      },
      "Aztec",
      JOptionPane.PLAIN_MESSAGE
    );
  }

  public final String getInfo() {
    StringBuffer b = new StringBuffer (200);
    b.append ("Aztec symbol of " + columns + " x " + rows + " modules");
    if (mode == COMPACT) {
      b.append (", in COMPACT mode");
    }
    b.append (
      ".  " + dataBytes + " bytes, encoded " + 
      " over " + layers + " layer(s)" +
      " as " + codewordCount + " x " + codewordBits + "-bits codewords" +
      ", of which " + dataCodewords + " is data" +
      ", leading to a FEC of " + (100 * (codewordCount - dataCodewords) / codewordCount) / 2 + "%."
    );
    return b.toString();
  }

} // AztecOptions
