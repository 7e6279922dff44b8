#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the aars that maven-dependency-plugin copied
# into target/aars onto the class path (target/classes), and makes R with Debian's aapt from
# src/main/res and the aars' resources. Writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
    SUDO=""
    [ "$(id -u)" -ne 0 ] && SUDO=sudo
    $SUDO apt-get update -qq && $SUDO apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
ROOT=$PWD
mkdir -p target/classes target/aar target/generated-sources/r target/test-classes/com/android/tools
RES_ARGS=()
PACKAGES=()
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes -x 'META-INF/*'
    done
    [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=()
[ ${#PACKAGES[@]} -gt 0 ] && EXTRA=(--extra-packages "$(IFS=:; echo "${PACKAGES[*]}")")
aapt package -f -m --auto-add-overlay -I "$FRAMEWORK" -M src/main/AndroidManifest.xml -S src/main/res \
    "${RES_ARGS[@]}" "${ASSETS[@]}" "${EXTRA[@]}" -J target/generated-sources/r -F target/app.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$ROOT/target/app.ap_
android_custom_package=com.nortetix.online
PROPS
