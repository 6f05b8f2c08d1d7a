/*
 * Drives a SimpleRobotBehavior through Robocode's turn loop. Scan events arriving between turns
 * are wrapped and buffered in scans for the behavior to read on the next pass.
 */
package pelveMex;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Robot base that runs a behavior: start() once a round, then execute() every turn. The behavior's
 * commands are set* commands, taking effect together in execute().
 */
public abstract class SimpleRobot extends robocode.AdvancedRobot {
  SimpleRobotBehavior behavior;
  /**
   * Scans received during the last turn. Robocode drops its queued events inside execute(), so they
   * are kept here for the behavior.
   */
  List<ScannedRobotEvent> scans = new ArrayList<>();

  @Override
  public void run() {
    // Unlinks the gun from body turns and the radar from gun turns, so each turn command the
    // behavior sets acts on its own part alone.
    setAdjustGunForRobotTurn(true);
    setAdjustRadarForGunTurn(true);
    behavior.start();
    while (true) {
      behavior.execute();
      // Cleared after the behavior reads it and before execute(), which delivers the next turn's
      // scan events into the emptied list.
      scans.clear();
      execute();
    }
  }

  @Override
  public void onScannedRobot(robocode.ScannedRobotEvent e) {
    scans.add(new ScannedRobotEvent(e));
  }

  @Override
  public void onMousePressed(MouseEvent e) {
    behavior.onMousePressed(e);
  }
}
