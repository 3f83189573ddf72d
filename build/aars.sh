#!/usr/bin/env bash
# Unpacks each AAR that Maven copied (target/aar/<artifactId>.aar) into what the build can use:
# the classes into the libs module's output folder, and res/ made readable by Debian's aapt1.
set -euo pipefail
aar_dir=$1; classes=$2
mkdir -p "$classes"
: > "$aar_dir/packages.txt"
for aar in "$aar_dir"/*.aar; do
  name=$(basename "$aar" .aar); d="$aar_dir/$name"
  rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> "$aar_dir/packages.txt"
    echo "$name" >> "$aar_dir/res-dirs.tmp"
    # aapt1 does not know <id name="x"/> nor a format on an android: attribute.
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 sed -i -E \
      -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' \
      -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g'
  fi
done
sort -u "$aar_dir/res-dirs.tmp" > "$aar_dir/res-dirs.txt"; rm -f "$aar_dir/res-dirs.tmp"
