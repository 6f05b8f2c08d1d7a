/*
 * Adapts a robocode scan event and forwards the scanned robot's bearing, distance, energy,
 * heading, name and velocity unchanged for logging.
 */
package pelveMex;

final class ScannedRobotEvent {
  private robocode.ScannedRobotEvent ev;

  ScannedRobotEvent(robocode.ScannedRobotEvent ev) {
    this.ev = ev;
  }

  public double getBearing() {
    return ev.getBearing();
  }

  public double getDistance() {
    return ev.getDistance();
  }

  public double getEnergy() {
    return ev.getEnergy();
  }

  public double getHeading() {
    return ev.getHeading();
  }

  public String getName() {
    return ev.getName();
  }

  public double getVelocity() {
    return ev.getVelocity();
  }

}
