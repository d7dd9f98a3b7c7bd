#!/usr/bin/env bash
# Android resource step of the plain-Maven build (no Gradle, no Android SDK).
# exec-maven-plugin runs it in generate-sources, after maven-dependency-plugin has
# copied the app's AARs to target/aar and the test-only AARs to target/aar-test. It
#  1. unzips each AAR and puts its classes.jar (and libs/*.jar) into target/classes,
#     or target/test-classes for test AARs, so javac and Robolectric see them;
#  2. runs aapt (v1) once over src/main/res and every AAR's res/, writing R.java for
#     the app and for each library package (target/generated-sources/r) and the
#     compiled resources APK (target/resources.ap_);
#  3. writes com/android/tools/test_config.properties into target/test-classes: it
#     tells Robolectric where the manifest and the resources APK are.
# Needs the Debian packages aapt, android-framework-res and unzip.
# Usage: aapt.sh <project basedir> <project build directory>
set -euo pipefail
base=$1
out=$2
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
package_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

rm -rf "$out/aar-x" "$out/generated-sources/r"
mkdir -p "$out/aar-x" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

res_args=(-S "$base/src/main/res")   # the first -S wins when names clash
packages=()
for kind in aar aar-test; do
  dest=$out/classes
  [ "$kind" = aar-test ] && dest=$out/test-classes
  for aar in "$out/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$out/aar-x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
    if [ "$kind" = aar ] && [ -d "$dir/res" ]; then
      # Variants for API 30+ may use framework resources that API 29 lacks.
      find "$dir/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +
      # aapt (v1) rejects things aapt2 accepts: <id name="x"/>, a <dimen> holding a
      # fraction, a format= on a redeclared android: attribute, and @id/x used before
      # x is declared. Rewrite them the way aapt (v1) spells them.
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
        -e 's|<dimen name="\([^"]*\)">\([-0-9.]*%\)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' ! -path '*/raw*' -exec sed -i 's|="@id/|="@+id/|g' {} +
      res_args+=(-S "$dir/res")
      packages+=("$(package_of "$dir/AndroidManifest.xml")")
    fi
  done
  rm -rf "${out:?}/$kind"   # copied afresh each build, so no stale versions linger
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${res_args[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$(package_of "$manifest")
EOF
