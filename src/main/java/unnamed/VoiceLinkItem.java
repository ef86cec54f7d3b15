/*
 * A voice-call annotation whose label and phone number are edited through VoiceLinkDialog and
 * serialized as 'V', the label, '|' and then the number.
 */
package unnamed;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JOptionPane;

final class VoiceLinkItem extends Annotation {

  static Color defaultColor = Color.pink;
  static String label = Messages.getMessage("VoiceDefltLabel");
  String target;

  VoiceLinkItem(int x, int y) {
    super (label, defaultColor, x, y);
  }

  /**
   * Reads the dialog's result right after construction, which relies on setVisible(true) having
   * returned only once the user has answered.
   */
  final boolean edit() {
    Frame f = new Frame("");
    VoiceLinkDialog dlg = new VoiceLinkDialog (f, target, text);
    dlg.requestFocusInWindow();
    dlg.dispose();
    f.dispose();
    switch (dlg.result) {
      case JOptionPane.YES_OPTION:  // accepted
        target = dlg.resultNumber;
        text = dlg.resultLabel;
        return true;
      case JOptionPane.NO_OPTION:  // removed
        return false;
    }
    // A cancel keeps the item only when a number was set before, so a new item with no number
    // returns false.
    return (target == null)? false : true;
  }

  final String getCode() {
    StringBuffer b = new StringBuffer ();
    b.append ('V').append (text).append ('|').append (target);
    return b.toString();
  }

  /**
   * Splits at the first '|' after the leading 'V': "VCall|555" gives label "Call" and number
   * "555".
   */
  final void setCode (String s) {
    int sep = s.indexOf ('|');
    text = s.substring (1, sep);
    target = s.substring (sep+1);
  }

} // VoiceLinkItem
