/*
 * Simulated bullet that moves from its firing point by a fixed step each tick and is drawn as a
 * ring growing around its origin.
 */
package pelveMex;

import java.awt.Color;
import java.awt.Graphics2D;

public class VirtualBullet {
  Point pos, shoot, curPos;
  double power, damage, velocity;
  public VirtualBullet(Point pos, Point shoot, double power) {
    this.pos = pos;
    // Speed is 20 - 3 * power, so power 3 moves 11 per tick.
    velocity = 20 - 3 * power;
    this.shoot = shoot.withLength(velocity);
    this.curPos = pos;
    this.power = power;
    // Power 3 gives 12 + 2 * 2 = 16 damage.
    damage = (4 * power) + (power >= 1 ? 2 * (power - 1) : 0);
  }

  public void tick() {
    curPos = curPos.add(shoot);
  }

  public void paint(Graphics2D g) {
    g.setColor(Color.red);
    int r = 2 * (int) pos.distance(curPos);
    g.drawOval((int) (pos.getX() - r / 2), (int) (pos.getY() - r / 2), r, r);
    g.drawLine((int) pos.getX(), (int) pos.getY(),
        (int) curPos.getX(), (int) curPos.getY());
  }

  public Point getPos() {
    return curPos;
  }
}
