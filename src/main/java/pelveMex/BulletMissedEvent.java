/*
 * Wraps a robocode missed-bullet event and exposes its bullet as a new Bullet.
 */
package pelveMex;

final class BulletMissedEvent {
  private robocode.BulletMissedEvent ev;

  BulletMissedEvent(robocode.BulletMissedEvent ev) {
    this.ev = ev;
  }

  public Bullet getBullet() {
    return new Bullet(ev.getBullet());
  }

}
