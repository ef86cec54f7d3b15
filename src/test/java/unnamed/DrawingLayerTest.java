/*
 * Checks the drawing layer that lies over the barcode preview. Shapes dragged with the mouse show
 * only where the symbol was black. Drawings carry over to a new barcode type, come back through
 * save, new and open, and a picture can be moved, resized and scaled. Mouse input goes as
 * synthetic press, drag and release events to the preview's BarcodePanel. Results are read from
 * the rendered image by comparing pixels against a plain rendering or finding the bounding box of
 * a colour.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class DrawingLayerTest {

    /**
     * Opaque ARGB values, as BufferedImage.getRGB returns them.
     */
    static final int RED = 0xffff0000;
    static final int GREEN = 0xff00ff00;

    /** A step on the event thread; what it throws fails the test. */
    abstract static class Step implements Runnable {
        public void run() {
            try {
                go();
            } catch (Exception e) {
                // Wraps the checked exception so it can leave run(); invokeAndWait then rethrows
                // it in the test thread, failing the test.
                throw new RuntimeException(e);
            }
        }

        abstract void go() throws Exception;
    }

    static Component view(Editor editor) {
        // The drawing view is the first BarcodePanel, depth first, in the preview's content area.
        return Editor.find(editor.app.preview.getContentArea(), BarcodePanel.class);
    }

    /** Press at the first point, drag through the others, release at the last, as a mouse does. */
    static void drag(final Component view, final int[] xy) throws Exception {
        Editor.onEdt(new Runnable() {
            public void run() {
                for (int i = 0; i < xy.length; i += 2) {
                    // The first point is a press and the rest are drags with button 1 held; the
                    // release that follows carries no modifiers.
                    view.dispatchEvent(new MouseEvent(view, i == 0 ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_DRAGGED, 0,
                        InputEvent.BUTTON1_DOWN_MASK, xy[i], xy[i + 1], 1, false, MouseEvent.BUTTON1));
                }
                view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_RELEASED, 0, 0, xy[xy.length - 2],
                    xy[xy.length - 1], 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    /** Counts the pixels of the colour; fails where it shows on a pixel that was not black before. */
    static int shownOnDarkOnly(BufferedImage plain, BufferedImage drawn, int colour) {
        int count = 0;
        for (int y = 0; y < plain.getHeight(); y++) {
            for (int x = 0; x < plain.getWidth(); x++) {
                int was = plain.getRGB(x, y);
                int is = drawn.getRGB(x, y);
                if (is == colour) {
                    // A pixel in the colour must have been opaque black in the plain image.
                    assertEquals(0xff000000, was, "at " + x + "," + y);
                    count++;
                } else if (was != 0xff000000) {
                    assertEquals(was, is, "at " + x + "," + y);
                }
            }
        }
        return count;
    }

    static int[] pixels(BufferedImage image) {
        // Row-major ARGB values with a scan width of the image width, suitable for whole-image
        // equality checks.
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    static Rectangle bounds(BufferedImage image, int colour) {
        Rectangle r = null;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (image.getRGB(x, y) == colour) {
                    // Grows a 1x1 rectangle per matching pixel; the result stays null when the
                    // colour does not appear.
                    r = r == null ? new Rectangle(x, y, 1, 1) : r.union(new Rectangle(x, y, 1, 1));
                }
            }
        }
        return r;
    }

    @Test
    void everyShapeShowsThroughDarkModulesOnlyAndOutlivesATypeChange() throws Exception {
        Editor editor = Editor.start();
        final DrawingCanvas canvas = editor.app.optionsPanel;
        editor.encode("Code 93", "DRAW");
        BufferedImage plain = editor.image();
        int w = plain.getWidth();
        int h = plain.getHeight();
        // Four shape type numbers are tried in turn, each drawn in red over the same plain image.
        final int[] types = { 2, 5, 3, 4 };
        for (int i = 0; i < types.length; i++) {
            final int type = types[i];
            Editor.onEdt(new Step() {
                void go() throws Exception {
                    canvas.readState(null);
                    canvas.setShapeType(type);
                    canvas.setPenColor(Color.RED);
                }
            });
            // From top right to bottom left, past the symbol on every side.
            drag(view(editor), new int[] { w - 5, 5, w / 2, h / 2, 5, h - 5 });
            // More than 40 red pixels must appear, and all of them on modules that were black.
            assertTrue(shownOnDarkOnly(plain, editor.image(), RED) > 40, "type " + type);
        }
        Component old = view(editor);
        int listeners = old.getMouseListeners().length;
        editor.encode("PostNet", "12345");
        // The layer lets go of the old view and the drawing shows on the new one.
        assertEquals(listeners - 1, old.getMouseListeners().length);
        assertTrue(bounds(editor.image(), RED) != null);
        editor.close();
    }

    @Test
    void saveNewOpenBringsBackShapesAndColours() throws Exception {
        Editor editor = Editor.start();
        final BarFun app = editor.app;
        final DrawingCanvas canvas = app.optionsPanel;
        editor.encode("Code 93", "DRAW");
        BufferedImage blank = editor.image();
        Editor.onEdt(new Runnable() {
            public void run() {
                canvas.setShapeType(3);
                canvas.setPenColor(Color.BLUE);
                // The background colour is set as well, so the round trip below covers it too.
                canvas.setBackgroundColor(Color.YELLOW);
            }
        });
        drag(view(editor), new int[] { 40, 60, 200, 200 });
        BufferedImage drawn = editor.image();
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Editor.onEdt(new Step() {
            void go() throws Exception {
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                app.menuBar.writeData(out);
                out.close();
                // readData(null) acts as File > New: the input text is emptied, as the next
                // assertion checks.
                app.menuBar.readData(null);
            }
        });
        assertEquals("", app.toolBar.getInputText());
        editor.encode("Code 93", "DRAW");
        // Re-encoding the same text gives a pixel-identical copy of the blank image, so no shape
        // or colour survived the New.
        assertArrayEquals(pixels(blank), pixels(editor.image()));
        Editor.onEdt(new Step() {
            void go() throws Exception {
                // The preview has grown since the file was saved, and shrinks again after.
                canvas.scale(2f);
                app.menuBar.readData(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
                canvas.scale(0.5f);
            }
        });
        // Opening the saved bytes restores the drawing at its saved size, pixel for pixel.
        assertArrayEquals(pixels(drawn), pixels(editor.image()));
        editor.close();
    }

    @Test
    void saveWhereNoFileCanBeMadeSaysSo() throws Exception {
        Editor editor = Editor.start();
        final BarFun app = editor.app;
        // The temporary file is a plain file, so no file can be created at a path beneath it.
        final File notADirectory = File.createTempFile("barfun", ".txt");
        notADirectory.deleteOnExit();
        // Posted rather than waited for, because saveFile blocks while its file chooser and
        // message are open.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                app.menuBar.saveFile(true);
            }
        });
        final JFileChooser chooser = (JFileChooser) Editor.showing(JFileChooser.class);
        Editor.onEdt(new Runnable() {
            public void run() {
                chooser.setSelectedFile(new File(notADirectory, "data.bar"));
                chooser.approveSelection();
            }
        });
        final JOptionPane message = (JOptionPane) Editor.showing(JOptionPane.class);
        assertEquals(Messages.getMessage("CantSaveFile"), message.getMessage());
        Editor.onEdt(new Runnable() {
            public void run() {
                // Setting the value answers the message, closing its dialog so saveFile can
                // return.
                message.setValue(Integer.valueOf(JOptionPane.OK_OPTION));
            }
        });
        editor.close();
    }

    @Test
    void pictureMovesAndResizesByItsHandlesAndScales() throws Exception {
        Editor editor = Editor.start();
        final DrawingCanvas canvas = editor.app.optionsPanel;
        editor.encode("Code 93", "DRAW");
        final BufferedImage logo = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        // Fills all 16 x 16 pixels with green.
        for (int i = 0; i < 256; i++) {
            logo.setRGB(i % 16, i / 16, GREEN);
        }
        Editor.onEdt(new Runnable() {
            public void run() {
                canvas.setBackgroundImage(logo);
            }
        });
        Rectangle r = bounds(editor.image(), GREEN);
        // A width of 16 means the picture is drawn at one pixel per picture pixel.
        assertEquals(16, r.width);
        // Dragging from the picture's centre by 8 in both directions moves it by 8 without
        // changing its size.
        drag(view(editor), new int[] { r.x + 8, r.y + 8, r.x + 16, r.y + 16 });
        assertEquals(new Rectangle(r.x + 8, r.y + 8, 16, 16), bounds(editor.image(), GREEN));
        // The bottom right handle sits just outside the picture.
        drag(view(editor), new int[] { r.x + 26, r.y + 26, r.x + 34, r.y + 34 });
        assertEquals(new Rectangle(r.x + 8, r.y + 8, 24, 24), bounds(editor.image(), GREEN));
        Editor.onEdt(new Runnable() {
            public void run() {
                canvas.scale(0.5f);
            }
        });
        // Scaling by half halves the origin and the 24-pixel side, giving 12.
        assertEquals(new Rectangle((r.x + 8) / 2, (r.y + 8) / 2, 12, 12), bounds(editor.image(), GREEN));
        Editor.onEdt(new Runnable() {
            public void run() {
                canvas.setBackgroundImage(null);
            }
        });
        // A null picture removes it, leaving no green pixel.
        assertEquals(null, bounds(editor.image(), GREEN));
        editor.close();
    }
}
