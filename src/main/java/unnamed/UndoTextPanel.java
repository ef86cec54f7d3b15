/*
 * Wraps a word-wrapping text area in a scroll pane under a blue hint label and gives it undo on
 * Ctrl-Z and redo on Ctrl-Y, both bound in the area's own input map, so they work while it has
 * focus. One UndoManager, created in the constructor, collects every document edit and serves both
 * actions. Each caret movement, which typing also causes, calls updateResult on changeListener
 * when one is set, so the owner recomputes after every keystroke or click.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

final class UndoTextPanel extends JPanel implements CaretListener {
  JTextArea textArea;
  BarcodeInputPanel changeListener;
  JLabel hintLabel = new JLabel(Messages.getMessage("EnterText"));

  UndoTextPanel(int rows, int columns) {
    hintLabel.setForeground(Color.BLUE);
    setLayout(new BorderLayout());
    textArea = new JTextArea("", rows, columns);
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);

    // Final so that the edit listener and both actions can share this one manager; nothing else
    // holds it.
    final UndoManager undo = new UndoManager();
    textArea.getDocument().addUndoableEditListener(
        new UndoableEditListener() {
          public final void undoableEditHappened(
              UndoableEditEvent e) {
            // Every insert and remove on the document arrives here, including those made through
            // setText, so they can be undone too.
            undo.addEdit(e.getEdit());
          }
        });

    // Create an undo action and add it to the text component
    textArea.getActionMap().put("Undo",
        new AbstractAction("Undo") {
          public final void actionPerformed(
              ActionEvent e) {
            try {
              // canUndo guards the call, so the message below appears only if undo fails despite
              // that check.
              if (undo.canUndo()) {
                undo.undo();
              }
            } catch (CannotUndoException ex) {
              JOptionPane.showMessageDialog(null,
                  Messages.getMessage("NothingUnRedo"), "TextPanel",
                  JOptionPane.INFORMATION_MESSAGE);
            }
          }
        });

    // Bind the undo action to ctl-Z
    textArea.getInputMap().put(KeyStroke.getKeyStroke("control Z"), "Undo");

    // Create a redo action and add it to the text component
    textArea.getActionMap().put("Redo",
        new AbstractAction("Redo") {
          public final void actionPerformed(
              ActionEvent e) {
            try {
              if (undo.canRedo()) {
                undo.redo();
              }
            } catch (CannotRedoException ex) {
              JOptionPane.showMessageDialog(null,
                  Messages.getMessage("NothingToRedo"), "TextPanel",
                  JOptionPane.INFORMATION_MESSAGE);
            }
          }
        });

    // Bind the redo action to ctl-Y
    textArea.getInputMap().put(KeyStroke.getKeyStroke("control Y"), "Redo");

    JScrollPane scrollPane = new JScrollPane(textArea);
    scrollPane.setBorder(new EtchedBorder());
    add("North", hintLabel);
    // Added with no constraint, the scroll pane takes BorderLayout's center and fills the space
    // below the hint.
    add(scrollPane);

    textArea.addCaretListener(this);
  }

  public final void resetHint() {
    // Puts back the default prompt text.
    hintLabel.setText(Messages.getMessage("EnterText"));
  }

  // notify the listener whenever the caret moves
  public final void caretUpdate(CaretEvent e) {
    if (changeListener != null) {
      changeListener.updateResult();
    }
  }

  final String getText() {
    return textArea.getText();
  }

  final void setText(String text) {
    textArea.setText(text);
  }
}
