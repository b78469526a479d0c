#!/usr/bin/env bash
# Links the app's resources with Debian's aapt: R classes for the app, the library
# and every unpacked AAR, and the resources apk that Robolectric loads.
# Also puts each AAR's classes.jar on the class path (unzipped into the classes folder).
# AARs are copied by Maven into <build directory>/aar and unpacked here, a folder each.
# Usage: resources.sh <basedir> <build directory>
set -euo pipefail
base=$1; out=$2
aars=$out/aar; gen=$out/generated-sources/r; classes=$out/classes
mkdir -p "$gen" "$classes"
res=(); pkgs=(com.vallelia.library)
for a in "$aars"/*.aar; do
  d=${a%.aar}
  [ "$a" -nt "$d" ] && { rm -rf "$d"; unzip -qo "$a" -d "$d"; }
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$out/resources.ap_" --extra-packages "$extra"
