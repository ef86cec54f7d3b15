/*
 * AWT choice list that calls updateView on its selectionListener each time an item becomes
 * selected; deselection events and a null listener are ignored.
 */
package unnamed;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FormatChoice extends Choice implements ItemListener {
  BarcodeInputPanel selectionListener;

  FormatChoice() {
    addItemListener(this);
  }

  public final void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      if (selectionListener != null) {
        selectionListener.updateView();
      }
    }
  }
}
