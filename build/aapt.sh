#!/usr/bin/env bash
# Links the app's resources with the AARs' ones through Debian's aapt: writes R.java for the app's
# package and every package that reads them, resources.ap_, and the Robolectric test config.
set -euo pipefail
root=$1; aar_dir=$2; gen=$3; out=$4
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$gen" "$out/test-config/com/android/tools"
args=()
while read -r name; do args+=(-S "$aar_dir/$name/res"); done < "$aar_dir/res-dirs.txt"
extra=$( (cat "$aar_dir/packages.txt"; echo com.dalrovio; echo ji.common; echo ji.norvodex) | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" -S "$root/build/res" "${args[@]}" --extra-packages "$extra" \
  $( [ -d "$root/src/main/assets" ] && echo -A "$root/src/main/assets" ) -I "$framework" -F "$out/resources.ap_"
cat > "$out/test-config/com/android/tools/test_config.properties" <<CONF
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.zalnotec.mypassword
CONF
