/*
 * Drives movement and aiming from a potential field. Each turn it paints the field, steps down the
 * field's gradient, tracks the opponent with the radar, simulates bullets, draws a predicted path
 * and turns the gun. The field's height adds a bump at the opponent, a wall penalty, a pit at
 * target and one bump per simulated enemy bullet. Enemy shots are inferred from logged energy
 * drops and fed to the enemy virtual gun, so movement is pushed away from those bullets. execute
 * must run only after start, which sets the graphics, field size and virtual guns that every step
 * reads.
 */
package pelveMex;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

public class ImAMotherfuckingPsycho extends SimpleRobotBehavior {
  private final boolean debug=true;
  /**
   * Serves both as the finite-difference step for the slopes and as the amplitude of the opponent
   * bump.
   */
  private final double delta=2;
  private final int debugSight=450;
  private Graphics2D g;
  /**
   * Standard deviation of the opponent bump, in pixels.
   */
  private final double spread=160;
  private double h, w;
  private double velocity;
  private double turnError;
  /**
   * Last computed opponent position; it stays at the origin until the first scan.
   */
  private Point ePos = new Point(0, 0);
  /**
   * Static, so one log is shared by all instances of this class.
   */
  private static LogBook logBook = new LogBook();
  private Point target = null;
  /**
   * +1 drives ahead and -1 drives backward; movePoint flips it.
   */
  private int moveDirection = 1;
   //for targeting
  private List<VirtualGun> virtualGuns;
  private VirtualGun enemyGun;
  /**
   * Allows a single shot at an opponent with zero energy; scan and gun both clear it after firing.
   */
  private boolean unshot;
  private final double wallDistance=45;
  private final boolean switchDirections=true;
  private final boolean pacifisticMode=true;
  /**
   * Multiplies the slopes, which are divided by field height h rather than by delta.
   */
  private final double slopeMagic = 1000;
  public ImAMotherfuckingPsycho(SimpleRobot b) {
    super(b);
  }

  public void start() {
    g = getGraphics();
    // Two full radar turns at the start to find the opponent.
    turnRadar(720);
    h = getBattleFieldHeight();
    w = getBattleFieldWidth();
    velocity = 1;
    virtualGuns = new ArrayList<VirtualGun>();
    // These names matter because handleVirtuals dispatches on "own" and "enemy".
    virtualGuns.add(new VirtualGun("own", g, w, h));
    enemyGun = new VirtualGun("enemy", g, w, h);
    virtualGuns.add(enemyGun);
    unshot = true;

  }

  /**
   * Order matters: scan updates ePos and the log before handleVirtuals, predict and gun read them.
   */
  void execute() {
    paint();
    move();
    scan();
    handleVirtuals();
    predict();
    gun();
  }

  void move(){
    Point gradient=getGradient(this.getX(),this.getY());
    // Normalizing and then scaling by 30 keeps only the downhill direction, so each goal point
    // lies 30 pixels away whatever the slope.
    gradient = gradient.normalize();
    //direction will make us move towards new position
    //with speed = length
    Point direction = gradient.multiply(3*10);
    //direction tells us in which way to move
    g.setColor(Color.green);
    g.drawLine((int)this.getX(), (int)this.getY(), (int)(this.getX()+direction.getX()), (int)(this.getY()+direction.getY()));
    drawCircle((int)(this.getX()+direction.getX()), (int)(this.getY()+direction.getY()),5);
    velocity = direction.length();
    //velocity defines how much we move in magnitude
    movePoint(getPoint().add(direction));
  }
  /**
   * Field value at (x, y); higher is worse, so movement heads toward lower values.
   */
  double height(double x, double y) {
    return
        gauss(x, y, ePos.getX(), ePos.getY(), spread, delta)
            + Math.pow(wallDistanceFunc(x,y),2)
            +appender(x,y)
            +dangerZone(x,y);
  }
  /**
   * @param sigma standard deviation
   * @param ampFactor amplitude factor
   */
  double gauss(double x,double y, double x0,double y0,double sigma,double ampFactor)  {
    // Unnormalized isotropic Gaussian: it equals ampFactor at the center and ampFactor * e^-0.5,
    // about 0.61 of that, at distance sigma.
    return ampFactor*Math.exp(-(
        (
          (Math.pow((x-x0),2))/(2*sigma*sigma))
          +
          ((Math.pow((y-y0),2))/(2*sigma*sigma))
        )

    );
  }
  Point getGradient(double x,double y){
    double partX=getSlopeX(x,y);
    double partY=getSlopeY(x,y);
    return new Point(partX,partY);
  }
  double getSlopeX(double x,double y) {
    // Forward difference over delta, negated so the vector points downhill; for example, a rise of
    // 0.01 with h 600 gives -1000 * 0.01 / 600, about -0.017.
    return -1*slopeMagic*((height(x+delta,y)-height(x,y))/h);
  }
  double getSlopeY(double x,double y) {
    return -1*slopeMagic*((height(x,y+delta)-height(x,y))/h);
  }
  void movePoint(Point p) {
    // dv is the offset from our position to the goal point.
    Point dv = p.subtract(getPoint());
    // Vorwärtspunkt berechnen
    double dist=30;
    // forward is the driving direction: the heading when going ahead, the heading minus 180 when
    // reversing.
    Point forward = Point.fromPolarCoordinates(getHeading(), dist);
    if (moveDirection < 0) {
      forward = Point.fromPolarCoordinates(Utils.normalAbsoluteAngle(getHeading()) - 180, dist);
    }
    double angle = Utils.normalRelativeAngle(dv.angle() - forward.angle());

    // A turn of more than 120 degrees is replaced by reversing; for example, 150 becomes -30 and
    // the drive direction flips.
    if (Math.abs(angle) > 120 && switchDirections) {
      angle = Utils.normalRelativeAngle(angle - 180);
      moveDirection *= -1;
    }
    turn(angle);
    // The sign of moveDirection makes ahead drive backward after a flip.
    ahead(moveDirection * velocity*dv.length());
  }


  /**
   * Mid-field, both sigmoids sit near 0 and 1, so each axis term is near 0. At x = 0 the term is
   * 2.5 - 2.5 * 0.245, about 1.89, and the far wall gives the same, so once height squares the
   * sum, all walls repel.
   */
  double wallDistanceFunc(double x,double y){
    double magFactor=2.5;
    double fx=magFactor;
    fx=fx+magFactor*sigmoid(x,w-wallDistance) ;
    fx=fx-magFactor*sigmoid(x,wallDistance);
    double fy=magFactor;
    fy=fy+ magFactor*sigmoid(y,h-wallDistance);
    fy=fy- magFactor*sigmoid(y,wallDistance);
    return (fx+fy);
  }
  double sigmoid(double x,double xThresh){
    // Logistic curve with slope 0.025: it is 0.5 at xThresh and about 0.73 at 40 pixels past it.
    return 1/(1+Math.exp(-0.025*(x-xThresh)));
  }
  double appender(double x, double y){
    if(target!=null){
      // The negative amplitude makes a pit at target that attracts movement; with no target the
      // term is 0.
      return gauss(x,y,target.getX(),target.getY(),70,-3);
    }else{
      return 0;
    }
  }
  double dangerZone(double x,double y){
    double sigma=80;
    double mag=3.2;
    // Adds one bump per simulated enemy bullet at its current position, so the robot slides away
    // from inferred shots.
    return enemyGun.getBulletPositions().stream().mapToDouble(p-> gauss(x,y,p.getX(),p.getY(),sigma,mag)).sum();
  }

  public void onMousePressed(MouseEvent e) {
  }

  void scan() {
    for (ScannedRobotEvent scannedRobotEvent : getScannedRobotEvents()) {
      // Bearing is relative to our heading, so adding the heading gives the absolute angle to the
      // opponent.
      double angle = scannedRobotEvent.getBearing() + getHeading();
      ePos = getPoint().add(Point.fromPolarCoordinates(angle, scannedRobotEvent.getDistance()));
      logBook.log(packScan(scannedRobotEvent), ePos);
      // Turns the radar by twice its offset to the opponent, overshooting it.
      turnRadar(2 * Utils.normalRelativeAngle(angle - getRadarHeading()));
      // An opponent at zero energy gets one 0.1 shot; unshot prevents repeats.
      if(scannedRobotEvent.getEnergy()==0 && unshot){
        fireBullet(.1);
        unshot=false;
      }
    }
  }

  /**
   * Returns null before the first scan, and callers then skip their work.
   */
  LogEntry latestEntry() {
    if (logBook.logs.size() < 1) {
      return null;
    } else {
      return logBook.logs.get(logBook.logs.size() - 1);
    }
  }

  void handleVirtuals() {
    for (VirtualGun virtualGun : virtualGuns) {
      virtualGun.tick();
      if (virtualGun.getName().equals("own")) {
        // The own gun follows our position and our current gun direction.
        virtualGun.setFiringPosition(getPoint());
        virtualGun.setFiringVector(getGunHeadingVector());
      } else if (virtualGun.getName().equals("enemy")) {
        LogEntry log = latestEntry();
        if (log == null) {
          return;
        }

        virtualGun.setFiringPosition(ePos);
        // Unit firing vector along getPoint().angleFrom(ePos); VirtualBullet sets its length from
        // the power.
        virtualGun.setFiringVector(Point.fromPolarCoordinates(getPoint().angleFrom(ePos), 1));
        // An energy drop logged this turn is taken as a shot of that power.
        if(log.energyChange<0 && log.time==getTime()){
          virtualGun.fire((-1)*log.energyChange);
          // This second tick advances every enemy bullet once more this turn, including the new
          // one.
          virtualGun.tick();
        }
      }
    }
  }

  void gun() {
    LogEntry log = latestEntry();
    if (log == null) {
      return;
    }

    Point pos = getPoint();

    // Vector from us to the opponent; the gun turns by its angle relative to the current gun
    // heading.
    Point enemy = ePos.subtract(pos);
    Point heading = getGunHeadingVector();
    double angle = Utils.normalRelativeAngle(enemy.angle() - heading.angle());
    turnGun(angle);
    // Fires 1.0 only at zero energy, and only if scan has not already used the single shot.
    if (log.energy == 0 && unshot) {
      unshot = false;
      fireBullet(1.0);
    }
  }

  void drawCircle(int x, int y, int r) {
    g.drawOval(x - r, y - r, 2 * r, r * 2);
  }

  /**
   * The order must match LogBook.log: bearing, heading, energy, velocity, distance, time.
   */
  double[] packScan(ScannedRobotEvent scannedRobotEvent) {
    return new double[]{scannedRobotEvent.getBearing(),
      scannedRobotEvent.getHeading(),
      scannedRobotEvent.getEnergy(),
      scannedRobotEvent.getVelocity(),
      scannedRobotEvent.getDistance(), getTime()

    };
  }

  void paint() {
    g.setColor(Color.red);
    int y = (int) getY();
    int x = (int) getX();
    drawCircle(x, y, 25);
    int range=225;
    int granularity=10;
    // Samples height every 10 pixels in a 450-pixel square around us; each color value is 100
    // times the height, capped at 255.
    for (int i = y - range; i < y + range; i += granularity) {
      for (int j = x - range; j < x + range; j += granularity) {
        int clr = (int)(100*height(j,i));
        if (clr > 255) {
          clr = 255;
        }
        // Negative (attracting) values draw green, with brightness from 45 up to 255; other values
        // shade from blue at 0 to red at 255.
        if(clr<0){
          g.setColor(new Color(0, Math.min(255,45+Math.abs(clr)), 0));
        }else{
          g.setColor(new Color(clr, 0, 255 - clr));
        }
        g.fillRect(j, i, 3, 3);

      }
    }
  }

  void predict() {
    int range = 20;
    List<Point> pointList = logBook.predict(range);
    Point lastPos = ePos;
    // Chains up to 21 predicted step vectors from ePos, then circles the end point.
    for (Point p : pointList) {
      Point nextPos = lastPos.add(p);
      g.setColor(Color.pink);
      g.drawLine((int) lastPos.getX(), (int) lastPos.getY(), (int) nextPos.getX(), (int) nextPos.getY());
      lastPos = nextPos;
    }
    drawCircle((int) lastPos.getX(), (int) lastPos.getY(), 5);
  }

  Point getHeadingVector() {
    return Point.fromPolarCoordinates(getHeading(), 1);
  }

  Point getGunHeadingVector() {
    return Point.fromPolarCoordinates(getGunHeading(), 1);
  }
}
