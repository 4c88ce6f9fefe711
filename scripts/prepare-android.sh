#!/usr/bin/env bash
# Run by Maven in generate-sources, from the project root, after copy-dependencies has put the AARs in
# target/aar/main and target/aar/test. Unpacks their classes onto the class paths, makes R and
# target/resources.ap_ with aapt, and writes the file Robolectric reads to find the app.
set -euo pipefail
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$PWD/target
MANIFEST=$PWD/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
res=() pkgs=()
for kind in main test; do
  out=$T/classes; [ "$kind" = test ] && out=$T/test-classes
  for aar in "$T/aar/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" classes.jar 'libs/*.jar' 'res/*' R.txt AndroidManifest.xml -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    [ ! -s "$d/R.txt" ] || pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      # Debian's aapt (framework API 29) rejects <id name=".."/> and android:lStar: fix the unpacked copies.
      { grep -rlE '<id name=|android:lStar' "$d/res" || true; } | xargs -r sed -i -E \
        -e 's|<id name=("[^"]*")[[:space:]]*/>|<item type="id" name=\1/>|g' -e '/<attr name="android:lStar"\/>/d'
      res+=(-S "$d/res")
    fi
  done
  rm -f "$out/META-INF/MANIFEST.MF"; find "$out" -name module-info.class -delete
done
[ -d src/main/res ] && res=(-S src/main/res "${res[@]}")
extra=$(printf '%s\n' "${pkgs[@]}" | { grep -vx "$APP_PKG" || true; } | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I "$FW" "${res[@]}" \
  --custom-package "$APP_PKG" ${extra:+--extra-packages "$extra"} -J "$T/generated-sources/r" -F "$T/resources.ap_"
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 javac --release 17 -nowarn -d "$T/classes"
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$MANIFEST" "$T/resources.ap_" "$APP_PKG" > "$T/test-classes/com/android/tools/test_config.properties"
