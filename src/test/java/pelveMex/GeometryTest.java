/*
 * Checks the angle rules shared by Point and Utils: north is 0, angles grow clockwise, absolute
 * angles fall in 0 to 360 and relative angles fall in -180 to 180.
 */
package pelveMex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GeometryTest {
  private static final double EPS = 1e-9;

  @Test
  void pointAnglesAreNorthClockwiseDegrees() {
    Point east = Point.fromPolarCoordinates(90, 100);
    assertEquals(100, east.getX(), EPS);
    assertEquals(0, east.getY(), EPS);
    // Each angle must survive a polar-to-vector-and-back round trip in every quadrant.
    for (double angle : new double[] {0, 45, 135, 225, 300}) {
      assertEquals(angle, Point.fromPolarCoordinates(angle, 3).angle(), EPS);
    }
    Point me = new Point(100, 200);
    assertEquals(90, new Point(200, 200).angleFrom(me), EPS);
    assertEquals(180, new Point(100, 150).angleFrom(me), EPS);
    assertEquals(270, me.angleFrom(new Point(200, 200)), EPS);
  }

  @Test
  void relativeAngleStaysWithinItsEnds() {
    // The range is half-open: 180 and -180 both map to -180, and -190 wraps to 170.
    assertEquals(-180, Utils.normalRelativeAngle(180), EPS);
    assertEquals(-180, Utils.normalRelativeAngle(-180), EPS);
    assertEquals(170, Utils.normalRelativeAngle(-190), EPS);
    assertEquals(330, Utils.normalAbsoluteAngle(-30), EPS);
    assertEquals(0, Utils.normalAbsoluteAngle(720), EPS);
  }
}
