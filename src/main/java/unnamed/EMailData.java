package unnamed;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JOptionPane;

final class EMailData extends Annotation
{

    /**
     * The dialog shows itself from its constructor. Result 0 accepts, 1 rejects, and any other
     * value keeps the old data, valid only if an address exists.
     */
    final boolean edit()
    {
        Frame frame = new Frame("");
        EMailDialog emaildialog = new EMailDialog(frame, address, text, subject);
        emaildialog.requestFocusInWindow();
        emaildialog.dispose();
        frame.dispose();
        switch(emaildialog.result)
        {
        case JOptionPane.YES_OPTION:
            // The fields cross over, matching the constructor arguments: text round-trips through
            // the menu field, subject through the subject field.
            address = emaildialog.address;
            text = emaildialog.menuLabel;
            subject = emaildialog.subject;
            return true;

        case JOptionPane.NO_OPTION:
            return false;
        }
        return address != null;
    }

    final String getCode()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append('E');
        stringbuffer.append(text);
        stringbuffer.append('|');
        stringbuffer.append(address);
        stringbuffer.append('|');
        stringbuffer.append(subject);
        return stringbuffer.toString();
    }

    /**
     * The leading type character is skipped. text and address must hold no '|', while subject
     * takes the rest and may.
     */
    final void setCode(String s)
    {
        int i = s.indexOf('|');
        int j = s.indexOf('|', i + 1);
        text = s.substring(1, i);
        address = s.substring(i + 1, j);
        subject = s.substring(j + 1);
    }

    EMailData(int x, int y)
    {
        super(defaultLabel, defaultColor, x, y);
    }

    String subject;
    String address;
    static Color defaultColor = new Color(120, 200, 250);
    static String defaultLabel = Messages.getMessage("EMailDefltLabel");

}
