#!/bin/bash
# Maven runs this in generate-sources. It puts the classes of the unpacked AARs on the class path,
# compiles src/main/res with the AARs' res into one resource package with Debian's aapt (generating R
# for the app's packages and for each library that reads its own R), and builds the native stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
R_DIR=${R_DIR:-$T/generated-sources/r}
APK=${APK:-$T/app.ap_}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$R_DIR" "$T/native" "$T/aar"

packages=(tv.aniu.dzlc tv.aniu.dzlc.common tv.aniu.dzlc.fund tv.aniu.dzlc.dzcj tv.aniu.dzlc.user
          com.bokecc.livemodule com.meizu.open.pay com.nordaza.klinelib)
res=(-S src/main/res)
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  d="$T/aar/$name/"
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  dest="$T/classes"; [ "$name" = monitor ] && dest="$T/test-classes"
  if [ ! -f "$dest/.aar-$name" ]; then
    for jar in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$jar" ] || continue
      if grep -qa 'android/support/v4/view\|android/support/design' <(unzip -p "$jar"); then
        java -cp "$T/jetifier/*" build/Jetify.java "$jar" "$jar.jetified" && mv "$jar.jetified" "$jar"
      fi
      unzip -qo "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]
    done
    touch "$dest/.aar-$name"
  fi
  if [ -d "$d"res ] && [ "$dest" = "$T/classes" ]; then
    # aapt 1 reads <id name="x"/> in values files only as <item type="id" name="x"/>
    find "$d"res -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "${d}res")
    if [ -s "$d"R.txt ]; then
      packages+=("$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | head -1 | cut -d'"' -f2)")
    fi
  fi
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I "$FRAMEWORK" \
  -J "$R_DIR" -F "$APK" --extra-packages "$extra"
# the first commit holds the app's own Manifest class, so aapt's copy goes
rm -f "$R_DIR/tv/aniu/app/dzlc/Manifest.java"

# Native stand-in for the device library that MyApplication loads (see stubs/native)
gcc -shared -fPIC -o "$T/native/libmsaoaidsec.so" stubs/native/msaoaidsec.c
