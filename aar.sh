#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the classes of each AAR that
# target/aars holds (androidx.test's into the test classes), then has aapt make R.java
# and the resources apk that Robolectric reads, from src/main/res and each AAR's res.
set -euo pipefail
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/aar-res $t/generated-sources/r
res=(-S src/main/res)
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dest=$t/classes
  case $name in androidx.test.*) dest=$t/test-classes ;; esac
  unzip -qo "$aar" classes.jar -d $t/aar-res/$name 2>/dev/null && unzip -qo $t/aar-res/$name/classes.jar -d $dest
  if unzip -qo "$aar" 'res/*' -d $t/aar-res/$name 2>/dev/null; then res+=(-S $t/aar-res/$name/res); fi
done
aapt package -f -m --auto-add-overlay \
  --extra-packages android.support.v7.recyclerview:android.support.compat \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dnt.gameblue.picsword
EOF
