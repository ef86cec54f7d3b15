package unnamed;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * The editor as a user has it: BarFun set up by its own init in a frame, driven through the input
 * panel on the event thread. The image is the one File > Save Image writes.
 */
final class Editor {

    final BarFun app;
    final JFrame frame;

    private Editor(BarFun app, JFrame frame) {
        this.app = app;
        this.frame = frame;
    }

    static Editor start() throws Exception {
        final Editor[] editor = new Editor[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                BarcodeApplet.standalone = true;
                BarcodeApplet.preferences = Preferences.userRoot().node("BarShowTest");
                BarFun app = new BarFun();
                app.init();
                JFrame frame = new JFrame("test");
                frame.getContentPane().add(app);
                frame.setSize(900, 650);
                frame.setVisible(true);
                editor[0] = new Editor(app, frame);
            }
        });
        return editor[0];
    }

    /** The window and the preview dragged larger, as a user wanting big symbols does. */
    void enlarge(final int previewWidth, final int previewHeight) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                frame.setSize(1280, 1000);
                frame.validate();
                app.preview.frame.setSize(previewWidth, previewHeight);
                SquareFramePanel.updateLayout(app.preview);
            }
        });
    }

    static String repeat(String s, int length) {
        StringBuffer b = new StringBuffer();
        while (b.length() < length) {
            b.append(s);
        }
        return b.substring(0, length);
    }

    /** Runs r on the event thread and waits for it. */
    static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Picks the type by its list name and types the text, as a user does. */
    void encode(final String typeName, final String text) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                BarcodeInputPanel input = app.toolBar;
                if (!typeName.equals(typeList().getSelectedItem())) {
                    input.selectType(typeName);
                    input.updateView();
                }
                input.setInfo(text);
                input.updateResult();
            }
        });
    }

    Choice typeList() {
        return (Choice) find(app.toolBar, Choice.class);
    }

    /** The result area under the type list (the text input nests a JTextArea of its own). */
    JTextArea result() {
        Component[] children = app.toolBar.getComponents();
        for (int i = 0; ; i++) {
            if (children[i] instanceof JTextArea) {
                return (JTextArea) children[i];
            }
        }
    }

    String info() {
        return result().getText();
    }

    boolean infoIsError() {
        return Color.red.equals(result().getForeground());
    }

    BufferedImage image() throws Exception {
        final BufferedImage[] image = new BufferedImage[1];
        onEdt(new Runnable() {
            public void run() {
                image[0] = app.toolBar.renderImage();
            }
        });
        return image[0];
    }

    /** What zxing reads from the saved image. */
    String decode() throws Exception {
        return read().getText();
    }

    Result read() throws Exception {
        Hashtable hints = new Hashtable();
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.RETURN_CODABAR_START_END, Boolean.TRUE);
        return new MultiFormatReader().decode(bitmap(), hints);
    }

    /** The saved image as zxing's readers take it. */
    BinaryBitmap bitmap() throws Exception {
        BufferedImage image = image();
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
    }

    void close() throws Exception {
        onEdt(new Runnable() {
            public void run() {
                frame.dispose();
            }
        });
    }

    /** The first component of the given class in a window that is showing, waited for. */
    static Component showing(Class type) throws Exception {
        for (int tries = 0; tries < 100; tries++) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                Component c = find(windows[i], type);
                if (windows[i].isShowing() && c != null) {
                    return c;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(type.getName() + " is not showing");
    }

    /** The first component of the given class below c, depth first. */
    static Component find(Component c, Class type) {
        if (type.isInstance(c)) {
            return c;
        }
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                Component found = find(children[i], type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
