/*
 * Exercises LogBook: the change fields computed between consecutive scans, the 5000-entry cap,
 * heading wrap across north, and pattern matching that replays the moves following the best
 * earlier match.
 */
package pelveMex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

class LogBookTest {
  private static void log(LogBook book, double heading, double energy, double velocity) {
    // In the logged array, index 1 is heading, 2 is energy, 3 is velocity and 5 is the entry's own
    // index.
    book.log(new double[] {10, heading, energy, velocity, 300, book.logs.size()}, new Point(0, 0));
  }

  @Test
  void logsEachScanWithItsChangesAndKeepsTheNewest() {
    LogBook book = new LogBook();
    log(book, 30, 100, 8);
    log(book, 40, 97, 6);
    // The first entry has no predecessor, so its changes are 0.
    assertEquals(0, book.logs.get(0).energyChange);
    LogEntry second = book.logs.get(1);
    assertEquals(10, second.headingChange);
    assertEquals(-3, second.energyChange);
    assertEquals(-2, second.velocityChange);
    for (int i = 2; i < 5000; i++) {
      log(book, 40, 97, 6);
    }
    assertEquals(5000, book.logs.size());
    // The 5001st entry trims the book to 4001 entries, dropping the oldest 1000, and the newest
    // entry lands at index 4000.
    log(book, 50, 90, 1);
    assertEquals(4001, book.logs.size());
    assertEquals(90, book.logs.get(4000).energy);
  }

  @Test
  void headingChangeAcrossNorthIsTheShortTurn() {
    LogBook book = new LogBook();
    // From 358 to 3 the change is +5, not -355, and from 3 to 355 it is -8.
    log(book, 358, 100, 8);
    log(book, 3, 100, 8);
    log(book, 355, 100, 8);
    assertEquals(5, book.logs.get(1).headingChange, 1e-9);
    assertEquals(-8, book.logs.get(2).headingChange, 1e-9);
  }

  @Test
  void predictionReplaysTheStepsAfterTheBestMatch() {
    LogBook book = new LogBook();
    double[] velocities = {0, 0, 0, 8, 4, 2, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 8, 4, 2};
    for (int i = 0; i < velocities.length; i++) {
      log(book, i < 6 ? 0 : 90, 100, velocities[i]);
      if (i == 8) {
        // With nine entries, predict(5) must return nothing.
        assertTrue(book.predict(5).isEmpty());
      }
    }
    // The last three entries repeat entries 3 to 5, so the replay starts at entry 6.
    assertEquals(6, book.findMatch(3, 1));
    // An empty book matches at 0.
    assertEquals(0, new LogBook().findMatch(3, 1));
    List<Point> steps = book.predict(5);
    assertEquals(6, steps.size());
    assertEquals(0, steps.get(0).getX(), 1e-9);
    // The first step has length 5, the velocity of entry 6, and the next step is zero because
    // entry 7 has velocity 0.
    assertEquals(-5, steps.get(0).getY(), 1e-9);
    assertEquals(0, steps.get(1).length(), 1e-9);
  }
}
