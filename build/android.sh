#!/bin/bash
# Android part of the Maven build (exec-maven-plugin, generate-sources):
# unpacks the AARs that maven-dependency-plugin copied (their classes into target/classes, the
# androidx.test ones into target/test-classes), compiles their resources and src/main/res with
# aapt2 against Debian's framework-res.apk, links them as overlays (the app last), and writes
# R for the app and for each library package, plus Robolectric's test_config.properties.
set -euo pipefail
BASE=$1
T=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
W=$T/android
R_SRC=$T/generated-sources/r
rm -rf "$T/main-src"
mkdir -p "$W/unpacked" "$W/compiled" "$T/classes" "$T/test-classes/com/android/tools" "$R_SRC"

unpack_classes() { # aar, destination
  local d=$W/unpacked/$(basename "$1" .aar)
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$1" -d "$d" -x 'jni/*' 'assets/*'
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' 'META-INF/versions/*'
  done
  true
}

for aar in "$T"/test-aars/*.aar; do unpack_classes "$aar" "$T/test-classes"; done

LIBS=()
PACKAGES=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unpack_classes "$aar" "$T/classes"
  d=$W/unpacked/$name
  PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # framework-res.apk is API 29: drop folders for API 30 and up, expand <macro>, keep lStar as a local attr
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    python3 "$BASE/build/fix-res.py" "$d/res"
    aapt2 compile --dir "$d/res" -o "$W/compiled/$name.zip"
    LIBS+=(-R "$W/compiled/$name.zip")
  fi
done

# The Tapsell SDK copy's packages that read their own R (its AARs would bring their resources)
PACKAGES+=(ir.tapsell.mediation ir.tapsell.mediation.billboard ir.tapsell.mediation.adapter.legacy)

aapt2 compile --dir "$BASE/src/main/res" -o "$W/compiled/app.zip"

rm -rf "$R_SRC"; mkdir -p "$R_SRC"
aapt2 link -I "$FRAMEWORK" --manifest "$BASE/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${LIBS[@]}" -R "$W/compiled/app.zip" -A "$BASE/src/main/assets" --java "$R_SRC" -o "$W/app.apk"

# The app's R: nested classes made non-final so that each library's R can extend them.
APP_R=$R_SRC/com/welrevex/adabazi/R.java
sed -i 's/public static final class/public static class/' "$APP_R"
TYPES=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for p in $(printf '%s\n' "${PACKAGES[@]}" | sort -u); do
  [ "$p" = com.welrevex.adabazi ] && continue
  dir=$R_SRC/${p//.//}
  mkdir -p "$dir"
  {
    echo "package $p;"
    echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends com.welrevex.adabazi.R.$t {}"; done
    echo "}"
  } > "$dir/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$W/app.apk
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.welrevex.adabazi
PROPS
