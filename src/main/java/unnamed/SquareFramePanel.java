/*
 * Hosts one resizable, maximizable internal frame and keeps its content area square and centred in
 * this container. Resizing the container, changing the frame's maximum state, or releasing a mouse
 * button on a non-maximized frame each call updateLayout, which runs fitToSquare. fitToSquare
 * takes the smallest of the content's width and height and the container's width and height, lets
 * adjustSize change that side and applySize react to it, and then re-bounds the frame. drawBorder
 * paints the border in colors that setActive switches between a gray pair and a blue pair.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

class SquareFramePanel extends Container {
    static final Color darkBlue = new Color(34, 51, 136);
    static final Color blue = new Color(51, 85, 204);
    static final Color darkGray = new Color(102, 102, 102);
    static final Color gray = new Color(153, 153, 153);
    JInternalFrame frame;
    /**
     * Frame position and content side; they start at 32, 18 and 350 until the first fitToSquare.
     */
    int frameX;
    int frameY;
    int frameSize;
    /**
     * -1 marks the frame-minus-content sizes as not yet measured; fitToSquare measures both on its
     * first run with a nonzero container.
     */
    int widthOffset;
    int heightOffset;
    Color borderColor;
    Color highlightColor;

    SquareFramePanel(final String title) {
        this.setLayout(new FixedSizeLayout());
        this.frameX = 32;
        this.frameY = 18;
        this.frameSize = 350;
        this.widthOffset = -1;
        this.heightOffset = 0;
        this.borderColor = darkGray;
        this.highlightColor = gray;
        // Arguments are title, resizable, not closable, maximizable and not iconifiable.
        this.frame = new JInternalFrame(title, true, false, true, false);
        this.frame.setBounds(this.frameX, this.frameY, this.frameSize, this.frameSize);
        this.frame.setFrameIcon(null);
        this.frame.setFocusable(true);
        this.frame.setBorder(new EmptyBorder(5, 5, 5, 5) {
            private final SquareFramePanel owner;

            {
                this.owner = SquareFramePanel.this;
            }

            public final void paintBorder(final Component component, final Graphics graphics, final int x, final int y, final int width, final int height) {
                // Reads the owner's colors on every paint, so setActive only needs a repaint to
                // change them.
                drawBorder(graphics, x, y, width, height, this.owner.borderColor, this.owner.highlightColor, this.owner.frame.isMaximum());
            }
        });
        this.frame.addPropertyChangeListener(new PropertyChangeListener() {
            private final SquareFramePanel owner;

            {
                this.owner = SquareFramePanel.this;
            }

            public final void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
                // Only the maximum property triggers a relayout.
                if ("maximum".equals(propertyChangeEvent.getPropertyName())) {
                    updateLayout(this.owner);
                }
            }
        });
        this.addComponentListener(new ComponentAdapter() {
            private final SquareFramePanel owner;

            {
                this.owner = SquareFramePanel.this;
            }

            public final void componentResized(final ComponentEvent componentEvent) {
                updateLayout(this.owner);
            }
        });
        this.frame.addMouseListener(new MouseAdapter() {
            private final SquareFramePanel owner;

            {
                this.owner = SquareFramePanel.this;
            }

            public final void mouseReleased(final MouseEvent mouseEvent) {
                // While the frame is maximized, mouse releases leave the layout alone.
                if (!this.owner.frame.isMaximum()) {
                    updateLayout(this.owner);
                }
            }
        });
        this.add(this.frame);
        this.frame.show();
    }

    // Paints the double-lined frame border; the accent color marks the edge midsections
    public static void drawBorder(final Graphics graphics, final int x, final int y, final int width, final int height, final Color edgeColor, final Color accentColor, final boolean maximized) {
        // Inner double line at offsets 2 and 3, in the accent color when maximized and white
        // otherwise.
        graphics.setColor(maximized ? accentColor : Color.WHITE);
        graphics.drawLine(x + 2, y + 2, x + width - 3, y + 2);
        graphics.drawLine(x + 2, y + 3, x + width - 3, y + 3);
        graphics.drawLine(x + 2, y + 2, x + 2, y + height - 3);
        graphics.drawLine(x + 3, y + 2, x + 3, y + height - 3);
        graphics.drawLine(x + width - 3, y + 2, x + width - 3, y + height - 3);
        graphics.drawLine(x + width - 4, y + 2, x + width - 4, y + height - 3);
        graphics.drawLine(x + 2, y + height - 3, x + width - 3, y + height - 3);
        graphics.drawLine(x + 2, y + height - 4, x + width - 3, y + height - 4);
        // The edge color draws the outer lines at offsets 0 and 1 and an inner line at offset 4,
        // all within the 5-pixel EmptyBorder insets.
        graphics.setColor(edgeColor);
        graphics.drawLine(x + 1, y, x + width - 2, y);
        graphics.drawLine(x, y + 1, x + width, y + 1);
        graphics.drawLine(x + 4, y + 4, x + width - 5, y + 4);
        graphics.drawLine(x, y + 1, x, y + height - 2);
        graphics.drawLine(x + 1, y, x + 1, y + height);
        graphics.drawLine(x + 4, y + 4, x + 4, y + height - 5);
        graphics.drawLine(x + width - 1, y + 1, x + width - 1, y + height - 2);
        graphics.drawLine(x + width - 2, y, x + width - 2, y + height);
        graphics.drawLine(x + width - 5, y + 4, x + width - 5, y + height - 5);
        graphics.drawLine(x + 1, y + height - 1, x + width - 2, y + height - 1);
        graphics.drawLine(x, y + height - 2, x + width, y + height - 2);
        graphics.drawLine(x + 4, y + height - 5, x + width - 5, y + height - 5);
        // The accent color overdraws the middle of the offset 2 and 3 lines, stopping 14 pixels
        // short of each corner.
        graphics.setColor(accentColor);
        graphics.drawLine(x + 14, y + 2, x + width - 14, y + 2);
        graphics.drawLine(x + 2, y + 14, x + 2, y + height - 14);
        graphics.drawLine(x + width - 3, y + 14, x + width - 3, y + height - 14);
        graphics.drawLine(x + 14, y + height - 3, x + width - 14, y + height - 3);
        graphics.drawLine(x + 14, y + 3, x + width - 14, y + 3);
        graphics.drawLine(x + 3, y + 14, x + 3, y + height - 14);
        graphics.drawLine(x + width - 4, y + 14, x + width - 4, y + height - 14);
        graphics.drawLine(x + 14, y + height - 4, x + width - 14, y + height - 4);
    }

    /**
     * Hook that fitToSquare calls with the computed side; whatever it returns becomes the content
     * side.
     */
    public int adjustSize(final int size) {
        return size;
    }

    /**
     * Called before frameSize is updated, so oldSize is the previous side (350 on the first run).
     */
    public void applySize(final int newSize, final int oldSize) {
    }

    public final void setFrameTitle(final String title) {
        this.frame.setTitle(title);
    }

    public final void bindKey(final String actionKey, final KeyStroke keyStroke, final AbstractAction abstractAction) {
        this.frame.getActionMap().put(actionKey, abstractAction);
        // WHEN_IN_FOCUSED_WINDOW makes the key work whenever the frame's window has focus, not
        // only the frame itself.
        this.frame.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keyStroke, actionKey);
    }

    public final void setActive(final boolean active) {
        if (active) {
            this.borderColor = darkBlue;
            this.highlightColor = blue;
        } else {
            this.borderColor = darkGray;
            this.highlightColor = gray;
        }
        // Invalidates and repaints so the border is redrawn with the new colors.
        this.frame.invalidate();
        this.frame.repaint();
    }

    final Container getContentArea() {
        return this.frame.getContentPane();
    }

    // Resizes the internal frame so its content stays square and centred in this container
    private void fitToSquare() {
        final int width = this.getWidth();
        final int height = this.getHeight();
        final Container contentPane = this.frame.getContentPane();
        // A container with no size returns before the offsets are measured, so the first
        // measurement waits until the container has a real size.
        if (width <= 0 || height <= 0) {
            return;
        }
        // The side can never exceed the current content width or height, so the square grows only
        // after the frame's content has grown.
        int side = contentPane.getWidth();
        final int contentHeight = contentPane.getHeight();
        if (this.widthOffset == -1) {
            this.widthOffset = this.frame.getWidth() - side;
            this.heightOffset = this.frame.getHeight() - contentHeight;
        }
        if (side > contentHeight) {
            side = contentHeight;
        }
        if (width < side) {
            side = width;
        }
        if (height < side) {
            side = height;
        }
        final int adjustSize = this.adjustSize(side);
        this.applySize(adjustSize, this.frameSize);
        this.frameSize = adjustSize;
        // Example: a 600x400 container, offsets 10 and 40, and side 310 give frameX = (600 - 320)
        // / 2 = 140 and frameY = (400 - 350) / 2 = 25.
        this.frameX = (width - (adjustSize + this.widthOffset)) / 2;
        this.frameY = (height - (adjustSize + this.heightOffset)) / 2;
        // The height adds 10 pixels beyond side plus heightOffset, while the centring above leaves
        // those 10 out.
        this.frame.setBounds(this.frameX, this.frameY, adjustSize + this.widthOffset, adjustSize + this.heightOffset + 10);
    }

    /**
     * Static entry point that the listeners call.
     */
    static void updateLayout(final SquareFramePanel squareFramePanel) {
        squareFramePanel.fitToSquare();
    }
}
