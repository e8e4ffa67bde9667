#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after dependency:copy-dependencies
# has put the AARs in target/aar/main (compile+runtime scope) and target/aar/test (test scope).
# 1. unpack each AAR: classes.jar and libs/*.jar -> target/classes (test AARs -> target/test-classes)
# 2. link src/main/res plus every AAR's res/ with aapt (aapt1) against the API 29 framework:
#    target/generated-sources/r/**/R.java (one R per library package) and target/res.apk
# 3. write com/android/tools/test_config.properties for Robolectric (binary resources)
# Argument 1 (optional): extra R packages, colon separated (e.g. for stand-in libraries).
set -euo pipefail
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target
MANIFEST=src/main/AndroidManifest.xml
pkgof() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
APP_PKG=$(pkgof $MANIFEST)
rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/aar/x $T/generated-sources/r $T/classes $T/test-classes/com/android/tools

unpack() { # $1 = aar, $2 = where its classes go; prints the unpacked dir
  local d=$T/aar/x/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' \
      'META-INF/*.DSA' 'META-INF/versions/*' 'module-info.class' 2>/dev/null
  done
  # aapt1 compatibility: <id name=".."/> -> <item type="id" ../>; no format= on android: attrs
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    # aapt1 does not resolve a forward @id/x to a later @+id/x: declare every @+id of the AAR
    ids=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$d/res" | sed 's#@+id/##' | sort -u || true)
    if [ -n "$ids" ]; then
      mkdir -p "$d/res/values"
      { echo '<resources>'; printf '<item type="id" name="%s"/>\n' $ids; echo '</resources>'; } > "$d/res/values/aapt1_ids.xml"
    fi
  fi
  echo "$d"
}

pkgs=${1:-}
res=()
for a in $T/aar/main/*.aar; do
  d=$(unpack "$a" $T/classes)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then pkgs="$pkgs:$(pkgof "$d/AndroidManifest.xml")"; fi
done
for a in $T/aar/test/*.aar; do [ -e "$a" ] && unpack "$a" $T/test-classes >/dev/null; done
pkgs=$(echo "$pkgs" | tr ':' '\n' | grep -v -e '^$' -e "^$APP_PKG\$" | sort -u | paste -sd: -)

# Mini manifest merge into target/AndroidManifest.xml (the one aapt and Robolectric read): the AARs'
# Firebase component registrars and Play services' version meta-data, unless the app already has them.
M=$T/AndroidManifest.xml
add=""
if ! grep -q 'ComponentDiscoveryService' $MANIFEST; then
  for r in $(cat $T/aar/x/*/AndroidManifest.xml | grep -o 'com\.google\.firebase\.components:[A-Za-z0-9_.]*' | sort -u); do
    add="$add<meta-data android:name=\"$r\" android:value=\"com.google.firebase.components.ComponentRegistrar\"/>"
  done
  [ -z "$add" ] || add="<service android:name=\"com.google.firebase.components.ComponentDiscoveryService\" android:exported=\"false\">$add</service>"
fi
if grep -q 'com.google.android.gms.version' $T/aar/x/*/AndroidManifest.xml && ! grep -q 'com.google.android.gms.version' $MANIFEST; then
  add="$add<meta-data android:name=\"com.google.android.gms.version\" android:value=\"@integer/google_play_services_version\"/>"
fi
sed "s#</application>#$add</application>#" $MANIFEST > $M

aapt package -f -m --auto-add-overlay -M $M -S src/main/res "${res[@]}" -A src/main/assets -I "$FRAMEWORK" \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/res.apk

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$M
android_resource_apk=$PWD/$T/res.apk
android_custom_package=$APP_PKG
PROPS
rm -rf $T/aar/main $T/aar/test   # copy-dependencies brings them back next build: no stale AARs
