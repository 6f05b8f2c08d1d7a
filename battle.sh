#!/bin/sh
# Builds Pacifister and runs battles/pacifister.battle in Robocode 1.9.4.7 from a home under
# target/robocode. Arguments go on to Robocode, e.g. -nodisplay.
set -e
cd "$(dirname "$0")"
mvn -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
home=target/robocode
mkdir -p $home/config $home/robots
cp "$(tr ':' '\n' < target/classpath.txt | grep robocode.samples)" $home/robots/
echo "robocode.options.development.path=$PWD/target/classes" > $home/config/robocode.properties
[ -n "$DISPLAY" ] || headless=-Djava.awt.headless=true
cd $home
# The second add-opens lets Robocode give each robot its own AWT context in the window.
exec java --add-opens java.base/sun.net.www.protocol.jar=ALL-UNNAMED --add-opens java.desktop/sun.awt=ALL-UNNAMED $headless \
  -cp "$(cat ../classpath.txt)" robocode.Robocode -battle ../../battles/pacifister.battle "$@"
