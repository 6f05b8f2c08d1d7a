/*
 * Robot class whose constructor installs the potential-field behavior, passing itself in.
 */
package pelveMex;

public class Pacifister extends SimpleRobot {
  public Pacifister() {
    behavior = new ImAMotherfuckingPsycho(this);
  }
}
