/*
 * Stands still and sets a power 3 shot on every turn while its energy is above 0, so it drains
 * itself until it is disabled.
 */
package testbots;

import robocode.AdvancedRobot;

/**
 * Test opponent: stands still and fires where its gun points until its energy is 0.
 */
public class SelfDisabler extends AdvancedRobot {
  @Override
  public void run() {
    while (true) {
      if (getEnergy() > 0) {
        setFire(3);
      }
      execute();
    }
  }
}
