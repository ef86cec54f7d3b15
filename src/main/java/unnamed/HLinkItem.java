/*
 * A hyperlink annotation whose label and target address are edited through HLinkDialog and
 * serialized as 'H', the label, '|' and then the target.
 */
package unnamed;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JOptionPane;

final class HLinkItem extends Annotation {

  static Color defaultColor = new Color (100, 250, 220);
  static String label = Messages.getMessage("HLinkDefltLabel");
  String target;

  HLinkItem(int x, int y) {
    super (label, defaultColor, x, y);
  }

  /**
   * The result is read right after construction, so this relies on the dialog's setVisible(true)
   * returning only once the user has answered.
   */
  final boolean edit() {
    Frame f = new Frame("");
    HLinkDialog dlg = new HLinkDialog (f, target, text);
    dlg.requestFocusInWindow();
    dlg.dispose();
    f.dispose();
    switch (dlg.result) {
      case JOptionPane.YES_OPTION:  // accepted
        target = dlg.resultAddress;
        text = dlg.resultLabel;
        return true;
      case JOptionPane.NO_OPTION:  // removed
        return false;
    }
    // Any other result, such as a cancel, keeps the link only if it already has a target, so
    // cancelling a brand-new link returns false.
    return (target == null)? false : true;
  }

  final String getCode() {
    StringBuffer b = new StringBuffer ();
    b.append ('H').append (text).append ('|').append (target);
    return b.toString();
  }

  /**
   * Splits at the first '|' and skips the leading 'H': "HWeb|abc" gives text "Web" and target
   * "abc"; labels containing '|' do not round-trip.
   */
  final void setCode (String s) {
    int sep = s.indexOf ('|');
    text = s.substring (1, sep);
    target = s.substring (sep+1);
  }

} // HLinkItem
