package unnamed;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JOptionPane;

final class SmsData extends Annotation {

    static Color defaultColor = new Color(250, 220, 100);

    /**
     * Read once, when the class is loaded.
     */
    static String defaultLabel = Messages.getMessage("SmsDefltLabel");

    String number;

    String message;

    /** Constructs the object with the upper left corner at (x,y). */
    SmsData(int x, int y) {
        super(defaultLabel, defaultColor, x, y);
    }

    /** Let the user edit the data. */
    final boolean edit() {
        // The dialog constructor shows the dialog; result is read after dispose.
        SmsDialog edit = new SmsDialog(new Frame(""), number, text, message);
        edit.requestFocusInWindow();
        edit.dispose();
        edit.getOwner().dispose();
        // YES_OPTION accepts the edit, and NO_OPTION removes the entry. Any other result keeps
        // the entry only if it already had a number.
        switch (edit.result) {
            case JOptionPane.YES_OPTION: {
                number = edit.number;
                text = edit.label;
                message = edit.message;
                return true;
            }
            case JOptionPane.NO_OPTION: {
                return false;
            }
            default: {
                return number == null ? false : true;
            }
        }
    }

    /** Encodes the data of this object as a single string. */
    final String getCode() {
        // Format is 'S' text|number|message; a null field is written as "null".
        return new StringBuffer().append('S').append(text).append('|').append(number).append('|').append(message).toString();
    }

    /** Restores the data from a string in the format made by <code>getCode</code>. */
    final void setCode(
        final String newText) {
        // Splits on the first two '|'. message may contain '|', but text and number must not, e.g.
        // "SAB|123|hi" gives "AB", "123" and "hi".
        int sep = newText.indexOf('|');
        int end = newText.indexOf('|', sep + 1);
        text = newText.substring(1, sep);
        number = newText.substring(sep + 1, end);
        message = newText.substring(end + 1);
    }
}
