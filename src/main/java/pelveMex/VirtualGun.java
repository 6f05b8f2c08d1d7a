/*
 * Keeps a list of simulated bullets fired from a settable position along a settable vector. fire
 * reads both fields, so callers must set them first. Each tick advances and draws every bullet,
 * and drops any that leave the w-by-h field or come near intersectObject. getBulletPositions
 * returns the current positions.
 */
package pelveMex;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class VirtualGun {
  Point position;
  Point firing;
  Point intersectObject;
  private List<VirtualBullet> virtualBullets;
  private Graphics2D g;
  private double w, h, distance;
  private String name;

  public VirtualGun(String name, Graphics2D g, double w, double h) {
    this.name = name;
    this.g = g;
    position = new Point(0, 0);
    this.w = w;
    this.h = h;
    distance = 0;
    intersectObject = null;
    virtualBullets = new ArrayList<>();
  }

  String getName() {
    return name;
  }

  void setIntersectObject(Point p) {
    intersectObject = p;
  }

  void setFiringPosition(Point p) {
    position = p;
  }

  void setFiringVector(Point p) {
    firing = p;
  }

  void fire(double power) {
    VirtualBullet v = new VirtualBullet(position, firing, power);
    virtualBullets.add(v);
  }

  List<Point> getBulletPositions() {
    return virtualBullets.stream()
        .map(VirtualBullet::getPos)
        .collect(Collectors.toList());
  }

  void tick() {
    for (int i = 0; i < virtualBullets.size(); i++) {
      VirtualBullet vbul = virtualBullets.get(i);
      vbul.tick();
      vbul.paint(g);
      if (vbul.getPos().getX() > w || vbul.getPos().getX() < 0 ||
          vbul.getPos().getY() > h || vbul.getPos().getY() < 0 ||
          intersectBounding(intersectObject, vbul.getPos(), 30)) {
        // After remove(i) the next bullet shifts into slot i, so i-- keeps it from being skipped.
        virtualBullets.remove(i);
        i--;
      }
    }

  }

  /**
   * A square test: true when pos lies strictly within dist of bounding on both axes, so 30 gives a
   * 60-pixel box; a null bounding never hits.
   */
  boolean intersectBounding(Point bounding, Point pos, double dist) {
    if (bounding == null) {
      return false;
    }
    double bx = bounding.getX();
    double by = bounding.getY();
    double px = pos.getX();
    double py = pos.getY();

    return px > (bx - dist) && px < (bx + dist) && py > (by - dist) && py < (by + dist) ;
  }
}
