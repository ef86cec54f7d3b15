/*
 * A dialog for editing a voice-call annotation, with a phone-number field and a menu-label field.
 * Its constructor shows it, and onAccept validates the number and sanitizes the label into
 * resultNumber and resultLabel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

final class VoiceLinkDialog extends Annotation.ConfirmDialog {

  TextField numberField;
  TextField labelField;
  String resultNumber;
  String resultLabel;

  VoiceLinkDialog(Frame parent, String number, String label) {
    // The dialog title is the shared default label of VoiceLinkItem.
    super (parent, VoiceLinkItem.label, number == null);
    buttonPanel.setLayout(new BorderLayout());

    Panel labels = new Panel ();
    labels.setLayout(new GridLayout(3, 1));
    labels.add(new Label(Messages.getMessage("CallNoCalled")));
    labels.add(new Label(Messages.getMessage("MenuLabelLabel")));
    buttonPanel.add("West", labels);

    Panel fields = new Panel ();
    fields.setLayout(new GridLayout(3, 1));
    fields.add(numberField = new TextField (10));
    fields.add(labelField = new TextField (4));
    numberField.setText((number == null) ? "" : number);
    labelField.setText(label);
    buttonPanel.add("Center", fields);

    pack();
    setVisible(true);
  }

  /**
   * validatePhone runs first; if it throws, the label is neither sanitized nor changed.
   */
  final void onAccept() throws Exception {
    resultNumber = validatePhone (numberField);
    resultLabel = sanitizeBars (labelField);
    // Writes the sanitized label back so the field shows what will be stored.
    labelField.setText (resultLabel);
  }

} // VoiceLinkDialog
