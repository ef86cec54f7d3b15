package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.event.MouseInputAdapter;

/**
 * Drawing layer over the barcode preview: the shapes drawn with the mouse, the picture put over
 * the symbol, the pen and background colours. The current barcode view paints it and passes it the
 * mouse.
 */
final class DrawingCanvas {

    private Color penColor = Color.BLACK;
    private Color backgroundColor = Color.WHITE;
    /** The toolbar's first pen colour; File > New goes back to it. */
    private Color startPenColor;
    private StylePanel panel;
    private int shapeType = 2;
    private boolean filled;
    /** Shapes in drawing order, in the view's pixels at their own scale. */
    private Vector shapes = new Vector();
    private ResizableImage picture;
    /** Product of every scale factor so far, saved so an opened drawing fits the current preview. */
    private float scale = 1;
    private BarcodePanel view;
    /** The shape being drawn or the picture being moved, from press to release. */
    private BarShape current;

    /** One listener serves whichever view is attached, so it never stacks up. */
    private final MouseInputAdapter mouse = new MouseInputAdapter() {

        public final void mousePressed(MouseEvent e) {
            press(e.getPoint());
        }

        public final void mouseDragged(MouseEvent e) {
            drag(e.getPoint());
        }

        public final void mouseReleased(MouseEvent e) {
            release();
        }

        public final void mouseMoved(MouseEvent e) {
            // The picture's handle numbers are the cursor types that show them.
            view.setCursor(Cursor.getPredefinedCursor(picture == null ? Cursor.DEFAULT_CURSOR : picture.getHandleAt(e.getPoint())));
        }
    };

    final StylePanel getPanel() {
        if (panel == null) {
            panel = new StylePanel(this);
            startPenColor = penColor;
        }
        return panel;
    }

    /** Makes view the one that paints the layer and takes the mouse. */
    final void attach(BarcodePanel view) {
        if (this.view != null) {
            this.view.removeMouseListener(mouse);
            this.view.removeMouseMotionListener(mouse);
        }
        this.view = view;
        view.addMouseListener(mouse);
        view.addMouseMotionListener(mouse);
    }

    private void press(Point p) {
        if (picture != null) {
            // A press on the picture or its handles takes it; elsewhere it lets go and a shape starts.
            picture.beginDrag(p);
            view.repaint();
            if (picture.isSelected()) {
                current = picture;
                return;
            }
        }
        switch (shapeType) {
        case 3:
            current = filled ? new OvalModule(p.x, p.y) : new OvalShape(p.x, p.y);
            break;
        case 4:
            current = new PolylineShape(p.x, p.y);
            break;
        case 5:
            current = filled ? new FilledRoundRect(p.x, p.y) : new RoundRectElement(p.x, p.y);
            break;
        default:
            current = filled ? new FilledBar(p.x, p.y) : new RectElement(p.x, p.y);
        }
    }

    private void drag(Point p) {
        if (current == null) {
            return;
        }
        if (current == picture) {
            picture.resize(p);
        } else {
            // Added on the first drag, so a plain click leaves no empty shape behind.
            if (!shapes.contains(current)) {
                shapes.addElement(current);
            }
            current.setEndpoints(p.x, p.y, penColor);
        }
        view.repaint();
    }

    private void release() {
        if (current == picture && picture != null) {
            picture.normalize();
        } else if (current instanceof PolylineShape) {
            ((PolylineShape) current).close();
        }
        current = null;
        view.repaint();
    }

    final void scale(float factor) {
        scale *= factor;
        for (int i = 0; i < shapes.size(); i++) {
            ((BarShape) shapes.elementAt(i)).scaleBy(factor);
        }
        if (picture != null) {
            picture.scaleBy(factor);
        }
    }

    /** Paints the shapes, clipped to the symbol so that only its dark modules let them show. */
    final void paint(Graphics g) {
        Graphics clip = g.create();
        if (view != null && view.encoded != null) {
            // The symbol's place as BarcodePanel.paintComponent works it out.
            int tw = view.columns * view.moduleSize;
            int th = view.rows * view.moduleHeight;
            clip.clipRect((view.getWidth() - tw) / 2, (view.getHeight() - th) / 2 - 5, tw, th);
        }
        for (int i = 0; i < shapes.size(); i++) {
            ((BarShape) shapes.elementAt(i)).paint(clip);
        }
        clip.dispose();
    }

    final void paintBackgroundImage(Graphics g) {
        if (picture != null) {
            picture.paint(g);
        }
    }

    final Color getBackgroundColor() {
        return backgroundColor;
    }

    final void setPenColor(Color color) {
        penColor = color;
    }

    final void setBackgroundColor(Color color) {
        backgroundColor = color;
        if (view != null) {
            view.repaint();
        }
    }

    /** Puts the picture in the middle of the view, at most half its size; null removes it. */
    final void setBackgroundImage(BufferedImage image) {
        picture = null;
        if (image != null) {
            int w = image.getWidth();
            int h = image.getHeight();
            float f = Math.min(1, Math.min(view.getWidth() / 2f / w, view.getHeight() / 2f / h));
            w = (int) (w * f);
            h = (int) (h * f);
            int x = (view.getWidth() - w) / 2;
            int y = (view.getHeight() - h) / 2;
            picture = new ResizableImage(image, x, y);
            picture.setEndpoints(x + w, y + h, null);
        }
        view.repaint();
    }

    final void setShapeType(int type) {
        shapeType = type;
    }

    final void setFilled(boolean filled) {
        this.filled = filled;
    }

    /**
     * Reads what writeState wrote; a null stream clears the shapes and goes back to the first
     * colours. The picture is not saved, so it goes either way.
     */
    final void readState(ObjectInputStream in) throws Exception {
        Color pen = startPenColor;
        Color back = Color.WHITE;
        Vector read = new Vector();
        if (in != null) {
            pen = (Color) in.readObject();
            back = (Color) in.readObject();
            float saved = in.readFloat();
            read = (Vector) in.readObject();
            for (int i = 0; i < read.size(); i++) {
                ((BarShape) read.elementAt(i)).scaleBy(scale / saved);
            }
        }
        shapes = read;
        picture = null;
        current = null;
        setPenColor(pen);
        setBackgroundColor(back);
        // The toolbar's swatches and colour dialogs follow.
        StylePanel.getForegroundButton(panel).setIcon(StylePanel.createSwatchIcon(pen, StylePanel.borderColor));
        StylePanel.getForegroundChooser(panel).setColor(pen);
        StylePanel.setForegroundColor(panel, pen);
        StylePanel.getBackgroundButton(panel).setIcon(StylePanel.createSwatchIcon(StylePanel.borderColor, back));
        StylePanel.getBackgroundChooser(panel).setColor(back);
        StylePanel.setBackgroundColor(panel, back);
    }

    final void writeState(ObjectOutputStream out) throws Exception {
        out.writeObject(penColor);
        out.writeObject(backgroundColor);
        out.writeFloat(scale);
        out.writeObject(shapes);
    }

    final void refresh() {
        getPanel().refreshLabels();
    }
}
