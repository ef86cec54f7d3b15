/*
 * Backs the Micro QR symbology with a requested encoding mode and error level, plus the details of
 * the last encode. MicroQrEncoder hands mode and level to the library writer and encodes. It then
 * copies the writer's mode, version, level, mask and codeword counts back into the panel, and
 * getInfo turns them into a summary. showSettingsDialog offers two choices whose listeners write
 * the level and mode at once, while createEncoder resets both to numeric and L. The static get and
 * set helpers take the panel explicitly; the listeners and the encoder reach its fields through
 * them.
 */
package unnamed;

import com.rentalix.midp.barcode.DefaultBarcodeWriter;
import com.rentalix.midp.barcode.EncodingException;
import com.rentalix.midp.io.BitArray;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class MicroQrCode
    extends BarcodePanel
{

    // encoding mode: 1 numeric, 2 alphanumeric, 4 byte, 8 kanji
    private int mode;
    private int version;
    /**
     * Holds 'L', 'M' or 'Q' when set from the dialog; the encoder may replace it with the level
     * the writer reports.
     */
    private char errorLevel;
    private int maskNumber;
    /**
     * Total codewords in the symbol; dataCount is the share of them holding data.
     */
    private int codewordCount;
    private int dataCount;
    /**
     * Set from s.length(), so it counts the Java chars of the input.
     */
    private int byteCount;

    public final String getInfo()
    {
        String s;
        // default precedes case 8 but still only catches values with no case of their own, so mode
        // 4 and any unknown mode print as "byte".
        switch(mode)
        {
        case 1:
            s = "numeric";
            break;

        case 2:
            s = "alphanumeric";
            break;

        default:
            s = "byte";
            break;

        case 8:
            s = "kanji";
            break;
        }
        // FEC is the check share halved with integer division: 10 codewords with 6 of data give
        // 400/10/2 = 20%. codewordCount must be nonzero, as it is after a successful encode, or
        // the division throws ArithmeticException.
        return "Micro QR code version M" + version + "/" + errorLevel + ", mode \"" + s + "\"" + ", mask #" + maskNumber + ".  " + byteCount + " bytes, encoded as " + codewordCount + " codewords, of which " + dataCount + " is data, leading to a FEC of " + ((codewordCount - dataCount) * 100) / codewordCount / 2 + "%.\nQR code is trademarked by Denso Wave, Inc.";
    }

    final void showSettingsDialog()
    {
        Choice choice = new Choice();
        choice.add("Level L (low, 7%)");
        choice.add("Level M (standard, 15%)");
        choice.add("Level Q (quartile, 25%)");
        int i = 0;
        // Any level other than 'L' or 'M' preselects the Q entry.
        switch(errorLevel)
        {
        case 76: // 'L'
            i = 0;
            break;

        case 77: // 'M'
            i = 1;
            break;

        default:
            i = 2;
            break;
        }
        choice.select(i);
        choice.addItemListener(new ItemListener() {

            public final void itemStateChanged(ItemEvent itemevent)
            {
                // Deselect events are ignored so each pick sets the
                // value once.
                if(itemevent.getStateChange() != ItemEvent.SELECTED)
                {
                    return;
                }
                switch(((Choice)itemevent.getSource()).getSelectedIndex())
                {
                case 0:
                    // Indices follow the order the items were added: 0 is L, 1 is M, 2 is Q.
                    setErrorLevel(MicroQrCode.this, 'L');
                    return;

                case 1:
                    setErrorLevel(MicroQrCode.this, 'M');
                    return;

                default:
                    setErrorLevel(MicroQrCode.this, 'Q');
                    break;
                }
            }
        }

);
        Choice choice1 = new Choice();
        choice1.add("Numeric mode");
        choice1.add("Alphanumeric mode");
        choice1.add("Byte mode");
        choice1.add("Kanji mode");
        int j = 0;
        // Modes 1, 2 and 4 map to entries 0 to 2; any other mode, including 8, preselects Kanji.
        switch(mode)
        {
        case 1:
            j = 0;
            break;

        case 2:
            j = 1;
            break;

        case 4:
            j = 2;
            break;

        default:
            j = 3;
            break;
        }
        choice1.select(j);
        choice1.addItemListener(new ItemListener() {

            public final void itemStateChanged(ItemEvent itemevent)
            {
                if(itemevent.getStateChange() != ItemEvent.SELECTED)
                {
                    return;
                }
                switch(((Choice)itemevent.getSource()).getSelectedIndex())
                {
                case 0:
                    setMode(MicroQrCode.this, 1);
                    return;

                case 1:
                    setMode(MicroQrCode.this, 2);
                    return;

                case 2:
                    setMode(MicroQrCode.this, 4);
                    return;

                default:
                    setMode(MicroQrCode.this, 8);
                    break;
                }
            }
        }

);
        // Both row labels report a 110x25 preferred size, so under BoxLayout the two choices start
        // at the same x.
        JLabel jlabel = new JLabel("Encoding mode: ") {

            public final Dimension getPreferredSize()
            {
                return new Dimension(110, 25);
            }
        }
;
        jlabel.setSize(100, 15);
        JPanel jpanel = new JPanel();
        jpanel.setLayout(new BoxLayout(jpanel, BoxLayout.X_AXIS));
        jpanel.add(jlabel);
        jpanel.add(choice1);
        JPanel jpanel1 = new JPanel();
        jpanel1.setLayout(new BoxLayout(jpanel1, BoxLayout.X_AXIS));
        jpanel1.add(new JLabel("Error correction: ") {

            public final Dimension getPreferredSize()
            {
                return new Dimension(110, 25);
            }
        }
);
        jpanel1.add(choice);
        // The listeners have already applied the choices, so the
        // dialog's result is not read.
        JOptionPane.showMessageDialog(null, new Object[] {
            jpanel, jpanel1
        }, "QR Code", JOptionPane.PLAIN_MESSAGE);
    }

    final BarcodeDecoder createEncoder()
    {
        // Each new encoder starts from numeric mode and level L, dropping whatever the dialog set
        // before.
        mode = 1;
        errorLevel = 'L';
        return new MicroQrEncoder();
    }

    final boolean isSupported()
    {
        return true;
    }

    static int getMode(MicroQrCode microqrcode)
    {
        return microqrcode.mode;
    }

    static char getErrorLevel(MicroQrCode microqrcode)
    {
        return microqrcode.errorLevel;
    }

    static int setMode(MicroQrCode microqrcode, int i)
    {
        return microqrcode.mode = i;
    }

    static int setVersion(MicroQrCode microqrcode, int i)
    {
        return microqrcode.version = i;
    }

    static char setErrorLevel(MicroQrCode microqrcode, char c)
    {
        return microqrcode.errorLevel = c;
    }

    static int setMaskNumber(MicroQrCode microqrcode, int i)
    {
        return microqrcode.maskNumber = i;
    }

    static int setCodewordCount(MicroQrCode microqrcode, int i)
    {
        return microqrcode.codewordCount = i;
    }

    static int setDataCount(MicroQrCode microqrcode, int i)
    {
        return microqrcode.dataCount = i;
    }

    static int setByteCount(MicroQrCode microqrcode, int i)
    {
        return microqrcode.byteCount = i;
    }

    final class MicroQrEncoder extends DefaultBarcodeWriter
        implements BarcodeDecoder
    {

        public final BitArray encode(String s)
            throws EncodingException
        {
            // Settings go in before super.encode and results are read after it; if encode throws,
            // none of the panel's fields change.
            setEncodingMode(mode);
            setCorrectionLevel(errorLevel);
            BitArray encoded = super.encode(s);
            setMode(MicroQrCode.this, getEncodingMode());
            setVersion(MicroQrCode.this, getVersionNumber());
            setErrorLevel(MicroQrCode.this, getCorrectionLevel());
            setMaskNumber(MicroQrCode.this, getMaskPattern());
            setCodewordCount(MicroQrCode.this, getCodewordCount());
            setDataCount(MicroQrCode.this, getDataCodewordCount());
            setByteCount(MicroQrCode.this, s.length());
            return encoded;
        }
    }

}
