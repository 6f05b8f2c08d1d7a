/*
 * Holds one Robocode engine bullet in a package-private wrapper.
 */
package pelveMex;

/**
 * Thin wrapper holding the robocode bullet.
 */
final class Bullet {
  private robocode.Bullet bullet;

  Bullet(robocode.Bullet bullet) {
    this.bullet = bullet;
  }

}
