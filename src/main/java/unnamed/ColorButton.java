/*
 * Wraps a Swing button, either a plain JButton or one a subclass passes in, and sends each press
 * to the subclass's onPress. The icon is loaded beside this class and the tooltip is set once at
 * construction.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Toolbar push button; subclasses say what a press does.
 */
abstract class ColorButton {

    final AbstractButton button;

    /** The icon is a resource name beside this class, or null for none. */
    ColorButton(String iconName, String toolTip) {
        this(new JButton(), iconName, toolTip);
    }

    ColorButton(AbstractButton button, String iconName, String toolTip) {
        this.button = button;
        if (iconName != null) {
            // getResource resolves the name relative to this class's package.
            button.setIcon(new ImageIcon(ColorButton.class.getResource(iconName)));
        }
        setToolTipText(toolTip);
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
