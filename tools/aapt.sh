#!/bin/bash
# Unpacks the AARs (BUILD_DIR/aar-files/*.aar): their classes into BUILD_DIR/classes (test-only ones into
# test-classes), their res and manifest into BUILD_DIR/aar/<artifact>; then generates R (app and library
# packages) and the resources apk with Debian's aapt (v1).
# usage: aapt.sh BUILD_DIR
set -e
top=$(cd "$(dirname "$0")/.." && pwd)
d=$1
mkdir -p "$d/classes" "$d/test-classes"
for f in "$d"/aar-files/*.aar; do
  b=$(basename "$f" .aar)
  [ -f "$d/aar/$b/.done" ] && continue
  mkdir -p "$d/aar/$b"
  (cd "$d/aar/$b" && unzip -qo "$f" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml 2>/dev/null || true)
  case $b in monitor|espresso-idling-resource) out="$d/test-classes";; *) out="$d/classes";; esac
  for j in "$d/aar/$b"/classes.jar "$d/aar/$b"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  touch "$d/aar/$b/.done"
done
rm -rf "$d/aar-res" "$d/generated-sources/r"; mkdir -p "$d/aar-res" "$d/generated-sources/r"
S=(); pk=(com.elnebex.compassionappservices)
for lib in "$d"/aar/*/; do
  b=$(basename "$lib")
  [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ] || continue
  p=$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  r="$d/aar-res/$b"; cp -r "$lib/res" "$r"
  # aapt (v1) wants <item type="id"> for <id>, no format on android: attrs in declare-styleable,
  # no "navigation" type, and "@+id/" where an id is first named outside values
  find "$r" -path '*/values*' -name '*.xml' -exec perl -0pi -e 's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/<id name="([^"]+)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]+)"\s*\/>/<attr name="$1"\/>/g' {} +
  for nd in "$r"/navigation*; do [ -d "$nd" ] || continue; xd=${nd/\/navigation/\/xml}; mkdir -p "$xd"; mv "$nd"/* "$xd"/; rmdir "$nd"; done
  find "$r" -name '*.xml' -exec perl -pi -e 's/"\@navigation\//"\@xml\//g' {} +
  find "$r" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  S+=(-S "$r"); pk+=("$p")
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${S[@]}" -A "$top/src/main/assets" \
  --auto-add-overlay --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$d/generated-sources/r" -F "$d/resources.ap_"
