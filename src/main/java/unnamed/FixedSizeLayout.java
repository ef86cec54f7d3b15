/*
 * Layout that always asks for width by height (350 by 350 unless those fields are changed) and
 * never moves or resizes children, so they keep whatever bounds they were given.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

final class FixedSizeLayout implements LayoutManager {
  int width = 350;
  int height = 350;

  public final void addLayoutComponent(String name, Component comp) {
  }

  public final void removeLayoutComponent(Component comp) {
  }

  public final Dimension preferredLayoutSize(Container parent) {
    return new Dimension(width, height);
  }

  public final Dimension minimumLayoutSize(Container parent) {
    return new Dimension(10, 10);
  }

  public final void layoutContainer(Container parent) {
  }
}
