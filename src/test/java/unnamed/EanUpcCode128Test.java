/*
 * Encodes EAN, UPC, Code 128 and UCC-128 symbols in one shared editor and checks what zxing reads,
 * including the check digits the editor adds. A last test checks that refused input shows its
 * reason in red. The editor starts once before all tests and closes after them. Each test
 * therefore relies on encode switching the type only when it differs from the current selection.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;


import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.oned.Code128Reader;

class EanUpcCode128Test {

    /**
     * Shared by every test in the class; the type and text left by one test are still set when the
     * next one starts.
     */
    static Editor editor;

    @BeforeAll
    static void start() throws Exception {
        editor = Editor.start();
    }

    @AfterAll
    static void close() throws Exception {
        editor.close();
    }

    /** Each {type, typed text, what zxing reads}. */
    void assertDecodes(String[][] cases) throws Exception {
        for (int i = 0; i < cases.length; i++) {
            editor.encode(cases[i][0], cases[i][1]);
            assertFalse(editor.infoIsError(), cases[i][1] + ": " + editor.info());
            assertEquals(cases[i][2], editor.decode(), cases[i][0] + " " + cases[i][1]);
        }
    }

    @Test
    void eanAndUpcCarryTheirCheckDigit() throws Exception {
        // The typed digits lack the check digit, and zxing must read it appended, e.g. "9638507"
        // becomes "96385074".
        assertDecodes(new String[][] {
            {"EAN 13", "590123412345", "5901234123457"},
            {"EAN 8", "9638507", "96385074"},
            {"UPC-A", "03600029145", "036000291452"},
        });
    }

    @Test
    void upcECheckDigitComesFromEachExpansionAndNumberSystem() throws Exception {
        assertDecodes(new String[][] {
            {"UPC-E", "0425261", "04252614"},
            {"UPC-E", "1234563", "12345639"},
            {"UPC-E", "123454", "01234543"},
            {"UPC-E", "1987657", "19876573"},
        });
    }

    @Test
    void code128ChangesCodeSets() throws Exception {
        assertDecodes(new String[][] {
            {"Code 128", "Code 128 / 0123456789", "Code 128 / 0123456789"},
            {"Code 128", "123456789", "123456789"},
            {"Code 128", "x12345y\tz", "x12345y\tz"},
        });
    }

    @Test
    void ucc128IsGs1WithTheGtinCheckDigit() throws Exception {
        // The Application Identifier is typed in parentheses; the reader returns it without them
        // and with check digit 6 added to the GTIN.
        editor.encode("UCC-128", "(01)0061414199999");
        Result result = new Code128Reader().decode(editor.bitmap());
        assertEquals("0100614141999996", result.getText());
        // The "]C1" identifier requires the symbol to start as GS1-128.
        assertEquals("]C1", result.getResultMetadata().get(ResultMetadataType.SYMBOLOGY_IDENTIFIER));
    }

    @Test
    void refusedInputShowsInRed() throws Exception {
        // Each case gives a type, input it must refuse, and a fragment the red message must
        // contain.
        String[][] cases = {
            {"EAN 13", "59012341234", "12 characters"},
            {"UPC-E", "2425261", "\"2\""},
            {"UCC-128", "0061414199999", "Application Identifier"},
        };
        for (int i = 0; i < cases.length; i++) {
            editor.encode(cases[i][0], cases[i][1]);
            assertTrue(editor.infoIsError(), cases[i][1]);
            assertTrue(editor.info().contains(cases[i][2]), editor.info());
        }
    }
}
