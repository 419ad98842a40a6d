#!/bin/bash
# Developer check without Maven: compiles the given sources (and what they reference) against the
# build's class path into a scratch folder, with R made from the current res. Run `mvn compile` once
# first. Usage: build/check.sh OUT FILE...
cd "$(dirname "$0")/.."
out=$1; shift
mkdir -p "$out"
rm -rf "$out/r"; R_DIR="$out/r" APK="$out/app.ap_" bash build/resources.sh || exit 1
javac -nowarn -Xprefer:source -Xmaxerrs 100000 -encoding UTF-8 --release 17 -d "$out" \
  -cp "target/classes:$(cat target/cp.txt)" \
  -sourcepath "src/main/java:stubs:$out/r" "$@" 2>&1 | grep -v '^Note:'
