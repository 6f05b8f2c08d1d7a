/*
 * Gives a strategy read access to the robot's state and its set* commands without exposing the
 * robot itself. All commands only queue motion or fire, so a behavior can call them in any order
 * within execute().
 */
package pelveMex;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

/**
 * Strategy run by a SimpleRobot. Its commands only set what the robot does; they take effect
 * together when the robot calls execute() at the end of the turn.
 */
public abstract class SimpleRobotBehavior {
  private final SimpleRobot robot;

  public SimpleRobotBehavior(SimpleRobot robot) {
    this.robot = robot;
  }

  public abstract void start();

  abstract void execute();

  public void onMousePressed(MouseEvent e) {
  }

  Graphics2D getGraphics() {
    return robot.getGraphics();
  }

  double getBattleFieldWidth() {
    return robot.getBattleFieldWidth();
  }

  double getBattleFieldHeight() {
    return robot.getBattleFieldHeight();
  }

  double getX() {
    return robot.getX();
  }

  double getY() {
    return robot.getY();
  }

  Point getPoint() {
    return new Point(getX(), getY());
  }

  double getHeading() {
    return robot.getHeading();
  }

  double getGunHeading() {
    return robot.getGunHeading();
  }

  double getRadarHeading() {
    return robot.getRadarHeading();
  }

  long getTime() {
    return robot.getTime();
  }

  /**
   * Returns a new array, so a behavior may keep it after the robot clears its list.
   */
  ScannedRobotEvent[] getScannedRobotEvents() {
    return robot.scans.toArray(new ScannedRobotEvent[0]);
  }

  void turn(double degrees) {
    // Positive degrees turn clockwise; negative degrees turn anticlockwise.
    robot.setTurnRight(degrees);
  }

  void turnGun(double degrees) {
    robot.setTurnGunRight(degrees);
  }

  void turnRadar(double degrees) {
    robot.setTurnRadarRight(degrees);
  }

  void ahead(double distance) {
    robot.setAhead(distance);
  }

  void fireBullet(double power) {
    // Robocode fires only while the gun heat is zero, so a call made while the gun is cooling may
    // not shoot.
    robot.setFireBullet(power);
  }
}
