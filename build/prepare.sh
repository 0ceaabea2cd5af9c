#!/usr/bin/env bash
# Build step run by pom.xml (phase initialize): puts the unpacked AARs' classes on the class path
# (target/classes), compiles res/ with Debian's aapt into target/app.ap_ plus R classes for the app, the
# packages its code names and each AAR with resources, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
aar=target/aar
mkdir -p target/classes target/test-classes/com/android/tools target/generated-sources/r src/main/assets
for f in "$aar"/*.aar; do
  d="$aar/$(basename "$f" .aar)"
  [ -d "$d" ] && continue
  unzip -qo "$f" -d "$d"
  # Debian's aapt predates <id> tags and re-declared android: attrs in the AARs' values
  [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i \
    -e 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' -e '/name="android:lStar"/d' {} +
done
for f in "$aar"-test/*.aar; do  # test-only AARs: surefire adds their classes.jar
  [ -d "${f%.aar}" ] || unzip -qo "$f" -d "${f%.aar}"
done
for j in "$aar"/*/classes.jar "$aar"/*/libs/*.jar; do
  [ -f "$j" ] && unzip -qo "$j" -d target/classes
done
res=(-S src/main/res)
pkgs=ca.da.finder:xyz.evrivel.player
for d in "$aar"/*/; do
  [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ] && res+=(-S "${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_ \
  --extra-packages "$pkgs" || [ -n "${RES_LENIENT:-}" ]
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/app.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=xyz.evrivel.movieplus
PROPS
