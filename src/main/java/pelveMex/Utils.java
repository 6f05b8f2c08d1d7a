/*
 * Static angle helpers in degrees: wrapping into the absolute or relative range, snapping values
 * that lie within NEAR_DELTA of a right angle, and degree-based wrappers over Math.
 */
package pelveMex;

class Utils {
  private static final double TWO_PI = 2 * Math.PI;
  private static final double THREE_PI_OVER_TWO = 3 * Math.PI / 2;
  private static final double PI_OVER_TWO = Math.PI / 2;
  static final double NEAR_DELTA = .00001;

  // No instances, this is a utility type.
  private Utils() {}

  // Normalizes the absolute angle to be within the range {0, 360}
  static double normalAbsoluteAngle(double angle_deg) {
    double result;
    // Java's % keeps the dividend's sign, so -90 % 360 is -90 and becomes 270 after adding 360;
    // 720 gives 0.
    return ((result = (angle_deg % 360)) >= 0) ? result : result + 360;
  }

  // Normalizes the relative angle to be within the range {-180, 180}
  static double normalRelativeAngle(double angle_deg) {
    double result;

    // For example, 190 is not below 180 and becomes -170, and -190 is below -180 and becomes 170;
    // 180 maps to -180, while -180 stays.
    return ((result = (angle_deg % 360)) >= 0)
        ? ((result < 180) ? result : result - 360)
        : ((result >= -180) ? result : result + 360);
  }

  /**
   * Wraps into [0, 360) and then snaps any result within NEAR_DELTA of 0, 90, 180 or 270 onto it;
   * 359.999999 snaps to 0.
   */
  static double normalNearAbsoluteAngle(double angle_deg) {
    double result;

    double normalAngle = ((result = (angle_deg % 360)) >= 0) ? result : result + 360;
    if (isNear(normalAngle, 180)) {
      return 180;
    }
    if (normalAngle < 180) {
      if (isNear(normalAngle, 0)) {
        return 0;
      } else if (isNear(normalAngle, 90)) {
        return 90;
      }
      return normalAngle;
    }
    if (isNear(normalAngle, 270)) {
      return 270;
    }
    if (isNear(normalAngle, 360)) {
      return 0;
    }
    return normalAngle;

  }

  static boolean isNear(double value1, double value2) {
    // The comparison is strict, so a difference of exactly NEAR_DELTA is not near.
    return (Math.abs(value1 - value2) < NEAR_DELTA);
  }

  // ---------------------------------------------------------------
  //	Math functions, but working with degrees instead of radians
  // ---------------------------------------------------------------

  static double sin(double deg) {
    // Converts degrees to radians before calling Math; cos and tan below do the same.
    return Math.sin(Math.toRadians(deg));
  }

  static double cos(double deg) {
    return Math.cos(Math.toRadians(deg));
  }

  static double tan(double deg) {
    return Math.tan(Math.toRadians(deg));
  }

  static double asin(double d) {
    // The inverse functions return degrees; for example, asin(1) gives 90 and atan2(1, 0) gives
    // 90.
    return Math.toDegrees(Math.asin(d));
  }

  static double acos(double d) {
    return Math.toDegrees(Math.acos(d));
  }

  static double atan(double d) {
    return Math.toDegrees(Math.atan(d));
  }

  static double atan2(double d1, double d2) {
    return Math.toDegrees(Math.atan2(d1, d2));
  }

  static double abs(double d) {
    return Math.abs(d);
  }

  static double min(double d1, double d2) {
    return Math.min(d1, d2);
  }

  static double max(double d1, double d2) {
    return Math.max(d1, d2);
  }

  static double signum(double d) {
    return Math.signum(d);
  }
}
