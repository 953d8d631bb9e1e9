#!/usr/bin/env bash
# Unpacks every AAR in $1 into a folder of its own beside it, and the classes of each
# (classes.jar and any libs/*.jar) into $2, the classes folder of this module's jar.
set -euo pipefail
aars=$1 classes=$2
mkdir -p "$classes"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$classes" -x META-INF/MANIFEST.MF 2>/dev/null || [ $? -eq 11 ]; fi
  done
done
