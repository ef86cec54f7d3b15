/*
 * Drag-and-drop canvas holding a list of shapes, starting with four added in the constructor at y
 * 80. A press on an unplaced shape clones it into the list and drags the clone, while a press on a
 * placed shape drags that shape itself. Dragging moves the shape only inside the drop area and
 * switches the cursor of the grandparent container. Release runs the shape's edit, removes the
 * shape if that returns false, and notifies the listener. getShapeCodes and loadShapes save and
 * restore placed shapes as code strings.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

final class DropCanvas extends Canvas implements MouseListener, MouseMotionListener {
	static final Color BACKGROUND_COLOR;
	Vector shapes;
	BarcodeInputPanel listener;
	Annotation draggedShape;
	/**
	 * Drop area from the last paint, 40 pixels shorter than the canvas so it leaves out the grey
	 * strip; mouseDragged tests against it.
	 */
	Rectangle bounds;
	Cursor dodropCursor;
	Cursor nodropCursor;
	Dimension size;
	String text;

	DropCanvas() {
		this.addMouseListener(this);
		this.loadText();
		this.shapes = new Vector();
		this.shapes.addElement(new SmsData(40, 80));
		this.shapes.addElement(new VoiceLinkItem(120, 80));
		this.shapes.addElement(new HLinkItem(200, 80));
		this.shapes.addElement(new EMailData(280, 80));
		// Minimum and maximum size both return this fixed 330 by 100.
		this.size = new Dimension(330, 100);
		this.setSize(this.size);
		this.nodropCursor = Toolkit.getDefaultToolkit().createCustomCursor(
				Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("nodrop.gif")), new Point(10, 10),
				"nodrop");
		this.dodropCursor = Toolkit.getDefaultToolkit().createCustomCursor(
				Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("dodrop.gif")), new Point(1, 3), "dodrop");
	}

	public final Dimension getMaximumSize() {
		return this.size;
	}

	public final Dimension getMinimumSize() {
		return this.size;
	}

	/**
	 * Reloads the hint text, whose lines are split by '|', and repaints.
	 */
	public final void loadText() {
		this.text = Messages.getMessage("DropTextLines");
		this.repaint();
	}

	public final void paint(Graphics gg) {
		this.bounds = this.getBounds();
		int width = this.bounds.width;
		int height = this.bounds.height;
		this.bounds.height -= 40;
		gg.setColor(BACKGROUND_COLOR);
		gg.fillRect(0, 0, width, height - 40);
		gg.setColor(Color.GRAY);
		gg.fillRect(0, height - 40, width, 40);

		for (int i = 0; i < this.shapes.size(); ++i) {
			((Annotation) this.shapes.elementAt(i)).paint(gg);
		}

		// The hint shows only while the list holds at most four shapes, so it disappears once any
		// further shape is added.
		if (this.shapes.size() <= 4) {
			gg.setColor(Color.BLUE);
			int lineStart = 0;
			int lineEnd = 0;

			// lines of the text are separated by '|'
			for (int y = 20; lineEnd != -1; y += 15) {
				// indexOf(124) finds '|'; for "A|B" this draws A at y 20 and B at y 35, and the
				// loop ends once no separator follows the last line.
				lineEnd = this.text.indexOf(124, lineStart);
				gg.drawString(this.text.substring(lineStart, lineEnd == -1 ? this.text.length() : lineEnd), 10, y);
				lineStart = lineEnd + 1;
			}
		}

		gg.setColor(new Color(178, 178, 178));
		gg.drawRect(0, 0, width - 2, this.bounds.height - 1);
		gg.setColor(Color.WHITE);
		gg.drawLine(0, height - 1, width, height - 1);
		gg.drawLine(width - 1, 0, width - 1, height - 1);
	}

	public final void mouseClicked(MouseEvent e) {
	}

	public final void mousePressed(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		int count = this.shapes.size();

		// Only the earliest shape in list order that contains the point is taken; the motion
		// listener is added only on such a hit and removed again on release.
		for (int i = 0; i < count; ++i) {
			Annotation shape;
			if ((shape = (Annotation) this.shapes.elementAt(i)).contains(x, y)) {
				this.addMouseMotionListener(this);
				if (shape.isPlaced()) {
					this.draggedShape = shape;
				} else {
					// The clone joins the end of the list and is the shape that moves, leaving the
					// pressed shape where it was.
					this.draggedShape = (Annotation) shape.clone();
					this.shapes.addElement(this.draggedShape);
				}

				this.draggedShape.setHighlighted(true);
				this.repaint();
				e.consume();
				return;
			}
		}

	}

	public final void mouseReleased(MouseEvent e) {
		this.removeMouseMotionListener(this);
		// Clears the custom cursor set on the grandparent during the drag.
		this.getParent().getParent().setCursor(null);
		if (this.draggedShape != null) {
			// A dragged shape whose edit on release returns false is dropped from the list.
			if (!this.draggedShape.edit()) {
				this.shapes.removeElement(this.draggedShape);
			} else {
				this.draggedShape.setHighlighted(false);
			}

			if (this.listener != null) {
				this.listener.updateResult();
			}

			this.draggedShape = null;
		}

		this.repaint();
		e.consume();
	}

	public final void mouseEntered(MouseEvent e) {
	}

	public final void mouseExited(MouseEvent e) {
	}

	public final void mouseDragged(MouseEvent e) {
		if (this.draggedShape != null) {
			int x = e.getX();
			int y = e.getY();
			// Outside the drop area the shape stays put and only the cursor changes.
			if (!this.draggedShape.isInside(this.bounds, x, y)) {
				this.getParent().getParent().setCursor(this.nodropCursor);
			} else {
				this.getParent().getParent().setCursor(this.dodropCursor);
				this.draggedShape.setPosition(x, y);
				this.repaint();
			}

			e.consume();
		}
	}

	public final void mouseMoved(MouseEvent e) {
	}

	/**
	 * Codes of placed shapes in list order; loadShapes reads them back.
	 */
	public final Vector getShapeCodes() {
		Vector codes = new Vector();
		int count = this.shapes.size();

		for (int i = 0; i < count; ++i) {
			Annotation shape;
			if ((shape = (Annotation) this.shapes.elementAt(i)).isPlaced()) {
				codes.add(shape.getCode());
			}
		}

		return codes;
	}

	/**
	 * An unknown first character throws. Shapes are laid left to right from x 2 with 2-pixel gaps.
	 */
	public final void loadShapes(Vector codes) {
		int x = 2;

		// Codes are read in list order; an empty code string throws from charAt before any shape
		// is made.
		for (int i = 0; i < codes.size(); ++i) {
			Annotation shape;
			String code;
			// the first character of a code tells the kind of shape, as getCode writes it
			switch ((code = (String) codes.elementAt(i)).charAt(0)) {
			case 'E':
				shape = new EMailData(20, 20);
				break;
			case 'H':
				shape = new HLinkItem(20, 20);
				break;
			case 'S':
				shape = new SmsData(20, 20);
				break;
			case 'V':
				shape = new VoiceLinkItem(20, 20);
				break;
			default:
				throw new RuntimeException("File is unreadable");
			}

			// placeAt receives the whole code string along with the position; y is always 2.
			shape.placeAt(code, x, 2);
			this.shapes.addElement(shape);
			x += shape.getBounds().width + 2;
		}

		this.repaint();
	}

	public final void removePlacedShapes() {
		int count = this.shapes.size();

		for (int i = 0; i < count; ++i) {
			Annotation shape;
			if ((shape = (Annotation) this.shapes.elementAt(i)).isPlaced()) {
				// Stepping i and count back keeps the element that slides into the freed slot from
				// being skipped, so two placed shapes in a row are both removed.
				this.shapes.removeElementAt(i--);
				--count;
			}
		}

		this.repaint();
	}

	static {
		// Light blue fill of the drop area.
		BACKGROUND_COLOR = new Color(217, 241, 255);
	}
}
