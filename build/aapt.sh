#!/usr/bin/env bash
# The Android build step that Maven lacks: puts the classes of each androidx AAR on the class path
# (androidx.test's into target/test-classes), makes R for the app and for each AAR's package with
# Debian's aapt, and tells Robolectric where the manifest and the resource apk are.
set -euo pipefail
t=target
rm -rf $t/aar-x
mkdir -p $t/aar-x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
paquetes=(com.zalvavia.pix)
recursos=()
for aar in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  case "$d" in
    */monitor-*|*/espresso-*) unzip -q -o "$d/classes.jar" -d $t/test-classes; continue ;;
  esac
  unzip -q -o "$d/classes.jar" -d $t/classes
  [ -d "$d/res/values" ] || continue
  paquetes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  recursos+=(-S "$d/res")
done
# Debian's aapt takes <id name="x"/> only as <item type="id" .../>, and its framework (API 29)
# has no android:lStar.
sed -i -e 's/<id name=/<item type="id" name=/' -e '/<attr name="android:lStar"\/>/d' \
  $t/aar-x/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${recursos[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/pix.apk \
  --extra-packages "$(IFS=:; echo "${paquetes[*]:1}")"
# core's classes still read ColorStateListItem_android_lStar: it points at core's own lStar.
sed -i 's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' \
  $t/generated-sources/r/androidx/core/R.java
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zalvavia.pix\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/pix.apk" > $t/test-classes/com/android/tools/test_config.properties
