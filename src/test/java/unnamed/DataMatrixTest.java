/*
 * Encodes DataMatrix symbols either at the automatic size or at a size picked in the Options >
 * Advanced dialog. For each case it checks that the info line names the expected size and codeword
 * count, and that zxing reads the typed text back. pickSize opens the dialog through a posted menu
 * click, sets the size and presses OK on the event thread, then waits for the click to return. A
 * size too small for the text must turn the info red.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Choice;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class DataMatrixTest {

    /** Options > Advanced, the size picked in the DataMatrix dialog, then OK. */
    private static void pickSize(Editor editor, final String size) throws Exception {
        // The Advanced item is the last item of the second menu in the bar.
        JMenu options = editor.app.getJMenuBar().getMenu(1);
        final JMenuItem advanced = options.getItem(options.getItemCount() - 1);
        assertTrue(advanced.isEnabled());
        // set once the menu action, which encodes again after the dialog, has returned
        final boolean[] done = new boolean[1];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                advanced.doClick();
                done[0] = true;
            }
        });
        JDialog dialog = (JDialog) Editor.showing(JDialog.class);
        assertEquals("DataMatrix", dialog.getTitle());
        final Choice choice = (Choice) Editor.find(dialog, Choice.class);
        final JButton ok = (JButton) Editor.find(dialog, JButton.class);
        Editor.onEdt(new Runnable() {
            public void run() {
                choice.select(size);
                ok.doClick();
            }
        });
        // Waits at most 100 × 50 ms, about five seconds; if done is still false, the test goes on
        // without failing here.
        for (int i = 0; i < 100 && !done[0]; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    void dataMatrixSymbolsDecodeToTheirInput() throws Exception {
        StringBuffer longText = new StringBuffer();
        for (int i = 0; i < 100; i++) {
            longText.append("Box 1234567890 ");
        }
        // text, size picked in the dialog (null: automatic), expected size and codewords
        String[][] cases = {
            {"DataMatrix 2026", null, "18 x 18", "as 13 codewords"},
            {"123456789012", null, "14 x 14", "as 6 codewords"},
            {longText.toString(), null, "120 x 120", "as 1000 codewords"},
            {"Gr\u00f6\u00dfe 16x48", "16x48", "16 x 48", "as 11 codewords"},
            {"DataMatrix 2026", "144x144", "144 x 144", "padded to 1558 data codewords, with 620 check"},
        };
        final Editor editor = Editor.start();
        // the window and the preview dragged larger, so that the 144x144 gets the three pixels a
        // module zxing's detector needs, and the web address below stays off the symbol
        editor.enlarge(515, 545);
        // Each case is encoded; when a size is given, the dialog then re-encodes at that size, so
        // the checks see the final symbol.
        for (int i = 0; i < cases.length; i++) {
            String[] c = cases[i];
            editor.encode("DataMatrix", c[0]);
            if (c[1] != null) {
                pickSize(editor, c[1]);
            }
            JTextArea result = editor.result();
            String info = result.getText();
            // Passes only when the info is not red and contains both the size and the codeword
            // fragment of the case.
            assertTrue(!Color.red.equals(result.getForeground()) && info.indexOf(c[2]) > 0 && info.indexOf(c[3]) > 0, info);
            assertEquals(c[0], editor.decode(), c[2]);
        }
        editor.close();
    }

    @Test
    void textTooLongForThePickedSizeIsAnError() throws Exception {
        Editor editor = Editor.start();
        editor.encode("DataMatrix", "DataMatrix 2026");
        pickSize(editor, "10x10");
        JTextArea result = editor.result();
        assertEquals(Color.red, result.getForeground());
        // The same text needs 13 codewords, as in the automatic 18 x 18 case, but a 10x10 symbol
        // holds only 3.
        assertTrue(result.getText().indexOf("needs 13 codewords; the 10x10 symbol holds 3") > 0, result.getText());
        editor.close();
    }
}
