package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class EditorStartTest {

    /** The first Choice below c, depth first: the type list of the input panel. */
    static Choice findChoice(Component c) {
        if (c instanceof Choice) {
            return (Choice) c;
        }
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                Choice found = findChoice(children[i]);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void editorStartsWithEveryTypeAndQrCodeSelected() throws Exception {
        final BarFun[] app = new BarFun[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                BarcodeApplet.standalone = true;
                BarcodeApplet.preferences = Preferences.userRoot().node("BarShowTest");
                app[0] = new BarFun();
                app[0].init();
                JFrame frame = new JFrame("test");
                frame.getContentPane().add(app[0]);
                frame.setSize(800, 550);
                frame.setVisible(true);
            }
        });
        Choice types = findChoice(app[0].getContentPane());
        assertEquals(21, types.getItemCount());
        assertEquals("EAN 13", types.getItem(0));
        assertEquals("DataMatrix", types.getItem(20));
        assertEquals("QR Code", types.getSelectedItem());
        assertEquals(3, app[0].getJMenuBar().getMenuCount());
    }
}
