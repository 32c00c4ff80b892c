#!/bin/bash
# aapt.sh <target-dir> : aapt v1 resource build for app + all unpacked AARs (target/aars/*)
set -euo pipefail
T=$1; ANDROID_ALL=$2; B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk      # API 29, from Debian android-framework-res
RES=$T/aapt-res; GEN=$T/generated-sources/r
rm -rf "$RES" "$GEN"; mkdir -p "$RES" "$GEN"
# app res: aapt v1 (Android 10) rejects the res/navigation/ folder -> move graphs to res/xml/ and
# declare <item type="navigation" name="X">@xml/X</item> so R.navigation.X and @navigation/X still exist
cp -r "$B/src/main/res" "$RES/app"
if [ -d "$RES/app/navigation" ]; then
  mkdir -p "$RES/app/xml" "$RES/app/values"
  { echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    for f in "$RES"/app/navigation/*.xml; do n=$(basename "$f" .xml)
      mv "$f" "$RES/app/xml/$n.xml"; echo "  <item type=\"navigation\" name=\"$n\">@xml/$n</item>"; done
    echo '</resources>'; } > "$RES/app/values/zz_navigation_aliases.xml"
  rmdir "$RES/app/navigation"
fi
S=(-S "$RES/app"); PKGS=()
# -S order = precedence (first wins): app, then dependents before their dependencies
ORDER=$( (ls -d "$T/aars/material" "$T/aars/appcompat" 2>/dev/null; ls -d "$T"/aars/*/ | sed 's#/$##') | awk '!seen[$0]++')
for d in $ORDER; do
  [ -d "$d/res" ] || continue
  n=$(basename "$d")
  cp -r "$d/res" "$RES/$n"
  # drop API 30+ resource variants (they use framework attrs/colors unknown to API-29 framework-res)
  find "$RES/$n" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  S+=(-S "$RES/$n")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
# names in API-29 framework-res, then rewrite aapt2-era syntax (<macro>, <id>, dup attrs, unknown android: attrs)
aapt dump resources "$FW" 2>/dev/null | grep -oE 'spec resource 0x[0-9a-f]+ android:[a-z]+/[A-Za-z0-9_.]+' | awk '{print $4}' | sort -u > "$T/fw29-names.txt"
java "$B/tools/ResPrep.java" prep "$T/fw29-names.txt" "$RES"/*

A=(); [ -d "$B/src/main/assets" ] && A=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${S[@]}" "${A[@]}" -I "$FW" \
  -J "$GEN" --extra-packages "$EXTRA" -F "$T/resources.ap_"
# the same resources as a debug build has them (--debug-mode marks the manifest android:debuggable):
# tests that run the app in its debug environment use this one
aapt package -f --debug-mode --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${S[@]}" "${A[@]}" -I "$FW" -F "$T/resources-debug.ap_"

# add R fields the AAR bytecode expects (from each R.txt) that the rewrite removed, e.g. ColorStateListItem_android_lStar
java "$B/tools/ResPrep.java" fixr "$GEN" "$T/aars" "$ANDROID_ALL"
