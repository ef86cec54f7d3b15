/*
 * Drives the editor's QR Code type through levels, modes and versions and reads each symbol back.
 * The encode helper selects the type with empty text, sets level and mode on the event thread,
 * then types the text. The tests then check the info line and the decoded text.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class QrCodeTest {

    /** The editor with a large preview: version 40 then gets more than a pixel a module. */
    static Editor start() throws Exception {
        Editor editor = Editor.start();
        editor.enlarge(900, 900);
        return editor;
    }

    /** Picks level and mode as the Advanced dialog's choices do, then types the text. */
    static void encode(Editor editor, final char level, final int mode, String text) throws Exception {
        // Empty text selects the type first, so the panel found below is the QR Code one.
        editor.encode("QR Code", "");
        final QRCodeType panel = (QRCodeType) Editor.find(editor.frame, QRCodeType.class);
        Editor.onEdt(new Runnable() {
            public void run() {
                QRCodeType.setErrorCorrectionLevel(panel, level);
                QRCodeType.setEncodingMode(panel, mode);
            }
        });
        // Typed again so that the level and mode just set take effect.
        editor.encode("QR Code", text);
    }

    @Test
    void symbolsDecodeToTheirTextAcrossModesLevelsAndVersions() throws Exception {
        Editor editor = start();
        // The mode asked is not always the one reported: the German text asked in mode 1 reports
        // byte.
        String[][] cases = {
            // level, mode asked, text, expected in the info line
            {"Q", "2", "HELLO WORLD", "version 1/Q, mode \"alphanumeric\", mask #3.  11 bytes, encoded as 26 codewords, of which 13 is data"},
            {"M", "1", "01234567890123456789", "version 1/M, mode \"numeric\""},
            {"L", "1", "Grüße aus Köln, 2026!", "version 2/L, mode \"byte\""},
            {"M", "4", Editor.repeat("The quick brown fox jumps over the lazy dog. ", 2000), "version 38/M, mode \"byte\""},
            {"H", "1", Editor.repeat("31415926535897932384626433832795", 2900), "version 39/H, mode \"numeric\""},
            {"Q", "2", Editor.repeat("HELLO WORLD $%*+-./: ", 2400), "version 40/Q, mode \"alphanumeric\""},
            {"Q", "8", "漢字テスト", "version 1/Q, mode \"kanji\""},
        };
        for (int i = 0; i < cases.length; i++) {
            encode(editor, cases[i][0].charAt(0), Integer.parseInt(cases[i][1]), cases[i][2]);
            String info = editor.info();
            assertTrue(info.contains(cases[i][3]) && !editor.infoIsError(), info);
            assertEquals(cases[i][2], editor.decode(), info);
        }
        editor.close();
    }

    @Test
    void textTooLongForVersion40ShowsTheVersionErrorAndTheEditorGoesOn() throws Exception {
        Editor editor = start();
        // Seventy-one thousand digits is more than the 7089 digits that a version 40 symbol holds
        // at level L.
        encode(editor, 'L', 1, Editor.repeat("0123456789", 7100));
        assertTrue(editor.infoIsError());
        assertTrue(editor.info().contains("Version number too small for that many data"), editor.info());
        // Encoding after the error shows that the editor recovers and still produces a readable
        // symbol.
        editor.encode("QR Code", "still here");
        assertEquals("still here", editor.decode());
        editor.close();
    }
}
