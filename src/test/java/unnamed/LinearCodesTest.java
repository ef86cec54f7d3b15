package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Hashtable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.zxing.DecodeHintType;
import com.google.zxing.oned.Code39Reader;

/** The linear types other than EAN/UPC and Code 128, typed into the editor. */
class LinearCodesTest {

    static Editor editor;

    @BeforeAll
    static void start() throws Exception {
        editor = Editor.start();
    }

    @AfterAll
    static void close() throws Exception {
        editor.close();
    }

    /** The panel that draws the current type. */
    static TextOverlayPanel view() {
        return (TextOverlayPanel) Editor.find(editor.frame.getContentPane(), TextOverlayPanel.class);
    }

    @Test
    void savedImagesDecodeWithTheirCheckCharacters() throws Exception {
        // type, text, what zxing reads, label (the check value in decimal where the panel adds it)
        String[][] cases = {
            {"Codabar", "A40156B", "A40156B", "A40156B"},
            {"Codabar", "C12-34$56:78/90.12+D", "C12-34$56:78/90.12+D", "C12-34$56:78/90.12+D"},
            {"Codabar", "31117013206375", "A31117013206375C", "31117013206375"},
            {"Code 25 Interleaved", "1234567", "12345670", "12345670"},
            {"Code 39", "CODE-39", "CODE-39P", "CODE-3925"},
            {"Code 93", "CODE 93", "CODE 93", "CODE 93"},
            {"Code 93 Extended", "Code93 ext!", "Code93 ext!", "Code93 ext!"},
        };
        for (int i = 0; i < cases.length; i++) {
            editor.encode(cases[i][0], cases[i][1]);
            assertFalse(editor.infoIsError(), cases[i][0]);
            assertEquals(cases[i][2], editor.decode(), cases[i][0]);
            assertEquals(cases[i][3], view().label, cases[i][0]);
        }
        // Full ASCII Code 39 needs zxing's extended mode, which verifies and drops the check
        // character; $ / + % are shifts there, so they go as pairs.
        String[][] texts = {{"Code39 ext!", "Code39 ext!12"}, {"$1/2+3%", "$1/2+3%22"}};
        Hashtable hints = new Hashtable();
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        for (int i = 0; i < texts.length; i++) {
            editor.encode("Code 39 Extended", texts[i][0]);
            assertEquals(texts[i][1], view().label);
            assertEquals(texts[i][0], new Code39Reader(true, true).decode(editor.bitmap(), hints).getText());
        }
    }

    /** The modules of one bar row read off the saved image, in hex, padded to whole bytes. */
    static String modules(int row) throws Exception {
        BarcodePanel view = view();
        BufferedImage image = editor.image();
        int size = view.getModuleSize();
        int x = (image.getWidth() - view.columns * size) / 2 + size / 2;
        int y = (image.getHeight() - view.rows * view.moduleHeight) / 2 - 5
            + row * view.moduleHeight + view.moduleHeight / 2;
        StringBuffer hex = new StringBuffer();
        for (int c = 0; c < view.columns; c += 8) {
            int b = 0;
            for (int k = c; k < c + 8; k++) {
                boolean dark = k < view.columns && (image.getRGB(x + k * size, y) & 0xFF) < 128;
                b = b << 1 | (dark ? 1 : 0);
            }
            hex.append(Integer.toHexString(0x100 | b).substring(1).toUpperCase());
        }
        return hex.toString();
    }

    @Test
    void barsEqualZintOutput() throws Exception {
        // type, text, label, `zint --dump` rows: Code 11 `-b 1 --vers=1` (one check digit), Code 25
        // `-b 7 --vers=1` (industrial, check digit 5), PostNet `-b 40` (tall tops / all bars)
        String[][] cases = {
            {"Code 11", "0123-45", "0123-45", "B2ADAD2D956ADB6B6AC8"},
            {"Code 25", "123456", "1234565", "EEBAAEBABBBAAAEBBAEABBABAEAEB8"},
            {"PostNet", "12345", "12345", "80A0882820888222", "AAAAAAAAAAAAAAAA"},
            {"PostNet", "123456789", "123456789", "80A08828208882820282220222", "AAAAAAAAAAAAAAAAAAAAAAAAAA"},
        };
        for (int i = 0; i < cases.length; i++) {
            editor.encode(cases[i][0], cases[i][1]);
            assertFalse(editor.infoIsError(), cases[i][0]);
            assertEquals(cases[i][2], view().label);
            assertEquals(cases[i].length - 3, view().rows, cases[i][1]);
            for (int r = 0; r < view().rows; r++) {
                assertEquals(cases[i][3 + r], modules(r), cases[i][1]);
            }
        }
    }

    @Test
    void refusedInputShowsInRed() throws Exception {
        String[][] cases = {
            {"Codabar", "A401B56B", "\"B\""},
            {"Code 39", "CODE-39a", "\"a\""},
            {"PostNet", "1234", "5, 9 or 11 digits"},
        };
        for (int i = 0; i < cases.length; i++) {
            editor.encode(cases[i][0], cases[i][1]);
            assertTrue(editor.infoIsError(), cases[i][0]);
            assertTrue(editor.info().indexOf(cases[i][2]) >= 0, editor.info());
        }
    }
}
