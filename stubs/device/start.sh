#!/usr/bin/env bash
# Starts the game on the device stand-in (stub.device.Start under Robolectric) and drives it from
# standard input: tap X Y, wait S, type TEXT, back, show, press positive|negative|neutral, pause,
# resume, quit.
# Usage: stubs/device/start.sh [--user NAME] [--server HOST:PORT]
#   --user NAME         the sign-in stand-in's user name (star.user; default "player")
#   --server HOST:PORT  the game server to use; without it the server stand-in runs on a free local port
# Builds with Maven first (its output goes to standard error); answers come on standard output.
set -euo pipefail
cd "$(dirname "$0")/../.."
props=()
while [ $# -gt 0 ]; do
  case "$1" in
    --user) props+=("-Dstar.user=$2"); shift 2 ;;
    --server) props+=("-Dstar.host=${2%:*}" "-Dstar.port=${2##*:}"); shift 2 ;;
    *) echo "usage: $0 [--user NAME] [--server HOST:PORT]" >&2; exit 2 ;;
  esac
done
JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -n 1)
export JAVA_HOME
mvn -q process-test-classes dependency:build-classpath -Dmdep.outputFile=target/start-classpath.txt >&2
cp=$(cat target/start-classpath.txt)
repo=$(tr ':' '\n' < target/start-classpath.txt | grep '/org/robolectric/android-all/' | sed 's#/org/robolectric/android-all/.*##')
exec "$JAVA_HOME/bin/java" \
  -cp "target/test-classes:target/classes:target/aar/monitor/classes.jar:target/aar/espresso-idling-resource/classes.jar:$cp" \
  -Djava.library.path=target/native -Drobolectric.usePreinstrumentedJars=false \
  --add-opens=java.base/java.io=ALL-UNNAMED --enable-native-access=ALL-UNNAMED \
  -Dmaven.repo.local="$repo" "${props[@]}" stub.device.Start
