/*
 * Shows a QR code whose encoding mode and error correction level the user can set in a modal
 * dialog. createEncoder sets byte mode and level Q and returns a QRInfoEncoder. That encoder
 * pushes the current mode and level into QRCodeEncoder before each encode, then copies the mode,
 * version, level, mask, codeword counts and input length back into this panel's fields. getInfo
 * turns those fields into the description text, so it reflects the latest encode. The dialog's
 * choice listeners write the mode and level fields directly, and the next encode picks them up.
 */
package unnamed;

import com.rentalix.midp.barcode.EncoderException;
import com.rentalix.midp.barcode.QRCodeEncoder;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class QRCodeType extends BarcodePanel {
    /**
     * Mode code: 1 numeric, 2 alphanumeric, 4 byte and 8 kanji, as mapped by the dialog and
     * getInfo.
     */
    private int encodingMode;
    private int version;
    /**
     * Holds 'L', 'M', 'Q' or 'H'.
     */
    private char errorCorrectionLevel;
    private int maskPattern;
    private int codewordCount;
    private int dataCodewordCount;
    private int byteCount;

    final BarcodeDecoder createEncoder() {
        // Each new encoder resets the settings to byte mode and level Q, discarding earlier dialog
        // choices.
        this.encodingMode = 4;
        this.errorCorrectionLevel = 'Q';
        return new QRInfoEncoder();
    }

    final boolean isSupported() {
        return true;
    }

    final void showSettingsDialog() {
        // Starts at 3, so 'H' and any letter not matched below select the Level H entry.
        int levelIndex = 3;
        final Choice choice;
        (choice = new Choice()).add("Level L (low, 7%)");
        choice.add("Level M (standard, 15%)");
        choice.add("Level Q (quartile, 25%)");
        choice.add("Level H (high, 30%)");
        switch (this.errorCorrectionLevel) {
            case 'L': {
                levelIndex = 0;
                break;
            }
            case 'M': {
                levelIndex = 1;
                break;
            }
            case 'Q': {
                levelIndex = 2;
                break;
            }
        }
        choice.select(levelIndex);
        choice.addItemListener(new ItemListener() {
            private final QRCodeType owner;

            {
                this.owner = QRCodeType.this;
            }

            public final void itemStateChanged(final ItemEvent itemEvent) {
                // Deselection events are ignored.
                if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                    // Index 3, or any other index, maps to 'H'.
                    switch (((Choice) itemEvent.getSource()).getSelectedIndex()) {
                        case 0: {
                            setErrorCorrectionLevel(this.owner, 'L');
                            return;
                        }
                        case 1: {
                            setErrorCorrectionLevel(this.owner, 'M');
                            return;
                        }
                        case 2: {
                            setErrorCorrectionLevel(this.owner, 'Q');
                            return;
                        }
                        default: {
                            setErrorCorrectionLevel(this.owner, 'H');
                            break;
                        }
                    }
                }
            }
        });
        // Any mode code other than 1, 2 or 4 selects the Kanji entry.
        int modeIndex = 0;
        final Choice choice2;
        (choice2 = new Choice()).add("Numeric mode");
        choice2.add("Alphanumeric mode");
        choice2.add("Byte mode");
        choice2.add("Kanji mode");
        switch (this.encodingMode) {
            case 1: {
                modeIndex = 0;
                break;
            }
            case 2: {
                modeIndex = 1;
                break;
            }
            case 4: {
                modeIndex = 2;
                break;
            }
            default: {
                modeIndex = 3;
                break;
            }
        }
        choice2.select(modeIndex);
        choice2.addItemListener(new ItemListener() {
            private final QRCodeType owner;

            {
                this.owner = QRCodeType.this;
            }

            public final void itemStateChanged(final ItemEvent itemEvent) {
                if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                    // Maps list positions 0 to 3 onto the mode codes 1, 2, 4 and 8.
                    switch (((Choice) itemEvent.getSource()).getSelectedIndex()) {
                        case 0: {
                            setEncodingMode(this.owner, 1);
                            return;
                        }
                        case 1: {
                            setEncodingMode(this.owner, 2);
                            return;
                        }
                        case 2: {
                            setEncodingMode(this.owner, 4);
                            return;
                        }
                        default: {
                            setEncodingMode(this.owner, 8);
                            break;
                        }
                    }
                }
            }
        });
        final JLabel label;
        (label = new JLabel("Encoding mode: ") {
            // Both row labels report a preferred width of 110, so the two choices start at the
            // same x position.
            public final Dimension getPreferredSize() {
                return new Dimension(110, 25);
            }
        }).setSize(100, 15);
        final JPanel panel;
        (panel = new JPanel()).setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        // Each row places its label and its choice side by side.
        panel.add(label);
        panel.add(choice2);
        final JPanel panel2;
        (panel2 = new JPanel()).setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
        panel2.add(new JLabel("Error correction: ") {
            public final Dimension getPreferredSize() {
                return new Dimension(110, 25);
            }
        });
        panel2.add(choice);
        // The dialog is modal, so the settings are final once
        // this returns.
        JOptionPane.showMessageDialog(null, new Object[] { panel, panel2 }, "QR Code", JOptionPane.PLAIN_MESSAGE);
    }

    /**
     * Needs an encode first: codewordCount starts at 0, and the FEC division would then throw
     * ArithmeticException.
     */
    public final String getInfo() {
        String s = null;
        // Mode 4, and any code not listed, prints as byte.
        switch (this.encodingMode) {
            case 1: {
                s = "numeric";
                break;
            }
            case 8: {
                s = "kanji";
                break;
            }
            case 2: {
                s = "alphanumeric";
                break;
            }
            default: {
                s = "byte";
                break;
            }
        }
        // The FEC figure is half the share of non-data codewords, using integer division: 26
        // codewords with 16 data gives 10 * 100 / 26 = 38, then 38 / 2 = 19%.
        return new StringBuffer().append("QRcode version ").append(this.version).append("/").append(this.errorCorrectionLevel).append(", mode \"").append(s).append("\", mask #").append(this.maskPattern).append(".  ").append(this.byteCount).append(" bytes, encoded as ").append(this.codewordCount).append(" codewords, of which ").append(this.dataCodewordCount).append(" is data, leading to a FEC of ").append((this.codewordCount - this.dataCodewordCount) * 100 / this.codewordCount / 2).append("%.").append("\nQR code is trademarked by Denso Wave, Inc.").toString();
    }

    /**
     * Static accessors that QRInfoEncoder and the dialog listeners use to reach the private
     * fields.
     */
    static int getEncodingMode(final QRCodeType qrCodeType) {
        return qrCodeType.encodingMode;
    }

    static char getErrorCorrectionLevel(final QRCodeType qrCodeType) {
        return qrCodeType.errorCorrectionLevel;
    }

    static int setEncodingMode(final QRCodeType qrCodeType, final int encodingMode) {
        return qrCodeType.encodingMode = encodingMode;
    }

    static int setVersion(final QRCodeType qrCodeType, final int version) {
        return qrCodeType.version = version;
    }

    static char setErrorCorrectionLevel(final QRCodeType qrCodeType, final char errorCorrectionLevel) {
        return qrCodeType.errorCorrectionLevel = errorCorrectionLevel;
    }

    static int setMaskPattern(final QRCodeType qrCodeType, final int maskPattern) {
        return qrCodeType.maskPattern = maskPattern;
    }

    static int setCodewordCount(final QRCodeType qrCodeType, final int codewordCount) {
        return qrCodeType.codewordCount = codewordCount;
    }

    static int setDataCodewordCount(final QRCodeType qrCodeType, final int dataCodewordCount) {
        return qrCodeType.dataCodewordCount = dataCodewordCount;
    }

    static int setByteCount(final QRCodeType qrCodeType, final int byteCount) {
        return qrCodeType.byteCount = byteCount;
    }

    /**
     * Connects QRCodeEncoder to this panel's fields around each encode.
     */
    final class QRInfoEncoder extends QRCodeEncoder implements BarcodeDecoder {
        private final QRCodeType owner;

        QRInfoEncoder() {
            this.owner = QRCodeType.this;
        }

        public final com.rentalix.midp.io.BitArray encode(final String s) throws EncoderException {
            // Mode and level are pushed in before encoding so that dialog choices take effect on
            // this call.
            this.setMode(getEncodingMode(this.owner));
            this.setLevel(getErrorCorrectionLevel(this.owner));
            final com.rentalix.midp.io.BitArray data = super.encode(s);
            // The encoder's own values are read back after encoding, so getInfo and the dialog
            // show what the encoder reports rather than only what was requested.
            setEncodingMode(this.owner, this.getMode());
            setVersion(this.owner, this.getVersion());
            setErrorCorrectionLevel(this.owner, this.getLevel());
            setMaskPattern(this.owner, this.getMask());
            setCodewordCount(this.owner, this.getTotalCodewords());
            setDataCodewordCount(this.owner, this.getDataCodewords());
            // Counts the characters of the input string: "ABC" stores 3.
            setByteCount(this.owner, s.length());
            return data;
        }
    }
}
