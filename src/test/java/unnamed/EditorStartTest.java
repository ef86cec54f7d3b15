/*
 * Starts the editor and checks its opening state: 21 types in the type list, EAN 13 first and
 * DataMatrix last, QR Code selected, and three menus in the menu bar.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Choice;

import org.junit.jupiter.api.Test;

class EditorStartTest {

    @Test
    void editorStartsWithEveryTypeAndQrCodeSelected() throws Exception {
        Editor editor = Editor.start();
        Choice types = editor.typeList();
        assertEquals(21, types.getItemCount());
        assertEquals("EAN 13", types.getItem(0));
        assertEquals("DataMatrix", types.getItem(20));
        assertEquals("QR Code", types.getSelectedItem());
        assertEquals(3, editor.app.getJMenuBar().getMenuCount());
        editor.close();
    }
}
