/*
 * Keeps the opponent's scan history as LogEntry records, each linked to the previous one for
 * change values. predict finds the past window whose motion best matches the latest entries. It
 * then replays the entries that followed that window as polar step vectors, starting from the
 * latest heading.
 */
package pelveMex;

import java.util.ArrayList;
import java.util.List;

public class LogBook {
  List<LogEntry> logs = new ArrayList<>();

  /**
   * scan needs at least six values in packScan order: bearing, heading, energy, velocity,
   * distance, time.
   */
  public void log(double[] scan, Point newEPos){
    LogEntry newLog = null;

    if(logs.size()<1){
      newLog= new LogEntry(scan[0], scan[1], scan[2],
          scan[3], scan[4], scan[5], newEPos);
    }else{
      newLog = new LogEntry(scan[0], scan[1],
          scan[2], scan[3], scan[4], scan[5], newEPos,logs.get(logs.size()-1));
    }
    logs.add(newLog);
    if(logs.size()>5000){
      // drop the oldest entries, keep the newest one
      logs = new ArrayList<>(logs.subList(1000,logs.size()));
    }

  }

  public void printLogs(){
    logs.forEach(System.out::println);
  }

  List<Point> predict(int length){
    if(logs.size()<10){
      return new ArrayList<>();
    }else{
      // Matches the last length-2 entries; start is the index just after the best matching window.
      int start =findMatch(length-2,1);
      double heading = logs.get(logs.size()-1).heading;
      List<Point> list = new ArrayList<Point>();
      try{
        for(int i=start; i<=length+start; i++) {
          LogEntry log=logs.get(i);
          heading+=log.headingChange;
          // Each step rotates the running heading by the logged change and takes the logged speed
          // as its length, so the points are per-tick offsets, not positions.
          Point p = Point.fromPolarCoordinates(heading, log.velocity);
          list.add(p);
        }
      }catch (Exception e){

      }
      return list;
    }
  }
  public int findMatch(int stepOffset, int stepSize) {
    if(stepOffset>=logs.size()){
      return 0;
    }
    int size = logs.size();
    double minDelta=Double.MAX_VALUE;
    int bestMatch = 0;
    List<LogEntry> newSubLog = logs.subList(size-stepOffset,size);
    // Stopping at size - 2*stepOffset makes each candidate window end before the recent window
    // begins.
    for(int i=0; i<logs.size()-2*stepOffset; i=i+stepSize) {
      double d=0;
      for (int j=0; j<newSubLog.size(); j++) {
        d = d+newSubLog.get(j).distance(logs.get(i + j));
      }
      if (d < minDelta) {
        minDelta = d;
        bestMatch = i;
      }
    }

    return bestMatch+stepOffset;
  }

  @Override
  public String toString() {
    return "LogBook with " + logs.size() + " Entries";
  }


}
