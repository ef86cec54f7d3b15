package unnamed;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;

/**
 * Toolbar toggle button for a drawing tool; the buttons of one group exclude each other.
 */
abstract class ShapeButton extends ColorButton {

    ShapeButton(String iconName, boolean selected, String toolTip, ButtonGroup group) {
        super(new JToggleButton("", selected), iconName, toolTip);
        group.add(button);
    }
}
