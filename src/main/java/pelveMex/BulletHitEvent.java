/*
 * Wraps a robocode bullet-hit event: the bullet as a new Bullet, plus the struck robot's name and
 * energy.
 */
package pelveMex;

final class BulletHitEvent {
  private robocode.BulletHitEvent ev;

  BulletHitEvent(robocode.BulletHitEvent ev) {
    this.ev = ev;
  }

  public Bullet getBullet() {
    return new Bullet(ev.getBullet());
  }

  public double getEnergy() {
    return ev.getEnergy();
  }

  public String getName() {
    return ev.getName();
  }

}
