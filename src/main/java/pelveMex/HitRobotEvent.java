/*
 * Adapts a robocode robot-collision event: bearing, the other robot's energy and name, and whether
 * this robot's own movement caused it.
 */
package pelveMex;

final class HitRobotEvent {
  private robocode.HitRobotEvent ev;

  HitRobotEvent(robocode.HitRobotEvent ev) {
    this.ev = ev;
  }

  public double getBearing() {
    return ev.getBearing();
  }

  public double getEnergy() {
    return ev.getEnergy();
  }

  public String getName() {
    return ev.getName();
  }

  public boolean isMyFault() {
    return ev.isMyFault();
  }

}
