/*
 * Wraps a robocode bullet-collision event and returns both bullets as new Bullet objects.
 */
package pelveMex;

final class BulletHitBulletEvent {
  private robocode.BulletHitBulletEvent ev;

  BulletHitBulletEvent(robocode.BulletHitBulletEvent ev) {
    this.ev = ev;
  }

  public Bullet getBullet() {
    return new Bullet(ev.getBullet());
  }

  public Bullet getHitBullet() {
    return new Bullet(ev.getHitBullet());
  }

}
