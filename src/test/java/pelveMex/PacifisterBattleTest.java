/*
 * Runs two real one-round battles once and checks Pacifister's behavior from the engine's turn
 * snapshots. Before the engine starts, setup builds a Robocode home with the sample robots' jar, a
 * separate development path for SelfDisabler and a properties file. Each test then reads the
 * stored snapshot lists, so all tests depend on runBattles having finished.
 */
package pelveMex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.RobotSetup;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.BulletState;
import robocode.control.snapshot.IBulletSnapshot;
import robocode.control.snapshot.ITurnSnapshot;
import robocode.control.snapshot.RobotState;

/**
 * Runs Pacifister in the real Robocode engine, from a home under target/ laid out much as
 * battle.sh lays it out, and watches each turn as the engine reports it.
 */
class PacifisterBattleTest {
  private static RobocodeEngine engine;
  private static List<ITurnSnapshot> againstFire, againstDisabler;

  @BeforeAll
  static void runBattles() throws Exception {
    File home = new File("target/robocode-test");
    new File(home, "config").mkdirs();
    new File(home, "robots").mkdirs();
    // Finds the jar or directory holding the sample robots on the test classpath and copies it
    // into the home's robots folder, where the engine looks for packaged robots.
    File samples = new File(Class.forName("sample.Fire").getProtectionDomain().getCodeSource().getLocation().toURI());
    Files.copy(samples.toPath(), new File(home, "robots/" + samples.getName()).toPath(),
        StandardCopyOption.REPLACE_EXISTING);
    // The test robot gets a development path of its own: Robocode's security policy fails on the
    // code of a development path that started the battle, as this test's would.
    File bots = new File(home, "testbots");
    // The doubled testbots folder matches the class's package, testbots, under its own development
    // path root.
    new File(bots, "testbots").mkdirs();
    Files.copy(new File("target/test-classes/testbots/SelfDisabler.class").toPath(),
        new File(bots, "testbots/SelfDisabler.class").toPath(), StandardCopyOption.REPLACE_EXISTING);
    // A generous time per turn, so that a loaded machine doesn't make the robot skip turns.
    Files.write(new File(home, "config/robocode.properties").toPath(),
        ("robocode.options.development.path=" + new File("target/classes").getAbsolutePath()
            + File.pathSeparator + bots.getAbsolutePath() + "\nrobocode.cpu.constant=100000000\n").getBytes());
    engine = new RobocodeEngine(home);
    // Each battle is cut short: 300 turns against Fire and 600 against SelfDisabler.
    againstFire = battle("sample.Fire", 0.1, 300);
    // A faster gun cooling lets SelfDisabler spend its energy in about 150 turns.
    againstDisabler = battle("testbots.SelfDisabler*", 0.5, 600);
  }

  @AfterAll
  static void close() {
    engine.close();
  }

  /**
   * One round of Pacifister at (200, 300) against the opponent at (550, 350) on 800x600, ended
   * after the given number of turns.
   */
  private static List<ITurnSnapshot> battle(String opponent, double gunCoolingRate, int turns) {
    // The listener keeps the first turns snapshots and aborts the battle on the next turn end, so
    // the list never grows past turns.
    List<ITurnSnapshot> snapshots = new ArrayList<>();
    BattleAdaptor listener = new BattleAdaptor() {
      @Override
      public void onTurnEnded(TurnEndedEvent e) {
        if (snapshots.size() < turns) {
          snapshots.add(e.getTurnSnapshot());
        } else {
          engine.abortCurrentBattle(false);
        }
      }
    };
    engine.addBattleListener(listener);
    // Pacifister starts at (200, 300) facing north, and the opponent starts at (550, 350) facing
    // east.
    RobotSetup[] setups = {new RobotSetup(200.0, 300.0, 0.0), new RobotSetup(550.0, 350.0, 90.0)};
    // One round, an inactivity time of 450, the given gun cooling rate, a sentry border of 100 and
    // visible enemy names. Passing true makes runBattle wait until the battle ends or is aborted.
    engine.runBattle(new BattleSpecification(new BattlefieldSpecification(800, 600), 1, 450, gunCoolingRate,
        100, false, engine.getLocalRepository("pelveMex.Pacifister*," + opponent), setups), true);
    engine.removeBattleListener(listener);
    return snapshots;
  }

  /**
   * Snapshots report headings in radians, while Point and Utils work in degrees.
   */
  private static double deg(double radians) {
    return Math.toDegrees(radians);
  }

  private static Point position(ITurnSnapshot t, int robot) {
    return new Point(t.getRobots()[robot].getX(), t.getRobots()[robot].getY());
  }

  @Test
  void startRunsTheBehaviorWithoutException() {
    // The asterisk marks a robot loaded from a development path.
    assertEquals("pelveMex.Pacifister*", againstFire.get(0).getRobots()[0].getName());
    StringBuilder console = new StringBuilder();
    for (ITurnSnapshot t : againstFire) {
      console.append(t.getRobots()[0].getOutputStreamSnapshot());
    }
    assertFalse(console.toString().contains("Exception"), console.toString());
    // Pacifister must still be alive on the last recorded turn.
    assertNotEquals(RobotState.DEAD, againstFire.get(againstFire.size() - 1).getRobots()[0].getState());
  }

  @Test
  void radarSweepsAcrossTheEnemyEveryTurnOnceItFoundIt() {
    int turns = 0, swept = 0;
    for (int i = 1; i < againstFire.size(); i++) {
      ITurnSnapshot t = againstFire.get(i);
      double before = deg(againstFire.get(i - 1).getRobots()[0].getRadarHeading());
      // The sweep is how far the radar turned this turn, and the offset is where the enemy lies
      // relative to the radar's heading before it turned.
      double sweep = Utils.normalRelativeAngle(deg(t.getRobots()[0].getRadarHeading()) - before);
      double offset = Utils.normalRelativeAngle(position(t, 1).angleFrom(position(t, 0)) - before);
      // Half the angle that the opponent's body covers, seen from Pacifister.
      double halfWidth = Utils.atan(20 / position(t, 1).distance(position(t, 0)));
      // A turn counts as a hit if the enemy's body already covered the start heading, or if the
      // sweep moved toward the enemy and reached at least its near edge.
      boolean hit = Math.abs(offset) <= halfWidth
          || Math.signum(offset) == Math.signum(sweep) && Math.abs(offset) <= Math.abs(sweep) + halfWidth;
      // Counting starts at the first hit, so the time spent searching is not held against the
      // radar.
      if (hit || turns > 0) {
        turns++;
        swept += hit ? 1 : 0;
      }
    }
    assertTrue(turns > 250, "the radar found the enemy late or never");
    assertTrue(swept > 0.9 * turns, swept + " of " + turns + " turns swept the enemy");
  }

  @Test
  void gunPointsAtTheEnemy() {
    int aimed = 0;
    // The first 30 turns are skipped to give the gun time to come around onto the enemy.
    for (ITurnSnapshot t : againstFire.subList(30, againstFire.size())) {
      double off = Utils.normalRelativeAngle(deg(t.getRobots()[0].getGunHeading())
          - position(t, 1).angleFrom(position(t, 0)));
      aimed += Math.abs(off) < 10 ? 1 : 0;
    }
    assertTrue(aimed > 0.9 * (againstFire.size() - 30), aimed + " turns aimed");
  }

  @Test
  void movementKeepsTravellingDownTheFieldAwayFromTheEnemy() {
    int moving = 0;
    double closest = Double.MAX_VALUE;
    for (int i = 1; i < againstFire.size(); i++) {
      ITurnSnapshot t = againstFire.get(i);
      // A turn counts as moving if the robot travelled more than 1 px since the previous snapshot.
      moving += position(t, 0).distance(position(againstFire.get(i - 1), 0)) > 1 ? 1 : 0;
      closest = Math.min(closest, position(t, 0).distance(position(t, 1)));
    }
    assertTrue(moving > 0.8 * againstFire.size(), moving + " turns moving");
    // The enemy is a peak of the field: descending it never brings the robot close.
    assertTrue(closest > 150, "came within " + closest);
  }

  @Test
  void disabledEnemyIsFinishedByOneShotOfPowerPointOne() {
    Map<Integer, IBulletSnapshot> shots = new HashMap<>();
    for (ITurnSnapshot t : againstDisabler) {
      for (IBulletSnapshot b : t.getBullets()) {
        if (b.getOwnerIndex() == 0 && !b.isExplosion()) {
          // Keyed by bullet id, so one shot seen over many turns counts once, and the map keeps
          // that shot's latest snapshot.
          shots.put(b.getBulletId(), b);
        }
      }
    }
    assertEquals(1, shots.size());
    IBulletSnapshot shot = shots.values().iterator().next();
    assertEquals(0.1, shot.getPower(), 1e-9);
    assertEquals(BulletState.HIT_VICTIM, shot.getState());
    assertEquals(RobotState.DEAD, againstDisabler.get(againstDisabler.size() - 1).getRobots()[1].getState());
  }
}
