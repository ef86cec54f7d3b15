package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.JButton;
import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

class AppletStartTest {

    /** Started through the example's stub with de_DE, then switched to en_US as a host page does. */
    @Test
    void appletStartsInGermanAndSwitchesToEnglish() throws Exception {
        final AppletHost host = new AppletHost("de_DE");
        final BarFun app = host.applet;
        final String[][] labels = new String[3][];
        Editor.onEdt(new Runnable() {
            public void run() {
                // Other tests start the editor standalone; a page never does.
                BarcodeApplet.standalone = false;
                host.show();
                app.menuBar.setNativeMode(false);
                labels[0] = labels(app);
                app.setLang("en_US");
                labels[1] = labels(app);
                // Without '_' the language stays.
                app.setLang("de");
                labels[2] = labels(app);
            }
        });
        JMenu file = app.getJMenuBar().getMenu(0);
        assertEquals("Datei", file.getText());
        assertFalse(file.getItem(0).isEnabled());
        String[] german = { "Vorschau", "Zu kodierender Text:", "Vordergrundfarbe",
            "Ziehen Sie ein Element von unten in diese Fl\u00e4che," };
        String[] english = { "Preview", "Enter the text to encode:", "Foreground colour", "Drag an item from below into this area," };
        for (int i = 0; i < german.length; i++) {
            assertEquals(german[i], labels[0][i]);
            assertEquals(english[i], labels[1][i]);
            assertEquals(english[i], labels[2][i]);
        }
        Editor.onEdt(new Runnable() {
            public void run() {
                app.stop();
                app.destroy();
                host.frame.dispose();
            }
        });
    }

    /** Preview title, text hint, first toolbar tooltip and the first line of the drop area's help text. */
    private static String[] labels(BarFun app) {
        return new String[] { app.preview.frame.getTitle(),
            ((UndoTextPanel) Editor.find(app.toolBar, UndoTextPanel.class)).hintLabel.getText(),
            ((JButton) Editor.find(app.optionsPanel.getPanel(), JButton.class)).getToolTipText(),
            ((MessageEditor) app.toolBar).dropArea.text.split("\\|")[0] };
    }
}
