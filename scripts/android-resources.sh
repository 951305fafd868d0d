#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR libraries, puts their classes on the
# class path, and runs Debian's aapt once for the app and every library with resources, giving
# R for each package and the resource package that Robolectric reads.
set -euo pipefail
out=${1:-target}
mkdir -p "$out/aar" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk
resdirs=()
packages=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # unzip exits 11 when the jar holds nothing but META-INF
      if [ -f "$jar" ]; then unzip -qq -o "$jar" -x 'META-INF/*' -d "$out/classes" 2>/dev/null || [ $? -eq 11 ]; fi
    done
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
app=()
[ -d stubs/libs/res ] && app+=(-S stubs/libs/res)
# Assets: src/main/assets plus the bundled databases, each built from its SQL text in
# src/main/sqlite (db.sql -> asset "db") with python3's sqlite3 module.
rm -rf "$out/assets"; mkdir -p "$out/assets"
[ -d src/main/assets ] && cp -R src/main/assets/. "$out/assets/"
for sql in src/main/sqlite/*.sql; do
  python3 -c 'import sqlite3,sys; c=sqlite3.connect(sys.argv[2]); c.executescript(open(sys.argv[1],encoding="utf-8").read()); c.commit(); c.close()' \
    "$sql" "$out/assets/$(basename "$sql" .sql)"
done
assets=(-A "$out/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${app[@]}" "${resdirs[@]}" "${assets[@]}" \
  -I "$framework" --extra-packages "$extra" -F "$out/resources.ap_"
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$out" && pwd)/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.vallenix.customerRobat
PROPS
