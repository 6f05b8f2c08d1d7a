/*
 * Immutable vector for positions and offsets: each arithmetic call returns a new Point, and the
 * angle methods convert between vectors and north-based clockwise degrees.
 */
package pelveMex;

/**
 * Immutable 2-D vector in battlefield coordinates. Angles are Robocode's: degrees, 0 is north
 * (+y), 90 is east (+x), growing clockwise.
 */
public final class Point {
  private final double x, y;

  public Point(double x, double y) {
    this.x = x;
    this.y = y;
  }

  static Point fromPolarCoordinates(double angle, double length) {
    // Sine gives x and cosine gives y because angles start at north; angle 90 with length 100
    // gives (100, 0).
    return new Point(length * Utils.sin(angle), length * Utils.cos(angle));
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  Point add(Point p) {
    return new Point(x + p.x, y + p.y);
  }

  Point subtract(Point p) {
    return new Point(x - p.x, y - p.y);
  }

  Point multiply(double factor) {
    return new Point(x * factor, y * factor);
  }

  double length() {
    return Math.sqrt(x * x + y * y);
  }

  Point normalize() {
    return withLength(1);
  }

  Point withLength(double l) {
    // Scales by l / length(), so a zero vector yields NaN components.
    return multiply(l / length());
  }

  double angle() {
    // Passing x before y to atan2 measures from +y clockwise; normalising maps the result into 0
    // to 360, so -30 becomes 330.
    return Utils.normalAbsoluteAngle(Utils.atan2(x, y));
  }

  /**
   * Direction from p to this point.
   */
  double angleFrom(Point p) {
    return subtract(p).angle();
  }

  double distance(Point p) {
    return subtract(p).length();
  }
}
