/*
 * Tests enemy-shot tracking without an engine. A stub robot reports fixed state and injects scans.
 * One test checks that an enemy energy drop creates a virtual bullet, and another checks how
 * VirtualGun moves and drops bullets.
 */
package pelveMex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class EnemyShotsTest {
  /**
   * A 1x1 in-memory image supplies a Graphics2D, so painting code runs without a display.
   */
  private static final Graphics2D G = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

  /** A robot standing at (400, 300), facing north, on an 800x600 field. */
  private static class StandingRobot extends SimpleRobot {
    @Override public double getX() { return 400; }
    @Override public double getY() { return 300; }
    @Override public double getHeading() { return 0; }
    @Override public double getGunHeading() { return 0; }
    @Override public double getRadarHeading() { return 0; }
    @Override public long getTime() { return 1; }
    @Override public Graphics2D getGraphics() { return G; }
    @Override public double getBattleFieldWidth() { return 800; }
    @Override public double getBattleFieldHeight() { return 600; }
    @Override public void setTurnRadarRight(double degrees) { }

    void scanned(double energy) {
      // Only the latest scan is kept, as SimpleRobot.run would leave it after clearing.
      scans.clear();
      // The enemy stands 200 px east, at (600, 300).
      scans.add(new ScannedRobotEvent(new robocode.ScannedRobotEvent("enemy", energy, Math.PI / 2, 200, 0, 0, false)));
    }
  }

  @Test
  void energyDropFiresAVirtualBulletFromTheEnemyAtTheRobot() {
    // The first two equal scans set an energy baseline, so danger at the enemy stays 0. The drop
    // from 100 to 97 is then read as a power 3 shot.
    StandingRobot robot = new StandingRobot();
    ImAMotherfuckingPsycho behavior = new ImAMotherfuckingPsycho(robot);
    behavior.start();
    robot.scanned(100);
    behavior.scan();
    robot.scanned(100);
    behavior.scan();
    behavior.handleVirtuals();
    assertEquals(0, behavior.dangerZone(600, 300), 1e-9);
    robot.scanned(97);
    behavior.scan();
    behavior.handleVirtuals();
    // A power 3 bullet flies 11 px a tick, and it has made one step toward the robot.
    assertEquals(3.2, behavior.dangerZone(589, 300), 1e-9);
  }

  @Test
  void virtualBulletsAdvanceEachTickAndLeaveOutsideTheField() {
    // From x 790 on an 800-wide field, the power 0.1 bullet moves east at 20 - 3 * 0.1 = 19.7 px
    // and leaves the field on the first tick. The power 3 bullet moves down at 11 px, from 300 to
    // 289.
    VirtualGun gun = new VirtualGun("enemy", G, 800, 600);
    gun.setFiringPosition(new Point(790, 300));
    gun.setFiringVector(new Point(1, 0));
    gun.fire(0.1);
    gun.setFiringVector(new Point(0, -1));
    gun.fire(3);
    gun.tick();
    assertEquals(1, gun.getBulletPositions().size());
    assertEquals(289, gun.getBulletPositions().get(0).getY(), 1e-9);
    // After the next tick the bullet sits at y 278, 18 px from this object, and the test expects
    // it to be removed.
    gun.setIntersectObject(new Point(790, 260));
    gun.tick();
    assertTrue(gun.getBulletPositions().isEmpty());
  }
}
