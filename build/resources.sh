#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the unpacked AARs' classes on the classpath,
# makes R and the resource package with Debian's aapt, and points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
mkdir -p target/aars target/classes target/test-classes/com/android/tools target/generated-sources/r
res=(-S src/main/res)
pkgs=()
for file in target/aar-files/*.aar; do
  aar=target/aars/$(basename "$file" .aar)
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  case "$aar" in
    */monitor-*|*/espresso-idling-resource-*) dest=target/test-classes ;;
    *) dest=target/classes ;;
  esac
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$dest"
  [ "$dest" = target/classes ] || continue
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$extra" 2>&1 | grep -v 'nothing matches overlay file' || true
[ -f target/resources.ap_ ] || { echo "aapt failed" >&2; exit 1; }
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_custom_package=eu.soltevo.passwordGenerator
PROPS
