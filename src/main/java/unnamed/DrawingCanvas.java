package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Drawing layer over the barcode preview. Compiling shell until the drawing layer is built: it
 * keeps the colours and the toolbar, but draws no shapes.
 */
final class DrawingCanvas {

    private Color penColor = Color.BLACK;
    private Color backgroundColor = Color.WHITE;
    private StylePanel panel;

    final StylePanel getPanel() {
        if (panel == null) {
            panel = new StylePanel(this);
        }
        return panel;
    }

    final void attach(BarcodePanel view) {
    }

    final void scale(float factor) {
    }

    final void paint(Graphics g) {
    }

    final void paintBackgroundImage(Graphics g) {
    }

    final Color getBackgroundColor() {
        return backgroundColor;
    }

    final void setPenColor(Color color) {
        penColor = color;
    }

    final void setBackgroundColor(Color color) {
        backgroundColor = color;
    }

    final void setBackgroundImage(BufferedImage image) {
    }

    final void setShapeType(int type) {
    }

    final void setFilled(boolean filled) {
    }

    final void readState(ObjectInputStream in) throws Exception {
    }

    final void writeState(ObjectOutputStream out) throws Exception {
    }

    final void refresh() {
        getPanel().refreshLabels();
    }
}
