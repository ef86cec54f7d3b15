package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

class Pdf417Test {

    /** The editor with the preview dragged large enough for 90 rows. */
    static Editor start() throws Exception {
        Editor editor = Editor.start();
        editor.enlarge(700, 700);
        return editor;
    }

    /** Sets the panel's fields as the Advanced dialog does; columns 0 and level -1 are Automatic. */
    static void set(Editor editor, final int mode, final int columns, final int level) throws Exception {
        final Pdf417Panel panel = (Pdf417Panel) Editor.find(editor.frame, Pdf417Panel.class);
        Editor.onEdt(new Runnable() {
            public void run() {
                Pdf417Panel.setMode(panel, mode);
                panel.dataColumns = columns;
                panel.autoColumns = columns == 0;
                panel.errorLevel = level;
                panel.autoErrorLevel = level == -1;
            }
        });
    }

    @Test
    void pdf417AndBcbpReadBackAndTheirInfoTellsTheSymbol() throws Exception {
        Object[][] cases = {
            // type, text, mode, columns, level (null: the panel's own), then the info: mode, level,
            // columns, rows, codewords, data codewords, pads. BCBP first: a panel keeps the columns
            // that a longer text before it raised.
            { "BCBP", "M2DOE/JANE            E4E3WIE MPLCDGAF 7681 30 Y008E000891004E3WIE CDGTXLAF 1734 30 Y010C00055100",
                null, "byte", 3, 5, 20, 100, 84, 1 },
            { "PDF417", "PDF417 test 2026", new int[] { 1, 0, -1 }, "text", 2, 2, 10, 20, 12, 1 },
            { "PDF417", "1234567890123456789012345", new int[] { 2, 0, -1 }, "numeric", 2, 2, 10, 20, 12, 1 },
            { "PDF417", Editor.repeat("Byte mode, six columns. ", 600), new int[] { 0, 6, 4 }, "byte", 4, 6, 89, 534, 502, 0 },
        };
        Editor editor = start();
        for (int i = 0; i < cases.length; i++) {
            Object[] c = cases[i];
            String text = (String) c[1];
            editor.encode((String) c[0], "");
            if (c[2] != null) {
                int[] s = (int[]) c[2];
                set(editor, s[0], s[1], s[2]);
            }
            editor.encode((String) c[0], text);
            String info = editor.info();
            assertTrue(info.contains("mode \"" + c[3] + "\" and a FEC level of " + c[4] + ".  " + text.length() + " bytes, encoded in "
                    + c[5] + " columns of data over " + c[6] + " rows, as " + c[7] + " codewords, of which " + c[8]
                    + " is data -- including " + c[9] + " pad(s)."), info);
            // the drawn symbol: a bit row per row; start, row indicators, stop and 17 modules a column
            Pdf417Panel panel = (Pdf417Panel) Editor.find(editor.frame, Pdf417Panel.class);
            assertEquals(((Integer) c[6]).intValue(), panel.rows, info);
            assertEquals(17 * ((Integer) c[5] + (panel instanceof DenseFormat ? 2 : 4)) + 1, panel.columns, info);
            Result result = editor.read();
            assertEquals(text, result.getText());
            assertEquals(String.valueOf(c[4]), result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        }
        editor.close();
    }

    /** Mode fallback, rows 3 to 90 with columns raised past that, and what PDF417 cannot hold. */
    @Test
    void modeFallsBackAndRowsStayWithinLimits() throws Exception {
        String digits = Editor.repeat("1234567890", 212);
        Object[][] cases = {
            // mode, columns, text, then in the info: mode and shape, or null for an error
            { 2, 2, "PDF417 a\tb", "text", null },
            { 1, 0, "caf\u00e9", "byte", null },
            { 2, 0, "12\u00e9", "byte", null },
            { 1, 30, "x", "text", "30 columns of data over 3 rows, as 90 codewords, of which 82 is data -- including 80 pad(s)" },
            { 2, 1, digits.substring(1), "numeric", "1 column of data over 90 rows" },
            { 2, 1, digits, "numeric", "2 columns of data over 46 rows" },
            { 1, 0, Editor.repeat("abcdefghij", 600), "text", "4 columns of data over 84 rows" },
            { 0, 30, Editor.repeat("\u00e9", 1200), null, null },
            { 0, 2, "\u20ac", null, null },
        };
        Editor editor = start();
        editor.encode("PDF417", "");
        for (int i = 0; i < cases.length; i++) {
            Object[] c = cases[i];
            String text = (String) c[2];
            set(editor, ((Integer) c[0]).intValue(), ((Integer) c[1]).intValue(), -1);
            editor.encode("PDF417", text);
            String info = editor.info();
            assertEquals(c[3] == null, editor.infoIsError(), info);
            if (c[3] != null) {
                assertTrue(info.contains("mode \"" + c[3] + "\"") && (c[4] == null || info.contains((String) c[4])), info);
                assertEquals(text, editor.decode());
            }
        }
        editor.close();
    }
}
