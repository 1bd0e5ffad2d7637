#!/usr/bin/env bash
# Does the Android steps Maven has no plugin for: puts the AARs' classes on the class path,
# links the resources with Debian's aapt (making R for the app and each library), points
# Robolectric at the linked resources, and lays out the sources to compile (src/main/java and
# stubs/, less the files listed in build/not-built.txt).
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "needs: apt-get install aapt android-framework-res" >&2; exit 1; }

rm -rf $T/build-src $T/generated-sources/r
mkdir -p $T/build-src $T/classes $T/aar-x $T/generated-sources/r $T/test-classes/com/android/tools src/main/res
cp -r src/main/java/. $T/build-src/
[ -d stubs ] && cp -r stubs/. $T/build-src/
find $T/build-src -type f ! -name '*.java' -delete
if [ -f build/not-built.txt ]; then
  { grep -v '^\s*\(#\|$\)' build/not-built.txt || true; } | sed -e 's#^src/main/java/##' -e 's#^stubs/##' | while read -r f; do rm -f "$T/build-src/$f"; done
fi

res_args=(); pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar-x/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
  fi
  case "$name" in androidx.*) continue;; esac   # AndroidX resources stay out of the link
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_

root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.cybevel.cloudinstitute
PROPS
