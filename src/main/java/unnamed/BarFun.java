/*
 * Barcode editor that runs as an applet or, through main, in its own frame. init reads build info,
 * then builds the preview panel with its Ctrl+C copy binding, the options canvas, the input panel,
 * and a menu bar. The menu bar hands its image, description, save, load and settings actions to
 * the current input panel. switchPanel swaps that input panel between one offering every type in
 * formats and one offering only previewFormats. The anonymous classes read toolBar when called, so
 * they act on whichever panel switchPanel installed last.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * Barcode editor applet, also runnable as a stand alone application.
 */
public class BarFun extends BarcodeApplet {

    /** Types offered by the full input panel. */
    static final DataItem[] formats = new DataItem[]
        {
            new Ean13Factory(),
            new Ean8Type(),
            new UpcAFactory(),
            new UpcEFormat(),
            new Ucc128ChecksumFormat(),

            new CodabarFactory(),
            new Code11Type(),
            new Code25Format(),
            new Interleaved25Provider(),

            new Code39Factory(),
            new Code39ExtendedFormat(),
            new Code93Type(),
            new Code93ExtendedFactory(),
            new Code128Format(),

            new PostNetType(),

            new QrCodeType(),
            new MicroQrCodeFactory(),
            new AztecProvider(),
            new Pdf417Type(),
            new BcbpType(),
            new DataMatrixType(),
                };
    /** Types offered by the reduced input panel. */
    static final DataItem[] previewFormats = new DataItem[]
        {
            new QrCodeType(),
            new AztecProvider(),
            new Pdf417Type(),
            new DataMatrixType(),
                };

    DrawingCanvas optionsPanel;

    AppMenuBar menuBar;

    public void init() {
        super.init();

        // If the resource is missing, in is null and load throws; the catch prints the trace and
        // leaves version and build untouched, so startup goes on.
        try {
            Properties cap = new Properties();
            InputStream in = getClass().getResourceAsStream("version.properties");
            cap.load(in);
            in.close();
            version = cap.getProperty("build.version");
            build = cap.getProperty("build.no");
        } catch (Exception x) {
            x.printStackTrace();
        }

        // Created before the preview and before switchPanel, since the preview's applySize scales
        // it and each input panel gets it as its listener.
        optionsPanel = new DrawingCanvas();
        preview = new SquareFramePanel(Messages.getMessage("Preview")) {

            public final int adjustSize(
                final int size) {
                return toolBar.adjustBarSize(size);
            }

            public final void applySize(
                final int newSize, final int oldSize) {
                // Scales by the ratio of the sizes; going from 300 to 450 gives a factor of 1.5.
                optionsPanel.scale((float) newSize / oldSize);
            }
        };
        preview.bindKey("Copy", KeyStroke.getKeyStroke("control C"), new AbstractAction("Copy") {
            public final void actionPerformed(
                final ActionEvent ev) {
                // Copies the rendered image together with the input text.
                ImageFileActions.copyToClipboard(toolBar.renderImage(), toolBar.getInputText());
            }
        });

        Container dc = getContentPane();
        dc.setLayout(new BorderLayout(10, 10));
        dc.add(preview);
        // Runs before menuBar is assigned, so this first updateView skips setAdvancedEnabled; it
        // also needs preview already built for getContentArea.
        switchPanel(true);
        dc.add(optionsPanel.getPanel(), BorderLayout.NORTH);
        menuBar = new AppMenuBar() {

            public final BufferedImage getImage() {
                return toolBar.renderImage();
            }

            public final String getDescription() {
                return toolBar.getInputText();
            }

            public final void readData(
                final ObjectInputStream ois) throws Exception {
                toolBar.readState(ois);
            }

            public final void writeData(
                final ObjectOutputStream oos) throws Exception {
                toolBar.writeState(oos);
            }

            public final void showHelp() {
                openLink("help/index.html");
            }

            public final void setNativeMode(
                final boolean useNativeMode) {
                // true installs the full type list, false the reduced one.
                switchPanel(useNativeMode);
            }

            public final void showAdvanced() {
                toolBar.showSettingsDialog();
            }
        };
        setJMenuBar(menuBar);
    }

    /**
     * Integrate new input panel instance in application's frame. The new panel
     * offers all formats if <code>useAdvanced</code> is <code>true</code>,
     * else only the reduced set.
     */
    public final void switchPanel(
        final boolean useAdvanced) {
        Container content = getContentPane();
        // The old panel is removed first; adding the new one to WEST alone would leave the old one
        // in the container.
        if (toolBar != null) {
            content.remove(toolBar);
        }
        if (useAdvanced) {
            toolBar = new BarcodeInputPanel(preview.getContentArea(), formats) {

                public final void onFocusChanged(
                    boolean gotFocus) {
                    preview.setActive(gotFocus);
                }

                public final void updateView() {
                    super.updateView();
                    // menuBar is still null during the first switchPanel call, made from init.
                    if (menuBar != null) {
                        menuBar.setAdvancedEnabled(toolBar.hasSettings());
                    }
                }
            };
        } else {
            toolBar = new MessageEditor(preview.getContentArea(), previewFormats) {

                public final void onFocusChanged(
                    boolean gotFocus) {
                    preview.setActive(gotFocus);
                }

                public final void updateView() {
                    super.updateView();
                    if (menuBar != null) {
                        menuBar.setAdvancedEnabled(toolBar.hasSettings());
                    }
                }
            };
        }
        toolBar.setListener(optionsPanel);
        content.add(toolBar, BorderLayout.WEST);
        // Each switch selects the type named QR Code and refreshes, which also updates the menu's
        // advanced item.
        toolBar.selectType("QR Code");
        toolBar.updateView();
    }

    /**
     * Returns information about this applet.
     * @see java.applet.Applet
     */
    public String getAppletInfo() {
        return Messages.getMessage("AppletInfoFun");
    }

    /** Main method to launch as stand alone appliaction. */
    public static void main(
        String[] args) {
        // Stand-alone entry point; opens the editor in a window titled Barcode Editor.
        new BarFun().launchInFrame("Barcode Editor", "BarShow");
    }
} // end "BarFun"
