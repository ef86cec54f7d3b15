package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

/**
 * Toolbar toggle button for a drawing tool; the buttons of one group exclude each other.
 */
abstract class ShapeButton {

    final JToggleButton button;

    ShapeButton(String iconName, boolean selected, String toolTip, ButtonGroup group) {
        button = new JToggleButton(new ImageIcon(ShapeButton.class.getResource(iconName)), selected);
        setToolTipText(toolTip);
        group.add(button);
        button.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                onPress();
            }
        });
    }

    abstract void onPress();

    final Component getView() {
        return button;
    }

    final void setIcon(Icon icon) {
        button.setIcon(icon);
    }

    final void setToolTipText(String toolTip) {
        button.setToolTipText(toolTip);
    }
}
