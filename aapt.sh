#!/usr/bin/env bash
# Links src/main/res (and src/main/assets) with the AARs' res into target/resources.apk and writes the R classes (one aapt run),
# puts each AAR's classes on the class path, and tells Robolectric where the linked resources are.
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=() pkgs=iss.sfm.senkron.net
for a in $t/aars/*.aar $t/test-aars/*.aar; do
  d=${a%.aar}; out=$t/classes; [[ $a == $t/test-aars/* ]] && out=$t/test-classes
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  mkdir -p "$out"; [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  [[ $a == $t/test-aars/* ]] && continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  [ "$p" = androidx.cardview ] || pkgs+=":$p"   # src/main/java/androidx/cardview/R.java is the project's own
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages "$pkgs" \
  -F $t/resources.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$t/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=android.senkron.net.application
EOF
