/*
 * A dialog for editing a hyperlink annotation, with an address field and a menu-label field. Its
 * constructor shows it, and onAccept validates the input into resultAddress and resultLabel for
 * the caller to read.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

final class HLinkDialog extends Annotation.ConfirmDialog {

  TextField addressField;
  TextField labelField;
  String resultAddress;
  String resultLabel;

  HLinkDialog(Frame parent, String address, String label) {
    super (parent, Messages.getMessage("HLinkDefltLabel"), address == null);
    // The inherited buttonPanel holds the field labels on the left and the fields in the centre.
    buttonPanel.setLayout(new BorderLayout());

    Panel labels = new Panel ();
    labels.setLayout(new GridLayout(3, 1));
    labels.add(new Label(Messages.getMessage("HLinkHttpAddrLabel")));
    labels.add(new Label(Messages.getMessage("MenuLabelLabel")));
    buttonPanel.add("West", labels);

    Panel fields = new Panel ();
    fields.setLayout(new GridLayout(3, 1));
    fields.add(addressField = new TextField (30));
    fields.add(labelField = new TextField (4));
    addressField.setText((address == null) ? "" : address);
    labelField.setText(label);
    buttonPanel.add("Center", fields);

    pack();
    setVisible(true);
  }

  /**
   * A blank or whitespace-only address throws with the localized InvalidHLink message, and the
   * label is left untouched.
   */
  final void onAccept() throws Exception {
    resultAddress = addressField.getText().trim();
    if (resultAddress.length() == 0) {
      throw new Exception (Messages.getMessage("InvalidHLink"));
    }
    resultLabel = sanitizeBars (labelField);
    // The sanitized label is written back, so the field shows the value that will be stored.
    labelField.setText (resultLabel);
  }

} // HLinkDialog
