#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar-files into target/classes, makes R with
# Debian's aapt for the app and every library, and tells Robolectric where the resources are.
set -e
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar
res=()
for aar in $T/aar-files/*.aar; do
  d=$T/aar/$(basename $aar .aar)
  if [ ! -d $d ]; then
    unzip -qo $aar -d $d
    out=$T/classes; case $d in */monitor-*|*/espresso-*) out=$T/test-classes;; esac
    if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $out; fi
    if [ -d $d/res ]; then
      find $d/res -name '*.xml' -exec sed -i -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' -e '/android:lStar/d' {} +
    fi
  fi
  if [ -d $d/res ]; then res+=(-S $d/res); fi
done
rm -rf $T/r && mkdir -p $T/r
aapt package -f --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/res.apk
mv $T/r/R.java $T/R.java
for m in src/main/AndroidManifest.xml $T/aar/*/AndroidManifest.xml; do
  p=$(grep -o 'package="[^"]*"' $m | head -1 | cut -d'"' -f2)
  mkdir -p $T/r/${p//.//}
  sed "s/^package .*;/package $p;/" $T/R.java > $T/r/${p//.//}/R.java
done
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/r -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/res.apk
android_custom_package=com.moegirlviewer
END
