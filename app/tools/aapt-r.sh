#!/usr/bin/env bash
# Makes R.java for the app and every R package the code imports, and the resources apk that Robolectric reads.
# Args: app basedir, build dir, extra R packages (colon separated).
set -euo pipefail
BASE=$1; TARGET=$2; EXTRA=$3
FW=/usr/share/android-framework-res/framework-res.apk
AARS=$TARGET/aars; R_DIR=$TARGET/generated-sources/r
mkdir -p "$AARS" "$R_DIR" "$TARGET/classes"
# Parts that are only partly in the build: the files listed in partial-sources.txt are copied into one source root.
rm -rf "$TARGET/partial-sources"
{ grep -v '^#' "$BASE/partial-sources.txt" || true; } | while read -r f; do
  [ -n "$f" ] || continue
  rel=${f#*/src/main/java/}; mkdir -p "$TARGET/partial-sources/$(dirname "$rel")"; cp "$BASE/$f" "$TARGET/partial-sources/$rel"
done
if [ -d "$TARGET/aar-files" ]; then
  for f in "$TARGET"/aar-files/*.aar; do
    d=$AARS/$(basename "$f" .aar); rm -rf "$d"; mkdir -p "$d"
    unzip -qqo "$f" -d "$d" classes.jar 'libs/*' 'res/*' AndroidManifest.xml 'assets/*' 2>/dev/null || [ $? -eq 11 ]
    [ ! -f "$d/classes.jar" ] || unzip -qqo "$d/classes.jar" -d "$TARGET/classes"
    for j in "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qqo "$j" -d "$TARGET/classes"; done
    [ -d "$d/res" ] && touch "$d/.needs-fix"
  done
  rm -rf "$TARGET/aar-files"
fi
[ -f "$TARGET/fw-attrs.txt" ] || aapt dump resources "$FW" | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\).*#\1#p' | sort -u > "$TARGET/fw-attrs.txt"
S_ARGS=(); PKGS=$EXTRA
for d in "$AARS"/*/; do
  d=${d%/}
  [ -d "$d/res" ] || continue
  if [ -f "$d/.needs-fix" ]; then python3 "$BASE/tools/fix-aar-res.py" "$TARGET/fw-attrs.txt" "$d/res"; rm "$d/.needs-fix"; fi
  S_ARGS+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
A_ARGS=(); [ -d "$BASE/src/main/assets" ] && A_ARGS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${S_ARGS[@]}" "${A_ARGS[@]}" -I "$FW" -J "$R_DIR" \
  --extra-packages "$PKGS" -F "$TARGET/resources.ap_"
CFG=$TARGET/generated-test-resources/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<CONF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=com.edu24ol.newclass
CONF
