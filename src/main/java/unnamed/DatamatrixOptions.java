/*
 * Lets the user fix the DataMatrix symbol size or leave it automatic, and reports the counts from
 * the last encoding. The dialog stores an index in size; each encode passes it to the encoder
 * first, then copies the codeword counts back for getInfo.
 */
package unnamed;

import java.awt.Choice;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import com.rentalix.midp.barcode.AztecSymbol;
import com.rentalix.midp.barcode.DataMatrixEncoder;
import com.rentalix.midp.barcode.EncoderException;
import com.rentalix.midp.io.BitArray;

/**
 * DataMatrix panel: the symbol size is automatic (smallest square) or picked in the dialog.
 */
public final class DatamatrixOptions extends BarcodePanel {

  // 0 automatic, then the 24 squares and the 6 rectangles as the encoder counts them
  private int size;
  private int dataBytes;
  private int messageCodewords;
  private int dataCodewords;
  private int checkCodewords;

  final BarcodeDecoder createEncoder() {
    return new MatrixEncoder ();
  }

  final class MatrixEncoder extends DataMatrixEncoder implements BarcodeDecoder {
    public final BitArray encode (String text)
      throws EncoderException {
      // The chosen size has to reach the encoder before super.encode, or the previous setting
      // would be used.
      setSize (size);
      BitArray m = super.encode (text);
      // The counts are read only after encoding, so they describe this text.
      messageCodewords = getMessageCodewords();
      dataCodewords = getDataCodewords();
      checkCodewords = getCheckCodewords();
      // This is the text's character count, which getInfo reports as bytes.
      dataBytes = text.length();
      return m;
    }
  }

  final boolean isSupported () { return true; }

  final void showSettingsDialog () {
    Choice sizeChoice = new Choice ();
    sizeChoice.add ("Automatic");
    // The list's entry i+1 matches size i+1; entries 0 to 23 are the squares and the rest the
    // rectangles, so i = 25 asks for shape 1, table 1.
    for (int i = 0; i < 30; i++) {
      int shape = (i < 24) ? 0 : 1;
      int table = (i < 24) ? i : i - 24;
      sizeChoice.add (
        AztecSymbol.getHeightParam (shape, table) + "x" + AztecSymbol.getWidthParam (shape, table)
      );
    }
    sizeChoice.select (size);
    JPanel sizePanel = new JPanel ();
    sizePanel.setLayout (new BoxLayout (sizePanel, BoxLayout.X_AXIS));
    sizePanel.add (
      new JLabel ("Symbol size: ") {
        public final Dimension getPreferredSize() {
          return new Dimension (110, 25);
        }
      }
    );
    sizePanel.add (sizeChoice);
    JOptionPane.showMessageDialog (
      null,
      sizePanel,
      "DataMatrix",
      JOptionPane.PLAIN_MESSAGE
    );
    // The dialog is modal, so the choice is read after it closes, however it was closed.
    size = sizeChoice.getSelectedIndex ();
  }

  public final String getInfo() {
    return "DataMatrix ECC 200 symbol of " + rows + " x " + columns + " modules.  " +
      dataBytes + " bytes, encoded as " + messageCodewords + " codewords" +
      ", padded to " + dataCodewords + " data codewords" +
      ", with " + checkCodewords + " check codewords.";
  }

} // DatamatrixOptions
