/*
 * Wraps a robocode wall-hit event and forwards only its bearing.
 */
package pelveMex;

final class HitWallEvent {
  private robocode.HitWallEvent ev;

  HitWallEvent(robocode.HitWallEvent ev) {
    this.ev = ev;
  }

  public double getBearing() {
    return ev.getBearing();
  }

}
