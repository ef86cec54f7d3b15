/*
 * Drives the editor's Micro QR Code type and compares its module matrices with an independent
 * generator's dumps. The encode helper selects the type with empty text so the panel exists, sets
 * level and mode on the event thread, then types the real text. The hex helper packs the panel's
 * encoded bits so they can be compared.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MicroQrCodeTest {

    /** Picks level and mode as the Advanced dialog's choices do, then types the text. */
    static MicroQrCode encode(Editor editor, final char level, final int mode, String text) throws Exception {
        // Empty text selects the type first, so the find call below locates the panel before any
        // setting is made.
        editor.encode("Micro QR Code", "");
        final MicroQrCode panel = (MicroQrCode) Editor.find(editor.frame, MicroQrCode.class);
        // Level and mode change the panel's Swing state, so they are set on the event dispatch
        // thread.
        Editor.onEdt(new Runnable() {
            public void run() {
                MicroQrCode.setErrorLevel(panel, level);
                MicroQrCode.setMode(panel, mode);
            }
        });
        // Typing the text again makes the encoding use the level and mode just set.
        editor.encode("Micro QR Code", text);
        return panel;
    }

    /** The symbol's modules row by row, four to a hex digit. */
    static String hex(MicroQrCode panel) {
        int size = panel.columns * panel.rows;
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < size; i += 4) {
            int v = 0;
            for (int j = i; j < i + 4; j++) {
                // Bits past the last module count as light, so the final hex digit is padded; an
                // 11 by 11 M1 has 121 modules, giving 31 digits, the last holding one module and
                // three zeros.
                v = 2 * v + (((j < size) && panel.encoded.get(j)) ? 1 : 0);
            }
            b.append(Integer.toHexString(v));
        }
        return b.toString();
    }

    @Test
    void matricesEqualAnIndependentGeneratorsAtTheReportedMask() throws Exception {
        Editor editor = Editor.start();
        // Matrices from zint -b 97 --vers --secure --mask --dump with the symbol, level and mask the
        // info line reports; ABC123 from segno (mode alphanumeric), as zint splits it in two modes.
        String[][] cases = {
            {"L", "1", "12345", "M1/L, mode \"numeric\", mask #2.  5 bytes, encoded as 5 codewords, of which 3",
                "feb05aea5d0baf04ffa003ce6a33c18"},
            {"L", "2", "ABC123", "M2/L, mode \"alphanumeric\", mask #0",
                "feac12eebb750bad4137fb4006d5f030fe2e211fd40"},
            {"M", "4", "hello", "M3/M, mode \"byte\", mask #1",
                "feab0592e88dd3eba930497fb0804e83f6c02a55caefaa3eaf956fa48"},
            {"L", "8", "漢字テスト", "M3/L, mode \"kanji\", mask #3",
                "feab05cee8e5d2aba1b0497fa90033f94e852a24a0efdf4e884d6c0f8"},
            {"L", "4", "hello micro", "M4/L, mode \"byte\", mask #0",
                "feaac14e2e991751dba6ec146bfbf2003d97689dbc32f74e4d1d16ea90af0cd4351cd42a8"},
            {"Q", "1", "123456789012345678901", "M4/Q, mode \"numeric\", mask #1",
                "feaac12b6e92b7517ba1541637f920016ab1d50113e75e81827f9c8ba3b7c51c039bde6a0"},
        };
        for (int i = 0; i < cases.length; i++) {
            // The second column is the mode number: 1 numeric, 2 alphanumeric, 4 byte and 8 kanji,
            // as the info lines of the cases show.
            MicroQrCode panel = encode(editor, cases[i][0].charAt(0), Integer.parseInt(cases[i][1]), cases[i][2]);
            String info = editor.info();
            assertTrue(info.contains(cases[i][3]) && !editor.infoIsError(), info);
            assertEquals(cases[i][4], hex(panel), info);
        }
        editor.close();
    }

    @Test
    void textTooLongForM4ShowsTheWritersErrorAndTheEditorGoesOn() throws Exception {
        Editor editor = Editor.start();
        // Twenty-two digits is one more than the 21 that the M4/Q case above still fits.
        encode(editor, 'Q', 1, "1234567890123456789012");
        assertTrue(editor.infoIsError());
        assertTrue(editor.info().contains("Version number too small for that many data"), editor.info());
        // A short text after the failure checks that the panel still encodes and still reports
        // level Q.
        editor.encode("Micro QR Code", "12345");
        // Level Q is M4 only.
        assertTrue(editor.info().contains("version M4/Q") && !editor.infoIsError(), editor.info());
        editor.close();
    }
}
