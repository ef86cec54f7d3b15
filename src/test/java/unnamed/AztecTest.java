/*
 * Drives the editor's Aztec type through typed text and the Options > Advanced dialog, then reads
 * each symbol back with zxing and checks the info line against what zxing's Aztec detector finds.
 * check decodes the image, runs the detector and recomputes the symbol size and codeword count
 * from the layer count and the compact flag. It then requires the info text to state those exact
 * numbers. advanced posts the menu action, fills the dialog on the event thread, and polls until
 * the action has returned, so the re-encoded symbol is in place before the next check.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Choice;
import java.awt.event.ItemEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.detector.Detector;

class AztecTest {

    @Test
    void aztecSymbolsChosenAutomaticallyOrInTheDialogReadBack() throws Exception {
        Editor editor = Editor.start();
        String shortText = "Aztec Code 2026";
        StringBuffer b = new StringBuffer();
        // Appends numbered items until there are at least 300 characters; the substring below
        // trims the result to exactly 300.
        for (int i = 0; b.length() < 300; i++) {
            b.append("Item ").append(i).append(": Mixed-Case text, #").append(i * 37).append("; ok? ");
        }
        String longText = b.substring(0, 300);

        editor.encode("Aztec", longText);
        // Index 2 of check's result is the compact flag, so 0 means the 300 characters got a
        // full-range symbol.
        assertEquals(0, check(editor, longText)[2]);
        editor.encode("Aztec", shortText);
        assertEquals(1, check(editor, shortText)[2]);
        advanced(editor, "Automatic", 5);
        // Index 0 is the side in modules; it must grow when the slider moves from 5 to 25 in
        // Automatic mode.
        int small = check(editor, shortText)[0];
        advanced(editor, "Automatic", 25);
        assertTrue(check(editor, shortText)[0] > small);
        advanced(editor, "3 compact", -1);
        // A forced 3-layer compact symbol is 11 + 4 * 3 = 23 modules.
        assertEquals("[23, 3, 1]", java.util.Arrays.toString(check(editor, shortText)));
        advanced(editor, "12", -1);
        // A forced full-range symbol with 12 layers is 15 + 48 + 2 * ((6 + 24) / 15) = 67 modules.
        assertEquals("[67, 12, 0]", java.util.Arrays.toString(check(editor, shortText)));
        editor.close();
    }

    @Test
    void textAztecCannotHoldIsAnError() throws Exception {
        Editor editor = Editor.start();
        // The euro sign lies above code point 255, so encoding must fail with that reason shown in
        // red.
        editor.encode("Aztec", "Preis 10 \u20ac");
        assertTrue(editor.infoIsError());
        assertTrue(editor.info().indexOf("above 255") > 0, editor.info());
        editor.encode("Aztec", "Aztec Code 2026");
        advanced(editor, "1 compact", -1);
        // This text is far longer than one compact layer holds, so the forced "1 compact" setting
        // must report that it does not fit.
        editor.encode("Aztec", "Aztec Code 2026, far too long for one compact layer");
        assertTrue(editor.infoIsError());
        assertTrue(editor.info().indexOf("does not fit") > 0, editor.info());
        editor.close();
    }

    /**
     * Checks that zxing reads the text and finds the layers and data codewords the info line
     * tells; returns the size, layers and 1 for compact.
     */
    private static int[] check(Editor editor, String text) throws Exception {
        assertEquals(text, editor.decode());
        AztecDetectorResult r = new Detector(editor.bitmap().getBlackMatrix()).detect(false);
        int layers = r.getNbLayers();
        // Bits per codeword by layer count: 1–2 layers give 6, 3–8 give 8, 9–22 give 10, and more
        // give 12.
        int bits = layers <= 2 ? 6 : layers <= 8 ? 8 : layers <= 22 ? 10 : 12;
        int size = r.isCompact() ? 11 + 4 * layers : 15 + 4 * layers + 2 * ((6 + 2 * layers) / 15);
        // Total codewords are the layer bits divided by the codeword size, e.g. compact with 3
        // layers: (88 + 48) * 3 / 8 = 51.
        int words = ((r.isCompact() ? 88 : 112) + 16 * layers) * layers / bits;
        String info = editor.info();
        assertTrue(info.startsWith("Aztec symbol of " + size + " x " + size + " modules"), info);
        assertTrue(info.indexOf(" over " + layers + " layer(s) as " + words + " x " + bits
            + "-bits codewords, of which " + r.getNbDatablocks() + " is data") > 0, info);
        return new int[] {size, layers, r.isCompact() ? 1 : 0};
    }

    /** Options > Advanced: picks the layers line (and in Automatic the slider) and presses OK. */
    private static void advanced(final Editor editor, final String layers, final int slider) throws Exception {
        // Set only once showAdvanced has returned on the event thread, which is after the dialog
        // has closed and the symbol has been encoded again.
        final boolean[] done = new boolean[1];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                editor.app.menuBar.showAdvanced();
                done[0] = true;
            }
        });
        final JDialog d = (JDialog) Editor.showing(JDialog.class);
        Editor.onEdt(new Runnable() {
            public void run() {
                Choice choice = (Choice) Editor.find(d, Choice.class);
                choice.select(layers);
                // Choice.select fires no ItemEvent by itself, so one is dispatched to let the
                // dialog react to the new line.
                choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, layers, ItemEvent.SELECTED));
                // A negative slider value leaves the slider as it is.
                if (slider >= 0) {
                    ((JSlider) Editor.find(d, JSlider.class)).setValue(slider);
                }
                ((JButton) Editor.find(d, JButton.class)).doClick();
            }
        });
        Runnable idle = new Runnable() {
            public void run() {
            }
        };
        // Each onEdt(idle) waits until earlier queued events have run, so done is rechecked after
        // the menu action has had its turn.
        while (!done[0]) {
            Thread.sleep(50);
            Editor.onEdt(idle);
        }
    }
}
