#!/bin/bash
# Runs Debian's aapt over the app's res and every unpacked AAR's res: R.java for the app and for each
# library package (library code reads its own R), and the resource table Robolectric reads.
# Usage: aapt.sh <project dir> <build dir>
set -e
B="$1"; T="$2"; A="$B/android-libs/target/aars"
res=(); pkgs=()
for d in "$A"/*/; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
    --extra-packages "$extra" -F "$T/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
    "$T/resources.ap_" "$B/src/main/AndroidManifest.xml" com.example.administrator.yuexing20 \
    > "$T/test-classes/com/android/tools/test_config.properties"
