#!/usr/bin/env bash
# Unpacks each AAR of <build>/aar into its own folder, expands its classes into <build>/classes,
# then has Debian's aapt make R (for the app and each library package) and the resources file
# that Robolectric reads. Called by the pom in generate-sources: aapt.sh <build dir> <framework-res.apk>
set -e
B="$1"; FRAMEWORK="$2"
cd "$(dirname "$0")/../.."
mkdir -p "$B/aar-x" "$B/classes" "$B/generated-sources/r"
res=(); pkgs=()
for a in "$B"/aar/*.aar; do
  d="$B/aar-x/$(basename "$a" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$B/classes" -x 'META-INF/*'; fi
  fi
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -I "$FRAMEWORK" -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -J "$B/generated-sources/r" -F "$B/resources.ap_"
# aapt also writes Manifest.java for the app's own permissions: the first commit's Manifest.java stands for it
rm -f "$B/generated-sources/r/com/ixbevia/teamkonnect/Manifest.java"
