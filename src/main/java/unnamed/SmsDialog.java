/*
 * Dialog for editing an SMS entry's number, message and label. It lays out a column of three
 * captions beside a column of three text fields inside the inherited button panel. The constructor
 * fills the fields, packs the dialog and shows it. onAccept copies validated values into number,
 * label and message for the caller to read.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

final class SmsDialog extends Annotation.ConfirmDialog {

    TextField numberField;

    TextField labelField;

    TextField messageField;

    /** Computed in validator. */
    String number;

    /** Computed in validator. */
    String label;

    /** Computed in validator. */
    String message;

    /** Builds and shows the dialog for editing the SMS data. */
    SmsDialog(Frame parent, String number, String label, String message) {
        // A null number marks a new entry, and that flag goes to the base dialog.
        super(parent, "SMS", number == null);

        buttonPanel.setLayout(new BorderLayout());
        Panel left = new Panel();
        left.setLayout(new GridLayout(3, 1));
        left.add(new Label(Messages.getMessage("SmsNoCalled")));
        left.add(new Label(Messages.getMessage("SmsMessage")));
        left.add(new Label(Messages.getMessage("MenuLabelLabel")));
        buttonPanel.add(BorderLayout.WEST, left);

        Panel right = new Panel();
        right.setLayout(new GridLayout(3, 1));
        right.add(numberField = new TextField(10));
        right.add(messageField = new TextField(40));
        right.add(labelField = new TextField(4));
        // A null number or message shows as an empty field, while label is set as given.
        numberField.setText(number == null ? "" : number);
        labelField.setText(label);
        messageField.setText(message == null ? "" : message);

        buttonPanel.add(BorderLayout.CENTER, right);

        pack();
        setVisible(true);
    }

    final void onAccept() throws Exception {
        number = validatePhone(numberField);
        label = sanitizeBars(labelField);
        message = defaultIfEmpty(messageField);
    }
}
