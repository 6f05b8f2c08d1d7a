/*
 * Records one scan of the opponent plus its absolute position. The second constructor derives
 * heading, velocity and energy changes from the previous entry; the first sets them to zero.
 * distance scores how alike two entries' motion is, for pattern matching.
 */
package pelveMex;

public class LogEntry {
  /**
   * time holds the turn number, taken from the scan array as a double.
   */
  double bearing, heading, energy, velocity, distance, velocityChange, headingChange, energyChange, time;
  Point pos;

  public LogEntry(double bearing, double heading, double energy, double velocity, double distance, double time, Point pos) {
    this.bearing = bearing;
    this.heading = heading;
    this.energy = energy;
    this.velocity = velocity;
    this.distance = distance;
    this.time = time;
    headingChange = 0;
    velocityChange = 0;
    energyChange = 0;
    this.pos = pos;
  }

  public LogEntry(double bearing, double heading, double energy, double velocity, double distance, double time,
                  Point pos, LogEntry lastEntry) {
    this.bearing = bearing;
    this.heading = heading;
    this.energy = energy;
    this.velocity = velocity;
    this.distance = distance;
    this.time = time;
    this.pos = pos;
    headingChange = calcHeadingChange(lastEntry);
    velocityChange = calcVelocityChange(lastEntry);
    energyChange = calcEnergyChange(lastEntry);
  }

  double calcVelocityChange(LogEntry le) {
    return this.velocity - le.velocity;
  }

  double calcHeadingChange(LogEntry le) {
    // Wrapped to the relative range, so turning from 350 to 10 gives 20, not -340.
    return Utils.normalRelativeAngle(this.heading - le.heading);
  }

  double calcEnergyChange(LogEntry le) {
    // A negative value is read as a possible shot; for example, a drop from 100 to 97 gives -3.
    return this.energy - le.energy;
  }

  /**
   * Euclidean distance over heading change, velocity change and velocity only; bearing, energy and
   * position are ignored, so matches depend on the shape of the motion alone.
   */
  double distance(LogEntry le) {
    return Math.sqrt((headingChange - le.headingChange) * (headingChange - le.headingChange) + (velocityChange - le.velocityChange) *
        (velocityChange - le.velocityChange) + (velocity - le.velocity) * (velocity - le.velocity));
  }


  @Override
  public String toString() {
    return "LogEntry Recodings:     " + "\n" +
        "Bearing:                " + bearing + "\n" +
        "Heading:                " + heading + "\n" +
        "Distance:               " + distance + "\n" +
        "Energy:                 " + energy + "\n" +
        "Velocity:               " + velocity + "\n" +
        "VelocityChange:         " + velocityChange + "\n" +
        "HeadingChange:          " + headingChange + "\n" +
        "EnergyChange:           " + energyChange + "\n" +
        "LogEntry End";
  }
}
