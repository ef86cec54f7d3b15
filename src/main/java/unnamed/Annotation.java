/*
 * Draws movable text boxes over a picture and provides a modal Accept/Suppress/Cancel dialog base
 * for editing them. Each annotation stores its center point. Its size is measured from font
 * metrics that the latest paint call stores in a static field shared by all annotations. Until any
 * annotation has been painted, placeAt cannot measure and contains returns false. Subclasses
 * supply the code text through setCode/getCode and an edit step, and duplicates made with clone
 * count as placed.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

abstract class Annotation implements Cloneable {
  private static FontMetrics fontMetrics;

  /**
   * Center of the box, not its corner; painting and hit tests reach half the width and half the
   * height each way.
   */
  private int x, y;
  private int width, height;
  private Color color;
  String text;
  private boolean highlighted;
  private boolean placed;

  abstract boolean edit();
  abstract String getCode();

  abstract void setCode(String text);

  Annotation(String text, Color color, int x, int y) {
    this.x = x;
    this.y = y;
    this.text = text;
    this.color = color;
    // -1 marks an unmeasured box, which contains checks so that hits are ignored before the first
    // measure.
    width = -1;
  }

  final void setPosition(int x, int y) {
    this.x = x;
    this.y = y;
  }

  final void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
  }

  final boolean isPlaced() {
    return placed;
  }

  final Rectangle getBounds() {
    return new Rectangle(x, y, width, height);
  }

  // in case we are added at construction time
  // where width = -1, just ignore any call
  final boolean contains(int x, int y) {
    if (width == -1) {
      return false;
    }
    // Example: center (100, 50), width 50 and height 20 accept x from 75 to 125 and y from 40 to
    // 60, edges included.
    if (x >= this.x -(width / 2) && x <= this.x + (width / 2)
      && y >= this.y - (height / 2)
      && y <= this.y + (height / 2)) {
      return true;
    }
    return false;
  }

  /**
   * Checks whether a box of this size centered at (x, y) fits inside r's width and height, counted
   * from zero. Example: width 50 in a 300-wide r accepts x from 26 to 275.
   */
  public final boolean isInside(Rectangle r, int x, int y) {
    if (x <= (width / 2) || x > r.width - (width / 2)
      || y <= (height / 2)
      || y > r.height - (height / 2)) {
      return false;
    }
    return true;
  }

  private void measure() {
    if (fontMetrics != null) {
      // Adds 10 pixels of horizontal padding (5 per side) and 4 vertical (2 per side); paint
      // offsets the text by the same amounts.
      width = fontMetrics.stringWidth(text) + 10;
      height = fontMetrics.getHeight() + 4;
    }
  }

  public final void paint(Graphics g) {
    fontMetrics = g.getFontMetrics();  // need to refresh it
    measure();

    g.setColor(highlighted ? Color.white : color);
    g.fillRect(x - (width / 2), y - (height / 2), width, height);

    g.setColor(Color.black);
    g.drawRect(x - (width / 2),
        y - (height / 2), width - 1, height - 1);

    g.drawString(text,
        x - (width - 10) / 2,
        y - (height - 4) / 2 + fontMetrics.getAscent());
  }

  public Object clone() {
    try {
      Annotation note = (Annotation) super.clone();
      note.x = x;
      note.y = y;
      note.width = width;
      note.height = height;
      note.color = color;
      note.text = text;

      note.placed = true;  // duplicated items are already placed
      return note;
    } catch (CloneNotSupportedException e) {
      throw new InternalError();
    }
  }

  final void placeAt(String code, int zx, int zy) {
    setCode(code);
    placed = true;
    measure();
    // Turns the given top-left corner into a center. Example: zx 10 with a measured width of 50
    // gives x 35. If no paint has stored font metrics yet, width stays -1, and -1 / 2 is 0, so x
    // equals zx.
    x = zx + (width / 2);
    y = zy + (height / 2);
  }

  abstract static class ConfirmDialog extends Dialog implements ActionListener {
    Button acceptButton;
    Button cancelButton;
    Button suppressButton;

    Panel buttonPanel;
    /**
     * After the modal dialog hides, this holds JOptionPane.YES_OPTION, NO_OPTION or CANCEL_OPTION
     * for the caller to read.
     */
    int result;                // result of dialog
    Label messageLabel;

    ConfirmDialog(Frame owner, String title, boolean isNew) {
      super(owner, title, true);
      setLayout(new BorderLayout());
      add("North", messageLabel = new Label(""));
      messageLabel.setForeground(Color.red);
      buttonPanel = new Panel();
      add("Center", buttonPanel);
      add("South", createButtonPanel(isNew));

      Dimension ds = getToolkit().getScreenSize();
      setLocation(ds.width / 4, ds.height / 3);
    }

    abstract void onAccept() throws Exception;

    final Panel createButtonPanel(boolean isNew) {
      Panel bp = new Panel();
      bp.setLayout(new FlowLayout());
      bp.add(acceptButton = new Button(Messages.getMessage("Accept")));
      acceptButton.addActionListener(this);
      bp.add(suppressButton = new Button(Messages.getMessage("Suppress")));
      // With isNew true the suppress button is shown disabled with no listener; otherwise it
      // closes the dialog with NO_OPTION.
      if (isNew) {
        suppressButton.setEnabled(false);
      } else {
        suppressButton.addActionListener(this);
      }
      bp.add(cancelButton = new Button(Messages.getMessage("Cancel")));
      cancelButton.addActionListener(this);

      return bp;
    }

    /**
     * If onAccept throws, the dialog stays open and shows the exception text in red in the top
     * label. Only a normal return sets YES_OPTION and hides the dialog.
     */
    public void actionPerformed(ActionEvent e) {
      if (e.getSource() == acceptButton) {
        try {
          onAccept();
          result = JOptionPane.YES_OPTION;
          setVisible(false);
        } catch (Exception ex) {
          ex.printStackTrace();
          messageLabel.setText(ex.toString());
          repaint();
        }
      } else if (e.getSource() == suppressButton) {
        result = JOptionPane.NO_OPTION;
        setVisible(false);
      } else if (e.getSource() == cancelButton) {
        result = JOptionPane.CANCEL_OPTION;
        setVisible(false);
      }
    }

    public static String validatePhone(TextField numberField) throws Exception {
      String number = numberField.getText().trim();
      if (number.indexOf('|') >= 0) {
        throw new Exception(Messages.getMessage("InvalidPhoneNo"));
      }
      return number;
    }

    /**
     * Unlike validatePhone, this replaces each '|' with '!' instead of failing and writes the
     * trimmed result back into the field; " a|b " becomes "a!b".
     */
    public static String sanitizeBars(TextField msgField) {
      String msg = msgField.getText().trim();
      if (msg.indexOf('|') >= 0) {
        char[] c = msg.toCharArray();
        for (int i = 0; i < c.length; i++) {
          if (c[i] == '|') {
            c[i] = '!';
          }
        }
        msg = new String(c);
      }
      msgField.setText(msg);
      return msg;
    }

    public static String defaultIfEmpty(TextField msgField) {
      String msg = msgField.getText().trim();
      if (msg.length() == 0) {
        msgField.setText(msg = Messages.getMessage("NoMessage"));
      }
      return msg;
    }

  }

}
