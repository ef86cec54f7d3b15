/*
 * Collects an e-mail address, a subject and a menu label in a confirmation dialog. On accept, it
 * copies the checked values into the address, subject and menuLabel fields, which the caller reads
 * after construction.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

final class EMailDialog extends Annotation.ConfirmDialog
{

    final void onAccept()
        throws Exception
    {
        address = addressField.getText().trim();
        // '|' separates the stored fields, so an empty address is rejected, as is one with '|'.
        if(address.length() == 0 || address.indexOf('|') >= 0)
        {
            throw new Exception(Messages.getMessage("InvalidEmail"));
        } else
        {
            // The menu label and subject are read only after the address passes; menuLabel goes
            // through sanitizeBars and subject through defaultIfEmpty.
            menuLabel = sanitizeBars(menuField);
            subject = defaultIfEmpty(subjectField);
            return;
        }
    }

    /**
     * label fills the menu field, address and subject their own fields. The flag passed up is
     * true when no address exists yet.
     */
    EMailDialog(Frame frame, String address, String label, String subject)
    {
        super(frame, "e-Mail", address == null);
        buttonPanel.setLayout(new BorderLayout());
        Panel panel = new Panel();
        // Labels and fields sit in matching three-row grids, West and Center, so each label lines
        // up with its field: address, subject, then menu label.
        panel.setLayout(new GridLayout(3, 1));
        panel.add(new Label(Messages.getMessage("EMailAddrLabel")));
        panel.add(new Label(Messages.getMessage("EMailToSend")));
        panel.add(new Label(Messages.getMessage("MenuLabelLabel")));
        buttonPanel.add("West", panel);
        panel = new Panel();
        panel.setLayout(new GridLayout(3, 1));
        addressField = new TextField(10);
        panel.add(addressField);
        subjectField = new TextField(40);
        panel.add(subjectField);
        menuField = new TextField(4);
        panel.add(menuField);
        addressField.setText(address != null ? address : "");
        menuField.setText(label);
        subjectField.setText(subject != null ? subject : "");
        buttonPanel.add("Center", panel);
        // The dialog is packed and shown inside the constructor, before the caller gets it back.
        pack();
        setVisible(true);
    }

    TextField addressField;
    TextField menuField;
    TextField subjectField;
    String menuLabel;
    String address;
    String subject;
}
