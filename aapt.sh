#!/bin/bash
# Unpacks the AARs that Maven copied into target/, rewrites the resource syntax that Debian's
# aapt v1 rejects, generates R and the resource table, and points Robolectric at them.
set -e
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/r
for a in $t/aar/*.aar $t/test-aar/*.aar; do
  [ -e "$a" ] || continue
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  case $a in $t/aar/*) c=$t/classes;; *) c=$t/test-classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$j" ] && unzip -qo "$j" -d $c
  done
done
rm -rf $t/aar/*/res/*-v3[1-6]
find $t/aar/*/res -path '*/values*' -name '*.xml' | xargs perl -0pi -e '
  s/<id(\s[^>]*?)\/>/<item type="id"$1\/>/g;
  s/<attr\s+format="[^"]*"(\s+name="android:)/<attr$1/g;
  s/(<attr\s+name="android:[^"]*")\s+format="[^"]*"/$1/g;
  s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
  s/<dimen name="([^"]+)">([-0-9.]+%p?)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g'
find $t/aar/*/res -name '*.xml' -not -path '*/values*' | xargs perl -pi -e 's/="\@id\//="\@+id\//g'
packages=$(for r in $t/aar/*/R.txt; do
  [ -s "$r" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "${r%R.txt}AndroidManifest.xml" | head -1
done | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res \
  $(printf -- '-S %s ' $t/aar/*/res) --extra-packages "$packages" -J $t/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.valrovik.simecpdfreader\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
