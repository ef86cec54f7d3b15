/*
 * Covers the dynamic input mode, in which items added alongside the text are encoded into a QR
 * Code symbol. One event-thread runnable loads each set of items and text, saves them to a byte
 * stream, runs File > New, then reads the bytes back. It records what New left and what Open
 * restored, and the assertions run later in the test thread. The item dialogs are tested
 * separately: each is opened from a posted edit call and fed input it must refuse.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class DynamicModeTest {

    /** Options > Dynamic, then File > Save, New and Open: the text and items of every kind come back. */
    @Test
    void textAndItemsSurviveSaveNewOpen() throws Exception {
        final Editor editor = Editor.start();
        // Each item is one string whose first letter gives its kind, with fields separated by
        // vertical bars.
        final Vector items = new Vector();
        items.addElement("SSMS|+49301234567|Call me|twice");
        items.addElement("VCall|+4930555");
        items.addElement("HWeb|http://example.org/?a|b");
        items.addElement("EMail|info@example.org|Hi|there");
        // Texts that look like codes, with empty lines and line breaks at either end.
        final Object[][] cases = { { items, "Line 1\n\nSx|y|z\n" }, { items, "" }, { new Vector(), "\nHx|y" } };
        // One slot per case plus one for the plain encodeText result.
        final Object[][] results = new Object[cases.length + 1][];
        Editor.onEdt(new Runnable() {
            public void run() {
                editor.app.menuBar.setNativeMode(false);
                MessageEditor input = (MessageEditor) editor.app.toolBar;
                try {
                    for (int i = 0; i < cases.length; i++) {
                        input.dropArea.loadShapes((Vector) cases[i][0]);
                        ((UndoTextPanel) Editor.find(input, UndoTextPanel.class)).setText((String) cases[i][1]);
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        ObjectOutputStream out = new ObjectOutputStream(bytes);
                        editor.app.menuBar.writeData(out);
                        out.close();
                        editor.app.menuBar.readData(null);
                        // Text and item codes are joined; the later check for "[]" means an empty
                        // text followed by an empty vector.
                        String cleared = input.getInputText() + input.dropArea.getShapeCodes();
                        editor.app.menuBar.readData(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
                        results[i] = new Object[] { input.dropArea.getShapeCodes(), input.getInputText(), cleared };
                        // Clears again so the next case starts from an empty editor.
                        editor.app.menuBar.readData(null);
                    }
                    // Without items a one-line text is encoded as it is typed.
                    results[cases.length] = new Object[] { input.encodeText("Hello") };
                    // The final state, two items and "Hello", is left in place for the decode
                    // below.
                    Vector shown = new Vector();
                    shown.addElement("SSMS|+49301234567|Call me");
                    shown.addElement("HWeb|http://example.org");
                    input.dropArea.loadShapes(shown);
                    ((UndoTextPanel) Editor.find(input, UndoTextPanel.class)).setText("Hello");
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
        });
        // In this mode the type list offers four entries.
        assertEquals(4, editor.typeList().getItemCount());
        for (int i = 0; i < cases.length; i++) {
            // Vector equality compares element by element, so the order of the items must be kept.
            assertEquals(cases[i][0], results[i][0]);
            assertEquals(cases[i][1], results[i][1]);
            assertEquals("[]", results[i][2]);
        }
        assertEquals("Hello", results[cases.length][0]);
        // The QR Code symbol carries both items with the text.
        assertEquals("SSMS|+49301234567|Call me\nHWeb|http://example.org\n\nHello", editor.decode());
        editor.close();
    }

    /** A bad first field keeps each item's dialog open with the error in red; Cancel then drops the new item. */
    @Test
    void dialogsRefuseBadInput() throws Exception {
        Annotation[] items = { new SmsData(0, 0), new VoiceLinkItem(0, 0), new HLinkItem(0, 0), new EMailData(0, 0) };
        // "12|34" must be refused as a phone number, and an empty first field as a link or an
        // e-mail address.
        String[] inputs = { "12|34", "12|34", "", "" };
        String[] errors = { "InvalidPhoneNo", "InvalidPhoneNo", "InvalidHLink", "InvalidEmail" };
        for (int i = 0; i < items.length; i++) {
            final Annotation item = items[i];
            final boolean[] kept = { true };
            // Posted, because edit blocks until its dialog is closed.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    kept[0] = item.edit();
                }
            });
            final Annotation.ConfirmDialog dialog = (Annotation.ConfirmDialog) Editor.showing(Annotation.ConfirmDialog.class);
            final String input = inputs[i];
            Editor.onEdt(new Runnable() {
                public void run() {
                    ((TextField) Editor.find(dialog, TextField.class)).setText(input);
                    // Accepting with the bad input must leave the dialog open.
                    dialog.actionPerformed(new ActionEvent(dialog.acceptButton, 0, ""));
                }
            });
            assertTrue(dialog.isVisible());
            assertTrue(dialog.messageLabel.getText().endsWith(Messages.getMessage(errors[i])));
            assertEquals(Color.red, dialog.messageLabel.getForeground());
            Editor.onEdt(new Runnable() {
                public void run() {
                    dialog.actionPerformed(new ActionEvent(dialog.cancelButton, 0, ""));
                }
            });
            // edit has returned once the next event runs.
            Editor.onEdt(new Thread());
            assertFalse(kept[0]);
        }
    }
}
