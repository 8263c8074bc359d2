#!/usr/bin/env bash
# Builds the app and runs all tests under Robolectric. Robolectric's SDK 35 needs Java 21 or newer.
set -euo pipefail
cd "$(dirname "$0")"
if [ "$(java -version 2>&1 | sed -n 's/.*version "\([0-9]*\).*/\1/p')" -lt 21 ]; then
    export JAVA_HOME="$(ls -d /usr/lib/jvm/*-2[1-9]* /usr/lib/jvm/*-[3-9][0-9]* 2>/dev/null | sort -V | tail -1)"
fi
mvn -B -ntp clean test "$@"
